/*
 * Keeps named string and byte entries in memory, each encrypted under a random key of this
 * instance, and persists them as one file in the app's no-backup directory. init reads an existing
 * file through SecureStorageCipher, or in its callback form through a biometric or crypto handler,
 * and setStorage fills the two maps. The accessors validate the name and encrypt or decrypt each
 * entry on access. write and writeBiometryProtected serialize all entries, encrypt them under a
 * key derived from the fingerprint and iteration count, and store version, IV, ciphertext and a
 * keyed hash. write, delete, keyName and writeBiometryProtected fail with -4301 until init has set
 * the file name.
 */
package com.cyvevex.digipass.sdk.utils.securestorage

import android.content.Context
import androidx.biometric.BiometricManager
import androidx.fragment.app.FragmentActivity
import com.cyvevex.digipass.sdk.utils.securestorage.biometrics.BiometricWriteProtectionSettings
import com.cyvevex.digipass.sdk.utils.securestorage.biometrics.SecureStorageBiometricWriteCallback
import com.cyvevex.digipass.sdk.utils.securestorage.initialization.SecureStorageInitCallback
import com.cyvevex.digipass.sdk.utils.securestorage.model.IVEncryptedData
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.BiometricCryptoHelper
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.BiometricStatusHelper
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.BiometricStorageHandler
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.BiometricWriteCallback
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.CryptoResponseHandler
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.InitCallbackRelay
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.NameValidator
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.SecureKeyUtils
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.SecureStorageCipher
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageConstants
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageFileRemover
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageFileUtils
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageMaps
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageMigrator
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.StorageStrings
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.decode
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.encode
import com.cyvevex.digipass.sdk.utils.securestorage.obfuscated.wipe
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.KeyStore
import jsdk.ObfuscatedStrings

/**
 * The secure storage: string and byte entries held in memory encrypted under a key of this
 * instance, and written to a file of the app's no-backup storage encrypted under a key derived
 * from the fingerprint (bound to a keystore key where the device has one), or under a biometric
 * key.
 */
open class SecureStorageImpl : SecureStorage {
    private var fileName: String? = null
    /**
     * Each put encrypts under this key, and the file reader is given it too, so both maps hold
     * values encrypted under it.
     */
    private val entryKey: ByteArray = randomBytes(32)
    /**
     * A key sits in at most one of the two maps: putString removes it from bytes, and putBytes
     * removes it from strings.
     */
    private val strings = HashMap<String, IVEncryptedData>()
    private val bytes = HashMap<String, IVEncryptedData>()
    /**
     * This is true when the keystore holds the storage's alias. It is set at init and at each key
     * derivation, and it stays false if no keystore loads.
     */
    private var hardwareProtected = false

    /**
     * Opens the storage of this name, reading its file when there is one.
     */
    @Throws(SecureStorageSDKException::class)
    fun init(fileName: String, fingerprint: String?, iterationNumber: Int, context: Context) {
        // open runs first so that the name is validated and set before the stored file is looked
        // up.
        open(fileName, context)
        if (StorageFileUtils.hasStoredFile(fileName, context)) {
            hardwareProtected = keyStore()?.containsAlias(SecureStorageCipher.hashName(fileName)) ?: false
            val (unverified, maps) = SecureStorageCipher.readEntry(fingerprint, iterationNumber, fileName, context, entryKey)
            // A file that fails verification throws -4325 and leaves the maps as they were. A null
            // map result also leaves them unchanged.
            if (unverified) {
                throw SecureStorageSDKException(-4325)
            }
            maps?.let { setStorage(it) }
        }
    }

    /**
     * Opens the storage of this name and answers through the callback; a biometry-protected file
     * is read after the prompt, in the callback's activity.
     */
    fun init(
        fileName: String,
        fingerprint: String?,
        iterationNumber: Int,
        context: Context,
        callback: SecureStorageInitCallback,
    ) {
        // Every SecureStorageSDKException raised while opening, reading or deriving goes to the
        // relay's onInitFailed instead of being thrown. Other exception types are not caught here.
        val relay = InitCallbackRelay(callback, this)
        try {
            open(fileName, context)
            if (!StorageFileUtils.hasStoredFile(fileName, context)) {
                // With no file yet, the relay is told the storage is ready and empty.
                relay.onHandleReady(null)
                return
            }
            val container = StorageFileUtils.readStoredData(fileName, context)
            // The first four characters are the version, which chooses the alias in deriveKey and
            // the handler below.
            val version = container.substring(0, 4)
            val derivedKey = deriveKey(fingerprint, iterationNumber, context, version)
            // A keyed-version file needs the biometric prompt, so its handler runs in the
            // callback's activity. Any other version is handled as plain crypto, and both handlers
            // answer through the relay.
            val handler = if (version == StorageStrings.keyedVersion) {
                BiometricStorageHandler(callback.fragmentActivity).also { it.initCallback = relay }
            } else {
                CryptoResponseHandler(version, context).also { it.initCallback = relay }
            }
            handler.onRecordReceived(iterationNumber, container, fileName, fingerprint ?: "", false, entryKey, derivedKey)
        } catch (e: SecureStorageSDKException) {
            relay.onInitFailed(e)
        }
    }

