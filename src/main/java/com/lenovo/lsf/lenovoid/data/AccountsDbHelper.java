/*
 * Creates and versions accounts.db, which holds accounts, their auth tokens, name-keyed SSO
 * tokens, per-account key/value extras, a meta table and a time-keyed history. SQLiteOpenHelper
 * calls onCreate for a file with no schema and onUpgrade when the stored version is older than
 * 115. Both methods build the same tables and trigger, so any schema change must be made in both.
 */
package com.lenovo.lsf.lenovoid.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lenovo.lsf.lenovoid.utility.AccountLogger;

class AccountsDbHelper extends SQLiteOpenHelper
{
  public AccountsDbHelper(Context context)
  {
    // Raising this version runs onUpgrade on existing files, which discards all stored rows.
    super(context, "accounts.db", null, 115);
  }

  public void onCreate(SQLiteDatabase db)
  {
    AccountLogger.info("DBDataStorage", "onCreate");
    db.execSQL("CREATE TABLE accounts ( _id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, type TEXT NOT NULL, UNIQUE(name,type))");
    // UNIQUE(accounts_id,type) allows only one token per account and token type.
    db.execSQL("CREATE TABLE authtokens (  _id INTEGER PRIMARY KEY AUTOINCREMENT,  accounts_id INTEGER NOT NULL, type TEXT NOT NULL,  authtoken TEXT,  authtokenTtl TEXT,  authtokenTime TEXT,  UNIQUE (accounts_id,type))");
    // These rows are keyed by account name rather than id, so the delete trigger below does not
    // remove them.
    db.execSQL("CREATE TABLE authtokens_sso (  _id INTEGER PRIMARY KEY AUTOINCREMENT,  accounts_name TEXT NOT NULL, type TEXT NOT NULL,  authtoken TEXT,  authtokenTtl TEXT,  authtokenTime TEXT,  UNIQUE (accounts_name,type))");
    db.execSQL("CREATE TABLE extras ( _id INTEGER PRIMARY KEY AUTOINCREMENT, accounts_id INTEGER, key TEXT NOT NULL, value TEXT, UNIQUE(accounts_id,key))");
    db.execSQL("CREATE TABLE meta ( key TEXT PRIMARY KEY NOT NULL, value TEXT)");
    db.execSQL("CREATE TABLE history ( time INTEGER PRIMARY KEY, name TEXT)");
    // Deleting an accounts row also removes the authtokens and extras rows with a matching
    // accounts_id.
    db.execSQL(" CREATE TRIGGER accountsDelete DELETE ON accounts BEGIN   DELETE FROM authtokens     WHERE accounts_id=OLD._id ;   DELETE FROM extras     WHERE accounts_id=OLD._id ; END");
  }

  public void onOpen(SQLiteDatabase db)
  {
  }

  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
    AccountLogger.info("DBDataStorage", "upgrade from version " + oldVersion + " to version " + newVersion);
    // Nothing is migrated: every table is dropped and recreated empty. Dropping accounts also
    // drops its trigger, so the trigger can be created again. history uses IF EXISTS so that a
    // file without that table still upgrades.
    db.execSQL("DROP TABLE accounts");
    db.execSQL("DROP TABLE authtokens");
    db.execSQL("DROP TABLE authtokens_sso");
    db.execSQL("DROP TABLE extras");
    db.execSQL("DROP TABLE meta");
    db.execSQL("DROP TABLE IF EXISTS history");
    db.execSQL("CREATE TABLE accounts ( _id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL, type TEXT NOT NULL, UNIQUE(name,type))");
    db.execSQL("CREATE TABLE authtokens (  _id INTEGER PRIMARY KEY AUTOINCREMENT,  accounts_id INTEGER NOT NULL, type TEXT NOT NULL,  authtoken TEXT,  authtokenTtl TEXT,  authtokenTime TEXT,  UNIQUE (accounts_id,type))");
    db.execSQL("CREATE TABLE authtokens_sso (  _id INTEGER PRIMARY KEY AUTOINCREMENT,  accounts_name TEXT NOT NULL, type TEXT NOT NULL,  authtoken TEXT,  authtokenTtl TEXT,  authtokenTime TEXT,  UNIQUE (accounts_name,type))");
    db.execSQL("CREATE TABLE extras ( _id INTEGER PRIMARY KEY AUTOINCREMENT, accounts_id INTEGER, key TEXT NOT NULL, value TEXT, UNIQUE(accounts_id,key))");
    db.execSQL("CREATE TABLE meta ( key TEXT PRIMARY KEY NOT NULL, value TEXT)");
    db.execSQL("CREATE TABLE history ( time INTEGER PRIMARY KEY, name TEXT)");
    db.execSQL(" CREATE TRIGGER accountsDelete DELETE ON accounts BEGIN   DELETE FROM authtokens     WHERE accounts_id=OLD._id ;   DELETE FROM extras     WHERE accounts_id=OLD._id ; END");
  }
}
