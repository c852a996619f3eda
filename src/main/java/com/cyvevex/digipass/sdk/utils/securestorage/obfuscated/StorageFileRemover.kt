/*
 * Deletes a named storage file from the no-backup files directory, after validating the name and
 * checking that an entry for it exists.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import android.content.Context
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import java.io.File

object StorageFileRemover {

    fun deleteFile(name: String, context: Context) {
        try {
            NameValidator.validateFileName(name)

            if (!StorageFileUtils.hasFileEntry(name, context)) {
                throw SecureStorageSDKException(-4304)
            }

            val file = File("${context.noBackupFilesDir.absolutePath}/${StorageFileUtils.fileNameFor(name)}")

            if (!file.delete()) throw SecureStorageSDKException(-4300)

        } catch (e: SecureStorageSDKException) {
            // SDK errors keep their codes; any other exception is wrapped as -4300, the same code
            // a failed delete gives.
            throw e
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
    }
}
