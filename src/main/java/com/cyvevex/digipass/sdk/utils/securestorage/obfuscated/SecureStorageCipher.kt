/*
 * Reads and writes the encrypted contents of a storage container. readEntry, or parseContainer
 * with a caller-supplied key, first checks the version tag at the start of the container text. It
 * then verifies the 64-character MAC at the end against the decoded bytes before it, decrypts the
 * body, and passes the plaintext to parseEntries. parseEntries splits the plaintext into
 * id/value/type blocks and re-encrypts each value with encryptEntry under a second key and a fresh
 * IV. Values therefore stay encrypted in the returned StorageMaps until decryptValue is called
 * with that same key.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated

import android.content.Context
import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException
import com.cyvevex.digipass.sdk.utils.securestorage.model.IVEncryptedData
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse
import java.security.KeyStore
import jsdk.ObfuscatedStrings

internal object SecureStorageCipher {

    fun encryptEntry(data: ByteArray, key: ByteArray): IVEncryptedData {
        // A fresh 16-byte IV on every call means encrypting the same value twice gives different
        // ciphertext. The IV is returned with the ciphertext because decryptValue needs it.
        val resIV = UtilitiesSDK.generateRandomByteArray(16)
        return if (resIV.returnCode == 0) {
            val iv = resIV.outputData
            // The numeric arguments 3 and 4 must match those passed in decryptValue, or the value
            // cannot be read back.
            val resEncrypt = UtilitiesSDK.encrypt(
                3,
                4,
                key,
                iv,
                data
            )
            if (resEncrypt.returnCode == 0) {
                val encryptedData = resEncrypt.outputData
                IVEncryptedData(iv, encryptedData)
            } else {
                SecureStorageSDKException.throwStorageError(resEncrypt.returnCode)
            }
        } else {
            SecureStorageSDKException.throwStorageError(resIV.returnCode)
        }
    }

    /**
     * Reverses encryptEntry using the stored IV and the same key. A null entry fails with -4312
     * before any crypto call. A successful call with null output yields an empty array, not null.
     */
    fun decryptValue(data: IVEncryptedData?, key: ByteArray): ByteArray {
        val decoded: ByteArray

        if (data == null) {
            throw SecureStorageSDKException(-4312)
        }

        val resDecrypt = UtilitiesSDK.decrypt(
            3,
            4,
            key,
            data.iv,
            data.data
        )
        if (resDecrypt.returnCode == 0) {
            val outputData = resDecrypt.outputData
            decoded = if (outputData != null) {
                outputData
            } else {
                ByteArray(0)
            }
        } else {
            // This branch leaves decoded unassigned. The compiler accepts that only because
            // throwStorageError returns Nothing, so every non-zero code ends in an exception.
            SecureStorageSDKException.throwStorageError(resDecrypt.returnCode)
        }
        return decoded
    }

    /**
     * Takes the key from the caller instead of deriving it as readEntry does. The container must
     * be at least 64 characters long, or the substrings throw StringIndexOutOfBoundsException
     * before any check runs.
     */
    fun parseContainer(container: String, key: ByteArray, entryKey: ByteArray): StorageMaps? {
        val storageVersion = container.substring(0, 4)
        // Rejected tags fail with -4318 before the MAC is computed, so their contents are never
        // decoded.
        if (storageVersion == StorageStrings.unsupportedVersion || storageVersion == StorageStrings.outdatedVersion) {
            throw SecureStorageSDKException(-4318)
        }

        // The MAC covers everything except the trailing 64-character MAC, including the version
        // tag, so changing the tag fails verification.
        val endingSize = container.substring(0, container.length - 64)
        val endingSizeBytes = endingSize.decode()

        val hmac: String
        // These versions are authenticated with an HMAC keyed by the built-in seed
        if (storageVersion == StorageStrings.packageAliasVersion || storageVersion == StorageStrings.seedMacVersion) {
            // The MAC key is 64 bytes built from four seed parts at offsets 0, 16, 32 and 48. A
            // part shorter than 16 bytes leaves zeros in its slot.
            val kdfSeed = ByteArray(64)
            System.arraycopy(SecureKeyUtils.seedPart1, 0, kdfSeed, 0, SecureKeyUtils.seedPart1.size)
            System.arraycopy(SecureKeyUtils.seedPart2, 0, kdfSeed, 16, SecureKeyUtils.seedPart2.size)
            System.arraycopy(SecureKeyUtils.seedPart3, 0, kdfSeed, 32, SecureKeyUtils.seedPart3.size)
            System.arraycopy(SecureKeyUtils.seedPart4, 0, kdfSeed, 48, SecureKeyUtils.seedPart4.size)
            try {
                val resMac = UtilitiesSDK.hmac(
                    3,
                    endingSizeBytes, kdfSeed
                )
                hmac =
                    if (resMac.returnCode == 0) resMac.outputData.encode() else SecureStorageSDKException.throwStorageError(
                        resMac.returnCode
                    )
            } finally {
                // Wiped in finally so the assembled key is cleared even when hmac fails and
                // throws.
                wipe(kdfSeed)
            }
        } else {
            // Other versions key the MAC with the same key used for decryption, so a wrong key
            // fails here with -4316 rather than during decryption.
            hmac = SecureKeyUtils.computeKeyedHash(endingSizeBytes, key)
        }

        val digest =
            container.substring(container.length - 64, container.length)
        if (hmac != digest) {
            throw SecureStorageSDKException(-4316)
        }

        val resDecipher: UtilitiesSDKCryptoResponse
        // The keyed layout has one more header character than the layout decryptHeader reads, so
        // its 32-character IV starts at offset 5 instead of 4.
        if (storageVersion == StorageStrings.keyedVersion) {
            val iv = container.substring(5, 5 + 32).decode()
            val sealed =
                container.substring(5 + 32, container.length - 64)
                    .decode()
            resDecipher = UtilitiesSDK.decrypt(
                3,
                3,
                key, iv, sealed
            )
        } else {
            resDecipher = decryptHeader(container, key)
        }
        if (resDecipher.returnCode == 0) {
            // entryKey is used only to re-encrypt the parsed values, never to open the container.
            return parseEntries(resDecipher.outputData, entryKey)
        } else SecureStorageSDKException.throwStorageError(resDecipher.returnCode)
    }

    /**
     * Works like parseContainer, but reads the container from the named file and derives the key
     * into a 32-byte buffer. The Boolean returned by deriveAndVerifyKey comes back as the first
     * element of the pair.
     */
    fun readEntry(
        owner: String?,
        level: Int,
        name: String,
        ctx: Context,
        entryKey: ByteArray
    ): Pair<Boolean, StorageMaps?> {
        val container = StorageFileUtils.readStoredData(name, ctx)
        val storageVersion = container.substring(0, 4)
        if (storageVersion == StorageStrings.unsupportedVersion || storageVersion == StorageStrings.outdatedVersion) {
            throw SecureStorageSDKException(-4318)
        }
        val payload = container.substring(0, container.length - 64)
        val payloadBytes = payload.decode()
        // Only packageAliasVersion uses the app's package name as the keystore alias. Every other
        // version uses the hashed storage name.
        val useLegacy = storageVersion == StorageStrings.packageAliasVersion
        val hashedName = hashName(name)
        val keystoreAlias =
            if (useLegacy) ctx.packageName else hashedName


        var hasLegacy = false
        // Any keystore failure is caught and ignored, leaving hasLegacy false, which selects the
        // derivation without the keystore entry.
        try {
            val ks = KeyStore.getInstance(StorageConstants.keyStoreType)
            ks.load(null)
            hasLegacy = ks.containsAlias(keystoreAlias)
        } catch (e: Exception) {
        }

        val seed = SecureKeyUtils.getSeedBytes()
        val derived = ByteArray(32)
        // derived is an output parameter filled by deriveAndVerifyKey. It is the decryption key,
        // and also the MAC key for versions not keyed by the seed.
        var resolvedWorkspace = SecureKeyUtils.deriveAndVerifyKey(
            level, owner, hashName(name),
            ctx.packageName, hasLegacy, seed, derived
        )
        val computedHash: String
        // These versions are authenticated with an HMAC keyed by the built-in seed
        if (storageVersion == StorageStrings.packageAliasVersion || storageVersion == StorageStrings.seedMacVersion) {
            val kdfSeed = ByteArray(64)
            System.arraycopy(SecureKeyUtils.seedPart1, 0, kdfSeed, 0, SecureKeyUtils.seedPart1.size)
            System.arraycopy(SecureKeyUtils.seedPart2, 0, kdfSeed, 16, SecureKeyUtils.seedPart2.size)
            System.arraycopy(SecureKeyUtils.seedPart3, 0, kdfSeed, 32, SecureKeyUtils.seedPart3.size)
            System.arraycopy(SecureKeyUtils.seedPart4, 0, kdfSeed, 48, SecureKeyUtils.seedPart4.size)
            try {
                val resMac = UtilitiesSDK.hmac(
                    3,
                    payloadBytes, kdfSeed
                )
                computedHash = if (resMac.returnCode == 0) resMac.outputData.encode()
                else SecureStorageSDKException.throwStorageError(resMac.returnCode)
            } finally {
                wipe(kdfSeed)
            }
        } else {
            computedHash = SecureKeyUtils.computeKeyedHash(payloadBytes, derived)
        }

        // The seed is no longer needed once derived is filled, so it is cleared before the
        // comparison and decryption.
        wipe(seed)

        val digest =
            container.substring(container.length - 64, container.length)
        if (computedHash != digest) {
            throw SecureStorageSDKException(-4316)
        }

        val resDecipher: UtilitiesSDKCryptoResponse
        if (storageVersion == StorageStrings.keyedVersion) {
            val iv = container.substring(5, 5 + 32).decode()
            val sealed =
                container.substring(5 + 32, container.length - 64)
                    .decode()
            resDecipher = UtilitiesSDK.decrypt(
                3,
                3,
                derived, iv, sealed
            )
        } else {
            resDecipher = decryptHeader(container, derived)
        }
        return if (resDecipher.returnCode == 0) {
            val maps: StorageMaps? = try {
                parseEntries(resDecipher.outputData, entryKey)
            } catch (e: SecureStorageSDKException) {
                // Only a -4305 parse failure on a packageAliasVersion container is retried. Any
                // other error, or any other version, is rethrown unchanged.
                if (e.errorCode != -4305
                    || !useLegacy
                ) {
                    throw e
                }

                // Retry with a key derived without the keystore entry
                val legacySeed = SecureKeyUtils.getSeedBytes()
                val legacyDerived = ByteArray(32)
                // Passing false instead of hasLegacy derives a second key, for containers written
                // without the keystore entry. The MAC need not be rechecked, because for this
                // version it is keyed by the seed, not by the derived key. resolvedWorkspace is
                // overwritten so the returned flag matches the key actually used.
                resolvedWorkspace = SecureKeyUtils.deriveAndVerifyKey(
                    level, owner, hashName(name),
                    ctx.packageName, false, legacySeed, legacyDerived
                )
                wipe(legacySeed)

                val resFallback = decryptHeader(container, legacyDerived)

                if (resFallback.returnCode == 0) {
                    parseEntries(resFallback.outputData, entryKey)
                } else {
                    SecureStorageSDKException.throwStorageError(resFallback.returnCode)
                }
            }
            Pair(resolvedWorkspace, maps)
        } else {
            SecureStorageSDKException.throwStorageError(resDecipher.returnCode)
        }
    }

    /**
     * Reads the layout of a 4-character tag, a 32-character hex IV (16 bytes), the hex ciphertext,
     * and the 64-character MAC. The MAC is excluded from the ciphertext.
     */
    fun decryptHeader(
        container: String,
        derivedKey: ByteArray
    ): UtilitiesSDKCryptoResponse {
        val iv = container.substring(4, 4 + 32).decode()
        val sealed = container.substring(4 + 32, container.length - 64)
            .decode()
        return UtilitiesSDK.decrypt(
            3,
            3,
            derivedKey, iv, sealed
        )
    }

    /**
     * The plaintext is encoded and split on the encoded entry delimiter, where it starts on a byte
     * boundary. Each block must hold exactly three fields: id, value and type. Every failure,
     * including a malformed block, becomes -4305. data is wiped on all paths.
     */
    fun parseEntries(data: ByteArray, auxKey: ByteArray): StorageMaps? {
        try {
            val tokens = HashMap<String, IVEncryptedData>()
            val records = HashMap<String, IVEncryptedData>()
            val serializedData = (data.encode())
            val delim = StorageStrings.entryDelimiter.toByteArray().encode()
            val blocks = serializedData.splitHex(delim).toTypedArray()

            // An empty plaintext encodes to an empty string, which splits into one empty block.
            // That case means no entries and returns null instead of failing the three-field
            // check.
            return if (blocks.size == 1 && blocks[0].isEmpty()) {
                null
            } else {
                val sep = StorageStrings.fieldSeparator.toByteArray().encode()
                for (b in blocks) {
                    val parts = b.splitHex(sep).toTypedArray()
                    if (parts.size != 3) {
                        throw SecureStorageSDKException(-4305)
                    }

                    val idBytes = parts[0].decode()
                    val valBytes = parts[1].decode()
                    val typeBytes = parts[2].decode()
                    val suffix = String(typeBytes)
                    // A block whose type equals this fixed string keeps its value bytes as given
                    // and goes into tokens. Any other block's value bytes hold hex text, which is
                    // decoded to raw bytes first and then stored in records.
                    val isA = ObfuscatedStrings.get(9774) == suffix

                    if (isA) {
                        // Each value is re-encrypted under auxKey with its own IV, so reading it
                        // later needs decryptValue with that key. A duplicate id replaces the
                        // earlier entry in its map.
                        tokens[String(idBytes)] = encryptEntry(valBytes, auxKey)
                    } else {
                        val dehexed = String(valBytes).decode()
                        records[String(idBytes)] = encryptEntry(dehexed, auxKey)
                    }

                    // The plain id and value copies are cleared once the encrypted entry is
                    // stored.
                    wipe(idBytes)
                    wipe(valBytes)
                }

                StorageMaps(tokens, records)
            }
        } catch (e: Exception) {
            throw SecureStorageSDKException(-4305)
        } finally {
            wipe(data)
        }
    }

    /** Splits hex text where the hex delimiter starts on a byte boundary, so never inside a byte. */
    private fun String.splitHex(delim: String): List<String> {
        // For "a1b2a1" with delimiter "b2", the match at 2 is even and yields "a1", then the
        // remainder "a1". For "ab2c" the match at 1 is odd and is skipped, so the text stays
        // whole.
        val parts = ArrayList<String>()
        var start = 0
        var at = indexOf(delim)
        while (at >= 0) {
            if (at % 2 == 0) {
                parts.add(substring(start, at))
                start = at + delim.length
            }
            // After an odd match, maxOf moves the search one character forward. After an accepted
            // match, it resumes past the whole delimiter.
            at = indexOf(delim, maxOf(start, at + 1))
        }
        parts.add(substring(start))
        return parts
    }

    /**
     * Hashes the name with a fixed suffix appended and hex-encodes the result. readEntry uses this
     * both as the keystore alias and as an input to key derivation.
     */
    fun hashName(name: String): String {
        val res = UtilitiesSDK.hash(
            3,
            (name + ObfuscatedStrings.get(9780)).toByteArray()
        )
        return if (res.returnCode == 0) res.outputData.encode() else SecureStorageSDKException.throwStorageError(res.returnCode)
    }

} // object SecureStorageCipher
