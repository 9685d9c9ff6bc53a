package unnamed;

// A malformed reply: OK closes the notice, and the main menu under it is back.
final class ErrorAction extends Action {
    ErrorAction(SmsRewardReceiver receiver) {
    }

    public final void execute() {
        GameCanvas2.dismissDialog();
    }
}
