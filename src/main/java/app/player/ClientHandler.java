/*
 * Serves one accepted socket on whatever thread runs it by handing the socket and the acceptor's
 * service to AudioPlayerService.serveClient; an IOException is logged under the "audioServer" tag
 * and ends the run.
 */
package app.player;

import android.util.Log;

import com.android.common.player.audio.AudioPlayerService;

import java.io.IOException;
import java.net.Socket;

public class ClientHandler implements Runnable {
    public final AudioPlayerService.SocketAcceptor server;
    public final Socket socket;
    public ClientHandler(AudioPlayerService.SocketAcceptor server, Socket socket) {

        this.server = server;
        this.socket = socket;
    }

    @Override
    public void run() {
        try {
            AudioPlayerService.serveClient(server.service, socket);

        } catch (IOException e) {
            Log.e("audioServer", "audio player error -->" + e.getMessage());
            e.printStackTrace();
        }
    }
}
