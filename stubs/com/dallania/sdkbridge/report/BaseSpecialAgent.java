/*
 * Stand-in for the sdkbridge host's com.dallania.sdkbridge.report.BaseSpecialAgent (the host library is not in the project).
 * Its init success goes to the game object "SpecialAgent"; BasePlayerActivity routes Back to callShowExitDialog.
 */
package com.dallania.sdkbridge.report;

import com.dallania.sdkbridge.BaseAgent;

public abstract class BaseSpecialAgent extends BaseAgent {

    protected BaseSpecialAgent() {
        super("SpecialAgent");
    }

    public abstract void callCustomerService(String extra);

    public abstract void callReview();

    public abstract void callEnterGame();

    public abstract String callGetChannelId();

    public abstract void callShowExitDialog();
}
