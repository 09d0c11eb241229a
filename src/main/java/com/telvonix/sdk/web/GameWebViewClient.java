/*
 * WebViewClient shared by the activity and the overlay WebViews. It logs load errors and cancels
 * any page with an SSL error. URLs that URLUtil accepts stay inside the WebView, while any other
 * scheme goes to an app that can view it.
 */
package com.telvonix.sdk.web;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvonix.sdk.util.TPFLog;

final class GameWebViewClient extends WebViewClient {

    private static final String TAG = "TPF.WebClient";

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        TPFLog.e(TAG, description);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Cancelling stops the load, so no certificate error is ever accepted.
        handler.cancel();
        TPFLog.e(TAG, error.toString());
    }

    /**
     * For example, an https link returns false and loads in place; a tel: link is handed to a
     * dialer if one resolves, and otherwise it is swallowed, since true is returned either way.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (URLUtil.isValidUrl(url)) {
            return false;
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            Context context = view.getContext();
            if (context.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                context.startActivity(intent);
            }
            return true;
        }
    }
}