    fun setStorage(maps: StorageMaps) {
        // Both maps are replaced wholesale, so entries added before a read are dropped.
        strings.clear()
        strings.putAll(maps.tokenMap)
        bytes.clear()
        bytes.putAll(maps.attributeMap)
    }

    /**
     * Writes the entries encrypted under a key that the biometric prompt unlocked.
     */
    @Throws(SecureStorageSDKException::class)
    fun cipherAndWriteData(
        bufferString: ByteArray,
        fragmentActivity: FragmentActivity,
        requireUserAuth: Boolean,
        useDeviceCredentialAllowed: Boolean,
    ) {
        // The protection text written after the keyed version depends on the flags: no user
        // authentication, device credential allowed, or biometry only.
        val protection = when {
            !requireUserAuth -> ObfuscatedStrings.get(9558)
            useDeviceCredentialAllowed -> ObfuscatedStrings.get(9559)
            else -> ObfuscatedStrings.get(9732)
        }
        writeContainer(StorageStrings.keyedVersion + protection, bufferString, fragmentActivity)
    }

    override val keyName: String
        @Throws(SecureStorageSDKException::class)
        get() = SecureStorageCipher.hashName(name())

    override val all: Map<String, Any>
        @Throws(SecureStorageSDKException::class)
        get() = strings.mapValues { decryptString(it.value) } + bytes.mapValues { SecureStorageCipher.decryptValue(it.value, entryKey) }

    override val stringsMap: Map<String, IVEncryptedData>
        get() = strings

    override val bytesMap: Map<String, IVEncryptedData>
        get() = bytes

    override val isSecureHardwareProtected: Boolean
        get() = hardwareProtected

    @Throws(SecureStorageSDKException::class)
    override fun getString(key: String): String? {
        // An invalid name throws, while a valid but absent key returns null.
        NameValidator.validateName(key)
        return strings[key]?.let { decryptString(it) }
    }

    @Throws(SecureStorageSDKException::class)
    override fun getBytes(key: String): ByteArray? {
        NameValidator.validateName(key)
        return bytes[key]?.let { SecureStorageCipher.decryptValue(it, entryKey) }
    }

    @Throws(SecureStorageSDKException::class)
    override fun putString(key: String, value: String) {
        NameValidator.validateName(key)
        // Only string values get this check: serialize writes them raw between separators, whereas
        // byte values are encoded first.
        NameValidator.rejectReservedSubstrings(value)
        strings[key] = SecureStorageCipher.encryptEntry(value.toByteArray(Charsets.UTF_8), entryKey)
        bytes.remove(key)
    }

    @Throws(SecureStorageSDKException::class)
    override fun putBytes(key: String, value: ByteArray) {
        NameValidator.validateName(key)
        bytes[key] = SecureStorageCipher.encryptEntry(value, entryKey)
        strings.remove(key)
    }

    @Throws(SecureStorageSDKException::class)
    override fun remove(key: String) {
        NameValidator.validateName(key)
        strings.remove(key)
        bytes.remove(key)
    }

    @Throws(SecureStorageSDKException::class)
    override fun contains(key: String): Boolean {
        NameValidator.validateName(key)
        return strings.containsKey(key) || bytes.containsKey(key)
    }

    /**
     * This clears memory only, and the file keeps its contents until the next write. delete
     * removes the file itself.
     */
    override fun clear() {
        strings.clear()
        bytes.clear()
    }

    /**
     * Because a key lives in at most one map, this sum counts distinct keys.
     */
    override fun size(): Int = strings.size + bytes.size

    /**
     * Writes the entries under the key derived from the fingerprint; where the device has a
     * keystore, the key is bound to a keystore key of this storage, made on the first write.
     */
    @Throws(SecureStorageSDKException::class)
    override fun write(fingerprint: String, iterationNumber: Int, context: Context) {
        val hashedName = SecureStorageCipher.hashName(name())
        keyStore()?.let {
            // The keystore key is created before deriveKey, so on the very first write deriveKey
            // already finds the alias and sets hardwareProtected.
            if (!it.containsAlias(hashedName)) {
                SecureKeyUtils.generateSoftwareKey(hashedName)
            }
        }
        // A null version makes deriveKey use the hashed storage name as alias.
        val key = deriveKey(fingerprint, iterationNumber, context, null)
        try {
            writeContainer(StorageStrings.currentVersion, key, context)
        } finally {
            // The key is wiped even when writing fails.
            wipe(key)
        }
    }

    @Throws(SecureStorageSDKException::class)
    override fun delete(context: Context) {
        StorageFileRemover.deleteFile(name(), context)
    }

