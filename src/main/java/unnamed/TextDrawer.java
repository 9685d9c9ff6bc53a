package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Draws the game's text in one font: white, or black between beginShadow and clear.
public final class TextDrawer {
    private static TextDrawer instance;
    private Font font;
    private boolean shadow = false;

    protected TextDrawer() {
        this.font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
    }

    private static TextDrawer getInstance() {
        if (instance == null) {
            instance = new TextDrawer();
        }

        return instance;
    }

    static Font getFont() {
        return getInstance().font;
    }

    public static void beginShadow() {
        getInstance().shadow = true;
    }

    public static void clear() {
        getInstance().shadow = false;
    }

    // Anchor 2 centres the text on x, with y at its top.
    public static void drawText(Graphics g, String text, int x, int y, int anchor) {
        TextDrawer drawer = getInstance();
        g.setFont(drawer.font);
        g.setColor(drawer.shadow ? 0x000000 : 0xFFFFFF);
        g.drawString(text, x, y, anchor == 2 ? Graphics.HCENTER | Graphics.TOP : anchor);
    }

    public static void dispose() {
        instance = null;
    }
}
