/*
 * Holds the look of the dialog used by the deprecated fingerprint verification: text colours,
 * background, description, failure and button texts, the fallback flag and an optional icon. A
 * Builder starts with opaque black text on white, red failure text and default strings rebuilt
 * from int tables. Each setter checks its argument and throws BiometricSensorSDKException with
 * DIALOG_PARAM_INVALID on a bad value. create() snapshots the Builder, and the resulting object
 * only offers getters that read from that snapshot.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.TextUtils;

import jsdk.ObfuscatedStrings;

/**
 * BiometricSensorSDKDialogParams is used to dynamically display a UI in the fingerprint dialog
 * verifyUserFingerprint(...).
 * This object provides a builder to override the default dialog text, color, icon, ...
 *
 * @deprecated use {@link BiometricSensorSDKParams} instead.
 */
@Deprecated
public class BiometricSensorSDKDialogParams {

    /**
     * A copy of the builder taken at create(), so setters called later leave this object as it was.
     */
    private final Builder builder;

    /**
     * Keeps the Builder itself instead of copying its fields; each getter below reads the matching
     * Builder field.
     */
    private BiometricSensorSDKDialogParams(Builder builder) {
        this.builder = builder;
    }

    /**
     * Turns each of the 22 table entries into one char with the same subtract, xor and mask steps;
     * the loop bound must equal the table length, or text is cut short or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    private static String decodeDefaultAuthenticationFailedText() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {222, 82, 85, 73, 66, 75, 85, 70, 68, 62, 85, 70, 80, 75, 1, 67, 62, 70, 77, 66, 69, 11};
        for (int i = 0; i < 22; i++) {
            builder.append((char) ((codes[i] - 154 ^ 0xa2) - 165 & 0xff));
        }
        return builder.toString();
    }

    /**
     * Same per-entry scheme over 6 entries; the final & 0xff keeps every char in the 0 to 255
     * range.
     */
    private static String decodeDefaultCancelButtonText() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {152, 118, 125, 120, 114, 123};
        for (int i = 0; i < 6; i++) {
            builder.append((char) (((codes[i] ^ 0xf1) + 46 ^ 0xd4) & 0xff));
        }
        return builder.toString();
    }

    /**
     * Here each char also depends on its position, since i is subtracted after the entry is
     * adjusted, so inserting or reordering entries changes every later char.
     */
    private static String decodeDefaultDescriptionText() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {206, 235, 229, 226, 245, 232, 176, 165, 251, 250, 237, 169, 3, 250, 1, 255, 174, 245, 249, 255, 249,
                248, 6, 5, 8, 0, 6, 13, 186, 14, 255, 254, 12, 13, 5, 19, 194, 23, 19, 197, 7, 28, 28, 17, 15, 25, 32,
                22, 17, 16, 36, 22, 224};
        for (int i = 0; i < 53; i++) {
            int i1 = codes[i] - 226;
            builder.append((char) (((i1 & 0xff | i1 << 8) & 0xff) - i + 100 & 0xff));
        }
        return builder.toString();
    }

    /**
     * Also position-dependent: each entry is xored and then reduced by its index before masking.
     */
    private static String decodeDefaultFallbackButtonText() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {194, 230, 234, 235, 226, 226, 237, 246};
        for (int i = 0; i < 8; i++) {
            builder.append((char) ((codes[i] ^ 0x84) - i & 0xff));
        }
        return builder.toString();
    }

    public int getBackgroundColor() {
        return builder.backgroundColor;
    }

    public String getCancelButtonText() {
        return builder.cancelButtonText;
    }

    public String getDefaultAuthenticationFailedText() {
        return builder.defaultAuthenticationFailedText;
    }

    public String getDescriptionText() {
        return builder.descriptionText;
    }

    public int getFailTextColor() {
        return builder.failTextColor;
    }

    public String getFallbackMechanismButtonText() {
        return builder.fallbackMechanismButtonText;
    }

    public String getIconName() {
        return builder.iconName;
    }

    public int getTextColor() {
        return builder.textColor;
    }

    public boolean isFallbackMechanismUsed() {
        return builder.fallbackMechanismUsed;
    }

    /**
     * @return whether an icon is set to be used in the dialog.
     */
    public boolean isIconUsed() {
        return builder.iconUsed;
    }

    /**
     * @deprecated Used by {@link BiometricSensorSDK#verifyUserFingerprint(BiometricSensorSDKListener, Activity, BiometricSensorSDKDialogParams)}.
     */
    @Deprecated
    public static class Builder implements Cloneable {
        /**
         * The context used to look up the icon resource.
         */
        private final Context context;
        /**
         * These defaults are fully opaque, so they would pass validateColor.
         */
        private int textColor = Color.BLACK;
        private int backgroundColor = Color.WHITE;
        private int failTextColor = Color.RED;
        /**
         * These are instance initializers, so the default strings are rebuilt for every new
         * Builder.
         */
        private String descriptionText = decodeDefaultDescriptionText();
        private String defaultAuthenticationFailedText = decodeDefaultAuthenticationFailedText();
        private String cancelButtonText = decodeDefaultCancelButtonText();
        private String fallbackMechanismButtonText = decodeDefaultFallbackButtonText();
        private boolean fallbackMechanismUsed = false;
        private String iconName = null;
        /**
         * setIconName does not change this flag, so useIcon(true) is needed as well for
         * isIconUsed() to report true.
         */
        private boolean iconUsed = false;

        public Builder(Context context) {
            this.context = context;
        }

        private void validateText(String text) throws BiometricSensorSDKException {
            // TextUtils.isEmpty is true for both null and a zero-length string, so either is
            // rejected; a string of spaces passes.
            if (TextUtils.isEmpty(text)) {
                throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.DIALOG_PARAM_INVALID);
            }
        }

        public BiometricSensorSDKDialogParams create() {
            try {
                // clone() makes a shallow copy: colours and flags are copied, strings are shared
                // immutable values, and the Context reference is shared with the live Builder.
                return new BiometricSensorSDKDialogParams((Builder) clone());
            } catch (CloneNotSupportedException e) {
                // Builder implements Cloneable, so Object.clone does not throw here; wrapping the
                // checked exception spares create() a throws clause.
                throw new IllegalStateException(e);
            }
        }

        public Builder setBackgroundColor(int backgroundColor) throws BiometricSensorSDKException {
            validateColor(backgroundColor);

            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setCancelButtonText(String cancelButtonText) throws BiometricSensorSDKException {
            validateText(cancelButtonText);

            this.cancelButtonText = cancelButtonText;
            return this;
        }

        public Builder setDefaultAuthenticationFailedText(String defaultAuthenticationFailedText) throws BiometricSensorSDKException {
            validateText(defaultAuthenticationFailedText);

            this.defaultAuthenticationFailedText = defaultAuthenticationFailedText;
            return this;
        }

        public Builder setDescriptionText(String descriptionText) throws BiometricSensorSDKException {
            validateText(descriptionText);

            this.descriptionText = descriptionText;
            return this;
        }

        public Builder setFailTextColor(int failTextColor) throws BiometricSensorSDKException {
            validateColor(failTextColor);

            this.failTextColor = failTextColor;
            return this;
        }

        public Builder setFallbackMechanismButtonText(String fallbackMechanismButtonText) throws BiometricSensorSDKException {
            validateText(fallbackMechanismButtonText);

            this.fallbackMechanismButtonText = fallbackMechanismButtonText;
            return this;
        }

        /***
         *
         * @param iconName the name of the resource present in the project
         * @return the builder.
         * @throws BiometricSensorSDKException the name is empty or the resource is not found in the app package.
         */
        public Builder setIconName(String iconName) throws BiometricSensorSDKException {
            validateText(iconName);

            Resources resources = context.getResources();
            String packageName = context.getPackageName();
            // Looks the name up in the app's own package under the resource type given by the
            // looked-up string; getIdentifier returns 0 when no such resource exists.
            int resId = resources.getIdentifier(iconName, ObfuscatedStrings.get(11735), packageName);

            // An unresolved name throws before assignment, so iconName only holds a name that
            // resolved when it was set.
            if (resId == 0) {
                throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.DIALOG_PARAM_INVALID);
            }

            this.iconName = iconName;
            return this;
        }

        public Builder setTextColor(int textColor) throws BiometricSensorSDKException {
            validateColor(textColor);

            this.textColor = textColor;
            return this;
        }

        /**
         * Only sets the flag; the fallback button text keeps its default unless
         * setFallbackMechanismButtonText is called.
         */
        public Builder useFallbackMechanism(boolean useFallbackMechanism) {
            this.fallbackMechanismUsed = useFallbackMechanism;
            return this;
        }

        public Builder useIcon(boolean useIcon) {
            this.iconUsed = useIcon;
            return this;
        }

        // Colors must be fully opaque
        private void validateColor(int color) throws BiometricSensorSDKException {
            // Color.alpha takes the top byte of the ARGB int: 0xFF336699 gives 255 and passes,
            // 0x80336699 gives 128 and is rejected, and so is 0x336699, whose alpha is 0.
            if (Color.alpha(color) != 255) {
                throw new BiometricSensorSDKException(BiometricSensorSDKErrorCodes.DIALOG_PARAM_INVALID);
            }
        }
    }
}
