/*
 * Feeds a home-screen RecyclerView from a list of HomeRecommendReadingV3 entries, where position 3
 * is a middle block and every other position is a recommendation card. Cards show either an
 * article with cover, tag and favourite icon or a plain image with its own size, and forward taps
 * to a UBGCArticleClickListener with the position given at bind time. The middle block wires two
 * sport-video tiles sized from the screen width and up to three catalog tabs. Each tab installs a
 * new HomeBGCCategoryAdapter on a horizontal list. Catalogs come from setBGCCategoryDataChange,
 * and the block stays hidden until that call yields a non-empty list. setBinding must run before a
 * tab list is shown, and notifyChanged can leave the middle block unbound for 300 ms.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.ItemHomeRecommendBinding;
import com.torderio.cn.productzone.databinding.DualHolderBinding;
import com.torderio.cn.productzone.databinding.FragmentHomeBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategory;
import com.torderio.cn.productzone.model.dashboard.HomeBGCCategoryDetail;
import com.torderio.cn.productzone.model.dashboard.HomeRecommendReadingV3;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.UBGCArticleClickListener;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.HRecyclerView;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class HomeRecommendAdapterNew extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for recommendation cards; every position except 3 gets it, and onCreateViewHolder
     * treats any other type as the middle block.
     */
    private static final byte ARTICLE = 0x01;
    /**
     * View type returned only for position 3.
     */
    private static final byte MIDDLE_SPORT_BGC = 0x02;
    private Context mContext;
    /**
     * Fragment binding used only to supply the nesting parent for the catalog list; it stays null
     * until setBinding is called.
     */
    private FragmentHomeBinding mBinding;

    /**
     * Backing list held by reference; its size is the item count and its index-3 entry supplies
     * the catalogs.
     */
    private List<HomeRecommendReadingV3> mReadingV3s;

    private UBGCArticleClickListener mListener;

    private ActivityNavigator appNavigator;

    /**
     * Catalogs taken from the index-3 entry by setBGCCategoryDataChange; null or empty hides the
     * whole catalog block.
     */
    private List<HomeBGCCategory> homeBgcCategories;

    /**
     * When false, onBindViewHolder leaves the middle block untouched; notifyChanged sets it and
     * restores true after 300 ms.
     */
    private boolean isMiddleNeedChange = true;

    public HomeRecommendAdapterNew(Context context, List<HomeRecommendReadingV3> itemList, UBGCArticleClickListener listener) {
        mContext = context;
        mReadingV3s = itemList;
        mListener = listener;
        // One navigator reused by the catalog subtitle link; the sport-video tiles build a new one
        // on each tap.
        appNavigator = new ActivityNavigator(mContext);
    }

    /**
     * Shows up to three catalog names as tabs and fills the horizontal list with the first
     * catalog's articles, so the first tab starts out selected.
     */
    private void initBGCCategoryView(DualHolderBinding itemHomeMiddleSportBgcBinding) {
        // A null or empty list hides the block and returns before any wiring, so none of the index
        // lookups below can run.
        if (homeBgcCategories == null || homeBgcCategories.size() <= 0) {
            itemHomeMiddleSportBgcBinding.practiceModel.rootLayout.setVisibility(View.GONE);
            return;
        } else {
            itemHomeMiddleSportBgcBinding.practiceModel.rootLayout.setVisibility(View.VISIBLE);
        }
        final HRecyclerView hrv_bgc = itemHomeMiddleSportBgcBinding.practiceModel.recyclerView;
        // 0 = horizontal orientation
        CustomLinearLayoutManager manager = new CustomLinearLayoutManager(mContext, 0, false);
        // A new layout manager on every bind replaces any earlier one on the same recycled list.
        hrv_bgc.setLayoutManager(manager);

        // The number of tabs follows the list size: 1 shows only the title, 2 adds moreText, and 3
        // or more shows all three, with entries past index 2 never shown. With two catalogs, for
        // example, extraText is GONE and moreText carries the second name.
        if (homeBgcCategories.size() == 1) {
            itemHomeMiddleSportBgcBinding.practiceModel.titleText.setText(homeBgcCategories.get(0).getCatalogName());
            itemHomeMiddleSportBgcBinding.practiceModel.moreText.setVisibility(View.GONE);
            itemHomeMiddleSportBgcBinding.practiceModel.extraText.setVisibility(View.GONE);
        } else if (homeBgcCategories.size() == 2) {
            itemHomeMiddleSportBgcBinding.practiceModel.moreText.setVisibility(View.VISIBLE);
            itemHomeMiddleSportBgcBinding.practiceModel.extraText.setVisibility(View.GONE);
            itemHomeMiddleSportBgcBinding.practiceModel.titleText.setText(homeBgcCategories.get(0).getCatalogName());
            itemHomeMiddleSportBgcBinding.practiceModel.moreText.setText(homeBgcCategories.get(1).getCatalogName());
        } else {
            itemHomeMiddleSportBgcBinding.practiceModel.titleText.setText(homeBgcCategories.get(0).getCatalogName());
            itemHomeMiddleSportBgcBinding.practiceModel.moreText.setText(homeBgcCategories.get(1).getCatalogName());
            itemHomeMiddleSportBgcBinding.practiceModel.extraText.setText(homeBgcCategories.get(2).getCatalogName());
            itemHomeMiddleSportBgcBinding.practiceModel.moreText.setVisibility(View.VISIBLE);
            itemHomeMiddleSportBgcBinding.practiceModel.extraText.setVisibility(View.VISIBLE);
        }
        // Resets the tab backgrounds so the first tab looks selected, which matches the list shown
        // at the end of this method.
        initBaseClickView(itemHomeMiddleSportBgcBinding);
        // Each tab handler rebuilds the list for its catalog and moves the selected background
        // onto itself; the second and third tabs are visible, and so tappable, only when the list
        // has that many entries.
        itemHomeMiddleSportBgcBinding.practiceModel.titleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                setHomeBGCDetailView(hrv_bgc, homeBgcCategories.get(0).getArticles(), homeBgcCategories.get(0));
                itemHomeMiddleSportBgcBinding.practiceModel.titleText.setBackgroundResource(R.mipmap.ic_home_bgc_category_selected1);
                itemHomeMiddleSportBgcBinding.practiceModel.moreText.setBackgroundResource(R.mipmap.ic_home_bgc_category0);
                itemHomeMiddleSportBgcBinding.practiceModel.extraText.setBackgroundResource(R.mipmap.ic_home_bgc_category2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        itemHomeMiddleSportBgcBinding.practiceModel.moreText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                setHomeBGCDetailView(hrv_bgc, homeBgcCategories.get(1).getArticles(), homeBgcCategories.get(1));
                itemHomeMiddleSportBgcBinding.practiceModel.titleText.setBackgroundResource(R.mipmap.ic_home_bgc_category1);
                itemHomeMiddleSportBgcBinding.practiceModel.moreText.setBackgroundResource(R.mipmap.ic_home_bgc_category_selected0);
                itemHomeMiddleSportBgcBinding.practiceModel.extraText.setBackgroundResource(R.mipmap.ic_home_bgc_category2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        itemHomeMiddleSportBgcBinding.practiceModel.extraText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                setHomeBGCDetailView(hrv_bgc, homeBgcCategories.get(2).getArticles(), homeBgcCategories.get(2));
                itemHomeMiddleSportBgcBinding.practiceModel.titleText.setBackgroundResource(R.mipmap.ic_home_bgc_category1);
                itemHomeMiddleSportBgcBinding.practiceModel.moreText.setBackgroundResource(R.mipmap.ic_home_bgc_category0);
                itemHomeMiddleSportBgcBinding.practiceModel.extraText.setBackgroundResource(R.mipmap.ic_home_bgc_category_selected2);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Reports a tracking event, then opens the category screen for the first catalog,
        // whichever tab is currently selected.
        itemHomeMiddleSportBgcBinding.practiceModel.subtitleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                TrackReporter.getInstance().trackCatalogMore("", "");
                appNavigator.openArticleCategory(homeBgcCategories.get(0).getCatalogId(), true);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Shows the first catalog's articles by default.
        if (homeBgcCategories.get(0) != null) {
            setHomeBGCDetailView(hrv_bgc, homeBgcCategories.get(0).getArticles(), homeBgcCategories.get(0));
        }
    }

    /**
     * Default tab look: the title is selected and the other two tabs use their normal backgrounds.
     */
    private void initBaseClickView(DualHolderBinding itemHomeMiddleSportBgcBinding) {
        itemHomeMiddleSportBgcBinding.practiceModel.titleText.setBackgroundResource(R.mipmap.ic_home_bgc_category_selected1);
        itemHomeMiddleSportBgcBinding.practiceModel.moreText.setBackgroundResource(R.mipmap.ic_home_bgc_category0);
        itemHomeMiddleSportBgcBinding.practiceModel.extraText.setBackgroundResource(R.mipmap.ic_home_bgc_category2);
    }

    /**
     * Wires the two sport-video tiles to their screens and sizes them in proportion to the screen
     * width.
     */
    private void initSportVideoView(DualHolderBinding itemHomeMiddleSportBgcBinding) {
        itemHomeMiddleSportBgcBinding.shareModel.icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new ActivityNavigator(mContext).openSportVideoList();
                TrackReporter.getInstance().clickSportsVideoHomePage();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemHomeMiddleSportBgcBinding.shareModel.icon.getLayoutParams();
        // Scales from a design width of 375 units, and multiplying before the integer division
        // keeps precision. On a screen 1080 px wide this gives 155*1080/375 = 446 px wide and
        // 105*1080/375 = 302 px high.
        layoutParams.width = 155 * dm.widthPixels / 375;
        layoutParams.height = 105 * dm.widthPixels / 375;
        itemHomeMiddleSportBgcBinding.shareModel.icon.setLayoutParams(layoutParams);

        itemHomeMiddleSportBgcBinding.shareModel.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                new ActivityNavigator(mContext).openMySportVideoMain();
                TrackReporter.getInstance().clickMyHomePage();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) itemHomeMiddleSportBgcBinding.shareModel.image.getLayoutParams();
        // The second tile uses the same scaling: 185*1080/375 = 532 px wide on a 1080 px screen,
        // at the same height. The two tiles together span 340 of the 375 design units.
        layoutParams2.width = 185 * dm.widthPixels / 375;
        layoutParams2.height = 105 * dm.widthPixels / 375;
        itemHomeMiddleSportBgcBinding.shareModel.image.setLayoutParams(layoutParams2);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mReadingV3s == null ? 0 : mReadingV3s.size();
    }

    /**
     * 刷新列表；参数决定中间栏目是否重新绑定，300ms后恢复为重新绑定
     */
    public void notifyChanged(boolean... need) {
        // Only the first flag is read; calling with no argument means the middle block is rebound
        // as usual.
        if (need != null && need.length > 0) {
            isMiddleNeedChange = need[0];
        } else {
            isMiddleNeedChange = true;
        }
        notifyDataSetChanged();
        // The Handler is tied to the calling thread's looper; after 300 ms the flag returns to its
        // default, so only binds in that window can skip the middle block.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isMiddleNeedChange = true;
            }
        }, 300);
    }

    /**
     * Binds cards through BindingHolder and, only while isMiddleNeedChange is true, rewires the
     * middle block; every click handler captures the position passed to this call.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int finalPositionIndex) {
        if (holder instanceof BindingHolder) {
            BindingHolder bindingHolder = (BindingHolder) holder;
            ItemHomeRecommendBinding itemViewBinding = (ItemHomeRecommendBinding) bindingHolder.getBinding();
            // The card at position 2 drops its top divider.
            if (finalPositionIndex == 2) {
                itemViewBinding.topDivider.setVisibility(View.GONE);
            } else {
                itemViewBinding.topDivider.setVisibility(View.VISIBLE);
            }
            // A null entry returns early and leaves the rest of the recycled card as it was.
            HomeRecommendReadingV3 homeRecommendReadingV3 = mReadingV3s.get(finalPositionIndex);
            if (homeRecommendReadingV3 == null) {
                return;
            }
            // Article entries show the header layout and hide the plain image; any other target
            // type hides the header and shows only the image.
            if (homeRecommendReadingV3.getTargetType().equals("Article")) {
                itemViewBinding.headerLayout.setVisibility(View.VISIBLE);
                itemViewBinding.favorImage.setVisibility(View.GONE);
                Article article = homeRecommendReadingV3.getArticle();
                if (article != null) {
                    // Passes the article to the layout's data-binding variable;
                    // executePendingBindings at the end applies it at once.
                    itemViewBinding.setVariable(BR.article, article);
                    GlideUtil.loadImage(article.getEnvelopeUrl(), R.drawable.default_placeholder, itemViewBinding.coverImage);
                    // The tag shows only when the article has a topic id.
                    if (TextUtils.isEmpty(article.getTopicID())) {
                        itemViewBinding.tagText.setVisibility(View.GONE);
                    } else {
                        itemViewBinding.tagText.setVisibility(View.VISIBLE);
                    }
                    if (finalPositionIndex == 3) {
                        itemViewBinding.bottomDivider.setVisibility(View.GONE);
                    } else {
                        itemViewBinding.bottomDivider.setVisibility(View.VISIBLE);
                    }
                    // Footer, body and tag taps report favourite, comments and topic actions for
                    // this position, and each handler checks the listener for null.
                    itemViewBinding.footerLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (mListener != null) {
                                mListener.onFavoriteClick(finalPositionIndex); 
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    itemViewBinding.bodyLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (mListener != null) { 
                                mListener.onCommentsClick(finalPositionIndex); 
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    itemViewBinding.tagText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            if (mListener != null) { 
                                mListener.onTopicClick(finalPositionIndex);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    // The collected state picks the icon. A favourite with a count of 0 is raised
                    // to 1 in the model object itself, so the change stays across later binds.
                    if (article.getFavorite()) {
                        itemViewBinding.shareImage.setImageResource(R.mipmap.icon_item_home_collected);
                        if (article.getFavoriteCount() == 0) {
                            article.setFavoriteCount(1);
                        }
                    } else {
                        itemViewBinding.shareImage.setImageResource(R.mipmap.icon_item_home_collect);
                    }
                } else {
                    // An Article entry without an article hides both the header and the image.
                    itemViewBinding.headerLayout.setVisibility(View.GONE);
                    itemViewBinding.favorImage.setVisibility(View.GONE);
                }
                // Recycled holders may keep a fixed size set by the non-article branch, so the
                // image size is reset here even though the image is hidden.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                itemViewBinding.favorImage.setLayoutParams(layoutParams);
            } else {
                itemViewBinding.headerLayout.setVisibility(View.GONE);
                itemViewBinding.favorImage.setVisibility(View.VISIBLE);
                // A non-zero width makes the image use the entry's width and height in pixels;
                // zero falls back to full width and wrapped height.
                if (homeRecommendReadingV3.getViewWidth() != 0) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemViewBinding.favorImage.getLayoutParams();
                    layoutParams.width = homeRecommendReadingV3.getViewWidth();
                    layoutParams.height = homeRecommendReadingV3.getViewHeight();
                    itemViewBinding.favorImage.setLayoutParams(layoutParams);
                } else {
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    itemViewBinding.favorImage.setLayoutParams(layoutParams);
                }
                GlideUtil.loadImage(homeRecommendReadingV3.getResourceURI(), R.drawable.default_placeholder, itemViewBinding.favorImage);
            }
            // A tap anywhere else on the card reports an item click for this position.
            itemViewBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mListener.onItemClick(finalPositionIndex);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
     
            // Applies pending data-binding changes now, so a recycled view does not draw the
            // previous article's values for a frame.
            bindingHolder.getBinding().executePendingBindings();
        } else if (isMiddleNeedChange) {
            MiddleSportBGCHolder bgcHolder = (MiddleSportBGCHolder) holder;
            DualHolderBinding itemHomeMiddleSportBgcBinding = (DualHolderBinding) bgcHolder.getBinding();
            initSportVideoView(itemHomeMiddleSportBgcBinding);
            initBGCCategoryView(itemHomeMiddleSportBgcBinding);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than ARTICLE inflates the middle-block layout.
        if (viewType == ARTICLE) {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_home_recommend, parent, false);
            return new BindingHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.item_home_middle_sport_bgc, parent, false);
            return new MiddleSportBGCHolder(v);
        }
    }


    /** 从第4项取出BGC目录列表 */
    public void setBGCCategoryDataChange() {
        // With three or fewer entries the catalogs stay as they were, null if never set; the
        // adapter is not notified, so the new value is read on the next bind of the middle block.
        if (mReadingV3s != null && mReadingV3s.size() > 3) {
            homeBgcCategories = mReadingV3s.get(3).getCatalogs();
        }
    }


    /**
     * Card holder that keeps the data binding created from its inflated view.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View itemView) { 
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            view = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        /**
         * Replaces the binding returned by getBinding; onBindViewHolder casts it to
         * ItemHomeRecommendBinding, so it must be of that type.
         */
        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        /**
         * Sets the listener on the whole item view.
         */
        public void setOnClickListener(View.OnClickListener onClickListener) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Holder for the middle block; onBindViewHolder casts its binding to DualHolderBinding.
     */
    public class MiddleSportBGCHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public MiddleSportBGCHolder(View itemView) { 
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            view = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }

    /**
     * Must be called before any catalog list is shown, because setHomeBGCDetailView reads
     * mBinding.
     */
    public void setBinding(FragmentHomeBinding binding) {
        mBinding = binding;
    }

    /**
     * Builds a new HomeBGCCategoryAdapter for one catalog on every call; null articles leave the
     * list's current adapter in place.
     */
    public void setHomeBGCDetailView(HRecyclerView hrvBGCDetail, final List<HomeBGCCategoryDetail> articles, HomeBGCCategory bgcCategory) {
        if (articles != null) {
            HomeBGCCategoryAdapter bgcCategoryDetailAdapter = new HomeBGCCategoryAdapter(mContext, articles, new HomeBGCCategoryAdapter.HorizontalBlockListener() {
                @Override
                public void onItemClick(int position) {
                    HomeBGCCategoryDetail homeBGCCategory = articles.get(position);
                    if (position < articles.size()) {
                        // Opens the article detail screen with the id under the key articleID.
                        // mContext must be an Activity for the cast below, and the result comes
                        // back with request code 7654.
                        Intent intent = new Intent(mContext, ArticleDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("articleID", homeBGCCategory.getArticleId());
                        intent.putExtras(bundle);
                        ((Activity) mContext).startActivityForResult(intent, 7654);
                    }
                }
            });
            bgcCategoryDetailAdapter.setBGCCategory(bgcCategory);
            hrvBGCDetail.setAdapter(bgcCategoryDetailAdapter);
            // Registers the fragment list's frame layout as the nesting parent, which needs
            // setBinding to have run.
            hrvBGCDetail.setNestParent(mBinding.listView.getFrameLayout());
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 3 is the middle block, matching the entry that setBGCCategoryDataChange
        // reads.
        if (position == 3) {
            return MIDDLE_SPORT_BGC;
        }
        return ARTICLE;
    }


}
