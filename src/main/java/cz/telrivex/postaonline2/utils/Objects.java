/*
 * Static equality and hashing helpers: equals checks identity before calling a.equals(b), and hash
 * passes the varargs array to Arrays.hashCode.
 */
package cz.telrivex.postaonline2.utils;

import java.util.Arrays;

/**
 * Null-safe equality and hashing, as java.util.Objects has them.
 */
public final class Objects {

    private Objects() {
    }

    /**
     * True when both are null or a.equals(b).
     */
    public static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * A hash of all values together; nulls count as 0.
     */
    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
