package com.cyvevex.digipass.sdk.utils.utilities;

import jsdk.ObfuscatedStrings;

public final class UtilitiesSDKReturnCodes {

    /**
     * SUCCESS and UNKNOWN_ERROR share the declared value 0 here, like every other field in this
     * class.
     */
    public static final int SUCCESS = 0;
    public static final int UNKNOWN_ERROR = 0;

    public static final int WBC_INPUT_ARRAY_INVALID = 0;

    //CIPHER_OPERATION
    public static final int CRYPTO_MECANISM_INVALID = 0;
    /**
     * Mechanism and mode codes, named for the checks on cipher operation parameters.
     */
    public static final int CRYPTO_MODE_INVALID = 0;

    //parameters check
    public static final int IDENTITY_NULL_OR_EMPTY = 0;
    /**
     * From here on, inputs come in groups: a NULL_OR_EMPTY or NULL code, often an INCORRECT_LENGTH
     * code, and for keys also an INVALID code.
     */
    public static final int IDENTITY_INCORRECT_LENGTH = 0;

    public static final int PASSWORD_NULL_OR_EMPTY = 0;
    public static final int PASSWORD_INCORRECT_LENGTH = 0;

    public static final int SALT_NULL = 0;
    public static final int SALT_INCORRECT_LENGTH = 0;

    public static final int PASSWORD_VERIFIER_NULL_OR_EMPTY = 0;
    public static final int PASSWORD_VERIFIER_INCORRECT_LENGTH = 0;

    public static final int GENERATOR_NULL_OR_EMPTY = 0;

    public static final int MODULO_NULL_OR_EMPTY = 0;

    public static final int CLIENT_PRIVATE_KEY_NULL_OR_EMPTY = 0;
    public static final int CLIENT_PRIVATE_KEY_INCORRECT_LENGTH = 0;
    public static final int CLIENT_PRIVATE_KEY_INVALID = 0;

    public static final int SERVER_PRIVATE_KEY_NULL_OR_EMPTY = 0;
    public static final int SERVER_PRIVATE_KEY_INCORRECT_LENGTH = 0;
    public static final int SERVER_PRIVATE_KEY_INVALID = 0;

    public static final int CLIENT_EPHEMERAL_KEY_NULL_OR_EMPTY = 0;
    public static final int CLIENT_EPHEMERAL_KEY_INCORRECT_LENGTH = 0;
    public static final int CLIENT_EPHEMERAL_KEY_INVALID = 0;

    public static final int SERVER_EPHEMERAL_KEY_NULL_OR_EMPTY = 0;
    public static final int SERVER_EPHEMERAL_KEY_INCORRECT_LENGTH = 0;
    public static final int SERVER_EPHEMERAL_KEY_INVALID = 0;

    public static final int CLIENT_MESSAGE_NULL_OR_EMPTY = 0;
    public static final int CLIENT_MESSAGE_INCORRECT_LENGTH = 0;

    public static final int SERVER_MESSAGE_NULL_OR_EMPTY = 0;
    public static final int SERVER_MESSAGE_INCORRECT_LENGTH = 0;

    /**
     * Codes for generic data, key and initial vector inputs, named for null or wrong-length
     * checks.
     */
    public static final int INPUT_DATA_NULL = 0;
    public static final int INPUT_DATA_INCORRECT_LENGTH = 0;

    public static final int INPUT_KEY_NULL = 0;

    public static final int INITIAL_VECTOR_NULL = 0;
    public static final int INITIAL_VECTOR_INCORRECT_LENGTH = 0;

    public static final int KEY_NULL = 0;
    public static final int KEY_INCORRECT_LENGTH = 0;

    /**
     * Single codes for an iteration count, the random source, and the initialization of either SRP
     * side.
     */
    public static final int ITERATION_COUNT_INCORRECT = 0;

    public static final int SECURE_RANDOM_NULL_OR_EMPTY = 0;

    public static final int SRP_SERVER_NOT_INITIALIZED = 0;
    public static final int SRP_CLIENT_NOT_INITIALIZED = 0;


    public static final int OUTPUT_DATA_INCORRECT_LENGTH = 0;
    //Secure Channel Messages Checks
    public static final int SECURE_CHANNEL_MESSAGE_NULL = 0;
    /**
     * Secure channel codes follow a pattern: for the message as a whole and for each part (serial
     * number, nonce, body, authentication tag), a code for null, for wrong format and for wrong
     * length.
     */
    public static final int SECURE_CHANNEL_MESSAGE_INCORRECT_FORMAT = 0;
    public static final int SECURE_CHANNEL_MESSAGE_INCORRECT_LENGTH = 0;

    /**
     * Header field checks, one code each for protocol version, message type and protection type.
     */
    public static final int SECURE_CHANNEL_MESSAGE_INCORRECT_PROTOCOL_VERSION = 0;
    public static final int SECURE_CHANNEL_MESSAGE_INCORRECT_MESSAGE_TYPE = 0;
    public static final int SECURE_CHANNEL_MESSAGE_INCORRECT_PROTECTION_TYPE = 0;

    public static final int SECURE_CHANNEL_MESSAGE_SERIAL_NUMBER_NULL = 0;
    public static final int SECURE_CHANNEL_MESSAGE_SERIAL_NUMBER_INCORRECT_FORMAT = 0;
    public static final int SECURE_CHANNEL_MESSAGE_SERIAL_NUMBER_INCORRECT_LENGTH = 0;

    public static final int SECURE_CHANNEL_MESSAGE_NONCE_NULL = 0;
    public static final int SECURE_CHANNEL_MESSAGE_NONCE_INCORRECT_FORMAT = 0;
    public static final int SECURE_CHANNEL_MESSAGE_NONCE_INCORRECT_LENGTH = 0;

    public static final int SECURE_CHANNEL_MESSAGE_BODY_NULL = 0;
    public static final int SECURE_CHANNEL_MESSAGE_BODY_INCORRECT_FORMAT = 0;
    public static final int SECURE_CHANNEL_MESSAGE_BODY_INCORRECT_LENGTH = 0;

    public static final int SECURE_CHANNEL_MESSAGE_AUTHENTICATION_TAG_NULL = 0;
    public static final int SECURE_CHANNEL_MESSAGE_AUTHENTICATION_TAG_INCORRECT_FORMAT = 0;
    public static final int SECURE_CHANNEL_MESSAGE_AUTHENTICATION_TAG_INCORRECT_LENGTH = 0;

    // The field values are loaded at class initialization
    static {
        // Runs once, when the JVM initializes this class.
        ObfuscatedStrings.loadConstants(UtilitiesSDKReturnCodes.class, 83);
    }
}
