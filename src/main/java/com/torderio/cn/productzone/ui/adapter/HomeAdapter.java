/*
 * Builds each home-screen row from a dashboard Section and shows or hides its blocks from the data
 * that section carries. The blocks are a title cover, a group-activity bar, an ad banner, a paged
 * grid of subject tiles, up to ten horizontal category strips and up to three activity tiles.
 * onBindViewHolder drives the work and hands each block to a helper that inflates child views and
 * sets click listeners. Banner clicks and subject-tile clicks both go through onBannerClick, which
 * turns a target-type string into a navigation call. The dot list and the group-activity response
 * are held once for the whole adapter, and setGroupActivity rebinds every row so row 0 can show
 * that response.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.databinding.HomeHeaderBinding;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Tag;
import com.torderio.cn.productzone.model.dashboard.Section;
import com.torderio.cn.productzone.model.dashboard.SectionAD;
import com.torderio.cn.productzone.model.dashboard.SectionActivity;
import com.torderio.cn.productzone.model.dashboard.SectionActivityItem;
import com.torderio.cn.productzone.model.dashboard.SectionCategory;
import com.torderio.cn.productzone.model.dashboard.SectionCategoryItem;
import com.torderio.cn.productzone.model.dashboard.SectionSubject;
import com.torderio.cn.productzone.model.dashboard.SectionSubjectItem;
import com.torderio.cn.productzone.model.group.GroupActivitiesResponse;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.HRecyclerView;
import com.torderio.cn.productzone.ui.widget.SquareImageView;
import com.torderio.cn.productzone.ui.widget.banner.NetworkImageHolderView;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.StringUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.teltator.banner.ConvenientBanner;
import com.teltator.banner.holder.CBViewHolderCreator;
import com.teltator.banner.listener.OnItemClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int PAGE_SIZE = 3;
    private Context mContext;
    private List<Section> mList;
    /**
     * Its frame layout is passed to every banner through setPtrClassicFrameLayout and to every
     * category strip through setNestParent.
     */
    private PullLoadMoreRecyclerView pullLoadMoreRecyclerView;
    private int screenWidth;
    //section里每个图的大小
    private int sectionImgSize = 0;
    //存放所有dot的集合
    private List<ImageView> imageViewList = new ArrayList<>();

    /**
     * Stays null until setGroupActivity is called; only the first activity in its list is used,
     * and only by the row at position 0.
     */
    private GroupActivitiesResponse groupActivitiesResponse;

    /**
     * The list is kept by reference, so a caller that changes it must notify the adapter. The tile
     * size is worked out once: screen width minus 56dp, split three ways. For example, on a 1080px
     * screen where 56dp is 168px, each tile is (1080 - 168) / 3 = 304px.
     */
    public HomeAdapter(Context context, List<Section> list,
            PullLoadMoreRecyclerView pullLoadMoreRecyclerView) {
        mContext = context;
        mList = list;
        this.pullLoadMoreRecyclerView = pullLoadMoreRecyclerView;
        screenWidth = ScreenUtils.getScreenWidth(mContext);
        sectionImgSize = (screenWidth - DensityUtil.dp2px(mContext, 56)) / 3;
    }

    /**
     * Every row inflates the same layout whatever the viewType. Because the parent passed is null,
     * the root's XML layout attributes are not resolved against the RecyclerView.
     */
    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_layout,
                null);
        return new HomeHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates HomeHolder.
        HomeHolder homeHolder = (HomeHolder) holder;
        Section section = mList.get(position);
        // This feeds the section to the layout's data binding. executePendingBindings at the end
        // of the method applies it right away, together with the direct view changes made below.
        homeHolder.binding.setVariable(BR.section, section);
        // The cast assumes the row layout produces a HomeHeaderBinding; any other binding type
        // throws ClassCastException here.
        HomeHeaderBinding itemHomeLayoutBinding = (HomeHeaderBinding) homeHolder.getBinding();
        String titleImgPath = section.getTitleImage();
        // Each block below sets its visibility in both branches because holders are recycled, and
        // a view would otherwise keep the state of the row bound before it.
        if (TextUtils.isEmpty(titleImgPath)) {
            itemHomeLayoutBinding.cover.setVisibility(View.GONE);
        } else {
            GlideUtil.loadImage(titleImgPath, itemHomeLayoutBinding.cover, 1);
            itemHomeLayoutBinding.cover.setVisibility(View.VISIBLE);
        }

        // 团队活动排列为第一位
        if (position == 0 && groupActivitiesResponse != null
                && groupActivitiesResponse.getActivities() != null
                && groupActivitiesResponse.getActivities().size() > 0) {
            // The bar appears only in row 0 and only when the response has at least one activity.
            // Its click handler reads get(0) again when tapped, so it uses whatever response is
            // stored at that moment.
            itemHomeLayoutBinding.nameLabel.setText(
                    groupActivitiesResponse.getActivities().get(0).getActivityName());
            itemHomeLayoutBinding.bottomLayout.setVisibility(View.VISIBLE);
            // A new listener replaces the old one on every bind, so a recycled row never keeps a
            // click target from an earlier section.
            itemHomeLayoutBinding.bottomLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("group",
                            (Serializable) groupActivitiesResponse.getActivities().get(0));
                    new ActivityNavigator(mContext).openCommunityGroup(bundle);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // Other rows, and row 0 without group data, only hide the bar; any listener set
            // earlier stays attached to the hidden view.
            itemHomeLayoutBinding.bottomLayout.setVisibility(View.GONE);
        }
        List<SectionAD> mAdList = section.getSectionADList();
        // The banner is sized and filled only when the section has at least one ad; otherwise its
        // container is hidden.
        if (mAdList != null && mAdList.size() > 0) {
            initBannerSize(itemHomeLayoutBinding.banner);
            updateAD(mAdList, itemHomeLayoutBinding.banner);
            itemHomeLayoutBinding.tabTwo.setVisibility(View.VISIBLE);
        } else {
            itemHomeLayoutBinding.tabTwo.setVisibility(View.GONE);
        }

        // 小专题
        SectionSubject sectionSubject = section.getSubjectH5();
        // The subject block needs a non-empty item list. updateHomeTopic rebuilds every page and
        // dot on each bind.
        if (sectionSubject != null && sectionSubject.getItemList() != null && sectionSubject.getItemList().size() > 0) {
            itemHomeLayoutBinding.titleText.setText(sectionSubject.getTitle());
            updateHomeTopic(itemHomeLayoutBinding, sectionSubject.getItemList());
            itemHomeLayoutBinding.tabOne.setVisibility(View.VISIBLE);
        } else {
            itemHomeLayoutBinding.tabOne.setVisibility(View.GONE);
        }

        // 板块
        List<SectionCategory> mSectionBGCList = section.getSectionCategoryList();
        // Old strips are removed first so a recycled row does not pile up strips from sections it
        // showed before.
        itemHomeLayoutBinding.tabFour.removeAllViews();
        if (mSectionBGCList != null && mSectionBGCList.size() > 0) {
            int mCount = mSectionBGCList.size();

            // At most ten categories become strips; for example, fourteen categories produce
            // strips for the first ten only.
            mCount = mCount>10?10:mCount;

            if (mCount == 0) {
                itemHomeLayoutBinding.tabFour.setVisibility(View.GONE);
            } else {
                for (int i = 0; i < mCount; i++) {
                    SectionCategory sectionBGC = mSectionBGCList.get(i);
                    updateBGC(sectionBGC, itemHomeLayoutBinding.tabFour);
                    // Once one category has been handled the container is made visible. updateBGC
                    // adds nothing for a category with no items, so the container can be visible
                    // with no strips in it.
                    itemHomeLayoutBinding.tabFour.setVisibility(View.VISIBLE);
                }
            }
        } else {
            itemHomeLayoutBinding.tabFour.setVisibility(View.GONE);
        }

        // UGC
        SectionActivity mSectionUGC = section.getSectionActivity();

        // The activity block fills at most three fixed tiles, in list order; any items after the
        // third are not shown.
        if (mSectionUGC != null && mSectionUGC.getItems() != null && mSectionUGC.getItems().size() >
                0) {
            itemHomeLayoutBinding.statusText.setText(mSectionUGC.getTitle());
            List<SectionActivityItem> mSectionActivityItems = mSectionUGC.getItems();
            int size = mSectionActivityItems.size();

            if (size >= 1) {
                updateUGC(mSectionActivityItems.get(0), itemHomeLayoutBinding.imageOne,
                        itemHomeLayoutBinding.tagText, itemHomeLayoutBinding.infoText,
                        itemHomeLayoutBinding.tabSix);
                itemHomeLayoutBinding.tabSix.setVisibility(View.VISIBLE);
            } else {
                itemHomeLayoutBinding.tabSix.setVisibility(View.GONE);
            }

            // The second tile shows together with its top divider. For example, with two items
            // tabSix, tabSeven and dividerTop are visible, while dividerBottom and tabEight are
            // hidden. The text views passed here take the item's title and description whatever
            // their field names.
            if (size >= 2) {
                updateUGC(mSectionActivityItems.get(1), itemHomeLayoutBinding.imageTwo,
                        itemHomeLayoutBinding.priceText, itemHomeLayoutBinding.timeText,
                        itemHomeLayoutBinding.tabSeven);
                itemHomeLayoutBinding.dividerTop.setVisibility(View.VISIBLE);
                itemHomeLayoutBinding.tabSeven.setVisibility(View.VISIBLE);
            } else {
                itemHomeLayoutBinding.dividerTop.setVisibility(View.GONE);
                itemHomeLayoutBinding.tabSeven.setVisibility(View.GONE);
            }

            if (size >= 3) {
                updateUGC(mSectionActivityItems.get(2), itemHomeLayoutBinding.imageThree,
                        itemHomeLayoutBinding.commentCount, itemHomeLayoutBinding.likeCount,
                        itemHomeLayoutBinding.tabEight);
                itemHomeLayoutBinding.dividerBottom.setVisibility(View.VISIBLE);
                itemHomeLayoutBinding.tabEight.setVisibility(View.VISIBLE);
            } else {
                itemHomeLayoutBinding.dividerBottom.setVisibility(View.GONE);
                itemHomeLayoutBinding.tabEight.setVisibility(View.GONE);
            }
            itemHomeLayoutBinding.tabFive.setVisibility(View.VISIBLE);
        } else {
            itemHomeLayoutBinding.tabFive.setVisibility(View.GONE);
        }
        // Applies the pending data-binding update now rather than on the next frame.
        homeHolder.binding.executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // The count follows the list given to the constructor, one row per section.
        return mList.size();
    }

    /**
     * URLs are collected in ad order, so a banner page index is also the index into mAdList that
     * the click listener below uses.
     */
    public void updateAD(final List<SectionAD> mAdList, ConvenientBanner bannerView) {
        List<String> mBannerPathList = new ArrayList<>();
        for (SectionAD sectionAD : mAdList) {
            mBannerPathList.add(sectionAD.getImgUrl());
        }
        //自定义你的Holder，实现更多复杂的界面，不一定是图片翻页，其他任何控件翻页亦可。
        bannerView.setPtrClassicFrameLayout(pullLoadMoreRecyclerView.getFrameLayout());
        // Each page holder gets the 0.19 factor, the same one initBannerSize uses for the banner's
        // height.
        bannerView.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView(0.19f);
            }
        }, mBannerPathList).setPageIndicator(new int[] { R.mipmap.slider_normal, R.mipmap.slider_current });

        // A banner that is already turning is not started again, so rebinding a row does not reset
        // its timer; 5000 ms is given as the turning period.
        if (!bannerView.isTurning()) {
            bannerView.startTurning(5000);
        }
        bannerView.setScrollDuration(2000);
        //点击事件处理
        bannerView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // mAdList is captured as final, so the position picks the ad from the list this
                // banner was filled with.
                onBannerClick(mAdList.get(position));
            }
        });
    }

    /**
     * Dispatches on the target-type string. "Question" and any type not listed do nothing, and a
     * null type throws NullPointerException from the string switch.
     */
    private void onBannerClick(SectionAD sectionAD) {
        switch (sectionAD.getTargetType()) {
            // "Activity" sets the activity type explicitly. "ContentActivity" below opens the
            // selected-topics screen with only the id, as gotoSelectedTopicsScreen does for
            // "Topic".
            case "Activity":
                ActivityInfo info = new ActivityInfo();
                info.setId(sectionAD.getTargetId());
                info.setActivityType("Activity");
                new ActivityNavigator(mContext).openActivities(info);
                break;
            case "ContentActivity":
                info = new ActivityInfo();
                info.setId(sectionAD.getTargetId());
                new ActivityNavigator(mContext).openSelectedTopics(info);
                break;
            case "BGCCategory":
                //跳转BGC
                Bundle bundle = new Bundle();
                // Builds the same bundle as groupNavScreen, but takes the title and id from the ad
                // instead of from a category.
                bundle.putInt("group_topic_type", 3002);
                bundle.putString("key_to_groupNav_txt", sectionAD.getTitle());
                bundle.putString("group_topic_id", sectionAD.getTargetId());
                new ActivityNavigator(mContext).openTopic(bundle);
                break;
            case "Label":
                //跳转BGC标签
                Tag tag = new Tag();
                // Unlike the category case, the bundle carries a Tag object with the id and name,
                // plus a different topic type value.
                tag.setTagId(sectionAD.getTargetId());
                tag.setTagName(sectionAD.getTitle());
                bundle = new Bundle();
                bundle.putInt("group_topic_type", 3003);
                bundle.putSerializable("key_to_groupNav_tag", tag);
                bundle.putString("group_topic_id", sectionAD.getTargetId());
                new ActivityNavigator(mContext).openTopic(bundle);

                break;
            case "Topic":
                //跳转副屏
                gotoSelectedTopicsScreen(sectionAD.getTargetId());
                break;
            case "Article":
                // The detail screen is opened directly with startActivityForResult, so mContext
                // must be an Activity or the cast throws ClassCastException. Comment, share and
                // favorite default to true when the ad leaves them null.
                Article article = new Article();
                article.setId(sectionAD.getTargetId());

                Intent intent4Detail = new Intent(mContext, ArticleDetailActivity.class);
                Bundle bundle4Detail = new Bundle();
                bundle4Detail.putString("articleID", article.getId());
                bundle4Detail.putSerializable("article", article);
                bundle4Detail.putBoolean("bgc_can_comment",
                        sectionAD.isComment() != null ? sectionAD.isComment() : true);
                bundle4Detail.putBoolean("bgc_can_share",
                        sectionAD.isShare() != null ? sectionAD.isShare() : true);
                bundle4Detail.putBoolean("bgc_can_favorite",
                        sectionAD.isFavorite() != null ? sectionAD.isFavorite() : true);
                bundle4Detail.putString("access_token", ApiConfig.getAccessToken());
                intent4Detail.putExtras(bundle4Detail);
                ((Activity) mContext).startActivityForResult(intent4Detail, 7654);
                break;
            case "TimeLine":
                article = new Article();
                article.setId(sectionAD.getTargetId());
                new ActivityNavigator(mContext).openTimeLineDetailWithId(article, true);
                break;
            case "ExternalUrl":
                // An empty URL ends the click with no navigation.
                String url = sectionAD.getTargetUrl();
                if (StringUtil.isEmpty(url)) {
                    return;
                }
                // URLs containing the article-info address are checked for an article id. For
                // example, "...?x=1&articleId=42" splits at "?" into the query "x=1&articleId=42",
                // then at "&" into pairs, and the pair containing "articleId" gives "42".
                if (url.contains(ApiConfig.articleInfoUrl)) {
                    String[] strings0 = url.split("\\?");
                    String articleID = "";
                    try {
                        if (strings0.length >= 2) {
                            String[] strings = strings0[1].split("&");
                            for (int i = 0; i < strings.length; i++) {
                                // The match uses contains, so a later matching pair overwrites an
                                // earlier one. A matching pair with no "=" throws
                                // ArrayIndexOutOfBoundsException, which the catch prints, keeping
                                // whatever id was found before it.
                                if (strings[i].contains("articleId")) {
                                    articleID = strings[i].split("=")[1];
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // For in-app article URLs the three permissions default to true, as in the
                    // "Article" case.
                    Bundle bun = new Bundle();
                    bun.putBoolean("bgc_can_comment",
                            sectionAD.isComment() != null ? sectionAD.isComment() : true);
                    bun.putBoolean("bgc_can_share",
                            sectionAD.isShare() != null ? sectionAD.isShare() : true);
                    bun.putBoolean("bgc_can_favorite",
                            sectionAD.isFavorite() != null ? sectionAD.isFavorite() : true);
                    bun.putString("access_token", ApiConfig.getAccessToken());
                    // With no id found the URL opens in a web view with these flags. Otherwise the
                    // detail screen opens with plain startActivity, with the id stored as a
                    // Serializable String.
                    if (StringUtil.isEmpty(articleID)) {
                        new ActivityNavigator(mContext).openWebView(sectionAD.getTitle(),
                                sectionAD.getTargetUrl(), bun);
                    } else {
                        bun.putSerializable("articleID", articleID);
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        intent.putExtras(bun);
                        mContext.startActivity(intent);
                    }
                } else {
                    // Any other external URL opens in a web view, and here the three permissions
                    // default to false when the ad leaves them null.
                    Bundle bun = new Bundle();
                    bun.putBoolean("bgc_can_comment",
                            sectionAD.isComment() != null ? sectionAD.isComment() : false);
                    bun.putBoolean("bgc_can_share",
                            sectionAD.isShare() != null ? sectionAD.isShare() : false);
                    bun.putBoolean("bgc_can_favorite",
                            sectionAD.isFavorite() != null ? sectionAD.isFavorite() : false);
                    new ActivityNavigator(mContext).openWebView(sectionAD.getTitle(), sectionAD.getTargetUrl(),
                            bun);
                }
                break;
            case "Question":
                break;
        }
    }

    /**
     * Used when a category-strip item is tapped; the article carries only its id.
     */
    private void gotoBGCArticleDetailScreen(String id) {
        Article article = new Article();
        article.setId(id);
        new ActivityNavigator(mContext).openArticleDetail(article);
    }

    private void gotoSelectedTopicsScreen(String topicId) {
        ActivityInfo info = new ActivityInfo();
        info.setId(topicId);
        new ActivityNavigator(mContext).openSelectedTopics(info);
    }

    /**
     * Inflates one strip per category and attaches it only when the category has at least one
     * item. A null item list throws NullPointerException from addAll.
     */
    private void updateBGC(final SectionCategory sectionBGC, LinearLayout layout) {
        LinearLayout bgc_layout =
                (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.layout_bgc, null);
        TextView titleTxt = (TextView) bgc_layout.findViewById(R.id.txt_home_item_bgc_title);
        titleTxt.setText(sectionBGC.getTitle());

        bgc_layout.findViewById(R.id.layout_home_item_bgc_title)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        groupNavScreen(sectionBGC);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

        // This local list hides the adapter's mList field of the same name. It is a fresh copy, so
        // the padding added below never reaches the section's own list.
        final List<SectionCategoryItem> mList = new ArrayList<>();
        mList.clear();
        mList.addAll(sectionBGC.getItems());

        if (mList.size() > 0) {
            // An empty SectionCategoryItem is added at the end, making the adapter's list one
            // longer than the real items; for example, four items give five entries.
            mList.add(new SectionCategoryItem());

            HRecyclerView recycler = (HRecyclerView) bgc_layout.findViewById(R.id.recycler_home_item_bgc);
            recycler.setLayoutManager(
                    new CustomLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
            recycler.setAdapter(new HomeBGCAdapter(mList, true, new HomeBGCAdapter.HomeBGCListener() {
                @Override
                public void initBlock(int position, ImageView img, TextView txt) {
                    // The callbacks index sectionBGC.getItems(), not the padded copy, so a
                    // position here must refer to a real item.
                    SectionCategoryItem sectionCategoryItem = sectionBGC.getItems().get(position);
                    GlideUtil.loadImage(sectionCategoryItem.getImgUrl(), R.drawable.default_placeholder,
                            img);
                    txt.setText(sectionCategoryItem.getTitle());
                }

                @Override
                public void onItemClick(int position) {
                    SectionCategoryItem sectionCategoryItem = sectionBGC.getItems().get(position);
                    gotoBGCArticleDetailScreen(sectionCategoryItem.getId());
                }

                @Override
                public void onMoreClick() {
                    groupNavScreen(sectionBGC);
                }
            }));
            // Passes the refresh container's frame layout to the horizontal list as its nested
            // parent.
            recycler.setNestParent(pullLoadMoreRecyclerView.getFrameLayout());
            layout.addView(bgc_layout);
        }
    }

    /**
     * Opens the category's topic screen. It is reached both from the strip title and from the
     * adapter's onMoreClick callback.
     */
    public void groupNavScreen(SectionCategory sectionBGC) {
        Bundle bundle = new Bundle();
        bundle.putInt("group_topic_type", 3002);
        bundle.putString("key_to_groupNav_txt", sectionBGC.getTitle());
        bundle.putString("group_topic_id", sectionBGC.getId());
        new ActivityNavigator(mContext).openTopic(bundle);
    }

    /**
     * The title is wrapped in '#' marks, so "Run" is shown as "#Run#". Tapping the tile opens the
     * activity with its id, type and title. The tile makes itself visible, and onBindViewHolder
     * sets the same visibility again.
     */
    private void updateUGC(final SectionActivityItem sectionActivityItem, SquareImageView img,
            TextView topicTxt, TextView descTxt, LinearLayout imgLayout) {
        GlideUtil.loadImage(sectionActivityItem.getImgUrl(), R.drawable.default_placeholder, img);
        topicTxt.setText("#" + sectionActivityItem.getTitle() + "#");
        descTxt.setText(sectionActivityItem.getDescription());

        imgLayout.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                gotoActivityScreen(sectionActivityItem.getId(), sectionActivityItem.getActivityType(),
                        sectionActivityItem.getTitle());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        imgLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the banner's "Activity" case, this passes the name and the item's own activity type.
     */
    private void gotoActivityScreen(String activityId, String type, String activityName) {
        ActivityInfo info = new ActivityInfo();
        info.setId(activityId);
        info.setName(activityName);
        info.setActivityType(type);
        new ActivityNavigator(mContext).openActivities(info);
    }

    /**
     * The binding is created once, when the holder is made, and reused on every later bind of that
     * holder.
     */
    public class HomeHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public HomeHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            view = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Makes the image a square of sectionImgSize. The image must sit inside a RelativeLayout, or
     * the cast throws ClassCastException.
     */
    private void sectionImageInit(ImageView img) {
        RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) img.getLayoutParams();
        layoutParams.width = sectionImgSize;
        layoutParams.height = sectionImgSize;
        img.setLayoutParams(layoutParams);
    }

    /**
     * Sets the subject block's height to the tile size plus 25dp for one page or 40dp for more.
     * For example, with a 304px tile and 40dp at 120px, the height is 424px.
     */
    private void sectionLayoutInit(int page, LinearLayout layout) {
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) layout.getLayoutParams();
        float extraHight;
        if (page == 1) {
            extraHight = 25;
        } else {
            extraHight = 40;
        }
        layoutParams.height = sectionImgSize + DensityUtil.dp2px(mContext, extraHight);
        layout.setLayoutParams(layoutParams);

    }

    private void subjectItemInit(final LinearLayout layout, TextView txt, ImageView img,
            final SectionSubjectItem subjectItem) {
        // INVISIBLE rather than GONE keeps the empty slot's space, so the other tiles on a partial
        // page stay in their columns.
        if (subjectItem == null) {
            layout.setVisibility(View.INVISIBLE);
        } else {
            txt.setText(subjectItem.getTitle());
            GlideUtil.loadImage(subjectItem.getImgUrl(), R.drawable.default_placeholder, img);
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The tile click is turned into a SectionAD so it follows the same routing as
                    // a banner click; an empty target type is treated as "ExternalUrl".
                    SectionAD sectionAD = new SectionAD();
                    if (StringUtil.isEmpty(subjectItem.getTargetType())) {
                        sectionAD.setTargetType("ExternalUrl");
                    } else {
                        sectionAD.setTargetType(subjectItem.getTargetType());
                    }
                    sectionAD.setTargetId(subjectItem.getId());
                    sectionAD.setTargetUrl(subjectItem.getTargetUrl());
                    sectionAD.setTitle(subjectItem.getTitle());
                    onBannerClick(sectionAD);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            layout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Splits the items into pages of three, rounding up. For example, seven items give 7 / 3 + 1 =
     * 3 pages, and the last page holds only index 6, with its middle (7) and right (8) slots
     * hidden.
     */
    private void updateHomeTopic(HomeHeaderBinding binding, List<SectionSubjectItem> subjectItemList) {

        List<View> views = new ArrayList<>();
        int mCount = subjectItemList.size();
        int page;
        //如果是整除
        if (mCount % 3 == 0) {
            page = mCount / 3;
        } else {
            page = mCount / 3 + 1;
        }

        // Dots are rebuilt before the pages are, and the block's height depends on the page count.
        initDot(page, binding);

        sectionLayoutInit(page, binding.tabThree);

        // Each bind inflates new page views; nothing is reused from the row's previous pages.
        for (int i = 0; i < page; i++) {
            View mView =
                    LayoutInflater.from(mContext).inflate(R.layout.item_home_topic_layout, null);

            final LinearLayout leftLayout =
                    (LinearLayout) mView.findViewById(R.id.layout_home_topic_first);
            TextView leftTxt = (TextView) mView.findViewById(R.id.txt_home_topic_first);
            ImageView leftImg = (ImageView) mView.findViewById(R.id.img_home_topic_first);
            ImageView leftImgCover = (ImageView) mView.findViewById(R.id.img_first_cover);

            sectionImageInit(leftImg);
            sectionImageInit(leftImgCover);

            //1 2 3
            int leftPosition = i * 3 + 0;

            if (leftPosition > mCount) {
                leftLayout.setVisibility(View.INVISIBLE);
            } else {
                subjectItemInit(leftLayout, leftTxt, leftImg, subjectItemList.get(leftPosition));
            }

            LinearLayout middleLayout =
                    (LinearLayout) mView.findViewById(R.id.layout_home_topic_second);
            TextView middleTxt =
                    (TextView) mView.findViewById(R.id.txt_home_topic_second);
            ImageView middleImg =
                    (ImageView) mView.findViewById(R.id.img_home_topic_second);
            ImageView middleCover =
                    (ImageView) mView.findViewById(R.id.img_second_cover);
            sectionImageInit(middleImg);
            sectionImageInit(middleCover);

            int middlePosition = i * 3 + 1;
            // Slots at or past the item count are hidden, which happens only on the last page when
            // the count is not a multiple of three.
            if (middlePosition >= mCount) {
                middleLayout.setVisibility(View.INVISIBLE);
            } else {
                subjectItemInit(middleLayout, middleTxt, middleImg,
                        subjectItemList.get(middlePosition));
            }

            LinearLayout rightLayout =
                    (LinearLayout) mView.findViewById(R.id.layout_home_topic_third);
            TextView rightTxt = (TextView) mView.findViewById(R.id.txt_home_topic_third);
            ImageView rightImg = (ImageView) mView.findViewById(R.id.img_home_topic_third);
            ImageView rightCover = (ImageView) mView.findViewById(R.id.img_third_cover);
            sectionImageInit(rightImg);
            sectionImageInit(rightCover);

            int rightPosition = i * 3 + 2;
            if (rightPosition >= mCount) {
                rightLayout.setVisibility(View.INVISIBLE);
            } else {
                subjectItemInit(rightLayout, rightTxt, rightImg, subjectItemList.get(rightPosition));
            }
            views.add(mView);
        }

        // The pager receives all page views at once, in order, so page index i matches dot index
        // i.
        HomeTopicAdapter mAdapter = new HomeTopicAdapter(views);
        binding.viewPager.setAdapter(mAdapter);
        final ViewGroup indicatorLayout = binding.indicatorLayout;
        //轮询监听事件
        binding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //选中事件
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // imageViewList is shared by the whole adapter and holds only the dots of the
                // subject section bound most recently, so this row's own indicator layout is used.
                if (indicatorLayout.getChildCount() != 0) {
                    // With a single page initDot leaves the layout empty, so selecting a page
                    // changes no dots.
                    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                        ImageView dot = (ImageView) indicatorLayout.getChildAt(i);
                        if (position == i) {
                            dot.setImageResource(R.mipmap.icon_dot);
                        } else {
                            dot.setImageResource(R.mipmap.icon_dot_gray);
                        }
                    }
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }

            //滚动事件
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            //滚动状态事件
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // Every bind starts on the first page, matching initDot, which highlights dot 0.
        binding.viewPager.setCurrentItem(0);
    }

    /**
     * Clears the shared dot list and this row's indicator, then adds one dot per page with the
     * first one highlighted. For example, three pages give three dots, each with weight 1 and a
     * 10dp right margin. A single page hides the indicator and leaves it empty.
     */
    private void initDot(int page, HomeHeaderBinding binding) {

        imageViewList.clear();
        //清除所有的dot
        binding.indicatorLayout.removeAllViews();
        //只有一页，不显示dot
        if (page == 1) {
            binding.indicatorLayout.setVisibility(View.GONE);
            return;
        }

        for (int x = 0; x < page; x++) {
            ImageView iv = new ImageView(mContext);
            if (x == 0) {
                iv.setImageResource(R.mipmap.icon_dot);
            } else {
                iv.setImageResource(R.mipmap.icon_dot_gray);
            }
            LinearLayout.LayoutParams layoutParams =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT, 1);
            layoutParams.setMargins(0, 0, DensityUtil.dp2px(mContext, 10), 0);
            iv.setLayoutParams(layoutParams);

            // The shared list ends up holding only the dots of the row built last.
            imageViewList.add(iv);
            binding.indicatorLayout.addView(iv);
        }
        binding.indicatorLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化焦点图的大小，高度为屏幕宽度的0.19倍
     */
    private void initBannerSize(ConvenientBanner convenientBanner) {
        // Sets the banner to full screen width and 0.19 times that height; for example, 1080px
        // gives (int) 205.2 = 205px. The banner must sit inside a RelativeLayout, or the cast
        // throws ClassCastException.
        ViewGroup.LayoutParams layoutParams = convenientBanner.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) layoutParams;
        int bannerWidth = ScreenUtils.getScreenWidth(mContext);
        layoutParams1.width = bannerWidth;
        layoutParams1.height = (int) (0.19f * (float) bannerWidth);

        convenientBanner.setLayoutParams(layoutParams1);
    }

    /**
     * A null response is accepted and hides the bar. notifyDataSetChanged rebinds every row, so
     * row 0 shows or drops the bar right away.
     */
    public void setGroupActivity(GroupActivitiesResponse groupActivitiesResponse) {
        this.groupActivitiesResponse = groupActivitiesResponse;
        //这里刷新窗体
        notifyDataSetChanged();
    }
}
