package unnamed;

final class CloseDialogAction2 extends Action {

    CloseDialogAction2( MainMenuScreen screen ) {
    }

    public final void execute() {
        GameCanvas2.dismissDialog();
    }
}
