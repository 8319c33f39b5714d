package com.syteza.cloud.util;

import java.util.Comparator;

/**
 * Orders the parameter keys of a query-string signature: ascending, as String.compareTo.
 */
public class SignParamKeyComparator implements Comparator<String> {
    @Override
    public int compare(String left, String right) {
        return left.compareTo(right);
    }
}
