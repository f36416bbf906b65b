/*
 * Checks the main screens against the stub controller's log lines and the client id from
 * SGClientContentProvider. createProvider runs before every test, so getUuid returns a value when
 * the activity passes it to initApp. controllerLog is also used by PushTest and DebugModeTest.
 */
package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.telbero.android.controller.provider.SGClientContentProvider;
import com.telbero.android.lib.view.SGActivityAbstract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/** Jobs J2, J3, J8, J9: the main screens, the client id and the app callbacks. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void createProvider() {
        // Android creates the provider at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(SGClientContentProvider.class);
    }

    public static List<String> controllerLog() {
        // Returns the messages logged under the controller's tag, in call order.
        return ShadowLog.getLogsForTag("SGAppController").stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static void assertViewsBound(SGActivityMain activity) throws IllegalAccessException {
        // Only the fields declared in SGActivityAbstract are checked. Every View-typed one, from
        // the frames to the two containers, must be filled once the activity is set up.
        for (Field field : SGActivityAbstract.class.getDeclaredFields()) {
            if (View.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                assertNotNull(field.getName(), field.get(activity));
            }
        }
    }

    @Test
    public void phoneScreenInitsTheAppAndReportsItsVersion() throws Exception {
        assertViewsBound(Robolectric.buildActivity(SGActivitySmartphone.class).setup().get());
        // The test build is not debuggable, so the first entry carries debug=false and the fixed
        // identifier and URL, followed by the version report.
        assertEquals("initApp uuid=" + SGClientContentProvider.getUuid() + " version=1.1.5 debug=false tablet=false"
                + " appIdentifier=app12199 apiUrl=https://api.vendor.example/", controllerLog().get(0));
        assertEquals("setAppVersion 1.1.5", controllerLog().get(1));
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletScreenUsesTheTabletLayout() throws Exception {
        assertViewsBound(Robolectric.buildActivity(SGActivityTablet.class).setup().get());
        // The surrounding spaces match the flag as a whole word.
        assertTrue(controllerLog().get(0).contains(" tablet=true "));
    }

    @Test
    public void clientIdStaysAfterARestart() {
        String uuid = SGClientContentProvider.getUuid();
        // 36 is the length of a UUID string: 32 hex digits and four hyphens.
        assertEquals(36, uuid.length());
        // A second provider reads the stored id instead of making a new one.
        Robolectric.setupContentProvider(SGClientContentProvider.class);
        assertEquals(uuid, SGClientContentProvider.getUuid());
    }

    @Test
    public void appCallbacksReportTheVersionAndGoBack() {
        SGActivitySmartphone activity = Robolectric.buildActivity(SGActivitySmartphone.class).setup().get();
        // Clearing the log makes entry 0 the callback's own entry.
        ShadowLog.clear();
        activity.onAppStarted();
        assertEquals("setAppVersion 1.1.5", controllerLog().get(0));
        activity.onBackPressedRequested();
        assertTrue(activity.isFinishing());
    }
}
