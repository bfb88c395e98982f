/*
 * Applies a font by storing its file path in the target's reading settings and then asking the
 * target's listener, if there is one, to refresh the page. A font already marked as downloaded
 * goes straight to applyFont. Any other font is handed to the shared WordLoader, and only the
 * loader's completion callback marks it downloaded and applies it.
 */
package font;

import com.sollenor.nicebook.wordservice.serverword.ServerInfo;
import com.sollenor.nicebook.wordservice.serverword.WordLoader;
import com.sollenor.nicebook.xmcustom.XmSetTarget;

/**
 * A picked font is used at once when its file is there; otherwise it is downloaded first.
 */
public final class FontSelectListener {
    public final XmSetTarget target;

    public FontSelectListener(XmSetTarget target) {
        this.target = target;
    }

    public final void onFontClick(final ServerInfo serverInfo) {
        if (serverInfo.isDownload) {
            applyFont(serverInfo);
            return;
        }
        WordLoader.getWordLoader().obtainWordLoad(new WordLoader.LoadListener() {
            @Override
            public void loadOn(int pos) {
            }

            @Override
            public void loadOff() {
                // The flag is set before applying, so a later click takes the direct path; an
                // interrupted load leaves the flag false and applies nothing.
                serverInfo.isDownload = true;
                applyFont(serverInfo);
            }

            @Override
            public void loadInterrupt(String origin) {
            }
        }, serverInfo);
    }

    public final void applyFont(ServerInfo serverInfo) {
        target.readArgu.setFontPath(serverInfo.desPath);
        if (target.listener != null) {
            target.listener.refreshPage();
        }
    }
}
