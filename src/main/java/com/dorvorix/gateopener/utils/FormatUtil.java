/*
 * Null-safe emptiness checks: null or zero length counts as empty; a string of spaces does not.
 */
package com.dorvorix.gateopener.utils;

import java.util.List;

public class FormatUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
