/*
 * Public entry point for the wallpaper cloud calls. A lazily created singleton keeps the first
 * Context it receives and forwards each call to the WallPaperCloudClient singleton built from that
 * same Context, sometimes under renamed parameters. Checking the domain, building signed requests,
 * queueing and cancelling all happen in the client, and results come back through the
 * DesktopCloudListener passed in.
 */
package com.syteza.cloud.desktop;

import android.content.Context;

public class DesktopCloudManager {
    private final static String TAG = DesktopCloudManager.class.getSimpleName();
    /**
     * Volatile, so the double-checked lock in getInstance publishes a fully built manager to other
     * threads.
     */
    private static volatile DesktopCloudManager instance = null;
    /**
     * Static and written only by the constructor, so later getInstance calls with a different
     * Context leave it unchanged.
     */
    private static Context mCtx;

    private DesktopCloudManager(Context context){
        mCtx = context;
    }

    /**
     * The first null check keeps later calls lock-free. The second check, inside the lock, stops
     * two callers racing on the first call from both constructing a manager.
     */
    public static DesktopCloudManager getInstance(Context context){
        if(instance == null){
            synchronized (DesktopCloudManager.class){
                if(null == instance){
                    instance = new DesktopCloudManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * Stores the value as the client's clientId, which the parameter fillers receive; the request
     * host comes from XUIConfig, not from this argument.
     */
    public void init(String domain) {
        WallPaperCloudClient.getInstance(mCtx).setDomain(domain);
    }

    public void getLatestWallPaper(String uptime, int width, int height, DesktopCloudListener listener){
        WallPaperCloudClient.getInstance(mCtx).fetchLatest(uptime, width, height, listener);
    }

    public void getWallPaperHistory(int fromid, int page, int width, int height, DesktopCloudListener listener) {
        WallPaperCloudClient.getInstance(mCtx).fetchHistory(fromid, page, width, height, listener);
    }

    public void getLockScreenNotify(DesktopCloudListener listener) {
        WallPaperCloudClient.getInstance(mCtx).fetchLockScreenNotify(listener);
    }

    public void getWallPaperHistoryV2(int fromid, int page, int width, int height, int category, DesktopCloudListener listener) {
        WallPaperCloudClient.getInstance(mCtx).fetchHistoryV2(fromid, page, width, height, category, listener);
    }

    public void getLatestWallPaperV2(String uptime, int width, int height, DesktopCloudListener listener){
        WallPaperCloudClient.getInstance(mCtx).fetchLatestV2(uptime, width, height, listener);
    }

    public void getWallPaperHistoryV3(int fromid, int page, int width, int height, int category, DesktopCloudListener listener) {
        WallPaperCloudClient.getInstance(mCtx).fetchHistoryV3(fromid, page, width, height, category, listener);
    }

    public void getWallPaperHistoryV4(int fromid, int page, int width, int height, int category, int type, DesktopCloudListener listener) {
        WallPaperCloudClient.getInstance(mCtx).fetchHistoryV4(fromid, page, width, height, category, type, listener);
    }

    public void getLatestWallPaperV3(String uptime, int width, int height, DesktopCloudListener listener){
        WallPaperCloudClient.getInstance(mCtx).fetchLatestV3(uptime, width, height, listener);
    }

    public void getWallPaperCategory(DesktopCloudListener listener){
        WallPaperCloudClient.getInstance(mCtx).fetchCategory(listener);
    }

    public void getWallPaperGallery(String uptime, DesktopCloudListener listener) {
        WallPaperCloudClient.getInstance(mCtx).fetchGalleryV4(uptime, listener);
    }

    public void getWallPaperGalleryV5(String uptime, DesktopCloudListener listener) {
        WallPaperCloudClient.getInstance(mCtx).fetchGalleryV5(uptime, listener);
    }

    /**
     * The client receives action and sign as opType and opStatus, the key names used in the POST
     * body.
     */
    public void getWallPaperCollectV5(String sid, String action, String sign, DesktopCloudListener listener) {
        WallPaperCloudClient.getInstance(mCtx).sendCollect(sid, action, sign, listener);
    }

    public void getWallPaperSwitchV5(String channelId, DesktopCloudListener listener) {
        WallPaperCloudClient.getInstance(mCtx).sendSwitch(channelId, listener);
    }

    /**
     * The uptime value is sent as the fromid query parameter of the v5 history request.
     */
    public void getWallPaperHistoryV5(String uptime, int pn, DesktopCloudListener listener) {
        WallPaperCloudClient.getInstance(mCtx).fetchHistoryV5(uptime, pn, listener);
    }

    public void cancelWallPaperRequest(){
        WallPaperCloudClient.getInstance(mCtx).cancelAll();
    }
}
