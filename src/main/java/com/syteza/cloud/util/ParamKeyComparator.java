package com.syteza.cloud.util;

import java.util.Comparator;

/**
 * Orders the parameter keys of a form-body signature (signParams): ascending, as String.compareTo.
 */
public class ParamKeyComparator implements Comparator<String> {
    @Override
    public int compare(String left, String right) {
        return left.compareTo(right);
    }
}
