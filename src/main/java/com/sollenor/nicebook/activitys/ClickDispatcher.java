/*
 * The holder is cast at click time to the type each action expects. Action 0 only shows
 * GoryActivity's loading view, 1 hides the reader menus, 2 starts audio setup and 3 reloads the
 * rack fragment's sheets. Action 4 toggles pause through AudioPlayService. Any other value first
 * syncs the reader's chapter list to the current chapter and refreshes marks, then slides the left
 * menu open.
 */
package com.sollenor.nicebook.activitys;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.sollenor.nicebook.adapters.ShutterChaAdapter;
import com.sollenor.nicebook.audioservice.AudioPlayService;
import com.sollenor.nicebook.faritem.XmSheet;
import com.sollenor.nicebook.snippet.RackerFragment;
import com.sollenor.nicebook.thirdview.AudioBaseWin;
import com.sollenor.nicebook.thirdview.XmStartMenu;
import com.sollenor.nicebook.xmcustom.AudioBaseView;
import com.sollenor.nicebook.xmcustom.XmSetBasic;

import base.PresenterBase;
import app.popup.AudioInitDialog;
import contract.ReadPresenter;

// Shared click handler; actionType selects the holder type and the action
public final class ClickDispatcher implements View.OnClickListener {

    /**
     * Typed as Object; it must match actionType or the cast in onClick throws.
     */
    public final Object holder;

    public final int actionType;

    public ClickDispatcher(final Object holder, final int actionType) {
        this.actionType = actionType;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch (actionType) {
            case 0:
                ((GoryActivity) holder).xmLoad.showLoading();
                break;
            case 1:
                final XmPreviousViewListener listener = (XmPreviousViewListener) holder;
                listener.activity.hideMenus();
                break;
            case 2:
                final AudioInitDialog audioInitDialog = (AudioInitDialog) holder;
                audioInitDialog.initAudio();
                break;
            case 3:
                final RackerFragment fragment = (RackerFragment) holder;
                RackerFragment.reloadSheets(fragment);
                break;
            case 4:
                final AudioBaseView audioBaseView = (AudioBaseView) holder;
                // The play button is updated first. The extra below then carries the paused state,
                // the opposite of the playing flag read after that call.
                audioBaseView.updatePlayButton(!audioBaseView.playing);
                final boolean playing = audioBaseView.playing;
                final Context context = ((AudioBaseWin) audioBaseView.audioBaseLis).getContext();
                // Without a context the button is already flipped, but no intent reaches the
                // service.
                if (context != null) {
                    final Intent intent = new Intent(context, AudioPlayService.class);
                    intent.setAction("audio_sheet_pause");
                    intent.putExtra("actof_audio_pa", !playing);
                    AudioPlayService.startServiceCompat(context, intent);
                }
                break;
            default:
                final XmActivity activity = ((XmSetBasic) holder).activity;
                activity.hideMenus();
                final PresenterBase presenter = activity.presenter;
                // The block runs whenever the presenter is non-null; the sheet is null-checked on
                // its own below.
                if (presenter != null && (((ReadPresenter) presenter).getSheet() != null || activity.presenter != null)) {
                    final XmSheet sheet = ((ReadPresenter) activity.presenter).getSheet();
                    // Example: getCurrChar 5 highlights row 5, redraws it and scrolls it to the
                    // top of the list with offset 0; the full refresh then redraws all rows.
                    if (sheet != null && activity.chapterAdapter != null) {
                        final int index = sheet.getCurrChar();
                        final ShutterChaAdapter adapter = activity.chapterAdapter;
                        adapter.currentIndex = index;
                        adapter.notifyItemChanged(index, 0);
                        activity.listLayoutManager.scrollToPositionWithOffset(index, 0);
                        activity.chapterAdapter.notifyDataSetChanged();
                    }
                    // Marks are refreshed even when there is no chapter adapter.
                    activity.refreshMarks(((ReadPresenter) activity.presenter).getSheet());
                    final XmStartMenu leftMenu = activity.leftMenu;
                    // The menu is opened when closed or still scrolling; an open, settled menu is
                    // left alone.
                    if (!leftMenu.open || leftMenu.scrolling) {
                        // Example with menuWidth 600: ordinal 0 calls scrollMenu(600, -600,
                        // animDuration), ordinal 1 calls scrollMenu(-600, 600, animDuration). Any
                        // other ordinal skips the scroll, but the mask is still shown and open
                        // set.
                        final int orientation = leftMenu.location.ordinal();
                        final int animDuration = leftMenu.animDuration;
                        switch (orientation) {
                            case 0:
                                final int menuWidth = leftMenu.menuWidth;
                                leftMenu.scrollMenu(menuWidth, -menuWidth, animDuration);
                                break;
                            case 1:
                                final int width = leftMenu.menuWidth;
                                leftMenu.scrollMenu(-width, width, animDuration);
                                break;
                        }
                        leftMenu.setMaskVisible(true);
                        leftMenu.open = true;
                    }
                }
                break;
        }
    }
}
