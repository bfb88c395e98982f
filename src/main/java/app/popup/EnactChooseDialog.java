/*
 * A bottom dialog with a vertical list, a name label and a done button. The done button is handled
 * by DispatchClickListener with action 2. The dialog implements EnactListener and exposes a
 * SelectListener that receives an int index. initView sets only a layout manager on chooseList and
 * attaches no adapter.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.activitys.DispatchClickListener;

import base.BaseDialog;
import callbacks.EnactListener;

public final class EnactChooseDialog extends BaseDialog implements EnactListener {
    public static final int DEFAULT_VALUE = 0;
    public RecyclerView chooseList;
    public TextView chooseName;
    public SelectListener listener;

    public EnactChooseDialog(Context context) {
        super(context, R.style.XmShutter);
    }

    @Override
    public final void initView(View root) {
        chooseList = root.findViewById(R.id.enactChoose);
        // A RecyclerView lays out nothing without a layout manager, so one is attached as soon as
        // the list is found.
        chooseList.setLayoutManager(new LinearLayoutManager(getContext()));
        chooseName = root.findViewById(R.id.enactChooseNa);
        root.findViewById(R.id.enactDone).setOnClickListener(new DispatchClickListener(this, 2));
    }

    @Override
    public final void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.XmPopupAni;
            window.setBackgroundDrawableResource(R.drawable.popup_root);
            window.setGravity(80);
            window.setLayout(-1, -2);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.popup_enactchoose;
    }

    public interface SelectListener {
        void onSelect(int index);
    }
}
