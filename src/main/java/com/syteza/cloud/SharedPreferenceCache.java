/*
 * Stores each cache entry as five SharedPreferences values: the entry key itself plus keys ending
 * in "_id", "_ttl", "_ver" and "_content". An entry for "news" therefore also writes "news_ttl"
 * and so on. get rebuilds an entry from these values, put writes them in one committed edit,
 * remove deletes all five, and clear wipes the whole file.
 */
package com.syteza.cloud;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.syteza.cloud.base.Cache;
import com.syteza.cloud.util.XUILog;

public class SharedPreferenceCache implements Cache {

    private SharedPreferences preferences = null;

    public SharedPreferenceCache(SharedPreferences preferences){
        this.preferences = preferences;
    }


    @Override
    public CacheEntry get(String key) {
        // Presence is judged by the data key alone, so an entry put with null data reads back as
        // missing. Absent fields default to expire time 0, version -1 and empty byte arrays, and
        // strings become bytes in the platform default charset.
        if (preferences.contains(key)){
            CacheEntry entry = new CacheEntry();
            String str_id = key+"_id";
            entry.key = preferences.getString(str_id,"");

            String str_ttl = key+"_ttl";
            entry.expireTime = preferences.getLong(str_ttl,0);

            String str_ver = key+"_ver";
            entry.version = preferences.getLong(str_ver,-1);

            entry.data = preferences.getString(key, "").getBytes();

            String str_content = key+"_content";
            entry.extra = preferences.getString(str_content, "").getBytes();
            return entry;
        }
        return null;
    }

    public void clear() {
        Editor edit = preferences.edit();
        edit.clear();
        // Removes every key in this preferences file, not only those written by put.
        edit.commit();
    }

    @Override
    public void put(String key, CacheEntry entry) {
        // Null entries are ignored. Null data or extra leaves any earlier stored value under that
        // key in place.
        if (entry == null || preferences == null){
            return;
        }
        Editor edit = preferences.edit();
        edit.putString(key+"_id",key);
        edit.putLong(key+"_ttl",entry.expireTime);
        edit.putLong(key+"_ver",entry.version);
        if (entry.data != null){
            XUILog.logDebug("XUISharedPreferenceCache","entry.data != null ");
            edit.putString(key,new String(entry.data));
        }

        String str_content = key+"_content";
        if (entry.extra != null){
            XUILog.logDebug("XUISharedPreferenceCache","entry.contentdata != null ");
            edit.putString(str_content,new String(entry.extra));
        }
        // commit writes synchronously, so the change is stored before put returns.
        edit.commit();
    }

    @Override
    public void remove(String key) {
        Editor edit = preferences.edit();
        edit.remove(key);
        String str_id = key+"_id";
        edit.remove(str_id);
        String str_ttl = key+"_ttl";
        edit.remove(str_ttl);
        String str_ver = key+"_ver";
        edit.remove(str_ver);
        String str_content = key+"_content";
        edit.remove(str_content);
        edit.commit();
    }
}
