/*
 * Small working replacement for the outside table-based AES library (no registry serves it):
 * AES-128 encryption that runs its rounds through lookup tables only (generator.Generator fills
 * them from a key), and the external encodings around it.
 */
package cz.muni.fi.xklinex.whiteboxAES;

import com.cyvevex.digipass.sdk.utils.utilities.wbc.WBCTable;

import cz.muni.fi.xklinex.whiteboxAES.generator.ExternalBijections;

public class AES {
    public static final int MIDDLE_ROUNDS = 9;

    private T1Box[][] t1 = new T1Box[2][16];
    private T2Box[][] t2 = new T2Box[MIDDLE_ROUNDS][16];
    private T3Box[][] t3 = new T3Box[MIDDLE_ROUNDS][16];
    private XORCascade[][] xor = new XORCascade[MIDDLE_ROUNDS][4];
    private XORCascadeState[] xorState = new XORCascadeState[2];
    private boolean encrypt = true;

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void init(WBCTable table) {
        t1 = table.getT1();
        t2 = table.getT2();
        t3 = table.getT3();
        xor = table.getXor();
        xorState = table.getXorState();
    }

    /**
     * Encrypts a transposed (row by row) state in place; the result is in AES byte order. Byte
     * (row, column) of the state sits at index row * 4 + column, and ShiftRows is the choice of
     * the input byte that each table reads.
     */
    public void crypt(State state) {
        byte[] in = state.getState();
        byte[] s = new byte[16];
        for (int i = 0; i < 16; i++) {
            s[i] = t1[0][i].lookup(in[i]);
        }
        for (int r = 0; r < MIDDLE_ROUNDS; r++) {
            byte[] next = new byte[16];
            for (int c = 0; c < 4; c++) {
                int[] words = new int[4];
                for (int row = 0; row < 4; row++) {
                    words[row] = t2[r][row * 4 + c].lookup(s[row * 4 + (c + row) % 4]);
                }
                int column = xor[r][c].xor(words);
                for (int row = 0; row < 4; row++) {
                    next[row * 4 + c] = t3[r][row * 4 + c].lookup((byte) (column >>> (24 - 8 * row)));
                }
            }
            s = next;
        }
        byte[] out = new byte[16];
        for (int row = 0; row < 4; row++) {
            for (int c = 0; c < 4; c++) {
                out[c * 4 + row] = t1[1][row * 4 + c].lookup(s[row * 4 + (c + row) % 4]);
            }
        }
        state.setState(out);
    }

    /**
     * Applies the input encodings (input true) or the output encodings to each state byte.
     */
    public static void applyExternalEnc(State state, ExternalBijections externalEnc, boolean input) {
        byte[][] encodings = input ? externalEnc.getInput() : externalEnc.getOutput();
        byte[] s = state.getState();
        for (int i = 0; i < 16; i++) {
            s[i] = encodings[i][s[i] & 0xff];
        }
    }

    public T1Box[][] getT1() {
        return t1;
    }

    public T2Box[][] getT2() {
        return t2;
    }

    public T3Box[][] getT3() {
        return t3;
    }

    public XORCascade[][] getXor() {
        return xor;
    }

    public XORCascadeState[] getXorState() {
        return xorState;
    }
}
