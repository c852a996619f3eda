package com.cyvevex.digipass.sdk.utils.biometricsensor;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.BiometryChangeDetector;
import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.BiometryChecker;
import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.BiometryVerifier;
import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.FingerprintSupport;
import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.VerificationSession;
import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.VerificationValidator;

import java.io.IOException;
import java.security.GeneralSecurityException;

import jsdk.ObfuscatedStrings;

/**
 * Provides a collection of static methods to check the biometric sensor of the device and
 * perform biometrics-related verification with automatically generated UI.
 */
public final class BiometricSensorSDK {

    static {
        // non-public-facing code running in static initializer
        ObfuscatedStrings.init(BiometricSensorSDK.class, 899);
    }

    /**
     * The SDK version.
     */
    public static final String VERSION = null;

    /**
     * Last fingerprint verification session started.
     */
    private static VerificationSession currentSession = null;

    /**
     * Remembers the session and starts it, with the dialog params when they are given.
     */
    private static void startVerification(VerificationSession session, BiometricSensorSDKListener listener, Activity activity, BiometricSensorSDKDialogParams params) {
        // The field is written before start so a later stopUserFingerprintVerification or
        // precondition check sees this session even if start throws.
        currentSession = session;

        // A null params selects the default dialog; verifyUserFingerprint with params rejects null
        // before reaching here.
        if (params == null) {
            currentSession.authenticate(listener, activity);
        } else {
            currentSession.authenticateWithDialog(listener, activity, params);
        }
    }

