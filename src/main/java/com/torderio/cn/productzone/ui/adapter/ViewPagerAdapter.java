/*
 * Feeds a FragmentStatePagerAdapter from a fixed list of fragments and an optional list of tab
 * titles, matched by position.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.List;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {


    private List<Fragment> mFragments;
    private List<String> tabsTitle;

    public ViewPagerAdapter(FragmentManager fm, List<Fragment> mFragments, List<String> tabsTitle) {
        super(fm);
        this.mFragments = mFragments;
        this.tabsTitle = tabsTitle;
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        try {
            return mFragments.get(position);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // A null or empty title list gives every tab an empty title; otherwise the title list must
        // be at least as long as the fragment list.
        return tabsTitle != null && tabsTitle.size() != 0 ? tabsTitle.get(position) : "";
    }

}
