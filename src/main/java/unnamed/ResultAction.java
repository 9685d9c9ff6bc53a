package unnamed;

// The reply's OK: the prize round starts, and a late reply no longer breaks in.
final class ResultAction extends Action {
    ResultAction() {
    }

    public final void execute() {
        GameCanvas2.closeDialog();
        GameCanvas2.pendingResult = 1;
        GameCanvas2.setEnded(true);
        GameCanvas2.showBoard();
    }
}
