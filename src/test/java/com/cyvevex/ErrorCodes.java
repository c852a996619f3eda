/*
 * Runs the call and checks the outcome in three ways. An exception of the wrong type is rethrown
 * wrapped in AssertionError. A matching one has its code read through codeOf and compared. A
 * normal return fails with the expected code in the message.
 */
package com.cyvevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.util.function.ToIntFunction;

/**
 * Asserts that a call fails with an SDK exception carrying the given error code.
 */
public final class ErrorCodes {

    /**
     * Unlike Runnable, this lets the lambda throw checked exceptions.
     */
    public interface Call {
        void run() throws Exception;
    }

    private ErrorCodes() {
    }

    public static <E extends Exception> void assertCode(int code, Class<E> type, ToIntFunction<E> codeOf, Call call) {
        try {
            call.run();
        } catch (Exception e) {
            if (!type.isInstance(e)) {
                throw new AssertionError(e);
            }
            assertEquals(code, codeOf.applyAsInt(type.cast(e)));
            return;
        }
        fail("no error " + code);
    }
}
