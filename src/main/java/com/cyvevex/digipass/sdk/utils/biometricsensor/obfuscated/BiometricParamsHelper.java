/*
 * Builds the system biometric prompt's texts: resolveParams substitutes a default-built params
 * object for a null argument, and buildPromptInfo copies its title, subtitle, description and
 * negative button text into a PromptInfo.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import androidx.biometric.BiometricPrompt;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKParams;

/**
 * Turns the caller's {@link BiometricSensorSDKParams}, or the defaults when none are given, into
 * the system prompt's texts.
 */
public class BiometricParamsHelper {

    public BiometricSensorSDKParams resolveParams(BiometricSensorSDKParams params) {
        return params != null ? params : new BiometricSensorSDKParams.Builder().create();
    }

    public BiometricPrompt.PromptInfo buildPromptInfo(BiometricSensorSDKParams params) {
        // This dereferences params directly, so a possibly null value must go through
        // resolveParams first.
        return new BiometricPrompt.PromptInfo.Builder()
                .setTitle(params.getTitle())
                .setSubtitle(params.getSubtitle())
                .setDescription(params.getDescription())
                .setNegativeButtonText(params.getNegativeButtonText())
                .build();
    }
}
