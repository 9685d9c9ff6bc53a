/*
 * Wraps one MIDI Player behind static methods. play builds, realizes and starts a looping player
 * for a named sound resource, or restarts the current player when the same track is requested
 * again. stop halts it but keeps it for reuse, and release closes it and clears the track name so
 * the next play builds a new player. A lazily created singleton holds the player and its track
 * name.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class MusicPlayer {
    private Player player;
    private static MusicPlayer instance;
    private String currentTrack = "";

    protected MusicPlayer() {
    }

    private static MusicPlayer getInstance() {
        if (instance == null) {
            instance = new MusicPlayer();
        }

        return instance;
    }

    public static void play(String track, int loopCount) throws IOException, MediaException {
        MusicPlayer music = getInstance();
        // The requested loop count is ignored.
        loopCount = 100;
        // With music off the call does nothing and any current player is left as it is.
        if (GameCanvas2.musicOn) {
            // The same track is stopped and started again instead of rebuilt; currentTrack is set
            // only after a player was built for it and is reset to empty by release.
            if (music.currentTrack.equals(track)) {
                music.player.stop();
                music.player.start();
                return;
            }

            if (music.player != null) {
                music.player.stop();
                music.player.close();
            }

            // The previous player is closed first, so at most one is held; realize precedes
            // getControl so the volume control can be obtained, and the loop count is set before
            // start.
            music.player = Manager.createPlayer(ResourceManager.loadSound(track), "audio/midi");
            music.player.realize();
            VolumeControl volume = (VolumeControl)music.player.getControl("VolumeControl");
            volume.setLevel(100);
            music.player.setLoopCount(loopCount);
            music.player.prefetch();
            music.player.start();
            music.currentTrack = track;
        }

    }

    public static void stop() throws MediaException {
        MusicPlayer music = getInstance();
        // The player and currentTrack are kept, so a later play of the same track restarts this
        // player.
        if (music.player != null) {
            music.player.stop();
        }

    }

    public static void release() {
        MusicPlayer music = getInstance();
        if (music.player != null) {
            try {
                music.player.stop();
                music.player.close();
                music.player = null;
                music.currentTrack = "";
            } catch (MediaException e) {
                e.printStackTrace();
            }
        }

    }
}
