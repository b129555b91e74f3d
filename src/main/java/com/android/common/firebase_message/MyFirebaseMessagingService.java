/*
 * Turns each incoming Firebase Cloud Messaging data message into a local notification.
 * onMessageReceived takes the "name" and "subtitle" entries from the data map and hands them to
 * showNotification. That method builds a one-shot tap intent for a fixed activity, creates the
 * channel on Android O and later, and posts the result under a fixed id.
 */
package com.android.common.firebase_message;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import app.res.IconRes;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService
{

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Map<String, String> data = remoteMessage.getData();
        try {
            // A missing key gives a null title or text. Any exception while building or posting is
            // only printed, so a bad message does not escape the callback.
            showNotification(data.get("name"), data.get("subtitle"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNotification(String title, String body) {
        Intent intent = new Intent("com.example.player.process.firebase.message");
        intent.setComponent(new ComponentName(this, "net.syvitro.downloader.free.music.MainActivity"));
        // FLAG_ONE_SHOT means the tap intent can be sent once; after that, tapping the
        // notification launches nothing further.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, "firebase_message");
        notificationBuilder.setSmallIcon(IconRes.ic_small_icon);
        notificationBuilder.setContentTitle(title);
        notificationBuilder.setContentText(body);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentIntent(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel that already exists has no effect, so doing it on every message is
        // harmless. Before O the builder's channel id is ignored.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("firebase_message", "firebase_cloud_message", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        // Because the id is always 11, each new message replaces the previous notification rather
        // than stacking beside it.
        notificationManager.notify(11, notificationBuilder.build());
    }

}
