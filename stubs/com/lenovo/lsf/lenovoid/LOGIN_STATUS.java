// Stand-in for the account SDK (com.lenovo.lsf.lenovoid): sign-in state of the device's
// Lenovo account.
package com.lenovo.lsf.lenovoid;

public enum LOGIN_STATUS {
    ONLINE,
    OFFLINE
}
