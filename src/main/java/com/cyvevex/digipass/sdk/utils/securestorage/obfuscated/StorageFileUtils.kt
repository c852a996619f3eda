/*
 * Locates and reads storage container files in the app's no-backup files directory. Each file is
 * named by a fixed four-character prefix followed by the storage name. The existence checks and
 * readFileText all build this same prefixed name, so a file the checks find is the one
 * readStoredData opens.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import android.content.Context
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream

internal object StorageFileUtils {

    /**
     * Built from four fixed byte values, one character each.
     */
    private val filePrefix = ByteArray(4).let {
        for ((i, v) in intArrayOf(
            86,
            68,
            83,
            95
        ).withIndex()) it[i] = v.toByte(); String(it)
    }


    fun readStoredData(name: String?, ctx: Context): String {
        return readFileText(name, ctx, ctx.noBackupFilesDir)
    }

    /**
     * Reports true only if the file is at least as long as the packageAliasVersion tag, so an
     * empty or truncated file reports false. hasFileEntry, by contrast, matches the name alone.
     */
    fun hasStoredFile(name: String?, ctx: Context): Boolean {
        val fileList = ctx.noBackupFilesDir.listFiles()
        if (!(fileList == null || fileList.isEmpty())) {
            for (file in fileList) {
                if (file.exists() && file.name == fileNameFor(name) && file.length() >= StorageStrings.packageAliasVersion.length) {
                    return true
                }
            }
        }
        return false
    }

    fun hasFileEntry(name: String?, ctx: Context): Boolean {
        val entries = ctx.noBackupFilesDir.list()
        if (!(entries == null || entries.isEmpty())) {
            for (entry in entries) {
                if (entry == fileNameFor(name)) {
                    return true
                }
            }
        }
        return false
    }

    fun fileNameFor(name: String?) = filePrefix + name

    /**
     * Reads the whole file in 1024-byte chunks and converts it with the platform default charset.
     * A missing or unreadable file becomes -4305 with the cause attached. A null name is appended
     * as the text "null", not rejected.
     */
    fun readFileText(name: String?, ctx: Context, dir: File?): String {
        val stream = ByteArrayOutputStream()
        val buf = ByteArray(1024)
        val file = File(dir, filePrefix + name)
        try {
            FileInputStream(file).use { fis ->
                while (true) {
                    val len = fis.read(buf)
                    if (len == -1) {
                        break
                    }

                    stream.write(buf, 0, len)
                }
            }
            return String(stream.toByteArray())
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4305, e)
        }
    }
} // object StorageFileUtils
