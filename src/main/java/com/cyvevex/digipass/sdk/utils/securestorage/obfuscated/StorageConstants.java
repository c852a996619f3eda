package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated;

public abstract class StorageConstants {

  /**
   * The type of the keystore that holds the storage keys, computed once when the class is first
   * loaded.
   */
  public static final String keyStoreType = StringTable.loadLabel();
}
