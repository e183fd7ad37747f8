/*
 * Supplies one pager page per catalog entry, each a GroupKnowledgeListFragment built from that
 * entry and the shared group activity bean, and uses the entry's category name as the tab title.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupBgcCatalog;
import com.torderio.cn.productzone.ui.fragment.GroupKnowledgeListFragment;

import java.util.List;

public class MyKnowledgeAdapter extends FragmentPagerAdapter {
    /**
     * Set once from the list size in the constructor, so entries added to or removed from the list
     * later do not change getCount.
     */
    private int PAGE_COUNT = 0;
    private List<GroupBgcCatalog> groupTagTypeList;

    private GroupActivityBean mGroupActivityBean;
    public MyKnowledgeAdapter(FragmentManager fm
            , List<GroupBgcCatalog> groupTagTypeList,GroupActivityBean mGroupActivityBean) {
        super(fm);
        this.groupTagTypeList = groupTagTypeList;
        this.PAGE_COUNT = groupTagTypeList.size();
        this.mGroupActivityBean=mGroupActivityBean;
    }


    @Override
    public int getCount() {
        return PAGE_COUNT;
    }

    @Override
    public Fragment getItem(int position) {
        return GroupKnowledgeListFragment.newInstance(groupTagTypeList.get(position),mGroupActivityBean);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return groupTagTypeList.get(position).getCatName();
    }

}
