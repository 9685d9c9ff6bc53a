/*
 * Runs GameCanvas2.cleanup, then ends the MIDlet through notifyDestroyed on its running instance.
 */
package unnamed;

import com.zendator.eggegg.main.EggEggMIDlet;

final class CleanupAndQuitAction extends Action {
    CleanupAndQuitAction(MainMenuScreen menu) {
    }

    public final void execute() {
        GameCanvas2.cleanup();
        EggEggMIDlet.instance.notifyDestroyed();
    }
}
