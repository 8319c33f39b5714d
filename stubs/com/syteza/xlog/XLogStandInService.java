// Stand-in for the analytics app's service (app com.syteza.xlog, action
// com.syteza.xlog.StartService), the other side of XLogService. It records every call it is sent,
// in order, as one line each; the records can be read with records().
package com.syteza.xlog;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class XLogStandInService extends Service {

    private static final List<String> RECORDS = new ArrayList<>();

    /** The calls received so far, e.g. "event appId=.. session=.. LaunchPad/Activation/ActivationFromKey/1 {}". */
    public static synchronized List<String> records() {
        return new ArrayList<>(RECORDS);
    }

    private static synchronized void record(String line) {
        Log.i("XLogStandIn", line);
        RECORDS.add(line);
    }

    private final XLogService.Stub binder = new XLogService.Stub() {
        @Override
        public void startSession(String appId, String appKey, int appType, String channel, int sessionId, int visitCount) {
            record("session appId=" + appId + " appKey=" + appKey + " appType=" + appType + " channel=" + channel
                    + " session=" + sessionId + " visit=" + visitCount);
        }

        @Override
        public void trackEvent(String appId, int sessionId, String category, String action, String label, int value, Map params) {
            record("event appId=" + appId + " session=" + sessionId + " " + category + "/" + action + "/" + label + "/" + value
                    + (params == null ? "" : " " + params));
        }

        @Override
        public void trackPause(String appId, int sessionId, String page) {
            record("pause appId=" + appId + " session=" + sessionId + " " + page);
        }

        @Override
        public void trackResume(String appId, int sessionId, String page) {
            record("resume appId=" + appId + " session=" + sessionId + " " + page);
        }

        @Override
        public void release(String appId) {
            record("release appId=" + appId);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
