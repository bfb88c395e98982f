package callbacks;

/**
 * Owner of ClassicAdapter2 (the sub-category tag lists).
 */
public interface ClassicTinyListener {}
