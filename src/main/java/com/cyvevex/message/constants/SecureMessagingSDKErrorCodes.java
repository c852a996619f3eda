package com.cyvevex.message.constants;

import jsdk.ObfuscatedStrings;

/**
 * The {@code SecureMessagingSDKErrorCodes} is used to hold the error codes used
 * in the SecureMessagingSDK.
 *
 */
public final class SecureMessagingSDKErrorCodes {
    static {
        // Runs once, when the class is first initialized, and passes this class and a fixed index
        // to the loader.
        ObfuscatedStrings.loadConstants(SecureMessagingSDKErrorCodes.class, 38);
    }

    /** The message body is {@code null} or empty. */
    public static final int MESSAGE_BODY_NULL_OR_EMPTY = 0;

    /** The message body length provided to SDK is not even. */
    public static final int MESSAGE_BODY_LENGTH_NOT_EVEN = 0;

    /** The message body is shorter than supported by SDK. */
    public static final int MESSAGE_BODY_TOO_SHORT = 0;

    /** The message body is longer than supported by SDK. */
    public static final int MESSAGE_BODY_TOO_LONG = 0;

    /** The message body is badly formatted. */
    public static final int MESSAGE_BODY_INCORRECT_FORMAT = 0;

    /** The message body is invalid. */
    public static final int MESSAGE_BODY_INVALID = 0;

    /** Challenge data is {@code null}. */
    public static final int CHALLENGE_NULL = 0;

    /** Key is {@code null}. */
    public static final int KEY_NULL = 0;

    /** KeyValue is {@code null}. */
    public static final int KEYVALUE_NULL = 0;

    /** Title data is {@code null}. */
    public static final int TITLE_NULL = 0;

    /** Freetext data is {@code null}. */
    public static final int FREETEXT_NULL = 0;

    /** KeyValue array is {@code null}. */
    public static final int KEYVALUE_ARRAY_NULL = 0;

    /** Challenge is too long. */
    public static final int CHALLENGE_TOO_LONG = 0;

    /** Challenge is badly formatted. */
    public static final int CHALLENGE_INCORRECT_FORMAT = 0;

    /** Key is badly formatted. */
    public static final int KEY_INCORRECT_FORMAT = 0;

    /** Value is badly formatted. */
    public static final int VALUE_INCORRECT_FORMAT = 0;

    /** Value is {@code null}. */
    public static final int VALUE_NULL = 0;

    /** SevenSegmentString is badly formatted. */
    public static final int SEVEN_SEGMENT_STRING_INCORRECT_FORMAT = 0;

    /** SevenSegmentString is too long. */
    public static final int SEVEN_SEGMENT_STRING_TOO_LONG = 0;

    /** The serial number is {@code null} or empty. */
    public static final int SERIAL_NUMBER_NULL_OR_EMPTY = 0;

    /** The serial number has an incorrect length. */
    public static final int SERIAL_NUMBER_INCORRECT_LENGTH = 0;

    /** The serial number is badly formatted. */
    public static final int SERIAL_NUMBER_INCORRECT_FORMAT = 0;

    /** The activation code is {@code null} or empty. */
    public static final int ACTIVATION_CODE_NULL_OR_EMPTY = 0;

    /** The activation code has an incorrect length. */
    public static final int ACTIVATION_CODE_INCORRECT_LENGTH = 0;

    /** The activation code is badly formatted. */
    public static final int ACTIVATION_CODE_INCORRECT_FORMAT = 0;

    /** The ERC is too long. */
    public static final int ERC_TOO_LONG = 0;

    /** The ERC is badly formatted. */
    public static final int ERC_INCORRECT_FORMAT = 0;

    /** The activation password is badly formatted. */
    public static final int ACTIVATION_PASSWORD_INCORRECT_FORMAT = 0;

    /** The activation password is too long. */
    public static final int ACTIVATION_PASSWORD_TOO_LONG = 0;

    /**
     * The {@code Registration Identifier} is invalid.
     */
    public static final int REGISTRATION_IDENTIFIER_INCORRECT_FORMAT = 0;

