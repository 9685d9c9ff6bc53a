package unnamed;

import com.zendator.eggegg.main.EggEggMIDlet;

final class QuitAction extends Action {
    QuitAction(MainMenuScreen menu) {
    }

    public final void execute() {
        EggEggMIDlet.instance.notifyDestroyed();
    }
}
