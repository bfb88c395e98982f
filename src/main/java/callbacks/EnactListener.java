package callbacks;

/**
 * Owner of EnactAdapter (the settings choice dialog).
 */
public interface EnactListener {}
