package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

/**
 * Values shared with StorageStrings; formatConstant is built from the same expressions as
 * StorageStrings.constantG, so the two are equal.
 */
internal object StorageConstants2 {
    val tag = StringTable.loadTag()
    val suffix = StringTable.loadSuffix()
    val formatConstant = byteArrayOf(
        (217 - 169 - 0 + 0).toByte(), (217 - 169 - 1 + 1).toByte(), (217 - 169 - 2 + 2).toByte(), (223 - 169 - 3 + 3).toByte()
    ).toString(Charsets.UTF_8)
    val label = StringTable.loadLabel()
}
