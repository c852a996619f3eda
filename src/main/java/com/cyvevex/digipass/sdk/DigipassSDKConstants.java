package com.cyvevex.digipass.sdk;

import jsdk.ObfuscatedStrings;

/**
 * <p>Interface for constants values used to configure and utilize the
 * Digipass SDK.</p>
 * 
 *
 */
public interface DigipassSDKConstants {
	
	/**
	 * A value used to indicate an AES key.
	 */
	public static final byte CIPHER_MECHANISM_AES = 0;
	
	/**
	 * A value used to indicate a DES key.
	 */
	public static final byte CIPHER_MECHANISM_DES = 0;
	
	/**
	 * A value used to indicate a Triple DES key.
	 */
	public static final byte CIPHER_MECHANISM_DES3 = 0;
		
	/**
	 * a value used to indicate the Cipher-Block Chaining mode.
	 */
	public static final byte CIPHER_MODE_CBC = 0;
	
	/**
	 * A value used to indicate the Cipher Feedback mode.
	 */	
	public static final byte CIPHER_MODE_CFB = 0;
	
	/**
	 * A value used to indicate the Counter mode.
	 */	
	public static final byte CIPHER_MODE_CTR = 0;
	
	/**
	 * A value used to indicate the Electronic-Code-Book mode.
	 */
	public static final byte CIPHER_MODE_ECB = 0;
	
	/**
	 * A value used to indicate the Application 1 index.
	 */
	public static final int CRYPTO_APPLICATION_INDEX_APP_1 = 0;
	
	/**
	 * A value used to indicate the Application 2 index.
	 */
	public static final int CRYPTO_APPLICATION_INDEX_APP_2 = 0;
	
	/**
	 * A value used to indicate the Application 3 index.
	 */
	public static final int CRYPTO_APPLICATION_INDEX_APP_3 = 0;
	
	/**
	 * A value used to indicate the Application 4 index.
	 */
	public static final int CRYPTO_APPLICATION_INDEX_APP_4 = 0;
	
	/**
	 * A value used to indicate the Application 5 index.
	 */
	public static final int CRYPTO_APPLICATION_INDEX_APP_5 = 0;
	
	/**
	 * A value used to indicate the Application 6 index.
	 */
	public static final int CRYPTO_APPLICATION_INDEX_APP_6 = 0;
	
	/**
	 * A value used to indicate the Application 7 index.
	 */
	public static final int CRYPTO_APPLICATION_INDEX_APP_7 = 0;
	
	/**
	 * A value used to indicate the Application 8 index.
	 */
	public static final int CRYPTO_APPLICATION_INDEX_APP_8 = 0;
	
	/**
	 * A value used to indicate the MD5 hashing algorithm.
	 */	
	public static final byte HASH_MD5 = 0;
	
	/**
	 * A value used to indicate the SHA-1 hashing algorithm.
	 */	
	public static final byte HASH_SHA_1 = 0;
	
	/**
	 * A value used to indicate the SHA-256 hashing algorithm.
	 */	
	public static final byte HASH_SHA_256 = 0;
	
	/**
	 * A value used to indicate the SM3 hashing algorithm.
	 */
	public static final byte HASH_SM3 = 0;
	
	/**
	 * A value used to indicate the jailbreak status ("not available").
	 */
	public static final byte JAILBREAK_STATUS_NA = 0;
	
	/**
	 * A value used to indicate the jailbreak status ("safe").
	 */
	public static final byte JAILBREAK_STATUS_SAFE = 0;
	
	/**
	 * A value used to indicate the jailbreak status ("unsafe").
	 */	
	public static final byte JAILBREAK_STATUS_UNSAFE = 0;

	/**
	 * The maximum size of a data field, in bytes.
	 */
	public static final int LENGTH_DATA_FIELD_MAX = 0;
	
	/**
	 * The maximum size of a data field when enhanced security is used, in bytes.
	 */
	public static final int LENGTH_DATA_FIELD_MAX_ENHANCED_SECURITY = 0;

	/**
	 * The length of the encryption key, in bytes.
	 */
	public static final int LENGTH_ENCRYPTION_KEY = 0;
	
