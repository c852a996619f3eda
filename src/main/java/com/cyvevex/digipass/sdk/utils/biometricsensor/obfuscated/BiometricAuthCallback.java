/*
 * Turns BiometricPrompt authentication outcomes into calls on an SDK scan listener, mapping each
 * platform error code to an SDK return code. The ScanStateFlag is shared with BiometryVerifier and
 * separates a CANCELED error that the SDK asked for from one the system raised. When the flag is
 * active, the flag is cleared and the listener hears a cancellation. Otherwise the scan is
 * reported as biometry unavailable. A rejected match reports the failure text given at
 * construction.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import androidx.biometric.BiometricPrompt;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKReturnCodes;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKScanListener;

public class BiometricAuthCallback extends BiometricPrompt.AuthenticationCallback {

    private final BiometricSensorSDKScanListener listener;

    private final String failedText;

    private final ScanStateFlag scanState;

    /**
     * Builds callbacks for BiometryVerifier, which keeps one factory and calls create once for
     * each scan it starts.
     */
    static class BiometricCallbackFactory {
        BiometricAuthCallback create(BiometricSensorSDKScanListener listener,
                                     String failedText,
                                     ScanStateFlag scanState) {
            return new BiometricAuthCallback(listener, failedText, scanState);
        }
    }

    BiometricAuthCallback(BiometricSensorSDKScanListener listener,
                          String failedText,
                          ScanStateFlag scanState) {
        this.listener = listener;
        this.failedText = failedText;
        this.scanState = scanState;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        String errorAsString = errString.toString();
        switch (errorCode) {
            case BiometricPrompt.ERROR_TIMEOUT:
                listener.onBiometryScanError(BiometricSensorSDKReturnCodes.TIMEOUT, errorAsString);
                break;
            case BiometricPrompt.ERROR_CANCELED:
                // Only BiometryVerifier.cancel activates the flag, after it cancels a held prompt,
                // so an active flag marks this CANCELED as requested. Clearing the flag here means
                // a later CANCELED from the system is reported as unavailable rather than as a
                // second cancellation.
                if (scanState.isActive()) {
                    scanState.deactivate();
                    listener.onBiometryScanCancelled();
                } else {
                    listener.onBiometryScanError(BiometricSensorSDKReturnCodes.BIOMETRY_UNAVAILABLE, errorAsString);
                }
                break;
            case BiometricPrompt.ERROR_USER_CANCELED:
                listener.onBiometryScanCancelled();
                break;
            case BiometricPrompt.ERROR_NEGATIVE_BUTTON:
                listener.onBiometryNegativeButtonClicked();
                break;
            case BiometricPrompt.ERROR_LOCKOUT:
            // Temporary and permanent lockout both arrive as TOO_MANY_ATTEMPTS, so the return code
            // alone does not tell them apart.
            case BiometricPrompt.ERROR_LOCKOUT_PERMANENT:
                listener.onBiometryScanError(BiometricSensorSDKReturnCodes.TOO_MANY_ATTEMPTS, errorAsString);
                break;
            default:
                listener.onBiometryScanError(BiometricSensorSDKReturnCodes.BIOMETRY_UNAVAILABLE, errorAsString);
                break;
        }
    }

    @Override
    public void onAuthenticationFailed() {
        // Fires for each rejected match while the prompt stays open, so it can run several times
        // in one scan. It always passes the constructor's failedText, not a platform message.
        listener.onBiometryScanFailed(BiometricSensorSDKReturnCodes.AUTHENTICATION_FAILED, failedText);
    }

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        listener.onBiometryScanSucceeded();
    }
}
