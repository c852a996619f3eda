/*
 * Creates a new keystore secret key in one call: it picks a spec builder by the biometrics flag,
 * initializes a KeyGenerator with the built spec and returns the generated key. Every failure
 * leaves as a DeviceBindingSDKException, coded STRONGBOX_UNAVAILABLE only for a
 * StrongBoxUnavailableException and HMAC_KEYGEN_ERROR otherwise.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import android.security.keystore.StrongBoxUnavailableException
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKErrorCodes
import com.cyvevex.digipass.sdk.utils.devicebinding.DeviceBindingSDKException
import jsdk.ObfuscatedStrings
import java.security.InvalidAlgorithmParameterException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

/** Generates new keys (software or hardware‑backed). */
object AndroidKeyGenerator {
    /** Generates and returns a new [SecretKey] based on requested hardware backing. */
    fun createSecretKey(
        alias: String,
        context: Context,
        invalidateByBiometricChange: Boolean,
        withBiometrics: Boolean,
        requireStrongBox: Boolean
    ): SecretKey = try {
        val keyGen = KeyGenerator.getInstance(ObfuscatedStrings.get(6181), ObfuscatedStrings.get(6182))
        // With biometrics the spec comes from KeyGenSpecFactory, which also receives the
        // invalidation flag; without biometrics, KeyGenSpecBuilder gets only the alias and the
        // StrongBox request, so the invalidation flag has no effect.
        val builder = if (withBiometrics) KeyGenSpecFactory(context, alias, invalidateByBiometricChange, requireStrongBox).createKeySpecBuilder() else KeyGenSpecBuilder(context, alias, requireStrongBox).createBuilder()
        val spec = builder.build()
        keyGen.init(spec)
        keyGen.generateKey()
    } catch (e: NoSuchAlgorithmException) {
        throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.HMAC_KEYGEN_ERROR, e)
    } catch (e: InvalidAlgorithmParameterException) {
        throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.HMAC_KEYGEN_ERROR, e)
    } catch (e: NoSuchProviderException) {
        throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.HMAC_KEYGEN_ERROR, e)
    } catch (e: Exception) {
        // StrongBoxUnavailableException is a ProviderException, a runtime exception, so none of
        // the checked-exception catches above match it and it can only be told apart in this
        // branch.
        if (e is StrongBoxUnavailableException) {
            throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.STRONGBOX_UNAVAILABLE, e) } else
        { throw DeviceBindingSDKException(DeviceBindingSDKErrorCodes.HMAC_KEYGEN_ERROR, e) }
    }
}
