package com.cyvevex.digipass.sdk.utils.biometricsensor;

/**
 * Listener that is invoked by {@link BiometricSensorSDK} on various phases of the process of scanning and authenticating with
 * the fingerprint sensor.
 *
 * @deprecated use {@link BiometricSensorSDKScanListener} instead.
 */
@Deprecated
public interface BiometricSensorSDKListener {

    /**
     * Invoked when the fallback mechanism is requested from the dialog.
     */
    void onFingerprintFallbackCalled();

    /**
     * Invoked to notify the user that an error occurred.
     *
     * @param returnCode The error code that describes the state.
     * @param message    Message that describes the error that occurred.
     */
    void onFingerprintScanError(int returnCode, String message);

    /**
     * Invoked when a fingerprint scan failure occurred.
     *
     * @param returnCode The error code that describes the state.
     * @param message    Message that describes the task status.
     */
    void onFingerprintScanFailed(int returnCode, String message);

    /**
     * Invoked when a fingerprint scan was cancelled.
     */
    void onFingerprintScanCancelled();

    /**
     * Invoked when the fingerprint scan succeeded.
     */
    void onFingerprintScanSucceeded();
}
