package com.telbero.android.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.telbero.android.app12199.R;
import com.telbero.android.controller.provider.SGClientContentProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** Jobs J2, J3, J8, J9: the main screens, the client id and the app callbacks. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void createProvider() {
        // Android creates the provider at process start; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(SGClientContentProvider.class);
    }

    static List<String> controllerLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SGAppController")) {
            messages.add(item.msg);
        }
        return messages;
    }

    @Test
    public void phoneScreenInitsTheAppAndReportsItsVersion() {
        Activity activity = Robolectric.buildActivity(SGActivitySmartphone.class).setup().get();
        for (int id : new int[] {R.id.flMainContentSmartphone, R.id.flNavigationBarSmartphone, R.id.flMenuBarSmartphone,
                R.id.navigationBarAndContentContainerSmartphone, R.id.sgSplashScreenContainerSmartphone,
                R.id.sgPushOverlayContainerSmartphone}) {
            assertNotNull(activity.findViewById(id));
        }
        assertTrue(controllerLog().contains("initApp uuid=" + SGClientContentProvider.getUuid()
                + " version=1.1.5 debug=false tablet=false appIdentifier=app12199 apiUrl=https://api.vendor.example/"));
        assertTrue(controllerLog().contains("setAppVersion 1.1.5"));
    }

    @Test
    @Config(qualifiers = "large")
    public void tabletScreenUsesTheTabletLayout() {
        Activity activity = Robolectric.buildActivity(SGActivityTablet.class).setup().get();
        for (int id : new int[] {R.id.flMainContentTablet, R.id.flNavigationBarTablet, R.id.flMenuBarTablet,
                R.id.navigationBarAndContentContainerTablet, R.id.sgSplashScreenContainerTablet,
                R.id.sgPushOverlayContainerTablet}) {
            assertNotNull(activity.findViewById(id));
        }
        assertTrue(controllerLog().get(0).contains(" tablet=true "));
    }

    @Test
    public void clientIdStaysAfterARestart() {
        String uuid = SGClientContentProvider.getUuid();
        assertEquals(36, uuid.length());
        Robolectric.setupContentProvider(SGClientContentProvider.class);
        assertEquals(uuid, SGClientContentProvider.getUuid());
    }

    @Test
    public void appCallbacksReportTheVersionAndGoBack() {
        SGActivitySmartphone activity = Robolectric.buildActivity(SGActivitySmartphone.class).setup().get();
        ShadowLog.clear();
        activity.onAppStarted();
        assertEquals("setAppVersion 1.1.5", controllerLog().get(0));
        activity.onBackPressedRequested();
        assertTrue(activity.isFinishing());
    }
}
