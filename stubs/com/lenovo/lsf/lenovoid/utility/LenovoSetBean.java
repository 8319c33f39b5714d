// Stand-in for the account SDK (com.lenovo.lsf.lenovoid.utility): the account app's
// settings that decide whether its accounts count.
package com.lenovo.lsf.lenovoid.utility;

public class LenovoSetBean {
    public boolean half_contact_apk;
    public boolean is_contect_apk;
}
