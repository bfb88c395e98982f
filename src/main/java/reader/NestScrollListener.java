package reader;

/**
 * Told the new vertical scroll offset of an XmNestScrol.
 */
public interface NestScrollListener {
    /**
     * y is the absolute offset after the change, not the distance scrolled since the last call.
     */
    void onScrollY(int y);
}
