package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

/**
 * Token and attribute entries of one storage, both empty by default.
 */
data class StorageMaps(
    val tokenMap: Map<Any, Any> = HashMap(),
    val attributeMap: Map<Any, Any> = HashMap()
)
