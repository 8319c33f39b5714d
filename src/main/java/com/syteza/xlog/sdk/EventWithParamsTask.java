/*
 * Keeps an event and its ParamMap until the task runs, then hands them to EventTask.send. It
 * therefore follows that method's rules: the event is dropped while the tracker has no service,
 * and any failure is only logged.
 */
package com.syteza.xlog.sdk;

/**
 * Sends one event with its extra parameters to the analytics service.
 */
class EventWithParamsTask implements Runnable {
    private final ExAnalyticsTracker tracker;
    private final String category;
    private final String action;
    private final String label;
    private final int value;
    private final ParamMap params;

    EventWithParamsTask(ExAnalyticsTracker tracker, String category, String action, String label, int value, ParamMap params) {
        this.tracker = tracker;
        this.category = category;
        this.action = action;
        this.label = label;
        this.value = value;
        this.params = params;
    }

    @Override
    public void run() {
        EventTask.send(tracker, category, action, label, value, params);
    }
}
