package callbacks;

/**
 * Owner of RackerAdapter and RackerBlockAdapter (the shelf).
 */
public interface RackerListener {}
