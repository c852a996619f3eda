package com.cyvevex.digipass.sdk.utils.devicebinding.obfuscated;

import android.os.Build;

/**
 * Helper class used to get the current OS SDK level (version).
 */
final public class SdkLevelHelper
{
    /** The instance of this class. */
    public static final SdkLevelHelper instance = new SdkLevelHelper();

    /**
     * Private constructor to ensure the usage of the single-ton instance of the class.
     */
    private SdkLevelHelper() {
    }

    /** @return the SDK level (version) of the current OS. */
    public int getSdkVersion() { return Build.VERSION.SDK_INT; }
}
