/*
 * Stand-in for the vendor's app library (not to be had): follows the main activity's lifecycle
 * and unregisters itself when that activity is destroyed; it does nothing else.
 */
package com.telbero.android.lib.controller;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.telbero.android.lib.controller.Interface.SGMainActivityInterface;

public class SGActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    private final SGMainActivityInterface mainActivity;

    public SGActivityLifecycleCallbacks(SGMainActivityInterface mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (activity == this.mainActivity) {
            activity.getApplication().unregisterActivityLifecycleCallbacks(this);
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
