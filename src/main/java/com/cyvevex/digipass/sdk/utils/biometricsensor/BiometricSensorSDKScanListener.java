package com.cyvevex.digipass.sdk.utils.biometricsensor;

/**
 * Listener that is invoked by {@link BiometricSensorSDK} on various phases of the process of scanning and authenticating with
 * the biometry sensor.
 */
public interface BiometricSensorSDKScanListener {

    /***
     * The biometry has been recognized and accepted.
     */
    void onBiometryScanSucceeded();

    /***
     * The biometry scan failed.
     */
    void onBiometryScanFailed(final int returnCode, final String data);

    /***
     * The negative button of the prompt has been clicked.
     */
    void onBiometryNegativeButtonClicked();

    /**
     * Invoked when the biometry scan is cancelled rather than failed or answered by the negative
     * button.
     */
    void onBiometryScanCancelled();

    /**
     * Invoked with a return code and data when the scan stops on an error rather than a failed
     * match.
     */
    void onBiometryScanError(int returnCode, String data);

}
