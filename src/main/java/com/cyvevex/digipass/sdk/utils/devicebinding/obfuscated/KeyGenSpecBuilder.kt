/*
 * Builds a signing-purpose key spec for an alias. It requests StrongBox backing only when the
 * caller asks for it and the package manager reports the looked-up system feature; otherwise the
 * builder keeps its defaults.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import jsdk.ObfuscatedStrings

/** Creates a [KeyGenParameterSpec.Builder] suitable for device binding. */
class KeyGenSpecBuilder(
    private val context: Context,
    private val alias: String,
    private val requireStrongBox: Boolean
) {
    fun createBuilder(): KeyGenParameterSpec.Builder {
        val builder = KeyGenParameterSpec.Builder(
            alias,
            KeyProperties.PURPOSE_SIGN
        )

        if (requireStrongBox && context.packageManager.hasSystemFeature(ObfuscatedStrings.get(6171))) {
            builder.setIsStrongBoxBacked(true)
        }

        return builder
    }
}
