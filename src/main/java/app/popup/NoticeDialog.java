package app.popup;

import android.app.Dialog;
import android.content.Context;

/**
 * A plain notice; MarkPopupClickListener case 2 dismisses it.
 */
public final class NoticeDialog extends Dialog {
    public static final int DEFAULT_VALUE = 0;

    /**
     * Uses the platform Dialog directly rather than BaseDialog.
     */
    public NoticeDialog(Context context) {
        super(context);
    }
}
