// Stand-in for the account SDK (com.lenovo.lsf.lenovoid.utility): reads the account
// app's (com.lenovo.lsf.user) settings from its manifest meta-data; null when it cannot.
package com.lenovo.lsf.lenovoid.utility;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

class LenovoSetBeanReader {
    static LenovoSetBean readSetBean(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo("com.lenovo.lsf.user", PackageManager.GET_META_DATA);
            if (info.metaData == null)
                return null;
            LenovoSetBean bean = new LenovoSetBean();
            bean.half_contact_apk = info.metaData.getBoolean("half_contact_apk");
            bean.is_contect_apk = info.metaData.getBoolean("is_contect_apk");
            return bean;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
