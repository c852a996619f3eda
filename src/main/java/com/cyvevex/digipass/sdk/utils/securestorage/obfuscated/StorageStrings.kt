package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

/**
 * Format markers and shared constants used to recognise storage contents; constantG matches
 * StorageConstants2.formatConstant.
 */
object StorageStrings {
    val baseConstant = byteArrayOf(
        (((74 + 0) xor 63) - 325).toByte(), (((73 + 1) xor 63) - 325).toByte(),
        (((72 + 2) xor 63) - 325).toByte(), (((70 + 3) xor 63) - 325).toByte()
    ).toString(Charsets.UTF_8)

    val protectedImmortalKey = byteArrayOf(
        (((59 - 11) xor 0) xor 0).toByte(),
        (((59 - 11) xor 1) xor 1).toByte(),
        (((59 - 11) xor 2) xor 2).toByte(),
        (((61 - 11) xor 3) xor 3).toByte()
    ).toString(Charsets.UTF_8)

    val constantC = byteArrayOf(
        (23 - 0 + 25).toByte(), (24 - 1 + 25).toByte(), (25 - 2 + 25).toByte(), (29 - 3 + 25).toByte()
    ).toString(Charsets.UTF_8)

    val constantD = byteArrayOf(
        (((80 shl 7) or (80 and 0xFF shr 1)).and(0xFF) + 8).toByte(),
        (((80 shl 7) or (80 and 0xFF shr 1)).and(0xFF) + 8).toByte(),
        (((80 shl 7) or (80 and 0xFF shr 1)).and(0xFF) + 8).toByte(),
        (((88 shl 7) or (88 and 0xFF shr 1)).and(0xFF) + 8).toByte()
    ).toString(Charsets.UTF_8)

    val constantE = byteArrayOf(
        (((101 xor 0x44) + 157) xor 0x8e).toByte(), (((101 xor 0x44) + 157) xor 0x8e).toByte(),
        (((101 xor 0x44) + 157) xor 0x8e).toByte(), (((90 xor 0x44) + 157) xor 0x8e).toByte()
    ).toString(Charsets.UTF_8)

    val constantG = byteArrayOf(
        (217 - 169 - 0 + 0).toByte(), (217 - 169 - 1 + 1).toByte(),
        (217 - 169 - 2 + 2).toByte(), (223 - 169 - 3 + 3).toByte()
    ).toString(Charsets.UTF_8)

    val tag = StringTable.loadTag()

    val constantH = StringTable.loadSuffix()

    // The names under which the cipher and the file helpers read these constants: the two
    // versions it no longer reads, the package-alias and seed-MAC versions, the keyed version with
    // its protection character, and the two separators that names may not contain.
    val unsupportedVersion get() = baseConstant
    val outdatedVersion get() = protectedImmortalKey
    val packageAliasVersion get() = constantC
    val seedMacVersion get() = constantD
    val keyTag get() = constantG
    val entryDelimiter get() = tag
    val fieldSeparator get() = constantH
}
