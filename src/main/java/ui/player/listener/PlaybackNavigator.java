package ui.player.listener;

/**
 * Moves to the previous or next item. Neither method takes arguments.
 */
public interface PlaybackNavigator {

    void playPrevious();

    void playNext();
}
