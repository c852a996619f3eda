package com.cyvevex.message.client;

import jsdk.ObfuscatedStrings;

public final class BuildConfig {
	public static final boolean DEBUG = false;
	public static final String LIBRARY_PACKAGE_NAME = null;
	public static final String BUILD_TYPE = null;

	public static final long VERSION_CODE = 0L;
	public static final String VERSION_NAME = null;

	static {
		// Fills in the fields above at class load time
		ObfuscatedStrings.load(BuildConfig.class, 636);
	}
}
