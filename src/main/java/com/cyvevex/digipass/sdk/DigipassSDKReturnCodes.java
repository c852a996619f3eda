package com.cyvevex.digipass.sdk;

import jsdk.ObfuscatedStrings;

/**
 * <p>Class defining constants which correspond to the error codes returned
 * by the Digipass SDK API.</p>
 * 
 *
 */
public final class DigipassSDKReturnCodes {
	
	/**
	 * Success code.
	 */
	public static final int SUCCESS = 0;
	
	/**
	 * Incorrect format for the activation code.
	 */
	public static final int ACTIVATION_CODE_INCORRECT_FORMAT = 0;
	
	/**
	 * Incorrect length for the activation code.
	 */
	public static final int ACTIVATION_CODE_INCORRECT_LENGTH = 0;
	
	/**
	 * Invalid activation code.
	 */
	public static final int ACTIVATION_CODE_INVALID = 0;
	
	/**
	 * The activation code is <code>null</code>.
	 */
	public static final int ACTIVATION_CODE_NULL = 0;
	
	/**
	 * Digipass application disabled.
	 */
	public static final int APPLICATION_DISABLED = 0;
	
	/**
	 * Incorrect character in the challenge string.
	 */
	public static final int CHALLENGE_CHARACTER_INVALID = 0;

	/**
	 * Incorrect length for the server challenge string.
	 */
	public static final int CHALLENGE_INCORRECT_LENGTH = 0;

	/**
	 * The server challenge string is <code>null</code>.
	 */
	public static final int CHALLENGE_NULL = 0;

	/**
	 * The client score is disabled.
	 */
	public static final int CLIENT_SCORE_DISABLED = 0;
	
	/**
	 * An invalid encryption application index was provided.
	 */
	public static final int CRYPTO_APPLICATION_INDEX_INVALID = 0;

	/**
	 * An invalid encryption mechanism was provided.
	 */
	public static final int CRYPTO_MECANISM_INVALID = 0;

	/**
	 * An invalid encryption mode was provided.
	 */
	public static final int CRYPTO_MODE_INVALID = 0;

	/**
	 * The data fields array is <code>null</code>.
	 */
	public static final int DATA_FIELDS_ARRAY_NULL = 0;
	
	/**
	 * The data fields are not contiguous.
	 */
	public static final int DATA_FIELDS_NOT_CONTIGUOUS = 0;

	/**
	 * The number of data fields is invalid.
	 */
	public static final int DATA_FIELDS_NUMBER_INVALID = 0;
	
	/**
	 * One or more data fields don't match the expected length.
	 */
	public static final int DATA_FIELD_INCORRECT_LENGTH = 0;
	
	/**
	 * One or more data fields are <code>null</code>.
	 */
	public static final int DATA_FIELD_NULL = 0;
	
	/**
	 * Incorrect length for the dynamic vector.	 
	 */
	public static final int DYNAMIC_VECTOR_INCORRECT_LENGTH = 0;
	
	/**
	 * Incorrect format for the dynamic vector.
	 */
	public static final int DYNAMIC_VECTOR_INCORRECT_FORMAT = 0;
	
	/**
	 * The dynamic vector value is <code>null</code>.
	 */
	public static final int DYNAMIC_VECTOR_NULL = 0;

	/**
	 * Incorrect length for the encryption key.
	 */
	public static final int ENCRYPTION_KEY_INCORRECT_LENGTH = 0;
	
	/**
	 * The encryption key is <code>null</code>.
	 */
	public static final int ENCRYPTION_KEY_NULL = 0;
	
	/**
	 * The format used for the ERC (Encrypted Response Certificate) is incorrect.
	 */
	public static final int ERC_INCORRECT_FORMAT = 0;
	
	/**
	 * The length used for the ERC (Encrypted Response Certificate) is incorrect.
	 */
	public static final int ERC_INCORRECT_LENGTH = 0;
	
	/**
	 * The ERC (Encrypted Response Certificate) is invalid.
	 */
	public static final int ERC_INVALID = 0;
	
