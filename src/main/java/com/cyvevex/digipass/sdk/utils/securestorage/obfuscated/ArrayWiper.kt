package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import com.cyvevex.digipass.sdk.obfuscated.ByteUtils

/**
 * Clears secrets from memory, and writes bytes as the hex text that the storage file holds.
 */
object ArrayWiper {
    fun wipe(bytes: ByteArray?) = ByteUtils.wipe(bytes)

    fun toHex(bytes: ByteArray?): String = ByteUtils.toHex(bytes)
}

internal fun ByteArray.encode(): String = ArrayWiper.toHex(this)

internal fun String.decode(): ByteArray = ByteUtils.fromHex(this)

internal fun wipe(bytes: ByteArray?) = ArrayWiper.wipe(bytes)
