// Stand-in for the account SDK (com.lenovo.lsf.lenovoid.userauth): name of the signed-in
// account as the account app itself (com.lenovo.lsf.user) keeps it, or null.
package com.lenovo.lsf.lenovoid.userauth;

import android.accounts.Account;
import android.content.Context;

import com.lenovo.lsf.lenovoid.data.AccountStore;

public class UserNameProvider {
    public static String getUserName(Context context) {
        Account account = AccountStore.getInstance().getAccount(context);
        return account == null ? null
                : AccountStore.getInstance().getUserData(context, AccountStore.REALM, AccountStore.KEY_USER_NAME, account);
    }
}
