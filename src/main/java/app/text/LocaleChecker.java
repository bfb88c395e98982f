package app.text;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.sollenor.nicebook.normalkit.XmRoot;

import java.util.Locale;

/**
 * The reader's script choice, "zh_tw" (Traditional) or "zh_cn" (Simplified), kept in XmRoot's
 * AUDIO_TIT preference; TextFormat converts display text to it.
 */
public final class LocaleChecker {

    public static boolean isTraditional() {
        // Any other stored value, or none at all, counts as Simplified.
        return "zh_tw".equals(XmRoot.getAudioTit());
    }

    public static void setLanguage(Context context, String language) {
        // Stored first, so isTraditional already reports the new choice while the resources
        // change.
        XmRoot.setAudioTit(language);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale("zh_tw".equals(language) ? Locale.TRADITIONAL_CHINESE : Locale.SIMPLIFIED_CHINESE);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }
}
