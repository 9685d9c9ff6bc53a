/*
 * Shows a two-button dialog for a board; the first button leads to ExitConfirmDialogAction and the
 * second to ExitCancelAction, both holding this action to reach the board.
 */
package unnamed;

final class ExitDialogAction extends Action {
    final GameBoard board;

    ExitDialogAction(GameBoard board) {
        this.board = board;
    }

    public final void execute() {
        GameCanvas2.showDialog("Ch\u00fa \u00fd", "B\u1ea1n c\u00f3 mu\u1ed1n tho\u00e1t kh\u00f4ng?", "C\u00f3", "Kh\u00f4ng", new ExitConfirmDialogAction(this), new ExitCancelAction(this));
    }
}
