package com.cyvevex.digipass.sdk.utils.utilities;

import com.cyvevex.digipass.sdk.utils.utilities.internal.Util;
import com.cyvevex.digipass.sdk.utils.utilities.responses.UtilitiesSDKSecureChannelGenerateResponse;
import com.cyvevex.digipass.sdk.utils.utilities.responses.UtilitiesSDKSecureChannelParseResponse;
import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage;
import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessageGenerator;
import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessageParser;
import com.cyvevex.digipass.sdk.utils.utilities.wbc.UtilitiesSDKWhiteBoxCryptography;
import com.cyvevex.digipass.sdk.utils.utilities.wbc.WBCTable;

import java.nio.charset.StandardCharsets;

import jsdk.ObfuscatedStrings;

public final class UtilitiesSDK {
  /**
   * Version of the SDK.
   */
  public static final String VERSION = null;

  static {
    ObfuscatedStrings.load(UtilitiesSDK.class, 721);
  }

  /**
   * 1st part of secret key.
   */
  private static final byte[] keyPart1 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
  /**
   * 2nd part of secret key.
   */
  private static final byte[] keyPart2 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
  /**
   * 3rd part of secret key.
   */
  private static final byte[] keyPart3 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
  /**
   * 4th part of secret key.
   */
  private static final byte[] keyPart4 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
  /**
   * 1st part of initialization vector.
   */
  private static final byte[] keyPart5 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};
  /**
   * 2nd part of initialization vector.
   */
  private static final byte[] keyPart6 = new byte[]{0, 0, 0, 0, 0, 0, 0, 0};

  /**
   * Decrypts data after validating the cipher mechanism, cipher mode, key, initialization vector and data.
   * Validation and processing errors are reported through the return code of the response.
   */
  public static UtilitiesSDKCryptoResponse decrypt(
    final byte cipherMechanism,
    final byte cipherMode,
    final byte[] keyBytes,
    final byte[] ivBytes,
    final byte[] udataBytes) {
    // Validation runs before any processing, so a bad argument returns its error code and no
    // output data.
    final int validationResult = validateCryptoParameters(
      cipherMechanism, cipherMode, keyBytes, ivBytes, udataBytes);
    if (validationResult != 0) {
      return new UtilitiesSDKCryptoResponse(validationResult);
    }
    try {
      // Processing failures come back as the exception's error code instead of propagating to the
      // caller.
      byte[] decryptedData = processData(false, cipherMechanism, cipherMode, keyBytes, ivBytes, udataBytes);
      return new UtilitiesSDKCryptoResponse(validationResult, decryptedData);
    } catch (UtilitiesSDKException e) {
      return new UtilitiesSDKCryptoResponse(e.getReturnErrorCode());
    }
  }

  public static UtilitiesSDKCryptoResponse decryptAESCTR(
    final WBCTable whiteboxKey,
    final byte[] ctrIV,
    byte[] in) {
    return UtilitiesSDKWhiteBoxCryptography.decryptAESCTR(whiteboxKey, ctrIV, in);
  }

  public static UtilitiesSDKCryptoResponse decryptAESCTRWithMasterKey(
    final byte[] ctrIV,
    byte[] in) {
    return UtilitiesSDKWhiteBoxCryptography.decryptAESCTRWithMasterKey(ctrIV, in);
  }

  public static UtilitiesSDKCryptoResponse deriveKey(
    final byte hashMechanism,
    final byte[] passwordBytes,
    final byte[] saltBytes,
    final int rounds,
    final int outputLength) {
    // Only mechanism 3 is accepted, and the derivation itself always uses that mechanism.
    if (hashMechanism != 3) {
      return new UtilitiesSDKCryptoResponse(-4201);
    }
    if (passwordBytes == null) {
      return new UtilitiesSDKCryptoResponse(-4210);
    }
    if (saltBytes == null) {
      return new UtilitiesSDKCryptoResponse(-4211);
    }
    // At least one round is needed, because the first HMAC always runs.
    if (rounds <= 0) {
      return new UtilitiesSDKCryptoResponse(-4212);
    }
    // Only zero is rejected here; a negative length passes this check and reaches the array
    // allocation in the derivation.
    if (outputLength == 0) {
      return new UtilitiesSDKCryptoResponse(-4209);
    }
    PBKDF2_HMAC_SHA256 pbkdf2 = new PBKDF2_HMAC_SHA256();
    byte[] derivedKey = pbkdf2.generateDerivedKey(passwordBytes, saltBytes, rounds, outputLength);
    return new UtilitiesSDKCryptoResponse(0, derivedKey);
  }

  /**
   * Encrypts data after validating the cipher mechanism, cipher mode, key, initialization vector and data.
   * Validation and processing errors are reported through the return code of the response.
   */
  public static UtilitiesSDKCryptoResponse encrypt(
    final byte cipherMechanism,
    final byte cipherMode,
    final byte[] keyBytes,
    final byte[] ivBytes,
    final byte[] udataBytes) {
    final int validationResult = validateCryptoParameters(
      cipherMechanism, cipherMode, keyBytes, ivBytes, udataBytes);
    if (validationResult != 0) {
      return new UtilitiesSDKCryptoResponse(validationResult);
    }
    try {
      byte[] encryptedData = processData(true, cipherMechanism, cipherMode, keyBytes, ivBytes, udataBytes);
      return new UtilitiesSDKCryptoResponse(validationResult, encryptedData);
    } catch (UtilitiesSDKException e) {
      return new UtilitiesSDKCryptoResponse(e.getReturnErrorCode());
    }
  }

  public static UtilitiesSDKCryptoResponse encryptAESBlock(final WBCTable whiteboxKey, byte[] in) {
    return UtilitiesSDKWhiteBoxCryptography.encryptAESBlock(whiteboxKey, in);
  }

  public static UtilitiesSDKCryptoResponse encryptAESCTR(
    final WBCTable whiteboxKey,
    final byte[] ctrIV,
    byte[] in) {
    return UtilitiesSDKWhiteBoxCryptography.encryptAESCTR(whiteboxKey, ctrIV, in);
  }

  public static UtilitiesSDKCryptoResponse encryptAESCTRWithMasterKey(
    final byte[] ctrIV,
    byte[] in) {
    return UtilitiesSDKWhiteBoxCryptography.encryptAESCTRWithMasterKey(ctrIV, in);
  }

  public static UtilitiesSDKCryptoResponse generateRandomByteArray(final int byteArraySize) {
    return UtilitiesSDKCrypto.generateRandom(byteArraySize);
  }

  public static UtilitiesSDKSecureChannelGenerateResponse generateSecureChannelMessage(
    final UtilitiesSDKSecureChannelMessage secureChannelMessage) {
    return UtilitiesSDKSecureChannelMessageGenerator.generateSecureChannelMessage(secureChannelMessage);
  }

  public static UtilitiesSDKCryptoResponse hash(
    final byte digestMechanism,
    final byte[] dataBytes) {
    return UtilitiesSDKCrypto.hash(digestMechanism, dataBytes);
  }

  public static UtilitiesSDKCryptoResponse hmac(
    final byte digestMechanism,
    final byte[] keyBytes,
    final byte[] dataBytes) {
    return UtilitiesSDKCrypto.hmac(digestMechanism, keyBytes, dataBytes);
  }

  /**
   * Tells whether a password is weak: null or shorter than 4 characters, containing a character that is neither a
   * letter nor a digit, made of zeros with a single other character at one end, or whose successive characters all
   * differ by the same step.
   */
  public static boolean isPasswordWeak(CharSequence password) {
    // Checked first, so the later charAt calls and difference arrays always have at least 4
    // characters to work with.
    if (password == null || password.length() < 4) {
      return true;
    }
    for (int i = 0; i < password.length(); i++) {
      // A single character that is neither a letter nor a digit is enough to make the password
      // weak.
      if (!Character.isLetterOrDigit(password.charAt(i))) {
        return true;
      }
    }
    // Exactly one end must be '0'; combined with the count check, "0007" and "7000" are weak, but
    // "0000" and "0700" are not caught here.
    if ((password.charAt(0) == '0') ^ (password.charAt(password.length() - 1) == '0')) {
      if (countZeros(password) == password.length() - 1) {
        return true;
      }
    }
    int[] difference = new int[password.length() - 1];
    for (int i = 0; i < password.length() - 1; i++) {
      // Differences are taken between neighbouring character codes, so "1234" gives -1, -1, -1 and
      // "dcba" gives 1, 1, 1.
      difference[i] = password.charAt(i) - password.charAt(i + 1);
    }
    for (int i = 0; i < password.length() - 2; i++) {
      // The first unequal pair proves the sequence is not evenly stepped, so the password is
      // accepted.
      if (difference[i] != difference[i + 1]) {
        return false;
      }
    }
    // Every step matched, which includes repeated characters like "aaaa" whose step is 0.
    return true;
  }

  public static UtilitiesSDKSecureChannelParseResponse parseSecureChannelMessage(
    final String secureChannelMessageString) {
    return UtilitiesSDKSecureChannelMessageParser.parseSecureChannelMessage(secureChannelMessageString);
  }

  /**
   * Decrypts hexadecimal data with the embedded key and initialization vector.
   * @param str data
   * @return clear data as UTF-8 text, or null if decryption fails
   */
  @Deprecated
  public static String decryptHexToString(final String str) {

    // The four 8-byte parts are laid end to end to make a 32-byte key, in the order part 1 through
    // part 4.
    final byte[] keyBytes = new byte[32];
    System.arraycopy(keyPart1, 0, keyBytes, 0, keyPart1.length);
    System.arraycopy(keyPart2, 0, keyBytes, 8, keyPart2.length);
    System.arraycopy(keyPart3, 0, keyBytes, 16, keyPart3.length);
    System.arraycopy(keyPart4, 0, keyBytes, 24, keyPart4.length);

    // The two remaining parts form a 16-byte initialization vector.
    final byte[] iv = new byte[16];
    System.arraycopy(keyPart5, 0, iv, 0, keyPart5.length);
    System.arraycopy(keyPart6, 0, iv, 8, keyPart6.length);

    final UtilitiesSDKCryptoResponse response = decrypt((byte) 3,
      (byte) 4, keyBytes, iv, Util.hexaToBytes(str));
    // Any decryption error is collapsed into null, so the caller cannot tell which check failed.
    if (response.getReturnCode() != 0) {
      return null;
    }

    return new String(response.getOutputData(), StandardCharsets.UTF_8);
  }

  /**
   * Validate the arguments for cipher mechanism 3: the key must be 16, 24 or 32 bytes long, the data length must be
   * a multiple of 16 bytes except in modes 3 and 4, and a given initialization vector must be 16 bytes long in
   * modes 2, 3 and 4.
   * @param cipherMode        the cipher mode used.
   * @param keyBytes          the key.
   * @param ivBytes           the initialization vector, or null.
   * @param udataBytes        the data.
   * @return an error code, or null when the arguments are valid.
   */
  private static Integer validateAesArguments(
    final byte cipherMode,
    final byte[] keyBytes,
    final byte[] ivBytes,
    final byte[] udataBytes) {
    // Mechanism 3 accepts the three key sizes 16, 24 and 32 bytes.
    if (keyBytes.length != 16 && keyBytes.length != 24 && keyBytes.length != 32) {
      return -4204;
    }

    final int divisor = 16;
    // Modes 3 and 4 take data of any length; every other mode needs whole 16-byte blocks.
    if (cipherMode != 3 && cipherMode != 4 && udataBytes.length % divisor != 0) {
      return -4206;
    }

    if (cipherMode == 2 || cipherMode == 4 || cipherMode == 3) {
      // A missing initialization vector passes here; only a present one with the wrong length is
      // rejected.
      if (ivBytes != null && ivBytes.length != divisor) {
        return -4207;
      }
    }

    return null;
  }

  /**
   * Validate the arguments for cipher mechanism 2: the key must be 16 or 24 bytes long, the data length must be a
   * multiple of 8 bytes except in modes 3 and 4, and a given initialization vector must be 8 bytes long in modes 2,
   * 3 and 4.
   * @param cipherMode        the cipher mode used.
   * @param keyBytes          the key.
   * @param ivBytes           the initialization vector, or null.
   * @param udataBytes        the data.
   * @return an error code, or null when the arguments are valid.
   */
  private static Integer validateTripleDesArguments(
    final byte cipherMode,
    final byte[] keyBytes,
    final byte[] ivBytes,
    final byte[] udataBytes) {
    // Unlike mechanism 3, a 32-byte key is refused here.
    if (keyBytes.length != 16 && keyBytes.length != 24) {
      return -4204;
    }

    final int divisor = 8;
    // Data and initialization vector use 8-byte units for this mechanism, not 16.
    if (cipherMode != 3 && cipherMode != 4 && udataBytes.length % divisor != 0) {
      return -4206;
    }

    if (cipherMode == 2 || cipherMode == 4 || cipherMode == 3) {

      if (ivBytes != null && ivBytes.length != divisor) {
        return -4207;
      }
    }

    return null;
  }

  /**
   * Validate the encryption or decryption parameters.
   * @param cipherMechanism   the cipher mechanism.
   * @param cipherMode        the cipher mode.
   * @param keyBytes          the key.
   * @param ivBytes           the initialization vector, or null.
   * @param udataBytes        the data.
   * @return an error code, or 0 for success.
   */
  private static int validateCryptoParameters(
    final byte cipherMechanism,
    final byte cipherMode,
    final byte[] keyBytes,
    final byte[] ivBytes,
    final byte[] udataBytes) {
    // The null checks come before the mechanism and mode checks, so a null key reports -4203 even
    // when the mechanism is also invalid.
    if (keyBytes == null) {
      return -4203;
    }
    if (udataBytes == null) {
      return -4205;
    }
    if (cipherMechanism != 1 && cipherMechanism != 2 && cipherMechanism != 3) {
      return -4201;
    }
    if (cipherMode != 1 && cipherMode != 2 && cipherMode != 3 && cipherMode != 4) {
      return -4202;
    }

    switch (cipherMechanism) {
      case 1:
        final Integer desValidation = validateDesArguments(cipherMode, keyBytes, ivBytes, udataBytes);
        if (desValidation != null) {
          return desValidation;
        }

        break;
      case 2:
        final Integer tripleDesValidation = validateTripleDesArguments(cipherMode, keyBytes, ivBytes, udataBytes);
        if (tripleDesValidation != null) {
          return tripleDesValidation;
        }

        break;
      // Mechanisms outside 1 and 2 can only be 3 here, because the earlier check already rejected
      // the rest.
      default:
        final Integer aesValidation = validateAesArguments(cipherMode, keyBytes, ivBytes, udataBytes);
        if (aesValidation != null) {
          return aesValidation;
        }
    }

    // Mode 4 is the only mode that requires an initialization vector; the per-mechanism checks
    // accept a null one.
    if (cipherMode == 4) {
      if (ivBytes == null) {
        return -4232;
      }
    }

    return 0;
  }

  /**
   * Validate the arguments for cipher mechanism 1: the key must be 8 bytes long, the data length must be a multiple
   * of 8 bytes except in modes 3 and 4, and a given initialization vector must be 8 bytes long in modes 2, 3 and 4.
   * @param cipherMode       the cipher mode used.
   * @param keyBytes         the key.
   * @param ivBytes          the initialization vector, or null.
   * @param udataBytes       the data.
   * @return an error code, or null when the arguments are valid.
   */
  private static Integer validateDesArguments(
    final byte cipherMode,
    final byte[] keyBytes,
    final byte[] ivBytes,
    final byte[] udataBytes) {
    // Mechanism 1 accepts a single 8-byte key length.
    if (keyBytes.length != 8) {
      return -4204;
    }

    final int divisor = 8;
    if (cipherMode != 3 && cipherMode != 4 && udataBytes.length % divisor != 0) {
      return -4206;
    }

    if (cipherMode == 2 || cipherMode == 4 || cipherMode == 3) {
      if (ivBytes != null && ivBytes.length != divisor) {
        return -4207;
      }
    }

    return null;
  }

  /**
   * Encrypt or decrypt a byte array.
   * @param isEncrypt         true to encrypt the message, false to decrypt it.
   * @param cipherMechanism   the cipher mechanism.
   * @param cipherMode        the cipher mode.
   * @param keyBytes          the key.
   * @param ivBytes           the initialization vector, or null.
   * @param udataBytes        the data.
   * @return the processed data.
   * @throws UtilitiesSDKException if the processing fails.
   */
  private static byte[] processData(
    final boolean isEncrypt,
    final byte cipherMechanism,
    final byte cipherMode,
    final byte[] keyBytes,
    final byte[] ivBytes,
    final byte[] udataBytes) throws UtilitiesSDKException {
    return UtilitiesSDKCrypto.crypt(isEncrypt, cipherMechanism, cipherMode, keyBytes, ivBytes, udataBytes);
  }

  /**
   * Counts every '0' in the string; with exactly one non-zero character the count equals the
   * length minus one.
   */
  private static int countZeros(CharSequence password) {
    int count = 0;
    for (int i = 0; i < password.length(); i++) {
      if (password.charAt(i) == '0') {
        count++;
      }
    }
    return count;
  }
}
