/*
 * Stand-in for the vendor's app library (not to be had): the app engine's base activity. It holds
 * the fields the main activities fill, hands initApp to the app controller and reads the app's
 * settings; the engine's screens are not rebuilt.
 */
package com.telbero.android.lib.view;

import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.telbero.android.lib.controller.SGAppController;
import com.telbero.android.lib.controller.SGErrorLogger;
import com.telbero.android.lib.view.custom.container.SGPushOverlayContainer;
import com.telbero.android.lib.view.custom.container.SGSplashScreenContainer;

public abstract class SGActivityAbstract extends FragmentActivity {

    protected Thread.UncaughtExceptionHandler exceptionHandler;
    protected SGErrorLogger logger;
    protected SGAppController appController;
    protected String logTag = getClass().getSimpleName();

    protected FrameLayout mainContentFrame;
    protected FrameLayout navigationBarFrame;
    protected FrameLayout menuBarFrame;
    protected ViewGroup navigationAndContentContainer;
    protected SGSplashScreenContainer splashScreenContainer;
    protected SGPushOverlayContainer pushOverlayContainer;

    public static boolean hasMinApiLevel(int apiLevel) {
        return Build.VERSION.SDK_INT >= apiLevel;
    }

    // a debuggable build runs in debug mode; known before initApp
    protected boolean isDebugMode() {
        return (this.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    protected void initApp(String apiPassword, String uuid, String appVersion, boolean debug, boolean isTablet,
                           String appIdentifier, String apiUrl) {
        this.appController = SGAppController.getInstance(this);
        this.appController.initApp(apiPassword, uuid, appVersion, debug, isTablet, appIdentifier, apiUrl);
    }

    protected int getIntSetting(String key, int defaultValue) {
        return PreferenceManager.getDefaultSharedPreferences(this).getInt(key, defaultValue);
    }

    protected String getStringSetting(String key) {
        return PreferenceManager.getDefaultSharedPreferences(this).getString(key, null);
    }
}
