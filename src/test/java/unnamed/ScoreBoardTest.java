/*
 * addScore inserts before the first lower score only: D at 150 lands after B at 150 and pushes C
 * out, while E at 50 beats no entry and is dropped.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ScoreBoardTest {

    @Test
    public void anEntryGoesAfterEqualScoresAndTheLowestFallsOff() {
        ScoreBoard.setScores(new ScoreEntry[] {new ScoreEntry("A", 300), new ScoreEntry("B", 150), new ScoreEntry("C", 100)});
        ScoreBoard.addScore(new ScoreEntry("D", 150));
        ScoreBoard.addScore(new ScoreEntry("E", 50));
        ScoreEntry[] scores = ScoreBoard.getScores();
        assertEquals(3, scores.length);
        assertEquals("A B D", scores[0].name + " " + scores[1].name + " " + scores[2].name);
    }
}
