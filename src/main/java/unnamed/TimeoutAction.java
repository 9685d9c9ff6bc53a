package unnamed;

// No reply came: OK closes the notice, and the main menu under it is back.
final class TimeoutAction extends Action {
    TimeoutAction(GameCanvas2 canvas) {
    }

    public final void execute() {
        GameCanvas2.dismissDialog();
    }
}
