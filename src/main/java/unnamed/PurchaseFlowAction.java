package unnamed;

final class PurchaseFlowAction extends Action {
    final GameBoard board;

    PurchaseFlowAction(GameBoard board) {
        this.board = board;
    }

    public final void execute() {
        this.board.runAction(new PurchaseConfirmAction(this));
    }
}
