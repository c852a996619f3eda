/*
 * Log severities, each mapped to a fixed integer code unrelated to declaration order or ordinal().
 */
package c.a;

public enum LogLevel {
    DEBUG(2),
    VERBOSE(99),
    NONE(0),
    INFO(1),
    ERROR(3),
    WARN(4);

    private final int value;

    private LogLevel(int value) {
        this.value = value;
    }

    public final int getValue() {
        return value;
    }
}
