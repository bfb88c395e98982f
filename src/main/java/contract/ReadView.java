/*
 * Declares the callbacks a presenter uses to give a view its sheet and chapters, report an empty
 * list or finished loading, and set the shelf state.
 */
package contract;

import android.content.Context;

import com.sollenor.nicebook.bookparts.WordConsole;
import com.sollenor.nicebook.faritem.XmSheet;

import java.util.List;

public interface ReadView {
    void setLikeState(boolean inShelf);

    void onLoadingDone();

    void onSheetLoaded(XmSheet sheet, List<WordConsole> chapters);

    void onEmptyChapters();

    void onSheetUpdated(XmSheet sheet);

    void onChaptersLoaded(List<WordConsole> chapters);

    Context getHostContext();
}
