package app.text;

import android.graphics.Point;

/**
 * One drawn character: its width and its running number, and the four corners of its box, which
 * are set where it was last drawn.
 */
public final class CharRect {
    public char chardata;
    public float width;
    public int index;
    /**
     * The constructor does not set the corners or index, so they start as null and 0.
     */
    public Point topLeft;
    public Point topRight;
    public Point bottomLeft;
    public Point bottomRight;

    public CharRect(char chardata, float width) {
        this.chardata = chardata;
        this.width = width;
    }
}
