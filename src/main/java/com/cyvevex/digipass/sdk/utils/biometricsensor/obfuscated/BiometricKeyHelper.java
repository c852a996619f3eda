/*
 * Checks and resets the stored key that BiometricKeyManager manages. isKeyInvalidated tries to set
 * up a GCM decryption cipher from the stored key and IV and treats the keystore's invalidation
 * exceptions as a yes. resetKeys deletes any existing key and then creates a new one.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.security.keystore.KeyPermanentlyInvalidatedException;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKErrorCodes;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKException;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public abstract class BiometricKeyHelper {

    /**
     * Returns true when initialisation throws KeyPermanentlyInvalidatedException or
     * UnrecoverableKeyException, or when no IV is stored. Returns false only when the decrypt init
     * succeeds. A missing key throws BIOMETRY_DETECTION_NOT_INITIATED, and other checked failures
     * propagate to the caller.
     */
    public static boolean isKeyInvalidated() throws BiometricSensorSDKException, IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, CertificateException, NoSuchPaddingException {
        try {
            SecretKey key = BiometricKeyManager.getExistingKey();
            if (key == null) {
                throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.BIOMETRY_DETECTION_NOT_INITIATED);
            }
            // If initCipher throws one of the two invalidation exceptions, the catch below turns
            // it into true as well.
            BiometricKeyManager.initCipher(key);
            Cipher cipher = BiometryChecker.getCipher();
            if (BiometricKeyManager.iv != null) {
                // 128 is the GCM authentication tag length in bits. The cipher is initialised only
                // to test that the key still works and is then discarded.
                GCMParameterSpec spec = new GCMParameterSpec(128, BiometricKeyManager.iv);
                cipher.init(Cipher.DECRYPT_MODE, key, spec);
                return false;
            }
        }catch (KeyPermanentlyInvalidatedException | UnrecoverableKeyException e){
            return true;
        }
        // Reached when no IV has been stored, which is counted the same as an invalidated key.
        return true;
    }

    public static void resetKeys() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, NoSuchPaddingException {
        // Deletion is skipped when no key exists, so resetKeys also works as first-time key
        // creation.
        if (BiometricKeyManager.getExistingKey() != null) {
            BiometricKeyManager.deleteKey();
        }
        BiometricKeyManager.initializeKey();
    }
}
