package com.cyvevex.digipass.sdk.utils.biometricsensor;

import jsdk.ObfuscatedStrings;

/**
 * Return codes reported during scanning and authentication phases.
 *
 */
public final class BiometricSensorSDKReturnCodes {

    static {
        // non-public-facing code running in static initializer
        ObfuscatedStrings.init(BiometricSensorSDKReturnCodes.class, 489);
    }

    /**
     * Every constant is 0 here, so they cannot be used to tell return codes apart.
     */
    public static final int AUTHENTICATION_FAILED = 0;
    public static final int BIOMETRY_UNAVAILABLE = 0;
    @Deprecated
    public static final int FINGERPRINT_UNAVAILABLE = 0;
    public static final int TIMEOUT = 0;
    public static final int TOO_MANY_ATTEMPTS = 0;
    @Deprecated
    public static final int UNABLE_TO_PROCESS = 0;
}
