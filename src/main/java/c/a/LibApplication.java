/*
 * Routes Java calls into native code through one native name, i, overloaded by parameter list,
 * plus numbered natives i_3 to i_36 wherever a parameter list would clash with an i that has a
 * different return type. Each public wrapper is told apart by its parameter types or by its name
 * suffix (Long, Object, Void, Boolean, Bytes, Chars, Ints, Objects), and the suffix fixes the
 * return type. No state is kept; each wrapper returns the native result directly. The native
 * library must supply an implementation for every declaration, or the call fails with
 * UnsatisfiedLinkError.
 */
package c.a;

/**
 * Bridge to native code. Each wrapper takes its arguments followed by an id,
 * and passes the id first to the matching native method.
 */
public class LibApplication {
    /**
     * These three take no id and have no wrapper here; a returns Object and c returns nothing.
     */
    static public native void u();

    static public native Object a(Object thisObj);

    static public native void c(Object arg1, Object arg2, Object arg3, Object arg4);

    /**
     * Java overload resolution on the arguments before the trailing id picks the wrapper, so the
     * static argument types decide the return type: forward(1, 2, 3) matches (int, int, int) and
     * returns int, while forward(1, 3) matches (int, int) and returns Object.
     */
    static public int forward(int arg1, int arg2, int id) {
        return i(id, arg1, arg2);
    }

    /**
     * A long first argument returns int here, unlike forward(int, id) and forward(byte, id), which
     * return Object; a short or char argument widens to int and takes the Object-returning
     * forward(int, id).
     */
    static public int forward(long arg1, int id) {
        return i(id, arg1);
    }

    /**
     * Matching first tries without boxing, so a boxed Integer lands here and yields an int, while
     * a primitive int lands on forward(int, id) and yields an Object.
     */
    static public int forward(Object arg1, int id) {
        return i(id, arg1);
    }

    static public int forward(Object arg1, int arg2, int id) {
        return i(id, arg1, arg2);
    }

    static public int forward(Object arg1, Object arg2, int id) {
        return i(id, arg1, arg2);
    }

    static public int forward(Object arg1, Object arg2, int arg3, int id) {
        return i(id, arg1, arg2, arg3);
    }

    static public int forward(Object arg1, Object arg2, int arg3, int arg4, int id) {
        return i(id, arg1, arg2, arg3, arg4);
    }

    /**
     * Has its own name because forward(Object, id) already returns int for the same parameters,
     * and Java cannot overload on return type alone; for every suffixed wrapper the name, not the
     * arguments, selects the return type.
     */
    static public long forwardLong(Object arg1, int id) {
        // Calls i_4 rather than i because i(int, Object) is already declared returning int.
        return i_4(id, arg1);
    }

    /**
     * For a byte argument this is the most specific match, so the call reaches the byte native
     * rather than widening to forward(int, id).
     */
    static public Object forward(byte arg1, int id) {
        return i(id, arg1);
    }

    static public Object forward(int arg1, int id) {
        return i(id, arg1);
    }

    static public Object forwardObject(long arg1, int id) {
        // Calls i_6 because i(int, long) already returns int.
        return i_6(id, arg1);
    }

    static public Object forward(Object arg1, char arg2, int id) {
        return i(id, arg1, arg2);
    }

    static public Object forwardObject(Object arg1, int id) {
        // Calls i_7 because i(int, Object) already returns int.
        return i_7(id, arg1);
    }

    static public Object forwardObject(Object arg1, int arg2, int id) {
        return i_8(id, arg1, arg2);
    }

    static public Object forward(Object arg1, int arg2, int arg3, int id) {
        return i(id, arg1, arg2, arg3);
    }

    static public Object forward(Object arg1, int arg2, Object arg3, int id) {
        return i(id, arg1, arg2, arg3);
    }

    static public Object forward(Object arg1, long arg2, int id) {
        return i(id, arg1, arg2);
    }

    static public Object forward(Object arg1, long arg2, Object arg3, int id) {
        return i(id, arg1, arg2, arg3);
    }

    static public Object forwardObject(Object arg1, Object arg2, int id) {
        // Calls i_9 because i(int, Object, Object) already returns int.
        return i_9(id, arg1, arg2);
    }

    static public Object forwardObject(Object arg1, Object arg2, int arg3, int id) {
        return i_10(id, arg1, arg2, arg3);
    }

    static public Object forward(Object arg1, Object arg2, long arg3, int id) {
        return i(id, arg1, arg2, arg3);
    }

