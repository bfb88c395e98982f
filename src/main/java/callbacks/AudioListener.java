package callbacks;

import com.sollenor.nicebook.wordservice.serverword.ServerInfo;

/**
 * Voice (AudioAdapter) and font (WordAdapter) rows report the tapped item here.
 */
public interface AudioListener {
    /**
     * Receives the tapped row's position and the ServerInfo shown in that row.
     */
    void onItemClick(int position, ServerInfo serverInfo);
}
