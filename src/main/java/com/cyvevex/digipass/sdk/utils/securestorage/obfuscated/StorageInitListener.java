/*
 * Listener told when storage initialization completes, when a StorageMaps handle is ready, or when
 * initialization fails.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated;

import com.cyvevex.digipass.sdk.utils.securestorage.SecureStorageSDKException;

public interface StorageInitListener {
  void onInitialized();

  void onHandleReady(StorageMaps storageMaps);

  void onInitFailed(SecureStorageSDKException exception);
}
