/*
 * Smartphone main activity. After SGActivityMain.onCreate has configured the app, it inflates the
 * smartphone layout and fills the base class's frame fields from it. It then handles a push
 * notification that launched it and registers lifecycle callbacks. In debug mode a fresh start may
 * stop at the server configuration dialog instead of reporting the app version.
 */
package com.telbero.android.view;

import android.os.Bundle;

import com.telbero.android.app12199.R;
import com.telbero.android.lib.controller.Interface.SGMainActivityInterface;
import com.telbero.android.lib.controller.SGActivityLifecycleCallbacks;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialog;

public class SGActivitySmartphone extends SGActivityMain implements SGMainActivityInterface {

	/* ------------------------------------------------------------ */
    /* system methods */
	/* ------------------------------------------------------------ */

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Runs first, so initApp and the base onCreate have finished before the layout is set.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.a_smartphone_main_layout);
        this.mainContentFrame = this.findViewById(R.id.flMainContentSmartphone);
        this.navigationBarFrame = this.findViewById(R.id.flNavigationBarSmartphone);
        this.menuBarFrame = this.findViewById(R.id.flMenuBarSmartphone);
        this.navigationAndContentContainer = this.findViewById(R.id.navigationBarAndContentContainerSmartphone);
        this.splashScreenContainer = this.findViewById(R.id.sgSplashScreenContainerSmartphone);
        this.pushOverlayContainer = this.findViewById(R.id.sgPushOverlayContainerSmartphone);

        this.checkPushMessage(); // handle a push notification that started this activity

        this.getApplication().registerActivityLifecycleCallbacks(new SGActivityLifecycleCallbacks(this));

        // For Quick'n'Dirty configuration of path, server ...
        if (isDebugMode()) {
            final int bConfigure = this.getIntSetting("show_server_config_dialog", 1);
            // The default of 1 shows the dialog until the setting holds another value; a non-null
            // savedInstanceState means the activity is being recreated, so the dialog is not shown
            // again.
            if (bConfigure == 1 && savedInstanceState == null) {
                new SGServerConfigDialog().show(this.getSupportFragmentManager(), "SGServerConfigDialog");
                // Returning here means onCreate does not call reportAppVersion on this path.
                return;
            } else {
                // use the stored server settings
                SGServerConfigDialog.configureServer(this, this.getStringSetting("sg_api_server_url"));
                SGServerConfigDialog.configureAppIdentifier(this.getStringSetting("sg_app_identifier"));
            }
        }
        // report app version to the backend...
        this.reportAppVersion();
    }
}
