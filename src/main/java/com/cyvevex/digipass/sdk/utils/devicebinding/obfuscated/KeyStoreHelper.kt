/*
 * Returns the keystore secret key stored under an alias, generating one through
 * AndroidKeyGenerator when none is found. It also hashes strings into prefixed Base64. Key lookup
 * and creation turn every failure into a DeviceBindingSDKException.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import android.security.keystore.StrongBoxUnavailableException
import android.util.Base64
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKErrorCodes
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import jsdk.ObfuscatedStrings
import java.io.IOException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.SecretKey

/** Fetches or creates Android Keystore keys. */
object KeyStoreHelper {

    fun getOrCreateKey(context: Context,keyAlias: String,invalidatedByBiometricEnrollment: Boolean,isUserAuthenticationRequired: Boolean = false,strongBox: Boolean = true): SecretKey =
        try {
            // load(null) must run before the store can be queried; a provider-backed store takes
            // no input stream or password.
            val keyStore = KeyStore.getInstance(ObfuscatedStrings.get(6129)).apply {
                load(null)
            }
            // A missing alias yields null, and an entry that is not a SecretKey is cast to null as
            // well, so both cases fall through to generation under the same alias.
            val key = keyStore.getKey(keyAlias, null) as? SecretKey
            if (key != null) {
                key
            } else {
                // isUserAuthenticationRequired is passed as the generator's withBiometrics flag,
                // which selects the biometric spec path.
                AndroidKeyGenerator.createSecretKey(
                    keyAlias,
                    context,
                    invalidatedByBiometricEnrollment,
                    isUserAuthenticationRequired,
                    strongBox
                )
            }
        } catch (e: KeyStoreException) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.HMAC_KEYGEN_ERROR, e)
        } catch (e: IOException) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.HMAC_KEYGEN_ERROR, e)
        } catch (e: CertificateException) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.HMAC_KEYGEN_ERROR, e)
        } catch (e: NoSuchAlgorithmException) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.HMAC_KEYGEN_ERROR, e)
        } catch (e: UnrecoverableKeyException) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.HMAC_KEYGEN_ERROR, e)
        } catch (e: DeviceBindingSDKException) {
            // Errors from the generator arrive already wrapped and are wrapped again as
            // HMAC_KEYGEN_ERROR, so a STRONGBOX_UNAVAILABLE code raised there reaches the caller
            // only as the cause.
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.HMAC_KEYGEN_ERROR, e)
        } catch (e: Exception) {
            if (e is StrongBoxUnavailableException)
            { throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.STRONGBOX_UNAVAILABLE, e) } else
            { throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.HMAC_KEYGEN_ERROR, e) }
        }
    /** Hashes [source], Base64‑encodes the digest and prepends [prefix]. */
    fun hashWithPrefix(source: String, prefix: String): String {
        val input = source.toByteArray(charset(ObfuscatedStrings.get(6123)))
        val response = UtilitiesSDK.hash(3.toByte(), input)
        if (response.returnCode != 0) throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.INTERNAL_ERROR)
        // Base64.DEFAULT inserts a line break every 76 characters and ends the output with a
        // newline, and these stay in the returned string after the prefix.
        val base64 = Base64.encode(response.outputData, Base64.DEFAULT)
        return prefix + String(base64)
    }
}
