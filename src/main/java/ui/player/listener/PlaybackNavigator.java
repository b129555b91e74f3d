package ui.player.listener;

/**
 * Resizes the player: goBig to full screen, goSmall to the bar.
 */
public interface PlaybackNavigator {

    void goBig();

    void goSmall();
}
