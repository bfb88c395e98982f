/*
 * Immutable rank and nullable pairs with named constants and an ordered table; covers compares two
 * tiers by rank, breaking ties on the nullable flag.
 */
package app.flags;

/**
 * 等级标志类
 */
public final class Tier {
    /**
     * 无等级
     */
    public static final Tier NONE = new Tier(0, false);
    /**
     * 低等级
     */
    public static final Tier LOW = new Tier(2, false);
    /**
     * 中等等级
     */
    public static final Tier MEDIUM = new Tier(4, false);
    /**
     * 高等级
     */
    public static final Tier HIGH = new Tier(6, false);
    /**
     * 最大等级
     */
    public static final Tier MAX = new Tier(9, true);
    /**
     * 所有等级值的数组
     */
    public static final Tier[] VALUES = new Tier[] {
            NONE,
            new Tier(1, true),
            LOW,
            new Tier(3, true),
            MEDIUM,
            new Tier(5, true),
            HIGH,
            new Tier(7, true),
            new Tier(8, false),
            MAX,
            new Tier(10, false),
            new Tier(10, true)
    };
    /**
     * VALUES[i].rank equals i for indices 0 to 10, and index 11 repeats rank 10 with nullable set,
     * so rank alone does not identify an entry.
     */
    public final int rank;
    public final boolean nullable;

    /**
     * 构造函数
     * @param rank 等级
     * @param nullable 是否允许为空
     */
    public Tier(int rank, boolean nullable) {
        this.rank = rank;
        this.nullable = nullable;
    }

    /**
     * 判断当前等级是否低于另一个等级；等级相同时，仅当当前等级不可为空或为 MAX 时成立
     * @param tier 另一个等级
     * @return 比较结果
     */
    public final boolean covers(Tier tier) {
        // && binds tighter than ||, so a lower rank always wins. Examples: LOW.covers(MEDIUM) is 2
        // < 4, true; new Tier(1, true) against an equal-rank tier is false; MAX.covers(MAX) is
        // true through the identity check, which a separately built Tier(9, true) would not pass.
        return rank < tier.rank || (!nullable || this == MAX) && rank == tier.rank;
    }
}
