/*
 * Small working replacement for the outside table-based AES library (no registry serves it): a
 * byte to byte lookup table, the first round's (add the first round key) or the last round's (SubBytes and the last round key).
 */
package cz.muni.fi.xklinex.whiteboxAES;

import java.io.Serializable;
import java.util.Arrays;

public class T1Box implements Serializable {
    private static final long serialVersionUID = 1L;
    private final byte[] table;

    public T1Box(byte[] table) {
        this.table = table;
    }

    public byte lookup(byte value) {
        return table[value & 0xff];
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && Arrays.equals(table, ((T1Box) obj).table);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(table);
    }
}
