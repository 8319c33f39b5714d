/*
 * Orders sid strings by integer value rather than text, so "9" comes before "10". A sid that is
 * not an integer makes parseInt throw NumberFormatException.
 */
package com.syteza.cloud.collection;

import java.util.Comparator;

class SidComparator implements Comparator<String> {
    final CollectionRequest collectionRequest;

    SidComparator(CollectionRequest request) {
        this.collectionRequest = request;
    }

    public int compareSid(String sid, String otherSid) {
        return Integer.compare(Integer.parseInt(sid), Integer.parseInt(otherSid));
    }

    public int compare(String sid, String otherSid) {
        return this.compareSid(sid, otherSid);
    }
}
