package callbacks;

import com.sollenor.nicebook.faritem.GoryData;

/**
 * Category book rows (GoryAdapter, PreferAdapter, TinyAdapter) report the tapped book here.
 */
public interface GoryListener {
    /**
     * Receives the tapped book's GoryData and its row position.
     */
    void onGoryClick(GoryData data, int position);
}
