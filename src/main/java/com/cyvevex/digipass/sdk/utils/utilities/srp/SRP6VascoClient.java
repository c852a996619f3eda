package com.cyvevex.digipass.sdk.utils.utilities.srp;

import org.bouncycastle.crypto.CryptoException;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKException;
import com.cyvevex.digipass.sdk.utils.utilities.obfuscated.BigIntegerUtils;
import com.cyvevex.digipass.sdk.utils.utilities.obfuscated.SRP6Calculator;
import com.cyvevex.digipass.sdk.utils.utilities.obfuscated.SRP6ClientBase;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Arrays;

/**
 * The client part of the SRP-6a protocol.
 * <p>
 * The client is initialized with the prime modulus <code>N</code>, the generator <code>g</code>,
 * a digest code and a source of randomness. It can then generate its credentials, compute the
 * hashed shared secret and verify the server evidence message.
 */
public class SRP6VascoClient extends SRP6ClientBase {

    private boolean initialized = false;

    /**
     * Generate client credentials from the provided information.
     *
     * @return The client's public value <code>A</code>
     * @throws UtilitiesSDKException If the client isn't initialized or something is wrong.
     */
    public BigInteger generateClientCredentials() throws UtilitiesSDKException {

        try {
            if (!initialized) {
                throw new UtilitiesSDKException(-4259);
            }

            // The private value and public value are stored on the instance, and a later
            // calculateHashedSecret call overwrites both.
            privA = generatePrivateValue();
            pubA = generator.modPow(privA, modulus);

            return pubA;
        } catch (UtilitiesSDKException e) {
            throw e;
        }
        catch (Exception e) {
            // Unexpected failures are reported as -4299 without their cause.
            throw new UtilitiesSDKException(-4299);
        }
    }

    /**
     * Initialize the SRP-6a client layer.
     *
     * @param modulus         The prime value <code>N</code>.
     * @param baseGenerator   The generator <code>g</code> based on <code>N</code>.
     * @param digestCode      The code of the digest used <code>H(.)</code>.
     * @param sourceOfRandom  The source of randomness {@link SecureRandom}.
     * @throws UtilitiesSDKException If a parameter is wrong, or the SRP-6a client layer
     *                               couldn't be initialized.
     */
    public void init(BigInteger modulus, BigInteger baseGenerator, byte digestCode, SecureRandom sourceOfRandom) throws UtilitiesSDKException {
        try {
            SRP6VascoUtils.checkNotZero(modulus);
            SRP6VascoUtils.checkPresentNonZero(baseGenerator);
            SRP6VascoUtils.checkDigestCode(digestCode);
            if (sourceOfRandom == null) {
                throw new UtilitiesSDKException(-4258);
            }

            super.init(modulus, baseGenerator, SRP6VascoUtils.createDigest(digestCode), sourceOfRandom);
            // The flag is set only after the base initialisation succeeds, so a failed init leaves
            // the client unusable.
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
     * Calculates the server evidence message <code>M2</code> from the client evidence
     * message, the client's public value and the shared secret, then compares it with
     * the evidence received from the server.
     *
     * @param M2 The server evidence message to verify (32 bytes).
     * @param M1 The client evidence message.
     * @param A  The client's public value.
     * @param S  The shared secret.
     * @return {@code true} if the calculated evidence matches <code>M2</code>, {@code false} otherwise.
     * @throws UtilitiesSDKException If a parameter is wrong, or the evidence message
     * couldn't be compared.
     */
    public boolean verifyServerEvidenceMessage(byte[] M2, byte[] M1, BigInteger A, byte[] S) throws UtilitiesSDKException {
        try {
            if (!initialized) {
                throw new UtilitiesSDKException(-4259);
            }

            // The comparison value has 32 bytes, so the evidence length is fixed to match.
            validateEvidenceLength(M2);
            SRP6VascoUtils.checkHash32(M1);
            SRP6VascoUtils.checkNotDivisor(A, modulus);
            SRP6VascoUtils.checkDigest32Length(S);

            // The evidence is recomputed from the digest code of the configured digest, so client
            // and server must use the same digest.
            UtilitiesSDKCryptoResponse response = SRP6VascoUtils.calculateServerEvidenceMessage(SRP6VascoUtils.digestCode(digest), M1, A, S);

            int returnCode = response.getReturnCode();
            if (returnCode != 0) {
                throw new UtilitiesSDKException(returnCode);
            }

            return Arrays.equals(M2, response.getOutputData());
        }
        catch (UtilitiesSDKException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UtilitiesSDKException(-4299);
        }
    }

    /**
     * Calculates the client's hashed shared secret from the provided information.
     *
     * @param B The server's public value.
     * @param A The client's public value.
     * @param a The client's private value.
     * @param s The salt.
     * @param I The user's identity.
     * @param P The password.
     * @return response: containing the resulting hash (if any)
     *         and the return code of the operation.
     */
    public UtilitiesSDKCryptoResponse calculateHashedSecret(BigInteger B, BigInteger A, BigInteger a, byte[] s, byte[] I, byte[] P) {

        try {
            if (!initialized) {
                throw new UtilitiesSDKException(-4259);
            }

            SRP6VascoUtils.checkNotMultipleOrZero(B, modulus);
            SRP6VascoUtils.checkNotDivisor(A, modulus);
            // The private value must be nonzero, not a multiple of N, and at most 256 bytes when
            // serialised.
            validateElement(a, modulus);
            SRP6VascoUtils.checkBlock16Length(s);
            SRP6VascoUtils.checkIdLength(I);
            SRP6VascoUtils.checkSaltLength(P);

            // The caller's a and A replace any values from generateClientCredentials, and
            // calculateSecret uses them.
            privA = a;
            pubA = A;

            x = SRP6Calculator.calculateX(digest, modulus, s, I, P);
            calculateSecret(B);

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
     * Provides access to the private value {@code a}.
     *
     * @return The private value {@code a}.
     */
    public BigInteger getPrivA() {
        return privA;
    }

    private static void validateElement(BigInteger N, BigInteger L) throws UtilitiesSDKException {
        if (N == null) {
            throw new UtilitiesSDKException(-4243);
        }

        // Checking for zero first avoids calling mod on zero, and the mod check rejects any
        // multiple of L.
        if (BigInteger.ZERO.equals(N) || N.mod(L).equals(BigInteger.ZERO)) {
            throw new UtilitiesSDKException(-4242);
        }

        if (BigIntegerUtils.toUnsignedBytes(N).length > 256) {
            throw new UtilitiesSDKException(-4244);
        }
    }

    private static void validateEvidenceLength(byte[] hash) throws UtilitiesSDKException {
        if (hash == null) {
            throw new UtilitiesSDKException(-4252);
        }

        if (hash.length != 32) {
            throw new UtilitiesSDKException(-4253);
        }
    }
}
