package com.cyvevex.digipass.sdk.utils.utilities;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import jsdk.ObfuscatedStrings;

/**
 * Final class with only static members; every method either returns a response code or wraps
 * failures in code -4299.
 */
public final class UtilitiesSDKCrypto
{
    /**
     * The single random source for every generateRandom call; it is created once, when the class
     * is initialized.
     */
    private static final SecureRandom secureRandom = new SecureRandom();

    /**
     * Encrypts or decrypts data in one call. For the JCE path, every exception is wrapped as -4299
     * with the original as cause; the primitives path throws its own UtilitiesSDKException.
     * Example: algorithm 1 goes to blockCipher, while algorithm 3 with mode 2 goes to
     * cipherOperation.
     */
    static byte[] crypt(final boolean encrypt, final byte algorithm, final byte mode, final byte[] key, final byte[] vector, final byte[] data) throws UtilitiesSDKException {
        // Algorithms 2 and 3 go through JCE, the others through the block cipher primitives
        if ( algorithm != 2 && algorithm != 3 ) {
            return UtilitiesSDKCryptoPrimitives.blockCipher(encrypt, algorithm, mode, key, vector, data);
        }
        try {
            // The whole vector is used as the IV; 0 for a null vector is never read, because
            // cipherOperation only uses vectorSize when vector is non-null.
            final int vectorSize= vector != null ? vector.length : 0;
            return encrypt ?
                    cipherOperation(
                            Cipher.ENCRYPT_MODE,
                            algorithm,
                            mode,
                            key, vector, vectorSize, data ) :
                    cipherOperation(
                            Cipher.DECRYPT_MODE,
                            algorithm,
                            mode,
                            key, vector, vectorSize, data );
        } catch ( Exception e ) {
            // Also catches runtime exceptions from key expansion or Cipher setup, so callers see a
            // single error code for every JCE failure.
            throw new UtilitiesSDKException(-4299, e);
        }
    }

    /**
     * Zero or negative sizes give -4209 with no data; otherwise code 0 with size fresh bytes, e.g.
     * size 16 gives a 16-byte array.
     */
    static UtilitiesSDKCryptoResponse generateRandom(int size) {

        if(size <= 0)
            return new UtilitiesSDKCryptoResponse(-4209);
        return new UtilitiesSDKCryptoResponse(0, randomBytes(size));
    }

    /**
     * Codes 2 and 3 use a new JCE MessageDigest; null data gives -4205 and a missing provider
     * gives -4299. Any other code goes to digest, which does its own null check and rejects codes
     * outside 1 to 4 with -4201.
     */
    public static UtilitiesSDKCryptoResponse hash(final byte algorithm, final byte[] data) {
        if ( algorithm == 2 || algorithm == 3 ) {
            if ( data == null ) {
                return new UtilitiesSDKCryptoResponse(-4205);
            }
            try {
                return algorithm == 2 ?
                    new UtilitiesSDKCryptoResponse(0,
                        messageDigest(ObfuscatedStrings.getString(20411), data)) :
                    new UtilitiesSDKCryptoResponse(0,
                        messageDigest(ObfuscatedStrings.getString(20412), data));
            } catch ( final NoSuchAlgorithmException e ) {
                return new UtilitiesSDKCryptoResponse(-4299);
            }
        } else {
            return UtilitiesSDKCryptoPrimitives.digest(algorithm, data);
        }
    }

    /**
     * Checks run in a fixed order: null data (-4205), then null key (-4203), then an algorithm
     * other than 2 or 3 (-4201). So null data with a bad algorithm reports -4205. A zero-length
     * key is accepted and is handled by hmacManual through computeMac.
     */
    public static UtilitiesSDKCryptoResponse hmac(byte algorithm, byte[] data, byte[] key) {
        byte[] resHMAC = null;
        if(data == null)
            return new UtilitiesSDKCryptoResponse(-4205);
        if(key == null)
            return new UtilitiesSDKCryptoResponse(-4203);
        if(algorithm != (byte) 0x03 && algorithm != (byte) 0x02)
            return new UtilitiesSDKCryptoResponse(-4201);
        try {
            int keyLength = key.length;
            if(algorithm == (byte) 0x02) {
                resHMAC = computeMac(ObfuscatedStrings.getString(20413), key, keyLength, data);
            }
            else {
                resHMAC = computeMac(ObfuscatedStrings.getString(20414), key, keyLength, data);
            }

        } catch (Exception e) {
            return new UtilitiesSDKCryptoResponse(-4299);
        }

        return new UtilitiesSDKCryptoResponse(0, resHMAC);
    }

