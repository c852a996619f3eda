package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;

import java.io.IOException;
import java.security.GeneralSecurityException;

/**
 * Detects a change of the enrolled biometry through a keystore key that a new enrolment
 * invalidates.
 */
public abstract class BiometryChangeDetector {

    /**
     * Replaces the key, so that a later check compares against the biometry enrolled now.
     */
    public static void initiate() throws GeneralSecurityException, IOException {
        BiometricKeyHelper.resetKeys();
    }

    public static boolean isChanged() throws BiometricSensorSDKException, GeneralSecurityException, IOException {
        return BiometricKeyHelper.isKeyInvalidated();
    }
}
