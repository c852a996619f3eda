/*
 * Callback for a storage operation: onData gets the resulting bytes and may throw, and onError
 * gets the failure.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated;

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

public interface StorageCallback {
  void onData(byte[] bytes) throws SecureStorageSDKException;

  void onError(SecureStorageSDKException exception);
}
