/*
 * Dialog action that turns music on and starts the named track, then clears text state and closes
 * the dialog even if playback throws.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.media.MediaException;

final class StartMusicAction extends Action {

    StartMusicAction( MainMenuScreen screen ) {
    }

    public final void execute() {
        GameCanvas2.musicOn = true;
        try {
            MusicPlayer.play( "hentown", 100 );
        } catch ( IOException ex ) {
            ex.printStackTrace();
        } catch ( MediaException ex1 ) {
            ex1.printStackTrace();
        }
        TextDrawer.clear();
        GameCanvas2.dismissDialog();
    }
}
