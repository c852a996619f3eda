/*
 * Small working replacement for the outside table-based AES library (no registry serves it): the
 * 16-byte AES state, in AES byte order (column by column) or transposed (row by row).
 */
package cz.muni.fi.xklinex.whiteboxAES;

public class State {
    private byte[] state;

    public State(byte[] state, boolean copy, boolean transpose) {
        this.state = copy ? state.clone() : state;
        if (transpose) {
            transpose();
        }
    }

    public void transpose() {
        byte[] transposed = new byte[16];
        for (int i = 0; i < 16; i++) {
            transposed[(i % 4) * 4 + i / 4] = state[i];
        }
        state = transposed;
    }

    public byte[] getState() {
        return state;
    }

    public void setState(byte[] state) {
        this.state = state;
    }
}
