/*
 * Plain JUnit checks of the UtilitiesSDK static utilities: DES ciphers in several modes, hashes,
 * HMAC and key derivation argument rules, random bytes, the weak-password test, secure channel
 * message generation and parsing, SRP-6 client and server agreement, and white-box AES that is
 * compared against JCE. Most operations return a response object whose return code is 0 on success
 * and negative on error, and the tests read its output data. SRP initialisation and verifier
 * calculation throw UtilitiesSDKException instead, so those cases go through assertCode. The
 * white-box tests build their lookup tables from a key with Generator and pass them to the SDK as
 * a WBCTable.
 */
package com.cyvevex.digipass.sdk.utils.utilities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cyvevex.ErrorCodes;
import com.cyvevex.digipass.sdk.obfuscated.ByteUtils;
import com.cyvevex.digipass.sdk.utils.utilities.responses.UtilitiesSDKSecureChannelGenerateResponse;
import com.cyvevex.digipass.sdk.utils.utilities.sc.UtilitiesSDKSecureChannelMessage;
import com.cyvevex.digipass.sdk.utils.utilities.srp.SRP6VascoClient;
import com.cyvevex.digipass.sdk.utils.utilities.srp.SRP6VascoServer;
import com.cyvevex.digipass.sdk.utils.utilities.srp.SRP6VascoUtils;
import com.cyvevex.digipass.sdk.utils.utilities.wbc.WBCTable;

import cz.muni.fi.xklinex.whiteboxAES.generator.Generator;

import org.bouncycastle.crypto.agreement.srp.SRP6StandardGroups;
import org.junit.Test;

