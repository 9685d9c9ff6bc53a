/*
 * Action that closes the current dialog; the menu argument is not kept.
 */
package unnamed;

final class CloseDialogAction extends Action {
    CloseDialogAction(MainMenuScreen menu) {
    }

    public final void execute() {
        GameCanvas2.dismissDialog();
    }
}
