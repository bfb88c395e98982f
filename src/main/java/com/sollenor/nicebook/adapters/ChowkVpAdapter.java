/*
 * Supplies a fixed list of fragments to a ViewPager, one page per fragment, with optional page
 * titles. The page count comes only from the fragments, so a non-empty titles list must be at
 * least as long as the fragment list.
 */
package com.sollenor.nicebook.adapters;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChowkVpAdapter extends FragmentPagerAdapter {

    public final List<Fragment> fragments;
    public final List<String> titles;

    public ChowkVpAdapter(@NonNull FragmentManager fm, ArrayList fragments, List titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is null or empty, it falls back to the superclass, which returns null.
        if (titles != null && !titles.isEmpty()) {
            return titles.get(position);
        }
        return super.getPageTitle(position);
    }
}
