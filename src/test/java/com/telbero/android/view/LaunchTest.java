/*
 * Resolves the launcher intent from the manifest and runs SGStartupPage through its lifecycle. The
 * page must finish itself and start one main screen, whose class name launchApp returns. The two
 * tests differ only in the "large" screen qualifier, which chooses between the phone and the
 * tablet screen.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job J1: the app starts as Android's launcher starts it, and opens its main screen. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    // launches the manifest's launcher activity and returns the activity it opened
    private static String launchApp() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The manifest's launcher activity must be SGStartupPage.
        assertEquals(SGStartupPage.class.getName(), launch.getComponent().getClassName());
        Activity page = Robolectric.buildActivity(SGStartupPage.class, launch).setup().get();
        assertTrue(page.isFinishing());
        // Robolectric records startActivity calls, and this reads the first screen the startup
        // page opened.
        return shadowOf(page).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void opensThePhoneScreen() {
        assertEquals(SGActivitySmartphone.class.getName(), launchApp());
    }

    @Test
    @Config(qualifiers = "large")
    public void opensTheTabletScreenOnALargeScreen() {
        assertEquals(SGActivityTablet.class.getName(), launchApp());
    }
}
