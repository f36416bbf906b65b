/*
 * Sends GCM RECEIVE broadcasts through the manifest's receiver and the real GcmIntentService, then
 * reads the outcome from Robolectric's shadows: the notification manager, each notification's
 * pending intent, the wake lock and the log. receive() is the shared path for the first three
 * tests. It broadcasts, runs the main looper, takes the started service, handles the intent on the
 * test thread and checks the wake lock is released. The last test skips the push and hands intents
 * straight to the phone activity, then reads the controller log.
 */
package com.telbero.android.push;

import static java.util.Arrays.asList;
import static java.util.stream.Collectors.toList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;

import com.telbero.android.view.MainScreenTest;
import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPowerManager;

import java.util.List;

/** Jobs J4, J5: a push message becomes a notification, and opening it reaches the app controller. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Application app = RuntimeEnvironment.getApplication();

    // GCM's broadcast goes through the manifest's receiver; the service handles what it starts
    private void receive(String... extras) {
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE");
        // Extras come as key, value pairs: ("telbero", "n1", "title", "News") gives two extras. An
        // odd count throws at extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) {
            push.putExtra(extras[i], extras[i + 1]);
        }
        app.sendBroadcast(push);
        // Idling the main looper delivers the broadcast to the receiver, which starts the service
        // through startWakefulService.
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(GcmIntentService.class.getName(), service.getComponent().getClassName());
        // onHandleIntent is called directly, so the message is fully handled before the assertions
        // run.
        Robolectric.buildIntentService(GcmIntentService.class, service).create().get().onHandleIntent(service);
        // The lock taken by startWakefulService must be released once the service has handled the
        // intent.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Intent openedBy(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void pushBecomesOneNotificationPerId() {
        receive("telbero", "n1", "title", "News", "text", "first");
        // The second push has the same id "n1", so it replaces the first instead of adding a
        // notification. That is why there is one notification showing the text "second".
        receive("telbero", "n1", "title", "News", "text", "second");
        assertEquals(1, notifications().size());
        Notification notification = notifications().get(0);
        assertEquals("News", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("second", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Opening the notification must start the phone screen and carry the push id in the
        // "telbero" extra.
        assertEquals(SGActivitySmartphone.class.getName(), openedBy(notification).getComponent().getClassName());
        assertEquals("n1", openedBy(notification).getStringExtra("telbero"));
    }

    @Test
    @Config(qualifiers = "large")
    public void onATabletTheNotificationOpensTheTabletScreen() {
        // Under the "large" qualifier the same push opens the tablet screen instead.
        receive("telbero", "n2");
        assertEquals(SGActivityTablet.class.getName(), openedBy(notifications().get(0)).getComponent().getClassName());
    }

    @Test
    public void pushWithoutIdOrWithAnErrorShowsNothing() {
        receive("title", "News");
        // The first push has no "telbero" id and the second has message type send_error. Neither
        // becomes a notification, and they log one warning and one error, in that order.
        receive("message_type", "send_error", "telbero", "n3");
        assertTrue(notifications().isEmpty());
        assertEquals(asList(Log.WARN, Log.ERROR),
                ShadowLog.getLogsForTag("GcmIntentService").stream().map(item -> item.type).collect(toList()));
    }

    @Test
    public void openedNotificationReachesTheControllerOncePerId() {
        // Setup handles "open1" from the launch intent. The repeated "open1" is not forwarded
        // again, "open2" is, and an intent without an id forwards nothing, so the controller sees
        // two calls.
        ActivityController<SGActivitySmartphone> screen =
                Robolectric.buildActivity(SGActivitySmartphone.class, new Intent().putExtra("telbero", "open1")).setup();
        screen.newIntent(new Intent().putExtra("telbero", "open1"));
        screen.newIntent(new Intent().putExtra("telbero", "open2"));
        screen.newIntent(new Intent().putExtra("title", "News"));
        assertEquals(asList("handlePushNotification open1", "handlePushNotification open2"), MainScreenTest.controllerLog()
                .stream().filter(message -> message.startsWith("handlePushNotification")).collect(toList()));
        // Across these four intents the activity writes exactly one log line under its own tag.
        assertEquals(1, ShadowLog.getLogsForTag("SGActivitySmartphone").size());
    }
}
