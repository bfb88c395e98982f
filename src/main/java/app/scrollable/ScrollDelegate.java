package app.scrollable;

/**
 * Marks the scrolling content of a pull-to-refresh layout (ScrollLinker).
 */
public interface ScrollDelegate {
}
