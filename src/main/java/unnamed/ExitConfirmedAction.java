/*
 * Final step of exit confirmation: restarts the game, closes any dialog and calls run on the board
 * reached through the confirming dialog action.
 */
package unnamed;

final class ExitConfirmedAction extends Action {
    private ExitConfirmDialogAction dialog;

    ExitConfirmedAction(ExitConfirmDialogAction dialog) {
        this.dialog = dialog;
    }

    public final void execute() {
        GameCanvas2.startGame();
        GameCanvas2.dismissDialog();
        this.dialog.confirm.board.run();
    }
}
