package unnamed;

final class PurchaseConfirmAction extends Action {
    private PurchaseFlowAction flow;

    PurchaseConfirmAction(PurchaseFlowAction flow) {
        this.flow = flow;
    }

    public final void execute() {
        if (GameCanvas2.pendingResult == 0) {
            GameCanvas2.setGameScreen(GameBoard.screen);
        } else if (GameBoard.isSmsRequired(this.flow.board)) {
            GameCanvas2.showDialog("Ch\u00fa \u00fd", "B\u1ea1n c\u1ea7n nh\u1eafn tin \u0111\u1ebfn t\u1ed5ng \u0111\u00e0i 1234 (500\u0111) \u0111\u1ec3 x\u00e1c nh\u1eadn tr\u00fang th\u01b0\u1edfng v\u1edbi h\u1ec7 th\u1ed1ng", "OK", (String)null, new SendConfirmAction(this), (Action)null);
        } else {
            GameCanvas2.startGame();
        }
    }
}
