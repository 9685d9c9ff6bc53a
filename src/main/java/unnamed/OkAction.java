package unnamed;

// The ranking's OK: the purchase flow, with the board that played.
final class OkAction extends Action {
    OkAction() {
    }

    public final void execute() {
        new PurchaseFlowAction(GameBoard.screen).execute();
    }
}
