/*
 * Small working replacement for the outside table-based AES library (no registry serves it): a
 * byte to word lookup table, SubBytes and the MixColumns column of one state row.
 */
package cz.muni.fi.xklinex.whiteboxAES;

import java.io.Serializable;
import java.util.Arrays;

public class T2Box implements Serializable {
    private static final long serialVersionUID = 1L;
    private final int[] table;

    public T2Box(int[] table) {
        this.table = table;
    }

    public int lookup(byte value) {
        return table[value & 0xff];
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof T2Box && Arrays.equals(table, ((T2Box) obj).table);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(table);
    }
}
