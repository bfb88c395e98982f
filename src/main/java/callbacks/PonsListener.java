package callbacks;

/**
 * Owner of SeekPonsAdapter (the search results).
 */
public interface PonsListener {}
