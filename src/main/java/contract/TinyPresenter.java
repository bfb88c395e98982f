/*
 * Declares chapter loading, a busy check and a failure hook.
 */
package contract;

public interface TinyPresenter {
    void loadTinyChapter(String bookName, int sourceId, boolean reload, String author, int start, int codeId);

    boolean isLoading();

    void onFailed();
}
