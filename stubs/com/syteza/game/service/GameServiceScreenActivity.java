// Stand-in for the game service app's (com.syteza.game.service) two screens that the hall's
// Settings and Console buttons open: com.syteza.game.ACTION_OPTIONS (content://zui.game/options/
// realm or .../options) and com.syteza.game.ACTION_CONSOLE. Shows which screen was asked for.
package com.syteza.game.service;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

public class GameServiceScreenActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        TextView text = new TextView(this);
        text.setText(getIntent().getAction() + (data == null ? "" : " " + data.getLastPathSegment()));
        setContentView(text);
    }
}
