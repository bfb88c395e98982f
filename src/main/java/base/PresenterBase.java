package base;

/**
 * The one MVP presenter base. The host (RoofActivity / RootFragment) sets {@link #view} to itself
 * after createPresenter(); when it is destroyed it calls {@link #release()} and sets view to null.
 */
public abstract class PresenterBase {
    /**
     * Untyped, so callers cast it to their view contract, and a wrong type throws
     * ClassCastException.
     */
    public Object view;

    public void release() {
    }
}
