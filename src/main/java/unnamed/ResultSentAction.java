package unnamed;

// The result has been sent: back to the main menu.
final class ResultSentAction extends Action {
    ResultSentAction(SmsSendTask task) {
    }

    public final void execute() {
        GameCanvas2.startGame();
        GameCanvas2.dismissDialog();
    }
}
