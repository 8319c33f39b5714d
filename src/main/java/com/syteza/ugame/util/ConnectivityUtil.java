/*
 * Reports whether the active network has internet access and whether it uses a cellular transport,
 * and forwards gains and losses of the default network to a single listener. Notifications arrive
 * only between registerCallback and unregisterCallback. Both are synchronized and return early
 * when already in the target state, so repeated calls keep at most one callback registered. The
 * listener can be replaced at any time and is read once per notification.
 */
package com.syteza.ugame.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import com.syteza.ugame.App;

/**
 * The network state of the default network, and a listener told when it becomes available or is
 * lost. One instance, reached as ConnectivityUtil.instance or ConnectivityUtil.getInstance().
 */
public class ConnectivityUtil {

    /**
     * Created when the class loads, so both access paths return this same object.
     */
    public static final ConnectivityUtil instance = new ConnectivityUtil();

    public static ConnectivityUtil getInstance() {
        return instance;
    }

    public abstract static class NetworkAvailableChangedListener {
        public abstract void AvailableChanged(boolean available);
    }

    /**
     * Holds one listener only: setting another replaces it, and setting null stops notifications.
     */
    private NetworkAvailableChangedListener mListener;

    private ConnectivityManager.NetworkCallback mCallback;

    private ConnectivityManager manager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private NetworkCapabilities activeCapabilities(Context context) {
        ConnectivityManager cm = manager(context);
        Network network = cm.getActiveNetwork();
        // With no active network this returns null, and both checks then report false.
        return network == null ? null : cm.getNetworkCapabilities(network);
    }

    /**
     * Reads through App.mInstance, so App must be set before the first call.
     */
    public boolean isNetworkAvailable() {
        NetworkCapabilities caps = activeCapabilities(App.mInstance);
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * Checks the transport only, so a cellular network without internet capability still returns
     * true.
     */
    public boolean isCellular(Context context) {
        NetworkCapabilities caps = activeCapabilities(context);
        return caps != null && caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR);
    }

    public void setNetworkAvailableChangedListener(NetworkAvailableChangedListener listener) {
        mListener = listener;
    }

    public synchronized void registerCallback() {
        if (mCallback != null) return;
        mCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onAvailable(Network network) {
                notifyListener(true);
            }

            @Override
            public void onLost(Network network) {
                notifyListener(false);
            }
        };
        manager(App.mInstance).registerDefaultNetworkCallback(mCallback);
    }

    public synchronized void unregisterCallback() {
        if (mCallback == null) return;
        manager(App.mInstance).unregisterNetworkCallback(mCallback);
        // Clearing the field lets a later registerCallback register a fresh callback.
        mCallback = null;
    }

    private void notifyListener(boolean available) {
        // Reading the field once keeps a concurrent setNetworkAvailableChangedListener(null) from
        // emptying it between the check and the call.
        NetworkAvailableChangedListener listener = mListener;
        if (listener != null) {
            listener.AvailableChanged(available);
        }
    }
}
