/*
 * Presenter contract whose single call loads MinChowk data for a mode.
 */
package app.contract;

public interface MinChowkContract {
    void loadMinChowk(int mode);
}
