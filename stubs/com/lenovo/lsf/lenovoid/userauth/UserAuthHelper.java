// Stand-in for the account SDK (com.lenovo.lsf.lenovoid.userauth): name of the account
// signed in on the device, or null.
package com.lenovo.lsf.lenovoid.userauth;

import android.accounts.Account;
import android.content.Context;

import com.lenovo.lsf.lenovoid.data.AccountStore;

public class UserAuthHelper {
    public static String getUserName(Context context) {
        Account account = AccountStore.getInstance().getAccount(context);
        return account == null ? null : account.name;
    }
}
