/*
 * Stand-in for the studio's com.dallania.privacy.PrivacySDK (the library is not in the project).
 * init logs what the privacy screen was opened with; it reports nowhere.
 */
package com.dallania.privacy;

import android.app.Activity;
import android.util.Log;

public class PrivacySDK {
    private static final PrivacySDK instance = new PrivacySDK();

    public static PrivacySDK getInstance() {
        return instance;
    }

    public void init(Activity activity, String eventId, String gameId, String distroId, String gameVersion, boolean usePDns) {
        Log.i("PrivacySDK", "init " + activity.getClass().getSimpleName() + " event " + eventId + " game " + gameId
                + " distro " + distroId + " version " + gameVersion + " pdns " + usePDns);
    }
}
