package app.indicator;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.List;

/**
 * 位置数据插值器，索引越界时按首项或末项的宽度外推
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class PositionDataInterpolator {
    /**
     * An out-of-range index returns a new item built from the nearest edge entry and shifted by (c
     * - a) per step. Example: size 3, index 4, last a=100, c=150 gives offset 2, a=200, c=250.
     */
    public static o2.a_2 interpolate(List<o2.a_2> dataList, int index) {
        // On an empty list every index falls through to get and throws IndexOutOfBoundsException.
        if (index >= 0 && index <= dataList.size() - 1) return dataList.get(index);

        o2.a_2 result = new o2.a_2();
        int offset = index;
        if (index < 0) {
            index = 0;
        } else {
            offset = index - dataList.size() + 1;
            index = dataList.size() - 1;
        }

        o2.a_2 edge = dataList.get(index);
        int left = edge.a;
        index = edge.c;
        result.a = (index - left) * offset + left;
        // Only a, c, e and g are shifted; b, d, f and h are copied unchanged.
        result.b = edge.b;
        index = edge.a;
        result.c = (edge.c - index) * offset + edge.c;
        result.d = edge.d;
        result.e = (edge.c - index) * offset + edge.e;
        result.f = edge.f;
        result.g = (edge.c - index) * offset + edge.g;
        result.h = edge.h;
        return result;
    }
}
