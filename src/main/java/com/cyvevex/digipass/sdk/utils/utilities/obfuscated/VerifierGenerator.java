package com.cyvevex.digipass.sdk.utils.utilities.obfuscated;

import org.bouncycastle.crypto.agreement.srp.SRP6VerifierGenerator;

/**
 * Makes the SRP-6a password verifier v = g^x mod N of RFC 5054.
 */
public class VerifierGenerator extends SRP6VerifierGenerator {
}
