package unnamed;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Displayable;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import com.zendator.eggegg.main.EggEggMIDlet;

// Starts EggEggMIDlet in MicroEmulator with no window, once in each test JVM, and works it as a user would.
final class Emulator {

    private Emulator() {
    }

    static void start() {
        if (EggEggMIDlet.instance == null) {
            Headless.main(new String[] {"--appclassloader", "system", EggEggMIDlet.class.getName()});
        }
        waitFor(() -> EggEggMIDlet.instance != null);
    }

    // Starts it and goes past the splash (a key) and the sound question ("Tắt") to the main menu's items.
    static MainMenuScreen menu() {
        start();
        key(-5);
        waitFor(() -> current() instanceof GameCanvas2 && dialog() != null);
        key(-7);
        waitFor(() -> dialog() == null);
        key(-5);
        waitFor(() -> (Integer) get(screen(), "menuState") == 1);
        return (MainMenuScreen) screen();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(EggEggMIDlet.instance).getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    static void key(int code) {
        DisplayAccess display = display();
        display.keyPressed(code);
        display.keyReleased(code);
    }

    static Dialog dialog() {
        return (Dialog) get(GameCanvas2.class, "dialog");
    }

    static GameScreen screen() {
        return (GameScreen) get(GameCanvas2.class, "gameScreen");
    }

    // Opens the main menu's item: down to it, then fire.
    static void open(int item) {
        waitFor(() -> !screen().loading);
        while ((Integer) get(screen(), "selectedIndex") != item) {
            int before = (Integer) get(screen(), "selectedIndex");
            key(-2);
            waitFor(() -> (Integer) get(screen(), "selectedIndex") != before);
        }
        key(-5);
    }

    // Moves the basket under the lowest falling egg until one is caught.
    static void catchEgg(GameBoard board) {
        waitFor(() -> {
            int lowest = -1;
            for (int i = 0; i < GameBoard.EGGS; ++i) {
                if (board.eggY[i] >= 0 && (lowest < 0 || board.eggY[i] > board.eggY[lowest])) {
                    lowest = i;
                }
            }
            if (lowest >= 0) {
                display().pointerDragged(board.eggX[lowest], 100);
            }
            return board.score > 0;
        });
    }

    // Runs the step and waits for the condition; returns what was printed meanwhile.
    static String output(Runnable step, BooleanSupplier condition) {
        PrintStream out = System.out;
        ByteArrayOutputStream seen = new ByteArrayOutputStream();
        System.setOut(new PrintStream(seen, true));
        try {
            step.run();
            waitFor(condition);
        } finally {
            System.setOut(out);
        }
        return seen.toString();
    }

    // Runs the step, then sees the host asked to handle the address and the MIDlet end.
    static void platformRequestEndsTheMidlet(String address, Runnable step) {
        String seen = output(step, () -> MIDletBridge.getMIDletContext(EggEggMIDlet.instance) == null);
        assertTrue(seen.contains("handle the following URL: " + address));
    }

    // The dialog's text, its lines joined again.
    static String text() {
        Dialog dialog = dialog();
        return dialog == null ? "" : String.join(" ", dialog.lines);
    }

    // A static field when target is a class, else the object's field, private or not.
    static Object get(Object target, String name) {
        try {
            Field field = (target instanceof Class ? (Class<?>) target : target.getClass()).getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target instanceof Class ? null : target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000L;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20L);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
