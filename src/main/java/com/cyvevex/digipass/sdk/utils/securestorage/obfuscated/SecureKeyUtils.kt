/*
 * Wraps the Android key store and the native UtilitiesSDK calls used by secure storage.
 * deriveAndVerifyKey turns a password and salt into a 32-byte key and can then replace it with a
 * key-store HMAC of that key. findSecretKey and getRequiredSecretKey load existing entries, and
 * the two generate methods create signing keys with or without user authentication.
 * computeKeyedHash and buildHashedId build text identifiers from native hashes. Caught key-store
 * and native failures are rethrown as SecureStorageSDKException with numeric codes, and password
 * and intermediate hash bytes are wiped through ArrayWiper after use.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyInfo
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import jsdk.ObfuscatedStrings
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory

/**
 * Key-store and crypto helper operations.
 */
object SecureKeyUtils {

    // ------------------------------------------------------------------
    // Seed fragments
    // ------------------------------------------------------------------

    val seedPart1 = toByteArray(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
    /**
     * Each fragment is 16 bytes; computeKeyedHash lays fragments 1 to 4 end to end at offsets 0,
     * 16, 32 and 48 of its salt.
     */
    val seedPart2 = toByteArray(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
    val seedPart3 = toByteArray(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
    val seedPart4 = toByteArray(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))

    /**
     * Fragments 5 to 8 feed getSeedBytes rather than computeKeyedHash, in the same 16-byte layout.
     */
    val seedPart5 = toByteArray(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
    val seedPart6 = toByteArray(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
    val seedPart7 = toByteArray(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))
    val seedPart8 = toByteArray(intArrayOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0))

    // ------------------------------------------------------------------
    // Keystore constants
    // ------------------------------------------------------------------

    val KEY_MANAGER_PROVIDER: String = StorageConstants.keyStoreType

    // Mac algorithm name, decoded from rotated and offset bytes
    val HMAC_ALGORITHM: String = run {
        // Ten encoded values; the loop below turns each into one byte of the algorithm name passed
        // to Mac.getInstance in deriveAndVerifyKey.
        val encoded = intArrayOf(9, 205, 108, 204, 234, 169, 232, 39, 167, 231)
        val bytes = ByteArray(10)
        for (index in 0 until 10) {
            val value = encoded[index]
            // Masks the value to 8 bits, rotates it left by three bits so the top three bits wrap
            // to the bottom, then subtracts the index; for example, the value 1 at index 2 becomes
            // 8 and then 6. toByte keeps the low 8 bits if the subtraction goes negative.
            bytes[index] = (((((value and 0xff) shr 5) or (value shl 3)) and 0xff) - index).toByte()
        }
        // The bytes are turned into text with the platform default charset.
        String(bytes)
    }

    val RESERVED_NAME: String = ObfuscatedStrings.decode(9735)

    /**
     * The prefix of the biometric keys' aliases: the reserved name.
     */
    val defaultKeyAlias: String = RESERVED_NAME

    // ------------------------------------------------------------------
    // Derivation & keystore lifecycle
    // ------------------------------------------------------------------

    /**
     * Derives a 32-byte key from [password] and [salt] using the given [derivationFactor]
     * and writes it into [derivedKey].
     *
     * @param verifyOnDevice if true, [derivedKey] is replaced by the HMAC of the derived key
     *   computed with the key-store key under [keyAlias], or by zeros when that alias is absent.
     * @return true only when the HMAC was computed and the key's [KeyInfo] could not be read
     */
    fun deriveAndVerifyKey(
        derivationFactor: Int,
        password: String?,
        keyAlias: String,
        packageName: String,
        verifyOnDevice: Boolean,
        salt: ByteArray,
        derivedKey: ByteArray
    ): Boolean {
        // A null password becomes an empty byte array, so the derivation still runs on the salt
        // alone.
        val passwordBytes = password?.toByteArray(Charsets.UTF_8) ?: byteArrayOf()
        // Algorithm selector 3 and an output length of 32 are fixed here; the same selector is
        // passed to hash and hmac elsewhere in this object.
        val kdfResponse = UtilitiesSDK.deriveKey(
            3.toByte(), passwordBytes, salt, derivationFactor, 32
        )
        // The plain password bytes are wiped before the return code is checked, so they are
        // cleared even when the derivation fails.
        ArrayWiper.wipe(passwordBytes)
        if (kdfResponse.returnCode != 0) {
            SecureStorageSDKException.throwStorageError(kdfResponse.returnCode)
        }
        // derivedKey must hold at least 32 bytes, or arraycopy throws.
        System.arraycopy(kdfResponse.outputData, 0, derivedKey, 0, 32)
        var success = false

        if (verifyOnDevice) {
            // Left untouched when the alias is missing, which is how the zero result described
            // above arises.
            val cacheKey = ByteArray(32)
            val hKey: SecretKey? = try {
                val ks = KeyStore.getInstance(KEY_MANAGER_PROVIDER)
                // The Android key store must be loaded with null before any lookup, since it has
                // no stream or password to load from.
                ks.load(null)
                if (ks.containsAlias(keyAlias)) {
                    val key = ks.getKey(keyAlias, null) as SecretKey
                    val mac = Mac.getInstance(HMAC_ALGORITHM)
                    mac.init(key)
                    // The MAC input is the freshly derived key, so the output depends on both the
                    // password and the key stored under keyAlias.
                    val macResult = mac.doFinal(derivedKey)
                    // Only the first 32 bytes of the MAC are kept; a shorter MAC output would make
                    // this copy throw, which the generic catch turns into -4300.
                    System.arraycopy(macResult, 0, cacheKey, 0, 32)
                    key
                } else null
            } catch (e: UnrecoverableKeyException) {
                // An unrecoverable key gets its own code, -4317. The catch-all maps every other
                // failure to -4300, including a ClassCastException from an entry that is not a
                // SecretKey.
                throw SecureStorageSDKException(-4317)
            } catch (e: Exception) {
                throw SecureStorageSDKException(-4300, e)
            }
            if (hKey != null) {
                success = try {
                    val factory = SecretKeyFactory.getInstance(hKey.algorithm, KEY_MANAGER_PROVIDER)
                    val info = factory.getKeySpec(hKey, KeyInfo::class.java) as KeyInfo
                    info.isInsideSecureHardware()
                    false
                } catch (e: Exception) {
                    true
                }
            }
            // Always replace derivedKey with cacheKey (zeros or HMAC result)
            System.arraycopy(cacheKey, 0, derivedKey, 0, 32)
        }
        return success
    }

    /** Returns the [SecretKey] stored in the key store under [keyAlias], or null. */
    fun findSecretKey(keyAlias: String): SecretKey? {
        return try {
            // The key-store type comes from a decoded string here, not from KEY_MANAGER_PROVIDER
            // as in the other lookups.
            val ks = KeyStore.getInstance(ObfuscatedStrings.decode(9761))
            ks.load(null)
            // getKey gives null for an unknown alias, and that null is returned to the caller
            // instead of an error.
            val key = ks.getKey(keyAlias, null)
            // The safe cast also yields null for an entry that is not a SecretKey.
            key as? SecretKey
        } catch (e: KeyStoreException) {
            // Each checked failure maps to its own code: -4319 for the store, -4322 for I/O, -4320
            // for certificates, -4321 for the algorithm and -4317 for an unrecoverable key.
            throw SecureStorageSDKException(-4319, e)
        } catch (e: IOException) {
            throw SecureStorageSDKException(-4322, e)
        } catch (e: CertificateException) {
            throw SecureStorageSDKException(-4320, e)
        } catch (e: NoSuchAlgorithmException) {
            throw SecureStorageSDKException(-4321, e)
        } catch (e: UnrecoverableKeyException) {
            throw SecureStorageSDKException(-4317, e)
        } catch (e: SecureStorageSDKException) {
            throw SecureStorageSDKException(-4300, e)
        }
    }

    /** Returns the existing SecretKey under [keyAlias], throwing if there is none. */
    fun getRequiredSecretKey(keyAlias: String): SecretKey {
        // A missing alias throws -4311 inside the try. That exception is not among the caught
        // types, so it reaches the caller unchanged; a non-secret entry fails the cast with a
        // ClassCastException instead.
        return try {
            val ks = KeyStore.getInstance(KEY_MANAGER_PROVIDER)
            ks.load(null)
            (ks.getKey(keyAlias, null)
                ?: throw SecureStorageSDKException(-4311)) as SecretKey
        } catch (e: KeyStoreException) {
            // Uses the same code mapping as findSecretKey.
            throw SecureStorageSDKException(-4319, e)
        } catch (e: CertificateException) {
            throw SecureStorageSDKException(-4320, e)
        } catch (e: IOException) {
            throw SecureStorageSDKException(-4322, e)
        } catch (e: NoSuchAlgorithmException) {
            throw SecureStorageSDKException(-4321, e)
        } catch (e: UnrecoverableKeyException) {
            throw SecureStorageSDKException(-4317, e)
        }
    }

    // ------------------------------------------------------------------
    // Hashing & obfuscation helpers
    // ------------------------------------------------------------------

    /**
     * Computes an HMAC keyed identifier using seed bytes and native crypto.
     *
     * Builds a 64-byte salt from 4x16-byte seed fragments, appends [packageName],
     * hashes everything via the native SDK, then computes an HMAC over
     * [applicationId] and that hash, returned as text.
     */
    fun computeKeyedHash(applicationId: ByteArray, packageName: ByteArray): String {
        // Built fresh on each call, so wiping it in the finally block leaves the seed fragments
        // intact.
        val salt = ByteArray(64)
        System.arraycopy(seedPart1, 0, salt, 0, seedPart1.size)
        System.arraycopy(seedPart2, 0, salt, 16, seedPart2.size)
        System.arraycopy(seedPart3, 0, salt, 32, seedPart3.size)
        System.arraycopy(seedPart4, 0, salt, 48, seedPart4.size)

        // Declared outside the try so the finally block can wipe whatever was created before a
        // failure; wipe may receive null when the failure came earlier.
        var counterBytes: ByteArray? = null
        var hmacKey: ByteArray? = null
        try {
            // Concatenate salt + packageName, then hash the whole thing
            val concat = ByteArrayOutputStream()
            concat.write(salt)
            concat.write(packageName)
            // The hashed input is 64 seed bytes followed by packageName, so a 10-byte package name
            // gives 74 bytes.
            counterBytes = concat.toByteArray()

            // A nonzero return code is raised through throwStorageError, and the finally block
            // still wipes the buffers.
            val hashResponse = UtilitiesSDK.hash(3.toByte(), counterBytes)
            if (hashResponse.returnCode != 0) SecureStorageSDKException.throwStorageError(hashResponse.returnCode)
            hmacKey = hashResponse.outputData

            // The hash output serves as the HMAC key and applicationId as the message; the MAC is
            // returned as hex text.
            val hmacResponse = UtilitiesSDK.hmac(3.toByte(), applicationId, hmacKey)
            if (hmacResponse.returnCode != 0) SecureStorageSDKException.throwStorageError(hmacResponse.returnCode)
            return ArrayWiper.toHex(hmacResponse.outputData)
        } finally {
            ArrayWiper.wipe(salt)
            ArrayWiper.wipe(hmacKey)
            ArrayWiper.wipe(counterBytes)
        }
    }

    /** Concatenates the 4x16-byte seed fragments into a 64-byte array. */
    fun getSeedBytes(): ByteArray {
        // Returns a new array on each call, so a caller may wipe it without affecting the
        // fragments.
        val result = ByteArray(64)
        System.arraycopy(seedPart5, 0, result, 0, seedPart5.size)
        System.arraycopy(seedPart6, 0, result, 16, seedPart6.size)
        System.arraycopy(seedPart7, 0, result, 32, seedPart7.size)
        System.arraycopy(seedPart8, 0, result, 48, seedPart8.size)
        return result
    }

    /** Generates a 512-bit signing key under the given alias without user authentication. */
    fun generateSoftwareKey(keyAlias: String) {
        try {
            // The key is for signing only, and since no authentication is required, it can be used
            // without any user prompt.
            val spec = KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_SIGN
            ).apply {
                setKeySize(512)
                setUserAuthenticationRequired(false)
            }.build()
            // The algorithm name is decoded at call time and must accept a 512-bit key in this
            // provider. Any failure becomes -4300, and the original cause is dropped.
            KeyGenerator.getInstance(ObfuscatedStrings.decode(9751), KEY_MANAGER_PROVIDER).apply {
                init(spec); generateKey()
            }
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300)
        }
    }

