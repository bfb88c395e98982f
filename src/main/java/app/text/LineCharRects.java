package app.text;

import java.util.ArrayList;
import java.util.List;

/**
 * The character boxes of one laid-out line.
 */
public final class LineCharRects {
    /**
     * Final and created empty. Boxes are added to it, but the list itself is never replaced.
     */
    public final List<CharRect> chars = new ArrayList<>();
}
