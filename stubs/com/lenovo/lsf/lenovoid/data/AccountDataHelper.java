// Stand-in for the account SDK (com.lenovo.lsf.lenovoid.data): the accounts kept on the
// device, read from the SDK's accounts database.
package com.lenovo.lsf.lenovoid.data;

import android.content.Context;
import android.database.Cursor;

public class AccountDataHelper {
    public static String[] getLocalAccounts(Context context) {
        try (Cursor c = AccountStore.getInstance().db(context).rawQuery("SELECT name FROM accounts ORDER BY _id", null)) {
            String[] names = new String[c.getCount()];
            for (int i = 0; c.moveToNext(); i++)
                names[i] = c.getString(0);
            return names;
        }
    }
}
