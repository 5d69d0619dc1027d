/*
 * Receives Firebase Cloud Messaging events: it stores each new registration token and turns each
 * incoming message into a system notification. onMessageReceived takes the title, body and link
 * from the data payload, falls back to the notification payload and to defaults, and puts them as
 * extras on an Intent for MainActivity. That Intent is wrapped in a PendingIntent keyed by a
 * random notification ID. On Android 8.0 and above the method creates or updates the notification
 * channel and posts a Notification; below that it builds a NotificationCompat with sound and
 * vibration set on the notification itself.
 */
package com.melrarex.elaundrym;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.melrarex.elaundrym.library.CustomUrlManager;
import com.melrarex.elaundrym.library.SharedPreferencesManager;

import java.util.Map;
import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /** Keeps each new registration token under "regid"; MainActivity sends it to the backend. */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        new SharedPreferencesManager(this).storeStatus("regid", token);
    }

    @Override
    public void onMessageReceived(RemoteMessage message) {
        super.onMessageReceived(message);

        // Finding resources
        String channelId = this.getResources().getString(R.string.default_notification_channel_id);

        // message data
        Map<String, String> data = message.getData();
        // Values in the data payload take precedence over the notification payload. A data-only
        // message has no notification payload: its title falls back to the app's name. The link
        // falls back to CustomUrlManager.defaultUrl.
        String messageTitle = (data.get("title") != null) ? data.get("title") : (message.getNotification() != null) ? message.getNotification().getTitle() : getString(R.string.app_name);
        // The body has no default and may stay null, which leaves the notification text empty.
        String messageText = (data.get("body") != null) ? data.get("body") : (message.getNotification() != null) ? message.getNotification().getBody() : null;
        String messageLink = (data.get("link") != null) ? data.get("link") : CustomUrlManager.defaultUrl;

        Log.d("FBase_LINKURL", messageLink);

        Bundle extras = new Bundle();
        extras.putString("title", messageTitle);
        extras.putString("message", messageText);
        extras.putString("link", messageLink);

        // nextInt(8999) gives 0 to 8998, so the IDs run from 1000 to 9998. Two messages that draw
        // the same ID replace each other's notification, and FLAG_UPDATE_CURRENT also replaces the
        // PendingIntent's extras.
        int notificationID = new Random().nextInt(8999) + 1000;

        Intent intent = new Intent(this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtras(extras);

        PendingIntent clickActionPendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // The notification's ID as request code gives each notification a PendingIntent of
            // its own, with its own message's extras. Android 12 and above requires an explicit
            // mutability flag.
            clickActionPendingIntent = PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Adds the parent activities declared for MainActivity, if any, ahead of it in the
            // back stack that opens when the notification is tapped.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            stackBuilder.addNextIntentWithParentStack(intent);
            clickActionPendingIntent = stackBuilder.getPendingIntent(notificationID, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        } else {
            // Below Android 8.0 a plain activity PendingIntent is used, with the same ID-based
            // request code.
            clickActionPendingIntent = PendingIntent.getActivity(this, notificationID, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);
        }

        Uri alarmSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        //Get an instance of NotificationManager//

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Build the notification
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            // The channel is created on every message, with the message's title as its name.
            // Android keeps the sound, vibration and importance from the channel's first creation,
            // and later calls only update the name and description.
            NotificationChannel notificationChannel = new NotificationChannel(channelId, messageTitle, importance);
            notificationChannel.setDescription(messageText);
            notificationChannel.enableLights(false);
            notificationChannel.setLightColor(android.graphics.Color.BLUE);
            notificationChannel.setSound(alarmSound, null);
            notificationChannel.setShowBadge(true);
            notificationChannel.setVibrationPattern(new long[]{0, 500, 1000});
            notificationChannel.enableVibration(true);
            Notification notification = new Notification.Builder(this, channelId)
                    .setContentTitle(messageTitle)
                    .setContentText(messageText)
                    .setSmallIcon(R.drawable.ic_notif)
                    .setAutoCancel(true)
                    .setContentIntent(clickActionPendingIntent)
                    .build();

            notificationManager.createNotificationChannel(notificationChannel);
            notificationManager.notify(notificationID, notification);
        } else {
            // Below Android 8.0 there are no channels, so the channel ID has no effect, and the
            // sound, vibration and priority are set on the notification itself.
            NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
            notificationBuilder.setContentTitle(messageTitle);
            notificationBuilder.setContentText(messageText);
            notificationBuilder.setSound(alarmSound);
            notificationBuilder.setVibrate(new long[]{0, 500, 1000});
            notificationBuilder.setPriority(Notification.PRIORITY_DEFAULT);
            notificationBuilder.setStyle(new NotificationCompat.BigTextStyle());
            notificationBuilder.setSmallIcon(R.drawable.ic_notif);
            notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            notificationBuilder.setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL);
            notificationBuilder.setAutoCancel(true);
            notificationBuilder.setContentIntent(clickActionPendingIntent);

            /* Display the notification */
            notificationManager.notify(notificationID, notificationBuilder.build());
        }
    }
}
