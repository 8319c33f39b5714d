// Stand-in for the account SDK (com.lenovo.lsf.lenovoid): result of a sign-in request,
// success and the token (st) for the app id, "" when not signed in.
package com.lenovo.lsf.lenovoid;

public interface OnAuthenListener {
    void onFinished(boolean success, String data);
}
