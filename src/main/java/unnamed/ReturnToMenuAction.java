package unnamed;

final class ReturnToMenuAction extends Action {
    private MainMenuScreen menu;

    ReturnToMenuAction(MainMenuScreen menu) {
        this.menu = menu;
    }

    public final void execute() {
        System.out.println("No lam o day neeeeeeeeeeeeeeeeeeeeeeeeeee");
        MainMenuScreen.activate(this.menu);
    }
}
