package com.cyvevex.digipass.sdk.utils.utilities.obfuscated;

import org.bouncycastle.crypto.agreement.srp.SRP6Util;

/**
 * The SRP-6a calculations of RFC 5054 (x, u, k), as BouncyCastle's SRP6Util computes them.
 */
public class SRP6Calculator extends SRP6Util {
}
