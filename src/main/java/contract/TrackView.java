package contract;

/**
 * View side of the reading-history screen; it has no presenter.
 */
public interface TrackView {
}
