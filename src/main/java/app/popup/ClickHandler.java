/*
 * Serves as one click listener for several screens. The action code fixed at construction picks
 * the case, and the target is cast to the type that case expects, so a mismatched pair throws
 * ClassCastException on click. Codes 0 to 4 are matched directly, and any other code falls to the
 * auto-scroll case.
 */
package app.popup;

import android.content.Context;
import android.view.View;

import com.sollenor.nicebook.activitys.FragmentRefreshListener;
import com.sollenor.nicebook.snippet.GoryFragment;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import com.sollenor.nicebook.thirdview.ShutterChapterListener;
import com.sollenor.nicebook.xmcustom.AudioBaseView;
import com.sollenor.nicebook.xmcustom.XmSetFst;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

public final class ClickHandler implements View.OnClickListener {

    public final int action;
    public final Object target;

    public ClickHandler(Object target, int action){
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        Object target = this.target;

        switch(action){
            case 0:
                ((AudioDateDialog)target).dismiss();
                break;
            case 1:
                GoryFragment.requestFirstPage((GoryFragment)target);
                break;
            case 2:
                ((AudioBaseDialog)((AudioBaseWin)target).listener).closeDialog();
                break;
            case 3:
                AudioBaseWin baseWin = (AudioBaseWin)((AudioBaseView)target).audioBaseLis;
                // Opens the chapter list only once both the sheet and its holder are loaded;
                // otherwise the click does nothing.
                if (baseWin.sheet != null && baseWin.sheetHolder != null){
                    Context context = baseWin.getContext();
                    ShutterChapterDialog chapter = new ShutterChapterDialog(context);
                    chapter.setChapters(baseWin.sheetHolder.words, new ShutterChapterListener(baseWin), baseWin.sheet);
                    // Stored as readStateHolder so that AudioBaseDialog.onBackPressed dismisses it
                    // when the player closes.
                    baseWin.readStateHolder = chapter;
                    chapter.show();
                }
                break;
            case 4:
                XmSetFst.Listener listen = ((XmSetFst)target).listener;
                // Nothing happens when no listener is set.
                if (listen != null)
                    ((FragmentRefreshListener)listen).hideXmSetFst();
                break;
            default:
                ((XmSetTarget)target).listener.startAutoScrollFromMenu();
                break;
        }

    }
}
