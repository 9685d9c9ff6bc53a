package unnamed;

import static unnamed.Emulator.*;

import org.junit.Test;

// "moregames": the platform is asked for the game portal, then the MIDlet ends.
public class MoreGamesTest {

    @Test
    public void asksThePlatformThenEnds() {
        menu();
        platformRequestEndsTheMidlet("http://game.ola.vn", () -> open(3));
    }
}
