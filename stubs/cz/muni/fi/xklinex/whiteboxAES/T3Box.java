/*
 * Small working replacement for the outside table-based AES library (no registry serves it): a
 * byte to byte lookup table, a middle round's (add the next round key).
 */
package cz.muni.fi.xklinex.whiteboxAES;

import java.io.Serializable;
import java.util.Arrays;

public class T3Box implements Serializable {
    private static final long serialVersionUID = 1L;
    private final byte[] table;

    public T3Box(byte[] table) {
        this.table = table;
    }

    public byte lookup(byte value) {
        return table[value & 0xff];
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof T3Box && Arrays.equals(table, ((T3Box) obj).table);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(table);
    }
}
