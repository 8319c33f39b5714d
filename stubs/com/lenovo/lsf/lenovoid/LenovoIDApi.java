// Stand-in for the account SDK (com.lenovo.lsf.lenovoid.LenovoIDApi), a sign-in
// service. Accounts live in the SDK's accounts database (AccountsDbHelper) through AccountStore.
// No one is signed in unless test code signs in with AccountStore.signIn; the login screen
// (PsLoginActivity) offers no sign-in, so a login request ends "not signed in".
package com.lenovo.lsf.lenovoid;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lenovo.lsf.lenovoid.data.AccountStore;
import com.lenovo.lsf.lenovoid.ui.PsLoginActivity;
import com.lenovo.lsf.lenovoid.utility.AccountLogger;

public class LenovoIDApi {

    public interface OnInitFinishListener {
        void onInitFinish();
    }

    public interface OnUkiInfoListener {
        void onUkiInfo(UkiInfo info);
    }

    private static OnAuthenListener pendingListener;
    private static String pendingAppId;

    public static void init(Context context, String appId, OnInitFinishListener listener) {
        AccountLogger.debug("LenovoIDApi", "init " + appId + ", status " + getStatus(context));
        if (listener != null)
            listener.onInitFinish();
    }

    public static void removeLog(boolean remove) {
        AccountLogger.setEnabled(!remove);
    }

    public static LOGIN_STATUS getStatus(Context context) {
        return AccountStore.getInstance().getAccount(context) != null ? LOGIN_STATUS.ONLINE : LOGIN_STATUS.OFFLINE;
    }

    /** The token (st) of the signed-in account for appId, or null when no one is signed in. */
    public static String getStData(Context context, String appId) {
        Account account = AccountStore.getInstance().getAccount(context);
        return account == null ? null : AccountStore.getInstance().getToken(context, account, appId);
    }

    /**
     * Signed in: the listener gets the token at once. Otherwise the login screen is started and
     * the listener gets the answer when it closes.
     */
    public static void getStData(Context context, String appId, OnAuthenListener listener, Bundle options) {
        String token = getStData(context, appId);
        if (token != null) {
            listener.onFinished(true, token);
            return;
        }
        pendingListener = listener;
        pendingAppId = appId;
        Intent intent = new Intent(context, PsLoginActivity.class);
        intent.putExtra("appPackageName", context.getPackageName());
        if (options != null)
            intent.putExtras(options);
        if (!(context instanceof android.app.Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Called by the login screen when it closes: answers the waiting listener. */
    public static void onLoginScreenClosed(Context context) {
        OnAuthenListener listener = pendingListener;
        String appId = pendingAppId;
        pendingListener = null;
        pendingAppId = null;
        if (listener == null)
            return;
        String token = getStData(context, appId);
        listener.onFinished(token != null, token == null ? "" : token);
    }

    public static AccountInfo getUserId(Context context, String token, String appId) {
        String userId = AccountStore.getInstance().getUserIdForToken(context, token, appId);
        return userId != null ? new AccountInfo(userId, null) : new AccountInfo(null, "invalid token");
    }

    /** The listener gets the signed-in user's profile, or null when no one is signed in. */
    public static void getUkiInfo(Context context, OnUkiInfoListener listener, String appId) {
        Account account = AccountStore.getInstance().getAccount(context);
        listener.onUkiInfo(account == null ? null
                : new UkiInfo(AccountStore.getInstance().getUserData(context, AccountStore.REALM, AccountStore.KEY_ALIAS, account)));
    }
}
