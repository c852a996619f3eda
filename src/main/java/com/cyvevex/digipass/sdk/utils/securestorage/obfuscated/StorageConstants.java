package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated;

public abstract class StorageConstants {

  /**
   * Computed once, when the class is first loaded.
   */
  public static final String defaultValue = StringTable.loadLabel();
}
