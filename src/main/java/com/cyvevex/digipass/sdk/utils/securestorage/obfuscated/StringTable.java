/*
 * Each loader builds a fixed string at call time from an integer table. It turns every entry into
 * one byte by arithmetic, either an XOR with a constant or subtracting a constant, then decodes
 * the bytes with the platform default charset. Each call returns a new String.
 */
package com.cyvevex.digipass.sdk.utils.securestorage.obfuscated;

public abstract class StringTable {
    public static String loadLabel(){
        byte[] result = new byte[15];
        int[] codes = {227, 204, 198, 208, 205, 203, 198, 233, 199, 219, 241, 214, 205, 208, 199};
        for(int i = 0; i < 15; i++)
            result[i] = (byte)((codes[i] ^ 0xa2) - i + i);
        return new String(result);
    }
    public static String loadTag(){
        byte[] result = new byte[2];
        int[] codes = {2, 231};
        for(int i = 0; i < 2; i++)
            result[i] = (byte)(codes[i] - 64);
        return new String(result);
    }
    public static String loadSuffix(){
        byte[] result = new byte[2];
        int[] codes = {126, 100};
        for(int i = 0; i < 2; i++)
            result[i] = (byte)(codes[i] - 188);
        return new String(result);
    }
}
