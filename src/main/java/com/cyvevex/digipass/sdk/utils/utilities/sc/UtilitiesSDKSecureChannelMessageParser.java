package com.cyvevex.digipass.sdk.utils.utilities.sc;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKException;
import com.cyvevex.digipass.sdk.utils.utilities.internal.Util;
import com.cyvevex.digipass.sdk.utils.utilities.responses.UtilitiesSDKSecureChannelParseResponse;

import jsdk.ObfuscatedStrings;

/**
 * <code>UtilitiesSDKSecureChannelMessageParser</code> provides methods to parse a
 * Secure Channel Message.
 */
public class UtilitiesSDKSecureChannelMessageParser {

    /**
     * Parse the body portion of a Secure Channel Message from the
     * given input data. The body takes a varying length
     * (depending on message type and protection type) and starts at
     * byte offset 15.
     *
     * @param buffer The message to parse.
     * @param message The {@link UtilitiesSDKSecureChannelMessage}
     *                  into which to put the resulting string.
     *
     * @throws UtilitiesSDKException If buffer isn't long enough to contain a body.
     */
    private static void extractBody(byte[] buffer, UtilitiesSDKSecureChannelMessage message) throws UtilitiesSDKException {

        // These minimum lengths include the 15-byte header, so a type 3 or type 4 message may have
        // an empty body.
        int minLength;

        // Minimum message length depending on the message type
        byte messageType = message.messageType;
        if (messageType == 0) {
            minLength = 54;
        } else if (messageType == 1) {
            minLength = 37;
        } else if (messageType == 2) {
            minLength = 17;
        } else {
            minLength = 15;
        }

        byte protectionType = message.protectionType;
        if (protectionType != 0) {
            // Every nonzero protection type needs 8 more bytes for the trailing tag.
            minLength = minLength + 8;
        }

        if (buffer.length < minLength) {
            throw new UtilitiesSDKException(-4215);
        }

        int bodyLength;
        // Every nonzero protection type reserves the last 8 bytes for the tag, not only types 1
        // and 17. So this must stay consistent with extractAuthenticationTag.
        if (protectionType == 0) {
            bodyLength = buffer.length - 15;
        } else {
            bodyLength = buffer.length - 15 - 8;
        }

        byte[] newBytes = new byte[bodyLength];
        System.arraycopy(buffer, 15, newBytes, 0, bodyLength);
        message.body = Util.bytesToHexa(newBytes);
    }

    /**
     * Extract the authentication tag of a Secure Channel Message from the
     * given input data. The tag is made of the last 8 bytes and is only
     * present when the protection type isn't 0.
     *
     * @param buffer The message to parse.
     * @param message The {@link com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage}
     *                  into which to put the resulting string.
     */
    private static void extractAuthenticationTag(byte[] buffer, UtilitiesSDKSecureChannelMessage message) {

        if (message.protectionType != 0) {
            byte[] tag = new byte[8];
            // The tag comes from the end of the buffer, so it shares no bytes with the body, whose
            // length was already reduced by 8.
            System.arraycopy(buffer, buffer.length - 8, tag, 0, 8);
            message.authenticationTag = Util.bytesToHexa(tag);
        }
    }

    /**
     * Parse the header of a Secure Channel Message and put the result
     * into the "message" parameter. The header takes 15 bytes:
     * <ul>
     *     <li>2 bytes for version and types</li>
     *     <li>5 bytes for the serial number</li>
     *     <li>8 bytes for the nonce</li>
     * </ul>
     *
     * @param buffer  The message to parse.
     * @param message The {@link com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage}
     *                into which to put the resulting string.
     *
     * @throws UtilitiesSDKException If buffer isn't long enough to contain a header, or the header is invalid.
     */
    private static void parseHeader(byte[] buffer, UtilitiesSDKSecureChannelMessage message) throws UtilitiesSDKException {

        // This check has to come first: the fixed offsets below read up to byte 14.
        if (buffer.length < 15) {
            throw new UtilitiesSDKException(-4215);
        }

        // Version and type
        int first2Bytes = readBytesAsInt(buffer, 0, 2);
        message.protocolVersion = (byte) ((first2Bytes >> 12) & 0xF);
        message.messageType = (byte) ((first2Bytes >> 6) & 0x3F);
        message.protectionType = (byte) (first2Bytes & 0x3F);
        // Only protection type 1 marks the message as encrypted; type 17 also carries a tag but is
        // not flagged.
        message.encrypted = message.protectionType == 1;

        // Must be between 0 and 4
        if (message.messageType != 0 &&
                message.messageType != 1 &&
                message.messageType != 2 &&
                message.messageType != 3 &&
                message.messageType != 4) {
            throw new UtilitiesSDKException(-4214);
        }

        // Serial number
        // Decode the 2 prefix bytes into 3 characters
        String serial3atMost = encodeSerialPrefix(readBytesAsInt(buffer, 2, 2));
        // The prefix is checked against the pattern after decoding, so a prefix that decodes but
        // is not allowed is still rejected.
        if (!serial3atMost.matches(ObfuscatedStrings.get(13878)) || serial3atMost.length() != 3) {
            throw new UtilitiesSDKException(-4214);
        }

        // Convert the next 3 bytes to a 7 digits number
        int serialNumber = readBytesAsInt(buffer, 4, 3);
        // Three bytes can hold up to 16777215, but only 7 decimal digits fit into the serial
        // number.
        if (serialNumber < 0 || serialNumber > 9999999) {
            throw new UtilitiesSDKException(-4214);
        }
        String serial4atMost = String.valueOf(serialNumber);
        StringBuilder padding = new StringBuilder();
        // The padding brings the digit part to 7 characters, so the serial number totals 3 + 7 =
        // 10 characters as the generator requires.
        for (int i = 0; i < 7 - serial4atMost.length(); i++) {
            padding.append(ObfuscatedStrings.get(13879));
        }
        if (!serial4atMost.matches(ObfuscatedStrings.get(13880)) ||
                serial4atMost.length() + padding.length() != 7) {
            throw new UtilitiesSDKException(-4214);
        }
        message.serialNumber = serial3atMost + padding + serial4atMost;

        // Nonce
        byte[] nonceBytes = new byte[8];
        System.arraycopy(buffer, 7, nonceBytes, 0, 8);
        message.nonce = Util.bytesToHexa(nonceBytes);
    }

