package callbacks;

/**
 * Owner of TrackAdapter (the reading history screen).
 */
public interface TrackListener {}
