/*
 * Menu action that asks the platform to open a download address, pauses one second, then ends the
 * MIDlet; any exception is only printed.
 */
package unnamed;

import com.zendator.eggegg.main.EggEggMIDlet;

final class DownloadAndExitAction extends Action {

    DownloadAndExitAction( MainMenuScreen screen ) {
    }

    public final void execute() {
        try {
            
            EggEggMIDlet.instance.platformRequest("http://portal.example/Game.jad");
            Thread.sleep(1000);
            EggEggMIDlet.instance.notifyDestroyed();
            
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
}
