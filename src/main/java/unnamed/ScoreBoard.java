package unnamed;

// The ranking table: its entries by score, highest first.
public final class ScoreBoard {
    private static ScoreBoard instance;
    private ScoreEntry[] scores;

    protected ScoreBoard() {
    }

    private static ScoreBoard getInstance() {
        if (instance == null) {
            instance = new ScoreBoard();
        }

        return instance;
    }

    public static ScoreEntry[] getScores() {
        return getInstance().scores;
    }

    public static void setScores(ScoreEntry[] scores) {
        getInstance().scores = scores;
    }

    // Puts the entry before the first lower score; the last entry falls off, so the table keeps its length.
    public static void addScore(ScoreEntry entry) {
        ScoreEntry[] scores = getInstance().scores;

        for (int i = 0; i < scores.length; ++i) {
            if (entry.score > scores[i].score) {
                System.arraycopy(scores, i, scores, i + 1, scores.length - i - 1);
                scores[i] = entry;
                return;
            }
        }
    }
}
