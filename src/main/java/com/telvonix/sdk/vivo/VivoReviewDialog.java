/*
 * Modal prompt asking the user to review the app. It loads the review-tips layout and sends both
 * buttons to one click handler. Only the review button goes on to VivoSDK.reviewApp, which opens
 * the store page.
 */
package com.telvonix.sdk.vivo;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import com.telvonix.sdk.TPFSdk;

public class VivoReviewDialog extends Dialog implements View.OnClickListener {

    public VivoReviewDialog(Context context) {
        super(context, R.style.TPFReviewDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and taps outside cannot close it, so one of the two buttons is the only way
        // out.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setContentView(R.layout.tpf_dialog_review_tips);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        if (window != null) {
            window.setDimAmount(0.5f);
        }
    }

    private void initView() {
        findViewById(R.id.btn_review).setOnClickListener(this);
        findViewById(R.id.btn_close_review).setOnClickListener(this);
        ImageView imageView = findViewById(R.id.iv_review_tips);
        // Apps whose ID equals VivoUser.YQQS get a different tips image; all others keep the
        // layout's default image.
        if (TPFSdk.getInstance().getAppID() == VivoUser.YQQS) {
            imageView.setImageResource(R.drawable.tpf_icon_review_tips_yqqs);
        }
    }

    @Override
    public void onClick(View v) {
        // Either button dismisses the dialog first; only btn_review then launches the store.
        dismiss();
        if (v.getId() == R.id.btn_review) {
            VivoSDK.getInstance().reviewApp();
        }
    }
}
