/*
 * Each tick moves the basket by the step a key asked for and drops every falling egg, scoring it
 * as caught or broken where it reaches the basket's top. It then lays at most one egg under a
 * random hen. A free egg slot holds a y of -1. The third broken egg hands the score to
 * GameCanvas2.showRanking.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

// The egg-catching round: hens along the top lay eggs that fall; the basket catches them.
// An egg that misses the basket breaks, and the round ends with the third broken egg.
public final class GameBoard extends GameScreen {
    static final int HENS = 4;
    static final int EGGS = 8;
    static final int MAX_BROKEN = 3;
    static final int BASKET_WIDTH = 30;
    static final int BASKET_HEIGHT = 10;
    static final int BASKET_STEP = 8;
    static final int EGG_SPEED = 3;
    static final int LAY_TICKS = 15;
    static final int HEN_HEIGHT = 12;

    // The board of the last round, which the ranking's OK plays again.
    public static GameBoard screen;
    private Random random = new Random();
    // The basket's move that the keys ask for, made at the next tick.
    private int scroll = 0;
    // Where the field stands on the screen: below the line with the score.
    private int scrollX = 0;
    private int scrollY;
    private int fieldHeight;
    private boolean smsRequired = false;
    int basketX;
    int score;
    int broken;
    int[] eggX = new int[EGGS];
    int[] eggY = new int[EGGS];

    public GameBoard() {
        int lineHeight = TextDrawer.getFont().getHeight();
        this.scrollY = lineHeight + 2;
        // With height 320 and a 16-pixel line, the field starts at y 18 and is 320 - 18 - 16 = 286
        // high.
        this.fieldHeight = this.height - this.scrollY - lineHeight;
        this.setRightAction("Thoát", new ExitDialogAction(this));
        this.reset();
        // Kept for the ranking's OK, and each new board replaces it.
        screen = this;
    }

    // A new round: no eggs, none caught or broken, the basket in the middle.
    public final void reset() {
        this.score = 0;
        this.broken = 0;
        this.scroll = 0;
        this.basketX = (this.width - BASKET_WIDTH) / 2;

        for (int i = 0; i < EGGS; ++i) {
            this.eggY[i] = -1;
        }
    }

    static void setScroll(GameBoard board, int scroll) {
        board.scroll = scroll;
    }

    static int getScrollX(GameBoard board) {
        return board.scrollX;
    }

    static int getScrollY(GameBoard board) {
        return board.scrollY;
    }

    // True when the round was a prize round that the player won.
    static boolean isSmsRequired(GameBoard board) {
        return board.smsRequired;
    }

    private int henX(int hen) {
        // These are the centres of HENS equal columns: with width 240, hens 0 to 3 sit at 30, 90,
        // 150 and 210.
        return this.width * (2 * hen + 1) / (2 * HENS);
    }

    private void moveBasket(int x) {
        // Keeps the whole basket on screen: with width 240, x runs from 0 to 210.
        this.basketX = Math.max(0, Math.min(this.width - BASKET_WIDTH, x));
    }

    public final void handleKey(int key) {
        super.handleKey(key);
        // A first press asks for a step just as a repeat does, so one tap of -3 or -4 gives one
        // step.
        this.handleKeyRepeat(key);
    }

    public final void handleKeyRepeat(int key) {
        if (key == -3) {
            this.scroll = -BASKET_STEP;
        } else if (key == -4) {
            this.scroll = BASKET_STEP;
        }
    }

    public final void pointerDragged(int x, int y) {
        // Centres the basket under the finger in field coordinates: a drag at x 20 puts basketX at
        // 5 while scrollX is 0.
        this.moveBasket(x - this.scrollX - BASKET_WIDTH / 2);
    }

    public final void updateTick() {
        super.updateTick();
        if (this.loading) {
            return;
        }

        this.moveBasket(this.basketX + this.scroll);
        // Cleared after use, so each press or repeat gives one step rather than a glide.
        this.scroll = 0;

        for (int i = 0; i < EGGS; ++i) {
            if (this.eggY[i] >= 0) {
                this.eggY[i] += EGG_SPEED;
                // An egg laid at HEN_HEIGHT 12 and falling 3 per tick on the 286-high field
                // reaches 276 after 88 ticks.
                if (this.eggY[i] >= this.fieldHeight - BASKET_HEIGHT) {
                    // Both edges count: an egg at basketX + BASKET_WIDTH is caught, and one at
                    // basketX - 1 breaks.
                    if (this.eggX[i] >= this.basketX && this.eggX[i] <= this.basketX + BASKET_WIDTH) {
                        ++this.score;
                    } else {
                        ++this.broken;
                    }

                    this.eggY[i] = -1;
                }
            }
        }

        if (this.broken >= MAX_BROKEN) {
            // A prize result is owed only for a round with a pending result, a won draw and more
            // eggs than the reward: with reward 1, a score of 2 owes it and a score of 1 does not.
            this.smsRequired = GameCanvas2.pendingResult != 0 && GameCanvas2.won && this.score > GameCanvas2.reward;
            GameCanvas2.showRanking(this.score);
            return;
        }

        // Lays one egg every LAY_TICKS frames, into the first free slot; while all EGGS slots are
        // falling, none is laid.
        if (this.frameCount % LAY_TICKS == 0) {
            for (int i = 0; i < EGGS; ++i) {
                if (this.eggY[i] < 0) {
                    this.eggX[i] = this.henX(this.random.nextInt(HENS));
                    this.eggY[i] = HEN_HEIGHT;
                    break;
                }
            }
        }
    }

    public final void paint(Graphics g) {
        g.setColor(0x87CEEB);
        g.fillRect(0, 0, this.width, this.height);
        GameCanvas2.drawTextWithShadow(g, "Trứng: " + this.score, this.width / 4, 1, 2);
        g.setColor(0xFFCC00);

        for (int i = 0; i < this.broken; ++i) {
            g.fillArc(this.width - 14 * (i + 1), 2, 10, 8, 0, 360);
        }

        // Hens, eggs, ground and basket are drawn in field coordinates; the translation is undone
        // before super.paint, so the soft keys sit on the screen's bottom line.
        g.translate(this.scrollX, this.scrollY);
        g.setColor(0x8B4513);

        for (int i = 0; i < HENS; ++i) {
            g.fillArc(this.henX(i) - 9, 0, 18, HEN_HEIGHT, 0, 360);
        }

        g.setColor(0xFFFFFF);

        for (int i = 0; i < EGGS; ++i) {
            if (this.eggY[i] >= 0) {
                g.fillArc(this.eggX[i] - 3, this.eggY[i] - 4, 6, 8, 0, 360);
            }
        }

        g.setColor(0x228B22);
        g.fillRect(0, this.fieldHeight, this.width, this.height - this.fieldHeight);
        g.setColor(0xA0522D);
        g.fillRect(this.basketX, this.fieldHeight - BASKET_HEIGHT, BASKET_WIDTH, BASKET_HEIGHT);
        g.translate(-this.scrollX, -this.scrollY);
        super.paint(g);
    }
}
