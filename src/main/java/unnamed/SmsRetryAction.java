package unnamed;

// The result has been sent: back to the main menu.
final class SmsRetryAction extends Action {
    SmsRetryAction(SmsSendTask task) {
    }

    public final void execute() {
        GameCanvas2.startGame();
        GameCanvas2.dismissDialog();
    }
}
