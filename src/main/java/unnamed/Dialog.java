/*
 * Wraps the text once, in the constructor, into lines that fit the screen's width less 12 pixels.
 * Paint then centres the title and either those lines or, once scores is set, one row per entry,
 * and leaves the bottom line to the soft keys.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// A screen-wide box with a title and its text wrapped to it, or with scores set, the ranking; its soft keys answer it.
public final class Dialog extends GameScreen {
    public ScoreEntry[] scores;
    final String title;
    final Vector lines = new Vector();

    public Dialog(String title, String text) {
        this.title = title;
        String line = "";
        int start = 0;

        while (start < text.length()) {
            int end = text.indexOf(' ', start);
            if (end < 0) {
                end = text.length();
            }

            String word = text.substring(start, end);
            // Wraps greedily at single spaces: a word that would overflow starts a new line, and a
            // word wider than the limit still gets a line of its own.
            if (line.length() > 0 && TextDrawer.getFont().stringWidth(line + " " + word) > this.width - 12) {
                this.lines.addElement(line);
                line = word;
            } else {
                line = line.length() > 0 ? line + " " + word : word;
            }

            start = end + 1;
        }

        if (line.length() > 0) {
            this.lines.addElement(line);
        }
    }

    public final void paint(Graphics g) {
        int lineHeight = TextDrawer.getFont().getHeight();
        int rows = this.scores != null ? this.scores.length : this.lines.size();
        int top = Math.max(0, (this.height - (rows + 2) * lineHeight) / 2);
        g.setColor(0x1F3F7F);
        g.fillRect(0, 0, this.width, this.height);
        g.setColor(0x000000);
        g.fillRect(0, this.height - lineHeight, this.width, lineHeight);
        GameCanvas2.drawTextWithShadow(g, this.title, this.width / 2, top + 4, 2);

        for (int i = 0; i < rows; ++i) {
            String row = this.scores != null ? this.scores[i].name + "  " + this.scores[i].score : (String) this.lines.elementAt(i);
            TextDrawer.drawText(g, row, this.width / 2, top + 4 + (i + 1) * lineHeight, 2);
        }

        super.paint(g);
    }
}
