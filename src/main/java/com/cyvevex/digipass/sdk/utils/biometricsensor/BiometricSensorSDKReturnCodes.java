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
     * The codes that the listeners receive, from -5211 to -5216.
     */
    public static final int AUTHENTICATION_FAILED = -5214;
    public static final int BIOMETRY_UNAVAILABLE = -5216;
    @Deprecated
    public static final int FINGERPRINT_UNAVAILABLE = -5211;
    public static final int TIMEOUT = -5215;
    public static final int TOO_MANY_ATTEMPTS = -5212;
    @Deprecated
    public static final int UNABLE_TO_PROCESS = -5213;
}
