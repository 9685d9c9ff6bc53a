/*
 * The tests run in name order and share the canvas, the menu and the reply property, each starting
 * where the last stopped. The prize round started in test3 is the board that test4 plays, and
 * test4 leaves the menu ready for test5.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static unnamed.Emulator.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The SMS prize round over the stand-in SMS network and server (stubs/), one JVM for the class.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class SmsTest {
    /**
     * The dialog's text once the request SMS has gone; ask waits for it.
     */
    private static final String SENT = "Gửi tin nhắn thành công, vui lòng chờ tin phản hồi để trò chơi được bắt đầu...";

    // "getitem" from the menu, with what the server is to answer.
    private static void ask(String reply) {
        System.setProperty("eggegg.sms.reply", reply);
        waitFor(() -> (Integer) get(screen(), "menuState") == 1);
        open(1);
        waitFor(() -> text().equals(SENT));
    }

    private static void backToTheMenu() {
        key(-6);
        waitFor(() -> dialog() == null && screen() instanceof MainMenuScreen);
    }

    // Plays the prize round with the basket where no egg falls, and OKs the ranking.
    private static void loseTheRound() {
        display().pointerDragged(GameCanvas2.screenWidth() / 2, 100);
        waitFor(() -> screen() instanceof Dialog);
        key(-6);
    }

    @Test
    public void test1AskSendsAndWaits() {
        menu();
        // A condition that holds at once keeps only what ask printed.
        String seen = output(() -> ask(""), () -> true);
        assertTrue(seen.contains("SMS to sms://8331: EGGCHDT REWARD 0 CHDT "));
        // The wait counter starts above 2000 on sending.
        assertTrue(GameCanvas2.waitCounter > 2000);
    }

    @Test
    public void test2NoReplyTimesOut() {
        // Shortens the wait, so the missing reply times out almost at once.
        GameCanvas2.waitCounter = 3;
        waitFor(() -> text().startsWith("Mạng di động đang quá tải"));
        backToTheMenu();
    }

    @Test
    public void test3ReplyOnTheListenedPortOffersThePrizeRound() {
        ask("EGGCHDT 1 10 100 \"Ao thun EggEgg\" AT1234567890");
        waitFor(() -> text().contains("trứng, phần thưởng"));
        // A quoted name keeps its spaces and loses its quotes, and the token keeps only its first
        // 8 characters.
        assertEquals("Nếu bạn hứng được hơn " + GameCanvas2.reward + " trứng, phần thưởng của bạn sẽ là Ao thun EggEgg", text());
        assertTrue(GameCanvas2.won);
        assertEquals("AT123456", GameCanvas2.token);
        key(-6);
        waitFor(() -> screen() instanceof GameBoard);
        assertTrue(GameCanvas2.pendingResult != 0);
        SmsRewardReceiver.getInstance().handleMessage("EGGCHDT 1 10 100 Late AT123456");
        assertNull("a late reply does not break in", dialog());
    }

    @Test
    public void test4WonRoundSendsTheResult() {
        GameBoard board = (GameBoard) screen();
        // With reward 0, a single caught egg is more than the reward, so the lost round owes a
        // result.
        GameCanvas2.reward = 0;
        catchEgg(board);
        loseTheRound();
        waitFor(() -> text().startsWith("Bạn cần nhắn tin đến tổng đài"));
        // The left key on that notice sends the result SMS with the token.
        String sent = output(() -> key(-6), () -> text().startsWith("Gửi tin nhắn cập nhật kết quả thành công"));
        assertTrue(sent.contains("SMS to sms://8031: EGGCHDT GRC AT123456"));
        backToTheMenu();
    }

    @Test
    public void test5LostRoundBackToTheMenu() {
        // Leaves the menu's blinking state, since ask waits for state 1.
        key(-5);
        ask("EGGCHDT 0 10 100 Ao AT123456");
        waitFor(() -> text().contains("Ao"));
        // A first field of 0 makes the draw lost.
        assertFalse(GameCanvas2.won);
        key(-6);
        waitFor(() -> screen() instanceof GameBoard);
        loseTheRound();
        waitFor(() -> screen() instanceof MainMenuScreen);
        // A lost draw's round owes nothing and ends on the menu.
        assertNull(dialog());
    }

    @Test
    public void test6MalformedReply() {
        key(-5);
        // Fields that aren't numbers give the format error.
        ask("EGGCHDT x y z w v");
        waitFor(() -> text().equals("Cấu trúc tin nhắn sai"));
        backToTheMenu();
    }

    @Test
    public void test7SendFails() {
        // A send to that address fails, so the failure notice shows.
        SmsListener.sendSms("EGGCHDT REWARD", "nobody");
        waitFor(() -> text().equals("Không thể gửi được tin nhắn!"));
        key(-6);
        waitFor(() -> dialog() == null);
    }

    @Test
    public void test8OtherMessagesLeftAlone() throws Exception {
        ask("HELLO EGGCHDT 1 2 3");
        // A reply whose first word isn't EGGCHDT is ignored, and the sent notice stays.
        Thread.sleep(2000L);
        assertEquals(SENT, text());
    }
}
