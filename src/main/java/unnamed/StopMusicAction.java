/*
 * Dialog action that switches music off, clears text state and closes the dialog.
 */
package unnamed;

final class StopMusicAction extends Action {

    StopMusicAction( MainMenuScreen screen ) {
    }

    public final void execute() {
        GameCanvas2.musicOn = false;
        TextDrawer.clear();
        GameCanvas2.dismissDialog();
    }
}
