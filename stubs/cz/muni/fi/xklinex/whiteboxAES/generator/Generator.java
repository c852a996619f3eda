/*
 * Small working replacement for the outside table-based AES library (no registry serves it): the
 * smallest generator, which fills an AES's lookup tables from a 16-byte AES-128 key (round keys
 * folded into the tables, identity external encodings).
 */
package cz.muni.fi.xklinex.whiteboxAES.generator;

import cz.muni.fi.xklinex.whiteboxAES.AES;
import cz.muni.fi.xklinex.whiteboxAES.T1Box;
import cz.muni.fi.xklinex.whiteboxAES.T2Box;
import cz.muni.fi.xklinex.whiteboxAES.T3Box;
import cz.muni.fi.xklinex.whiteboxAES.XORCascade;

/**
 * Builds the tables with identity external encodings and no random internal encodings or mixing
 * bijections, so each key always gives the same tables and each table still shows its round-key
 * byte, whereas the table-based white-box AES generators it imitates hide the key behind random
 * bijections.
 */
public final class Generator {
    private static final int[][] MIX_COLUMNS = {{2, 1, 1, 3}, {3, 2, 1, 1}, {1, 3, 2, 1}, {1, 1, 3, 2}};

    private Generator() {
    }

    public static AES generate(byte[] key) {
        byte[] sbox = sbox();
        byte[][] roundKeys = expandKey(key, sbox);
        byte[] nibbleXor = new byte[256];
        for (int i = 0; i < 256; i++) {
            nibbleXor[i] = (byte) ((i >>> 4) ^ (i & 0xf));
        }
        AES aes = new AES();
        for (int row = 0; row < 4; row++) {
            for (int c = 0; c < 4; c++) {
                int p = row * 4 + c;
                byte[] first = new byte[256];
                byte[] last = new byte[256];
                for (int x = 0; x < 256; x++) {
                    first[x] = (byte) (x ^ roundKeys[0][c * 4 + row]);
                    last[x] = (byte) (sbox[x] ^ roundKeys[10][c * 4 + row]);
                }
                aes.getT1()[0][p] = new T1Box(first);
                aes.getT1()[1][p] = new T1Box(last);
                for (int r = 0; r < AES.MIDDLE_ROUNDS; r++) {
                    int[] mix = new int[256];
                    byte[] addKey = new byte[256];
                    for (int x = 0; x < 256; x++) {
                        for (int out = 0; out < 4; out++) {
                            mix[x] |= multiply(sbox[x] & 0xff, MIX_COLUMNS[row][out]) << (24 - 8 * out);
                        }
                        addKey[x] = (byte) (x ^ roundKeys[r + 1][c * 4 + row]);
                    }
                    aes.getT2()[r][p] = new T2Box(mix);
                    aes.getT3()[r][p] = new T3Box(addKey);
                }
            }
        }
        for (XORCascade[] round : aes.getXor()) {
            for (int c = 0; c < 4; c++) {
                round[c] = new XORCascade(nibbleXor);
            }
        }
        return aes;
    }

    private static int multiply(int a, int b) {
        int product = 0;
        for (; b != 0; b >>>= 1) {
            if ((b & 1) != 0) {
                product ^= a;
            }
            a = (a << 1) ^ ((a & 0x80) != 0 ? 0x11b : 0);
        }
        return product;
    }

    private static byte[] sbox() {
        byte[] sbox = new byte[256];
        for (int x = 0; x < 256; x++) {
            int inverse = 0;
            for (int y = 1; y < 256 && x != 0; y++) {
                if (multiply(x, y) == 1) {
                    inverse = y;
                    break;
                }
            }
            int s = inverse;
            for (int i = 1; i <= 4; i++) {
                s ^= ((inverse << i) | (inverse >>> (8 - i))) & 0xff;
            }
            sbox[x] = (byte) (s ^ 0x63);
        }
        return sbox;
    }

    private static byte[][] expandKey(byte[] key, byte[] sbox) {
        byte[] w = new byte[176];
        System.arraycopy(key, 0, w, 0, 16);
        int rcon = 1;
        for (int i = 16; i < 176; i += 4) {
            byte[] t = {w[i - 4], w[i - 3], w[i - 2], w[i - 1]};
            if (i % 16 == 0) {
                t = new byte[]{(byte) (sbox[t[1] & 0xff] ^ rcon), sbox[t[2] & 0xff], sbox[t[3] & 0xff], sbox[t[0] & 0xff]};
                rcon = multiply(rcon, 2);
            }
            for (int j = 0; j < 4; j++) {
                w[i + j] = (byte) (w[i - 16 + j] ^ t[j]);
            }
        }
        byte[][] roundKeys = new byte[11][16];
        for (int r = 0; r < 11; r++) {
            System.arraycopy(w, r * 16, roundKeys[r], 0, 16);
        }
        return roundKeys;
    }
}
