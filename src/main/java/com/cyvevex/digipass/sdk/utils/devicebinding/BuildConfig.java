package com.cyvevex.digipass.sdk.utils.devicebinding;

import jsdk.ObfuscatedStrings;

public final class BuildConfig {
  public static final String BUILD_TYPE = null;
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = null;
  public static final String VERSION = "1.0.0";

  static {
    ObfuscatedStrings.load(BuildConfig.class, 714);
  }
}
