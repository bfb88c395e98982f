/*
 * Handles a choice from the selection dialog by toggling a global XmXb flag and rebuilding the
 * activity. Choice 0 turns the flag on and choice 1 turns it off, each acting only when the flag
 * would actually change; any other index just closes the dialog.
 */
package app.ui;

import android.app.Activity;

import app.popup.EnactChooseDialog;

import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.snippet.EnactFragment;

/**
 * 对话框回调
 */
public final class DialogCallback implements EnactChooseDialog.SelectListener {
    public final EnactFragment fragment;

    /**
     *  构造函数
     * @param fragment  片段
     */
    public DialogCallback(EnactFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * 当选择一个索引时调用的回调方法
     *
     * @param index 选择的索引值
     */
    @Override
    public final void onSelect(int index) {
        EnactFragment fragment = this.fragment;
        // The dialog is dismissed before the switch, so it closes for every index, including
        // unhandled ones.
        fragment.genderDialog.dismiss();
        Activity activity;
        switch(index) {
            case 0:
                if (!XmRoot.getXmXb()) {
                    activity = this.fragment.getActivity();
                    // When the fragment has no activity, neither flag is written and nothing is
                    // recreated.
                    if (activity != null) {
                        // The fragment copy and the XmRoot value are set together before recreate
                        // runs.
                        fragment.xmXb = true;
                        XmRoot.setXmXb(true);
                        activity.recreate();
                        break;
                    }
                }
                break;
            case 1:
                if (XmRoot.getXmXb()) {
                    activity = this.fragment.getActivity();
                    if (activity != null) {
                        fragment.xmXb = false;
                        XmRoot.setXmXb(false);
                        activity.recreate();
                    }
                }
                break;
        }

    }
}
