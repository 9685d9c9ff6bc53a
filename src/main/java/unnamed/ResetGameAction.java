package unnamed;

final class ResetGameAction extends Action {
    ResetGameAction(MainMenuScreen menu) {
    }

    public final void execute() {
        GameCanvas2.pendingResult = 0;
        GameCanvas2.showBoard();
    }
}
