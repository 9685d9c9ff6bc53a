/*
 * Cancel handler for the exit dialog: sets the board scroll to 0, closes the dialog, then
 * translates the shared graphics by the board's scroll offsets.
 */
package unnamed;

final class ExitCancelAction extends Action {
    private ExitDialogAction confirm;

    ExitCancelAction(ExitDialogAction confirm) {
        this.confirm = confirm;
    }

    public final void execute() {
        GameBoard.setScroll(this.confirm.board, 0);
        GameCanvas2.dismissDialog();
        GameCanvas2.graphics.translate(GameBoard.getScrollX(this.confirm.board), GameBoard.getScrollY(this.confirm.board));
    }
}
