package unnamed;

import com.zendator.eggegg.main.EggEggMIDlet;

import javay.microedition.lcdui.MIDhack;

final class DownloadAndExitAction extends Action {

    DownloadAndExitAction( MainMenuScreen screen ) {
    }

    public final void execute() {
        try {
            
            ( ( MIDhack ) EggEggMIDlet.instance ).platformRequest("http://portal.example/Game.jad");
            Thread.sleep(1000);
            ((MIDhack) EggEggMIDlet.instance).notifyDestroyed();
            
        } catch ( Exception ex ) {
            ex.printStackTrace();
        }
    }
}
