/*
 * Foreground service that keeps a line-based text connection to a local player socket open for as
 * long as the service lives. onCreate shows the notification, sets running and starts a
 * SocketReader thread. That thread connects to localhost port 1042, sends
 * AudioPlayerService.CONTROL_TOKEN as the first line, hands its writer to PlayerBridge, then
 * passes every received line to PlayerBridge.handleMessage. The running flag and the socket field
 * are shared between the main thread and the reader thread. onDestroy clears the flag, closes the
 * socket so the reader ends, and then releases PlayerBridge.
 */
package net.syvitro.downloader.free.music.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import app.player.bridge.PlayerBridge;
import com.android.common.player.audio.AudioPlayerService;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.Socket;

import net.syvitro.downloader.free.music.MainActivity;
import net.syvitro.downloader.free.music.R;

public class BridgeService extends Service {
    /**
     * Written by onCreate and onDestroy on the main thread and read by the reader thread in both
     * of its loops.
     */
    public boolean running=false;
    /**
     * Set by the reader thread once a connection succeeds, so that onDestroy can shut it down; it
     * stays null if no connection was ever made.
     */
    public Socket socket=null;
    /**
     * The same writer the reader thread gives to PlayerBridge; the reader thread closes it when
     * reading ends.
     */
    public PrintWriter writer=null;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The notification is shown before the thread starts, and running must be true before the
        // thread starts or its connect loop would exit at once.
        super.onCreate();
        showForegroundNotification();
        running=true;
        new Thread(new SocketReader()).start();
    }

    @Override
    public void onDestroy() {
        // Clearing running first stops the connect loop if it is still retrying, and ends the read
        // loop after its current line.
        running=false;
        try{
            if(socket!=null){
                // Shutting down input and closing the socket ends a readLine that is blocked in
                // the reader thread, which then closes its streams in its finally block.
                socket.shutdownInput();
                socket.close();
            }
        }catch (Exception e){e.printStackTrace();}
        // Runs even if closing failed, because the catch above only prints the exception.
        PlayerBridge.getInstance().release();
        super.onDestroy();
    }

    /**
     * Runs on its own thread: it connects, sends the token, then reads lines until end of stream,
     * an IOException or running turning false.
     */
    class SocketReader implements Runnable{
        @Override
        public void run() {
            // keep retrying until the local player socket accepts the connection or the service
            // is destroyed
            Socket connection=null;
            // There is no pause between attempts; the loop ends only on success or when running
            // turns false.
            while (connection==null && running){
                try {
                    connection=new Socket("localhost",1042);
                    connection.setKeepAlive(true);
                    socket=connection;
                    writer=new PrintWriter(new BufferedWriter(new OutputStreamWriter(connection.getOutputStream())));
                    // The token is flushed at once, and the writer is given to PlayerBridge only
                    // afterwards, so the token is always the first line the other end receives.
                    writer.println(AudioPlayerService.CONTROL_TOKEN);
                    writer.flush();
                    Log.e("--player--","audio player is on");
                    PlayerBridge.getInstance().setWriter(writer);
                }catch (IOException e){ e.printStackTrace();}
            }
            // Reached with no connection only when running turned false while retrying.
            if (connection==null) return;
            BufferedReader reader=null;
            try{
                reader=new BufferedReader(new InputStreamReader(connection.getInputStream()));
                while (running){
                    // readLine returns null at end of stream, which ends the loop, as do running
                    // turning false and an IOException.
                    String msg=reader.readLine();
                    if(msg==null) break;
                    // Each non-null line is handled on this background thread, with the service as
                    // context.
                    PlayerBridge.getInstance().handleMessage(BridgeService.this,msg);
                }
            }catch (IOException e){e.printStackTrace();}finally {
                try{
                    // Closes the shared writer field, which PlayerBridge also holds.
                    writer.close();
                }catch (Exception e){};
                try{
                    reader.close();
                }catch (IOException e){e.printStackTrace();}catch (NullPointerException e){}
                try{
                    connection.close();
                }catch (IOException e){e.printStackTrace();}catch (NullPointerException e){}
            }
        }
    }


    /**
     * Calls startForeground with id 1 on Jelly Bean and later; on O and later it first creates a
     * minimum-importance channel, which must exist before a notification can use it. Below Jelly
     * Bean nothing is shown. Tapping the notification opens MainActivity, and FLAG_UPDATE_CURRENT
     * lets the same request code 1 be reused.
     */
    public final void showForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String CHANNEL_ID = "channel_02";
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    "Music", NotificationManager.IMPORTANCE_MIN);

            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(channel);

            PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                    new Intent(this, MainActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP),
                    PendingIntent.FLAG_UPDATE_CURRENT);

            Notification notification = new Notification.Builder(this, CHANNEL_ID)
                    .setSmallIcon(R.mipmap.ic_small_icon)
                    .setContentTitle(getString(R.string.app_name))
                    .setLargeIcon(Icon.createWithResource(this, R.mipmap.ic_small_icon))
                    .setContentText("Free Music")
                    .setWhen(System.currentTimeMillis())
                    .setContentIntent(pendingIntent)
                    .setShowWhen(false)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .build();
            startForeground(1, notification);
        } else
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 1,
                        new Intent(this, MainActivity.class)
                                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP|Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP),
                        PendingIntent.FLAG_UPDATE_CURRENT);
                Notification.Builder builder = new Notification.Builder(this)
                        .setSmallIcon(R.mipmap.ic_small_icon)
                        .setContentTitle(getString(R.string.app_name))
                        .setContentText("Free Music")
                        .setContentIntent(pendingIntent)
                        .setAutoCancel(true)
                        .setOngoing(true);
                builder.setPriority(Notification.PRIORITY_MIN);
                builder.setWhen(System.currentTimeMillis());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    builder.setShowWhen(false);
                }
                Notification notification = builder.build();
                startForeground(1, notification);
            }catch (Exception e){e.printStackTrace();}
        }
    }
}
