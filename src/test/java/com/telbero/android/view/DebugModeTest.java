/*
 * Contrasts the two start-up paths. The first test marks the app debuggable and clears the default
 * uncaught-exception handler. It then checks that the phone screen installs no crash reporter and
 * holds back the version report until the server dialog's OK is pressed. It also checks that a
 * screen restored from saved state reuses the stored settings without asking again. The second
 * test uses the default, non-debuggable flags and expects SGExceptionReporter as the default
 * handler. Results are read from the controller log and the default preferences.
 */
package com.telbero.android.view;

import static com.telbero.android.view.MainScreenTest.controllerLog;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.EditText;

import com.telbero.android.lib.controller.SGExceptionReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs J6, J7: a debuggable build asks for the server first; a release build reports crashes. */
@RunWith(RobolectricTestRunner.class)
public class DebugModeTest {

    @Test
    public void debugBuildConfiguresTheServerBeforeReportingTheVersion() {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        // With the handler cleared first, the null check below proves that the debug path installs
        // none.
        Thread.setDefaultUncaughtExceptionHandler(null);
        SGActivitySmartphone activity = Robolectric.buildActivity(SGActivitySmartphone.class).setup().get();
        assertNull(Thread.getDefaultUncaughtExceptionHandler());
        assertFalse(controllerLog().contains("setAppVersion 1.1.5"));

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("SGServerConfigDialog");
        AlertDialog alert = (AlertDialog) dialog.getDialog();
        // The view is the dialog's vertical layout: child 0 is the API URL field and child 1 is
        // the app identifier field.
        ViewGroup fields = (ViewGroup) shadowOf(alert).getView();
        ((EditText) fields.getChildAt(0)).setText("http://localhost:8080/");
        ((EditText) fields.getChildAt(1)).setText("app-debug");
        // OK stores both settings, passes them to the controller and calls onAppStarted, and that
        // call reports the version.
        alert.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("app-debug", PreferenceManager.getDefaultSharedPreferences(activity).getString("sg_app_identifier", null));
        int size = controllerLog().size();
        // The last three log entries must come in this order: URL, then identifier, then version.
        assertEquals(asList("apiUrl=http://localhost:8080/", "appIdentifier=app-debug", "setAppVersion 1.1.5"),
                controllerLog().subList(size - 3, size));

        // a restored screen configures from the stored settings and asks nothing
        SGActivitySmartphone restored = Robolectric.buildActivity(SGActivitySmartphone.class).setup(new Bundle()).get();
        // A non-null saved-state bundle means a restored screen, so no dialog is shown.
        assertNull(restored.getSupportFragmentManager().findFragmentByTag("SGServerConfigDialog"));
        // Index size is the restored screen's first log entry, so its second entry must be the
        // stored URL.
        assertEquals("apiUrl=http://localhost:8080/", controllerLog().get(size + 1));
    }

    @Test
    public void releaseBuildReportsCrashes() {
        Robolectric.buildActivity(SGActivitySmartphone.class).setup();
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof SGExceptionReporter);
    }
}
