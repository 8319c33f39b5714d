/*
 * Stand-in for the system Settings app's core service (com.android.settings/.core.CoreService,
 * action com.android.settings.core.service), which installs and uninstalls packages for the app.
 * It answers install, installApps and uninstall through IResultListener: an install succeeds when
 * the file or content uri holds an APK (a zip with an AndroidManifest.xml); an uninstall succeeds
 * when the package is installed. It cannot change what is installed on the host.
 */
package com.android.settings.core;

import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import com.android.settings.core.impl.IABResultListener;
import com.android.settings.core.impl.ICoreService;
import com.android.settings.core.impl.IResultListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class CoreService extends Service {

    private final ICoreService.Stub mBinder = new ICoreService.Stub() {
        @Override
        public void install(String path, IResultListener listener) throws RemoteException {
            boolean ok;
            try (InputStream in = new FileInputStream(path)) {
                ok = isApk(in);
            } catch (IOException e) {
                ok = false;
            }
            answer(listener, null, ok);
        }

        @Override
        public void installApps(Uri uri, String packageName, IResultListener listener) throws RemoteException {
            boolean ok;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                ok = in != null && isApk(in);
            } catch (IOException | RuntimeException e) {
                ok = false;
            }
            answer(listener, packageName, ok);
        }

        @Override
        public void uninstall(String packageName, IResultListener listener) throws RemoteException {
            boolean ok;
            try {
                getPackageManager().getPackageInfo(packageName, 0);
                ok = true;
            } catch (PackageManager.NameNotFoundException e) {
                ok = false;
            }
            answer(listener, packageName, ok);
        }

        // The app calls none of these.
        @Override public void installPreApp(String packageName, String path) {}
        @Override public void clearAppData(String packageName, int userId, IResultListener listener) {}
        @Override public List<String> getinstallPreApps() { return Collections.emptyList(); }
        @Override public void getDeviceId(IResultListener listener) {}
        @Override public String getOtaInformation(String path, int informationType) { return ""; }
        @Override public void setIABResultListener(IABResultListener listener) {}
        @Override public void unIABResultListener() {}
        @Override public void setiResultListener(IResultListener listener) {}
        @Override public void uniResultListener() {}
        @Override public void setThemeWallPaper(String themePackageName, IResultListener listener) {}
        @Override public boolean isSecure() { return false; }
        @Override public void putSettingsValueforUser(int functionType, int paramType, String key, Bundle bundle, int userId) {}
        @Override public void updateSystem(String path) {}
        @Override public void BindUpdateEngine() {}
        @Override public void setIBackABResultListener(IABResultListener listener) {}
        @Override public void unIBackABResultListener() {}
        @Override public void unBindUpdateEngine() {}
        @Override public void startUpdateEngine(String path) {}
        @Override public void isOemUnlock(IResultListener listener) {}
        @Override public void reboot() {}
        @Override public void RecoveryMode() {}
        @Override public void SecretRecoveryMode(IResultListener listener) {}
        @Override public void SecretRecoveryWipeMode(IResultListener listener, boolean wipe) {}
        @Override public void startUpdateWipeEngine(String path, boolean wipe) {}
        @Override public void copyFile(String filePath, String newPath, IResultListener listener) {}
    };

    private static boolean isApk(InputStream in) throws IOException {
        ZipInputStream zip = new ZipInputStream(in);
        ZipEntry entry;
        while ((entry = zip.getNextEntry()) != null) {
            if ("AndroidManifest.xml".equals(entry.getName())) {
                return true;
            }
        }
        return false;
    }

    private static void answer(IResultListener listener, String packageName, boolean ok) throws RemoteException {
        if (listener != null) {
            listener.onResultListener(packageName, ok,
                    ok ? PackageInstaller.STATUS_SUCCESS : PackageInstaller.STATUS_FAILURE, null);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
