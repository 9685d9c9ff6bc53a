/*
 * Full-screen canvas that drives the game. A background thread repaints about every 50 ms and
 * advances either the open dialog or the current screen, while paint draws into an off-screen
 * buffer and copies it to the display. All state is static and shared, so a dialog set by
 * showDialog takes over drawing, ticks and input until closeDialog or dismissDialog clears it.
 * Screens are swapped through setGameScreen, which disposes the previous one. SMS replies become a
 * result dialog with a clock-derived egg target, and a wait countdown ends in a timeout notice.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GameCanvas2 extends Canvas implements Runnable {

    /**
     * Upper bound for the egg target; showResult subtracts 0 to 29 from it, so reward always lands
     * between 101 and 130.
     */
    private static int baseReward = 130;
    /**
     * Egg target shown to the player; it holds 120 until the first showResult recomputes it.
     */
    public static int reward = 120;
    public static boolean askSound = true;
    private static GameCanvas2 instance;
    private static GameScreen gameScreen;
    private static Image buffer;
    public static Graphics graphics;
    private static boolean rendering;
    public static int width;
    public static int height;
    /**
     * True when the device reports -20 for FIRE; key events then pass through mapKeyCode before
     * dispatch.
     */
    private static boolean keysInverted = false;
    /**
     * While true, paint, run and key input go to dialog instead of gameScreen.
     */
    private static boolean dialogActive = false;
    public static boolean musicOn = true;
    private static GameBoard board;
    private static GameScreen dialog;
    /**
     * When true, paint skips the game screen; the dialog branch still draws.
     */
    private static boolean paused = false;
    private static Dialog rankingDialog;
    private static int translateX = 0;
    private static int translateY = 0;
    private static MainMenuScreen mainMenu = null;
    public static boolean won = true;
    public static int pendingResult = 0;
    public static String prize;
    public static String token;
    public static boolean menuReady = false;
    /**
     * Paint calls left before the SMS wait times out; zero means no wait is running.
     */
    public static int waitCounter = 0;
    /**
     * Once set, showResult ignores later replies until startGame clears it.
     */
    private static boolean ended = false;

    /**
     * The buffer is created before the thread starts, so graphics exists for the first repaint;
     * createBuffer blocks until the splash screen reports a frame.
     */
    protected GameCanvas2() {
        this.setFullScreenMode( true );
        createBuffer();
        new Thread( this ).start();
        keysInverted = this.getKeyCode( FIRE ) == -20;
    }

    // Maps the device's alternative key codes onto the codes the screens expect.
    private static int mapKeyCode( int keyCode ) {
        // For example -20 becomes -5 and -6 becomes -2; codes not listed pass through unchanged.
        int mapped = keyCode;
        switch ( keyCode ) {
        case -23:
            mapped = -8;
            break;
        case -22:
            mapped = -7;
            break;
        case -21:
            mapped = -6;
            break;
        case -20:
            mapped = -5;
            break;
        case -6:
            mapped = -2;
            break;
        case -5:
            mapped = -4;
            break;
        case -2:
            mapped = -3;
        }
        return mapped;
    }

    /**
     * Polls every 50 ms until SplashScreen.frameReady is set, then allocates a width by height
     * image; if creation throws, graphics keeps its earlier value and only the size is printed.
     */
    public static void createBuffer() {
        rendering = false;
        try {
            while ( !SplashScreen.frameReady ) {
                Thread.sleep( 50L );
            }

            System.out.println( "Size of bufferG: " + width + " x " + height );
            buffer = Image.createImage( width, height );
            graphics = buffer.getGraphics();
        } catch ( Exception ex ) {
            System.out.println( width + " " + height );
        }
    }

    /**
     * Draws the text twice, first one pixel right and down in shadow mode, then in place after
     * TextDrawer.clear.
     */
    public static void drawTextWithShadow( Graphics target, String text, int x, int y, int anchor ) {
        TextDrawer.beginShadow();
        TextDrawer.drawText( target, text, x + 1, y + 1, 2 );
        TextDrawer.clear();
        TextDrawer.drawText( target, text, x, y, 2 );
    }

    /**
     * The target's translation is removed so the lines start at the screen origin, then restored.
     * Each step of 2 pixels draws two black diagonals, e.g. on a 320-high screen offset 10 draws
     * from (0,10) to (310,320).
     */
    public static void drawTransition( Graphics target ) {
        translateX = target.getTranslateX();
        translateY = target.getTranslateY();
        target.translate( -translateX, -translateY );
        target.setColor( 0 );
        int size = screenHeight();

        for ( int offset = 0; offset < screenHeight(); offset += 2 ) {
            target.drawLine( 0, offset, size - offset, screenHeight());
            target.drawLine( offset, 0, screenHeight(), size - offset );
        }

        target.translate( translateX, translateY );
    }

    /**
     * getInstance makes sure the canvas exists first. Unlike dismissDialog, dialogActive is reset
     * only when a dialog was open.
     */
    public static void closeDialog() {
        getInstance();
        if ( dialog != null ) {
            dialog.dispose();
            dialog = null;
            dialogActive = false;
        }
    }

    protected final void paint( Graphics screen ) {
        if ( dialogActive ) {
            // Returning here also skips the countdown below, so waitCounter does not advance while
            // an unready dialog is shown.
            if ( !dialog.isReady() ) {
                return;
            }

            // The shared buffer's translation is cleared while the dialog draws so it paints from
            // the top-left, then restored.
            translateX = graphics.getTranslateX();
            translateY = graphics.getTranslateY();
            graphics.translate( -translateX, -translateY );
            dialog.draw( graphics );
            screen.drawImage( buffer, 0, 0, 0 );
            graphics.translate( translateX, translateY );
        } else if ( !paused && gameScreen != null && gameScreen.isReady()) {
            // -1 means the screen has no background colour, so the buffer keeps whatever was drawn
            // before.
            if ( gameScreen.getBackgroundColor() != -1 ) {
                graphics.setColor( gameScreen.getBackgroundColor() );
                graphics.fillRect( 0, 0, screenWidth(), screenHeight() );
            }

            if ( gameScreen.getBackgroundImage() != null ) {
                graphics.drawImage( gameScreen.getBackgroundImage(), 0, 0, 0 );
            }

            gameScreen.draw( graphics );
            screen.drawImage( buffer, 0, 0, 0 );
        }

        // Counts down once per paint; on reaching zero the waiting dialog is replaced by a timeout
        // notice whose button runs TimeoutAction.
        if ( waitCounter > 0 ) {
            --waitCounter;
            System.out.println( "Waiting counter: " + waitCounter );
            if ( waitCounter == 0 ) {
                closeDialog();
                showDialog(
                    "Chú ý",
                    "Mạng di động đang quá tải hoặc có vấn đề trong gửi nhận SMS, vui lòng thử lại sau!",
                    "OK",
                    null,
                    new TimeoutAction( this ),
                    null
                );
            }
        }
    }

    /**
     * Loops forever on a 50 ms frame budget: repaint, then one update tick. A frame that took 20
     * ms sleeps 30 ms; one over 50 ms does not sleep. Exceptions are printed and the loop
     * continues.
     */
    public final void run() {
        while ( true ) {
            try {
                long frameTime = System.currentTimeMillis();
                this.repaint();
                // If the active dialog does not want a tick, the game screen is updated instead,
                // even behind the dialog.
                if ( dialogActive && dialog.shouldUpdate() ) {
                    dialog.updateTick();
                } else if ( gameScreen != null && gameScreen.shouldUpdate() ) {
                    gameScreen.updateTick();
                }

                frameTime = System.currentTimeMillis() - frameTime;
                if ( frameTime <= 50L ) {
                    Thread.sleep( 50L - frameTime );
                }
            } catch ( Exception ex ) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Lazily creates the single canvas; the static helpers call this so the buffer and thread
     * exist before use.
     */
    public static GameCanvas2 getInstance() {
        if ( instance == null ) {
            instance = new GameCanvas2();
        }

        return instance;
    }

    protected final void keyPressed( int keyCode ) {
        if ( keysInverted ) {
            keyCode = mapKeyCode( keyCode );
        }

        if ( dialogActive && dialog != null ) {
            // A locked target swallows the key rather than letting it fall through to the screen
            // beneath.
            if ( dialog.inputLocked ) {
                return;
            }

            System.out.println( "Dialog keycode: " + keyCode );
            dialog.handleKey( keyCode );
        } else if ( !dialogActive && dialog == null && gameScreen != null ) {
            if ( gameScreen.inputLocked ) {
                return;
            }

            System.out.println( "Game screen: " + keyCode );
            gameScreen.handleKey( keyCode );
        }
    }

    protected final void keyReleased( int keyCode ) {
    }

    protected final void keyRepeated( int keyCode ) {
        if ( keysInverted ) {
            keyCode = mapKeyCode( keyCode );
        }

        if ( dialogActive && dialog != null ) {
            if ( dialog.inputLocked ) {
                return;
            }

            dialog.handleKeyRepeat( keyCode );
        } else if ( gameScreen != null ) {
            if ( gameScreen.inputLocked ) {
                return;
            }

            gameScreen.handleKeyRepeat( keyCode );
        }
    }

    protected final void pointerPressed( int x, int y ) {
        System.out.println( "x: " + x + "| y: " + y );
        if ( dialogActive && dialog != null ) {
            if ( dialog.inputLocked ) {
                return;
            }

            dialog.pointerPressed( x, y );
        } else if ( gameScreen != null ) {
            if ( gameScreen.inputLocked ) {
                return;
            }

            gameScreen.pointerPressed( x, y );
        }
    }

    protected final void pointerReleased( int x, int y ) {
        if ( dialogActive && dialog != null ) {
            if ( dialog.inputLocked ) {
                return;
            }

            // Release coordinates are shifted by the buffer's current translation, while press and
            // drag coordinates are passed unchanged.
            dialog.pointerReleased( x - graphics.getTranslateX(), y - graphics.getTranslateY());
        } else if ( gameScreen != null ) {
            if ( gameScreen.inputLocked ) {
                return;
            }

            gameScreen.pointerReleased( x - graphics.getTranslateX(), y - graphics.getTranslateY());
        }
    }

    protected final void pointerDragged( int x, int y ) {
        if ( !dialogActive ) {
            if ( gameScreen.inputLocked ) {
                return;
            }

            gameScreen.pointerDragged( x, y );
        } else {
            if ( dialog.inputLocked ) {
                return;
            }

            dialog.pointerDragged( x, y );
        }
    }

    /**
     * The old screen is disposed and its reference dropped before System.gc, so its memory can be
     * reclaimed before the new screen is installed.
     */
    static void setGameScreen( GameScreen screen ) {
        if ( gameScreen != null ) {
            gameScreen.dispose();
        }

        gameScreen = null;
        System.gc();
        gameScreen = screen;
    }

    public static int screenWidth() {
        getInstance();
        // Width is read from the canvas once and cached; zero means it has not been read yet.
        if ( width == 0 ) {
            width = getInstance().getWidth();
        }

        return width;
    }

    public static int screenHeight() {
        getInstance();
        if ( height == 0 ) {
            height = getInstance().getHeight();
        }

        return height;
    }

    /**
     * Clears the SMS wait and the ended flag so a new round can accept a result, then shows a
     * fresh main menu.
     */
    public static void startGame() {
        waitCounter = 0;
        setGameScreen( mainMenu = new MainMenuScreen() );
        ended = false;
    }

    public static void showBoard() {
        setGameScreen( board = new GameBoard() );
    }

    public static void setPaused( boolean value ) {
        paused = value;
    }

    /**
     * Overwrites the dialog reference without disposing the old one, so callers replacing a dialog
     * call closeDialog first. A button is added only when its action is non-null, so all-null
     * arguments give a button-less progress dialog.
     */
    public static void showDialog( String title, String text, String leftLabel, String rightLabel, Action leftAction, Action rightAction ) {
        dialog = new Dialog( title, text );
        if ( leftAction != null ) {
            dialog.setLeftAction( leftLabel, leftAction );
        }

        if ( rightAction != null ) {
            dialog.setRightAction( rightLabel, rightAction );
        }

        dialogActive = true;
    }

    /**
     * Stores the score under a name built from the current date, then installs a dialog listing
     * all stored scores as the game screen rather than as an overlay, and resets the board.
     */
    public static void showRanking( int score ) {
        String name = "Bạn(" + ResourceManager.formatDate( System.currentTimeMillis()) + ")";
        ScoreEntry entry;
        ( entry = new ScoreEntry() ).name = name;
        entry.score = score;
        ScoreBoard.addScore( entry );
        ScoreEntry[] scores = ScoreBoard.getScores();
        ( rankingDialog = new Dialog( "Bảng thành tích", "" ) ).scores = scores;
        setGameScreen( rankingDialog );
        rankingDialog.setLeftAction( "OK", new OkAction() );
        board.reset();
    }

    /**
     * Clears dialogActive even when no dialog exists, then disposes any dialog.
     */
    public static void dismissDialog() {
        dialogActive = false;
        if ( dialog == null ) {
            return;
        } else {
            dialog.dispose();
            dialog = null;
        }
    }

    /**
     * The board is reset before it is disposed; TextDrawer and music resources are released as
     * well.
     */
    public static void cleanup() {
        MusicPlayer.release();
        if ( gameScreen != null ) {
            gameScreen.dispose();
        }

        if ( board != null ) {
            board.reset();
            board.dispose();
        }

        TextDrawer.dispose();
        System.gc();
    }

    public static void showResult( int result, String prizeText, String code ) {
        if ( ended ) {
            return;
        }

        closeDialog();
        // Only a result of exactly 1 counts as a win.
        if ( result == 1 ) {
            won = true;
        } else {
            won = false;
        }

        prize = prizeText;
        token = code;
        // The clock picks the offset, e.g. a time of 1234 ms gives 1234 % 30 = 4 and a target of
        // 126.
        reward = baseReward - ( int ) ( System.currentTimeMillis() % 30L );
        String message = "Nếu bạn hứng được hơn " + String.valueOf( reward ) + " trứng, phần thưởng của bạn sẽ là" + " " + prizeText;
        // A zero counter means no wait was running or it already expired, and the message gets an
        // extra opening sentence; resetting the counter afterwards stops the pending timeout.
        if ( waitCounter == 0 ) {
            message = "Ván chơi mới vừa được gửi về từ hệ thống. " + message;
        }

        waitCounter = 0;
        showDialog( "Chú ý", message, "OK", null, new ResultAction(), null );
    }

    public static void setEnded( boolean value ) {
        ended = true;
    }
}
