/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.account.BaseAccountAgent (the host library is not in the project).
 * Login results go to the game object "AccountAgent".
 */
package com.dallania.sdkbridge.account;

import com.dallania.sdkbridge.BaseAgent;

public abstract class BaseAccountAgent extends BaseAgent {

    protected BaseAccountAgent() {
        super("AccountAgent");
    }

    public abstract void callLogin(String openId);

    public abstract void callLogout(String openId);

    public abstract void callSwitchUser(String data);

    public abstract void callVisitorBindAccount(String data);

    protected void sendLogin(String loginJson) {
        sendMessage("recvLogin", loginJson);
    }

    protected void sendLoginFail(String code) {
        sendMessage("recvLoginFail", code);
    }

    protected void sendLogout(String data) {
        sendMessage("recvLogout", data);
    }
}
