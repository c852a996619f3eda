/*
 * Performs AES-CTR encryption and single-block AES encryption with white-box lookup tables held in
 * a WBCTable instead of a raw key. Each 16-byte block is wrapped in a State and passed through the
 * table's external bijections around AES.crypt. The result is then read back as bytes. CTR output
 * is input XOR encrypted counter blocks, so the decrypt methods just call the encrypt methods with
 * the same table and IV. Failures come back as error responses.
 */
package com.cyvevex.digipass.sdk.utils.utilities.wbc;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKException;

import cz.muni.fi.xklinex.whiteboxAES.AES;
import cz.muni.fi.xklinex.whiteboxAES.State;
import cz.muni.fi.xklinex.whiteboxAES.generator.ExternalBijections;

import java.util.Arrays;

import jsdk.ObfuscatedStrings;

public class UtilitiesSDKWhiteBoxCryptography {
    /**
     * Null gives -4232 and any length but 16 gives -4207.
     */
    private static void checkBlock16(byte[] block) throws UtilitiesSDKException {
        if (block == null) {
            throw new UtilitiesSDKException(-4232);
        } else if (block.length != 16) {
            throw new UtilitiesSDKException(-4207);
        }
    }

    /**
     * Null gives -4205 and empty gives -4206.
     */
    private static void checkNonEmpty(byte[] data) throws UtilitiesSDKException {
        if (data == null) {
            throw new UtilitiesSDKException(-4205);
        } else if (data.length == 0) {
            throw new UtilitiesSDKException(-4206);
        }
    }

    private static void checkTable(WBCTable table) throws UtilitiesSDKException {
        if (table == null) {
            try {
                throw new UtilitiesSDKException(-4231);
            } catch (Exception e) {
                throw new UtilitiesSDKException(-4231);
            }
        }
    }

    /**
     * Transposes the state, then applies the external bijection with flag true, runs AES.crypt and
     * applies it again with flag false, in that order.
     */
    private static void runRound(State state, AES aes, ExternalBijections externalEnc) {
        state.transpose();
        AES.applyExternalEnc(state, externalEnc, true);
        aes.crypt(state);
        AES.applyExternalEnc(state, externalEnc, false);
    }

    private static byte[] encryptState(AES aes, ExternalBijections externalEnc, byte[] data) {
        State state = new State(data, true, false);
        runRound(state, aes, externalEnc);
        return state.getState();
    }

    /**
     * Builds a fresh AES for each call and sets its direction before init loads the table.
     */
    private static byte[] encryptBlockWith(WBCTable table, boolean encrypt, byte[] data) {
        AES aes = new AES();
        aes.setEncrypt(encrypt);
        aes.init(table);
        return encryptState(aes, table.getExternalBijections(), data);
    }

    /**
     * Checks input, then IV, then table. Each 16-byte counter block is encrypted and XORed into
     * the input, so output is as long as input. A trailing partial block uses only the first
     * input.length - offset keystream bytes, e.g. 20 bytes use 16 and then 4. The table is loaded
     * once before the loop.
     */
    public static UtilitiesSDKCryptoResponse encryptAESCTR(WBCTable table, byte[] iv, byte[] input) {
        try {
            checkNonEmpty(input);
            checkBlock16(iv);
            checkTable(table);
            AES aes = new AES();
            aes.setEncrypt(true);
            aes.init(table);
            byte[] output = new byte[input.length];
            // Works on a copy, so the counter increments leave the caller's IV array unchanged.
            byte[] ivAndCounter = Arrays.copyOf(iv, 16);
            // After each block, byte 15 is incremented and the carry moves left while a byte wraps
            // to 0, e.g. ...00 FF becomes ...01 00; an all-FF counter wraps to all zeros.
            for (int offset = 0; offset < input.length; offset += 16) {
                byte[] currentXorState = encryptState(aes, table.getExternalBijections(), ivAndCounter);
                for (int i = 0; i < Math.min(16, input.length - offset); i++) {
                    output[offset + i] = (byte) (input[offset + i] ^ currentXorState[i]);
                }
                // increment the big-endian counter
                for (int j = 15; j >= 0 && (ivAndCounter[j] = (byte) (ivAndCounter[j] + 1)) == 0; j--) {
                }
            }
            return new UtilitiesSDKCryptoResponse(0, output);
        } catch (UtilitiesSDKException e) {
            return new UtilitiesSDKCryptoResponse(e.getReturnErrorCode());
        } catch (Exception e) {
            return new UtilitiesSDKCryptoResponse(-4299);
        }
    }

    /**
     * Deserializes a table with Serializer.deserializeResource from the decoded string and
     * delegates to encryptAESCTR. Only UtilitiesSDKException is caught here; other exceptions from
     * loading propagate.
     */
    public static UtilitiesSDKCryptoResponse encryptAESCTRWithMasterKey(byte[] iv, byte[] input) {
        try {
            return encryptAESCTR(new Serializer().deserializeResource(ObfuscatedStrings.decode(6094)), iv, input);
        } catch (UtilitiesSDKException e) {
            return new UtilitiesSDKCryptoResponse(e.getReturnErrorCode());
        }
    }

    /**
     * CTR decryption XORs the same keystream again, so it is exactly encryptAESCTR.
     */
    public static UtilitiesSDKCryptoResponse decryptAESCTR(WBCTable table, byte[] iv, byte[] input) {
        return encryptAESCTR(table, iv, input);
    }

    public static UtilitiesSDKCryptoResponse decryptAESCTRWithMasterKey(byte[] iv, byte[] input) {
        return encryptAESCTRWithMasterKey(iv, input);
    }

    /**
     * Null gives -4205; empty input or any length other than 16 gives -4206, and only then is the
     * table checked.
     */
    public static UtilitiesSDKCryptoResponse encryptAESBlock(WBCTable table, byte[] clear) {
        try {
            checkNonEmpty(clear);
            if (clear.length != 16) {
                return new UtilitiesSDKCryptoResponse(-4206);
            }
            checkTable(table);
            return new UtilitiesSDKCryptoResponse(0, encryptBlockWith(table, true, clear));
        } catch (UtilitiesSDKException e) {
            return new UtilitiesSDKCryptoResponse(e.getReturnErrorCode());
        } catch (Exception e) {
            return new UtilitiesSDKCryptoResponse(-4299);
        }
    }
}
