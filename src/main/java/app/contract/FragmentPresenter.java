/*
 * Presenter contract whose single call asks for the MinClassic data of a fragment.
 */
package app.contract;

public interface FragmentPresenter {
    void loadMinClassic();
}