    /**
     * Parses a {@link String} in hexadecimal form and returns the corresponding
     * {@link com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage}.
     * <p>
     * The result depends on the message type and structure (see
     * {@link UtilitiesSDKSecureChannelMessageGenerator#generateSecureChannelMessage}).
     * </p>
     *
     * @param rawData The {@link String} to be parsed as a Secure Channel Message.
     *                It must be hexadecimal and hold at least the 15 bytes of the header
     *                (see {@link UtilitiesSDKSecureChannelMessageGenerator#generateSecureChannelMessage}).
     *
     * @return response: {@link com.cyvevex.digipass.sdk.utils.utilities.responses.UtilitiesSDKSecureChannelParseResponse}
     * containing the resulting {@link com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage}
     * (if any) and the return code of the operation.
     */
    public static UtilitiesSDKSecureChannelParseResponse parseSecureChannelMessage(String rawData) {
        UtilitiesSDKSecureChannelParseResponse response;
        try {
            if (rawData == null) {
                throw new UtilitiesSDKException(-4213);
            }

            if (!Util.isHexaDecimal(rawData)) {
                throw new UtilitiesSDKException(-4214);
            }

            // Init the buffer with the hex string provided by the user
            UtilitiesSDKSecureChannelMessage message = new UtilitiesSDKSecureChannelMessage();
            message.rawData = rawData;

            // hexaToBytes is called only after the hex check above, so malformed input gets -4214
            // rather than -4299.
            byte[] buffer = Util.hexaToBytes(rawData);

            // Parse the header
            parseHeader(buffer, message);

            // Extract the different M parts
            extractBody(buffer, message);
            // This runs after extractBody because the body length check also ensures there are at
            // least 8 bytes for the tag.
            extractAuthenticationTag(buffer, message);

            response = new UtilitiesSDKSecureChannelParseResponse(0, message);

        } catch (UtilitiesSDKException e) {
            response = new UtilitiesSDKSecureChannelParseResponse(e.getReturnErrorCode());

        } catch (Exception e) {
            response = new UtilitiesSDKSecureChannelParseResponse(-4299, e);
        }

        return response;
    }

    /**
     * Reads <code>length</code> bytes from <code>offset</code> as a big-endian unsigned integer.
     */
    private static int readBytesAsInt(byte[] buffer, int offset, int length) {
        int result = 0;

        for (int i = offset; i < offset + length; i++) {
            // Adding 256 and taking the remainder turns a signed byte into 0 to 255; for example,
            // -1 becomes 255.
            int value = (buffer[i] + 256) % 256;
            // The first byte gets the highest shift, so the bytes 0x01 0x02 read as 0x0102.
            result = result + (value << ((length - i + offset - 1) * 8));
        }

        return result;
    }

    /**
     * Decodes a base 40 value into the three characters of the serial number prefix.
     */
    private static String encodeSerialPrefix(int serial) {
        // This reverses the generator's formula 1600*a + 40*b + c. For example, 1683 gives c=3,
        // b=2 and a=1.
        int c = serial % 40;
        serial = (serial - c) / 40;
        int b = serial % 40;
        serial = (serial - b) / 40;
        int a = serial;

        String symbols = ObfuscatedStrings.get(13877);

        char[] tab = new char[3];
        // Two bytes allow values up to 65535, so a can reach 40. If a is past the end of the
        // table, charAt throws and the error is reported as -4299.
        tab[0] = symbols.charAt(a);
        tab[1] = symbols.charAt(b);
        tab[2] = symbols.charAt(c);

        return String.valueOf(tab);
    }
}
