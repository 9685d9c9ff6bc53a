package unnamed;

import static unnamed.Emulator.*;

import org.junit.Test;

// "chatola", then "Tải về": the platform is asked for the download, then the MIDlet ends.
public class ChatOlaDownloadTest {

    @Test
    public void downloadAsksThePlatformThenEnds() {
        menu();
        open(4);
        waitFor(() -> dialog() != null);
        platformRequestEndsTheMidlet("http://portal.example/Game.jad", () -> key(-6));
    }
}
