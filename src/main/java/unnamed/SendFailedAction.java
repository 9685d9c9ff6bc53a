/*
 * Runs GameCanvas2.closeDialog only; the constructor's task argument is not kept.
 */
package unnamed;

final class SendFailedAction extends Action {
    SendFailedAction(SmsSendTask task) {
    }

    public final void execute() {
        GameCanvas2.closeDialog();
    }
}
