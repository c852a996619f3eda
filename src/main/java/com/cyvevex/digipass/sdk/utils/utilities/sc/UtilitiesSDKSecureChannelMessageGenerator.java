package com.cyvevex.digipass.sdk.utils.utilities.sc;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKException;
import com.cyvevex.digipass.sdk.utils.utilities.internal.Util;
import com.cyvevex.digipass.sdk.utils.utilities.responses.UtilitiesSDKSecureChannelGenerateResponse;

import jsdk.ObfuscatedStrings;

/**
 * The <code>UtilitiesSDKSecureChannelMessageGenerator</code> provides methods to generate a
 * Secure Channel Message.
 */
public class UtilitiesSDKSecureChannelMessageGenerator {

    /**
     * Append the serial number prefix to the given <code>StringBuilder</code>
     * object. The serial number prefix is a three characters string.
     * <p>
     * The encoding of the serial number prefix is achieved as follows:
     * <ul>
     *     <li>replace each of the three characters by its index in a symbol table</li>
     *
     *     <li>apply the following formula:
     *     <code>value = 1600 * first_index + 40 * snd_index + trd_index</code></li>
     *
     *     <li>write the value in hexadecimal and pad the left side with <code>0</code> digits
     *     until the length of the value is 4</li>
     * </ul>
     *
     * @param serialNumber The serial number used during the generation process.
     * @param builder The {@link StringBuilder} into which to append.
     *
     * @throws UtilitiesSDKException If prefix is invalid.
     */
    private static void appendSerialPrefix(String serialNumber, StringBuilder builder)
            throws UtilitiesSDKException {

        // The caller has already checked the length is 10, so these three characters always exist.
        String prefixSerial = serialNumber.substring(0, 3);

        String a = prefixSerial.substring(0, 1);
        String b = prefixSerial.substring(1, 2);
        String c = prefixSerial.substring(2, 3);

        String symbols = ObfuscatedStrings.get(18681);

        int iA = symbols.indexOf(a);
        int iB = symbols.indexOf(b);
        int iC = symbols.indexOf(c);

        // Any character outside the symbol table makes the whole serial invalid, with the same
        // code as bad digits.
        if (iA == -1 || iB == -1 || iC == -1) {
            throw new UtilitiesSDKException(-4221);
        }

        // Each index is a base 40 digit, so the three form one number: indices 1, 2, 3 give 1600 +
        // 80 + 3 = 1683, written as "693".
        String serialNumberHex = Integer.toHexString(1600 * iA + 40 * iB + iC);

        StringBuilder pre = new StringBuilder(serialNumberHex);
        // Left padding keeps the prefix at exactly 4 hex characters, so "693" becomes "0693" and
        // the fields after it stay aligned.
        while (pre.length() < 4) {
            pre.insert(0, '0');
        }

        builder.append(pre);
    }

    /**
     * Append the last 7 digits of the serial number to the given <code>StringBuilder</code>
     * object.
     * <p>
     * The digits are parsed as a decimal number, then converted in hexadecimal form. If the
     * length of the hexadecimal number is less than 6, it is padded to the left with
     * <code>0</code> digits.
     *
     * @param serialNumber The serial number used during the generation process.
     * @param builder The {@link StringBuilder} into which to append.
     *
     * @throws UtilitiesSDKException If the last 7 digits are invalid.
     */
    private static void appendSerialDigits(String serialNumber, StringBuilder builder)
            throws UtilitiesSDKException {

        // The remaining 7 characters after the 3-character prefix.
        String number = serialNumber.substring(3);

        // This check runs before parseInt, so non-digit input gives -4221 instead of a
        // NumberFormatException caught as -4299.
        if (!Util.isDecimal(number)) {
            throw new UtilitiesSDKException(-4221);
        }

        // Seven decimal digits never exceed 9999999, which is 98967F in hex, so the value always
        // fits in 6 hex characters.
        String serialNumberHex = Integer.toHexString(Integer.parseInt(number));

        StringBuilder serieHex = new StringBuilder(serialNumberHex);
        // For example, 0000255 parses to 255, giving "ff", which is padded to "0000ff".
        while (serieHex.length() < 6) {
            serieHex.insert(0, '0');
        }
        builder.append(serieHex);
    }

    /**
     * Append the header of the Secure Channel Message to the
     * given <code>StringBuilder</code> object. The header is made of:
     * <ul>
     *     <li>4 characters for version and types</li>
     *     <li>10 characters for the serial number</li>
     *     <li>16 characters for the nonce</li>
     * </ul>
     *
     * @param message The {@link com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage}
     *                to convert into a {@link String}.
     * @param builder The {@link StringBuilder} into which to append.
     *
     * @throws UtilitiesSDKException If there are invalid parameters in the header.
     */
    private static void appendHeader(UtilitiesSDKSecureChannelMessage message, StringBuilder builder)
            throws UtilitiesSDKException {

        // The order is fixed: 4 version and type characters, then 10 serial characters, then 16
        // nonce characters. The parser reads these as byte offsets 0, 2 and 7.
        appendVersionAndType(message, builder);
        appendSerialNumber(message, builder);
        appendNonce(message, builder);
    }

