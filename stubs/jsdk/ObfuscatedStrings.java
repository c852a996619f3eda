/*
 * Stand-in for the code's hidden-string table, whose data is not in this project. It holds no text
 * of its own and decodes nothing: a lookup gives a string made from its index alone (the same index,
 * the same string; two indexes, two strings of one length, so neither contains the other), and the
 * class set-up calls leave each class as it sets itself up.
 */
package jsdk;

public final class ObfuscatedStrings {

    private ObfuscatedStrings() {
    }

    public static String get(int index) {
        return String.format("%010d", index);
    }

    public static String getString(int index) {
        return get(index);
    }

    public static String decode(int index) {
        return get(index);
    }

    public static void init(Class<?> type, int index) {
    }

    public static void initClass(Class<?> type, int index) {
    }

    public static void initConstants(Class<?> type, int index) {
    }

    public static void initialize(Class<?> type, int index) {
    }

    public static void initializeClass(Class<?> type, int index) {
    }

    public static void load(Class<?> type, int index) {
    }

    public static void loadConstants(Class<?> type, int index) {
    }
}
