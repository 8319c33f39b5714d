// Stand-in for the account SDK's account store (com.lenovo.lsf.lenovoid.data): the
// signed-in account, its user data and its per-app tokens, kept in the SDK's accounts database
// (AccountsDbHelper: tables accounts, extras, authtokens). signIn is for test code only.
package com.lenovo.lsf.lenovoid.data;

import android.accounts.Account;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lenovo.lsf.lenovoid.utility.LenovoAccountUtility;

import java.util.UUID;

public class AccountStore {
    public static final String REALM = "LenovoUser";
    public static final String KEY_USER_NAME = "UserName";
    public static final String KEY_USER_ID = "UserId";
    public static final String KEY_ALIAS = "Alias";

    private static AccountStore instance;
    private AccountsDbHelper helper;
    private Context helperContext;

    public static synchronized AccountStore getInstance() {
        if (instance == null)
            instance = new AccountStore();
        return instance;
    }

    synchronized SQLiteDatabase db(Context context) {
        if (helper == null || helperContext != context.getApplicationContext()) {
            helperContext = context.getApplicationContext();
            helper = new AccountsDbHelper(helperContext);
        }
        return helper.getWritableDatabase();
    }

    /** The signed-in account of this app's account type, or null. */
    public Account getAccount(Context context) {
        String type = LenovoAccountUtility.getAccountType(context);
        try (Cursor c = db(context).rawQuery("SELECT name FROM accounts WHERE type = ? ORDER BY _id LIMIT 1", new String[]{type})) {
            return c.moveToFirst() ? new Account(c.getString(0), type) : null;
        }
    }

    public String getUserData(Context context, String realm, String key, Account account) {
        try (Cursor c = db(context).rawQuery("SELECT e.value FROM extras e JOIN accounts a ON e.accounts_id = a._id"
                + " WHERE a.name = ? AND a.type = ? AND e.key = ?", new String[]{account.name, account.type, realm + "." + key})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The account's token for appId; the first request for an app issues one. */
    public String getToken(Context context, Account account, String appId) {
        SQLiteDatabase db = db(context);
        long id = accountId(db, account);
        try (Cursor c = db.rawQuery("SELECT authtoken FROM authtokens WHERE accounts_id = ? AND type = ?",
                new String[]{String.valueOf(id), appId})) {
            if (c.moveToFirst())
                return c.getString(0);
        }
        ContentValues values = new ContentValues();
        values.put("accounts_id", id);
        values.put("type", appId);
        values.put("authtoken", UUID.randomUUID().toString().replace("-", ""));
        values.put("authtokenTime", String.valueOf(System.currentTimeMillis()));
        db.insertOrThrow("authtokens", null, values);
        return values.getAsString("authtoken");
    }

    /** The user id of the account that holds this token for appId, or null. */
    public String getUserIdForToken(Context context, String token, String appId) {
        try (Cursor c = db(context).rawQuery("SELECT e.value FROM authtokens t JOIN extras e ON e.accounts_id = t.accounts_id"
                + " WHERE t.authtoken = ? AND t.type = ? AND e.key = ?", new String[]{token, appId, REALM + "." + KEY_USER_ID})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** Test code only: signs the account in (replacing any signed-in one). */
    public void signIn(Context context, String name, String userId, String alias) {
        SQLiteDatabase db = db(context);
        String type = LenovoAccountUtility.getAccountType(context);
        db.delete("accounts", "type = ?", new String[]{type});
        ContentValues values = new ContentValues();
        values.put("name", name);
        values.put("type", type);
        long id = db.insertOrThrow("accounts", null, values);
        putExtra(db, id, KEY_USER_NAME, name);
        putExtra(db, id, KEY_USER_ID, userId);
        putExtra(db, id, KEY_ALIAS, alias);
    }

    private static void putExtra(SQLiteDatabase db, long accountId, String key, String value) {
        ContentValues values = new ContentValues();
        values.put("accounts_id", accountId);
        values.put("key", REALM + "." + key);
        values.put("value", value);
        db.insertOrThrow("extras", null, values);
    }

    private static long accountId(SQLiteDatabase db, Account account) {
        try (Cursor c = db.rawQuery("SELECT _id FROM accounts WHERE name = ? AND type = ?", new String[]{account.name, account.type})) {
            return c.moveToFirst() ? c.getLong(0) : -1;
        }
    }
}
