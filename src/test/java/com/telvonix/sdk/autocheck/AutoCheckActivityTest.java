/*
 * Drives the auto-check screen that opens for each SDK call when the config has no channel id. A
 * JSON file on external storage gives each call a title, a callback name, error codes offered in a
 * spinner, and editable callback fields. startOriginal writes the config and JSON files, starts
 * the SDK and records every callback into a shared list. screen builds the activity the last call
 * started, and send picks a code and presses the send button. The tests then read the last
 * recorded callback and the login state that TPFLogin keeps.
 */
package com.telvonix.sdk.autocheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.telvonix.sdk.R;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.TPFSdkInnerApi;
import com.telvonix.sdk.net.login.TPFLogin;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AutoCheckActivityTest {
    /**
     * Two APIs. Login offers codes 5 then 4, so spinner index 1 picks 4, and has defaults UserId
     * u1 and Token t1. Logout offers 9 then 8 and has no callback fields.
     */
    static final String JSON = "[" + api("login", "OnLoginResult", "{\"code\":5,\"msg\":\"fail\"},{\"code\":4,\"msg\":\"ok\"}",
            param("UserId", "u1") + "," + param("Token", "t1"))
            + "," + api("logout", "OnLogoutResult", "{\"code\":9,\"msg\":\"fail\"},{\"code\":8,\"msg\":\"ok\"}", "") + "]";

    /**
     * Builds one String callback field with the given default value; allowEmpty is false.
     */
    static String param(String field, String value) {
        return "{\"field\":\"" + field + "\",\"type\":\"String\",\"allowEmpty\":false,\"explain\":\"-\",\"defaultValue\":\"" + value + "\"}";
    }

    /**
     * Builds one API entry. codes is pasted into the errorCodes array and params into the callback
     * params array, so both must already be comma-joined JSON objects; an empty string gives an
     * empty array.
     */
    static String api(String name, String callback, String codes, String params) {
        return "{\"apiName\":\"" + name + "\",\"title\":\"" + name + " check\",\"requirement\":{\"mustCall\":true,\"msg\":\"call " + name
                + "\",\"params\":[]},\"callback\":{\"callbackName\":\"" + callback + "\",\"errorCodes\":[" + codes + "],\"params\":[" + params + "]}}";
    }

    /**
     * Each entry is an event name and its JSON payload, in the order the SDK called back.
     */
    final List<String[]> results = new ArrayList<>();

    /** The game starts a mother package: the two files on external storage, no channel id in the config. */
    static Activity startOriginal(String json, List<String[]> results) throws Exception {
        // mkdirs makes sure the storage root exists before the two files are written into it.
        File root = Environment.getExternalStorageDirectory();
        root.mkdirs();
        // The trailing space after the value lets the first test show that the value is read back
        // trimmed.
        Files.write(new File(root, "tpf_sdk.config").toPath(), "tpf_app_name = Mother Package \n".getBytes(StandardCharsets.UTF_8));
        // A null json skips the JSON file and writes only the config.
        if (json != null) {
            Files.write(new File(root, "auto_check_default.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        }
        TPFSdk.getInstance().onCreate(RuntimeEnvironment.getApplication());
        // The SDK reads its config in onCreate, and dropping tpf_channel_id afterwards is what
        // makes calls open the check screen; the second test puts a channel id back to show the
        // opposite.
        TPFSdk.getInstance().getTpfConfig().remove("tpf_channel_id");
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        // A plain activity stands as the game; the SDK starts the check screen from it.
        TPFSdkInnerApi.onCreate(game);
        TPFSdkInnerApi.addCallback((event, data) -> results.add(new String[]{event, data}));
        return game;
    }

    /** The screen the last call started. */
    static AutoCheckActivity screen(Activity game) {
        // Takes the intent the SDK started from the game and checks that it targets
        // AutoCheckActivity. It then builds that activity and idles the main looper so that
        // dialogs posted during setup are shown.
        Intent intent = shadowOf(game).getNextStartedActivity();
        assertEquals(AutoCheckActivity.class.getName(), intent.getComponent().getClassName());
        AutoCheckActivity screen = Robolectric.buildActivity(AutoCheckActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    /**
     * codeIndex is a position in the API's errorCodes list; the click must close the screen.
     */
    static void send(AutoCheckActivity screen, int codeIndex) {
        ((Spinner) screen.findViewById(R.id.sp_callback_type)).setSelection(codeIndex);
        screen.findViewById(R.id.btn_sendCallback).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void loginScreenSendsTheChosenCodeAndEditedFieldsAndLogoutClears() throws Exception {
        Activity game = startOriginal(JSON, results);
        assertEquals("Mother Package", TPFSdk.getInstance().getTpfSdkConfigParam("tpf_app_name"));

        TPFSdkInnerApi.login();
        AutoCheckActivity screen = screen(game);
        assertEquals("login check", ((TextView) screen.findViewById(R.id.tv_title)).getText().toString());
        // ll_params is hidden because neither API lists any requirement params.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_params).getVisibility());
        // Row 1 of the callback list is Token, the second field in the login entry.
        View tokenRow = ((KvListView) screen.findViewById(R.id.lv_callbacks)).getChildAt(1);
        assertEquals("Token", ((TextView) tokenRow.findViewById(R.id.tv_key)).getText().toString());
        EditText token = tokenRow.findViewById(R.id.et_value);
        assertEquals("t1", token.getText().toString());
        // Editing the field shows that the value sent comes from the screen, not from the JSON
        // default.
        token.setText("tok-9");
        send(screen, 1);

        String[] last = results.get(results.size() - 1);
        assertEquals("OnLoginResult", last[0]);
        // Token is sent as a top-level key, UserId sits under Extra, and no CommonEventKey is
        // added.
        JSONObject json = new JSONObject(last[1]);
        assertEquals(4, json.getInt("ErrorCode"));
        assertEquals("tok-9", json.getString("Token"));
        assertEquals("u1", json.getJSONObject("Extra").getString("UserId"));
        assertFalse(json.has("CommonEventKey"));
        // The sent login result also updates TPFLogin with the edited token and the UserId.
        assertTrue(TPFLogin.getInstance().isLogin());
        assertEquals("tok-9", TPFLogin.getInstance().getToken());
        assertEquals("u1", TPFLogin.getInstance().getUserId());

        TPFSdkInnerApi.logout();
        send(screen(game), 1);
        last = results.get(results.size() - 1);
        assertEquals("OnLogoutResult", last[0]);
        assertEquals(8, new JSONObject(last[1]).getInt("ErrorCode"));
        // Logout with code 8 clears the login state: the token becomes null and the user id no
        // longer matches.
        assertFalse(TPFLogin.getInstance().isLogin());
        assertNull(TPFLogin.getInstance().getToken());
        assertFalse("u1".equals(TPFLogin.getInstance().getUserId()));
    }

    @Test
    public void callMissingFromTheJsonIsRefusedAndChannelBuildIsNotRedirected() throws Exception {
        Activity game = startOriginal(JSON, results);
        // pay is not in the JSON, so the screen opens but shows an error dialog in place of the
        // form.
        TPFSdkInnerApi.pay("{\"Price\":\"6\"}");
        screen(game);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有在auto_check_default.json配置当前接口", shadowOf(dialog).getMessage().toString());

        // With a channel id set, login and logout start no screen and each calls back once. Since
        // pay gave no callback, results holds exactly these two.
        TPFSdk.getInstance().getTpfConfig().put("tpf_channel_id", "12");
        TPFSdkInnerApi.login();
        TPFSdkInnerApi.logout();
        assertNull(shadowOf(game).getNextStartedActivity());
        assertEquals(2, results.size());
        assertEquals("OnLoginResult", results.get(0)[0]);
        assertEquals("OnLogoutResult", results.get(1)[0]);
    }
}
