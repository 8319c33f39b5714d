/*
 * Validates update-check arguments and builds a FileCheckRequest for each call. It fills the
 * request from its own state and the arguments, then passes it to the CacheDispatcher. Every
 * request is tagged with this singleton, which lets cancelRequests cancel them all together.
 */
package com.syteza.cloud.file;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syteza.cloud.CacheDispatcher;
import com.syteza.cloud.CloudRequestHelper;
import com.syteza.cloud.util.XUIConfig;

public class FileCloudRequester {
	private static final String TAG = FileCloudRequester.class.getSimpleName();

	private static volatile FileCloudRequester instance;

	private static Context appContext;
	public String appKey;

	private FileCloudRequester(Context context) {
		appContext = context;
	}

	/**
	 * 并发获取实例对象
	 */
	public static FileCloudRequester getInstance(Context context) {
		if (instance == null) {
			synchronized (FileCloudRequester.class) {
				if (instance == null) {
					instance = new FileCloudRequester(context);
				}
			}
		}
		return instance;
	}

	/**
	 * 取消所有请求
	 */
	public void cancelRequests() {
		// Cancels the requests tagged with this instance in sendCheckRequest, which covers every
		// check started here.
		CloudRequestHelper.cancel(this);
	}

	/**
	 * 设置用户的AppKey
	 */
	public void setAppKey(String appKey){
		this.appKey = appKey;
	}

	/**
	 * 检查更新升级信息
	 */
	public void checkUpdate(String fileId, String channel, long version, FileCloudListener listener) {

		// Both guards report through the listener and return without queuing anything; a null
		// listener simply means no callback is made.
		if (!XUIConfig.getInstance(appContext).checkDomain()) {
			if (listener != null) {
				listener.onError(6004, "the server domain is empty");
			}
			return;
		}

		//key is null
		if (fileId == null) {
			if (listener != null) {
				listener.onError(6006, "the key param is null");
			}
			return;
		}

		FileCheckRequest request = new FileCheckRequest();
		request.context = appContext;
		request.fileId = fileId;
		request.channel = channel;
		request.timestamp = version;
		request.listener = listener;
		// Callbacks are handed a handler on the main looper.
		request.setHandler(new Handler(Looper.getMainLooper()));
		// Every request shares the dispatcher's cache, keyed by file id.
		request.cache = CacheDispatcher.getInstance(appContext).getCache();
		request.tag = this;
		// The app key set through init is sent as the device id and goes into the common
		// parameters and their signature.
		request.deviceId = appKey;

		CacheDispatcher.getInstance(appContext).add(request);
	}

}