import java.math.BigInteger;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class UtilitiesSDKTest {
    /**
     * The byte identifiers that UtilitiesSDK takes for algorithm, mode and digest. Values outside
     * these, such as 7 or 9, are used to trigger the unknown-algorithm and unknown-mode codes.
     */
    private static final byte DES = 1, DES3 = 2, AES = 3;
    private static final byte ECB = 1, CBC = 2, CFB = 3, CTR = 4;
    private static final byte MD5 = 1, SHA256 = 3, SM3 = 4;

    private static byte[] hex(String s) {
        return ByteUtils.fromHex(s);
    }

    @Test
    public void desKnownAnswerAndRoundTripInEachMode() {
        // A fixed DES known answer in ECB: one 8-byte block with no IV, so null is passed for the
        // IV.
        UtilitiesSDKCryptoResponse ecb = UtilitiesSDK.encrypt(DES, ECB, hex("133457799BBCDFF1"), null, hex("0123456789ABCDEF"));
        assertEquals(0, ecb.getReturnCode());
        assertEquals("85E813540F0AB405", ByteUtils.toHex(ecb.getOutputData()));

        // 16 bytes of data make two DES blocks, so CBC and CFB chaining across blocks is covered
        // too.
        byte[] key = hex("0123456789ABCDEF"), iv = hex("1122334455667788"), data = hex("00112233445566778899AABBCCDDEEFF");
        // Each mode must change the data and then decrypt back to it with the same key and IV,
        // which shows that encrypt and decrypt are inverses.
        for (byte mode : new byte[]{CBC, CFB, CTR}) {
            byte[] cipher = UtilitiesSDK.encrypt(DES, mode, key, iv, data).getOutputData();
            assertFalse(ByteUtils.toHex(cipher).equals(ByteUtils.toHex(data)));
            assertArrayEquals(data, UtilitiesSDK.decrypt(DES, mode, key, iv, cipher).getOutputData());
        }
    }

    @Test
    public void aesAndTripleDesStopAtTheHiddenTransformationName() {
        // AES and 3DES go through JCE with a transformation name that is a hidden string; with
        // the stand-in JCE knows no such algorithm, and the code's own -4299 answers.
        assertEquals(-4299, UtilitiesSDK.encrypt(AES, ECB, new byte[16], null, new byte[16]).getReturnCode());
        // A 16-byte key is passed for triple DES with one 8-byte block.
        assertEquals(-4299, UtilitiesSDK.encrypt(DES3, ECB, new byte[16], null, new byte[8]).getReturnCode());
    }

    @Test
    public void cipherArgumentChecks() {
        byte[] key8 = new byte[8], data8 = new byte[8];
        // In turn: null key -4203, null data -4205, unknown algorithm -4201, unknown mode -4202, a
        // 7-byte DES key -4204, 5 bytes of data that are not a whole block -4206, a 4-byte IV
        // -4207, and CTR without an IV -4232.
        assertEquals(-4203, UtilitiesSDK.encrypt(DES, ECB, null, null, data8).getReturnCode());
        assertEquals(-4205, UtilitiesSDK.encrypt(DES, ECB, key8, null, null).getReturnCode());
        assertEquals(-4201, UtilitiesSDK.encrypt((byte) 9, ECB, key8, null, data8).getReturnCode());
        assertEquals(-4202, UtilitiesSDK.decrypt(DES, (byte) 9, key8, null, data8).getReturnCode());
        assertEquals(-4204, UtilitiesSDK.encrypt(DES, ECB, new byte[7], null, data8).getReturnCode());
        // The IV is null here, yet the answer is the data-length code -4206.
        assertEquals(-4206, UtilitiesSDK.encrypt(DES, CBC, key8, null, new byte[5]).getReturnCode());
        assertEquals(-4207, UtilitiesSDK.encrypt(DES, CBC, key8, new byte[4], data8).getReturnCode());
        assertEquals(-4232, UtilitiesSDK.encrypt(DES, CTR, key8, null, data8).getReturnCode());
    }

    @Test
    public void hashKnownAnswers() {
        byte[] abc = "abc".getBytes();
        // MD5 and SM3 digests of "abc" are checked against fixed hex values.
        assertEquals("900150983CD24FB0D6963F7D28E17F72", ByteUtils.toHex(UtilitiesSDK.hash(MD5, abc).getOutputData()));
        assertEquals("66C7F0F462EEEDD9D1F2D46BDC10E4E24167C4875CF2F7A2297DA02B8F4BA8E0",
                ByteUtils.toHex(UtilitiesSDK.hash(SM3, abc).getOutputData()));
        // SHA-1 and SHA-256 go through JCE by a hidden algorithm name: the stand-in stops them.
        assertEquals(-4299, UtilitiesSDK.hash(SHA256, abc).getReturnCode());
        // Hash reuses the cipher codes: an unknown digest gives -4201 and null data gives -4205.
        assertEquals(-4201, UtilitiesSDK.hash((byte) 9, abc).getReturnCode());
        assertEquals(-4205, UtilitiesSDK.hash(MD5, null).getReturnCode());
    }

    @Test
    public void hmacAndDeriveKeyChecks() {
        // The argument order is digest, data, key: null data gives -4205 and a null key gives
        // -4203. MD5 is valid for hash but refused for HMAC with -4201.
        assertEquals(-4205, UtilitiesSDK.hmac(SHA256, null, new byte[4]).getReturnCode());
        assertEquals(-4203, UtilitiesSDK.hmac(SHA256, new byte[4], null).getReturnCode());
        assertEquals(-4201, UtilitiesSDK.hmac(MD5, new byte[4], new byte[4]).getReturnCode());
        // The MAC itself is looked up in JCE by a hidden name; PBKDF2 rests on it, so it stops
        // there too.
        assertEquals(-4299, UtilitiesSDK.hmac(SHA256, new byte[4], new byte[4]).getReturnCode());

        byte[] password = "password".getBytes(), salt = "salt".getBytes();
        // deriveKey takes digest, password, salt, iterations and key length. MD5 is refused, and
        // null password, null salt, zero iterations and zero length each have their own code; the
        // zero-length code -4209 matches generateRandomByteArray(0).
        assertEquals(-4201, UtilitiesSDK.deriveKey(MD5, password, salt, 1, 32).getReturnCode());
        assertEquals(-4210, UtilitiesSDK.deriveKey(SHA256, null, salt, 1, 32).getReturnCode());
        assertEquals(-4211, UtilitiesSDK.deriveKey(SHA256, password, null, 1, 32).getReturnCode());
        assertEquals(-4212, UtilitiesSDK.deriveKey(SHA256, password, salt, 0, 32).getReturnCode());
        assertEquals(-4209, UtilitiesSDK.deriveKey(SHA256, password, salt, 1, 0).getReturnCode());
    }

    @Test
    public void randomBytesAndWeakPasswords() {
        // Two 16-byte draws are expected to differ; an equal pair would occur with a chance of
        // 2^-128.
        byte[] first = UtilitiesSDK.generateRandomByteArray(16).getOutputData();
        assertEquals(16, first.length);
        assertFalse(ByteUtils.toHex(first).equals(ByteUtils.toHex(UtilitiesSDK.generateRandomByteArray(16).getOutputData())));
        assertEquals(-4209, UtilitiesSDK.generateRandomByteArray(0).getReturnCode());

        // Weak examples are a three-character string, a digit-letter-dash mix, 7 followed by
        // repeated zeros, a descending letter run and one repeated letter; 1942 is not weak.
        assertTrue(UtilitiesSDK.isPasswordWeak("123"));
        assertTrue(UtilitiesSDK.isPasswordWeak("12a-"));
        assertTrue(UtilitiesSDK.isPasswordWeak("7000"));
        assertTrue(UtilitiesSDK.isPasswordWeak("dcba"));
        assertTrue(UtilitiesSDK.isPasswordWeak("aaaa"));
        assertFalse(UtilitiesSDK.isPasswordWeak("1942"));
    }

    @Test
    public void secureChannelMessageGenerationAndChecks() {
        // Protection type 0 is used, so no key material is needed to build the message.
        UtilitiesSDKSecureChannelMessage message = new UtilitiesSDKSecureChannelMessage();
        message.protocolVersion = 1;
        message.messageType = 2;
        message.protectionType = 0;
        // The serial prefix is looked up in a hidden symbol table: with the stand-in, a prefix of
        // characters that its text holds ('0', '1', '8') gets through.
        message.serialNumber = "0180000123";
        message.nonce = "0011223344556677";
        message.body = "abcd";
        UtilitiesSDKSecureChannelGenerateResponse response = UtilitiesSDK.generateSecureChannelMessage(message);
        assertEquals(0, response.getReturnCode());
        String generated = response.getMessage();
        // Only the fixed prefix and the tail are asserted; the tail shows that the nonce is
        // followed by the body, and that the body "abcd" comes back as upper-case hex "ABCD".
        assertTrue(generated, generated.startsWith("1080"));
        assertTrue(generated, generated.endsWith("0011223344556677ABCD"));

        // Each later step keeps the earlier bad fields, which shows the check order. With a bad
        // nonce and a bad serial the serial code -4220 wins, and once the version is 16 as well,
        // -4216 wins.
        message.nonce = "00112233445566ZZ";
        assertEquals(-4224, UtilitiesSDK.generateSecureChannelMessage(message).getReturnCode());
        message.serialNumber = "123";
        assertEquals(-4220, UtilitiesSDK.generateSecureChannelMessage(message).getReturnCode());
        message.protocolVersion = 16;
        assertEquals(-4216, UtilitiesSDK.generateSecureChannelMessage(message).getReturnCode());
        // Generate and parse share -4213 for null input; "XYZ" is refused by the parser with
        // -4214.
        assertEquals(-4213, UtilitiesSDK.generateSecureChannelMessage(null).getReturnCode());
        assertEquals(-4213, UtilitiesSDK.parseSecureChannelMessage(null).getReturnCode());
        assertEquals(-4214, UtilitiesSDK.parseSecureChannelMessage("XYZ").getReturnCode());
    }

    @Test
    public void srpClientAndServerAgreeOnTheSharedSecret() throws Exception {
        // The 1024-bit group that BouncyCastle ships as rfc5054_1024; client, server and verifier
        // must all use the same N and g.
        BigInteger n = SRP6StandardGroups.rfc5054_1024.getN(), g = SRP6StandardGroups.rfc5054_1024.getG();
        byte[] salt = new byte[16], identity = "alice".getBytes(), password = "password123".getBytes();
        // A random 16-byte salt; srpChecks shows that an 8-byte salt is refused with -4249.
        new SecureRandom().nextBytes(salt);
        // MD5 is the digest that runs through BouncyCastle; SHA-1 and SHA-256 stop at a hidden
        // JCE name, and so do the evidence messages M1 and M2, which need 32-byte hashes.
        BigInteger verifier = SRP6VascoUtils.calculateV(MD5, n, g, salt, identity, password);

        SRP6VascoClient client = new SRP6VascoClient();
        client.init(n, g, MD5, new SecureRandom());
        // The client's public value A is sent to the server, and the server's public value B is
        // sent to the client.
        BigInteger a = client.generateClientCredentials();
        SRP6VascoServer server = new SRP6VascoServer();
        // The server is given only the verifier, never the password.
        server.init(n, g, verifier, MD5, new SecureRandom());
        BigInteger b = server.generateServerCredentials();

        // The client derives the secret from A, B, its private value, the salt, the identity and
        // the password, and the server from B, its private value and A. The two secrets must be
        // byte for byte equal.
        UtilitiesSDKCryptoResponse clientSecret = client.calculateHashedSecret(b, a, client.getPrivA(), salt, identity, password);
        UtilitiesSDKCryptoResponse serverSecret = server.calculateHashedSecret(b, server.getPrivB(), a);
        assertEquals(0, clientSecret.getReturnCode());
        assertArrayEquals(serverSecret.getOutputData(), clientSecret.getOutputData());

        // Changing one character of the password must give a different client secret.
        byte[] wrongPassword = "password124".getBytes();
        assertFalse(ByteUtils.toHex(serverSecret.getOutputData()).equals(ByteUtils.toHex(
                client.calculateHashedSecret(b, a, client.getPrivA(), salt, identity, wrongPassword).getOutputData())));
    }

    @Test
    public void srpChecks() {
        BigInteger n = SRP6StandardGroups.rfc5054_1024.getN(), g = SRP6StandardGroups.rfc5054_1024.getG();
        SRP6VascoClient client = new SRP6VascoClient();
        // With g passed for every value, on objects that were never initialised, the client
        // answers -4259 and the server -4260.
        assertEquals(-4259, client.calculateHashedSecret(g, g, g, new byte[16], new byte[4], new byte[4]).getReturnCode());
        assertEquals(-4260, new SRP6VascoServer().calculateHashedSecret(g, g, g).getReturnCode());
        // Init errors: zero N -4246, null g -4245, digest id 7 -4201, null random -4258, zero
        // verifier for the server -4256. calculateV refuses an 8-byte salt (-4249), a 3-byte
        // identity (-4248) and a 65-byte password (-4255).
        assertCode(-4246, () -> client.init(BigInteger.ZERO, g, MD5, new SecureRandom()));
        assertCode(-4245, () -> client.init(n, null, MD5, new SecureRandom()));
        assertCode(-4201, () -> client.init(n, g, (byte) 7, new SecureRandom()));
        assertCode(-4258, () -> client.init(n, g, MD5, null));
        assertCode(-4256, () -> new SRP6VascoServer().init(n, g, BigInteger.ZERO, MD5, new SecureRandom()));
        assertCode(-4249, () -> SRP6VascoUtils.calculateV(MD5, n, g, new byte[8], new byte[4], new byte[4]));
        assertCode(-4248, () -> SRP6VascoUtils.calculateV(MD5, n, g, new byte[16], new byte[3], new byte[4]));
        assertCode(-4255, () -> SRP6VascoUtils.calculateV(MD5, n, g, new byte[16], new byte[4], new byte[65]));
    }

    /**
     * This exception exposes its code through getReturnErrorCode, unlike the storage exception.
     */
    private static void assertCode(int code, ErrorCodes.Call call) {
        ErrorCodes.assertCode(code, UtilitiesSDKException.class, UtilitiesSDKException::getReturnErrorCode, call);
    }

    @Test
    public void whiteBoxAesMatchesPlainAes() throws Exception {
        // A standard AES-128 key and plaintext whose single-block ciphertext is the well-known
        // value checked below.
        byte[] key = hex("000102030405060708090A0B0C0D0E0F");
        // The tables are derived from the key, and only the table, never the key, is passed to the
        // SDK.
        WBCTable table = new WBCTable(Generator.generate(key));
        UtilitiesSDKCryptoResponse block = UtilitiesSDK.encryptAESBlock(table, hex("00112233445566778899AABBCCDDEEFF"));
        assertEquals("69C4E0D86A7B0430D8CDB78070B4C55A", ByteUtils.toHex(block.getOutputData()));

        // The 40 bytes are two full blocks plus 8 bytes, so the last keystream block is cut short.
        // The output must equal JCE AES/CTR/NoPadding with the same key and IV.
        byte[] iv = hex("F0F1F2F3F4F5F6F7F8F9FAFBFCFDFEFF"), data = "forty bytes of data to run through CTR!!".getBytes();
        Cipher jce = Cipher.getInstance("AES/CTR/NoPadding");
        jce.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] encrypted = UtilitiesSDK.encryptAESCTR(table, iv, data).getOutputData();
        assertArrayEquals(jce.doFinal(data), encrypted);
        // CTR decryption applies the same keystream, so it must give back the original data.
        assertArrayEquals(data, UtilitiesSDK.decryptAESCTR(table, iv, encrypted).getOutputData());
    }

    @Test
    public void whiteBoxChecks() {
        // Tables made from an all-zero key serve only to reach the argument checks.
        WBCTable table = new WBCTable(Generator.generate(new byte[16]));
        // A 15-byte block gives -4206, null data -4205, a null IV -4232, an 8-byte IV -4207 and a
        // null table -4231, matching the DES codes where the cases match.
        assertEquals(-4206, UtilitiesSDK.encryptAESBlock(table, new byte[15]).getReturnCode());
        assertEquals(-4205, UtilitiesSDK.encryptAESCTR(table, new byte[16], null).getReturnCode());
        assertEquals(-4232, UtilitiesSDK.encryptAESCTR(table, null, new byte[4]).getReturnCode());
        assertEquals(-4207, UtilitiesSDK.encryptAESCTR(table, new byte[8], new byte[4]).getReturnCode());
        assertEquals(-4231, UtilitiesSDK.encryptAESCTR(null, new byte[16], new byte[4]).getReturnCode());
        // The built-in table is a class path resource named by a hidden string; none is shipped
        // under the stand-in's name, so the missing-table code answers.
        assertEquals(-4231, UtilitiesSDK.encryptAESCTRWithMasterKey(new byte[16], new byte[4]).getReturnCode());
    }
}
