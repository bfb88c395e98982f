/*
 * A bottom dialog with a list of fonts. BaseDialog's constructor binds fontList and the close
 * button and styles the window. WordAdapter reports a tapped row to this dialog as a
 * PopupAudioListener through onItemClick. The row is marked selected in the adapter before the
 * optional listener gets the font.
 */
package app.popup;

import android.content.Context;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.adapters.WordAdapter;
import com.sollenor.nicebook.wordservice.serverword.ServerInfo;

import base.BaseDialog;
import callbacks.PopupAudioListener;
import font.FontSelectListener;

/**
 * Font list of the reader settings; a tapped font is checked and handed to the listener.
 */
public final class FontChooseDialog extends BaseDialog implements PopupAudioListener {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Optional; while it is null, a tap only moves the selection.
     */
    public FontSelectListener listener;
    /**
     * The owner must set this before any row can be tapped, because onItemClick calls it without a
     * null check.
     */
    public WordAdapter adapter;
    /**
     * Assigned by initView while BaseDialog's constructor runs; a field initializer here would run
     * after that call and overwrite the value.
     */
    public RecyclerView fontList;

    public FontChooseDialog(Context context) {
        super(context, R.style.XmShutter);
    }

    @Override
    public final void onItemClick(int position, ServerInfo serverInfo) {
        adapter.selectPosition(position);
        if (listener != null) {
            listener.onFontClick(serverInfo);
        }
    }

    @Override
    public final void initView(View root) {
        fontList = root.findViewById(R.id.fontList);
        fontList.setLayoutManager(new LinearLayoutManager(getContext()));
        root.findViewById(R.id.fontEnd).setOnClickListener(new PopupActionListener(this, 1));
    }

    @Override
    public final void initWindow() {
        Window window = getWindow();
        if (window != null) {
            window.getAttributes().windowAnimations = R.style.XmPopupAni;
            window.setBackgroundDrawableResource(R.drawable.popup_base);
            // 80 is Gravity.BOTTOM; width MATCH_PARENT (-1) and height WRAP_CONTENT (-2) make a
            // full-width sheet at the bottom of the screen.
            window.setGravity(80);
            window.setLayout(-1, -2);
        }
    }

    @Override
    public final int getLayoutId() {
        return R.layout.popup_font;
    }
}