    /**
     * Sets up the detection of biometry changes, when user biometry is usable.
     * See {@link #isBiometryChanged()}.
     *
     * @param context The application context.
     * @throws BiometricSensorSDKException if the change detection could not be set up.
     */
    public static void initiateBiometryChangeDetection(Context context) throws BiometricSensorSDKException {
        // When biometry is not usable this returns without setting anything up and without an
        // error.
        if (BiometryChecker.checkAvailable(context)) {
            try {
                BiometryChangeDetector.initiate();
            } catch (final GeneralSecurityException | IOException e) {
                // The underlying cause is not attached here, unlike in isBiometryChanged.
                throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.INTERNAL_ERROR);
            }
        }
    }

    /**
     * See {@link #initiateBiometryChangeDetection(Context)}. Checks whether a biometry change occurred.
     *
     * @return Whether a biometry change occurred.
     * @throws BiometricSensorSDKException if the check fails.
     */
    public static boolean isBiometryChanged() throws BiometricSensorSDKException {
        try {
            // Any GeneralSecurityException or IOException from the detector is reported as the
            // same code, -5200, with the cause kept.
            return BiometryChangeDetector.isChanged();
        } catch (final GeneralSecurityException | IOException e) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.INTERNAL_ERROR, e);
        }
    }

    /**
     * Check if user biometry sensor is supported by platform.
     *
     * @param context Application's context.
     * @return true if the biometry sensor is supported, false otherwise.
     * @throws BiometricSensorSDKException
     */
    public static boolean isUserBiometrySupportedByPlatform(Context context) throws BiometricSensorSDKException {
        return BiometryChecker.isAvailable(context);
    }

    /**
     * Check if user biometry is usable (well configured so the user could actually use it to authenticate).
     *
     * @param context Application's context.
     * @return true if the biometry is supported and configured, false otherwise.
     * @throws BiometricSensorSDKException
     */
    public static boolean isUserBiometryUsable(Context context) throws BiometricSensorSDKException {
        return BiometryChecker.checkAvailable(context);
    }

    /**
     * Check if user fingerprint sensor is supported by platform.
     *
     * @param context Application's context.
     * @return true if fingerprint sensor is supported, false otherwise.
     * @throws BiometricSensorSDKException
     * @deprecated use {@link #isUserBiometrySupportedByPlatform(Context)} instead.
     */
    @Deprecated
    public static boolean isUserFingerprintSupportedByPlatform(Context context) throws BiometricSensorSDKException {
        // A BiometricSensorSDKException is rethrown unchanged so its own code survives; any other
        // exception becomes -5200.
        try {
            return FingerprintSupport.isHardwareAvailable(context);
        } catch (final BiometricSensorSDKException bse) {
            throw bse;
        } catch (final Exception e) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.INTERNAL_ERROR, e);
        }
    }


    /**
     * Check if user fingerprint sensor is well configured so we could use it to authenticate.
     *
     * @param context Application's context.
     * @return true if fingerprint is supported and configured, false otherwise.
     * @throws BiometricSensorSDKException
     * @deprecated use {@link #isUserBiometryUsable(Context)} instead.
     */
    @Deprecated
    public static boolean isUserFingerprintUsable(final Context context) throws BiometricSensorSDKException {
        try {
            // Short-circuit: FingerprintSupport.hasEnrolledFingerprints is only asked when the platform support
            // check returns true.
            return isUserFingerprintSupportedByPlatform(context) && FingerprintSupport.hasEnrolledFingerprints(context);
        } catch (final BiometricSensorSDKException bse) {
            throw bse;
        } catch (final Exception e) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.INTERNAL_ERROR, e);
        }
    }

    /**
     * Cancels the current user biometry verification.
     */
    public static void stopUserBiometryVerification() {
        // Unlike the fingerprint variant, this does not check for a running session first; the
        // stop call is always made.
        BiometryVerifier.getInstance().cancel();
    }

    /**
     * Cancels the current user fingerprint verification, if one is running.
     *
     * @deprecated use {@link #stopUserBiometryVerification()} instead
     */
    @Deprecated
    public static void stopUserFingerprintVerification() {
        // Does nothing when no session was ever started or the last one has ended.
        if (currentSession != null && currentSession.isAuthenticating()) {
            currentSession.cancel();
        }
    }

    /**
     * Verifies the user biometry with a platform prompt and reports the result via `listener`.
     *
     * @param listener  Callbacks listener invoked at various phases of the biometry verification process.
     * @param activity  The caller activity
     * @param parameter This parameter contains all customizable fields of the authentication prompt.
     * @throws BiometricSensorSDKException if the verification cannot be started.
     */
    public static void verifyUserBiometry(final BiometricSensorSDKScanListener listener, final FragmentActivity activity,
                                          final BiometricSensorSDKParams parameter) throws BiometricSensorSDKException {
        // Validation runs before the verifier so invalid arguments throw before any prompt is
        // started.
        VerificationValidator.validateAuthentication(listener, activity);
        BiometryVerifier.getInstance().authenticateWithActivity(listener, activity, parameter);
    }

    /**
     * Same as the activity overload, but the prompt is hosted by the given fragment.
     */
    public static void verifyUserBiometry(final BiometricSensorSDKScanListener listener, final Fragment fragment,
                                          final BiometricSensorSDKParams parameter) throws BiometricSensorSDKException {
        VerificationValidator.validateFragmentAuthentication(listener, fragment);
        BiometryVerifier.getInstance().authenticateWithFragment(listener, fragment, parameter);
    }

    /**
     * Verifies the user fingerprint with a dialog customized by `params` and reports the scan result via `listener`.
     *
     * @param listener Listener that will be called when scan return codes are triggered.
     * @param activity The caller activity
     * @param params   BiometricSensorSDKDialogParams object to customize the fingerprint dialog
     * @throws BiometricSensorSDKException if the activity, listener or params are null, the permission is not granted,
     *                                     the fingerprint is not usable, a scan is already running, or on internal error.
     * @deprecated use {@link #verifyUserBiometry(BiometricSensorSDKScanListener, FragmentActivity, BiometricSensorSDKParams)} instead
     */
    @Deprecated
    public static void verifyUserFingerprint(BiometricSensorSDKListener listener, Activity activity, BiometricSensorSDKDialogParams params) throws BiometricSensorSDKException {
        try {
            // Order matters: null checks come before the permission and usability checks, which
            // dereference the activity.
            checkPreconditions(listener, activity);

            // Null params are rejected here with -5204 rather than falling back to the default
            // dialog.
            if (params == null) {
                throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.DIALOG_PARAMS_NULL);
            }

            startVerification(FingerprintSupport.getInstance(), listener, activity, params);
        } catch (final BiometricSensorSDKException bse) {
            // Codes from the checks are passed through; only unexpected exceptions are wrapped as
            // -5200.
            throw bse;
        } catch (final Exception e) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.INTERNAL_ERROR, e);
        }
    }

    /**
     * Verifies the user fingerprint with a default dialog and reports the scan result via `listener`.
     *
     * @param listener Listener that will be called when scan return codes are triggered.
     * @param activity The caller activity
     * @throws BiometricSensorSDKException if the activity or listener is null, the permission is not granted,
     *                                     the fingerprint is not usable, a scan is already running, or on internal error.
     * @deprecated use {@link #verifyUserBiometry(BiometricSensorSDKScanListener, FragmentActivity, BiometricSensorSDKParams)} instead
     */
    @Deprecated
    public static void verifyUserFingerprint(BiometricSensorSDKListener listener, Activity activity)
            throws BiometricSensorSDKException {
        try {
            checkPreconditions(listener, activity);

            startVerification(FingerprintSupport.getInstance(), listener, activity, null);
        } catch (final BiometricSensorSDKException bse) {
            throw bse;
        } catch (final Exception e) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.INTERNAL_ERROR, e);
        }
    }

    /**
     * Each failure maps to its own code: -5205 no activity, -5206 no listener, -5208 permission,
     * -5207 not usable, -5209 busy.
     */
    private static void checkPreconditions(final BiometricSensorSDKListener listener, final Activity activity) throws BiometricSensorSDKException {

        // Check activity and listener references
        if (activity == null) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.ACTIVITY_NULL);
        }
        if (listener == null) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.LISTENER_NULL);
        }


        // The permission must already be granted
        if (ContextCompat.checkSelfPermission(activity.getApplicationContext(), ObfuscatedStrings.get(2494)) != PackageManager.PERMISSION_GRANTED) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.PERMISSION_DENIED);
        }

        // This can itself throw a BiometricSensorSDKException with -5200, which the callers pass
        // through.
        if (!isUserFingerprintUsable(activity.getApplicationContext())) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.FINGERPRINT_NOT_USABLE);
        }

        // Make sure a scan is not already running
        if (currentSession != null && currentSession.isAuthenticating()) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.SCAN_ALREADY_RUNNING);
        }
    }
}
