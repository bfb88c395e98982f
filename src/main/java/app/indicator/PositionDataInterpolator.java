package app.indicator;

import android.annotation.TargetApi;
import android.os.Build;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

/**
 * 位置数据插值器，索引越界时按首项或末项的宽度外推
 *
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public final class PositionDataInterpolator {
    /**
     * An out-of-range index returns a new item built from the nearest edge entry and shifted by
     * (mRight - mLeft) per step. Example: size 3, index 4, last mLeft=100, mRight=150 gives offset
     * 2, mLeft=200, mRight=250.
     */
    public static PositionData interpolate(List<PositionData> dataList, int index) {
        // On an empty list every index falls through to get and throws IndexOutOfBoundsException.
        if (index >= 0 && index <= dataList.size() - 1) return dataList.get(index);

        PositionData result = new PositionData();
        int offset = index;
        if (index < 0) {
            index = 0;
        } else {
            offset = index - dataList.size() + 1;
            index = dataList.size() - 1;
        }

        PositionData edge = dataList.get(index);
        int left = edge.mLeft;
        index = edge.mRight;
        result.mLeft = (index - left) * offset + left;
        // Only mLeft, mRight, mContentLeft and mContentRight are shifted; the top and bottom values
        // are copied unchanged.
        result.mTop = edge.mTop;
        index = edge.mLeft;
        result.mRight = (edge.mRight - index) * offset + edge.mRight;
        result.mBottom = edge.mBottom;
        result.mContentLeft = (edge.mRight - index) * offset + edge.mContentLeft;
        result.mContentTop = edge.mContentTop;
        result.mContentRight = (edge.mRight - index) * offset + edge.mContentRight;
        result.mContentBottom = edge.mContentBottom;
        return result;
    }
}
