/*
 * Contract that queries for a hot update and reports through a TPFHotUpdate callback.
 */
package com.telvonix.sdk.facade;

import android.app.Activity;

import com.telvonix.sdk.module.TPFHotUpdate;

public interface IHotUpdate extends IFacade {

    void queryUpdate(Activity activity, TPFHotUpdate.OnQueryHotUpdateResult callback);

}