    static public Object forward(Object arg1, Object arg2, Object arg3, int id) {
        return i(id, arg1, arg2, arg3);
    }

    static public Object forward(Object arg1, Object arg2, Object arg3, Object arg4, int id) {
        return i(id, arg1, arg2, arg3, arg4);
    }

    /**
     * The primitive slots are fixed: ints must sit in the fifth and eighth places, otherwise the
     * call does not match this overload at compile time.
     */
    static public Object forward(Object arg1, Object arg2, Object arg3, Object arg4, int arg5, Object arg6, Object arg7, int arg8, Object arg9, int id) {
        return i(id, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9);
    }

    static public Object forward(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int id) {
        return i(id, arg1, arg2, arg3, arg4, arg5);
    }

    static public Object forward(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, int id) {
        return i(id, arg1, arg2, arg3, arg4, arg5, arg6, arg7);
    }

    static public Object forward(boolean arg1, int id) {
        return i(id, arg1);
    }

    /**
     * Void wrappers call numbered natives i_12 to i_22 wherever an i with the same parameters
     * already returns a value; a void wrapper whose parameter list is free, such as
     * forward(Object, long, long, id), calls i directly and keeps the forward name.
     */
    static public void forwardVoid(Object arg1, int id) {
        // Calls i_12 because i(int, Object) already returns int.
        i_12(id, arg1);
    }

    static public void forwardVoid(Object arg1, int arg2, int id) {
        i_13(id, arg1, arg2);
    }

    static public void forwardVoid(Object arg1, int arg2, int arg3, int id) {
        i_14(id, arg1, arg2, arg3);
    }

    static public void forwardVoid(Object arg1, int arg2, Object arg3, int id) {
        i_15(id, arg1, arg2, arg3);
    }

    /**
     * Returns nothing even though it shares the forward name with wrappers that return values;
     * which kind a forward call is depends only on its parameter types.
     */
    static public void forward(Object arg1, int arg2, Object arg3, int arg4, int arg5, int id) {
        i(id, arg1, arg2, arg3, arg4, arg5);
    }

    static public void forward(Object arg1, int arg2, Object arg3, Object arg4, int id) {
        i(id, arg1, arg2, arg3, arg4);
    }

    static public void forwardVoid(Object arg1, long arg2, int id) {
        // Calls i_16 because i(int, Object, long) already returns Object.
        i_16(id, arg1, arg2);
    }

    static public void forward(Object arg1, long arg2, long arg3, int id) {
        i(id, arg1, arg2, arg3);
    }

    static public void forwardVoid(Object arg1, Object arg2, int id) {
        i_17(id, arg1, arg2);
    }

    static public void forwardVoid(Object arg1, Object arg2, int arg3, int id) {
        i_18(id, arg1, arg2, arg3);
    }

    static public void forwardVoid(Object arg1, Object arg2, int arg3, int arg4, int id) {
        i_19(id, arg1, arg2, arg3, arg4);
    }

    static public void forward(Object arg1, Object arg2, int arg3, Object arg4, int id) {
        i(id, arg1, arg2, arg3, arg4);
    }

    static public void forward(Object arg1, Object arg2, long arg3, Object arg4, int id) {
        i(id, arg1, arg2, arg3, arg4);
    }

    static public void forwardVoid(Object arg1, Object arg2, Object arg3, int id) {
        // Calls i_20 because i(int, Object, Object, Object) already returns Object.
        i_20(id, arg1, arg2, arg3);
    }

    static public void forward(Object arg1, Object arg2, Object arg3, int arg4, int id) {
        i(id, arg1, arg2, arg3, arg4);
    }

    static public void forward(Object arg1, Object arg2, Object arg3, long arg4, int id) {
        i(id, arg1, arg2, arg3, arg4);
    }

    static public void forward(Object arg1, Object arg2, Object arg3, long arg4, Object arg5, int id) {
        i(id, arg1, arg2, arg3, arg4, arg5);
    }

    static public void forwardVoid(Object arg1, Object arg2, Object arg3, Object arg4, int id) {
        i_21(id, arg1, arg2, arg3, arg4);
    }

    static public void forward(Object arg1, Object arg2, Object arg3, Object arg4, int arg5, int id) {
        i(id, arg1, arg2, arg3, arg4, arg5);
    }

    static public void forwardVoid(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, int id) {
        i_22(id, arg1, arg2, arg3, arg4, arg5);
    }

