/*
 * Each test picks up where the one before stopped: test2 answers the sound question that test1
 * leaves open, and test4 closes the about dialog that test3 opens. For this reason they run in
 * name order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Emulator.*;

import javax.microedition.media.Player;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import com.zendator.eggegg.main.EggEggMIDlet;

// The splash screen and the main menu, one JVM for the class: the last test ends the MIDlet.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MainMenuTest {

    @Test
    public void test1SplashThenMenuOnItsOwn() {
        start();
        assertTrue(current() instanceof SplashScreen);
        // With no key pressed, the splash gives way to the menu and the sound question.
        waitFor(() -> current() instanceof GameCanvas2);
        assertTrue(screen() instanceof MainMenuScreen);
        assertEquals("Âm thanh", dialog().title);
    }

    @Test
    public void test2SoundOnPlaysAndFollowsPauseAndStart() throws Exception {
        key(-6);
        waitFor(() -> dialog() == null);
        // The left key answers yes: music is on and the menu's track is playing.
        assertTrue(GameCanvas2.musicOn);
        Player player = (Player) get(get(MusicPlayer.class, "instance"), "player");
        assertEquals("hentown", get(get(MusicPlayer.class, "instance"), "currentTrack"));
        assertEquals(Player.STARTED, player.getState());
        MIDletAccess midlet = MIDletBridge.getMIDletAccess(EggEggMIDlet.instance);
        // Pausing the MIDlet stops the player at PREFETCHED, and starting it again resumes it.
        midlet.pauseApp();
        assertEquals(Player.PREFETCHED, player.getState());
        midlet.startApp();
        assertEquals(Player.STARTED, player.getState());
        GameCanvas2.startGame();
        // Starting the game again does not repeat the sound question.
        assertNull("the menu asks once", dialog());
    }

    @Test
    public void test3MenuBlinksThenSelectsAndBounces() {
        MainMenuScreen menu = (MainMenuScreen) screen();
        int frame = menu.frameCount;
        waitFor(() -> menu.frameCount > frame + 10);
        // Until a key is pressed, the menu stays in state 0 however many frames pass.
        assertEquals("blinking until a key", 0, get(menu, "menuState"));
        key(-5);
        waitFor(() -> (Integer) get(menu, "menuState") == 1);
        key(-1);
        // Up wraps to the last item, 4, and two downs then go round through 0 to reach 1.
        waitFor(() -> (Integer) get(menu, "selectedIndex") == 4);
        key(-2);
        key(-2);
        waitFor(() -> (Integer) get(menu, "selectedIndex") == 1);
        assertTrue((Integer) get(menu, "bounceOffset") != 0);
        waitFor(() -> (Integer) get(menu, "bounceOffset") == 0);
        // The test takes items as starting 40 above the middle, 25 pixels apart, so y top + 55
        // falls in item 2. Pressing selects it, and only releasing opens it.
        int top = GameCanvas2.screenHeight() / 2 - 40;
        display().pointerPressed(GameCanvas2.screenWidth() / 2, top + 2 * 25 + 5);
        waitFor(() -> (Integer) get(menu, "selectedIndex") == 2);
        assertNull(dialog());
        display().pointerReleased(GameCanvas2.screenWidth() / 2, top + 2 * 25 + 5);
        waitFor(() -> dialog() != null);
        assertEquals("Thông tin", dialog().title);
    }

    @Test
    public void test4AboutOkTappedGoesBack() {
        // A tap on the left half of the bottom line works as the left key and closes the dialog.
        display().pointerPressed(5, GameCanvas2.screenHeight() - 2);
        waitFor(() -> dialog() == null);
        assertTrue(screen() instanceof MainMenuScreen);
    }

    @Test
    public void test5ChatOlaCloses() {
        open(4);
        waitFor(() -> dialog() != null);
        assertEquals("Chat Ola", dialog().title);
        // The right key closes item 4's dialog without leaving the menu.
        key(-7);
        waitFor(() -> dialog() == null);
        assertTrue(screen() instanceof MainMenuScreen);
    }

    @Test
    public void test6ExitEndsTheMidlet() throws Exception {
        key(-7);
        // On the menu, the right key ends the MIDlet, which drops its context.
        waitFor(() -> MIDletBridge.getMIDletContext(EggEggMIDlet.instance) == null);
        MusicPlayer.play("hentown", 100);
        Player player = (Player) get(get(MusicPlayer.class, "instance"), "player");
        // A track released with the MIDlet can be played again.
        assertEquals("the released track plays again", Player.STARTED, player.getState());
    }
}
