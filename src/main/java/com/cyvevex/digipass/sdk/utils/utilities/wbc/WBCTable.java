/*
 * Holds the white-box AES state: T1, T2 and T3 box arrays, XOR cascades and the external
 * bijections, filled from an AES instance. It is Serializable, so a table can be stored and read
 * back. equals and hashCode cover all six table fields deeply.
 */
package com.cyvevex.digipass.sdk.utils.utilities.wbc;

import cz.muni.fi.xklinex.whiteboxAES.AES;
import cz.muni.fi.xklinex.whiteboxAES.T1Box;
import cz.muni.fi.xklinex.whiteboxAES.T2Box;
import cz.muni.fi.xklinex.whiteboxAES.T3Box;
import cz.muni.fi.xklinex.whiteboxAES.XORCascade;
import cz.muni.fi.xklinex.whiteboxAES.XORCascadeState;
import cz.muni.fi.xklinex.whiteboxAES.generator.ExternalBijections;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;

import jsdk.ObfuscatedStrings;

public class WBCTable implements Serializable {
    private static final long serialVersionUID = 0;
    public static final int BYTES = 0;
    public static final int ROUNDS = 0;
    public static final int T1BOXES = 0;
    /**
     * Starts as a new ExternalBijections; neither constructor replaces it, only
     * setExternalBijections does.
     */
    protected ExternalBijections extc = new ExternalBijections();
    /**
     * The default arrays (10 by 16 here and for t3, 10 by 8 for xor, 2 by 16 for t1, 2 for
     * xorState) hold only nulls until populateTable replaces them.
     */
    protected T2Box[][] t2 = new T2Box[10][16];
    protected T3Box[][] t3 = new T3Box[10][16];
    protected XORCascadeState[] xorState = new XORCascadeState[2];
    protected XORCascade[][] xor = new XORCascade[10][8];
    protected T1Box[][] t1 = new T1Box[2][16];

    static {
        ObfuscatedStrings.initialize(WBCTable.class, 208);
    }

    public WBCTable() {
    }

    /**
     * Compares the arrays by contents through deepEquals and extc by its own equals.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        WBCTable wbcTable = (WBCTable) obj;
        if (Objects.equals(this.extc, wbcTable.extc) && Arrays.deepEquals(this.t2, wbcTable.t2) && Arrays.deepEquals(this.t3, wbcTable.t3) && Arrays.deepEquals(this.xorState, wbcTable.xorState) && Arrays.deepEquals(this.xor, wbcTable.xor) && Arrays.deepEquals(this.t1, wbcTable.t1)) {
            return true;
        }
        return false;
    }

    /**
     * Package-private, used by the encryption code for the bijections applied around each block.
     */
    ExternalBijections getExternalBijections() {
        return this.extc;
    }

    /**
     * The getters return the stored arrays themselves, so a caller's changes alter this table.
     */
    public T1Box[][] getT1() {
        return this.t1;
    }

    public T2Box[][] getT2() {
        return this.t2;
    }

    public T3Box[][] getT3() {
        return this.t3;
    }

    public XORCascade[][] getXor() {
        return this.xor;
    }

    public XORCascadeState[] getXorState() {
        return this.xorState;
    }

    @Override
    public int hashCode() {
        // Mixes the same six fields as equals with factor 31, so equal tables get equal hash
        // codes.
        return (((((((((Objects.hash(this.extc) * 31) + Arrays.deepHashCode(this.t2)) * 31) + Arrays.deepHashCode(this.t3)) * 31) + Arrays.deepHashCode(this.xorState)) * 31) + Arrays.deepHashCode(this.xor)) * 31) + Arrays.deepHashCode(this.t1);
    }

    /**
     * Stores whatever arrays the AES getters return in place of the defaults; extc is left
     * unchanged.
     */
    void populateTable(AES aes) {
        this.t1 = aes.getT1();
        this.xorState = aes.getXorState();
        this.t2 = aes.getT2();
        this.t3 = aes.getT3();
        this.xor = aes.getXor();
    }

    void setExternalBijections(ExternalBijections ebgs) {
        this.extc = ebgs;
    }

    /**
     * Fills the tables from aes; extc keeps its default until setExternalBijections is called.
     */
    public WBCTable(AES aes) {
        populateTable(aes);
    }
}
