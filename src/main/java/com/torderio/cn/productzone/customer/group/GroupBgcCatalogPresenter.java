/*
 * Fetches the BGC catalog list and shows it as a tabbed pager inside the bound panel, with an
 * arrow toggle that opens a tag popup for jumping between pages. setBgcBinding must be called
 * before loadCatalogs, because the response callback and both setup steps read bgcBinding. On a
 * non-empty list, showCatalogs wires the pager adapter and tabs, then the arrow listener. The
 * popup starts from the pager's current page and moves the pager when a tag is picked. An empty or
 * missing list shows the root layout and hides the included panel.
 */
package com.torderio.cn.productzone.customer.group;

import android.content.Context;
import android.view.View;

import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.GroupService;
import com.torderio.cn.productzone.databinding.ItemPanelBinding;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupBgcCataResponse;
import com.torderio.cn.productzone.model.group.GroupBgcCatalog;
import com.torderio.cn.productzone.ui.activity.group.MyKnowledgeLibraryActivity;
import com.torderio.cn.productzone.ui.adapter.MyKnowledgeAdapter;
import com.torderio.cn.productzone.util.PopupUtils;
import com.torderio.cn.productzone.util.comp.arrowIndictor.ArrowToggleListener;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;

import java.util.List;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class GroupBgcCatalogPresenter extends BaseViewModel {

    /**
     * Passed into each MyKnowledgeAdapter built in setupViewPager.
     */
    private GroupActivityBean activity;
    private ItemPanelBinding bgcBinding;
    /**
     * View the tag popup is anchored to when the arrow expands.
     */
    private View anchorView;


    public GroupBgcCatalogPresenter(Context context, GroupActivityBean activity, View anchorView) {
        super(context);
        this.activity = activity;
        this.anchorView = anchorView;
    }


    /**
     * The popup is held in the static PopupUtils.currentPopupwindow, so this dismisses whichever popup
     * is current, not only one opened here.
     */
    public void dismissPopup() {
        if (PopupUtils.currentPopupwindow != null) {
            PopupUtils.currentPopupwindow.dismiss();
        }
    }

    public void loadCatalogs() {
        CacheHelper.getInstance().subscribe(GroupService.getInstance().getBgcCatalog(), new ApiSubscriber<GroupBgcCataResponse>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(GroupBgcCataResponse response) {

                // A null response, a null list and a zero-size list all take this branch, and the
                // pager is then never set up.
                if (response == null || response.getList() == null || response.getList().size() == 0) {

                    bgcBinding.rootLayout.setVisibility(View.VISIBLE);
                    bgcBinding.includedPanel.getRoot().setVisibility(View.GONE);
                } else {
                    List<GroupBgcCatalog> list = response.getList();

                    showCatalogs(list);

                }
            }
        });
    }

    public void setBgcBinding(ItemPanelBinding bgcBinding) {
        this.bgcBinding = bgcBinding;
    }


    /**
     * Can also be called directly with a list, but it needs bgcBinding to be set first.
     */
    public void showCatalogs(final List<GroupBgcCatalog> list) {

        setupViewPager(list);
        setupArrowListener(list);

    }

    private void setupArrowListener(final List<GroupBgcCatalog> list) {

        bgcBinding.includedPanel.arrowIndicator.setOnArrowClickListener(new ArrowToggleListener() {
            @Override
            public void onExpand() {

                bgcBinding.includedPanel.titleText.setVisibility(View.VISIBLE);
                // The title is visible while the popup is open and hidden again once a tag is
                // clicked. The popup is passed the pager's current index.
                PopupUtils.showTagPopup(context, anchorView, list, bgcBinding.includedPanel.arrowIndicator, bgcBinding, bgcBinding.includedPanel.viewPager.getCurrentItem(), new PopupUtils.TagClickListener() {
                    @Override
                    public void onClickTag(int position) {
                        // The tag position is used directly as a pager index, so the popup's list
                        // order must match the adapter's page order; both come from the same list
                        // here.
                        bgcBinding.includedPanel.viewPager.setCurrentItem(position);
                        bgcBinding.includedPanel.titleText.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onCollapse() {
                dismissPopup();
            }
        });


    }

    private void setupViewPager(List<GroupBgcCatalog> list) {

        // The context is cast to MyKnowledgeLibraryActivity, so creating this presenter from any
        // other context makes this line throw ClassCastException.
        MyKnowledgeAdapter adapter = new MyKnowledgeAdapter(((MyKnowledgeLibraryActivity) context).getSupportFragmentManager(), list
                , activity);
        bgcBinding.includedPanel.viewPager.setAdapter(adapter);
        // Keeps half the page count alive on each side of the current page: 7 catalogs give 3. A
        // single catalog gives 0, which ViewPager logs and raises to its minimum of 1.
        int limit = (list.size() / 2);
        bgcBinding.includedPanel.viewPager.setOffscreenPageLimit(limit);
        // The tabs take their titles from the adapter's page titles through this link.
        bgcBinding.includedPanel.tabLayout.setupWithViewPager(bgcBinding.includedPanel.viewPager);

    }
}
