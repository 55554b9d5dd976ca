/*
 * Treats null, or any value whose toString() is empty, as empty.
 */
package com.ym.tlifang.util;

public class StringUtils {

    public static boolean isEmpty(Object value) {
        return value == null || value.toString().isEmpty();
    }
}
