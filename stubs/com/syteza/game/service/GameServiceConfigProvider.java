/*
 * Stand-in for the game service app's (com.syteza.game.service) config providers,
 * content://com.syteza.game.service.highlight/ (highlight recording) and
 * content://com.syteza.game.service/ (middle keys), that HighlightOption and MkeyOption use
 * through ContentResolver.call: "getConfig"(key) answers a Bundle {key: int} or null when the key
 * was never set; "setConfig"(key, {key: int}) stores the value. Both authorities are this one
 * provider and share one SharedPreferences file (their keys differ).
 */
package com.syteza.game.service;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

public class GameServiceConfigProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        SharedPreferences sp = getContext().getSharedPreferences("stub_game_service_config", Context.MODE_PRIVATE);
        if ("getConfig".equals(method)) {
            if (arg == null || !sp.contains(arg)) return null;
            Bundle out = new Bundle();
            out.putInt(arg, sp.getInt(arg, 0));
            return out;
        }
        if ("setConfig".equals(method) && arg != null && extras != null && extras.containsKey(arg)) {
            sp.edit().putInt(arg, extras.getInt(arg)).apply();
            return Bundle.EMPTY;
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
