/*
 * Confirm handler for the exit dialog: closes the dialog, then has the board run an
 * ExitConfirmedAction, passing itself so that action can reach the board.
 */
package unnamed;

final class ExitConfirmDialogAction extends Action {
    final ExitDialogAction confirm;

    ExitConfirmDialogAction(ExitDialogAction confirm) {
        this.confirm = confirm;
    }

    public final void execute() {
        GameCanvas2.dismissDialog();
        this.confirm.board.runAction(new ExitConfirmedAction(this));
    }
}
