/*
 * Sets up crash reporting, error logging and the app configuration before the shared base activity
 * runs, and turns push-notification extras into calls on the app controller. onCreate works out
 * tablet mode and gathers the credentials, device uuid and resource settings for initApp. The
 * smartphone and tablet subclasses call checkPushMessage from their own onCreate. onNewIntent
 * calls it again when a running instance receives a notification tap.
 */
package com.telbero.android.view;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.telbero.android.app.SGAppCallbacks;
import com.telbero.android.app12199.R;
import com.telbero.android.controller.provider.SGClientContentProvider;
import com.telbero.android.lib.controller.SGAppController;
import com.telbero.android.lib.controller.SGErrorLogger;
import com.telbero.android.lib.controller.SGExceptionReporter;
import com.telbero.android.lib.view.SGActivityAbstract;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialogListener;

public class SGActivityMain extends SGActivityAbstract implements SGAppCallbacks, SGServerConfigDialogListener {

    /**
     * Static, so it is shared by both subclasses and survives activity recreation for the life of
     * the process; it holds the last id passed to the controller.
     */
    private static String lastNotificationId;

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // is debug mode activated at this point?
        if (!this.isDebugMode()) {
            // activate the ExceptionReporter as the default exception handler.
            this.exceptionHandler = SGExceptionReporter.getInstance(this);
            ((SGExceptionReporter) this.exceptionHandler).setReportUrl("https://api.vendor.example/applog/crash");
            // The reporter replaces the default handler only outside debug mode, so debug runs
            // keep whatever default handler was already installed.
            Thread.setDefaultUncaughtExceptionHandler(this.exceptionHandler);
        }
        // register the error logger as the logging facility for the application.
        this.logger = SGErrorLogger.getInstance(this);
        this.logger.setReportUrl("https://api.vendor.example/applog/error");
        this.logger.setLogLevel(Log.ERROR);
        // check if this is a smartphone or a tablet...
        boolean isTablet = ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE);
        // Together with screen size and R.bool.isTabletApp, this must match the test in
        // SGStartupPage and GcmIntentService.
        isTablet = isTablet && SGActivityAbstract.hasMinApiLevel(Build.VERSION_CODES.HONEYCOMB);
        // For example, a large-screen device on API 11 or higher still gets the smartphone layout
        // when R.bool.isTabletApp is false.
        isTablet = isTablet && getResources().getBoolean(R.bool.isTabletApp);

        final String apiPassword = "API_PASSWORD_PLACEHOLDER";
        final String uuid = SGClientContentProvider.getUuid();
        final boolean debug = this.getResources().getBoolean(R.bool.debug);
        String appIdentifier = this.getResources().getString(R.string.appIdentifier);
        String apiUrl = this.getResources().getString(R.string.apiUrl);
        // This literal goes to initApp, while reportAppVersion later reads versionName from the
        // installed package.
        String appVersion = "1.1.5";

        // initApp is called before super.onCreate, so its setup is done by the time the base
        // class's onCreate runs.
        this.initApp(apiPassword, uuid, appVersion, debug, isTablet, appIdentifier, apiUrl);
        super.onCreate(savedInstanceState);
    }


    /**
     * Returns true only when the current intent carries an id that differs from
     * lastNotificationId; that id is then stored and passed to handlePushNotification. Example: a
     * tap for "A" is handled, a recreated activity that still holds the same intent sees "A" again
     * and skips it, and a tap for "B" is handled.
     */
    protected final boolean checkPushMessage() {
        boolean pushMessageReceived = false;
        // check if there was a push notification to be handled...
        Intent intent = this.getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            String notificationId = extras.getString("telbero");
            if (notificationId != null) {
                if (lastNotificationId != null && notificationId.equals(lastNotificationId)) {
                    // notification was already opened
                } else {
                    if (this.isDebugMode()) {
                        Toast.makeText(this, "checkPushMessage => open push notification with notificationId: " + notificationId, Toast.LENGTH_LONG).show();
                    }
                    lastNotificationId = notificationId;
                    this.appController.handlePushNotification(notificationId);
                    pushMessageReceived = true;
                }
            } else {
                // Extras without the id key only log a warning, and the method returns false.
                Log.w(logTag, "checkPushMessage => no notification found with id: " + notificationId);
            }
        }
        return pushMessageReceived;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

	/* ------------------------------------------------------------ */
    /* user interface methods */
	/* ------------------------------------------------------------ */

    // report the installed app version to the app controller...
    protected final void reportAppVersion() {
        // Stays null if the package lookup fails, and null is then passed to setAppVersion.
        String appVersion = null;
        try {
            appVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Falls back to the controller singleton when the field has not been set yet.
        if (this.appController == null) {
            this.appController = SGAppController.getInstance(this);
        }
        if (this.appController != null) {
            this.appController.setAppVersion(appVersion);
        }
    }

    @Override
    public final void onAppStarted() {
        // report app version to the backend...
        this.reportAppVersion();
    }

    @Override
    public final void onBackPressedRequested() {
        this.onBackPressed();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the intent that first started the
        // activity, and checkPushMessage would read its old extras.
        setIntent(intent);
        this.checkPushMessage();
    }
}
