package com.syteza.cloud.collection;

import java.util.Comparator;

/**
 * Compares numerically, so "9" sorts before "10". A non-numeric sid throws NumberFormatException.
 */
class SidComparator implements Comparator {
    final CollectionRequest collectionRequest;

    SidComparator(CollectionRequest request) {
        this.collectionRequest = request;
    }

    public int compareSid(String string, String string1) {
        return Integer.compare(Integer.parseInt(string), Integer.parseInt(string1));
    }

    public int compare(Object object, Object object2) {
        return this.compareSid((String) object, (String) object2);
    }
}