    // HMAC computed by hand with the inner and outer pads, used when the key is empty
    private static byte[] hmacManual(String algorithmName, byte[] data) throws NoSuchAlgorithmException {

        // Chooses the digest name by substring matches on the MAC name, tested in order, where the
        // first match wins. If nothing matches, the MAC name itself is passed to
        // MessageDigest.getInstance, which throws NoSuchAlgorithmException if it does not know
        // that name.
        final String algoName;
        if (algorithmName.contains(ObfuscatedStrings.getString(20402))) {
            algoName=ObfuscatedStrings.getString(20403);
        } else if (algorithmName.contains(ObfuscatedStrings.getString(20404))) {
            algoName=ObfuscatedStrings.getString(20405);
        } else if (algorithmName.contains(ObfuscatedStrings.getString(20406))) {
            algoName=ObfuscatedStrings.getString(20407);
        } else if (algorithmName.contains(ObfuscatedStrings.getString(20408))) {
            algoName=ObfuscatedStrings.getString(20409);
        } else {
            // This last candidate serves as both the pattern searched for and the resulting digest
            // name.
            String lastAlgorithmName= ObfuscatedStrings.getString(20410);
            if (algorithmName.contains(lastAlgorithmName)) {
                algoName = lastAlgorithmName;
            } else { algoName = algorithmName;
            }
        }

        // Both pads are 64 bytes, the length copied into step1 and step3 below; changing the block
        // size means changing both tables and every literal 64.
        byte[] opad = { (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C,
                (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C,
                (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C,
                (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C,
                (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C,
                (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C,
                (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C,
                (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C, (byte)0x5C };

        byte[] ipad = { (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36,
                (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36,
                (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36,
                (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36,
                (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36,
                (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36,
                (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36,
                (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36, (byte)0x36 };

        // Inner input is ipad followed by data; e.g. 10 data bytes give a 74-byte array.
        byte[] step1 = new byte[64 + data.length] ;
        System.arraycopy(ipad,0,step1,0,64);
        System.arraycopy(data,0,step1,64,data.length);

        // The inner digest length depends on algoName; e.g. a 32-byte digest makes step3 96 bytes
        // long.
        final byte[] step2 = messageDigest(algoName,step1);

        byte[] step3 = new byte[step2.length + 64];
        System.arraycopy(opad,0,step3,0,64);
        System.arraycopy(step2,0,step3,64,step2.length);

        // The result is the digest of opad followed by the inner digest, so its length equals the
        // digest length.
        return messageDigest(algoName, step3);

    }

    private static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        secureRandom.nextBytes(bytes);
        return bytes;
    }

    /**
     * Code 1 and code 2 each get their own name, and every other value, including 3, gets the
     * default name. The result serves both as the SecretKeySpec algorithm and as the start of the
     * transformation string.
     */
    private static String algorithmName( byte algorithm ) {
        String str;
        switch (algorithm) {
            case 1:
                str = ObfuscatedStrings.getString(20395);
                break;
            case 2:
                str = ObfuscatedStrings.getString(20394);
                break;
            default:
                str = ObfuscatedStrings.getString(20393);
                break;
        }
        return str;
    }

    /**
     * Builds the Cipher.getInstance string as algorithm name, a separator, a mode name and a fixed
     * suffix. Modes 1, 2 and 3 have their own names, and any other value takes the default branch.
     */
    private static String transformationName( byte algorithm, byte mode ) {
        final StringBuilder sb = new StringBuilder();
        sb.append( algorithmName( algorithm ) );
        sb.append(ObfuscatedStrings.getString(20396));
        switch ( mode ) {
            case 1:
                sb.append(ObfuscatedStrings.getString(20400));
                break;
            case 2:
                sb.append(ObfuscatedStrings.getString(20399));
                break;
            case 3:
                sb.append(ObfuscatedStrings.getString(20398));
                break;
            default :
                sb.append(ObfuscatedStrings.getString(20397));
        }
        sb.append(ObfuscatedStrings.getString(20401));
        return sb.toString();
    }

    private static byte[] cipherOperation(
            final int opmod, final byte algorithm, final byte mode, byte[] key, final byte[] vector, final int vectorSize, final byte[] data )
            throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // A two-key triple DES key is expanded to 24 bytes by repeating its first 8 bytes
        if ( algorithm == 2 && key.length != 24 ) {
            final byte[] key24Bytes= new byte[ 24 ];
            System.arraycopy( key, 0, key24Bytes, 0, 16 );
            System.arraycopy( key, 0, key24Bytes, 16, 8 );         key= key24Bytes;
        }
        final SecretKeySpec    keySpec    = new SecretKeySpec( key, algorithmName( algorithm ) );
        final String transformationName= transformationName( algorithm, mode );
        final Cipher        cipher    = Cipher.getInstance( transformationName );
        // An IV is always given when a vector is supplied or when mode is 2 or 3. Without a
        // vector, those modes get an all-zero IV of 16 bytes for algorithm 3 and 8 bytes
        // otherwise. Other modes without a vector are initialized with the key alone.
        if ( vector != null || mode == 2 || mode == 3 ) {
            final IvParameterSpec vectorSpec= vector != null ?
                    new IvParameterSpec( vector, 0, vectorSize ) :
                    new IvParameterSpec( new byte[ algorithm == 3 ? 16 : 8 ] );
            cipher.init( opmod, keySpec, vectorSpec );
        } else {
            cipher.init( opmod, keySpec );
        }
        // All of data is processed in one doFinal, with padding as given by the transformation
        // suffix.
        return cipher.doFinal( data );
    }

    /**
     * A new MessageDigest is fetched on each call, so calls share no digest state.
     */
    private static byte[] messageDigest(String algoName, byte[] data) throws NoSuchAlgorithmException {
        final MessageDigest digest = MessageDigest.getInstance(algoName);
        return digest.digest(data);
    }

    /**
     * A zero keyLength routes to hmacManual, because SecretKeySpec throws IllegalArgumentException
     * for an empty key. Otherwise a Mac is keyed with the first keyLength bytes of key.
     */
    private static byte[] computeMac(final String algorithmName, final byte[] key, final int keyLength, final byte[] data) throws InvalidKeyException, NoSuchAlgorithmException {
        if (keyLength == 0) {
            return hmacManual(algorithmName, data);
        } else {
            final Mac            mac     = Mac.getInstance(algorithmName);
            final SecretKeySpec    keySpec    = new SecretKeySpec(key, 0, keyLength, algorithmName);
            mac.init(keySpec);
            return mac.doFinal(data);
        }
    }
}
