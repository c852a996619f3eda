/*
 * Small working replacement for the outside table-based AES library (no registry serves it): adds
 * the four words of a state column through a 4-bit XOR lookup table.
 */
package cz.muni.fi.xklinex.whiteboxAES;

import java.io.Serializable;
import java.util.Arrays;

public class XORCascade implements Serializable {
    private static final long serialVersionUID = 1L;
    private final byte[] table;

    public XORCascade(byte[] table) {
        this.table = table;
    }

    public int xor(int... words) {
        int result = words[0];
        for (int w = 1; w < words.length; w++) {
            int sum = 0;
            for (int shift = 0; shift < 32; shift += 4) {
                int index = ((result >>> shift) & 0xf) << 4 | ((words[w] >>> shift) & 0xf);
                sum |= (table[index] & 0xf) << shift;
            }
            result = sum;
        }
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof XORCascade && Arrays.equals(table, ((XORCascade) obj).table);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(table);
    }
}
