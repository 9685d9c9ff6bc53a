/*
 * Action that triggers whichever main menu entry is currently selected on the given menu.
 */
package unnamed;

final class ActivateMenuAction extends Action {
    private MainMenuScreen menu;

    ActivateMenuAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    public final void execute() {
        MainMenuScreen.activate(this.menu);
    }
}
