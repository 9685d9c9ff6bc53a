package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// What GameCanvas2 shows and hands keys and taps to: the main menu, a dialog or the board.
// Its two soft keys are the left (key -6) and the right (key -7), each a label and an Action.
public abstract class GameScreen implements Runnable {
    protected boolean loading = false;
    protected int frameCount = 0;
    protected int width;
    protected int height;
    public boolean inputLocked = false;
    private Image backgroundImage;
    private String leftLabel;
    private String rightLabel;
    private Action leftAction;
    private Action rightAction;
    private Action pendingAction;

    protected GameScreen() {
        this.width = GameCanvas2.screenWidth();
        this.height = GameCanvas2.screenHeight();
    }

    public void handleKey(int key) {
        if (key == -6 && this.leftAction != null) {
            this.leftAction.execute();
        } else if (key == -7 && this.rightAction != null) {
            this.rightAction.execute();
        }
    }

    public void handleKeyRepeat(int key) {
    }

    // A tap on a soft key's label, on the bottom line, works as the key.
    public void pointerPressed(int x, int y) {
        if (y >= this.height - TextDrawer.getFont().getHeight()) {
            this.handleKey(x < this.width / 2 ? -6 : -7);
        }
    }

    public void pointerReleased(int x, int y) {
    }

    public void pointerDragged(int x, int y) {
    }

    // Draws the soft keys' labels on the bottom line.
    public void paint(Graphics g) {
        int y = this.height - TextDrawer.getFont().getHeight();
        if (this.leftLabel != null) {
            GameCanvas2.drawTextWithShadow(g, this.leftLabel, this.width / 6, y, 2);
        }

        if (this.rightLabel != null) {
            GameCanvas2.drawTextWithShadow(g, this.rightLabel, this.width * 5 / 6, y, 2);
        }
    }

    // Every screen draws from the screen's corner, whatever translation was left on the canvas.
    public final void draw(Graphics g) {
        g.translate(-g.getTranslateX(), -g.getTranslateY());
        this.paint(g);
    }

    public void dispose() {
        this.backgroundImage = null;
    }

    public final boolean isReady() {
        return true;
    }

    public final boolean shouldUpdate() {
        return true;
    }

    public void updateTick() {
        ++this.frameCount;
    }

    public final int getBackgroundColor() {
        return -1;
    }

    public final Image getBackgroundImage() {
        return this.backgroundImage;
    }

    public final void setBackground(Image image) {
        this.backgroundImage = image;
    }

    public final void setLeftAction(String label, Action action) {
        this.leftLabel = label;
        this.leftAction = action;
    }

    public final void setRightAction(String label, Action action) {
        this.rightLabel = label;
        this.rightAction = action;
    }

    // The screen shows itself as loading, and the action runs once that frame has been shown.
    public final void runAction(Action action) {
        this.loading = true;
        this.pendingAction = action;
        new Thread(this).start();
    }

    public final void run() {
        Action action = this.pendingAction;
        this.pendingAction = null;
        if (action != null) {
            try {
                Thread.sleep(100L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            action.execute();
            this.loading = false;
        }
    }
}
