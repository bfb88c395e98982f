/*
 * Shows a bottom-anchored panel with a vertical list and a name label, closed by its end button
 * through ClickHandler action 0.
 */
package app.popup;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import base.BaseDialog;
import callbacks.AudioDateListener;

public final class AudioDateDialog extends BaseDialog implements AudioDateListener {

    public DateSelectListener listener;
    public RecyclerView recyclerView;
    public TextView dateNameView;

    public AudioDateDialog(Context context){
        super(context, R.style.XmShutter);
    }

    @Override
    public final int getLayoutId() {
        return R.layout.popup_audiodate;
    }

    @Override
    public final void initView(View root) {
        this.recyclerView = root.findViewById(R.id.audioDateView);
        // LinearLayoutManager defaults to a vertical list; no adapter is set in this class.
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext()));
        this.dateNameView = root.findViewById(R.id.audioDateNa);
        // ClickHandler action 0 casts its target to AudioDateDialog and dismisses it.
        root.findViewById(R.id.popupEnd).setOnClickListener(new ClickHandler(this, 0));
    }

    @Override
    public final void initWindow() {
        Window window = this.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.getAttributes().windowAnimations = R.style.XmPopupAni;
            window.setBackgroundDrawableResource(R.drawable.popup_base);
            // Full width (-1, MATCH_PARENT) and height wrapped to content (-2, WRAP_CONTENT), so
            // the panel grows only as tall as its content.
            window.setLayout(-1, -2);
        }
    }

    public interface DateSelectListener {
    }
}
