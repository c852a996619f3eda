/*
 * Runs precondition checks before a biometric scan starts. Each failed check raises a
 * BiometricSensorSDKException carrying its own error code. validateAuthentication checks the
 * listener, the activity, the permission, and then availability through BiometryChecker. The
 * fragment variant checks the fragment and then validates its host activity. requireNonEmpty
 * raises its checked exception through sneakyThrow without declaring it.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKErrorCodes;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKScanListener;

import jsdk.ObfuscatedStrings;

public abstract class VerificationValidator {

    public static void validateAuthentication(BiometricSensorSDKScanListener listener,
                                              FragmentActivity activity)
            throws BiometricSensorSDKException {
        // The checks run in order and the first failure decides the error code. The null checks
        // must come first because the permission check uses the activity.
        requireNonNull(listener, BiometricSensorSDKErrorCodes.LISTENER_NULL);
        requireNonNull(activity, BiometricSensorSDKErrorCodes.ACTIVITY_NULL);
        checkPermission(activity);
        // checkAvailable may itself throw NO_BIOMETRY_ENROLLED. Any other status that is not
        // success ends here as BIOMETRIC_NOT_USABLE.
        checkHardwareSupport(activity);
    }

    static void checkPermission(final Context context) throws BiometricSensorSDKException {
        if (isFingerprintPermissionMissing(context)) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.BIOMETRIC_PERMISSION_DENIED);
        }
    }

    private static void checkHardwareSupport(final Context context) throws BiometricSensorSDKException {
        if (!BiometryChecker.checkAvailable(context.getApplicationContext())) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.BIOMETRIC_NOT_USABLE);
        }
    }

    public static void validateFragmentAuthentication(BiometricSensorSDKScanListener listener,
                                                       Fragment fragment)
            throws BiometricSensorSDKException {
        requireNonNull(fragment, BiometricSensorSDKErrorCodes.FRAGMENT_NULL);
        // getActivity returns null for a fragment that is not attached, and that case then fails
        // as ACTIVITY_NULL.
        validateAuthentication(listener, fragment.getActivity());
    }

    /**
     * The exception carries whatever error code the caller passes in.
     */
    static void requireNonNull(Object object, int errorCode) throws BiometricSensorSDKException {
        if (object == null) {
            throw new BiometricSensorSDKException(errorCode);
        }
    }

    private static boolean isFingerprintPermissionMissing(final Context context) {
        // useAlternatePermission always returns false, so the second permission string is the one
        // checked.
        if (useAlternatePermission()) {
            return isPermissionMissing(context, ObfuscatedStrings.get(4601));
        } else {
            return isPermissionMissing(context, ObfuscatedStrings.get(4602));
        }
    }

    private static boolean isPermissionMissing(final Context context, final String permission) {
        // Uses the application context, so any non-null Context works.
        return ContextCompat.checkSelfPermission(context.getApplicationContext(), permission)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Both null and the empty string fail, because TextUtils.isEmpty covers both. The checked
     * exception reaches callers even though the signature does not declare it.
     */
    public static void requireNonEmpty(final String text, final int errorCode) {
        try {
            if (TextUtils.isEmpty(text)) {
                throw new BiometricSensorSDKException(errorCode);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private static boolean useAlternatePermission() {
        return false;
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
