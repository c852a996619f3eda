/*
 * Checks SecureMessagingSDKClient's parsers for transaction, deactivation and credentials message
 * bodies, and the font table indexes that decide which text codecs are active. Inputs are hex
 * strings built from UTF-8 text with hex and field, and each failure is matched by error code
 * through assertCode. The font table setting is static state shared by every test, so an @After
 * hook restores the indexes 0, 1, 2, 3 after each test.
 */
package com.cyvevex.message.client;

import static org.junit.Assert.assertEquals;

import com.cyvevex.ErrorCodes;
import com.cyvevex.message.client.obfuscated.ByteUtils;
import com.cyvevex.message.client.obfuscated.TextCodecFacade;
import com.cyvevex.message.exception.SecureMessagingSDKException;
import com.cyvevex.message.model.MultiFormattedText;

import jsdk.ObfuscatedStrings;

import org.junit.After;
import org.junit.Test;

import java.nio.charset.StandardCharsets;

public class SecureMessagingSDKClientTest {

    /**
     * Upper-case hex of the UTF-8 bytes, so "Hi" becomes "4869".
     */
    private static String hex(String text) {
        return ByteUtils.toHex(text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * inactiveCodecIsRefused deactivates codec 2; without this reset, later tests that decode with
     * codec 2 would fail with -4820.
     */
    @After
    public void restoreDefaultFontTables() throws Exception {
        SecureMessagingSDKClient.setCustomFontTablesIndexes(0, 1, 2, 3);
    }

    @Test
    public void transactionParsingStopsAtTheDefaultFormattedText() {
        // Header and hidden field parse; the free text then needs a FormattedText, whose default
        // text is encoded through a charset named by a hidden string. With the stand-in no such
        // charset exists, and the code's own -4800 answers.
        assertCode(-4800, () -> SecureMessagingSDKClient.parseBodyTransactionRequest("5251A6" + "02CAFE" + hex("Pay 42")));
    }

    @Test
    public void textCodecDecodesThroughTheActiveCodecs() throws Exception {
        // For plain ASCII text, codec 2 returns the input unchanged.
        assertEquals("Pay 42", TextCodecFacade.decode("Pay 42", 2));
    }

    @Test
    public void transactionErrors() {
        // Empty input gives -4842, a newline gives -4843, the five-character "00000" gives -4844,
        // "0000" gives -4845, non-hex "ZZ" after the header gives -4800, and "000004" gives -4841.
        assertCode(-4842, () -> SecureMessagingSDKClient.parseBodyTransactionRequest(""));
        assertCode(-4843, () -> SecureMessagingSDKClient.parseBodyTransactionRequest("00\n000"));
        assertCode(-4844, () -> SecureMessagingSDKClient.parseBodyTransactionRequest("00000"));
        assertCode(-4845, () -> SecureMessagingSDKClient.parseBodyTransactionRequest("0000"));
        assertCode(-4800, () -> SecureMessagingSDKClient.parseBodyTransactionRequest("0000ZZ"));
        assertCode(-4841, () -> SecureMessagingSDKClient.parseBodyTransactionRequest("000004"));
        // Calling MultiFormattedText.parseText directly with codec 2 fails with the same -4841.
        assertCode(-4841, () -> MultiFormattedText.parseText("Pay 42", 2));
    }

    @Test
    public void inactiveCodecIsRefused() throws Exception {
        // Only indexes 4 and 0 are set here, so codec 4 decodes "Hi" while codec 2, now unset, is
        // refused with -4820 both in a transaction body and in a direct decode.
        SecureMessagingSDKClient.setCustomFontTablesIndexes(4, 0, -1, -1);
        assertEquals("Hi", TextCodecFacade.decode("Hi", 4));
        assertCode(-4820, () -> SecureMessagingSDKClient.parseBodyTransactionRequest("000002" + hex("Hi")));
        assertCode(-4820, () -> TextCodecFacade.decode("Hi", 2));
    }

    @Test
    public void fontTableIndexRules() {
        // Index 5 is refused with the inactive-codec code -4820. A -1 before a set index gives
        // -4866, and all -1 gives -4867.
        assertCode(-4820, () -> SecureMessagingSDKClient.setCustomFontTablesIndexes(5, -1, -1, -1));
        assertCode(-4866, () -> SecureMessagingSDKClient.setCustomFontTablesIndexes(-1, 2, -1, -1));
        assertCode(-4867, () -> SecureMessagingSDKClient.setCustomFontTablesIndexes(-1, -1, -1, -1));
    }

    @Test
    public void deactivation() throws Exception {
        // "0063" splits into body type 00 and sequence 0x63, which is 99.
        DeactivationData data = SecureMessagingSDKClient.parseBodyDeactivateRequest("0063");
        assertEquals(0, data.getBodyType());
        assertEquals(99, data.getSequenceNumber());
        // Null gives -4842 and a tab gives -4843, as for transactions. A trailing fifth character
        // gives -4841, and so do body type 01 and sequence 0x64.
        assertCode(-4842, () -> SecureMessagingSDKClient.parseBodyDeactivateRequest(null));
        assertCode(-4841, () -> SecureMessagingSDKClient.parseBodyDeactivateRequest("00630"));
        assertCode(-4843, () -> SecureMessagingSDKClient.parseBodyDeactivateRequest("00\t3"));
        assertCode(-4841, () -> SecureMessagingSDKClient.parseBodyDeactivateRequest("0163"));
        assertCode(-4841, () -> SecureMessagingSDKClient.parseBodyDeactivateRequest("0064"));
    }

    @Test
    public void credentials() throws Exception {
        // Type 07 followed by four length-prefixed fields. For example, "Title" becomes "10"
        // followed by its 10 hex characters.
        String message = "07" + field("Title") + field("Detail") + field("Cert") + field("9000");
        CredentialsData data = SecureMessagingSDKClient.parseCredentialsMessage(message);
        assertEquals(7, data.getMessageType());
        assertEquals("Title", data.getTitle());
        assertEquals("Detail", data.getTransactionDetail());
        assertEquals("Cert", data.getCertificate());
        assertEquals("9000", data.getStatusWord());
        assertCode(-4835, () -> SecureMessagingSDKClient.parseCredentialsMessage(""));
        // Trailing data after the fourth field, or a declared length of 99 with only 4 hex
        // characters present, both give -4836; empty input gives -4835.
        assertCode(-4836, () -> SecureMessagingSDKClient.parseCredentialsMessage(message + "00"));
        assertCode(-4836, () -> SecureMessagingSDKClient.parseCredentialsMessage("07" + "99" + hex("Ti")));
    }

    /**
     * The prefix is the two-digit decimal count of hex characters, not of bytes.
     */
    private static String field(String text) {
        String hex = hex(text);
        return String.format("%02d", hex.length()) + hex;
    }

    /**
     * Binds the helper to SecureMessagingSDKException and its getErrorCode accessor.
     */
    private static void assertCode(int code, ErrorCodes.Call call) {
        ErrorCodes.assertCode(code, SecureMessagingSDKException.class, SecureMessagingSDKException::getErrorCode, call);
    }
}
