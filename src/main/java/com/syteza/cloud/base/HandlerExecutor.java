/*
 * Executor that posts each runnable to a Handler, so the work runs on that handler's thread.
 */
package com.syteza.cloud.base;

import android.os.Handler;

import java.util.concurrent.Executor;

class HandlerExecutor implements Executor {
    final Handler handler;
    final Request request;

    HandlerExecutor(Request req, Handler handle) {
        this.request = req;
        this.handler = handle;
    }

    public void execute(Runnable runnable) {
        this.handler.post(runnable);
    }
}
