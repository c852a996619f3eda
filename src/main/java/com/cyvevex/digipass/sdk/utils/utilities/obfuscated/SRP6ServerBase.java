/*
 * Computes the server half of an SRP-6a exchange over the group, verifier, digest and random
 * source that init stores. generateServerCredentials draws the private value and public B and
 * keeps both in fields. calculateSecret validates the client's A, derives u from A and that B,
 * then stores and returns S. Because calculateSecret reads those fields, generateServerCredentials
 * must run first on the same instance.
 */
package com.cyvevex.digipass.sdk.utils.utilities.obfuscated;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.Digest;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The server side of SRP-6a (RFC 5054): B = k * v + g^b mod N, and the shared secret
 * S = (A * v^u) ^ b mod N.
 */
public class SRP6ServerBase {
    protected BigInteger modulus;
    protected BigInteger generator;
    protected BigInteger verifier;
    protected BigInteger privB;
    protected BigInteger pubB;
    protected BigInteger secret;
    protected Digest digest;
    protected SecureRandom random;

    public void init(BigInteger modulus, BigInteger generator, BigInteger verifier, Digest digest, SecureRandom random) {
        this.modulus = modulus;
        this.generator = generator;
        this.verifier = verifier;
        this.digest = digest;
        this.random = random;
    }

    public BigInteger generateServerCredentials() {
        BigInteger k = SRP6Calculator.calculateK(digest, modulus, generator);
        privB = SRP6Calculator.generatePrivateValue(digest, modulus, generator, random);
        // k * v is reduced before g^b is added, and the sum is reduced again, so B stays below N.
        pubB = k.multiply(verifier).mod(modulus).add(generator.modPow(privB, modulus)).mod(modulus);
        return pubB;
    }

    public BigInteger calculateSecret(BigInteger clientA) throws CryptoException {
        BigInteger a = SRP6Calculator.validatePublicValue(modulus, clientA);
        BigInteger u = SRP6Calculator.calculateU(digest, modulus, a, pubB);
        secret = verifier.modPow(u, modulus).multiply(a).mod(modulus).modPow(privB, modulus);
        return secret;
    }
}
