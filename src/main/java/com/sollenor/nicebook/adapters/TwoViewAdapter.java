/*
 * Pages a fixed list of prebuilt Views in a ViewPager, each View serving as its own page object.
 * Titles are optional, and a null title list gives empty titles.
 */
package com.sollenor.nicebook.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class TwoViewAdapter extends PagerAdapter {

    public final List<View> views;
    public final List<String> titles;

    public TwoViewAdapter(List<View> views, List<String> titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Removes by position rather than through the passed object; both refer to the same View.
        container.removeView(views.get(position));
    }

    @Override
    public final int getCount() {
        // The page count comes from views alone, so a non-null titles list needs at least as many
        // entries.
        return views.size();
    }

    @Nullable
    @Override
    public final CharSequence getPageTitle(int position) {
        if (titles == null) {
            return "";
        } else {
            return titles.get(position);
        }
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        // The same View is added and returned, and a View can have only one parent. A page must go
        // through destroyItem before it is instantiated again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // Pages match by identity, because instantiateItem returns the View itself.
        return view == object;
    }

}
