/*
 * Launch step that picks the tablet or smartphone activity with the same three-part test used by
 * SGActivityMain and GcmIntentService, starts it and then closes itself.
 */
package com.telbero.android.view;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.telbero.android.app12199.R;

/**
 * Startup page that opens the smartphone or tablet activity.
 */
public class SGStartupPage extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // True only with a large or extra-large screen, API 11 or higher, and R.bool.isTabletApp
        // set.
        boolean isTablet = ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                && this.getResources().getBoolean(R.bool.isTabletApp);
        Intent startIntent;
        if (isTablet) {
            startIntent = new Intent(getBaseContext(), SGActivityTablet.class);
        } else {
            startIntent = new Intent(getBaseContext(), SGActivitySmartphone.class);
        }
        this.openActivity(startIntent, null);
    }

    // starts the given activity and closes this page
    private void openActivity(Intent intent, Bundle savedInstanceState) {
        if (intent != null) {
            startActivityForResult(intent, 0);
            // Finishing right after the start keeps this page off the back stack, so pressing Back
            // in the main activity does not return here.
            finish();
        }
    }
}
