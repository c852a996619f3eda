/*
 * Runs fingerprint scans through the platform FingerprintManager as one shared session, optionally
 * with a FingerprintDialogFragment, and relays the outcome to a BiometricSensorSDKListener.
 * authenticateWithDialog resets state, starts the scan with a new CancellationSignal and then
 * shows the dialog. The manager then calls back into this object, which dismisses the dialog, maps
 * the result to SDK return codes and resets state once the scan ends. The cancelRequested,
 * fallbackRequested and staleCancelPending flags decide how a CANCELED error is reported. Static
 * helpers check permission, hardware and enrolment.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;

import androidx.core.content.ContextCompat;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKDialogParams;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKErrorCodes;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKListener;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKReturnCodes;

import jsdk.ObfuscatedStrings;

public final class FingerprintSupport extends FingerprintManager.AuthenticationCallback implements VerificationSession {

    /**
     * Created on the first getInstance call. All scans share the fields below.
     */
    private static FingerprintSupport instance = null;

    /**
     * Used to get the fingerprint service, to show the dialog, and to skip dismissal once the
     * activity is destroyed.
     */
    private Activity activity;
    private BiometricSensorSDKListener listener;
    private FingerprintDialogFragment dialog;
    private CancellationSignal cancellationSignal;

    private BiometricSensorSDKDialogParams dialogParams;

    /**
     * Set only by cancel, after it fires a live signal. It makes the CANCELED that follows report
     * a cancellation rather than unavailability.
     */
    private boolean cancelRequested = false;

    /**
     * True from scan start until cancel, an error or success. The dialog reads it on resume.
     */
    private boolean authenticating = false;

    /**
     * Set by the fallback button so that the CANCELED caused by closing the dialog is not also
     * reported as a cancellation.
     */
    private boolean fallbackRequested = false;

    /**
     * Set when a new scan starts while the previous one is running or being cancelled. That scan's
     * CANCELED error still arrives here, and is dropped so it does not end the new scan.
     */
    private boolean staleCancelPending = false;

    /**
     * Computed once when the class loads. onAuthenticationFailed uses it when the scan has no
     * dialog params.
     */
    private final static String defaultFailureText = buildDefaultFailureText();

    private FingerprintSupport() {
    }

    // Decodes the failure text used when no dialog parameters are set
    private static String buildDefaultFailureText() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {222, 82, 85, 73, 66, 75, 85, 70, 68, 62, 85, 70, 80, 75, 1, 67, 62, 70, 77, 66, 69, 11};
        // The loop bound matches the 22 entries in codes. Each entry produces one character,
        // masked to the range 0–255.
        for (int index = 0; index < 22; index++) {
            builder.append((char) ((codes[index] - 154 ^ 0xa2) - 165 & 0xff));
        }
        return builder.toString();
    }

    public static FingerprintSupport getInstance() {
        if (instance == null) {
            instance = new FingerprintSupport();
        }
        return instance;
    }

    /**
     * Clears every field except staleCancelPending, firing any live signal first. Because listener
     * becomes null, late callbacks for an ended scan stop before reaching the listener.
     */
    private void resetState() {
        authenticating = false;
        cancelFingerprintSignal();
        cancelRequested = false;
        fallbackRequested = false;
        dialog = null;
        dialogParams = null;
        listener = null;
        activity = null;
    }

    private void cancelFingerprintSignal() {
        if (cancellationSignal != null) {
            // The check avoids firing a signal twice. Nulling it afterwards makes later checks
            // treat the scan as stopped.
            if (!cancellationSignal.isCanceled()) {
                cancellationSignal.cancel();
            }
            cancellationSignal = null;
        }
    }

    @Override
    public void authenticateWithDialog(BiometricSensorSDKListener listener, Activity activity, BiometricSensorSDKDialogParams dialogParams) {
        // Read before resetState clears the fields. A previous scan is pending if its signal is
        // still held, or if cancel ran but resetState has not cleared cancelRequested yet. Either
        // way a CANCELED for it is still due.
        boolean previousScanPending = cancellationSignal != null || cancelRequested;
        resetState();
        staleCancelPending = previousScanPending;
        this.activity = activity;
        this.listener = listener;
        // Without params no dialog is created. authenticate passes null for this reason.
        if (dialogParams != null) {
            dialog = new FingerprintDialogFragment(this, dialogParams);
            this.dialogParams = dialogParams;
        }
        authenticating = true;
        CancellationSignal cancellationSignal = new CancellationSignal();
        this.cancellationSignal = cancellationSignal;
        FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(ObfuscatedStrings.get(4407));
        // Passes no crypto object, flags 0 and no handler. Results come back through this object's
        // callback methods.
        fingerprintManager.authenticate(null, cancellationSignal, 0, this, null);
        if (dialog != null) {
            // The dialog is shown only after the scan has started. Its tag is a string fetched by
            // index.
            dialog.show(activity.getFragmentManager(), ObfuscatedStrings.get(4408));
        }
    }

    @Override
    public void onFallbackRequested() {
        // The flag is set before dismissal, because dismissal destroys the dialog view, whose
        // onDestroyView calls cancel. The CANCELED that results is then not reported as a
        // cancellation.
        fallbackRequested = true;
        dismissDialog();
        listener.onFingerprintFallbackCalled();
    }

    @Override
    public void dismissDialog() {
        // Does nothing once the activity is destroyed, and the dialog reference is kept in that
        // case.
        if (dialog != null && !activity.isDestroyed()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void cancel() {
        // Only a live scan is cancelled and marked. Nulling the signal makes a second call do
        // nothing, for example cancel button → dismissDialog → onDestroyView → cancel.
        if (cancellationSignal != null) {
            cancelRequested = true;
            cancellationSignal.cancel();
            cancellationSignal = null;
        }
        dismissDialog();
        authenticating = false;
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        // Only the first CANCELED is dropped. Any other error code arriving while the flag is set
        // is handled normally and leaves the flag in place.
        if (staleCancelPending && errMsgId == FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
            staleCancelPending = false;
            return;
        }
        dismissDialog();
        authenticating = false;
        // listener is null after resetState, for example when an error arrives for a scan that has
        // already ended.
        if (listener == null) {
            return;
        }
        switch (errMsgId) {
            case FingerprintManager.FINGERPRINT_ERROR_HW_UNAVAILABLE:
            case FingerprintManager.FINGERPRINT_ERROR_UNABLE_TO_PROCESS:
                listener.onFingerprintScanError(BiometricSensorSDKReturnCodes.FINGERPRINT_UNAVAILABLE, errString.toString());
                break;
            case FingerprintManager.FINGERPRINT_ERROR_TIMEOUT:
                listener.onFingerprintScanError(BiometricSensorSDKReturnCodes.TIMEOUT, errString.toString());
                break;
            case FingerprintManager.FINGERPRINT_ERROR_CANCELED:
                // A requested cancel is reported as a cancellation unless the fallback button
                // caused it, in which case the listener has already had
                // onFingerprintFallbackCalled. An unrequested CANCELED is reported as
                // FINGERPRINT_UNAVAILABLE.
                if (cancelRequested) {
                    if (!fallbackRequested) {
                        listener.onFingerprintScanCancelled();
                    }
                } else {
                    listener.onFingerprintScanError(BiometricSensorSDKReturnCodes.FINGERPRINT_UNAVAILABLE, errString.toString());
                }
                break;
            case FingerprintManager.FINGERPRINT_ERROR_LOCKOUT:
                listener.onFingerprintScanError(BiometricSensorSDKReturnCodes.TOO_MANY_ATTEMPTS, errString.toString());
                break;
            case FingerprintManager.FINGERPRINT_ERROR_USER_CANCELED:
                listener.onFingerprintScanCancelled();
                break;
            default:
                listener.onFingerprintScanError(BiometricSensorSDKReturnCodes.FINGERPRINT_UNAVAILABLE, errString.toString());
                break;
        }
        // Every error that reaches the switch ends the scan and clears the session.
        resetState();
    }

    @Override
    public void onAuthenticationFailed() {
        // A rejected match does not end the scan. The message is shown in the dialog, if there is
        // one, and sent to the listener while scanning continues.
        String statusMessage = dialogParams == null ? defaultFailureText : dialogParams.getDefaultAuthenticationFailedText();
        if (dialog != null) {
            dialog.showStatusMessage(statusMessage);
        }
        listener.onFingerprintScanFailed(BiometricSensorSDKReturnCodes.AUTHENTICATION_FAILED, statusMessage);
    }

    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        if (dialog != null) {
            dialog.showStatusMessage(helpString.toString());
        }
        // Help messages are reported as UNABLE_TO_PROCESS failures and do not end the scan.
        listener.onFingerprintScanFailed(BiometricSensorSDKReturnCodes.UNABLE_TO_PROCESS, helpString.toString());
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        dismissDialog();
        authenticating = false;
        listener.onFingerprintScanSucceeded();
        // State is reset only after the listener has been told of success.
        resetState();
    }

    /**
     * Returns false when there is no hardware or no fingerprint service. A missing permission
     * throws PERMISSION_DENIED from isHardwareAvailable, passed on through sneakyThrow without a
     * throws clause.
     */
    public static boolean hasEnrolledFingerprints(Context context) {
        try {
            try {
                boolean hasEnrolledFingerprints = false;
                if (isHardwareAvailable(context)) {
                    FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(ObfuscatedStrings.get(4406));
                    if (fingerprintManager == null) {
                        return false;
                    }
                    hasEnrolledFingerprints = fingerprintManager.hasEnrolledFingerprints();
                }
                return hasEnrolledFingerprints;
            } catch (BiometricSensorSDKException e) {
                throw e;
            } catch (Exception genericException) {
                throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.INTERNAL_ERROR, genericException);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void authenticate(BiometricSensorSDKListener listener, Activity activity) {
        // Starts a scan without a dialog. The listener receives the results directly.
        authenticateWithDialog(listener, activity, null);
    }

    @Override
    public boolean isAuthenticating() {
        return authenticating;
    }

    public static boolean isHardwareAvailable(Context context) throws BiometricSensorSDKException {
        // The permission is checked before anything else, and a missing permission throws instead
        // of returning false.
        if (ContextCompat.checkSelfPermission(context.getApplicationContext(), ObfuscatedStrings.get(4404)) != PackageManager.PERMISSION_GRANTED) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.PERMISSION_DENIED);
        }
        try {
            FingerprintManager fingerprintManager = (FingerprintManager) context.getSystemService(ObfuscatedStrings.get(4405));
            if (fingerprintManager == null) {
                return false;
            }
            // A null service returns false, as does a device without detected hardware.
            return fingerprintManager.isHardwareDetected();
        } catch (Exception genericException) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.INTERNAL_ERROR, genericException);
        }
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
