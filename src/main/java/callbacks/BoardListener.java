package callbacks;

/**
 * Owner of BoardAdapter (the shelf batch-edit screen).
 */
public interface BoardListener {}
