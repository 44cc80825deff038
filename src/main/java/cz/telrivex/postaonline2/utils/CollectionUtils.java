/*
 * A static helper with a private constructor, so it is never instantiated; isNullOrEmpty treats
 * null like an empty collection.
 */
package cz.telrivex.postaonline2.utils;

import java.util.Collection;

/**
 * Collection checks.
 */
public final class CollectionUtils {

    private CollectionUtils() {
    }

    /**
     * True for a null or empty collection.
     */
    public static boolean isNullOrEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
