package com.cyvevex.digipass.sdk.utils.utilities;

import jsdk.ObfuscatedStrings;

public final class UtilitiesSDKConstants {
  static {
    ObfuscatedStrings.load(UtilitiesSDKConstants.class, 87);
  }

  /**
   * Block Cipher mechanism: AES.
   */
  public static final byte CIPHER_MECHANISM_AES = 0;
  /**
   * Block Cipher mechanism: DES.
   */
  public static final byte CIPHER_MECHANISM_DES = 0;
  /**
   * Block Cipher mechanism: Triple DES.
   */
  public static final byte CIPHER_MECHANISM_DES3 = 0;
  /**
   * Block Cipher mode: Cipher block chaining.
   */
  public static final byte CIPHER_MODE_CBC = 0;

  /**
   * Block Cipher mode: Cipher feedback.
   */
  public static final byte CIPHER_MODE_CFB = 0;

  /**
   * Block Cipher mode: Counter mode.
   */
  public static final byte CIPHER_MODE_CTR = 0;
  /**
   * Block Cipher mode: Electronic codebook.
   */
  public static final byte CIPHER_MODE_ECB = 0;
  /**
   * Hash mechanism: MD5.
   */
  public static final byte HASH_MD5 = 0;
  /**
   * Hash mechanism: SHA-1.
   */
  public static final byte HASH_SHA_1 = 0;
  /**
   * Hash mechanism: SHA-256.
   */
  public static final byte HASH_SHA_256 = 0;
  /**
   * Hash mechanism: SM3.
   */
  public static final byte HASH_SM3 = 0;
  /**
   * Has no description; its value is set only by the static load and is used as it stands.
   */
  public static final int INITIAL_ENCODING_LENGTH = 0;
  public static final int FINAL_DECODING_LENGTH = 0;
  /**
   * Maximum length, in bytes, of a Secure Channel message body.
   */
  public static final int LENGTH_SECURE_CHANNEL_MESSAGE_BODY_MAX = 0;
  /**
   * Length, in bytes, of a Secure Channel message footer.
   */
  public static final byte LENGTH_SECURE_CHANNEL_MESSAGE_FOOTER = 0;
  /**
   * Length, in bytes, of a Secure Channel message header.
   */
  public static final byte LENGTH_SECURE_CHANNEL_MESSAGE_HEADER = 0;
  /**
   * Length, in bytes, of a Secure Channel message nonce random number.
   */
  public static final byte LENGTH_SECURE_CHANNEL_MESSAGE_NONCE = 0;
  /**
   * Length, in bytes, of a Secure Channel message serial number.
   */
  public static final byte LENGTH_SECURE_CHANNEL_MESSAGE_SERIAL_NUMBER = 0;
  /**
   * Length of the SRP encryption counter.
   */
  public static final int SRP_ENCRYPTION_COUNTER_LENGTH = 0;
  /**
   * Maximum length of the SRP ephemeral keys.
   */
  public static final int SRP_EPHEMERAL_KEY_MAX_LENGTH = 0;
  /**
   * Length of the SRP evidence messages.
   */
  public static final int SRP_EVIDENCE_MESSAGE_LENGTH = 0;
  /**
   * SRP salt length.
   */
  public static final int SRP_SALT_LENGTH = 0;
  /**
   * Minimum length for SRP password.
   */
  public static final int SRP_PASSWORD_MIN_LENGTH = 0;
  /**
   * Maximum length for SRP password.
   */
  public static final int SRP_PASSWORD_MAX_LENGTH = 0;
  /**
   * Password verifier maximum length.
   */
  public static final int SRP_PASSWORD_VERIFIER_MAX_LENGTH = 0;
  /**
   * Length of SRP session key.
   */
  public static final int SRP_SESSION_KEY_LENGTH = 0;
  /**
   * Minimum length for user login ID.
   */
  public static final int SRP_USER_ID_MIN_LENGTH = 0;
  /**
   * Maximum length for user login ID.
   */
  public static final int SRP_USER_ID_MAX_LENGTH = 0;
  /**
   * Label for SRP encryption key.
   */
  public static final byte SRP_LABEL_ENC = 0;
  /**
   * Label for SRP MAC key.
   */
  public static final byte SRP_LABEL_MAC = 0;
  /**
   * Message type description: request.
   */
  public static final byte SECURE_CHANNEL_MESSAGE_TYPE_REQUEST = 0;
  /**
   * Message type description: response.
   */
  public static final byte SECURE_CHANNEL_MESSAGE_TYPE_RESPONSE = 0;
  /**
   * Message data description: license activation.
   */
  public static final byte SECURE_CHANNEL_MESSAGE_TYPE_LICENSE_ACTIVATION = 0;
  /**
   * Message data description: deactivation.
   */
  public static final byte SECURE_CHANNEL_MESSAGE_TYPE_DEACTIVATION = 0;
  /**
   * Message data description: instance activation.
   */
  public static final byte SECURE_CHANNEL_MESSAGE_TYPE_INSTANCE_ACTIVATION = 0;
  /**
   * Minimum value of protocol version field in Secure Channel message header.
   */
  public static final byte VALUES_SECURE_CHANNEL_MESSAGE_PROTOCOL_VERSION_MIN = 0;
  /**
   * Maximum value of protocol version field in Secure Channel message header.
   */
  public static final byte VALUES_SECURE_CHANNEL_MESSAGE_PROTOCOL_VERSION_MAX = 0;
  /**
   * Minimum value of message type field in Secure Channel message header.
   */
  public static final byte VALUES_SECURE_CHANNEL_MESSAGE_MESSAGE_TYPE_MIN = 0;
  /**
   * Maximum value of message type field in Secure Channel message header.
   */
  public static final byte VALUES_SECURE_CHANNEL_MESSAGE_MESSAGE_TYPE_MAX = 0;
  /**
   * Minimum value of protection type field in Secure Channel message header.
   */
  public static final byte VALUES_SECURE_CHANNEL_MESSAGE_PROTECTION_TYPE_MIN = 0;
  /**
   * Maximum value of protection type field in Secure Channel message header.
   */
  public static final byte VALUES_SECURE_CHANNEL_MESSAGE_PROTECTION_TYPE_MAX = 0;
  /**
   * Type of protection: none.
   */
  public static final byte VALUES_SECURE_CHANNEL_MESSAGE_PROTECTION_NONE = 0;
  /**
   * Type of protection: HMAC.
   */
  public static final byte VALUES_SECURE_CHANNEL_MESSAGE_PROTECTION_HMAC = 0;
  /**
   * Type of protection: HMAC and AES-CTR encryption.
   */
  public static final byte VALUES_SECURE_CHANNEL_MESSAGE_PROTECTION_HMAC_AESCTR = 0;
  /**
   * These table length constants have no descriptions; their values are set only by the static
   * load.
   */
  public static final int TYPE_IBS_LENGTH = 0;
  public static final int TYPE_IV_IAS_LENGTH = 0;
  public static final int TYPE_IV_IIS_LENGTH = 0;
  public static final int TYPE_IIIS_LENGTH = 0;
  public static final int TYPE_IV_IIIS_LENGTH = 0;
  public static final int TYPE_IIS_LENGTH = 0;
  public static final int TYPE_IV_IBS_LENGTH = 0;
  public static final int TYPE_IAS_LENGTH = 0;
  public static final int TYPE_IB_OUTPUT_SBOX_INV_LENGTH = 0;
  public static final int TYPE_IA_INPUT_SBOX_LENGTH = 0;
}
