/*
 * Stand-in for the vendor ROM's game-mode service (the service side of binder "zuimode"): it keeps
 * the system-managed (preset) and user-managed (custom) game lists and tells the registered
 * IZuiGameAppStateListeners when a game starts or exits.
 */
package android.app;

import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class ZuiModeManagerService extends IZuiModeService.Stub {

    private final Set<String> mSystemManagedApps;
    private final Set<String> mUserManagedApps = new LinkedHashSet<>();
    private final List<IZuiGameAppStateListener> mListeners = new ArrayList<>();

    public ZuiModeManagerService(String... systemManagedApps) {
        mSystemManagedApps = new LinkedHashSet<>(Arrays.asList(systemManagedApps));
    }

    @Override
    public synchronized boolean addUserManagedApp(String packageName, String type, String flags) {
        return mUserManagedApps.add(packageName);
    }

    @Override
    public synchronized boolean removeUserManagedApp(String packageName) {
        return mUserManagedApps.remove(packageName);
    }

    @Override
    public synchronized boolean isContainedInUserManagedApps(String packageName) {
        return mUserManagedApps.contains(packageName);
    }

    @Override
    public synchronized boolean isContainedInSystemManagedApps(String packageName) {
        return mSystemManagedApps.contains(packageName);
    }

    @Override
    public synchronized void registerZuiGameAppStateListener(IZuiGameAppStateListener listener) {
        if (listener != null) mListeners.add(listener);
    }

    /** What the system does when a managed game comes to the front (start) or leaves (exit). */
    public synchronized void gameAppStateChanged(String targetProcess, boolean started) throws RemoteException {
        for (IZuiGameAppStateListener listener : mListeners) {
            if (started) listener.onGameAppStart(targetProcess, "");
            else listener.onGameAppExit(targetProcess, "");
        }
    }
}
