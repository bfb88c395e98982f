/*
 * Runnable that shows the nomore_oneth string resource as a toast.
 */
package app.presenter;

import com.shuqinovel.controller.R;
import com.sollenor.nicebook.normalkit.XmToast;

public final class NoMoreToast implements Runnable {
    @Override
    public void run() {
        XmToast.toast(R.string.nomore_oneth);
    }
}
