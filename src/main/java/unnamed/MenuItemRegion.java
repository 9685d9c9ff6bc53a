/*
 * Axis-aligned touch rectangle whose contains test includes all four edges, so left 10 and width
 * 20 accept x from 10 to 30. All fields start at 0, so an unset region matches only the point (0,
 * 0).
 */
package unnamed;

public final class MenuItemRegion {
    private int left = 0;
    private int top = 0;
    private int width = 0;
    private int height = 0;

    public final boolean contains(int x, int y) {
        return x >= this.left && y >= this.top && x <= this.left + this.width && y <= this.top + this.height;
    }

    public final void setLeft(int left) {
        this.left = left;
    }

    public final void setTop(int top) {
        this.top = top;
    }

    public final void setWidth(int width) {
        this.width = width;
    }

    public final void setHeight(int height) {
        this.height = height;
    }
}
