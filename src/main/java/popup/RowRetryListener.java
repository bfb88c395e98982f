package popup;

import android.view.View;

import com.sollenor.nicebook.snippet.RowFragment;

/**
 * Retry of the rank list: reloads the rows of the fragment.
 */
public final class RowRetryListener implements View.OnClickListener {
    public final RowFragment fragment;
    public final int action;

    public RowRetryListener(RowFragment fragment, int action) {
        this.fragment = fragment;
        this.action = action;
    }

    /**
     * Every click reloads the fragment's rows, whichever view was clicked, and repeated clicks
     * reload again.
     */
    @Override
    public final void onClick(View view) {
        RowFragment.reloadRows(fragment);
    }
}
