package unnamed;

final class SendConfirmAction extends Action {
    SendConfirmAction(PurchaseConfirmAction action) {
    }

    public final void execute() {
        SmsRewardReceiver.sendResultRequest();
    }
}
