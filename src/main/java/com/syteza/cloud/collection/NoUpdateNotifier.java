/*
 * Runnable that tells the collection listener there is no update: status 0, empty body, finished.
 * Without a listener it does nothing.
 */
package com.syteza.cloud.collection;

class NoUpdateNotifier implements Runnable {
    final CollectionRequest request;

    NoUpdateNotifier(CollectionRequest request) {
        this.request = request;
    }

    public void run() {
        if (this.request.listener != null) {
            this.request.listener.onResponse(0, "", true);
        }
    }
}
