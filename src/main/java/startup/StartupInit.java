package startup;

import com.sollenor.nicebook.normalkit.XmRoot;
import com.sollenor.nicebook.normalkit.XmShared;

/**
 * Work done once per process start, from XmAp.onCreate.
 */
public final class StartupInit {
    /**
     * The constructor is private because only the static run is used.
     */
    private StartupInit() {
    }

    public static void run() {
        // 检查初次记录: the first run stores its time as SCORE_GIVED, once; later starts keep it.
        if (!XmShared.getXmShared().preferences.contains("SCORE_GIVED")) {
            XmRoot.setScoreGived(System.currentTimeMillis());
        }
    }
}
