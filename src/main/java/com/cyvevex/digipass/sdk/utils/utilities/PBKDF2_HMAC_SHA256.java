package com.cyvevex.digipass.sdk.utils.utilities;

import org.bouncycastle.crypto.digests.SHA256Digest;
import org.bouncycastle.crypto.macs.HMac;

import org.bouncycastle.crypto.Mac;

public class PBKDF2_HMAC_SHA256 {
  /**
   * Attribute containing information for the HMAC-SHA256 function.
   */
  private final Mac mac = new HMac(new SHA256Digest());

  /**
   * Length of the mac. It is used to compute the number of needed block.
   */
  private final int macSize = mac.getMacSize();

  /**
   * Last computed HMAC block.
   */
  private byte[] previousBlock = new byte[macSize];

  /**
   * Update <code>bytes</code> reserving the 4 bytes starting from <code>0</code> index with the
   * big-endian representation of <code>i</code>. It is expected that <code>i</code> fits on 4 bytes
   *
   * @param i     the value to put into <code>bytes</code>.
   * @param bytes the bytes to update.
   */
  private void writeBigEndianInt(final int i, final byte[] bytes) {
    // Writes the most significant byte first, so 1 becomes 00 00 00 01; unsigned shifts keep the
    // sign bit from spreading into the upper bytes.
    bytes[0] = (byte) (i >>> 24);
    bytes[1] = (byte) (i >>> 16);
    bytes[2] = (byte) (i >>> 8);
    bytes[3] = (byte) (i);
  }

  public byte[] generateDerivedKey(
    final byte[] password, final byte[] salt, int rounds, final int keyLength) {
    // Rounds up so a partial block still gets computed: with a 32-byte mac, a 40-byte key needs
    // (40 + 31) / 32 = 2 blocks.
    int neededBlock = (keyLength + macSize - 1) / macSize;
    byte[] block = new byte[4];
    byte[] out = new byte[neededBlock * macSize];
    // Block indexes start at 1 and are written into the 4-byte counter that follows the salt in
    // the first HMAC input.
    for (int i = 1; i <= neededBlock; i++) {
      writeBigEndianInt(i, block);
      // Each block fills its own macSize-wide slice of out, so block i starts at (i - 1) *
      // macSize.
      computeBlock(password, salt, rounds, block, out, (i - 1) * macSize);
    }
    byte[] result = new byte[keyLength];
    // Drops the tail of the last block: 40 bytes requested from 64 computed keeps the first 40.
    System.arraycopy(out, 0, result, 0, keyLength);
    return result;
  }

  private void computeBlock(
    final byte[] password,
    final byte[] salt,
    int rounds,
    final byte[] block,
    final byte[] out,
    final int outputOffset) {
    // U1 = PRF(P, S || int(i))
    final byte[] temp = new byte[salt.length + block.length];
    System.arraycopy(salt, 0, temp, 0, salt.length);
    System.arraycopy(block, 0, temp, salt.length, block.length);
    // The first HMAC's output is copied into out as the starting value, and later rounds fold into
    // it by XOR.
    previousBlock = UtilitiesSDK.hmac((byte) 3, temp, password).getOutputData();
    System.arraycopy(previousBlock, 0, out, outputOffset, previousBlock.length);
    // Ui = PRF(P, Ui-1); Fi = Ui ^ Fi-1; ...
    for (int round = 1; round < rounds; round++) {
      // Each round feeds only the previous HMAC output, not the running XOR in out.
      previousBlock = UtilitiesSDK.hmac((byte) 3, previousBlock, password).getOutputData();
      for (int j = 0; j != previousBlock.length; j++) {
        out[outputOffset + j] ^= previousBlock[j];
      }
    }
  }
}
