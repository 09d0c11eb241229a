/*
 * Not a vivo type: the placeholder the vivo ad stand-ins (com.vivo.mobilead.*, com.vivo.ad.*) show instead of
 * a real ad, a solid-coloured "AD" label. The first time it is laid out on screen it reports show; a tap
 * reports click, a long press reports close. Reports come later on the main looper.
 */
package com.vivo.mobilead.unified.base;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class StandInAdView extends TextView {
    private final Runnable onShow;
    private boolean shown;

    public StandInAdView(Context context, Runnable onShow, final Runnable onClick, final Runnable onClose) {
        super(context);
        this.onShow = onShow;
        setText("AD");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(0xFF3F6FB0);
        setOnClickListener(v -> later(onClick));
        setOnLongClickListener(v -> {
            later(onClose);
            return true;
        });
    }

    public static void later(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (isShown() && !shown) {
            shown = true;
            later(onShow);
        }
    }
}
