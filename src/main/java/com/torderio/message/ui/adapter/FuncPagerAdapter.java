/*
 * Serves a fixed list of bottom-panel pages to a ViewPager. The page at each position is the list
 * entry at that index, and a null list shows no pages.
 */
package com.torderio.message.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torderio.message.ui.fragment.IMBaseFragment;

import java.util.List;

/**
 * Pages of the chat screen's bottom panel.
 */
public class FuncPagerAdapter extends FragmentPagerAdapter {

    private List<IMBaseFragment> fragments;

    public FuncPagerAdapter(FragmentManager fm, List<IMBaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions come from getCount, so they stay within the list's size.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }
}
