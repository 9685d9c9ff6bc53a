/*
 * One row of the ranking: a player's name and the score shown beside it.
 */
package unnamed;

public final class ScoreEntry {
    public String name;
    public int score;

    public ScoreEntry() {
    }

    public ScoreEntry(String name, int score) {
        this.name = name;
        this.score = score;
    }
}
