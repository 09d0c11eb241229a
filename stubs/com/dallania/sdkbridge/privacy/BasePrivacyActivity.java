/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.privacy.BasePrivacyActivity (the host library is not in the project).
 * The launcher: runs init(), then shows a plain consent screen (text for the channel of getChannelId(),
 * agree and refuse buttons); agree calls enterActivity(), refuse closes the screen.
 */
package com.dallania.sdkbridge.privacy;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class BasePrivacyActivity extends Activity {
    protected boolean usePDns;

    public abstract void enterActivity();

    public String getChannelId() {
        return "";
    }

    public void init() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView text = new TextView(this);
        String channel = getChannelId();
        text.setText("Please read and agree to the user agreement and privacy policy"
                + (channel.isEmpty() ? "" : " of " + channel) + " to continue.");
        layout.addView(text);
        Button agree = new Button(this);
        agree.setText("Agree");
        agree.setOnClickListener(v -> enterActivity());
        layout.addView(agree);
        Button refuse = new Button(this);
        refuse.setText("Refuse");
        refuse.setOnClickListener(v -> finish());
        layout.addView(refuse);
        setContentView(layout);
    }
}
