/*
 * Payment facade for the channel: pay and getRealNameInfo forward to the shared VivoSDK singleton.
 * isSupportMethod reports whether a name appears in the fixed list below.
 */
package com.telvonix.sdk.vivo;

import android.app.Activity;

import com.telvonix.sdk.constant.TPFSdkInfo;
import com.telvonix.sdk.facade.TPFDefaultPay;
import com.telvonix.sdk.util.TPFUtil;

public class VivoPay extends TPFDefaultPay {

    private String[] supportedMethods = new String[] {
            "pay",
            "payRealNameInfo"
    };

    public VivoPay(Activity activity) {
        super(activity);

    }

    @Override
    public boolean pay(TPFSdkInfo tpfSdkInfo) {
        return VivoSDK.getInstance().pay(tpfSdkInfo);
    }

    @Override
    public String getRealNameInfo() {
        return VivoSDK.getInstance().getRealNameInfo();
    }

    @Override
    public boolean isSupportMethod(String methodName) {
        return TPFUtil.contain(supportedMethods, methodName);
    }

}
