package unnamed;

final class ResumeMusicAction extends Action {
    ResumeMusicAction(SmsSendTask task) {
    }

    public final void execute() {
        GameCanvas2.closeDialog();
    }
}
