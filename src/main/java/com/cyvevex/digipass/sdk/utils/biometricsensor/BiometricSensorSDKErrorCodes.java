package com.cyvevex.digipass.sdk.utils.biometricsensor;

import jsdk.ObfuscatedStrings;

/**
 * Error codes returned by the {@link BiometricSensorSDK}.
 */
public final class BiometricSensorSDKErrorCodes {

    static {
        // non-public-facing code running in static initializer
        ObfuscatedStrings.init(BiometricSensorSDKErrorCodes.class, 172);
    }

    /**
     * All constants read 0 here, so comparing an error code against them cannot tell the cases
     * apart; the methods throw negative codes such as -5200 to -5210.
     */
    public static final int ACTIVITY_NULL = 0;
    public static final int BIOMETRIC_NOT_USABLE = 0;
    public static final int BIOMETRIC_PERMISSION_DENIED = 0;
    public static final int BIOMETRY_DETECTION_NOT_INITIATED = 0;
    public static final int CONTEXT_NULL = 0;
    @Deprecated
    public static final int DIALOG_PARAMS_NULL = 0;
    @Deprecated
    public static final int DIALOG_PARAM_INVALID = 0;
    @Deprecated
    public static final int FINGERPRINT_NOT_USABLE = 0;
    public static final int FRAGMENT_NULL = 0;
    public static final int INTERNAL_ERROR = 0;
    public static final int LISTENER_NULL = 0;
    public static final int NO_BIOMETRY_ENROLLED = 0;
    @Deprecated
    public static final int PERMISSION_DENIED = 0;
    public static final int PROMPT_PARAM_INVALID = 0;
    @Deprecated
    public static final int SCAN_ALREADY_RUNNING = 0;
}
