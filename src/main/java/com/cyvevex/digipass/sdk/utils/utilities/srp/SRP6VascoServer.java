package com.cyvevex.digipass.sdk.utils.utilities.srp;

import org.bouncycastle.crypto.CryptoException;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKException;
import com.cyvevex.digipass.sdk.utils.utilities.obfuscated.BigIntegerUtils;
import com.cyvevex.digipass.sdk.utils.utilities.obfuscated.SRP6ServerBase;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * The server part of the SRP-6a protocol.
 * <p>
 * The server is initialized with the prime modulus <code>N</code>, the generator <code>g</code>,
 * the password verifier <code>v</code>, a digest code and a source of randomness. It can then
 * generate its credentials, compute the hashed shared secret and verify the client evidence
 * message.
 * <p> <strong>Notation</strong>
 * <ul>
 *  <li> <code>N</code> A large prime; all arithmetic is done modulo <code>N</code></li>
 *  <li> <code>g</code> A generator modulo <code>N</code></li>
 *  <li> <code>a, b</code> Private values</li>
 *  <li> <code>A, B</code> Public values</li>
 *  <li> <code>s</code>   User's salt</li>
 *  <li> <code>I</code> Username (identity)</li>
 *  <li> <code>v</code> Password verifier</li>
 * </ul>
 */
public class SRP6VascoServer extends SRP6ServerBase {

    private boolean initialized = false;

    /**
     * Initialize the SRP-6a server layer.
     *
     * @param N         The prime value <code>N</code>.
     * @param g         The generator <code>g</code> based on <code>N</code>.
     * @param v         The password verifier.
     * @param digestCode The code of the digest used <code>H(.)</code>.
     * @param random    The source of randomness {@link SecureRandom}.
     * @throws UtilitiesSDKException If a parameter is wrong, or the SRP-6a server layer
     *                               couldn't be initialized.
     */
    public void init(BigInteger N, BigInteger g, BigInteger v, byte digestCode, SecureRandom random) throws UtilitiesSDKException {
        try {
            SRP6VascoUtils.checkNotZero(N);
            SRP6VascoUtils.checkPresentNonZero(g);
            validatePublicValue(v);
            SRP6VascoUtils.checkDigestCode(digestCode);
            if (random == null) {
                throw new UtilitiesSDKException(-4258);
            }

            super.init(N, g, v, SRP6VascoUtils.createDigest(digestCode), random);
            // The flag is set only after the base initialisation succeeds.
            initialized = true;
        }
        catch (UtilitiesSDKException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UtilitiesSDKException(-4299);
        }
    }

    /**
     * Generate server credentials from the provided information.
     *
     * @return The server's public value B if the initialization has been done, {@code null} otherwise.
     */
    @Override
    public BigInteger generateServerCredentials() {
        if (!initialized) {
            // If the server is not initialised this returns null instead of throwing, unlike the
            // other methods, which give -4260.
            return null;
        }

        return super.generateServerCredentials();
    }

    /**
     * Compute the server's hashed shared secret from the provided information.
     *
     * @param B The server's public value {@code B}.
     * @param b The server's private value {@code b}.
     * @param A The client's public value {@code A}.
     * @return response: containing the resulting hash (if any)
     *         and the return code of the operation.
     */
    public UtilitiesSDKCryptoResponse calculateHashedSecret(BigInteger B, BigInteger b, BigInteger A) {

        try {
            if (!initialized) {
                // The server reports -4260 when not initialised, while the client uses -4259.
                throw new UtilitiesSDKException(-4260);
            }

            SRP6VascoUtils.checkNotMultipleOrZero(B, modulus);
            validateElement(b, modulus);
            SRP6VascoUtils.checkNotDivisor(A, modulus);

            // The caller's b and B replace the stored values before calculateSecret uses them.
            privB = b;
            pubB = B;

            calculateSecret(A);

            return new UtilitiesSDKCryptoResponse(0, SRP6VascoUtils.hashInteger(digest, secret));
        }
        catch (UtilitiesSDKException e) {
            return new UtilitiesSDKCryptoResponse(e.getReturnErrorCode());
        }
        catch (CryptoException e) {
            // Only CryptoException is turned into -4299 here; other runtime exceptions propagate
            // to the caller.
            return new UtilitiesSDKCryptoResponse(-4299);
        }
    }

    /**
     * Verifies the client evidence message <code>M1</code> by calculating the expected
     * client evidence and comparing both values.
     *
     * @param M1 The client's evidence message.
     * @param A  The client's public value.
     * @param B  The server's public value.
     * @param S  The shared secret.
     * @param s  The salt.
     * @param I  The user's identity.
     * @return {@code true} if the expected client evidence is matching the <code>M1</code> value,
     *         {@code false} otherwise.
     * @throws UtilitiesSDKException If a parameter is wrong, or the evidence message
     *                                couldn't be compared.
     */
    public boolean verifyClientEvidenceMessage(byte[] M1, BigInteger A, BigInteger B, byte[] S, byte[] s, byte[] I) throws UtilitiesSDKException {
        try {
            if (!initialized) {
                throw new UtilitiesSDKException(-4260);
            }

            SRP6VascoUtils.checkHash32(M1);
            SRP6VascoUtils.checkNotDivisor(A, modulus);
            SRP6VascoUtils.checkNotMultipleOrZero(B, modulus);
            SRP6VascoUtils.checkDigest32Length(S);
            SRP6VascoUtils.checkBlock16Length(s);
            SRP6VascoUtils.checkIdLength(I);

            UtilitiesSDKCryptoResponse response = SRP6VascoUtils.calculateClientEvidenceMessage(SRP6VascoUtils.digestCode(digest), modulus, generator, A, B, S, I, s);

            int returnCode = response.getReturnCode();
            if (returnCode != 0) {
                throw new UtilitiesSDKException(returnCode);
            }

            // Arrays.equals also returns false if M1 and the computed evidence differ in length.
            return Arrays.equals(M1, response.getOutputData());
        }
        catch (UtilitiesSDKException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UtilitiesSDKException(-4299);
        }
    }

    /**
     * Provides access to the private value {@code b}.
     *
     * @return The private value {@code b}.
     */
    public BigInteger getPrivB() {
        return privB;
    }

    /**
     * Helper method to validate the password verifier.
     *
     * @param publicValue The value to validate.
     */
    private static void validatePublicValue(BigInteger publicValue) throws UtilitiesSDKException {

        // Zero is rejected because the verifier must be a nonzero value.
        if (publicValue == null || BigInteger.ZERO.equals(publicValue)) {
            throw new UtilitiesSDKException(-4256);
        }

        // The 256-byte limit matches the size limit used for the other values.
        if (BigIntegerUtils.toUnsignedBytes(publicValue).length > 256) {
            throw new UtilitiesSDKException(-4257);
        }
    }

    private static void validateElement(BigInteger N, BigInteger L) throws UtilitiesSDKException {
        if (N == null) {
            throw new UtilitiesSDKException(-4237);

        }
        // The server uses error codes -4236 to -4238, while the client's identical checks use
        // -4242 to -4244.
        if (BigInteger.ZERO.equals(N) || N.mod(L).equals(BigInteger.ZERO)) {
            throw new UtilitiesSDKException(-4236);
        }

        if (BigIntegerUtils.toUnsignedBytes(N).length > 256) {
            throw new UtilitiesSDKException(-4238);
        }
    }
}
