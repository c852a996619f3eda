/*
 * Digests and block ciphers built on the Bouncy Castle lightweight API, for the algorithm codes
 * that UtilitiesSDKCrypto does not send to the JCE. digest checks its input, maps codes 1 to 4 to
 * a digest engine and returns a UtilitiesSDKCryptoResponse. blockCipher picks an engine, wraps it
 * in a mode, runs the data through a BufferedBlockCipher in a single pass, and on every exit hands
 * the key bytes to Util.resetBytesArray.
 */
package com.cyvevex.digipass.sdk.utils.utilities;

import org.bouncycastle.crypto.BlockCipher;
import org.bouncycastle.crypto.BufferedBlockCipher;
import org.bouncycastle.crypto.CipherParameters;
import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.digests.SM3Digest;
import org.bouncycastle.crypto.engines.AESEngine;
import org.bouncycastle.crypto.engines.DESEngine;
import org.bouncycastle.crypto.engines.DESedeEngine;
import org.bouncycastle.crypto.modes.CBCBlockCipher;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import com.cyvevex.digipass.sdk.utils.utilities.internal.Util;
import org.bouncycastle.crypto.modes.SICBlockCipher;
import org.bouncycastle.crypto.modes.CFBBlockCipher;

/**
 * Holds only static methods and is abstract, so it is never instantiated; it is visible only
 * inside the package.
 */
abstract class UtilitiesSDKCryptoPrimitives {
    static UtilitiesSDKCryptoResponse digest(byte algorithm, byte[] data) {
        if ( data == null ) {
            return new UtilitiesSDKCryptoResponse(-4205);
        }
        if ( algorithm != 1 && algorithm != 2 && algorithm != 3 && algorithm != 4 ) {
            return new UtilitiesSDKCryptoResponse(-4201);
        }

        // After the range check, 2 selects SHA-1, 3 selects SHA-256, 4 selects SM3, and the
        // remaining value 1 selects MD5.
        final Digest digest = algorithm != 2 ?
                algorithm != 3 ?
                        algorithm != 4 ?
                                new MD5Digest() :
                                new SM3Digest() :
                        new SHA256Digest() :
                new SHA1Digest();
        // The output is sized to the engine's digest, e.g. 32 bytes for SHA256Digest.
        final byte[] result= new byte[ digest.getDigestSize() ];

        digest.update( data, 0, data.length );
        digest.doFinal( result, 0 );

        return new UtilitiesSDKCryptoResponse(0, result);
    }

    static byte[] blockCipher(boolean encrypt, byte algorithm, byte mode, byte[] key, byte[] vector, byte[] data) throws UtilitiesSDKException {

        // Set Algorithm
        BlockCipher engine;

        // Code 1 selects DES and 2 selects DESede; any other value, including an unknown one,
        // falls through to AES without an error.
        switch(algorithm) {
            case 1:
                engine = new DESEngine();
                break;
            case 2:
                engine = new DESedeEngine();
                break;
            default:
                engine = new AESEngine();
                break;
        }

        // Set Mode
        switch(mode) {
            // Mode 1 and any unlisted value leave the bare engine, which processes each block on
            // its own; 2 wraps it in CBC, 3 in CFB and 4 in SIC counter mode.
            case 1:
                break;
            case 2:
                engine= new CBCBlockCipher(engine);
                break;
            case 3:
                // The second argument is a segment size of 8 bits, so the wrapped cipher works on
                // 1-byte blocks and accepts data of any length.
                engine= new CFBBlockCipher(engine, 8);
                break;
            case 4:
                engine= new SICBlockCipher(engine);
                break;
            default:
        }

        KeyParameter keyParameter= null;
        try {

            // Set Key
            keyParameter= new KeyParameter(key);
            // The vector is attached only when it is non-null and mode is not 1; otherwise the key
            // alone initializes the cipher.
            final CipherParameters params = vector != null && mode != 1 ? new ParametersWithIV(keyParameter, vector) : keyParameter;

            // BufferedBlockCipher adds no padding, so the output is exactly as long as the input.
            final byte[] output = new byte[data.length];
            final BufferedBlockCipher cipher           = new BufferedBlockCipher(engine);
            cipher.init(encrypt, params);
            final int           outputLength    = cipher.processBytes(data, 0, data.length, output, 0);
            try {
                // Writes any buffered remainder after the outputLength bytes already produced;
                // failures here become -4299, while exceptions from init or processBytes propagate
                // unchanged.
                cipher.doFinal(output, outputLength);
            } catch (Exception ex) {
                throw new UtilitiesSDKException(-4299, ex);
            }

            return output;
        } finally {
                // Runs on both success and failure, so the key bytes held by the parameter go to
                // Util.resetBytesArray on every path.
                Util.resetBytesArray( keyParameter.getKey() );

        }
    }
}
