/*
 * Takes a keystore key spec builder from KeyGenSpecBuilder, requires user authentication before
 * the key can be used, and applies the biometric-enrollment flag. Callers complete and build the
 * spec.
 */
package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated

import android.content.Context
import android.security.keystore.KeyGenParameterSpec

/**
 * Factory for creating key generation specifications.
 *
 * Handles key spec creation for both standard and StrongBox keys.
 */
class KeyGenSpecFactory(
    private val context: Context,
    private val keyAlias: String,
    private val invalidatedByBiometricEnrollment: Boolean,
    private val strongBox: Boolean
) {
    fun createKeySpecBuilder(): KeyGenParameterSpec.Builder {
        val builder = KeyGenSpecBuilder(
            context = context,
            alias = keyAlias,
            requireStrongBox = strongBox
        ).createBuilder()
        
        builder.setUserAuthenticationRequired(true)
        // When true, enrolling a new biometric permanently invalidates the key.
        builder.setInvalidatedByBiometricEnrollment(invalidatedByBiometricEnrollment)
        
        return builder
    }
}
