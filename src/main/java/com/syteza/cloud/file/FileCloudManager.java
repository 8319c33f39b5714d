/*
 * Public entry point for file update checks; it delegates every call to the FileCloudRequester
 * singleton, using the context stored at creation.
 */
package com.syteza.cloud.file;

import android.content.Context;

public class FileCloudManager {
    private static final String TAG = FileCloudManager.class.getSimpleName();


    private static Context mCtx;
    private static volatile FileCloudManager instance;

    private FileCloudManager(Context ctx) {
        mCtx = ctx;
    }
    /**
     * 并发获取实例对象
     */
    public static FileCloudManager getInstance(Context context) {
        // Double-checked locking on a volatile field, so only the first context passed is ever
        // kept; later context arguments are ignored.
        if (instance == null) {
            synchronized (FileCloudManager.class) {
                if (instance == null) {
                    instance = new FileCloudManager(context);
                }
            }
        }
        return instance;
    }



    /*-----------------------------以下为对外接口---------------------------------*/

    /**
     * 取消所有请求
     */
    public void cancelFileRequest() {
        FileCloudRequester.getInstance(mCtx).cancelRequests();
    }

    /**
     * 设置用户的AppKey
     */
    public void init(String deviceId) {
        // The value becomes the device id that each later check signs and sends, so calling
        // updateFile before init passes a null device id.
        FileCloudRequester.getInstance(mCtx).setAppKey(deviceId);
    }

    /**
     * 从云空间获取升级包更新信息<br>
     * 升级回调在 FileCloudListener
     *
     * @param listener 结果回调
     */
    public void updateFile(final String fileId, final String channel, final long timestamp, FileCloudListener listener) {
        FileCloudRequester.getInstance(mCtx).checkUpdate(fileId, channel, timestamp, listener);
    }



}
