package com.cyvevex.digipass.sdk.utils.qrcodescanner;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jsdk.ObfuscatedStrings;

/**
 * The QR Code Scanner SDK QRCodeScannerSDKJNIWrapper class contains all complety internal methods like
 * native decode functions. It should not be used by integrators.
 */
public class QRCodeScannerSDKJNIWrapper {
    private QRCodeScannerSDKJNIWrapper() {}

    /**
     * @param data : Image data
     * @param w : Width
     * @param h : Height
     * @return the data contained in the QR code
     */
    public static native byte[] DecodeQRImage(byte[] data, int w, int h);

    /**
     * The first (minimum) part of a CrontoImage processing.
     * @param data : Image data
     * @param w : Width
     * @param h : Height
     * @return a QRCodeScannerSDKJNIResult containing the partially decoded CRONTO image and all other internal values helping to decrypt it. If it can not be decoded, result is null.
     */
    public static native QRCodeScannerSDKJNIResult PredecodeCrontoImage(byte[] data, int w, int h);

    /**
     * Convenience wrapper for first (minimum) part of CrontoImage processing and the required Java counterpart.
     * @param data : Image data
     * @param w : Width
     * @param h : Height
     * @return the final data contained in the CRONTO image
     */
    public static String DecodeCrontoImage(byte[] data, int w, int h) throws NoSuchPaddingException, InvalidAlgorithmParameterException, NoSuchAlgorithmException, IllegalBlockSizeException, BadPaddingException, InvalidKeyException {
        // all-zero key and IV
        byte[] key = new byte[16];
        byte[] iv = new byte[16];

        final QRCodeScannerSDKJNIResult predecoded = PredecodeCrontoImage(data, w, h);
        // A null result from the predecode step means no CRONTO image was found, so null is
        // returned rather than an exception being thrown.
        if (predecoded == null) {
            return null;
        }

        final byte[] decrypted = decryptAes(predecoded.getProcessedCrontoImage(), key, iv);
        return toHexString(trimLengthPrefix(decrypted, predecoded.getCodePoints()));
    }

    /////////////////////////////////////////////////
    /// Java processing methods
    /////////////////////////////////////////////////
    private static byte[] decryptAes(final byte[] data, final byte[] key, final byte[] vec) throws InvalidKeyException, IllegalBlockSizeException, NoSuchPaddingException, BadPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException {
        final SecretKeySpec secretKeySpec = new SecretKeySpec(key, 0, key.length, ObfuscatedStrings.get(5091));
        final IvParameterSpec ivParameterSpec = new IvParameterSpec(vec);
        final Cipher cipher = Cipher.getInstance(ObfuscatedStrings.get(5092));
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
        return cipher.doFinal(data);
    }

    /**
     * With 25 code points the payload length is a single byte; otherwise it is a two-byte
     * big-endian value. For example, the bytes 0x01 and 0x02 give length 258, and the returned
     * bytes are data[2..260). If the length exceeds the data, copyOfRange pads the result with
     * zeros.
     */
    static byte[] trimLengthPrefix(final byte[] data, final int codePoints) {
        final int headerLength;
        final int length;
        if (codePoints == 25) {
            headerLength = 1;
            // The byte is read unsigned, so lengths run from 0 to 255.
            length = data[0] & 0xFF;
        } else {
            headerLength = 2;
            // Both bytes are read unsigned.
            final int high = (data[0] & 0xFF) << 8;
            final int low = data[1] & 0xFF;
            length = (high + low);
        }
        return Arrays.copyOfRange(data, headerLength, headerLength + length);
    }

    /**
     * Each byte becomes two uppercase hex digits. For example, 0x0A becomes "0A" once the single
     * digit is padded.
     */
    static String toHexString(final byte[] bytes) {
        final StringBuilder stringBuilder = new StringBuilder();
        for (byte b : bytes) {
            String hex = Integer.toHexString(b & 0xFF).toUpperCase(Locale.ROOT);
            if (hex.length() % 2 == 1) {
                hex = ObfuscatedStrings.get(5090) + hex;
            }
            stringBuilder.append(hex);
        }
        return stringBuilder.toString().toUpperCase(Locale.ROOT);
    }
}
