/*
 * Runs one plain event report and holds the shared send routine that EventWithParamsTask also
 * calls. send copies the tracker's service field into a local once, so a disconnect that clears
 * the field mid-call cannot null it out under the call. With no service bound, the event is
 * dropped silently.
 */
package com.syteza.xlog.sdk;

import com.syteza.xlog.XLogService;
import com.syteza.xlog.logging.XLogger;

/**
 * Sends one event to the analytics service (on the tracker's worker thread).
 */
class EventTask implements Runnable {
    private final ExAnalyticsTracker tracker;
    private final String category;
    private final String action;
    private final String label;
    private final int value;

    EventTask(ExAnalyticsTracker tracker, String category, String action, String label, int value) {
        this.tracker = tracker;
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
    }

    @Override
    public void run() {
        // Null params, because a plain event carries no extra parameters.
        send(tracker, category, action, label, value, null);
    }

    static void send(ExAnalyticsTracker tracker, String category, String action, String label, int value, ParamMap params) {
        XLogService service = tracker.service;
        if (service == null)
            return;
        try {
            service.trackEvent(tracker.appId, tracker.sessionId, category, action, label, value, params);
        } catch (Exception e) {
            // Every exception, not just RemoteException, is caught here, so a failed report never
            // escapes run.
            XLogger.log("ExAnalyticsTracker", "trackEvent failed " + e);
        }
    }
}
