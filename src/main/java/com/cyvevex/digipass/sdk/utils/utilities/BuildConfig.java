package com.cyvevex.digipass.sdk.utils.utilities;

import jsdk.ObfuscatedStrings;

public final class BuildConfig {
  public static final String BUILD_TYPE = null;
  public static final boolean DEBUG = false;
  public static final String FLAVOR = null;
  public static final String LIBRARY_PACKAGE_NAME = null;

  static {
    ObfuscatedStrings.load(BuildConfig.class, 713);
  }
}
