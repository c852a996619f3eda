/*
 * Contract that FingerprintSupport implements and FingerprintDialogFragment calls into. It covers
 * starting a scan with or without a dialog, cancelling it, dismissing the dialog, requesting the
 * fallback, and reporting whether a scan is running.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.app.Activity;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKDialogParams;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKListener;

public interface VerificationSession {

    void authenticateWithDialog(BiometricSensorSDKListener listener, Activity activity, final BiometricSensorSDKDialogParams dialogParams);

    void onFallbackRequested();

    void dismissDialog();

    void cancel();

    void authenticate(BiometricSensorSDKListener listener, Activity activity);

    boolean isAuthenticating();
}
