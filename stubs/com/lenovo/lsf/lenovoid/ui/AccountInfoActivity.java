// Stand-in for the account SDK's account screen (com.lenovo.lsf.lenovoid.ui): shows the
// current account (extra "current_account").
package com.lenovo.lsf.lenovoid.ui;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

public class AccountInfoActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setText("Account: " + getIntent().getStringExtra("current_account"));
        setContentView(text);
    }
}
