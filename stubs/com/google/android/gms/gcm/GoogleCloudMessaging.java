/*
 * Stand-in for Google Cloud Messaging (play-services-gcm, not served): only the members the app
 * calls. It sends and registers nothing; it reads the type of a received push message.
 */
package com.google.android.gms.gcm;

import android.content.Context;
import android.content.Intent;

public class GoogleCloudMessaging {

    public static final String MESSAGE_TYPE_MESSAGE = "gcm";
    public static final String MESSAGE_TYPE_DELETED = "deleted_messages";
    public static final String MESSAGE_TYPE_SEND_ERROR = "send_error";

    public static GoogleCloudMessaging getInstance(Context context) {
        // This returns a new object on every call; the library returns one shared instance.
        return new GoogleCloudMessaging();
    }

    // the "message_type" extra of a received push; a plain message has none
    public String getMessageType(Intent intent) {
        String messageType = intent.getStringExtra("message_type");
        return messageType == null ? MESSAGE_TYPE_MESSAGE : messageType;
    }
}