	/**
	 * Incorrect length for the initial vector.
	 */
	public static final int INITIAL_VECTOR_INCORRECT_LENGTH = 0;

	/**
	 * Incorrect length for the crypto input data.
	 */
	public static final int INPUT_DATA_INCORRECT_LENGTH = 0;

	/**
	 * The crypto input is <code>null</code>.
	 */
	public static final int INPUT_DATA_NULL = 0;
			
	/**
	 * The jailbreak status is invalid.
	 */
	public static final int JAILBREAK_STATUS_INVALID = 0;
		
	/**
	 * Incorrect length for the key. 
	 */
	public static final int KEY_INCORRECT_LENGTH = 0;
	
	/**
	 * The key is <code>null</code>.
	 */
	public static final int KEY_NULL = 0;
	
	/**
	 * The license is incorrect.
	 */
	public static final int LICENSE_INCORRECT = 0;
	
	/**
	 * Multi-device activation is disabled.
	 */
	public static final int MULTI_DEVICE_ACTIVATION_DISABLED = 0;
	
	/**
	 * Multi-device activation is enabled.
	 */
	public static final int MULTI_DEVICE_ACTIVATION_ENABLED = 0;
	
	/**
	 * The application does not have any password protection.
	 */
	public static final int NOT_PASSWORD_PROTECTED = 0;
	
	/**
	 * The password is too long.
	 */
	public static final int PASSWORD_LENGTH_TOO_LONG = 0;
	
	/**
	 * The password is too short.
	 */
	public static final int PASSWORD_LENGTH_TOO_SHORT = 0;
	
	/**
	 * The password is locked.
	 */
	public static final int PASSWORD_LOCK = 0;
	
	/**
	 * The password is <code>null</code>.
	 */
	public static final int PASSWORD_NULL = 0;
	
	/**
	 * The password does not meet the strength requirement.
	 */
	public static final int PASSWORD_WEAK = 0;
	
	/**
	 * The password is incorrect.
	 */
	public static final int PASSWORD_WRONG = 0;
	
	/**
	 * The platform activation key is invalid.
	 */
	public static final int PLATFORM_ACTIVATION_KEY_INVALID = 0;
	
	/**
	 * The platform fingerprint is not defined.
	 */
	public static final int PLATFORM_FINGERPRINT_NOT_DEFINED = 0;
	
	/**
	 * The protection type is not supported.
	 */
	public static final int PROTECTION_TYPE_NOT_SUPPORTED = 0;
	
	/**
	 * There is an issue with the provided password String: the password is too long.
	 */
	public static final int PROVIDED_PASSWORD_AS_STRING_LENGTH_TOO_LONG = 0;

	/**
	 * There is an issue with the provided password String: the password is too short.
	 */
	public static final int PROVIDED_PASSWORD_AS_STRING_LENGTH_TOO_SHORT = 0;
	
	/**
	 * Reactivation is locked.
	 */
	public static final int REACTIVATION_LOCK = 0;

	/**
	 * The score is invalid.
	 */
	public static final int SCORE_INVALID = 0;

	/**
	 * The secure channel is disabled.
	 */
	public static final int SECURE_CHANNEL_DISABLED = 0;

	/**
	 * Incorrect format for the secure channel message body.	 
	 */
	public static final int SECURE_CHANNEL_MESSAGE_BODY_INCORRECT_FORMAT = 0;
	
	/**
	 * Incorrect body length for the secure channel message.	 
	 */
	public static final int SECURE_CHANNEL_MESSAGE_BODY_INCORRECT_LENGTH = 0;
	
	/**
	 * The body of the secure channel message is null or empty.
	 */
	public static final int SECURE_CHANNEL_MESSAGE_BODY_NULL_OR_EMPTY = 0;
	
	/**
	 * Incorrect format for the secure channel message.
	 */
	public static final int SECURE_CHANNEL_MESSAGE_INCORRECT_FORMAT = 0;
	
