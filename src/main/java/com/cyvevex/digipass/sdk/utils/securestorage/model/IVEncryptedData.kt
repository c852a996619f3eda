package com.cyvevex.digipass.sdk.utils.securestorage.model

/**
 * Class to hold encrypted data (bytes) that require an initialization vector in order to be decrypted.
 *
 * @param: iv The initialization vector used to encrypt the data
 * @param: data The encrypted data (bytes)
 */
class IVEncryptedData(val iv: ByteArray, val data: ByteArray)
