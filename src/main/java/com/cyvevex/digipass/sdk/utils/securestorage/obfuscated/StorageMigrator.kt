/*
 * Moves a named storage file from the app's regular files directory into the no-backup directory,
 * but only when its text starts with a recognised format marker. The file is found through
 * context.fileList(), read as text, and checked by its first four characters and, for the keyed
 * format, its fifth. Blank files and files with an unknown marker stay in place, and no error is
 * raised.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import android.content.Context
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import jsdk.ObfuscatedStrings
import java.io.File

object StorageMigrator {

    fun moveToNoBackup(name: String, context: Context) {
        val files = context.fileList()

        for (fileName in files) {

            // fileList() names files in filesDir, so a match means the file still sits in the
            // backed-up location.
            if (fileName == StorageFileUtils.fileNameFor(name)) {
                val file =
                    File("${context.filesDir.absolutePath}/${StorageFileUtils.fileNameFor(name)}")

                if(!file.exists()) throw SecureStorageSDKException(-4304)

                if(File(context.filesDir, StorageFileUtils.fileNameFor(name)).exists()) {

                    val tokensInJson = StorageFileUtils.readFileText(name, context, context.filesDir)

                    if ((tokensInJson.isNotEmpty() && tokensInJson.isNotBlank())) {

                        // For text "abcdefg" the marker is "abcd" and the protection character
                        // read below is "e"; text of exactly four characters gives an empty
                        // protection string, which fails the check.
                        val marker = tokensInJson.take(4)

                        val validMarker = marker.isNotEmpty()
                                && marker.isNotBlank()
                                && mutableListOf(
                            StorageStrings.packageAliasVersion,
                            StorageStrings.seedMacVersion,
                            StorageStrings.currentVersion,
                            StorageStrings.keyedVersion,
                        ).contains(marker)

                        var validProtection = true

                        if(marker == StorageStrings.keyedVersion) {
                            val protection = tokensInJson.drop(4).take(1)

                            validProtection = !(protection.isBlank()
                                    || protection.isEmpty()
                                    || (protection != ObfuscatedStrings.get(9730) && protection != ObfuscatedStrings.get(9731) && protection != ObfuscatedStrings.get(9732)))
                        }

                        if (validMarker && validProtection) {
                            // A failed rename raises -4334 and leaves the file in filesDir.
                            if (!file.renameTo(File("${context.noBackupFilesDir.absolutePath}/${StorageFileUtils.fileNameFor(name)}")))
                                throw SecureStorageSDKException(-4334)

                        }
                    }
                }
            }
        }
    }
}
