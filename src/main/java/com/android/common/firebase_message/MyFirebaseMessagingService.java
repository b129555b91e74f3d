package com.android.common.firebase_message;

import a.b.f.a.V;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;

import app.music.common.IconRes;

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
            showNotification(data.get("name"), data.get("subtitle"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showNotification(String title, String body) {
        Intent intent = new Intent("com.example.player.process.firebase.message");
        intent.setComponent(new ComponentName("com.example.player", "com.example.player.MainActivity"));
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        V.d_2 notificationBuilder = new V.d_2(this, "firebase_message");
        notificationBuilder.c(IconRes.ic_small_icon);
        notificationBuilder.c(title);
        notificationBuilder.b(body);
        notificationBuilder.a(true);
        notificationBuilder.a(pendingIntent);

        NotificationManager notificationManager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("firebase_message", "firebase_cloud_message", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(notificationChannel);
        }

        notificationManager.notify(11, notificationBuilder.a());
    }

}
