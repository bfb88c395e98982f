package callbacks;

/**
 * Owner of ClassicTinyAdapter (the sub-category tag lists).
 */
public interface ClassicTinyListener {}
