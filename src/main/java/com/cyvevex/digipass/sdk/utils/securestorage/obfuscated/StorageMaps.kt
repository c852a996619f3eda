/*
 * Parsed storage contents: token and attribute entries keyed by name, both empty by default.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import com.cyvevex.digipass.sdk.utils.securestorage.model.IVEncryptedData

data class StorageMaps(
    val tokenMap: Map<String, IVEncryptedData> = HashMap(),
    val attributeMap: Map<String, IVEncryptedData> = HashMap()
)
