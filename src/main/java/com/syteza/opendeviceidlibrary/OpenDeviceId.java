package com.syteza.opendeviceidlibrary;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

/**
 * Client of the device's id service (package com.syteza.deviceidservice, action
 * com.syteza.deviceidservice.DeviceIdService): init binds it and calls back with the OAID once
 * connected; oaid asks again; shutdown unbinds.
 */
public class OpenDeviceId {

    public interface CallBack<T> {
        void serviceConnected(T value, OpenDeviceId oi);
    }

    static final String SERVICE_PACKAGE = "com.syteza.deviceidservice";
    static final String SERVICE_ACTION = "com.syteza.deviceidservice.DeviceIdService";

    private Context mContext;
    private IDeviceIdService mService;
    private CallBack<String> mCallBack;
    private final ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            mService = IDeviceIdService.Stub.asInterface(binder);
            if (mCallBack != null)
                mCallBack.serviceConnected(getOaid(), OpenDeviceId.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mService = null;
        }
    };

    /** Returns 1 when the bind request went out, -1 otherwise. */
    public int init(Context context, CallBack<String> callBack) {
        mContext = context;
        mCallBack = callBack;
        Intent intent = new Intent(SERVICE_ACTION);
        intent.setPackage(SERVICE_PACKAGE);
        return context.bindService(intent, mConnection, Context.BIND_AUTO_CREATE) ? 1 : -1;
    }

    /** The OAID, or null while the service is not connected or fails. */
    public String getOaid() {
        if (mService == null)
            return null;
        try {
            return mService.getOAID();
        } catch (RemoteException e) {
            Log.e("OpenDeviceId", "getOAID failed " + e);
            return null;
        }
    }

    public void shutdown() {
        if (mContext == null)
            return;
        try {
            mContext.unbindService(mConnection);
        } catch (IllegalArgumentException e) {
            Log.e("OpenDeviceId", "not bound " + e);
        }
        mService = null;
        mContext = null;
    }
}
