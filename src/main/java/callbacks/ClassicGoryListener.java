package callbacks;

/**
 * Owner of ClassicGoryAdapter (the main category grid).
 */
public interface ClassicGoryListener {}