    static public void forward(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, int id) {
        i(id, arg1, arg2, arg3, arg4, arg5, arg6);
    }

    /**
     * The longest wrapper, with fourteen arguments; the tenth is a primitive long, so an int there
     * widens and an Object there does not compile against this overload.
     */
    static public void forward(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, long arg10, Object arg11, Object arg12, Object arg13, Object arg14, int id) {
        i(id, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13, arg14);
    }

    /**
     * Differs from the fourteen-argument wrapper by a primitive boolean in the eighth slot and
     * thirteen arguments in all.
     */
    static public void forward(Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, boolean arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13, int id) {
        i(id, arg1, arg2, arg3, arg4, arg5, arg6, arg7, arg8, arg9, arg10, arg11, arg12, arg13);
    }

    /**
     * Void, whereas forward(boolean, id) returns Object; the leading Object parameter separates
     * the two.
     */
    static public void forward(Object arg1, boolean arg2, int id) {
        i(id, arg1, arg2);
    }

    static public void forward(Object arg1, boolean arg2, Object arg3, Object arg4, int id) {
        i(id, arg1, arg2, arg3, arg4);
    }

    static public void forward(Object arg1, boolean arg2, Object arg3, Object arg4, Object arg5, int id) {
        i(id, arg1, arg2, arg3, arg4, arg5);
    }

    /**
     * Boolean results come from i_23 to i_25 because i with the same parameters already returns
     * int.
     */
    static public boolean forwardBoolean(Object arg1, int id) {
        return i_23(id, arg1);
    }

    static public boolean forwardBoolean(Object arg1, int arg2, int id) {
        return i_24(id, arg1, arg2);
    }

    static public boolean forwardBoolean(Object arg1, Object arg2, int id) {
        return i_25(id, arg1, arg2);
    }

    /**
     * Array wrappers pass back whatever array the native side returns, with no copy or check here,
     * so a null or empty result reaches the caller unchanged.
     */
    static public byte[] forwardBytes(Object arg1, int id) {
        return i_26(id, arg1);
    }

    /**
     * Calls i_27 because i(int, Object, int) already returns int.
     */
    static public byte[] forwardBytes(Object arg1, int arg2, int id) {
        return i_27(id, arg1, arg2);
    }

    static public byte[] forwardBytes(Object arg1, int arg2, Object arg3, int id) {
        // Calls i_28 because i(int, Object, int, Object) already returns Object.
        return i_28(id, arg1, arg2, arg3);
    }

    static public byte[] forwardBytes(Object arg1, Object arg2, int id) {
        return i_29(id, arg1, arg2);
    }

    static public char[] forwardChars(Object arg1, int id) {
        // The only wrapper returning char[]; it maps to i_30.
        return i_30(id, arg1);
    }

    static public int[] forwardInts(Object arg1, int id) {
        return i_32(id, arg1);
    }

    static public Object[] forwardObjects(Object arg1, int id) {
        // Object[] results come from i_34 to i_36, named apart from the i overloads that return a
        // single Object or int.
        return i_34(id, arg1);
    }

    static public Object[] forwardObjects(Object arg1, int arg2, int id) {
        return i_35(id, arg1, arg2);
    }

    static public Object[] forwardObjects(Object arg1, Object arg2, int id) {
        return i_36(id, arg1, arg2);
    }

    /**
     * Natives that take only the id: i returns int, while i_3, i_5, i_11, i_31 and i_33 return
     * long, Object, void, int[] and Object[]; none of them has a wrapper in this class.
     */
    static public native int i(int id);

    /**
     * Because many natives share the name i, JNI binds each one by a long native name that encodes
     * its parameter types, so changing a parameter type here changes the symbol the library must
     * export.
     */
    static public native int i(int id, int arg1, int arg2);

    static public native int i(int id, long arg1);

    static public native int i(int id, Object arg1);

    static public native int i(int id, Object arg1, int arg2);

    static public native int i(int id, Object arg1, Object arg2);

    static public native int i(int id, Object arg1, Object arg2, int arg3);

    static public native int i(int id, Object arg1, Object arg2, int arg3, int arg4);

    static public native long i_3(int id);

    /**
     * The suffixed natives are bound by their own names, so renaming or renumbering one breaks
     * linkage with the library.
     */
    static public native long i_4(int id, Object arg1);

    static public native Object i_5(int id);

    /**
     * A byte parameter keeps this overload separate from i(int, int) on the native side; a caller
     * passing a byte through forward(byte, id) reaches this one.
     */
    static public native Object i(int id, byte arg1);

