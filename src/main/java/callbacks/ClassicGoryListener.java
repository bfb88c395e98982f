package callbacks;

/**
 * Owner of ClassicAdapter1 (the main category grid).
 */
public interface ClassicGoryListener {}
