/*
 * Full-screen activity that shows one URL in a WebView and is started for a result by GameCompSDK.
 * onCreate sets density, immersive system UI and orientation, which also picks the layout, and
 * then wires up the WebView and navigation bar. This order is needed because views can only be
 * found after setContentView has run inside setOrientation. Pages talk back through the clientApi
 * JavaScript object, whose commands set the result codes that GameCompSDK's listener reads.
 * File-chooser requests from the page go out through a nested startActivityForResult and are
 * answered through the saved ValueCallback.
 */
package com.telvonix.sdk.web;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.util.DensityUtils;
import com.telvonix.sdk.util.LocaleUtils;
import com.telvonix.sdk.util.TPFLog;
import com.telvonix.sdk.view.LoadingImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class GameWebActivity extends Activity {

    public static final int REQUEST_CODE_FILE_CHOOSE = 2030006;
    private static final String TAG = "TPF.GameWebActivity";

    /**
     * Orientation extra values: DEFAULT_ORIENTATION defers to the tpf_orientation config, and any
     * value other than LANDSCAPE ends up portrait.
     */
    public static final int PORTRAIT = 1; // 竖屏
    private static final int LANDSCAPE = 2; // 横屏
    public static final int DEFAULT_ORIENTATION = -1;
    private static final String KEY_URL = "url";
    private static final String KEY_ORIENTATION = "orientation";
    private static final String KEY_HIDE = "hideNavigator";

    /**
     * Values of the "type" field in JSON sent through clientApi.OnCallFunction.
     */
    private static final int JS_CMD_UPLOAD_LOG = 1;
    private static final int JS_CMD_ACCOUNT_DELETE = 2;
    private static final int JS_CMD_CLOSE = 3;

    /**
     * One dialog is reused for every JavaScript alert, so only the latest message is shown.
     */
    private AlertDialog dialog;
    /**
     * Pending file-input callback from the page; it must be answered exactly once and is then
     * cleared.
     */
    private ValueCallback<Uri[]> valueCallback;
    private WebView mWebView;
    private LoadingImageView mLoadingIv;

    /**
     * overridePendingTransition(0, 0) suppresses the opening animation; requestCode lets the
     * caller's listener tell sources apart.
     */
    public static void start(Activity context, int orientation, String url, boolean hideNavigator, int requestCode) {
        Intent intent = new Intent(context, GameWebActivity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_ORIENTATION, orientation);
        intent.putExtra(KEY_HIDE, hideNavigator);
        context.startActivityForResult(intent, requestCode);
        context.overridePendingTransition(0, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DensityUtils.setDensity(this);
        setUiFlag();
        setOrientation();
        initView();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setUiFlag() {
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lays content under hidden status and navigation bars; with IMMERSIVE (not sticky) a
        // swipe brings the bars back.
        int uiFlags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE;
        decorView.setSystemUiVisibility(uiFlags);
        // On Android 9 and later, content also extends into the display cutout along the short
        // edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            window.setAttributes(lp);
        }
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private void setOrientation() {
        // For example, -1 with the config set to "landscape" gives LANDSCAPE; -1 with any other or
        // missing config gives PORTRAIT, and so does an explicit value such as 5.
        int orientation = getIntent().getIntExtra(KEY_ORIENTATION, DEFAULT_ORIENTATION);
        if (orientation == DEFAULT_ORIENTATION) {
            String tpfOrientation = TPFSdk.getInstance().getTpfSdkConfigParam("tpf_orientation");
            if ("landscape".equals(tpfOrientation)) {
                orientation = LANDSCAPE;
            } else {
                orientation = PORTRAIT;
            }
        }
        if (orientation == LANDSCAPE) {
            // Sensor landscape lets the screen rotate between the two landscape directions.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
            setContentView(R.layout.tpf_activity_game_web_land);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            setContentView(R.layout.tpf_activity_game_web);
        }
    }

    private void initView() {
        mLoadingIv = findViewById(R.id.loading_iv);
        initWebView();
        bindClick();
    }

    private void initWebView() {
        mWebView = findViewById(R.id.webview);
        mWebView.setWebViewClient(new GameWebViewClient());
        mWebView.setWebChromeClient(new ProxyWebChromeClient());
        WebSettings settings = mWebView.getSettings();
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccessFromFileURLs(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            settings.setMediaPlaybackRequiresUserGesture(false);
        }
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setBackgroundColor(Color.TRANSPARENT);
        // Exposes this activity to page scripts as clientApi; on API 17 and later only methods
        // annotated @JavascriptInterface are reachable.
        mWebView.addJavascriptInterface(this, "clientApi");

        String url = getIntent().getStringExtra(KEY_URL);
        TPFLog.d(TAG, "load url=" + url);
        mWebView.loadUrl(url);
    }

    /**
     * Called from the WebView's JavaBridge thread, not the UI thread, with JSON such as
     * {"type":3}. Malformed JSON or a missing type is logged and ignored.
     */
    @JavascriptInterface
    public void OnCallFunction(String jsonObj) {
        TPFLog.d(TAG, "OnCallFunction args:" + jsonObj);
        try {
            handleJSCmd(new JSONObject(jsonObj));
        } catch (JSONException e) {
            TPFLog.e(TAG, "OnCallFunction exception:" + e.getMessage());
        }
    }

    private void handleJSCmd(JSONObject json) throws JSONException {
        int type = json.getInt("type");
        switch (type) {
            // Sets the result without finishing, so it is delivered only when the page later
            // closes; a later command can overwrite it.
            case JS_CMD_UPLOAD_LOG:
                setResult(GameCompSDK.RESULT_CODE_UPLOAD_LOG);
                break;

            case JS_CMD_ACCOUNT_DELETE:
                setResult(GameCompSDK.RESULT_CODE_ACCOUNT_DELETE);
                finish();
                break;

            // Closes with whatever result was set earlier, or RESULT_CANCELED if none was.
            case JS_CMD_CLOSE:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        Uri[] results = null;
        if (requestCode == REQUEST_CODE_FILE_CHOOSE && resultCode == Activity.RESULT_OK && intent != null) {
            String dataString = intent.getDataString();
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    ClipData.Item item = clipData.getItemAt(i);
                    results[i] = item.getUri();
                }
            }
            // When both are present, the single data URI replaces the ClipData list built above.
            if (dataString != null)
                results = new Uri[]{Uri.parse(dataString)};
        }
        if (valueCallback != null) {
            valueCallback.onReceiveValue(results);
            valueCallback = null;
        }
    }

    /**
     * Handles alerts, load progress and file choosing for the page.
     */
    private final class ProxyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            if (dialog == null) {
                dialog = new AlertDialog.Builder(GameWebActivity.this, AlertDialog.THEME_DEVICE_DEFAULT_LIGHT)
                        .setMessage(message)
                        .setPositiveButton(LocaleUtils.localized("login_wrap_confirm"), (dialog, which) -> dialog.dismiss())
                        .create();
            } else {
                dialog.setMessage(message);
            }
            dialog.show();
            // The alert is confirmed at once, so page JavaScript does not wait for the dialog to
            // be dismissed.
            result.confirm();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // The loading image is hidden only when progress reaches exactly 100.
            if (newProgress == 100) {
                finishWebLoad(view);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Returning true takes ownership of the callback, which onActivityResult must answer.
            valueCallback = filePathCallback;
            openImageChooserActivity();
            return true;
        }

        /**
         * Offers only images, in a chooser titled with a localized string; the answer arrives
         * under REQUEST_CODE_FILE_CHOOSE.
         */
        private void openImageChooserActivity() {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            String title = LocaleUtils.localized("tpf_web_select_image");
            GameWebActivity.this.startActivityForResult(Intent.createChooser(intent, title), REQUEST_CODE_FILE_CHOOSE);
        }
    }

    private void bindClick() {
        // With the bar hidden, there are no back, close or reload buttons, so the page must close
        // itself with command 3 or the user must press system back.
        if (getIntent().getBooleanExtra(KEY_HIDE, false)) {
            findViewById(R.id.ll).setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
        } else {
            findViewById(R.id.ib_back).setOnClickListener(v -> goBack());
            findViewById(R.id.ib_close).setOnClickListener(v -> closeWeb());
            findViewById(R.id.ib_reload).setOnClickListener(v -> {
                if (mWebView != null) {
                    mWebView.reload();
                }
            });
        }
    }

    /**
     * The WebView visibility check handles layouts where it starts out hidden behind the loading
     * image.
     */
    private void finishWebLoad(WebView view) {
        mLoadingIv.setVisibility(View.GONE);
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    private void closeWeb() {
        finish();
    }

    /**
     * Goes back through page history first and closes the activity only when there is no earlier
     * page.
     */
    private void goBack() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            closeWeb();
        }
    }

    /**
     * Applies the fade-out to every finish, including ones triggered by JavaScript commands.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    /**
     * Stops and blanks the WebView, detaches it from its parent and only then destroys it; it is
     * nulled so the reload listener ignores later clicks.
     */
    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.loadUrl("about:blank");
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        // The alert dialog is dismissed so its window does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }
}
