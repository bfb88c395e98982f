/*
 * Passes voice data download requests to the WordLoader singleton through one lazily created
 * shared instance.
 */
package com.sollenor.nicebook.normalkit;

import com.sollenor.nicebook.wordservice.serverword.ServerInfo;
import com.sollenor.nicebook.wordservice.serverword.WordLoader;

/**
 * Downloads voice data files (ServerInfo.xmServerDataUrl into desPath) through WordLoader.
 */
public class AudioBoard {

    private static AudioBoard audioBoard;

    /**
     * The method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized AudioBoard getAudioBoard() {
        if (audioBoard == null) {
            audioBoard = new AudioBoard();
        }
        return audioBoard;
    }

    /**
     * Returns whatever long WordLoader.obtainWordLoad gives for this request.
     */
    public long openAudioBoard(WordLoader.LoadListener loadListener, ServerInfo serverInfo) {
        return WordLoader.getWordLoader().obtainWordLoad(loadListener, serverInfo);
    }
}
