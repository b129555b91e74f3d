/*
 * Runs a foreground audio service that plays a shared playlist on commands from local clients.
 * onCreate posts the foreground notification, restores the play mode, creates the Player and
 * starts SocketAcceptor. SocketAcceptor listens on loopback port 1042 and gives each connection
 * its own ClientHandler thread. readCommands, reachable through serveClient, checks the client's
 * token, makes that client's stream the shared writer and feeds each line to handleCommand. The
 * playlist, currentIndex, currentMusic and playMode are shared by every client thread and by the
 * reporter runnables, which read them through the static accessors; onDestroy clears running,
 * releases the player and closes the server socket.
 */
package com.android.common.player.audio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import app.res.IconRes;
import app.res.StringRes;
import app.common.PrefUtil;
import app.player.ClientHandler;
import app.player.StatusReporter;
import app.player.CurrentPlaylistReporter;
import app.player.JsonUtil;
import app.player.PlayerEventBridge;
import app.player.PlayingItemReporter;
import app.player.ProgressScheduler;
import app.music.common.media.player.engine.Player;

import com.android.common.player.bean.Music;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class AudioPlayerService extends Service
{

    /**
     * Checked by the accept loop and by every client read loop; onCreate sets it true and
     * onDestroy sets it false.
     */
    public boolean running = false;
    /**
     * Output to the most recently authenticated client; each new client overwrites it, so anything
     * written through getWriter reaches only that client.
     */
    public PrintWriter writer = null;
    public Player player = null;
    public Music currentMusic = null;
    /**
     * Expected to be _music_mode_cycle_, _music_mode_random_ or _music_mode_single_; any other
     * string makes playNext and playPrevious replay the current index.
     */
    public String playMode = "_music_mode_cycle_";
    /**
     * Index into playlist of the item last chosen by playAt; removeMusic shifts it down when an
     * earlier item is removed.
     */
    public int currentIndex = 0;
    public String playStatus = "_music_stopped_";
    public ArrayList<Music> playlist = new ArrayList<>();
    public Random random = new Random();
    /**
     * Created in the field initializer, so it is bound to the looper of the thread that constructs
     * the service, which for a service is the main thread.
     */
    public Handler handler = new Handler();
    public Runnable delayedTask = new ProgressScheduler(this);
    public ServerSocket serverSocket = null;
    // A client proves it is this app by sending this per-process secret as its first line.
    public static final String CONTROL_TOKEN = UUID.randomUUID().toString();

    // Static accessors used by the helper runnables of the player package
    public static boolean isRunning(AudioPlayerService service) {
        return service.running;
    }

    public static PrintWriter getWriter(AudioPlayerService service) {
        return service.writer;
    }

    public static String getPlayStatus(AudioPlayerService service) {
        return service.playStatus;
    }

    public static Runnable getDelayedTask(AudioPlayerService service) {
        return service.delayedTask;
    }

    public static Handler getHandler(AudioPlayerService service) {
        return service.handler;
    }

    public static Player getPlayer(AudioPlayerService service) {
        return service.player;
    }

    public static Music getCurrentMusic(AudioPlayerService service) {
        return service.currentMusic;
    }

    /**
     * Returns the live list itself, so callers see and share the same object that client threads
     * modify.
     */
    public static ArrayList getPlaylist(AudioPlayerService service) {
        return service.playlist;
    }

    /**
     * Lets code outside this class run the full token check and command loop on a socket.
     */
    public static void serveClient(AudioPlayerService service, Socket socket) throws IOException {
        service.readCommands(socket);
    }

    /**
     * Returns the status it stored, so a caller can assign and use it in one expression.
     */
    public static String setPlayStatus(AudioPlayerService service, String status) {
        service.playStatus = status;
        return status;
    }

    /**
     * Passing false lets single mode replay the current item instead of advancing, as playNext
     * shows.
     */
    public static void skipToNext(AudioPlayerService service, boolean isFromClient) {
        service.playNext(isFromClient);
    }


    @Override
    public void onCreate() {
        // The play mode and player are ready, and running is true, before the acceptor thread
        // starts; the accept loop would exit at once while running was false.
        super.onCreate();
        startForegroundNotification();
        // The current default is passed as the fallback, so cycle mode applies when no mode was
        // saved.
        playMode = PrefUtil.get(this, "_music_mode_", playMode);
        ensurePlayer();
        running = true;
        new Thread(new SocketAcceptor()).start();
    }

    /**
     * Creates the player lazily, so playAt works even if it was never set up.
     */
    public final Player ensurePlayer() {
        if(player == null)
            player = new Player(new PlayerEventBridge(this));
        return player;
    }

    /**
     * On O and later the notification goes through a minimum-importance channel; on Jelly Bean to
     * N it uses a minimum-priority builder; on older releases no foreground notification is
     * posted.
     */
    public final void startForegroundNotification() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("channel_02", "Music", NotificationManager.IMPORTANCE_MIN);
            NotificationManager manager = (NotificationManager)getSystemService(NOTIFICATION_SERVICE);
            manager.createNotificationChannel(channel);
            Notification n = new Notification.Builder(this, "channel_02")
                    .setSmallIcon(IconRes.ic_small_icon)
                    .setContentTitle(getString(StringRes.app_name))
                    .setLargeIcon(Icon.createWithResource(this, IconRes.ic_small_icon))
                    .setContentText("Free Music")
                    .setWhen(System.currentTimeMillis())
                    .setShowWhen(false)
                    .setAutoCancel(true)
                    .setOngoing(true)
                    .build();
            // Id 1 ties this notification to the service; the return skips the pre-O path.
            startForeground(1, n);
            return;
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            try {
                Notification.Builder builder = new Notification.Builder(this)
                        .setSmallIcon(IconRes.ic_small_icon)
                        .setContentTitle(getString(StringRes.app_name))
                        .setContentText("Free Music")
                        .setAutoCancel(true)
                        .setOngoing(true)
                        .setPriority(Notification.PRIORITY_MIN)
                        .setWhen(System.currentTimeMillis());
                // setShowWhen exists only from API 17, hence the inner check.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                    builder.setShowWhen(false);
                startForeground(1, builder.build());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Clients talk over the socket rather than by binding, so no binder is offered.
        return null;
    }

    @Override
    public void onDestroy() {
        // Clearing running first ends each client read loop after its next line. Closing
        // serverSocket below makes the pending accept throw, which ends the accept loop.
        running = false;
        if(player != null)
            player.release();
        if(playlist != null)
            playlist.clear();
        if(handler!=null && delayedTask!=null)
            handler.removeCallbacks(delayedTask);
        // After removal the field is nulled, so getDelayedTask returns null from then on.
        delayedTask = null;
        try {
            if(serverSocket != null)
                serverSocket.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    // Accepts control connections on loopback port 1042 while the service is running
    public class SocketAcceptor implements Runnable {
        /**
         * Exposes the enclosing service to ClientHandler, which is given this acceptor rather than
         * the service.
         */
        public final AudioPlayerService service = AudioPlayerService.this;

        @Override
        public void run() {
            try {
                // A backlog of 50; InetAddress.getByName(null) is the loopback address, so only
                // processes on the same device can connect.
                serverSocket = new ServerSocket(1042, 50, InetAddress.getByName(null));
                while(running) {
                    Socket socket = serverSocket.accept();
                    Log.e("audioServer", "audio player is ready");
                    // Each client gets its own thread, so an idle client never blocks further
                    // accepts.
                    new Thread(new ClientHandler(this, socket)).start();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Any failure, including a bind failure or the close in onDestroy, ends the
                // acceptor for good; it is not restarted.
                if(serverSocket != null) {
                    try {
                        serverSocket.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Blocks reading one command per line until the client ends the stream or running turns false.
     * The token must be the first line, and a wrong token closes the socket before any writer is
     * created.
     */
    public final void readCommands(Socket socket) throws IOException {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(socket.getInputStream()));
            // A failed token read stays out of the catch below, which closes the service's writer,
            // still another client's until this one passes.
            String token = null;
            try {
                token = reader.readLine();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // A null token, from an early end of stream or a failed read, also fails this check.
            if(!CONTROL_TOKEN.equals(token)) {
                socket.close();
                return;
            }
            // Replacing the shared writer makes this client the one that receives later replies.
            writer = new PrintWriter(new BufferedWriter(new OutputStreamWriter(socket.getOutputStream())));
            String command;
            while(running) {
                command = reader.readLine();
                // readLine returns null at end of stream, that is, once the client closes its
                // side.
                if(command==null)
                    break;
                handleCommand(command);
            }
            socket.close();
        } catch (Exception e) {
            reader.close();
            writer.close();
            socket.close();
        }
    }

    // Commands are JSON objects: a numeric tag in "_player_tag_" and an optional "_player_data_" payload
    public final void handleCommand(String cmdline) {
        // Example: {"_player_tag_":"12","_player_data_":3} plays index 3. optString also turns a
        // numeric tag 12 into "12". Unknown or missing tags fall through and do nothing. Only
        // malformed JSON is caught here; a runtime error inside a handler propagates to
        // readCommands, whose catch closes the connection.
        try {
            JSONObject json = new JSONObject(cmdline);
            String tag = json.optString("_player_tag_");
            switch (tag) {
                case "7":
                    setPlaylist(JsonUtil.parseMusicList(json.optString("_player_data_")));
                    break;
                case "15":
                    appendPlaylist(JsonUtil.parseMusicList(json.optString("_player_data_")));
                    break;
                case "1":
                    stopPlayback();
                    break;
                case "12":
                    // optInt gives 0 when the payload is missing or not numeric.
                    playIndex(json.optInt("_player_data_", 0));
                    break;
                case "5":
                    playPrevious(true);
                    break;
                case "4":
                    playNext(true);
                    break;
                case "14":
                    // Taken as sent without validation; a value outside the three known modes
                    // makes next and previous replay the current item.
                    setPlayMode(json.optString("_player_data_"));
                    break;
                case "6":
                    togglePlayPause();
                    break;
                case "9":
                    removeMusic(JsonUtil.parseMusic(json.optString("_player_data_")));
                    break;
                case "11":
                    clearPlaylist();
                    break;
                case "13":
                    seekTo(json.optInt("_player_data_", 0));
                    break;
                case "17":
                    requestStatus();
                    break;
                case "10":
                    requestPlaylist();
                    break;
                case "8":
                    requestPlayingItem();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void requestStatus() {
        new Thread(new StatusReporter(this)).start();
    }

    /**
     * A null list is ignored. Otherwise the contents are replaced without starting playback or
     * resetting currentIndex.
     */
    public final void setPlaylist(ArrayList<Music> musics) {
        if(musics == null)
            return;
        if(musics.size() < 0)
            return;
        if(playlist.size() > 0)
            playlist.clear();
        playlist.addAll(musics);
    }

    /**
     * Appending to an empty playlist also starts playback at the first item; appending to a
     * non-empty one leaves playback alone.
     */
    public final void appendPlaylist(ArrayList<Music> musics) {
        Log.e("audioServer", "append --" + musics.toString());
        if(playlist.size() > 0) {
            playlist.addAll(musics);
        } else {
            playlist.addAll(musics);
            playAt(0);
        }
    }

    /**
     * An empty playlist plays nothing. An out-of-range index is caught and playback restarts at 0:
     * with 3 items, index 5 or -1 plays item 0. The finally block reports the playing item after
     * every call, so that retry sends two reports.
     */
    public final void playAt(int index) {
        try {
            if(playlist.size() > 0) {
                currentIndex = index;
                currentMusic = playlist.get(currentIndex);
                ensurePlayer().play(this, currentMusic.url);
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
            currentIndex = 0;
            playAt(currentIndex);
        } finally {
            new Thread(new PlayingItemReporter(this)).start();
        }
    }

    /**
     * Cycle mode wraps past the end: with 3 items, index 2 becomes 0. Random mode may pick the
     * same index again. Single mode advances only on client requests. Exceptions, such as
     * nextInt(0) on an empty list, are swallowed.
     */
    public final void playNext(boolean isFromClient) {
        Log.e("audioServer", "playNext");
        try {
            if(playMode.equals("_music_mode_cycle_")) {
                currentIndex += 1;
                currentIndex = currentIndex<playlist.size() ? currentIndex : 0;
            } else if(playMode.equals("_music_mode_random_")) {
                currentIndex = random.nextInt(playlist.size());
            } else if(playMode.equals("_music_mode_single_") && isFromClient) {
                currentIndex += 1;
                if(playlist!=null && currentIndex>=playlist.size())
                    currentIndex = 0;
            }
            playAt(currentIndex);
        } catch (Exception ignore) {
        }
    }

    /**
     * Cycle mode wraps below zero: from index 0 with 4 items it goes to 3. With an empty list the
     * index stays -1, and playAt plays nothing.
     */
    public final void playPrevious(boolean isFromClient) {
        Log.e("audioServer", "playPrevious");
        try {
            if(playMode.equals("_music_mode_cycle_")) {
                currentIndex -= 1;
                if(currentIndex<0 && playlist!=null
                        && playlist.size()>0)
                    currentIndex = playlist.size() - 1;
            } else if(playMode.equals("_music_mode_random_")) {
                currentIndex = random.nextInt(playlist.size());
            } else if(playMode.equals("_music_mode_single_") && isFromClient) {
                currentIndex -= 1;
                if(currentIndex<0 && playlist!=null
                        && playlist.size()>0)
                    currentIndex = playlist.size() - 1;
            }
            playAt(currentIndex);
        } catch (Exception ignore) {
        }
    }

    /**
     * Clears currentMusic but keeps the playlist and currentIndex, so a later next or index
     * command works from the same list.
     */
    public final void stopPlayback() {
        Log.e("audioServer", "stop");
        currentMusic = null;
        if(player != null)
            player.stop();
    }

    public final void setPlayMode(String mode) {
        Log.e("audioServer", "setPlayMode --" + mode);
        playMode = mode;
    }

    public final void playIndex(int index) {
        Log.e("audioServer", "playIndex --" + index);
        playAt(index);
    }

    public final void togglePlayPause() {
        Log.e("audioServer", "togglePlayPause");
        // Nothing happens if the player was never created.
        if(player == null)
            return;
        if(player.isPlaying())
            player.pause();
        else player.resume();
    }

    public final void requestPlaylist() {
        Log.e("audioServer", "getPlaylist");
        new Thread(new CurrentPlaylistReporter(this)).start();
    }

    public final void requestPlayingItem() {
        Log.e("audioServer", "getPlayingItem");
        new Thread(new PlayingItemReporter(this)).start();
    }

    /**
     * Matches by id and removes only the first match. Removing an earlier item keeps currentIndex
     * on the same track: with index 3, removing item 1 gives 2. Removing the current item leaves
     * the index on its successor without changing what is playing.
     */
    public final void removeMusic(Music music) {
        Log.e("audioServer", "remove");
        if(music == null)
            return;

        try {
            Iterator<Music> iterator = playlist.iterator();
            for(int i = 0; iterator.hasNext(); i++) {
                if(iterator.next().id.equals(music.id)) {
                    iterator.remove();
                    if(i < currentIndex)
                        currentIndex--;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An already empty playlist leaves playback untouched.
     */
    public final void clearPlaylist() {
        Log.e("audioServer", "clearPlaylist");
        if(playlist.size() > 0) {
            playlist.clear();
            stopPlayback();
        }
    }

    public final void seekTo(int offset) {
        Log.e("audioServer", "seekTo --" + offset);
        // The offset is passed to the player unchanged and is ignored when no player exists.
        if(player != null)
            player.seekTo(offset);
    }

}
