/*
 * Connects Android's bind callbacks to the tracker's shared service field, which EventTask,
 * PauseTask and ResumeTask read before each report. The field is set only once a session has
 * started on the newly bound service and is cleared on disconnect, so those tasks drop their
 * reports while it is null.
 */
package com.syteza.xlog.sdk;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.syteza.xlog.XLogService;
import com.syteza.xlog.logging.XLogger;

/**
 * Sets the tracker's service when the analytics service is bound and starts the session there;
 * clears it when the service goes away.
 */
class ConnectionCallback implements ServiceConnection {
    private final ExAnalyticsTracker tracker;

    ConnectionCallback(ExAnalyticsTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        XLogger.log("ExAnalyticsTracker", "service connected " + name);
        XLogService service = XLogService.Stub.asInterface(binder);
        if (service == null)
            return;
        try {
            service.startSession(tracker.appId, tracker.appKey, tracker.appType, tracker.channel, tracker.sessionId, tracker.visitCount);
            // The field is assigned only after startSession returns, so a RemoteException leaves
            // it unchanged and is only logged.
            tracker.service = service;
        } catch (RemoteException e) {
            XLogger.log("ExAnalyticsTracker", "startSession failed " + e);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        XLogger.log("ExAnalyticsTracker", "service disconnected " + name);
        tracker.service = null;
    }
}