    /**
     * Reads the nonce value from the given message and append it as Hexa text to the
     * given <code>StringBuilder</code> object. If the message cannot be appended, throws
     * an exception with one of the the following return codes:
     * <ul>
     *     <li><code>-4222</code> if the message nonce value is <code>null</code></li>
     *     <li><code>-4223</code> if the message nonce value length isn't <code>16</code></li>
     *     <li><code>-4224</code> if the message nonce value isn't Hexadecimal</li>
     * </ul>
     *
     * @param message   The {@link UtilitiesSDKSecureChannelMessage} to read the nonce value from.
     * @param builder   The {@link StringBuilder} into which to append the nonce.
     * @throws UtilitiesSDKException If the message cannot be appended.
     */
    private static void appendNonce(UtilitiesSDKSecureChannelMessage message, StringBuilder builder)
            throws UtilitiesSDKException {

        String nonce = message.nonce;

        if (nonce == null) {
            throw new UtilitiesSDKException(-4222);
        }
        if (nonce.length() != 16) {
            throw new UtilitiesSDKException(-4223);
        }
        if (!Util.isHexaDecimal(nonce)) {
            throw new UtilitiesSDKException(-4224);
        }

        // The nonce is appended in the caller's case; the final toUpperCase makes the whole
        // message uppercase.
        builder.append(nonce);
    }

    /**
     * Reads the serial number from the given message and append it to the
     * given <code>StringBuilder</code> object. The serial number is made
     * of two parts: the prefix (first three characters) and the digits. If
     * the serial number cannot be appended, throws an exception with one of
     * the following return codes:
     * <ul>
     *     <li><code>-4219</code> if the serial number is <code>null</code></li>
     *     <li><code>-4220</code> if the serial number length isn't <code>10</code></li>
     * </ul>
     *
     * @param message   The {@link UtilitiesSDKSecureChannelMessage} to read the serial number from.
     * @param builder   The {@link StringBuilder} into which to append the serial number.
     * @throws UtilitiesSDKException If the message cannot be appended.
     */
    private static void appendSerialNumber(UtilitiesSDKSecureChannelMessage message, StringBuilder builder)
            throws UtilitiesSDKException {

        String serialNumber = message.serialNumber;

        if (serialNumber == null) {
            throw new UtilitiesSDKException(-4219);
        }

        if (serialNumber.length() != 10) {
            throw new UtilitiesSDKException(-4220);
        }
        // The prefix must be appended before the digits. Together they give 4 + 6 = 10 hex
        // characters, which is 5 bytes.
        appendSerialPrefix(serialNumber, builder);
        appendSerialDigits(serialNumber, builder);
    }

    /**
     * Generate the first two bytes of the header from protocol version, message type,
     * and protection type, as follows:
     * First byte      | Second byte
     * --------------- |------------------
     * VVVV TTTT       | TTPP PPPP
     * VERS TYPE (p1)  | TYPE (p2)  PROT
     *
     * @param message The {@link UtilitiesSDKSecureChannelMessage} to read the values from.
     * @param builder The {@link StringBuilder} into which to append the first two bytes.
     * @throws UtilitiesSDKException If the message cannot be appended.
     */
    private static void appendVersionAndType(UtilitiesSDKSecureChannelMessage message,
                                             StringBuilder builder) throws UtilitiesSDKException {
        int word;

        // Get the version and check the input parameter
        byte value = message.protocolVersion;

        // The version gets only the top 4 bits of the 16-bit word, so values above 15 would spill
        // past it.
        if (value < 0 || value > 15) {
            throw new UtilitiesSDKException(-4216);
        }

        // For example, version 1, type 2 and protection 1 give 4096 + 128 + 1 = 4225, which is
        // 0x1081 and yields "1081".
        word = (value << 12);      // version in {0..15}

        // Get the message type and check the input parameter
        value = message.messageType;

        if (value < 0 || value > 63) {
            throw new UtilitiesSDKException(-4217);
        }

        // Bytes in Java are signed, so the check against 0 also rejects stored values of 128 to
        // 255.
        word += (value << 6);      // message type in {0..63}

        // Get the protection type and check the input parameter
        value = message.protectionType;
        if (value < 0 || value > 63) {
            throw new UtilitiesSDKException(-4218);
        }

        // Type and protection each use 6 bits, so the ranges checked above keep the three fields
        // from overlapping.
        word += value;             // protection type in {0..63}

        byte[] firstTwoBytes = new byte[2];
        firstTwoBytes[0] = (byte) ((word >> 8) & 0xFF);   // 1st Byte
        firstTwoBytes[1] = (byte) (word & 0xFF);          // 2nd Byte

        builder.append(Util.bytesToHexa(firstTwoBytes));
    }

