/*
 * Range of sids with both ends inclusive, as fillSidParams treats them.
 */
package com.syteza.cloud.collection;

class SidRange {
    int begin;
    int end;

    SidRange() {
    }
}
