/*
 * Null-tolerant emptiness tests for lists and strings; a string of spaces is not empty.
 */
package com.app.util;

import java.util.List;

/** Emptiness checks in which null counts as empty. */
public class ListUtils {
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    public static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }
}
