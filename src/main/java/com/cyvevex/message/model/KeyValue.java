package com.cyvevex.message.model;

import jsdk.ObfuscatedStrings;

/**
 *
 * The {@code KeyValue} class is used to represent a pair of key and value
 * texts.
 *
 */
public class KeyValue {

    /**
     * Either part may be null. toString treats a null part as the fixed default string.
     */
    private final KeyValueText key;
    private final KeyValueText value;

    /**
     * Creates an instance of a KeyValue with a pair
     * key-value of valid KeyValueText format.
     *
     * @param key : the key as a short text value. It must be in the right KeyValueText format.
     * @param value : the value as a short text value. It must be in the right KeyValueText format.
     * @see SevenSegmentText, FormattedText, MultiFormattedText
     */
    public KeyValue(KeyValueText key, KeyValueText value) {
        this.key = key;
        this.value = value;
    }

    public KeyValueText getKey() {
        return key;
    }

    public KeyValueText getValue() {
        return value;
    }

    @Override
    public String toString() {
        String keyStr = ObfuscatedStrings.get(19125);
        String valueStr = ObfuscatedStrings.get(19125);
        if (key != null) {
            keyStr = key.toString();
        }
        if (value != null) {
            valueStr = value.toString();
        }
        // The separator is added only when the value text is non-empty. Otherwise the output is
        // the key alone.
        return (valueStr.length() != 0) ? keyStr
                + ObfuscatedStrings.get(19126) + valueStr : keyStr;
    }

    /**
     * A basic representation of the {@code KeyValueText}.
     *
     */
    public static interface KeyValueText {

        /**
         * Get the clear text.
         *
         * @return The clear text, the actual text value.
         */
        public String getClearText();

        /**
         * Get the encoded text.
         *
         * @return The text value encoded according to the corresponding
         *  KeyValueText format.
         * @see SevenSegmentText, FormattedText, MultiFormattedText
         */
        public String getEncodedText();
    }
}
