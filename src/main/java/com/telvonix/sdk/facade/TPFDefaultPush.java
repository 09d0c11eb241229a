/*
 * Implements IPush with no state, so every call returns as soon as it is made. A caller of
 * startPush or stopPush gets the same false it would see when a real start or stop fails.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

/**
 * Fallback that does nothing; booleans are false and isSupportMethod reports nothing supported.
 */
public class TPFDefaultPush implements IPush {

    /**
     * The Activity argument is neither stored nor used.
     */
    public TPFDefaultPush(Activity activity) {

    }

    /**
     * No push service is started, so there is never one to stop.
     */
    @Override
    public boolean startPush() {
        return false;
    }

    @Override
    public boolean stopPush() {
        return false;
    }

    @Override
    public void bindPushRegId(String registrationId) {

    }

    @Override
    public void registerPushRegId() {

    }

    @Override
    public void setPushAccount(String account) {

    }

    @Override
    public void addAlias(String alias) {

    }

    @Override
    public void removeAlias(String alias) {

    }

    @Override
    public void removeTags(String... tags) {

    }

    @Override
    public void addTags(String... tags) {

    }

    @Override
    public boolean isSupportMethod(String method) {
        return false;
    }
}