    /** The {@code Registration Identifier} is too long. */
    public static final int REGISTRATION_IDENTIFIER_TOO_LONG = 0;

    /** The user identifier is too long. */
    public static final int USER_IDENTIFIER_TOO_LONG = 0;

    /** The index of the crypto application is invalid. */
    public static final int CRYPTO_APPLICATION_INDEX_INVALID = 0;

    /** The URL index is invalid. */
    public static final int URL_INDEX_INVALID = 0;

    /** The data fields array is {@code null}. */
    public static final int DATA_FIELDS_ARRAY_NULL = 0;

    /** The number of data fields is invalid. */
    public static final int DATA_FIELDS_NUMBER_INVALID = 0;

    /** A data field is {@code null}. */
    public static final int DATA_FIELD_NULL = 0;

    /** A data field contains an invalid character. */
    public static final int DATA_FIELD_CHARACTER_INVALID = 0;

    /** A data field has an incorrect length. */
    public static final int DATA_FIELD_INCORRECT_LENGTH = 0;

    /** The TDS data is {@code null} or empty. */
    public static final int TDS_DATA_NULL_OR_EMPTY = 0;

    /** The TDS data is incorrectly formatted. */
    public static final int TDS_DATA_INCORRECT_FORMAT = 0;

    /** The UTC time passed is invalid. */
    public static final int UTC_TIME_INVALID = 0;

    /** A hidden field is too long. */
    public static final int HIDDEN_FIELD_TOO_LONG = 0;

    /** The function id is invalid. */
    public static final int FUNCTION_ID_INVALID = 0;

    /**
     * The CodePage index is invalid because it is either undefined or
     * unsupported.
     */
    public static final int CODE_PAGE_INDEX_INVALID = 0;

    /** The font table index is invalid. */
    public static final int FONT_TABLE_INDEX_INVALID = 0;

    /** The font table index mapping order is invalid. */
    public static final int FONT_TABLE_INDEX_INVALID_MAPPING_ORDER = 0;

    /** The font table indexes have an empty mapping. */
    public static final int FONT_TABLE_INDEXES_EMPTY_MAPPING = 0;

    /** The text contains a character not supported by the font table. */
    public static final int FONT_TABLE_UNSUPPORTED_CHARACTER = 0;

    /** The font table index is not supported. */
    @Deprecated
    public static final int FONT_TABLE_INDEX_NOT_SUPPORTED = 0;

    /** The credentials message is {@code null} or empty. */
    public static final int CREDENTIALS_MESSAGE_NULL_OR_EMPTY = 0;

    /** The credentials message is incorrectly formatted. */
    public static final int CREDENTIALS_MESSAGE_INVALID = 0;

    /** The PIN unlock response is {@code null}. */
    public static final int PIN_UNLOCK_RESPONSE_NULL = 0;

    /** The authorization code is badly formatted. */
    public static final int AUTHORIZATION_CODE_INCORRECT_FORMAT = 0;

    /** The authorization code is too long. */
    public static final int AUTHORIZATION_CODE_TOO_LONG = 0;

    /** A formatted text has an invalid alignment. */
    public static final int FORMATTED_TEXT_ALIGNMENT_INVALID = 0;

    /** A formatted text has an invalid color. */
    public static final int FORMATTED_TEXT_COLOR_INVALID = 0;

    /** The list of formatted texts is {@code null} or empty. */
    public static final int FORMATTED_TEXTS_NULL_OR_EMPTY = 0;

    /** The clear text of a FormattedText is {@code null} or empty. */
    public static final int FORMATTED_TEXT_CLEAR_TEXT_NULL_OR_EMPTY = 0;

    /** The minimum app security version is invalid. */
    public static final int MINIMUM_APP_SECURITY_VERSION_INVALID = 0;

    /** The template number is invalid. */
    public static final int TEMPLATE_NUMBER_INVALID = 0;

    /** Unexpected error. */
    public static final int INTERNAL_ERROR = 0;

    /** KeyValue array is too long. */
    public static final int KEYVALUE_ARRAY_TOO_LONG = 0;
}
