package callbacks;

import com.sollenor.nicebook.faritem.ChowtData;

/**
 * Book rows (ChowkRowAdapter, RestAdapter, RowAdapter, SeekRowAdapter) report the tapped book here.
 */
public interface ChowkRowListener {
    /**
     * Receives the tapped book's data and its row position.
     */
    void onRowClick(ChowtData data, int position);
}
