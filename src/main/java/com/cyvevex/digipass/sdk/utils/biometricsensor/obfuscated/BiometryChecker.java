/*
 * Decides whether biometric authentication can be used on the device and supplies the keystore and
 * cipher objects used by the key helpers. Both availability checks go through
 * getAuthenticatorStatus. That method validates the context and permission, then asks
 * BiometricManager about strong or weak biometrics. SDK exceptions pass through unchanged, and any
 * other exception is wrapped as INTERNAL_ERROR.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.content.Context;

import androidx.biometric.BiometricManager;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKErrorCodes;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

import jsdk.ObfuscatedStrings;

public abstract class BiometryChecker {

    /**
     * True for any status other than no hardware, including no enrolment. It can still throw
     * BiometricSensorSDKException for a null context or a missing permission, even though it
     * declares no exception.
     */
    public static boolean isAvailable(Context context) {
        return getAuthenticatorStatus(context) !=
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
    }

    public static boolean checkAvailable(Context context)
            throws BiometricSensorSDKException {
        int status = getAuthenticatorStatus(context);
        // Missing enrolment is raised as NO_BIOMETRY_ENROLLED instead of returning false. Any
        // other status that is not success, such as no hardware, returns false.
        if (status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED) {
            throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.NO_BIOMETRY_ENROLLED);
        }
        return status == BiometricManager.BIOMETRIC_SUCCESS;
    }

    private static int getAuthenticatorStatus(Context context) {
        try {
            try {
                VerificationValidator.requireNonNull(context, BiometricSensorSDKErrorCodes.CONTEXT_NULL);
                VerificationValidator.checkPermission(context);
                BiometricManager biometricManager = BiometricManager.from(context);
                // Passing both authenticator flags means a device with only weak biometrics still
                // counts as able to authenticate.
                return biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG
                                                    | BiometricManager.Authenticators.BIOMETRIC_WEAK);
            } catch (final BiometricSensorSDKException e) {
                throw e;
            } catch (final Exception genericException) {
                throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.INTERNAL_ERROR, genericException);

            }
        } catch (Throwable throwable) {
            // sneakyThrow lets the checked BiometricSensorSDKException leave this method without a
            // throws clause. Callers that declare it, such as checkAvailable, receive it
            // unchanged.
            throw sneakyThrow(throwable);
        }
    }

    public static KeyStore getKeyStore() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        KeyStore keyStore = KeyStore.getInstance(ObfuscatedStrings.get(4595));
        // A KeyStore must be loaded before use. A null stream loads it with no file or password.
        keyStore.load(null);
        return keyStore;
    }

    public static Cipher getCipher() throws NoSuchAlgorithmException, NoSuchPaddingException {
        // Returns a new, uninitialised Cipher on each call. BiometricKeyHelper initialises its own
        // instance.
        return Cipher.getInstance(ObfuscatedStrings.get(4594));
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
