/*
 * Validates inputs for SRP-6 steps and computes the client evidence message, the server evidence
 * message, a password verifier and a derived key, all through UtilitiesSDK hashing and HMAC chosen
 * by a one-byte digest code (1 MD5, 2 SHA-1, 3 SHA-256). Each public method runs its check helpers
 * in a fixed order, so the first failing check sets the error code. The check helpers throw
 * UtilitiesSDKException through rethrowUnchecked without declaring it. The public methods turn
 * that exception into an error response, or rethrow it in calculateV, and map any other exception
 * to -4299. Big integers are hashed in the byte form BigIntegerUtils.toUnsignedBytes gives.
 */
package com.cyvevex.digipass.sdk.utils.utilities.srp;

import org.bouncycastle.crypto.Digest;
import org.bouncycastle.crypto.digests.MD5Digest;
import org.bouncycastle.crypto.digests.SHA1Digest;
import org.bouncycastle.crypto.digests.SHA256Digest;

import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDK;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKCryptoResponse;
import com.cyvevex.digipass.sdk.utils.utilities.UtilitiesSDKException;
import com.cyvevex.digipass.sdk.utils.utilities.internal.Util;
import com.cyvevex.digipass.sdk.utils.utilities.obfuscated.BigIntegerUtils;
import com.cyvevex.digipass.sdk.utils.utilities.obfuscated.SRP6Calculator;
import com.cyvevex.digipass.sdk.utils.utilities.obfuscated.VerifierGenerator;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

public final class SRP6VascoUtils extends SRP6Calculator {

