package com.cyvevex.digipass.sdk.utils.utilities.obfuscated;

import org.bouncycastle.crypto.CryptoException;
import org.bouncycastle.crypto.Digest;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * The client side of SRP-6a (RFC 5054): holds the group, the digest and the client's values, and
 * computes the shared secret S = (B - k * g^x) ^ (a + u * x) mod N.
 */
public class SRP6ClientBase {
    protected BigInteger modulus;
    protected BigInteger generator;
    protected BigInteger privA;
    protected BigInteger pubA;
    protected BigInteger x;
    protected BigInteger secret;
    protected Digest digest;
    protected SecureRandom random;

    public void init(BigInteger modulus, BigInteger generator, Digest digest, SecureRandom random) {
        this.modulus = modulus;
        this.generator = generator;
        this.digest = digest;
        this.random = random;
    }

    protected BigInteger generatePrivateValue() {
        return SRP6Calculator.generatePrivateValue(digest, modulus, generator, random);
    }

    public BigInteger calculateSecret(BigInteger serverB) throws CryptoException {
        BigInteger b = SRP6Calculator.validatePublicValue(modulus, serverB);
        BigInteger u = SRP6Calculator.calculateU(digest, modulus, pubA, b);
        BigInteger k = SRP6Calculator.calculateK(digest, modulus, generator);
        BigInteger base = b.subtract(generator.modPow(x, modulus).multiply(k).mod(modulus)).mod(modulus);
        secret = base.modPow(u.multiply(x).add(privA), modulus);
        return secret;
    }
}
