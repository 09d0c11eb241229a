/*
 * Stands in for an SDK call during auto-checking. start logs the call and opens this screen with
 * the API name and raw JSON params. The screen shows that API's rules from ApiConfigLoader, the
 * call's parameters read-only, and editable callback fields seeded with defaults. Sending builds a
 * callback info from the chosen error code, the optional common event key and the edited fields,
 * updates login state for login and logout, delivers the info to the SDK and, when present, to
 * Unity, and then closes. Non-UI data lives in AutoCheckState, which the spinner adapter and the
 * send step read, so initData must finish before the views are populated.
 */
package com.telvonix.sdk.autocheck;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.telvonix.sdk.R;
import com.telvonix.sdk.TPFSdk;
import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.net.login.TPFLogin;
import com.telvonix.sdk.util.TPFLog;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoCheckActivity extends Activity {

    private final ViewHolder viewHolder = new ViewHolder();
    private final ListenerHolder listeners = new ListenerHolder();
    /**
     * Shared by the spinner adapter, the list views and sendCallback; its apiSpec must be set
     * before anything reads it.
     */
    private final AutoCheckState state=new AutoCheckState();
    private final SpinnerHolder spinnerHolder =new SpinnerHolder();

    /**
     * loadConfig can throw RuntimeException, which onCreate turns into a dialog; the later steps
     * need state.apiSpec and run only when it loads.
     */
    private void initData() {
        state.apiName= getIntent().getStringExtra("KEY_API_NAME");
        state.params = getIntent().getStringExtra("KEY_PARAMS");
        //读取配置文件
        loadConfig();

        //处理初始参数
        parseParams();

        //处理callback相关数据
        buildCallbackEntries();
    }

    private void parseParams() {
        state.inputEntries =new ArrayList<>();
        // With no params extra the list stays empty, and populateViews hides the params section.
        if (state.params==null) {
            return;
        }
        //不能保证顺序
        try {
            // A malformed string is printed and swallowed, leaving the list empty while the
            // section is still shown, because params is non-null.
            JSONObject obj=new JSONObject(state.params);
            Iterator<String> it= obj.keys();
            while (it.hasNext()) {
                KvListView.KvEntry entry=new KvListView.KvEntry();
                entry.key= it.next();
                // Values are kept as strings, e.g. {"amount":6} gives key amount and value "6".
                entry.value= obj.getString(entry.key);
                state.inputEntries.add(entry);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void populateViews() {
        viewHolder.titleView.setText(state.apiSpec.title);
        viewHolder.typeSpinner.setAdapter(spinnerHolder.adapter);
        //没有入参情况
        if (state.params==null) {
            // GONE takes the params section out of the layout entirely.
            viewHolder.paramsContainer.setVisibility(View.GONE);
        } else {
            // false: the call's own arguments are shown but cannot be edited.
            viewHolder.paramsList.setEntries(state.inputEntries,false);
        }
        //没有回调参数情况
        if (state.callbackEntries.isEmpty()) {
            // INVISIBLE hides the empty callbacks section but keeps its space in the layout.
            viewHolder.callbacksContainer.setVisibility(View.INVISIBLE);
        } else {
            // true: edits are written back into state.callbackEntries, which sendCallback reads.
            viewHolder.callbacksList.setEntries(state.callbackEntries,true);
        }
    }

    private void sendCallback() {
        TPFSdkInfo info = new TPFSdkInfo();

        // The spinner's items are the ErrorCode objects returned by SpinnerHolder's getItem, which
        // is why this cast matches.
        ApiConfig.ApiSpec.CallbackSpec.ErrorCode code = (ApiConfig.ApiSpec.CallbackSpec.ErrorCode)viewHolder.typeSpinner.getSelectedItem();
        info.put("ErrorCode",code.code);
        info.put("ErrorMsg",code.msg);
        String commonKey= state.apiSpec.callback.commonEventKey;
        if (commonKey!=null) {
            info.put("CommonEventKey",commonKey);
        }
        // extra gathers the same fields so they can be nested under "Extra" and passed to
        // handleLoginResult.
        JSONObject extra = new JSONObject();
        for (KvListView.KvEntry entry : state.callbackEntries) {
            try {
                // Each value is first tried as a JSON object: {"a":1} is nested as an object,
                // while "abc" or the "" default fails to parse and goes in as a plain string.
                JSONObject object = new JSONObject(entry.value);
                info.put(entry.key, object);
                extra.put(entry.key, object);
            } catch (JSONException e) {
                try {
                    info.put(entry.key, entry.value);
                    extra.put(entry.key, entry.value);
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        info.put("Extra", extra);
        logCallbackEvent(state.apiSpec.callback.callbackName, info);
        // Login state is updated before either receiver gets the callback.
        handleLoginResult(code.code, extra);
        // The same info string goes to the SDK's Java callback path and to the Unity object
        // "TpfSdk_callback", using the callback name as the method.
        TPFSdk.getInstance().onJavaServiceCallback(state.apiSpec.callback.callbackName,info.toString());
        try {
            UnityPlayer.UnitySendMessage("TpfSdk_callback",state.apiSpec.callback.callbackName,info.toString());
        } catch (NoClassDefFoundError e) {
            TPFLog.d("AutoCheckActivity","no unity player class in runtime");
        }

    }

    private void bindListeners() {
        // One click listener serves three views and dispatches on the view id.
        viewHolder.closeView.setOnClickListener(listeners.clickListener);
        viewHolder.requirementView.setOnClickListener(listeners.clickListener);
        viewHolder.sendButton.setOnClickListener(listeners.clickListener);
        viewHolder.typeSpinner.setOnItemSelectedListener(listeners.selectionListener);
    }

    /**
     * Lists the requirement hint and the must-call flag, then each parameter numbered from 1 with
     * its field, type, allowEmpty and explanation.
     */
    private void showRequirementDialog() {
        StringBuilder sb=new StringBuilder();
        sb.append("提示: ")
                .append(state.apiSpec.requirement.msg)
                .append("\n")
                .append("是否必接: ")
                .append(state.apiSpec.requirement.mustCall ? "是" : "否")
                .append("\n");
        List<ApiConfig.ApiSpec.ParamSpec> params= state.apiSpec.requirement.params;
        if (params.isEmpty()) {
            sb.append("参数: 无");
        } else {
            for (int i = 0; i < params.size(); ++i) {
                sb.append("参数").append(i + 1).append(":").append("\n")
                        .append("  ").append("字段: ").append(params.get(i).field).append("\n")
                        .append("  ").append("类型: ").append(params.get(i).type).append("\n")
                        .append("  ").append("允许为空: ").append(params.get(i).allowEmpty).append("\n")
                        .append("  ").append("解释: ").append(params.get(i).explain).append("\n");
            }
        }
        new AlertDialog.Builder(this)
                .setTitle("接入要求")
                .setMessage(sb.toString())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are found first, then data is loaded, then views are populated and listeners
        // bound, since the last two need both; on a load failure the error dialog replaces them
        // and ends the screen.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tpf_layout_auto_check);

        findViews();

        try {
            initData();
        } catch (RuntimeException e) {
            showErrorDialog(e.getMessage());
            return;
        }

        populateViews();

        bindListeners();
    }

    private void closeActivity() {
        finish();
    }

    private void findViews() {
        viewHolder.closeView = findViewById(R.id.tv_close);
        viewHolder.titleView = findViewById(R.id.tv_title);
        viewHolder.requirementView = findViewById(R.id.tv_requirement);
        viewHolder.paramsList = findViewById(R.id.lv_params);
        viewHolder.callbacksList = findViewById(R.id.lv_callbacks);
        viewHolder.typeSpinner = findViewById(R.id.sp_callback_type);
        viewHolder.sendButton = findViewById(R.id.btn_sendCallback);
        viewHolder.paramsContainer = findViewById(R.id.ll_params);
        viewHolder.callbacksContainer = findViewById(R.id.ll_callbacks);
    }

    /**
     * Throws when the cache is null (loader not initialised or file empty) or when apiName has no
     * spec; onCreate shows the message.
     */
    private void loadConfig() {
        state.apiConfigSpec = ApiConfigLoader.getConfig(this);
        if (state.apiConfigSpec==null) {
            throw new RuntimeException("没有加载/sdcard/auto_check_default.json文件");
        }
        state.apiSpec = state.apiConfigSpec.apiMap.get(state.apiName);
        if (state.apiSpec==null) {
            throw new RuntimeException("没有在auto_check_default.json配置当前接口");
        }
    }

    private void buildCallbackEntries() {
        // One entry per callback parameter, in file order, with the parameter's defaultValue (""
        // when the file omits it).
        state.callbackEntries =new ArrayList<>();
        for (ApiConfig.ApiSpec.ParamSpec paramSpec : state.apiSpec.callback.params) {
            KvListView.KvEntry entry=new KvListView.KvEntry();
            entry.key=paramSpec.field;
            entry.value=paramSpec.defaultValue;
            state.callbackEntries.add(entry);
        }
    }

    /**
     * Changes login state in just two cases: login with code 4, and logout with code 8; other APIs
     * or codes leave it alone.
     */
    private void handleLoginResult(int errcode, JSONObject extra) {
        if ("login".equals(state.apiSpec.apiName)) {
            //如果是登录成功情况,存储登录的token,userId
            if (errcode == 4) {
                // The state is set before Token and UserId are read, so a missing key skips the
                // remaining setters but keeps state 1.
                TPFLogin.getInstance().setLoginState(1);
                try {
                    TPFLogin.getInstance().setToken(extra.getString("Token"));
                    TPFLogin.getInstance().setUserId(extra.getString("UserId"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else if ("logout".equals(state.apiSpec.apiName)) {
            //如果是注销登录，清除所有登录信息
            if (errcode == 8) {
                TPFLogin.getInstance().clearLoginInfo();
            }
        }
    }


    //-------------------static---------------------
    public static void start(Context context,String apiName,String params) {
        // These extra keys must match the ones initData reads.
        Intent intent = new Intent(context, AutoCheckActivity.class);
        intent.putExtra("KEY_API_NAME",apiName);
        intent.putExtra("KEY_PARAMS",params);

        //记录当前用户的调用
        logCallEvent(apiName,params);

        context.startActivity(intent);
    }

    /**
     * Writes one JSON line under tag AutoCheckTool with type "call", apiName and params; org.json
     * drops a key whose value is null, so null params leaves it out.
     */
    private static void logCallEvent(String apiName,String params) {
        JSONObject obj=new JSONObject();
        try {
            obj.put("type", "call");
            obj.put("apiName", apiName);
            obj.put("params", params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TPFLog.i("AutoCheckTool", obj.toString());
    }

    /**
     * Same tag and shape as logCallEvent, with type "callback" and the callback name added.
     */
    private void logCallbackEvent(String name,TPFSdkInfo info) {
        JSONObject obj=new JSONObject();
        try {
            obj.put("type", "callback");
            obj.put("apiName", state.apiName);
            obj.put("callbackName", name);
            obj.put("params", info);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        TPFLog.i("AutoCheckTool", obj.toString());
    }


    /**
     * It cannot be cancelled, so OK is the only way out, and OK also finishes the activity, whose
     * views were never populated.
     */
    private void showErrorDialog(String message) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        AutoCheckActivity.this.finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    //---------------------------classes--------------------------
    /**
     * 用来保持界面的各种控件
     */
    class ViewHolder {
         /**
          * Filled by findViews from the ids in tpf_layout_auto_check.
          */
         TextView closeView, titleView, requirementView;
         KvListView paramsList, callbacksList;
         Spinner typeSpinner;
         Button sendButton;
         LinearLayout paramsContainer, callbacksContainer;
    }

    /**
     * 用以保持各个与UI无关的数据
     * 接口：当前接口名，初始入参,callback内容,所有apiName对应规则,当前接口所对应的规则,
     */
    public class AutoCheckState {
        /**
         * params is the raw JSON extra; null means the call had no parameters and hides that
         * section.
         */
        public String apiName, params;
        public ApiConfig apiConfigSpec;
        public ApiConfig.ApiSpec apiSpec;
        public List<KvListView.KvEntry> inputEntries;
        public List<KvListView.KvEntry> callbackEntries;

    }

    class SpinnerHolder {
        /**
         * Reads state.apiSpec on every call, so it is attached only in populateViews, after
         * loadConfig has succeeded.
         */
        SpinnerAdapter adapter =new BaseAdapter() {
            @Override
            public int getCount() {
                return state.apiSpec.callback.errorCodes.size();
            }

            @Override
            public Object getItem(int position) {
                return state.apiSpec.callback.errorCodes.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            @SuppressLint("SetTextI18n")
            public View getView(int position, View convertView, ViewGroup parent) {
                // BaseAdapter's getDropDownView defers to getView, so the dropdown rows look the
                // same; each row reads "code : msg", e.g. code 4 and msg ok give "4 : ok".
                View itemView= LayoutInflater.from(AutoCheckActivity.this).inflate(android.R.layout.simple_list_item_1,null);
                TextView textView= itemView.findViewById(android.R.id.text1);
                ApiConfig.ApiSpec.CallbackSpec.ErrorCode code = state.apiSpec.callback.errorCodes.get(position);
                textView.setText(code.code+" : "+code.msg);
                return itemView;
            }
        };
    }

    class ListenerHolder {
        View.OnClickListener clickListener =new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                if (id == R.id.tv_close) {
                    closeActivity();
                } else if (id == R.id.tv_requirement) {
                    showRequirementDialog();
                } else if (id == R.id.btn_sendCallback) {
                    // The callback is delivered before the activity finishes.
                    sendCallback();
                    closeActivity();
                }
            }
        };

        AdapterView.OnItemSelectedListener selectionListener =new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }

        };
    }



}
