/*
 * Presenter contract of the search screen: paged suggest sheets, prefer lookups by text, sheets by
 * choice id.
 */
package app.contract;

public interface SeekContract {
    void loadSuggestSheets(int pageIndex);

    void loadPrefer(String suggest);

    void loadResponseSheet(String choiceId);
}