    /**
     * Maps a Bouncy Castle digest instance to the code that createDigest and UtilitiesSDK.hash
     * use; any other digest type fails with -4201.
     */
    static byte digestCode(Digest digest) {
        int code;
        try {
            if (digest instanceof MD5Digest) {
                code = 1;
            } else if (digest instanceof SHA1Digest) {
                code = 2;
            } else if (digest instanceof SHA256Digest) {
                code = 3;
            } else {
                throw new UtilitiesSDKException(-4201);
            }
            return (byte) code;
        } catch (Throwable t) {
            // The catch only passes the exception on through rethrowUnchecked, so the method needs
            // no throws clause; the same pattern recurs in every check helper.
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Inverse of digestCode. checkDigestCode runs first, so a byte other than 1, 2 or 3 fails with
     * -4201 instead of reaching the SHA-256 branch.
     */
    static Digest createDigest(byte digestCode) {
        checkDigestCode(digestCode);
        if (digestCode != 1) {
            return digestCode != 2 ? new SHA256Digest() : new SHA1Digest();
        }
        return new MD5Digest();
    }

    static void checkNotZero(BigInteger n) {
        try {
            if (n == null || BigInteger.ZERO.equals(n)) {
                throw new UtilitiesSDKException(-4246);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Returns UtilitiesSDK.hash output only on return code 0. Any nonzero code is thrown as
     * UtilitiesSDKException carrying that same code, so callers report the hash failure unchanged.
     */
    private static byte[] hashBytes(byte digestCode, byte[] data) {
        try {
            UtilitiesSDKCryptoResponse hash = UtilitiesSDK.hash(digestCode, data);
            int rc = hash.getReturnCode();
            if (rc == 0) {
                return hash.getOutputData();
            }
            throw new UtilitiesSDKException(rc);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    private static byte[] hashBytes(Digest digest, byte[] content) {
        return hashBytes(digestCode(digest), content);
    }

    private static byte[] hashInteger(byte digestCode, BigInteger n) {
        return hashBytes(digestCode, BigIntegerUtils.toUnsignedBytes(n));
    }

    /**
     * XORs byte by byte up to the shorter length and drops the extra bytes of the longer array.
     * Two hashes from the same digest have equal length, e.g. 20 bytes each for SHA-1 give 20
     * bytes.
     */
    private static byte[] xorBytes(byte[] a, byte[] b) {
        int len = Math.min(a.length, b.length);
        byte[] result = new byte[len];
        for (int i = 0; i < len; i++) {
            result[i] = (byte) (a[i] ^ b[i]);
        }
        return result;
    }

    static byte[] hashInteger(Digest digest, BigInteger n) {
        return hashBytes(digest, BigIntegerUtils.toUnsignedBytes(n));
    }

    static void checkDigestCode(byte digestCode) {
        try {
            if (digestCode != 1 && digestCode != 2 && digestCode != 3) {
                throw new UtilitiesSDKException(-4201);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Requires exactly 32 bytes: null gives -4250 and any other length gives -4251.
     */
    static void checkHash32(byte[] hash) {
        try {
            if (hash == null) {
                throw new UtilitiesSDKException(-4250);
            } else if (hash.length != 32) {
                throw new UtilitiesSDKException(-4251);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Null or empty gives -4203 and any length other than 32 gives -4204; it is used for the key k
     * and for the deriveKey secret.
     */
    static void checkDigest32Length(byte[] digest) {
        try {
            if (Util.isNullOrEmpty(digest)) {
                throw new UtilitiesSDKException(-4203);
            } else if (digest.length != 32) {
                throw new UtilitiesSDKException(-4204);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Null or empty gives -4211 and any length but 16 gives -4249.
     */
    static void checkBlock16Length(byte[] block) {
        try {
            if (Util.isNullOrEmpty(block)) {
                throw new UtilitiesSDKException(-4211);
            } else if (block.length != 16) {
                throw new UtilitiesSDKException(-4249);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Accepts 4 to 64 bytes inclusive: null or empty gives -4254, and e.g. 3 or 65 bytes give
     * -4255.
     */
    static void checkSaltLength(byte[] salt) {
        try {
            if (Util.isNullOrEmpty(salt)) {
                throw new UtilitiesSDKException(-4254);
            } else if (salt.length > 64 || salt.length < 4) {
                throw new UtilitiesSDKException(-4255);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Accepts 4 to 64 bytes inclusive: null or empty gives -4247, and out-of-range lengths give
     * -4248.
     */
    static void checkIdLength(byte[] id) {
        try {
            if (Util.isNullOrEmpty(id)) {
                throw new UtilitiesSDKException(-4247);
            } else if (id.length > 64 || id.length < 4) {
                throw new UtilitiesSDKException(-4248);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Runs the public-value checks on div first, so null, zero or oversized values fail with those
     * codes. It then rejects a value congruent to 0 mod mod with -4239, e.g. div = 2·mod.
     * BigInteger.mod throws ArithmeticException when mod is not positive, which the public callers
     * report as -4299.
     */
    static void checkNotDivisor(BigInteger div, BigInteger mod) {
        try {
            checkPublicValue(div);
            if (div.mod(mod).equals(BigInteger.ZERO)) {
                throw new UtilitiesSDKException(-4239);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Null gives -4240 and zero gives -4239. A value whose unsigned byte form is longer than 256
     * bytes gives -4241.
     */
    static void checkPublicValue(BigInteger a) {
        try {
            if (a == null) {
                throw new UtilitiesSDKException(-4240);
            } else if (BigInteger.ZERO.equals(a)) {
                throw new UtilitiesSDKException(-4239);
            } else if (BigIntegerUtils.toUnsignedBytes(a).length > 256) {
                throw new UtilitiesSDKException(-4241);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Null gives -4234 and an unsigned form over 256 bytes gives -4235; only then is zero or a
     * multiple of mod rejected with -4233.
     */
    static void checkNotMultipleOrZero(BigInteger value, BigInteger mod) {
        try {
            if (value == null) {
                throw new UtilitiesSDKException(-4234);
            } else if (BigIntegerUtils.toUnsignedBytes(value).length <= 256) {
                BigInteger zero = BigInteger.ZERO;
                if (zero.equals(value) || value.mod(mod).equals(zero)) {
                    throw new UtilitiesSDKException(-4233);
                }
            } else {
                throw new UtilitiesSDKException(-4235);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Null or zero gives -4245; unlike the public-value checks it sets no size limit.
     */
    static void checkPresentNonZero(BigInteger c) {
        try {
            if (c == null || BigInteger.ZERO.equals(c)) {
                throw new UtilitiesSDKException(-4245);
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    /**
     * Hashes H(n) XOR H(g), then H(id), salt, a, b and k, in that order, with the chosen digest. a
     * and b go in as unsigned bytes. Returns code 0 with the hash, the code of the first failing
     * check, or -4299 for any other exception.
     */
    public static UtilitiesSDKCryptoResponse calculateClientEvidenceMessage(byte digestCode, BigInteger n, BigInteger g, BigInteger a, BigInteger b, byte[] k, byte[] id, byte[] salt) {
        try {
            checkDigestCode(digestCode);
            checkNotZero(n);
            checkPresentNonZero(g);
            checkNotDivisor(a, n);
            checkNotMultipleOrZero(b, n);
            checkDigest32Length(k);
            checkIdLength(id);
            checkBlock16Length(salt);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            // With SHA-256 both hashes are 32 bytes, so this term is 32 bytes; with MD5 it is 16.
            buffer.write(xorBytes(hashInteger(digestCode, n), hashInteger(digestCode, g)));
            buffer.write(hashBytes(digestCode, id));
            buffer.write(salt);
            buffer.write(BigIntegerUtils.toUnsignedBytes(a));
            buffer.write(BigIntegerUtils.toUnsignedBytes(b));
            buffer.write(k);
            return new UtilitiesSDKCryptoResponse(0, hashBytes(digestCode, buffer.toByteArray()));
        } catch (Exception e) {
            if (e instanceof UtilitiesSDKException) {
                return new UtilitiesSDKCryptoResponse(((UtilitiesSDKException) e).getReturnErrorCode());
            }
            return new UtilitiesSDKCryptoResponse(-4299);
        }
    }

    /**
     * Hashes a as unsigned bytes, then the 32-byte m1 and the 32-byte k. Errors are reported the
     * same way as in calculateClientEvidenceMessage.
     */
    public static UtilitiesSDKCryptoResponse calculateServerEvidenceMessage(byte digestCode, byte[] m1, BigInteger a, byte[] k) {
        try {
            checkDigestCode(digestCode);
            checkHash32(m1);
            checkPublicValue(a);
            checkDigest32Length(k);
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            buffer.write(BigIntegerUtils.toUnsignedBytes(a));
            buffer.write(m1);
            buffer.write(k);
            return new UtilitiesSDKCryptoResponse(0, hashBytes(digestCode, buffer.toByteArray()));
        } catch (Exception e) {
            if (e instanceof UtilitiesSDKException) {
                return new UtilitiesSDKCryptoResponse(((UtilitiesSDKException) e).getReturnErrorCode());
            }
            return new UtilitiesSDKCryptoResponse(-4299);
        }
    }

    /**
     * After the checks, builds the verifier with VerifierGenerator from g, n and the digest from
     * createDigest. Unlike the response-returning methods it throws: a failed check keeps its code
     * and any other exception becomes -4299.
     */
    public static BigInteger calculateV(byte digestCode, BigInteger g, BigInteger n, byte[] salt, byte[] id, byte[] password) throws UtilitiesSDKException {
        try {
            checkDigestCode(digestCode);
            checkNotZero(g);
            checkPresentNonZero(n);
            checkBlock16Length(salt);
            checkIdLength(id);
            // The password is held to the 4..64 byte salt length rule, not to the 32-byte digest
            // rule.
            checkSaltLength(password);
            VerifierGenerator generator = new VerifierGenerator();
            generator.init(g, n, createDigest(digestCode));
            return generator.generateVerifier(salt, id, password);
        } catch (Exception e) {
            if (e instanceof UtilitiesSDKException) {
                throw (UtilitiesSDKException) e;
            }
            throw new UtilitiesSDKException(-4299);
        }
    }

    /**
     * Passes a fixed 6-byte message and secret to UtilitiesSDK.hmac with algorithm code 3, the
     * code digestCode assigns to SHA-256; e.g. b = 5 gives 01 00 05 00 00 01. The HMAC response is
     * returned as is, including a nonzero return code; only thrown exceptions are mapped.
     */
    public static UtilitiesSDKCryptoResponse deriveKey(byte[] secret, byte b) {
        try {
            checkDigest32Length(secret);
            // HMAC input: {1, 0}, the given byte, 0, {0, 1}
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            buffer.write(new byte[]{1, 0});
            // write(int) keeps only the low 8 bits, so b takes up exactly one byte.
            buffer.write(b);
            buffer.write(0);
            buffer.write(new byte[]{0, 1});
            return UtilitiesSDK.hmac((byte) 3, buffer.toByteArray(), secret);
        } catch (Exception e) {
            if (e instanceof UtilitiesSDKException) {
                return new UtilitiesSDKCryptoResponse(((UtilitiesSDKException) e).getReturnErrorCode());
            }
            return new UtilitiesSDKCryptoResponse(-4299);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // At the call sites T is inferred as RuntimeException, so the compiler accepts throwing a
        // checked exception here. The cast is erased and the original throwable is thrown
        // unchanged. The return type only lets callers write throw rethrowUnchecked(t).
        throw (T) thrown;
    }
}