	/**
	 * The maximum length of the server public key, in bytes.
	 */
	public static final int LENGTH_SERVER_PUBLIC_KEY_MAX = 0;
	
	/**
	 * The maximum length of the server shared-secret, in bytes.
	 */
	public static final int LENGTH_SHARED_SECRET_MAX = 0;
	
	/**
	 * The maximum score value that can be used with an API call.	 
	 */
	public static final byte SCORE_MAX = 0;
	
	/**
	 * The minimum score value that can be used with an API call.	 
	 */
	public static final byte SCORE_MIN = 0;
	
	/**
	 * A value used to indicate that the secure channel protection mechanism
	 * is HMAC only.
	 */
	public static final byte SECURE_CHANNEL_MESSAGE_PROTECTION_HMAC = 0;

	/**
	 * A value used to indicate that the secure channel protection mechanism
	 * is HMAC and AES CTR.
	 */
	public static final byte SECURE_CHANNEL_MESSAGE_PROTECTION_HMAC_AESCTR = 0;

	/**
	 * A value used to indicate that the secure channel protection mechanism
	 * is none.
	 */
	public static final byte SECURE_CHANNEL_MESSAGE_PROTECTION_NONE = 0;

	/**
	 * A value used to indicate that the secure channel message being set is of type
	 * "deactivation".
	 */
	public static final byte SECURE_CHANNEL_MESSAGE_TYPE_DEACTIVATION = 0;

	/**
	 * A value used to indicate that the secure channel message being set is of type
	 * "information".
	 */
	public static final byte SECURE_CHANNEL_MESSAGE_TYPE_INFORMATION_MESSAGE = 0;
	
	/**
	 * A value used to indicate that the secure channel message being set is of type
	 * "instance activation".
	 */
	public static final byte SECURE_CHANNEL_MESSAGE_TYPE_INSTANCE_ACTIVATION = 0;
	
	/**
	 * A value used to indicate that the secure channel message being set is of type
	 * "license activation".
	 */
	public static final byte SECURE_CHANNEL_MESSAGE_TYPE_LICENSE_ACTIVATION = 0;

	/**
	 * A value used to indicate that the secure channel message being set is of type
	 * "request".
	 */
	public static final byte SECURE_CHANNEL_MESSAGE_TYPE_REQUEST = 0;

	/**
	 * A value used to indicate that the secure channel message being set is of type
	 * "response".
	 */
	public static final byte SECURE_CHANNEL_MESSAGE_TYPE_RESPONSE = 0;

	/**
	 * A response code used to indicate the "activated" status.
	 */	
	public static final byte STATUS_ACTIVATED = 0;
	
	/**
	 * A value used to indicate that an invalid OTP was generated.
	 */
	public static final byte STATUS_GENERATE_INVALID_OTP = 0;
	
	/**
	 * A response code used to indicate the "locked" status.
	 */	
	public static final byte STATUS_LOCKED = 0;
	
	/**
	 * A response code used to indicate the "not activated" status.
	 */	
	public static final byte STATUS_NOT_ACTIVATED = 0;
	
	/**
	 * A response code used to indicate the "pre-activated" status.
	 */	
	public static final byte STATUS_PRE_ACTIVATED = 0;

	/**
	 * An initialization variable.
	 */
	public static final boolean begin$ = begin$();
	
	/**
	 * An initialization method.
	 * 
	 * @return Always <code>true</code>.
	 */
	public static boolean begin$() {
		// This call sits in the initializer of begin$, which is the only field here that is not a
		// compile-time constant. So it runs when the interface is first initialized: when begin$
		// is read or begin$() is called. The byte and int constants are constant variables, and
		// javac copies their values into the calling code. Reading one of them never triggers this
		// call, and nothing done here changes the value a caller already compiled in. The class
		// literal ties the call to this interface. The number 175 is passed through as given.
		ObfuscatedStrings.initializeClass(DigipassSDKConstants.class, 175);
		// The method returns a constant true so that its result can initialize the boolean field
		// above. Every direct call to begin$() runs initializeClass again, on top of the run made
		// by the field initializer.
		return true;
	}
}
