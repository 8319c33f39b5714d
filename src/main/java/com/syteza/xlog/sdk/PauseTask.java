/*
 * Takes the page name from the context's runtime class when the task is built, so it keeps a
 * string rather than the Context. It reports the pause when run, drops the report when no service
 * is bound and only logs a failure.
 */
package com.syteza.xlog.sdk;

import android.content.Context;

import com.syteza.xlog.XLogService;
import com.syteza.xlog.logging.XLogger;

/**
 * Reports that a page (the context's class) was paused.
 */
class PauseTask implements Runnable {
    private final ExAnalyticsTracker tracker;
    private final String page;

    PauseTask(ExAnalyticsTracker tracker, Context context) {
        this.tracker = tracker;
        this.page = context.getClass().getName();
    }

    @Override
    public void run() {
        XLogService service = tracker.service;
        if (service == null)
            return;
        try {
            service.trackPause(tracker.appId, tracker.sessionId, page);
        } catch (Exception e) {
            XLogger.log("ExAnalyticsTracker", "trackPause failed " + e);
        }
    }
}
