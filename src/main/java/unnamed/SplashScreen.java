/*
 * Plays a logo intro on a full-screen canvas driven by its own thread, then hands over to the
 * game. Each frame clears to white and centres the logo slightly above mid-screen. While waveRow
 * is below stripeRows, white fills and thinning bars are painted over the logo, and the uncovered
 * band around its centre line widens one stripe height per side per row. After 61 frames, a key
 * press or a pointer release, the loop ends and shows a wait message. It then asks the MIDlet for
 * the main screen, creates the game canvas buffer and drops the logo.
 */
package unnamed;

import com.zendator.eggegg.main.EggEggMIDlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;

public final class SplashScreen extends GameCanvas implements Runnable {
    private int frameCount = 0;
    private EggEggMIDlet midlet;
    private Graphics graphics;
    private int screenHeight;
    private int screenWidth;
    /**
     * A fifth of the logo height; the logo and the reveal are both centred this far above
     * mid-screen.
     */
    private int logoSliceHeight;
    /**
     * Completed reveal rows; the uncovered band is stripeHeight + 2 * waveRow * stripeHeight tall,
     * e.g. 10 + 2 * 3 * 10 = 70 after three rows.
     */
    private int waveRow = 0;
    private int idleTicks = 0;
    private int bounceCount = 0;
    private int stripeHeight = 10;
    /**
     * Thins the edge bars, whose height is stripeHeight / 2 - stripeOffset: 4 pixels at offset 1,
     * 0 at offset 5.
     */
    private int stripeOffset = 1;
    private int centerY;
    private int stripeStep = 1;
    /**
     * Rows needed to cover half the logo; a 64-pixel logo gives 64 / 2 / 10 + 1 = 4. The 160-based
     * value set first in the constructor is replaced once the logo is loaded.
     */
    private int stripeRows;
    private boolean running;
    private boolean inputLocked;
    private Image logo;
    /**
     * Set true after every loop pass, starting with the first; nothing here resets it.
     */
    public static boolean frameReady = false;

    public SplashScreen(EggEggMIDlet midlet) {
        // false leaves key events enabled, so keyPressed can end the splash.
        super(false);
        this.stripeRows = 160 / this.stripeHeight;
        this.running = true;
        this.inputLocked = false;
        this.setFullScreenMode(true);
        this.midlet = midlet;
        this.graphics = this.getGraphics();

        try {
            this.logo = Image.createImage("/images/asaoLogo.png");
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        // Requires the logo to have loaded; a failed createImage above leaves it null and this
        // line throws.
        this.logoSliceHeight = this.logo.getHeight() / 5;
        this.stripeRows = this.logo.getHeight() / 2 / this.stripeHeight + 1;
        (new Thread(this)).start();
    }

    public final void run() {
        while(this.running) {
            this.drawFrame();
            if (this.waveRow < this.stripeRows) {
                // Centre line of the reveal, matching the logo's vertical centre from drawFrame.
                this.centerY = this.screenHeight / 2 - this.logoSliceHeight;
                this.graphics.setColor(16777215);
                // The top and bottom white fills leave only the band of stripeHeight + 2 * waveRow
                // * stripeHeight around centerY uncovered.
                this.graphics.fillRect(0, 0, this.screenWidth, this.centerY - this.stripeHeight / 2 - this.waveRow * this.stripeHeight);
                this.graphics.fillRect(0, this.centerY + this.stripeHeight / 2 + this.waveRow * this.stripeHeight, this.screenWidth, this.screenHeight - this.centerY + this.stripeHeight / 2 + this.waveRow * this.stripeHeight);
                int stripeY = this.centerY - this.stripeHeight / 2 - this.waveRow * this.stripeHeight;
                // At each band edge two bars of the current thin height are drawn, the second
                // ending 10 pixels below the first's top.
                this.graphics.fillRect(0, stripeY, this.screenWidth, this.stripeHeight / 2 - this.stripeOffset);
                int innerY = stripeY + 10 - (this.stripeHeight / 2 - this.stripeOffset);
                this.graphics.fillRect(0, innerY, this.screenWidth, this.stripeHeight / 2 - this.stripeOffset);
                stripeY = this.centerY - this.stripeHeight / 2 + this.waveRow * this.stripeHeight;
                this.graphics.fillRect(0, stripeY, this.screenWidth, this.stripeHeight / 2 - this.stripeOffset);
                innerY = stripeY + 10 - (this.stripeHeight / 2 - this.stripeOffset);
                this.graphics.fillRect(0, innerY, this.screenWidth, this.stripeHeight / 2 - this.stripeOffset);
                // The offset rises one per frame; at stripeHeight / 2 = 5 the row ends, the offset
                // resets to 0 and waveRow advances, so each row takes five frames (four for the
                // first, which starts at 1).
                this.stripeOffset += this.stripeStep;
                if (this.stripeOffset >= this.stripeHeight / 2 || this.stripeOffset <= 0) {
                    if (this.bounceCount >= 0) {
                        this.stripeOffset = 0;
                        ++this.waveRow;
                        this.stripeStep = 1;
                        this.bounceCount = 0;
                    } else {
                        ++this.bounceCount;
                        this.stripeStep = -this.stripeStep;
                    }
                }
            }

            this.flushGraphics();
            ++this.frameCount;
            if (this.frameCount > 0) {
                this.inputLocked = false;
            }

            // The loop stops after 61 frames, about three seconds from the 50 ms sleeps plus
            // drawing time.
            if (this.frameCount > 60) {
                this.running = false;
            }

            try {
                Thread.sleep(50L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Copies the full-screen size into GameCanvas2 each pass, so the values are in place
            // before showMainScreen.
            GameCanvas2.width = this.getWidth();
            GameCanvas2.height = this.getHeight();
            frameReady = true;
        }

        // The last frame shows the logo with the wait text before the main screen is requested.
        this.drawFrame();
        this.graphics.setColor(255);
        this.graphics.drawString("Vui l\u00f2ng ch\u1edd...", this.screenWidth / 2, (this.screenHeight << 2) / 5, Graphics.HCENTER | Graphics.TOP);
        this.flushGraphics();
        // Runs on the splash thread: the game canvas is made current, then its buffer is created,
        // and the logo reference is cleared so System.gc can reclaim it.
        this.midlet.showMainScreen();
        GameCanvas2.getInstance().createBuffer();
        this.logo = null;
        System.gc();
        // Used memory is total minus free, printed in KB with integer division.
        System.out.println("Memory status after release: " + (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024L + "Kb / " + Runtime.getRuntime().totalMemory() / 1024L + "Kb   ");
    }

    /**
     * The size is read again each frame, since the canvas size can change after setFullScreenMode.
     */
    private void drawFrame() {
        this.screenWidth = this.getWidth();
        this.screenHeight = this.getHeight();
        this.graphics.setClip(0, 0, this.screenWidth, this.screenHeight);
        this.graphics.setColor(16777215);
        this.graphics.fillRect(0, 0, this.screenWidth, this.screenHeight);
        this.graphics.drawImage(this.logo, this.screenWidth / 2, this.screenHeight / 2 - this.logoSliceHeight, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Any key, like a pointer release, ends the loop after the current frame.
     */
    protected final void keyPressed(int keyCode) {
        this.getKeyCode(FIRE);
        this.running = false;
    }

    protected final void pointerReleased(int x, int y) {
        this.running = false;
    }
}
