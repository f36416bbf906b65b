/*
 * Stand-in for the vendor's app library (not to be had): the app engine's controller. It logs
 * what the app hands it; the vendor's backend is not contacted.
 */
package com.telbero.android.lib.controller;

import android.content.Context;
import android.util.Log;

public class SGAppController {

    private static final String TAG = "SGAppController";
    private static SGAppController instance;

    public static synchronized SGAppController getInstance(Context context) {
        if (instance == null) {
            instance = new SGAppController();
        }
        return instance;
    }

    // the instance made by the app, or null before that
    public static synchronized SGAppController getInstance() {
        return instance;
    }

    public void initApp(String apiPassword, String uuid, String appVersion, boolean debug, boolean isTablet,
                        String appIdentifier, String apiUrl) {
        Log.i(TAG, "initApp uuid=" + uuid + " version=" + appVersion + " debug=" + debug + " tablet=" + isTablet
                + " appIdentifier=" + appIdentifier + " apiUrl=" + apiUrl);
    }

    public void setApiUrl(String apiUrl) {
        Log.i(TAG, "apiUrl=" + apiUrl);
    }

    public void setAppIdentifier(String appIdentifier) {
        Log.i(TAG, "appIdentifier=" + appIdentifier);
    }

    public void setAppVersion(String appVersion) {
        Log.i(TAG, "setAppVersion " + appVersion);
    }

    public void handlePushNotification(String notificationId) {
        Log.i(TAG, "handlePushNotification " + notificationId);
    }
}
