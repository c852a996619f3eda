package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProperties;

import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.UnrecoverableEntryException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;

import jsdk.ObfuscatedStrings;

public abstract class BiometricKeyManager {
   // IV of the cipher last initialised for encryption
   static byte[] iv;

   static void deleteKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
      BiometryChecker.getKeyStore().deleteEntry(ObfuscatedStrings.getString(4627));
   }

   // Returns the stored key, or generates a new one when the alias is absent
   static SecretKey loadOrGenerateKey() throws IOException, InvalidAlgorithmParameterException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException {
      KeyStore keyStore = BiometryChecker.getKeyStore();
      String alias = ObfuscatedStrings.getString(4628);
      if (!keyStore.containsAlias(alias)) {
         KeyGenerator keyGenerator = KeyGenerator.getInstance(ObfuscatedStrings.getString(4629), ObfuscatedStrings.getString(4630));
         keyGenerator.init(buildKeySpec());
         return keyGenerator.generateKey();
      } else {
         // Throws ClassCastException if the alias holds an entry that is not a secret key.
         return ((KeyStore.SecretKeyEntry)keyStore.getEntry(alias, null)).getSecretKey();
      }
   }

   static KeyGenParameterSpec buildKeySpec() {
      // The key encrypts and decrypts. Every use of the key needs user authentication, and
      // because randomized encryption is not required, callers may supply their own IV.
      KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(ObfuscatedStrings.getString(4631), KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT).setBlockModes(new String[]{ObfuscatedStrings.getString(4632)}).setEncryptionPaddings(new String[]{ObfuscatedStrings.getString(4633)}).setUserAuthenticationRequired(true).setRandomizedEncryptionRequired(false);
      // Enrolling a new biometric invalidates the key, so initialising a cipher with it afterwards
      // throws.
      builder.setInvalidatedByBiometricEnrollment(true);

      return builder.build();
   }

   public static SecretKey getExistingKey() throws IOException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableKeyException, CertificateException {
      return (SecretKey)BiometryChecker.getKeyStore().getKey(ObfuscatedStrings.getString(4634), null);
   }

   static void initializeKey() throws IOException, InvalidAlgorithmParameterException, InvalidKeyException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableEntryException, CertificateException, NoSuchPaddingException {
      SecretKey key = getExistingKey();
      // KeyStore.getKey returns null when the alias is absent, and only then is the key loaded or
      // generated.
      if (key == null) {
         key = loadOrGenerateKey();
      }

      initCipher(key);
   }

   static void initCipher(SecretKey key) throws InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
      Cipher cipher = BiometryChecker.getCipher();
      // The IV is read after init, so it belongs to this initialisation and is replaced on every
      // call.
      cipher.init(Cipher.ENCRYPT_MODE, key);
      iv = cipher.getIV();
   }
}
