// Stand-in for the account SDK's login screen (com.lenovo.lsf.lenovoid.ui). There is no
// sign-in service here, so it offers no sign-in: it says so, and when it closes the waiting
// login request gets its answer (not signed in, unless test code signed in meanwhile).
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.lenovo.lsf.lenovoid.LenovoIDApi;

public class PsLoginActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Account: not signed in (sign-in is not available on this device)");
        setContentView(text);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing())
            LenovoIDApi.onLoginScreenClosed(this);
    }
}
