package base;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

/**
 * The one dialog base. The layout is inflated and its views are bound in the constructor, so
 * callers can fill the views before show().
 */
public abstract class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        int layoutId = getLayoutId();
        // Inflated with a null parent, so the root's XML layout params are not applied.
        View root = LayoutInflater.from(context).inflate(layoutId, null);
        setContentView(root);
        // Runs inside BaseDialog's constructor, before subclass field initializers, so initView
        // must not rely on subclass fields.
        initView(root);
        initWindow();
    }

    public abstract int getLayoutId();

    public abstract void initView(View root);

    public void initWindow() {
    }
}