    static public native Object i(int id, int arg1);

    static public native Object i_6(int id, long arg1);

    static public native Object i_7(int id, Object arg1);

    static public native Object i(int id, Object arg1, char arg2);

    static public native Object i_8(int id, Object arg1, int arg2);

    static public native Object i(int id, Object arg1, int arg2, int arg3);

    static public native Object i(int id, Object arg1, int arg2, Object arg3);

    static public native Object i(int id, Object arg1, long arg2);

    static public native Object i(int id, Object arg1, long arg2, Object arg3);

    static public native Object i_9(int id, Object arg1, Object arg2);

    static public native Object i_10(int id, Object arg1, Object arg2, int arg3);

    static public native Object i(int id, Object arg1, Object arg2, long arg3);

    static public native Object i(int id, Object arg1, Object arg2, Object arg3);

    static public native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4);

    /**
     * Matches the ten-argument wrapper exactly, with ints after the id in the fifth and eighth
     * argument slots.
     */
    static public native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, int arg5, Object arg6, Object arg7, int arg8, Object arg9);

    static public native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);

    static public native Object i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7);

    static public native Object i(int id, boolean arg1);

    static public native void i_11(int id);

    static public native void i_12(int id, Object arg1);

    static public native void i_13(int id, Object arg1, int arg2);

    static public native void i_14(int id, Object arg1, int arg2, int arg3);

    static public native void i_15(int id, Object arg1, int arg2, Object arg3);

    static public native void i(int id, Object arg1, int arg2, Object arg3, int arg4, int arg5);

    static public native void i(int id, Object arg1, int arg2, Object arg3, Object arg4);

    static public native void i_16(int id, Object arg1, long arg2);

    static public native void i(int id, Object arg1, long arg2, long arg3);

    static public native void i_17(int id, Object arg1, Object arg2);

    static public native void i_18(int id, Object arg1, Object arg2, int arg3);

    static public native void i_19(int id, Object arg1, Object arg2, int arg3, int arg4);

    static public native void i(int id, Object arg1, Object arg2, int arg3, Object arg4);

    static public native void i(int id, Object arg1, Object arg2, long arg3, Object arg4);

    static public native void i_20(int id, Object arg1, Object arg2, Object arg3);

    static public native void i(int id, Object arg1, Object arg2, Object arg3, int arg4);

    static public native void i(int id, Object arg1, Object arg2, Object arg3, long arg4);

    static public native void i(int id, Object arg1, Object arg2, Object arg3, long arg4, Object arg5);

    static public native void i_21(int id, Object arg1, Object arg2, Object arg3, Object arg4);

    static public native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, int arg5);

    static public native void i_22(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5);

    static public native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6);

    /**
     * Matches the fourteen-argument wrapper; the long argument is passed as a primitive in the
     * tenth argument slot.
     */
    static public native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, Object arg8, Object arg9, long arg10, Object arg11, Object arg12, Object arg13, Object arg14);

    static public native void i(int id, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5, Object arg6, Object arg7, boolean arg8, Object arg9, Object arg10, Object arg11, Object arg12, Object arg13);

    /**
     * Void, unlike i(int, boolean), which returns Object; the extra Object parameter separates the
     * two.
     */
    static public native void i(int id, Object arg1, boolean arg2);

    static public native void i(int id, Object arg1, boolean arg2, Object arg3, Object arg4);

    static public native void i(int id, Object arg1, boolean arg2, Object arg3, Object arg4, Object arg5);

    static public native boolean i_23(int id, Object arg1);

    static public native boolean i_24(int id, Object arg1, int arg2);

    static public native boolean i_25(int id, Object arg1, Object arg2);

    static public native byte[] i_26(int id, Object arg1);

    static public native byte[] i_27(int id, Object arg1, int arg2);

    static public native byte[] i_28(int id, Object arg1, int arg2, Object arg3);

    static public native byte[] i_29(int id, Object arg1, Object arg2);

    static public native char[] i_30(int id, Object arg1);

    static public native int[] i_31(int id);

    static public native int[] i_32(int id, Object arg1);

    static public native Object[] i_33(int id);

    static public native Object[] i_34(int id, Object arg1);

    static public native Object[] i_35(int id, Object arg1, int arg2);

    /**
     * Last of the Object[] natives, reached through forwardObjects(Object, Object, id).
     */
    static public native Object[] i_36(int id, Object arg1, Object arg2);
}
