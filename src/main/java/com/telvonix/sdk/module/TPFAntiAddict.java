package com.telvonix.sdk.module;

import com.telvonix.sdk.constant.TPFDefine;
import com.telvonix.sdk.facade.IAntiAddict;

/**
 * Anti Addict Module
 *
 * @Title: TPFAntiAddict
  */
public class TPFAntiAddict extends TPFAbsModule<IAntiAddict> {

    private static volatile TPFAntiAddict instance;

    private TPFAntiAddict() {
    }

    /**
     * get anti addict singleton instance
     *
     * @return anti addict singleton instance
     */
    public static TPFAntiAddict getInstance() {
        if (instance == null) {
            synchronized (TPFAntiAddict.class) {
                if (instance == null) {
                    instance = new TPFAntiAddict();
                }
            }
        }
        return instance;
    }


    //#########################################anti addict method##########################################################

    /**
     * real-name auth
     *
     * @return success or fail
     */
    public boolean realNameAuth(String authKey) {
        // Returns false without calling the facade when none is registered for this module's type
        // or it refuses this support query.
        if (!isSupportMethod("")) {
            return false;
        }
        // The caller cannot tell a false from the facade apart from a false from the check above.
        return mFacade.realNameAuth(authKey);
    }

    /**
     * set the domain name of the identity authentication server
     *
     * @param host the domain name of the identity authentication server
     */
    public void setAuthHost(String host) {
        // The host is dropped under the same condition, and no error reaches the caller.
        if (!isSupportMethod("")) {
            return;
        }
        mFacade.setAuthHost(host);
    }

    //######################################### anti addict method end ##########################################################

    @Override
    protected int getType() {
        return TPFDefine.FACADE_TYPE_ANTI_ADDICT;
    }
}
