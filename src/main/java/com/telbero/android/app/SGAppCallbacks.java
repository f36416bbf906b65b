package com.telbero.android.app;

/**
 * Callbacks from the app engine to the main activity.
 */
public interface SGAppCallbacks {

    // the app has started: report what the backend needs
    void onAppStarted();

    // the app asks the activity to go back
    void onBackPressedRequested();
}
