package com.cyvevex.message.constants;

import jsdk.ObfuscatedStrings;

/**
 * The {@code SecureMessagingSDKConstants} is a static class dedicated to hold
 * constants that are needed across the SDK classes, that are specific to the
 * SDK.
 *
 */
public final class SecureMessagingSDKConstants {
    static {
        // Runs once, when the class is first initialized, and passes this class and a fixed index
        // to the loader.
        ObfuscatedStrings.loadConstants(SecureMessagingSDKConstants.class, 92);
    }

    /**
     * The maximum length allowed for the message body.
     */
    public static final int MESSAGE_BODY_MAXIMUM_LENGTH = 0;

    /** Default text alignment. */
    public static final char FORMATTED_TEXT_ALIGNMENT_DEFAULT = 0;

    /** Default text color. */
    public static final char FORMATTED_TEXT_COLOR_DEFAULT = 0;

    /** Left text alignment. */
    public static final char FORMATTED_TEXT_ALIGNMENT_LEFT = 0;

    /** Right text alignment. */
    public static final char FORMATTED_TEXT_ALIGNMENT_RIGHT = 0;

    /** Centered text alignment. */
    public static final char FORMATTED_TEXT_ALIGNMENT_CENTER = 0;

    /** Black text color. */
    public static final char FORMATTED_TEXT_COLOR_BLACK = 0;

    /** Red text color. */
    public static final char FORMATTED_TEXT_COLOR_RED = 0;

    /** Blue text color. */
    public static final char FORMATTED_TEXT_COLOR_BLUE = 0;

    /** Green text color. */
    public static final char FORMATTED_TEXT_COLOR_GREEN = 0;

    /** Font table index for ISO 8859-15. */
    public static final int FORMATTED_TEXT_FONT_TABLE_INDEX_ISO_8859_15 = 0;

    /** Font table index for Katakana. */
    public static final int FORMATTED_TEXT_FONT_TABLE_INDEX_KATAKANA = 0;

    /** Font table index for Central and Eastern Europe. */
    public static final int FORMATTED_TEXT_FONT_TABLE_INDEX_CENTRAL_AND_EAST_EUROPE = 0;

    /** Font table index for Turkish. */
    public static final int FORMATTED_TEXT_FONT_TABLE_INDEX_TURKISH = 0;

    /** Font table index for Greek. */
    public static final int FORMATTED_TEXT_FONT_TABLE_INDEX_GREEK = 0;

    /** Free text message type. */
    public static final int MESSAGE_TYPE_FREE_TEXT = 0;

    /** Transaction signature message type. */
    public static final int MESSAGE_TYPE_TRANSACTION = 0;

    /** Challenge response message type. */
    public static final int MESSAGE_TYPE_CHALLENGE = 0;

    /** Empty font table index. */
    public static final int FORMATTED_TEXT_FONT_TABLE_INDEX_EMPTY = 0;

    /**
     * Code page indexes have no descriptions of their own here. Their values come from the same
     * class initialization as the other constants.
     */
    public static final int CODE_PAGE_INDEX_WINDOWS_1250 = 0;
    public static final int CODE_PAGE_INDEX_WINDOWS_1252 = 0;
    public static final int CODE_PAGE_INDEX_WINDOWS_1251 = 0;
}
