/*
 * apply walks the list from last to first, skips hidden entries, and trims the path in place for
 * each one. Start and end are divided by 100 (25 becomes 0.25), and the offset is divided by 360.
 */
package shape;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Trim paths applied together to one shape path.
 */
public final class TrimPaths {
    public final List<TrimPathContent> items = new ArrayList<>();

    public final void apply(Path path) {
        for (int i = this.items.size() - 1; i >= 0; --i) {
            TrimPathContent trimPath = this.items.get(i);
            if (!trimPath.hidden) {
                Utils.applyTrimPathIfNeeded(path, trimPath.start.getFloatValue() / 100.0f,
                        trimPath.end.getFloatValue() / 100.0f, trimPath.offset.getFloatValue() / 360.0f);
            }
        }
    }
}
