package callbacks;

/**
 * Owner of SeekSugAdapter (the search suggestions).
 */
public interface SugListener {}
