/*
 * View callbacks of the situation screen: the sheet base, a chapter's WordVector with its title,
 * the chapter list, related GoryBase results, and the error, cleared, no-words and words-hidden
 * states.
 */
package app.contract;

import com.sollenor.nicebook.bookparts.WordVector;
import com.sollenor.nicebook.faritem.GoryBase;
import com.sollenor.nicebook.faritem.SheetWordBase;
import com.sollenor.nicebook.faritem.XmSheetBase;

public interface SituationView {
    void onSheetBaseLoaded(XmSheetBase sheetBase);

    void onError();

    void onChapterLoaded(WordVector vector, String title);

    void onChaptersLoaded(SheetWordBase sheetWordBase);

    void onDataCleared();

    void onGoryLoaded(GoryBase gory);

    void onNoWords();

    void onWordsHidden();
}
