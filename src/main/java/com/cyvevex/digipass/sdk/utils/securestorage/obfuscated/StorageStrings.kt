package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

/**
 * Format markers and shared constants used to recognise storage contents: the two versions the
 * cipher no longer reads, the package-alias and seed-MAC versions, the current version, the keyed
 * version with its protection character, and the two separators that names may not contain.
 */
object StorageStrings {
    val unsupportedVersion = byteArrayOf(
        (((74 + 0) xor 63) - 325).toByte(), (((73 + 1) xor 63) - 325).toByte(),
        (((72 + 2) xor 63) - 325).toByte(), (((70 + 3) xor 63) - 325).toByte()
    ).toString(Charsets.UTF_8)

    val outdatedVersion = byteArrayOf(
        (((59 - 11) xor 0) xor 0).toByte(),
        (((59 - 11) xor 1) xor 1).toByte(),
        (((59 - 11) xor 2) xor 2).toByte(),
        (((61 - 11) xor 3) xor 3).toByte()
    ).toString(Charsets.UTF_8)

    val packageAliasVersion = byteArrayOf(
        (23 - 0 + 25).toByte(), (24 - 1 + 25).toByte(), (25 - 2 + 25).toByte(), (29 - 3 + 25).toByte()
    ).toString(Charsets.UTF_8)

    val seedMacVersion = byteArrayOf(
        (((80 shl 7) or (80 and 0xFF shr 1)).and(0xFF) + 8).toByte(),
        (((80 shl 7) or (80 and 0xFF shr 1)).and(0xFF) + 8).toByte(),
        (((80 shl 7) or (80 and 0xFF shr 1)).and(0xFF) + 8).toByte(),
        (((88 shl 7) or (88 and 0xFF shr 1)).and(0xFF) + 8).toByte()
    ).toString(Charsets.UTF_8)

    val currentVersion = byteArrayOf(
        (((101 xor 0x44) + 157) xor 0x8e).toByte(), (((101 xor 0x44) + 157) xor 0x8e).toByte(),
        (((101 xor 0x44) + 157) xor 0x8e).toByte(), (((90 xor 0x44) + 157) xor 0x8e).toByte()
    ).toString(Charsets.UTF_8)

    val keyedVersion = byteArrayOf(
        (217 - 169 - 0 + 0).toByte(), (217 - 169 - 1 + 1).toByte(),
        (217 - 169 - 2 + 2).toByte(), (223 - 169 - 3 + 3).toByte()
    ).toString(Charsets.UTF_8)

    val entryDelimiter = StringTable.loadTag()

    val fieldSeparator = StringTable.loadSuffix()
}
