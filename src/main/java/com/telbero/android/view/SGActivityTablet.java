/*
 * Tablet counterpart of SGActivitySmartphone, with the same steps in the same order.
 * SGActivityMain.onCreate configures the app first. Then the tablet layout is inflated, its views
 * fill the base class's frame fields, any launching push notification is handled and lifecycle
 * callbacks are registered. Debug builds may show the server configuration dialog on a fresh
 * start.
 */
package com.telbero.android.view;

import android.os.Bundle;

import com.telbero.android.app12199.R;
import com.telbero.android.lib.controller.Interface.SGMainActivityInterface;
import com.telbero.android.lib.controller.SGActivityLifecycleCallbacks;
import com.telbero.android.lib.view.custom.dialog.SGServerConfigDialog;

public class SGActivityTablet extends SGActivityMain implements SGMainActivityInterface {

	/* ------------------------------------------------------------ */
    /* system methods */
	/* ------------------------------------------------------------ */

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Keeps initApp and the base onCreate ahead of setContentView.
        super.onCreate(savedInstanceState);

        this.setContentView(R.layout.a_tablet_main_layout);
        this.mainContentFrame = this.findViewById(R.id.flMainContentTablet);
        this.navigationBarFrame = this.findViewById(R.id.flNavigationBarTablet);
        this.menuBarFrame = this.findViewById(R.id.flMenuBarTablet);
        this.navigationAndContentContainer = this.findViewById(R.id.navigationBarAndContentContainerTablet);
        this.splashScreenContainer = this.findViewById(R.id.sgSplashScreenContainerTablet);
        this.pushOverlayContainer = this.findViewById(R.id.sgPushOverlayContainerTablet);

        this.checkPushMessage(); // handle a push notification that started this activity

        this.getApplication().registerActivityLifecycleCallbacks(new SGActivityLifecycleCallbacks(this));

        // For Quick'n'Dirty configuration of path, server ...
        if (isDebugMode()) {
            final int bConfigure = this.getIntSetting("show_server_config_dialog", 1);
            // With no stored value the setting reads 1, so the dialog appears; on recreation
            // savedInstanceState is non-null, and the stored server URL and app identifier are
            // applied instead.
            if (bConfigure == 1 && savedInstanceState == null) {
                new SGServerConfigDialog().show(this.getSupportFragmentManager(), "SGServerConfigDialog");
                // With this early return, onCreate skips reportAppVersion on that path.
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