    @Throws(SecureStorageSDKException::class)
    override fun writeBiometryProtected(
        fingerprint: String,
        iterationNumber: Int,
        biometricWriteProtectionSettings: BiometricWriteProtectionSettings,
        biometricWriteCallback: SecureStorageBiometricWriteCallback,
    ) {
        val activity = biometricWriteProtectionSettings.fragmentActivity
        val status = BiometricStatusHelper.getAuthenticationStatus(activity)
        // Any status other than BIOMETRIC_SUCCESS goes to throwForBiometricError before a key is
        // derived.
        if (status != BiometricManager.BIOMETRIC_SUCCESS) {
            BiometricStatusHelper.throwForBiometricError(activity, status)
        }
        // The derived key goes, together with this instance, to BiometricWriteCallback, which
        // writes once the prompt signs.
        val key = deriveKey(fingerprint, iterationNumber, activity, null)
        BiometricCryptoHelper.signWithBiometricSettings(
            name(),
            key,
            biometricWriteProtectionSettings,
            BiometricWriteCallback(this, biometricWriteProtectionSettings, key, biometricWriteCallback),
        )
    }

    private fun open(fileName: String, context: Context) {
        NameValidator.validateFileName(fileName)
        StorageMigrator.moveToNoBackup(fileName, context)
        this.fileName = fileName
    }

    private fun name(): String = fileName ?: throw SecureStorageSDKException(-4301)

    private fun decryptString(data: IVEncryptedData) = String(SecureStorageCipher.decryptValue(data, entryKey), Charsets.UTF_8)

    /**
     * The file key, as the cipher reads it: derived from the fingerprint, and bound to the
     * storage's keystore key (the app's, for the package-alias version) when the keystore has it.
     */
    private fun deriveKey(fingerprint: String?, iterationNumber: Int, context: Context, version: String?): ByteArray {
        val hashedName = SecureStorageCipher.hashName(name())
        // Only the package-alias version looks up the app's package name. Every other version,
        // including null, looks up the hashed storage name.
        val alias = if (version == StorageStrings.packageAliasVersion) context.packageName else hashedName
        hardwareProtected = keyStore()?.containsAlias(alias) ?: false
        val seed = SecureKeyUtils.getSeedBytes()
        val derivedKey = ByteArray(32)
        try {
            SecureKeyUtils.deriveAndVerifyKey(iterationNumber, fingerprint, hashedName, context.packageName, hardwareProtected, seed, derivedKey)
        } finally {
            // The seed is wiped even if derivation or verification throws, and derivedKey is
            // filled in place by deriveAndVerifyKey.
            wipe(seed)
        }
        return derivedKey
    }

    /**
     * The file: version, IV, the entries encrypted under the key, and the keyed hash of all that.
     */
    private fun writeContainer(version: String, key: ByteArray, context: Context) {
        val plain = serialize()
        val iv = randomBytes(16)
        val encrypted = UtilitiesSDK.encrypt(3, 3, key, iv, plain)
        // The plaintext is wiped right after encryption, before the return code is checked, so it
        // is cleared on failure too.
        wipe(plain)
        if (encrypted.returnCode != 0) {
            SecureStorageSDKException.throwStorageError(encrypted.returnCode)
        }
        val payload = version + iv.encode() + encrypted.outputData.encode()
        // The keyed hash is computed under the same key over the decoded payload and appended as
        // the last field.
        val container = payload + SecureKeyUtils.computeKeyedHash(payload.decode(), key)
        try {
            // writeText replaces the whole file, and any I/O failure becomes -4300 with the cause
            // attached.
            File(context.noBackupFilesDir, StorageFileUtils.fileNameFor(name())).writeText(container)
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4300, e)
        }
    }

    /**
     * The entries as the cipher parses them: id, value and type joined by the field separator,
     * entries joined by the entry delimiter; a string's type is the one the cipher reads as text,
     * and a byte value is written as hex with no type.
     */
    private fun serialize(): ByteArray {
        val out = ByteArrayOutputStream()
        val separator = StorageStrings.fieldSeparator.toByteArray()
        // Strings come before bytes. A byte entry's type field is empty, so its record ends with
        // the separator.
        val entries = strings.map { Triple(it.key, SecureStorageCipher.decryptValue(it.value, entryKey), ObfuscatedStrings.get(9774)) } +
                bytes.map { Triple(it.key, SecureStorageCipher.decryptValue(it.value, entryKey).encode().toByteArray(), "") }
        // For entries a and b the output is a, separator, value, separator, type, then the
        // delimiter, then the same for b. Each decrypted value is wiped once it has been written.
        entries.forEachIndexed { index, (key, value, type) ->
            if (index > 0) {
                out.write(StorageStrings.entryDelimiter.toByteArray())
            }
            out.write(key.toByteArray())
            out.write(separator)
            out.write(value)
            out.write(separator)
            out.write(type.toByteArray())
            wipe(value)
        }
        return out.toByteArray()
    }

    /**
     * A keystore that cannot be obtained or loaded yields null, which means no key generation and
     * hardwareProtected false.
     */
    private fun keyStore(): KeyStore? = try {
        KeyStore.getInstance(StorageConstants.keyStoreType).apply { load(null) }
    } catch (e: Exception) {
        null
    }

    private companion object {
        fun randomBytes(size: Int): ByteArray = UtilitiesSDK.generateRandomByteArray(size).outputData
    }
}
