/*
 * Checks that a messaging intent carrying name and subtitle extras, handed to
 * MyFirebaseMessagingService through onStartCommand, posts notification 11 on the firebase_message
 * channel with those texts as title and body, and that the channel exists with its display name.
 */
package com.android.common.firebase_message;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void messagePostsItsNotificationOnTheChannel() {
        Intent intent = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("name", "New song").putExtra("subtitle", "Listen now");
        // The service is built and started directly with the intent, so no real message delivery
        // is involved.
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);

        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification returns null unless the service posted under id 11, and the next line
        // then fails.
        Notification notification = shadowOf(manager).getNotification(11);
        assertEquals("firebase_message", notification.getChannelId());
        assertEquals("New song", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Listen now", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("firebase_cloud_message",
                manager.getNotificationChannel("firebase_message").getName().toString());
    }
}
