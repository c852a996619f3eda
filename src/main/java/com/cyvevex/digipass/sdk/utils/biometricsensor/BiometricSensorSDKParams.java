/*
 * Holds the texts of the prompt shown by verifyUserBiometry. A Builder starts with a default
 * title, negative button text and failure text, and leaves subtitle and description null. Each
 * setter passes its argument to a shared non-empty check with PROMPT_PARAM_INVALID. create()
 * copies the builder's fields into an instance that offers only getters.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated.VerificationValidator;

/**
 * BiometricSensorSDKParams is used to customize the texts of the biometry prompt shown by
 * verifyUserBiometry(...).
 */
public class BiometricSensorSDKParams {

    private final String title;
    private final String subtitle;
    private final String description;
    private final String negativeButtonText;
    private final String authenticationFailedText;

    /**
     * Copies each field once, so setter calls on the Builder after create() do not reach objects
     * already created.
     */
    private BiometricSensorSDKParams(@NonNull Builder builder) {
        this.title = builder.title;
        this.subtitle = builder.subtitle;
        this.description = builder.description;
        this.negativeButtonText = builder.negativeButtonText;
        this.authenticationFailedText = builder.authenticationFailedText;
    }

    /**
     * Same table and arithmetic as the failure-text default in BiometricSensorSDKDialogParams, so
     * both APIs start with the same failure text.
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
     * Matches the cancel button default of BiometricSensorSDKDialogParams entry for entry, so the
     * negative button starts with that same text.
     */
    private static String decodeDefaultNegativeButtonText() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {152, 118, 125, 120, 114, 123};
        for (int i = 0; i < 6; i++) {
            builder.append((char) (((codes[i] ^ 0xf1) + 46 ^ 0xd4) & 0xff));
        }
        return builder.toString();
    }

    private static String decodeDefaultTitle() {
        StringBuilder builder = new StringBuilder();
        int[] codes = {111, 82, 88, 91, 72, 85, 13, 24, 66, 67, 80, 20, 186, 67, 188, 190, 15, 72, 68, 190, 68, 69, 183,
                184, 181, 189, 183, 176, 3, 175, 190, 191, 177, 176, 184, 170, 123, 166, 170, 120, 182, 161, 161, 172,
                174, 164, 157, 167, 172, 173, 153, 167, 93};
        for (int i = 0; i < 53; i++) {
            // Each char depends on its index: the entry is xored, raised by 256 so subtracting i
            // (at most 52) stays above zero, then masked to 0 to 255.
            builder.append((char) ((codes[i] ^ 0x3f) + 256 - i & 0xff));
        }
        return builder.toString();
    }


    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getAuthenticationFailedText() {
        return authenticationFailedText;
    }

    public String getNegativeButtonText() {
        return negativeButtonText;
    }

    public String getDescription() {
        return description;
    }


    /***
     * Builder class for the Biometric Dialog Parameters.
     */
    public static final class Builder {

        /**
         * These are static final, so each default string is rebuilt once, when Builder is loaded,
         * and shared by all builders.
         */
        private static final String defaultTitle = decodeDefaultTitle();
        private static final String defaultNegativeButtonText = decodeDefaultNegativeButtonText();
        private static final String defaultAuthenticationFailedText = decodeDefaultAuthenticationFailedText();

        private String title = defaultTitle;
        /**
         * subtitle and description have no default and stay null unless a setter is called, in
         * which case their getters return null.
         */
        private String subtitle;
        private String description;
        private String negativeButtonText = defaultNegativeButtonText;
        private String authenticationFailedText = defaultAuthenticationFailedText;

        private void validate(String text) {
            // The check itself lives in VerificationValidator; only the error code
            // PROMPT_PARAM_INVALID is chosen here.
            VerificationValidator.requireNonEmpty(text, BiometricSensorSDKErrorCodes.PROMPT_PARAM_INVALID);
        }

        @NonNull
        public BiometricSensorSDKParams create() {
            return new BiometricSensorSDKParams(this);
        }

        @NonNull
        public Builder setAuthenticationFailedText(@NonNull String authenticationFailedText) throws BiometricSensorSDKException {
            validate(authenticationFailedText);

            this.authenticationFailedText = authenticationFailedText;
            return this;
        }

        @NonNull
        public Builder setDescription(@Nullable String description) throws BiometricSensorSDKException {
            validate(description);

            this.description = description;
            return this;
        }

        @NonNull
        public Builder setNegativeButtonText(@NonNull String negativeButtonText) throws BiometricSensorSDKException {
            validate(negativeButtonText);

            this.negativeButtonText = negativeButtonText;
            return this;
        }

        @NonNull
        public Builder setSubtitle(@Nullable String subtitle) throws BiometricSensorSDKException {
            validate(subtitle);

            this.subtitle = subtitle;
            return this;
        }

        @NonNull
        public Builder setTitle(@NonNull String title) throws BiometricSensorSDKException {
            validate(title);

            this.title = title;
            return this;
        }
    }
}