    /**
     * Provides an {@link UtilitiesSDKSecureChannelMessage} object as an uppercase hexadecimal
     * {@link String}. It uses the following structure containing three blocks: header, body,
     * and authentication tag.
     * <pre>
     *        M = header + body + A(authentication tag)
     * where
     *        +    : concatenation
     *        A(x) : x is present if the protection type is 1 or 17
     * </pre>
     * <ol>
     *     <li>The header, built from the following elements:
     *         <ol>
     *             <li>protocol version, message type and protection type (4 characters)</li>
     *             <li>serial number (10 characters)</li>
     *             <li>nonce value (16 characters)</li>
     *         </ol>
     *     </li>
     *     <li>The body (up to 1024 characters)</li>
     *     <li>The authentication tag (16 characters), if present</li>
     * </ol>
     * <h3>Error codes:</h3>
     * <ul>
     * <li>-4213 if message is null.</li>
     * <li>-4216 if protocol version is not between 0 and 15.</li>
     * <li>-4217 if message type is not between 0 and 63.</li>
     * <li>-4218 if protection type is not between 0 and 63.</li>
     * <li>-4219 if serialNumber is null.</li>
     * <li>-4220 if serialNumber size is different than 10.</li>
     * <li>-4221 if serialNumber is invalid.</li>
     * <li>-4222 if nonce is null.</li>
     * <li>-4223 if nonce size is different than 16.</li>
     * <li>-4224 if nonce is not hexadecimal.</li>
     * <li>-4225 if body is null.</li>
     * <li>-4226 if body is empty, longer than 1024 or of odd size.</li>
     * <li>-4227 if body is not hexadecimal.</li>
     * <li>-4228 if authentication tag is null.</li>
     * <li>-4229 if authentication tag size is different than 16.</li>
     * <li>-4230 if authentication tag is not hexadecimal.</li>
     * <li>-4299 if an unexpected error occurred.</li>
     * </ul>
     * @param message {@link com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage} to convert into a
     *                    {@link String}.
     * @return response: {@link com.cyvevex.digipass.sdk.utils.utilities.responses.UtilitiesSDKSecureChannelGenerateResponse}
     * containing the resulting {@link String} (if any) and the return code of the operation.
     */
    public static UtilitiesSDKSecureChannelGenerateResponse
    generateSecureChannelMessage(UtilitiesSDKSecureChannelMessage message) {

        UtilitiesSDKSecureChannelGenerateResponse response;
        try {
            if (message == null) {
                throw new UtilitiesSDKException(-4213);
            }

            StringBuilder builder = new StringBuilder();

            // The header, body and tag are validated in this order, so the first failing field
            // determines the return code.
            appendHeader(message, builder);
            appendBody(message, builder);
            appendAuthenticationTag(message, builder);

            // Uppercasing here also normalises a lowercase nonce, body or tag supplied by the
            // caller.
            String result = builder.toString().toUpperCase();

            response = new UtilitiesSDKSecureChannelGenerateResponse(0, result);

        } catch (UtilitiesSDKException e) {
            // An SDK error gives its own code with no cause; any other exception gives -4299 and
            // keeps the throwable.
            response = new UtilitiesSDKSecureChannelGenerateResponse(e.getReturnErrorCode());

        } catch (Exception e) {
            response = new UtilitiesSDKSecureChannelGenerateResponse(-4299, e);
        }
        return response;
    }

    /**
     * Appends the authentication tag when the protection type is 1 or 17.
     */
    private static void appendAuthenticationTag(UtilitiesSDKSecureChannelMessage message, StringBuilder builder)
            throws UtilitiesSDKException {

        byte protectionType = message.protectionType;
        // For any other protection type the tag is never written, even if the message holds one.
        if (protectionType == 1 || protectionType == 17) {

            String authenticationTag = message.authenticationTag;

            if (authenticationTag == null) {
                throw new UtilitiesSDKException(-4228);
            }

            if (authenticationTag.length() != 16) {
                throw new UtilitiesSDKException(-4229);
            }

            if (!Util.isHexaDecimal(authenticationTag)) {
                throw new UtilitiesSDKException(-4230);
            }

            builder.append(authenticationTag);
        }
    }

    private static void appendBody(UtilitiesSDKSecureChannelMessage message, StringBuilder builder)
            throws UtilitiesSDKException {

        String body = message.body;
        if (body == null) {
            throw new UtilitiesSDKException(-4225);
        }

        // The length must be even because two hex characters make one byte. The 1024-character
        // limit means a body of at most 512 bytes.
        if (body.length() == 0 || body.length() > 1024 || body.length() % 2 != 0) {
            throw new UtilitiesSDKException(-4226);
        }

        if (!Util.isHexaDecimal(body)) {
            throw new UtilitiesSDKException(-4227);
        }

        builder.append(body);
    }
}
