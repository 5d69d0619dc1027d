/*
 * Feeds RemoteMessages straight into onMessageReceived and inspects what reaches the shadow
 * NotificationManager: the channel, title, text and icon, and the Intent inside the content
 * PendingIntent. One test then launches MainActivity with that Intent, which covers the whole path
 * from message to loaded page without a device or an FCM connection. Robolectric gives every test
 * a fresh application, so each notification list starts empty.
 */
package com.melrarex.elaundrym;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.melrarex.elaundrym.library.CustomUrlManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Job 7, with the service set up as FCM runs it, and job 8 through the notification's intent. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private MyFirebaseMessagingService service;
    private NotificationManager notificationManager;

    @Before
    public void setUp() {
        // setupService creates the service and runs its onCreate, so it has its context and system
        // services before any message arrives.
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
        notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Takes keys and values in turn: ("title", "A", "body", "a") gives a bundle of two strings,
     * while an odd count throws at keysAndValues[i + 1].
     */
    private static RemoteMessage message(String... keysAndValues) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    /**
     * The shadow returns the Intent wrapped in the PendingIntent, so its extras can be read
     * without sending it.
     */
    private static Intent opened(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }

    @Test
    public void dataMessageShowsANotificationThatOpensItsLink() {
        service.onMessageReceived(message("title", "Cucian selesai", "body", "Silakan diambil",
                "link", "https://app-backend.example/apps/order/7"));

        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        assertEquals(1, shown.size());
        Notification notification = shown.get(0);
        // The notification must be posted on the channel named by the
        // default_notification_channel_id resource.
        assertEquals(service.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals("Cucian selesai", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Silakan diambil", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(R.drawable.ic_notif, notification.getSmallIcon().getResId());
        Intent intent = opened(notification);
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // The body arrives in the "message" extra, which is the name MainActivity reads for its
        // dialog.
        assertEquals("Cucian selesai", intent.getStringExtra("title"));
        assertEquals("Silakan diambil", intent.getStringExtra("message"));

        // The "link" extra that the service set is what onCreate passes to loadUrl.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        assertEquals("https://app-backend.example/apps/order/7", shadowOf(activity.webView).getLastLoadedUrl());
    }

    @Test
    public void dataMessageWithoutLinkOpensTheDefaultUrl() {
        service.onMessageReceived(message("title", "Promo", "body", "Diskon 10%"));

        // When a message has no link, the service writes defaultUrl into the extra itself, so this
        // intent does not depend on MainActivity's fallback for a null link.
        assertEquals(CustomUrlManager.defaultUrl, opened(shadowOf(notificationManager).getAllNotifications().get(0)).getStringExtra("link"));
    }

    @Test
    public void notificationPayloadGivesTitleAndText() {
        // The "gcm.n." keys, with "gcm.n.e" set to "1", mark a notification payload in the FCM
        // bundle, so here the title and text exist only under the notification keys and not under
        // the data keys.
        service.onMessageReceived(message("gcm.n.e", "1", "gcm.n.title", "Pesanan diterima", "gcm.n.body", "Terima kasih"));

        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals("Pesanan diterima", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Terima kasih", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void eachNotificationOpensItsOwnLink() {
        // Two messages posted in turn must leave two notifications, each opening its own link: A
        // the one ending in 1, and B the one ending in 2.
        service.onMessageReceived(message("title", "A", "body", "a", "link", "https://app-backend.example/apps/order/1"));
        service.onMessageReceived(message("title", "B", "body", "b", "link", "https://app-backend.example/apps/order/2"));

        List<Notification> shown = shadowOf(notificationManager).getAllNotifications();
        assertEquals(2, shown.size());
        for (Notification notification : shown) {
            Intent intent = opened(notification);
            String title = notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
            assertEquals(title, intent.getStringExtra("title"));
            assertEquals("https://app-backend.example/apps/order/" + ("A".equals(title) ? 1 : 2), intent.getStringExtra("link"));
        }
    }

    @Test
    public void dataMessageWithOnlyALinkShowsTheAppName() {
        // With no title in the message, the app name is used as the notification title.
        service.onMessageReceived(message("link", "https://app-backend.example/apps/order/9"));

        Notification notification = shadowOf(notificationManager).getAllNotifications().get(0);
        assertEquals(service.getString(R.string.app_name), notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("https://app-backend.example/apps/order/9", opened(notification).getStringExtra("link"));
    }
}
