/*
 * Runnable that reports a 6002 error when the server gave no download URL for the policy.
 */
package com.syteza.cloud.policy;

class NullUrlTask implements Runnable {

    final PolicyRequest request;

    NullUrlTask(PolicyRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        if (request.listener != null) {
            request.listener.onError(6002, "url is null");
        }
    }
}
