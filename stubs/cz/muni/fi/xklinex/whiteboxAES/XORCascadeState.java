/*
 * Small working replacement for the outside table-based AES library (no registry serves it): the
 * whole-state XOR cascade of the first and last rounds, which this replacement's rounds do not need.
 */
package cz.muni.fi.xklinex.whiteboxAES;

import java.io.Serializable;

public class XORCascadeState implements Serializable {
    private static final long serialVersionUID = 1L;
}
