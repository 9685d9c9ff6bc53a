/*
 * Keeps the menu it is built with and, when run, calls MainMenuScreen.activate on it.
 */
package unnamed;

final class SelectMenuItemAction extends Action {
    private MainMenuScreen menu;

    SelectMenuItemAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    public final void execute() {
        System.out.println("No lam o day neeeeeeeeeeeeeeeeeeeeeeeeeee");
        MainMenuScreen.activate(this.menu);
    }
}
