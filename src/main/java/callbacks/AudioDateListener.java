package callbacks;

/**
 * Owner of AudioDateAdapter (the sleep timer dialog).
 */
public interface AudioDateListener {}
