/*
 * Small working replacement for the outside table-based AES library (no registry serves it): the
 * external encodings of the input and output bytes, one byte bijection a state byte; identities
 * unless a generator sets others.
 */
package cz.muni.fi.xklinex.whiteboxAES.generator;

import java.io.Serializable;
import java.util.Arrays;

public class ExternalBijections implements Serializable {
    private static final long serialVersionUID = 1L;
    private final byte[][] input = new byte[16][256];
    private final byte[][] output = new byte[16][256];

    public ExternalBijections() {
        for (int i = 0; i < 16; i++) {
            for (int b = 0; b < 256; b++) {
                input[i][b] = (byte) b;
                output[i][b] = (byte) b;
            }
        }
    }

    public byte[][] getInput() {
        return input;
    }

    public byte[][] getOutput() {
        return output;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof ExternalBijections && Arrays.deepEquals(input, ((ExternalBijections) obj).input)
                && Arrays.deepEquals(output, ((ExternalBijections) obj).output);
    }

    @Override
    public int hashCode() {
        return 31 * Arrays.deepHashCode(input) + Arrays.deepHashCode(output);
    }
}
