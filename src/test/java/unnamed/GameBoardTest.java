/*
 * The tests run in name order, and each starts where the last one stopped. The training board from
 * test1 is the one that test2 and test3 quit from, test4 opens it again, and test5 builds boards
 * directly and ticks them by hand.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static unnamed.Emulator.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// The training round from the main menu, one JVM for the class.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GameBoardTest {

    /**
     * Waits out loading, so that ticks and keys reach a running board.
     */
    private static GameBoard training() {
        open(0);
        waitFor(() -> screen() instanceof GameBoard && !screen().loading);
        return (GameBoard) screen();
    }

    @Test
    public void test1PlayMovesTheBasketAndCatches() {
        menu();
        GameBoard board = training();
        int x = board.basketX;
        key(-4);
        // Key -4 asks for one step to the right, which is made at the next tick.
        waitFor(() -> board.basketX == x + GameBoard.BASKET_STEP);
        display().pointerDragged(20, 100);
        // The drag centres the basket on x 20: 20 - 15 = 5.
        waitFor(() -> board.basketX == 20 - GameBoard.BASKET_WIDTH / 2);
        catchEgg(board);
    }

    @Test
    public void test2QuitCancelGoesOnWhereItWas() throws Exception {
        GameBoard board = (GameBoard) screen();
        key(-7);
        waitFor(() -> dialog() != null);
        assertEquals("Bạn có muốn thoát không?", dialog().lines.elementAt(0));
        int frame = board.frameCount;
        Thread.sleep(300L);
        // While the quit dialog is up, no tick reaches the board.
        assertEquals("the board stands still", frame, board.frameCount);
        key(-7);
        waitFor(() -> dialog() == null && board.frameCount > frame + 2);
        assertSame(board, screen());
        // The board's translation to its field is not left on the canvas's graphics.
        assertEquals(0, GameCanvas2.graphics.getTranslateY());
    }

    @Test
    public void test3QuitConfirmBackToTheMenu() throws Exception {
        GameBoard board = (GameBoard) screen();
        key(-7);
        waitFor(() -> dialog() != null);
        key(-6);
        waitFor(() -> screen() instanceof MainMenuScreen && !board.loading);
        assertNull(dialog());
        int frame = board.frameCount;
        Thread.sleep(300L);
        // After quitting, the board gets no more ticks.
        assertEquals("nothing of the board goes on", frame, board.frameCount);
    }

    @Test
    public void test4GameOverRankingThenANewRound() {
        // The lowest entry is 0, so any round that catches an egg enters the table as its last
        // row.
        ScoreBoard.setScores(new ScoreEntry[] {new ScoreEntry("Bino", 300), new ScoreEntry("Tomo", 200),
            new ScoreEntry("Pipo", 150), new ScoreEntry("Lulu", 100), new ScoreEntry("Ola", 0)});
        key(-5);
        waitFor(() -> (Integer) get(screen(), "menuState") == 1);
        GameBoard board = training();
        catchEgg(board);
        // Hens stand at 1/8, 3/8, 5/8 and 7/8 of the width. On a screen wider than 120 pixels, a
        // basket centred in the middle catches nothing, so every later egg breaks.
        display().pointerDragged(GameCanvas2.screenWidth() / 2, 100);
        waitFor(() -> screen() instanceof Dialog);
        Dialog ranking = (Dialog) screen();
        assertEquals("Bảng thành tích", ranking.title);
        assertEquals(5, ranking.scores.length);
        // The player's row takes the place of the entry with 0.
        assertTrue(ranking.scores[4].name.startsWith("Bạn("));
        assertTrue(ranking.scores[4].score > 0);
        key(-6);
        waitFor(() -> screen() == board);
        assertEquals(0, board.score);
        // The ranking's OK brings back the same board, reset.
        assertEquals(0, board.broken);
    }

    // Lands an egg at x on a board that nobody else ticks.
    private static void land(GameBoard board, int x) {
        board.eggX[0] = x;
        // A y of 1000 is below any field's landing line, so this one tick lands the egg.
        board.eggY[0] = 1000;
        board.updateTick();
    }

    private static GameBoard round(int caught) {
        // This board is never shown, so only land ticks it.
        GameBoard board = new GameBoard();
        for (int i = 0; i < caught; ++i) {
            land(board, board.basketX);
        }
        // Three misses end the round, and that is when the prize flag is fixed.
        for (int i = 0; i < GameBoard.MAX_BROKEN; ++i) {
            land(board, board.basketX - 1);
        }
        return board;
    }

    @Test
    public void test5CatchMissEndAndThePrize() {
        GameBoard board = new GameBoard();
        // The right edge itself, basketX + 30, still catches.
        land(board, board.basketX + GameBoard.BASKET_WIDTH);
        assertEquals("the basket's edge catches", 1, board.score);
        assertEquals(-1, board.eggY[0]);
        land(board, board.basketX - 1);
        assertEquals("beside it, the egg breaks", 1, board.broken);
        // With the menu shown, a second break leaves it there; the third break brings up the
        // ranking.
        GameCanvas2.startGame();
        land(board, board.basketX - 1);
        assertTrue(screen() instanceof MainMenuScreen);
        land(board, board.basketX - 1);
        assertTrue("the third broken egg ends the round", screen() instanceof Dialog);

        GameCanvas2.pendingResult = 1;
        GameCanvas2.won = true;
        GameCanvas2.reward = 1;
        // With reward 1, two eggs are more than the reward and one is not.
        assertTrue(GameBoard.isSmsRequired(round(2)));
        assertFalse("no more than the reward", GameBoard.isSmsRequired(round(1)));
        GameCanvas2.won = false;
        assertFalse("an unlucky draw", GameBoard.isSmsRequired(round(2)));
        GameCanvas2.won = true;
        GameCanvas2.pendingResult = 0;
        assertFalse("a training round", GameBoard.isSmsRequired(round(2)));
    }
}
