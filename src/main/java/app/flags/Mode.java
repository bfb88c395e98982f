/*
 * Fixed set of mode values, each an immutable triple of rank, active and locked flags, shared as
 * static constants.
 */
package app.flags;

public final class Mode {
    /**
     * DEFAULT 默认值
     */
    public static final Mode DEFAULT = new Mode(0, true, false);
    /**
     * SHOWN 显示
     */
    public static final Mode SHOWN = new Mode(2, false, false);
    /**
     * HIDDEN 隐藏
     */
    public static final Mode HIDDEN = new Mode(3, true, false);
    /**
     * PINNED 固定
     */
    public static final Mode PINNED = new Mode(4, true, false);
    /**
     * Ordered so that VALUES[i].rank equals i; index 1 is the only mode without a named constant
     * and the only locked one.
     */
    public static final Mode[] VALUES = new Mode[] {
            DEFAULT,
            new Mode(1, true, true),
            SHOWN, HIDDEN, PINNED
    };
    public final int rank;
    public final boolean active;
    public final boolean locked;

    public Mode(int rank, boolean active, boolean locked) {
        this.rank = rank;
        this.active = active;
        this.locked = locked;
    }
}
