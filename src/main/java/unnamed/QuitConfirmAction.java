package unnamed;

import com.zendator.eggegg.main.EggEggMIDlet;

final class QuitConfirmAction extends Action {
    QuitConfirmAction(MainMenuScreen menu) {
    }

    public final void execute() {
        GameCanvas2.cleanup();
        EggEggMIDlet.instance.notifyDestroyed();
    }
}