	/**
	 * Incorrect message length for the secure channel message.
	 */
	public static final int SECURE_CHANNEL_MESSAGE_INCORRECT_LENGTH = 0;
	
	/**
	 * Incorrect target for the secure channel message.
	 */
	public static final int SECURE_CHANNEL_MESSAGE_INCORRECT_TARGET = 0;

	/**
	 * Incorrect type for the secure channel message.
	 */
	public static final int SECURE_CHANNEL_MESSAGE_INCORRECT_TYPE = 0;

	/**
	 * The secure channel message is null.
	 */
	public static final int SECURE_CHANNEL_MESSAGE_NULL = 0;

	/**
	 * The signature of the secure channel message is invalid.
	 */
	public static final int SECURE_CHANNEL_MESSAGE_SIGNATURE_INVALID = 0;
	
	/**
	 * Secure channel static vector value are not consistent with the data used during
	 * the encryption of the secure channel message.
	 */
	public static final int SECURE_CHANNEL_MESSAGE_STATIC_VECTOR_INCONSISTENT = 0;

	/**
	 * Incorrect length for the serial number.
	 */
	public static final int SERIAL_NUMBER_INCORRECT_LENGTH = 0;
	
	/**
	 * The serial number is <code>null</code>.
	 */
	public static final int SERIAL_NUMBER_NULL = 0;

	/**
	 * Incorrect length for the serial number suffix.
	 */
	public static final int SERIAL_NUMBER_SUFFIX_INCORRECT_LENGTH = 0;

	/**
	 * The serial number suffix is <code>null</code>.
	 */
	public static final int SERIAL_NUMBER_SUFFIX_NULL = 0;

	/**
	 * Incorrect length for the server public key.
	 */
	public static final int SERVER_PUBLIC_KEY_INCORRECT_LENGTH = 0;
	
	/**
	 * The shared secret is too long.
	 */
	public static final int SHARED_SECRET_TOO_LONG = 0;
	
	/**
	 * Incorrect length for the static vector.
	 */
	public static final int STATIC_VECTOR_INCORRECT_LENGTH = 0;
	
	/**
	 * Incorrect format for the static vector. 
	 */
	public static final int STATIC_VECTOR_INCORRECT_FORMAT = 0;
	
	/**
	 * The static vector value is <code>null</code>.
	 */
	public static final int STATIC_VECTOR_NULL = 0;
	
	/**
	 * Invalid Digipass instance status.
	 */
	public static final int STATUS_INVALID = 0;
	
	/**
	 * Token derivation is not supported.
	 */
	public static final int TOKEN_DERIVATION_NOT_SUPPORTED = 0;
		
	/**
	 * An unknown error occurred.
	 */
	public static final int UNKNOWN_ERROR = 0;
	
	/**
	 * The format used for the returned XERC is incorrect.
	 */
	public static final int XERC_INCORRECT_FORMAT = 0;
	
	/**
	 * The length used for the returned XERC is incorrect.
	 */
	public static final int XERC_INCORRECT_LENGTH = 0;
	
	/**
	 * The format used for the XFAD is incorrect.
	 */
	public static final int XFAD_INCORRECT_FORMAT = 0;

	/**
	 * The length used for the XFAD is incorrect.
	 */
	public static final int XFAD_INCORRECT_LENGTH = 0;

	/**
	 * The XFAD is <code>null</code>.
	 */
	public static final int XFAD_NULL = 0;

	static {
		// A static block runs once per class loader, when the class is initialized. Every int
		// field above is a compile-time constant, and javac inlines each read of one into the
		// calling class. Code that only reads these return codes therefore never initializes this
		// class and never reaches this call. It runs only when something else initializes the
		// class, such as Class.forName or creating an instance through the implicit public
		// constructor. The class literal ties the call to DigipassSDKReturnCodes. The number 65 is
		// passed through as given. If a field is changed from a constant to a computed value,
		// reads of that field will start triggering this block.
		ObfuscatedStrings.initializeClass(DigipassSDKReturnCodes.class, 65);
	}

}