    /** Builds a storage identifier by hashing [identifier] and prefixing with [prefix]. */
    fun buildHashedId(identifier: ByteArray, prefix: String, separator: String): String {
        val hashResponse = UtilitiesSDK.hash(3.toByte(), identifier)
        // A failing hash gives -4300 here, not the native return code used elsewhere.
        if (hashResponse.returnCode != 0) throw SecureStorageSDKException(-4300)
        val encoded = Base64.encode(hashResponse.outputData, Base64.DEFAULT)
        // The result is prefix, separator, an underscore, then the Base64 digest; prefix "p" and
        // separator ":" give "p:_" followed by the encoded hash.
        return "$prefix${separator}_${String(encoded, Charsets.UTF_8)}"
    }

    // ------------------------------------------------------------------
    // Authentication-bound key generation
    // ------------------------------------------------------------------

    /** Generates a user-authentication-bound signing key. */
    fun generateAuthBoundKey(activity: FragmentActivity, keyAlias: String, timeout: Int): SecretKey {
        return try {
            // Both the algorithm and the provider names are decoded here rather than taken from
            // KEY_MANAGER_PROVIDER.
            val keyGenerator = KeyGenerator.getInstance(ObfuscatedStrings.decode(9745), ObfuscatedStrings.decode(9746))
            val spec = KeyGenParameterSpec.Builder(
                keyAlias,
                KeyProperties.PURPOSE_SIGN
            ).apply {
                // StrongBox backing is requested only when the device reports the checked system
                // feature; otherwise the default key-store backing is used.
                if (activity.packageManager.hasSystemFeature(ObfuscatedStrings.decode(9747)))
                    setIsStrongBoxBacked(true)
                setUserAuthenticationRequired(true)
                // After a strong biometric or device-credential check, the key stays usable for
                // timeout seconds; a timeout of 0 requires authentication for each use.
                setUserAuthenticationParameters(timeout, KeyProperties.AUTH_BIOMETRIC_STRONG or KeyProperties.AUTH_DEVICE_CREDENTIAL)
            }.build()
            keyGenerator.init(spec)
            keyGenerator.generateKey()
        } catch (e: NoSuchAlgorithmException) {
            throw SecureStorageSDKException(-4321, e)
        } catch (e: InvalidAlgorithmParameterException) {
            throw SecureStorageSDKException(-4323, e)
        } catch (e: NoSuchProviderException) {
            throw SecureStorageSDKException(-4324, e)
        }
    }

    /**
     * Each int keeps only its low 8 bits, so 255 becomes -1 and 256 becomes 0.
     */
    fun toByteArray(ints: IntArray): ByteArray = ByteArray(ints.size) { ints[it].toByte() }
}
