/*
 * Keeps one process-wide analytics tracker that binds to a separate logging service and queues
 * events on its own worker thread. initialize must run first: it stores the app settings, updates
 * the per-appId visit and session counters in SharedPreferences, binds the service and starts the
 * worker. Every track call returns -1 until the service field is set, and returns 0 once a task
 * has been posted. destroy releases the appId and unbinds.
 */
package com.syteza.xlog.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import com.syteza.xlog.XLogService;
import com.syteza.xlog.logging.XLogger;

import java.security.SecureRandom;
import java.util.Map;

public class ExAnalyticsTracker {
	private static ExAnalyticsTracker instance = null;
	private Context context = null;
	private final HandlerThread workerThread = new HandlerThread("Business0Handler");
	private Handler handler;
	XLogService service = null;
	int visitCount = 0;
	int sessionId = 0;
	String appId = "";
	String appKey = "";
	String channel = "";
	int appType = 0;
	Map<String, Boolean> trackedEvents = null;

	/**
	 * This one connection object is used for both bindService and unbindService.
	 */
	ServiceConnection serviceConnection = new ConnectionCallback(this);

	private int startSession(Context context, String appId, String appKey, int appType, String channel) {
		if (context == null || appId == null || appKey == null || channel == null)
			return -1;

		// Returns 0 without any work while a service is held, so repeated initialize calls neither
		// rebind nor count another visit.
		if (service != null)
			return 0;

		this.context = context;
		this.appId = appId;
		this.appKey = appKey;
		this.channel = channel;
		this.appType = appType;
		XLogger.log("ExAnalyticsTracker", "initialize SDK Verion 1.0.0.0091");
		SharedPreferences configSp = this.context.getSharedPreferences("ExAnalyticsTrackerConfig", Context.MODE_PRIVATE);
		visitCount = configSp.getInt("visit" + appId, 0);
		sessionId = configSp.getInt("session_id" + appId, 0);

		if (sessionId == 0) {
			// The mask clears the sign bit, giving a value from 0 to 2147483647. For example, -1
			// becomes 2147483647. A result of 0 is treated as unset on the next start.
			sessionId = new SecureRandom().nextInt() & 0x7FFFFFFF;
			configSp.edit().putInt("session_id" + appId, sessionId).commit();
			visitCount = 0;
		}
		// Each successful start adds one visit, and a new session id resets the count first.
		visitCount++;
		configSp.edit().putInt("visit" + appId, visitCount).commit();
		Intent intent = new Intent("com.syteza.xlog.StartService");
		intent.setPackage("com.syteza.xlog");
		this.context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
		// The guard keeps workerThread.start from running twice, which would throw, when
		// initialize is called again after destroy.
		if (handler == null) {
			workerThread.start();
			handler = new Handler(workerThread.getLooper());
		}
		return 0;
	}

	private boolean isTracked(String category, String action) {
		// An event is suppressed when either "category-action" or the bare category is a key. For
		// example, the key "login" blocks ("login","ok"). A null map filters nothing.
		if (trackedEvents != null && (trackedEvents.containsKey(category + "-" + action) || trackedEvents.containsKey(category)))
			return true;
		return false;
	}

	public static ExAnalyticsTracker getInstance() {

		if (instance == null)
			instance = new ExAnalyticsTracker();
		return instance;

	}

	public void destroy(Context context) {
		if (context == null)
			return;
		XLogger.log("ExAnalyticsTracker", "destroy");

		// If service is already null, the exception is caught here and unbinding is still
		// attempted.
		try {
			service.release(appId);
			service = null;
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			context.unbindService(serviceConnection);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public int initialize(Context context, String appId, String appKey, int appType, String channel) {
		return this.startSession(context, appId, appKey, appType, channel);
	}

	public int trackEvent(String category, String action, String label, int value) {

		if (serviceConnection == null || service == null || category == null || action == null)
			return -1;

		if (isTracked(category, action))
			return -1;

		// A return of 0 means the event was queued on the worker thread, not that it was
		// delivered.
		handler.post(new EventTask(this, category, action, label, value));
		return 0;

	}

	public int trackEvent(String category, String action, String label, int value, ParamMap params) {

		if (serviceConnection == null || service == null || category == null || action == null)
			return -1;

		if (isTracked(category, action))
			return -1;
		
		handler.post(new EventWithParamsTask(this, category, action, label, value, params));
		return 0;
	}

	public int trackPause(Context context) {

		if (serviceConnection == null || service == null || context == null)
			return -1;

		handler.post(new PauseTask(this, context));
		return 0;

	}

	public int trackResume(Context context) {

		if (serviceConnection == null || service == null || context == null)
			return -1;

		handler.post(new ResumeTask(this, context));
		return 0;

	}
}
