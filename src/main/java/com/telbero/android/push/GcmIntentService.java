/*
 * Turns incoming Google Cloud Messaging intents into system notifications that open the app's main
 * activity. onHandleIntent sorts each intent by message type. It logs send errors and ignores
 * deleted-message notices. For a regular message it posts a notification only when the extras
 * carry a notification id. Tapping it opens SGActivityTablet or SGActivitySmartphone, chosen by
 * the same screen, API-level and resource test used by SGStartupPage and SGActivityMain, and hands
 * the id back under the same key for SGActivityMain.checkPushMessage.
 */
package com.telbero.android.push;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.telbero.android.app12199.R;
import com.telbero.android.lib.push.SGPushService;
import com.telbero.android.view.SGActivitySmartphone;
import com.telbero.android.view.SGActivityTablet;

public class GcmIntentService extends IntentService implements SGPushService {

    /**
     * Fetched again for each regular message, just before it is used.
     */
    private NotificationManager mNotificationManager;
    private String logTag = getClass().getSimpleName();
    private boolean isTablet;

    /**
     * default constructor...
     */
    public GcmIntentService() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        // An empty bundle skips every branch below, but the wake lock is still released at the
        // end.
        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /*
            * Filter messages based on message type.
            */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                // Send errors are only logged and no notification is posted.
                Log.e(this.logTag, "PushMessageType : Error");

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                // deleted messages are ignored

            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // Check if we are running a tablet or smartphone

                this.isTablet = ((this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE)
                        && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
                        && this.getResources().getBoolean(R.bool.isTabletApp);

                this.mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
                // extract the notification id (serviced with the push notification), if any...
                String notificationId = extras.getString("telbero");
                // Without a "telbero" id nothing is shown; title and text alone are not enough.
                if (notificationId != null) {
                    // A missing title or text is read as null and passed to the builder unchanged.
                    String title = extras.getString("title");
                    String text = extras.getString("text");
                    // build a notification...
                    Bundle messageBundle = new Bundle();
                    // Only the id is forwarded to the activity; title and text are not.
                    messageBundle.putString("telbero", notificationId);
                    Intent messageIntent;
                    if (this.isTablet) {
                        messageIntent = new Intent(this, SGActivityTablet.class);
                    } else {
                        messageIntent = new Intent(this, SGActivitySmartphone.class);
                    }
                    messageIntent.putExtras(messageBundle);
                    // With CLEAR_TOP and SINGLE_TOP, a running instance of the target activity is
                    // brought forward and gets this intent through onNewIntent, where
                    // SGActivityMain calls setIntent and checkPushMessage; otherwise a new
                    // instance reads it in onCreate.
                    messageIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    // The id's hash is the request code, so different ids normally get separate
                    // pending intents, while a repeated id reuses one and FLAG_UPDATE_CURRENT
                    // replaces its extras; for id "42" the code is 52*31+50 = 1662, and
                    // FLAG_ONE_SHOT lets it fire once.
                    PendingIntent menuPendingIntent = PendingIntent.getActivity(this, notificationId.hashCode(), messageIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                    NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                            .setSmallIcon(R.drawable.telbero_icon)
                            .setContentTitle(title)
                            .setContentText(text)
                            .setDefaults(Notification.DEFAULT_ALL)
                            .setAutoCancel(true);
                    builder.setContentIntent(menuPendingIntent);
                    // Tag and number both come from the id, so a second push with id "42" replaces
                    // the notification already shown instead of adding another.
                    this.mNotificationManager.notify(notificationId, notificationId.hashCode(), builder.build());
                } else {
                    Log.w(logTag, "can not perform sendNotificationTest() => notificationId is null.");
                }
            }
        }
        // Release the wake lock provided by the WakefulBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
