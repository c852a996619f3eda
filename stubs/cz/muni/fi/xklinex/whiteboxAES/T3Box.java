/*
 * Small working replacement for the outside table-based AES library (no registry serves it): a
 * byte to byte lookup table, a middle round's (add the next round key).
 */
package cz.muni.fi.xklinex.whiteboxAES;

public class T3Box extends T1Box {
    private static final long serialVersionUID = 1L;

    public T3Box(byte[] table) {
        super(table);
    }
}
