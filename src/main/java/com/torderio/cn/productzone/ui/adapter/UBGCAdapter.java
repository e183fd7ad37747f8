/*
 * Binds a mixed list of Article items into a RecyclerView, picking a layout and a data binding for
 * each row by the type number the article reports. onCreateViewHolder inflates one layout per type
 * and wraps it in a BindingHolder that attaches the generated binding. onBindViewHolder then casts
 * that binding back to the class for that type, fills views, sizes images and sends taps to the
 * UBGCArticleClickListener with the row position. The type numbers in both switches must agree, or
 * the casts fail at bind time. One row type fetches a horizontal strip of activities, and
 * setActivityShow controls whether activity tags appear on waterfall rows.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ActivityApiClient;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.ArticleBinding;
import com.torderio.cn.productzone.databinding.ItemBgcLayoutBinding;
import com.torderio.cn.productzone.databinding.ItemUgcWaterFallLayoutBinding;
import com.torderio.cn.productzone.databinding.ItemSelectedTopicLayoutBinding;
import com.torderio.cn.productzone.databinding.RecyclerListBinding;
import com.torderio.cn.productzone.databinding.RelativeBinding;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.activity.RecommendReadActivityResponse;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.util.UBGCArticleClickListener;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.LogUtil;

import rx.Observer;

import java.util.List;

public class UBGCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = "UBGCAdapter";

    /**
     * Backing list shared with the caller; the adapter reads it and, for favorited rows with a
     * zero count, writes a count back into its articles.
     */
    private List<Article> mData;

    private Context mContext;
    /**
     * Receives every tap as a row position; the favorite, comment, avatar and item taps of types
     * 0, 1, 5 and 11 check it for null first.
     */
    private UBGCArticleClickListener mListener;

    /**
     * Read once in the constructor and used for all image sizing, so a later change in screen
     * width is not picked up.
     */
    private int screenWidth;
    /**
     * Starts true, so waterfall rows show activity tags unless setActivityShow(false) is called.
     */
    private boolean isShowActivity = true;

    public UBGCAdapter(Context context, List<Article> mDataSet, UBGCArticleClickListener mListener) {
        this.mContext = context;
        this.mData = mDataSet;
        this.mListener = mListener;
        screenWidth = ScreenUtils.getScreenWidth(mContext);
    }

    /**
     * Holder for every row type; the type-specific binding is recovered later by casting
     * getBinding().
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View itemView) {
            super(itemView);
            // Attaches the generated binding to the inflated view, so the layout must be a
            // data-binding layout for getBinding() to return anything useful.
            binding = DataBindingUtil.bind(itemView);
            this.view = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            // Sets the listener on the row's root view, which makes the whole row clickable.
            this.view.setOnClickListener(listener);
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks for a type or binding in that
        // case.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is whatever number the Article stores; it selects both the layout in
        // onCreateViewHolder and the branch in onBindViewHolder.
        return mData.get(position).getType();
    }

    /**
     * Opens the topic screen with a bundle holding a fixed type value, the navigation text and the
     * topic id; called from type 9 rows with the article's id and title.
     */
    public void gotoTopicsScreen(String topicId, String navTxt){
        Bundle bundle = new Bundle();
        bundle.putInt("group_topic_type", 3002);
        bundle.putString("key_to_groupNav_txt", navTxt);
        bundle.putString("group_topic_id", topicId);
        new ActivityNavigator(mContext).openTopic(bundle);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The holder is cast to BindingHolder because onCreateViewHolder only creates that class.
        final Article item = mData.get(position);
        final BindingHolder bindingHolder = (BindingHolder) holder;

        int itemViewType = getItemViewType(position);
        // Set only by branches that show a favorite count and a comment count; they stay null for
        // type 0, which skips the count handling below.
        TextView summaryTextview = null;
        TextView titleTextview = null;

        switch (itemViewType) {
            case 0:
            case 1:
            case 5:
            case 11: {
                // Read before the inner switch so the shared favorite-icon code below can use it
                // for each of these types.
                final boolean isFavorite = item.getFavorite();
                switch (itemViewType) {
                    case 1: {
                        final ItemBgcLayoutBinding viewBinding = (ItemBgcLayoutBinding) bindingHolder.getBinding();
                        // Divider is forced visible each bind because recycled views may come from
                        // rows that changed it.
                        viewBinding.divider.setVisibility(View.VISIBLE);
                        viewBinding.setVariable(BR.article, item);
                        summaryTextview = viewBinding.summaryText;
                        RoundedImageView imageView = viewBinding.coverImage;
                        titleTextview = viewBinding.titleText;

                        // Hides the brief line entirely when empty so it takes no space, and
                        // clears its text so a recycled view shows no stale value.
                        if (TextUtils.isEmpty(item.getContentbrief())) {
                            viewBinding.dateText.setText("");
                            viewBinding.dateText.setVisibility(View.GONE);
                        } else {
                            viewBinding.dateText.setText(item.getContentbrief());
                            viewBinding.dateText.setVisibility(View.VISIBLE);
                        }
                        GlideUtil.loadImage(item.getEnvelopeUrl(),R.drawable.default_placeholder, imageView);
                    }
                    break;

                    case 5: {
                        final ItemUgcWaterFallLayoutBinding viewBinding = (ItemUgcWaterFallLayoutBinding) bindingHolder.getBinding();
                        viewBinding.setVariable(BR.article, item);

                        // Both paddings read the same dimension, so the subtraction below is zero
                        // and each column is half the screen: a 1080 px screen gives an image
                        // width of 540.
                        int imagePadding = (int) mContext.getResources().getDimension(R.dimen.water_fall_padding);
                        int itemPadding = (int) mContext.getResources().getDimension(R.dimen.water_fall_padding);
                        final int imageWith = (screenWidth - (imagePadding - itemPadding) * 2) / 2;

                        summaryTextview = viewBinding.commentCount;
                        ImageView image = viewBinding.image;
                        // Tapping the time view reports the row as an avatar tap.
                        viewBinding.timeView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (mListener != null) {
                                    mListener.onAvatarClick(position);
                                }
                            }
                        });
                        /* 显示活动名称 */
                        if (isShowActivity && !TextUtils.isEmpty(item.getActivitesID()) && !TextUtils.isEmpty(item.getActivityName())) {
                            viewBinding.contentView.setText("#" + item.getActivityName() + "#");
                            viewBinding.contentView.setVisibility(View.VISIBLE);
                        }else {
                            viewBinding.contentView.setVisibility(View.GONE);
                        }
                        if (!TextUtils.isEmpty(item.getTextContent())) {
                            viewBinding.likeCount.setVisibility(View.VISIBLE);
                            viewBinding.likeCount.setText(item.getTextContent());
                        } else {
                            viewBinding.likeCount.setVisibility(View.GONE);
                            viewBinding.likeCount.setText("");
                        }
                        // The video cover is the default source; the first image of the list
                        // replaces it when one exists and the article is not marked to show the
                        // video play state.
                        String imgUrl = null;
                        int imgWidth = 0;
                        int imgHeight = 0;
                        MediaModel videoInfo = item.getVideo();
                        if (videoInfo != null) {
                            imgUrl = videoInfo.getCover();
                            imgWidth = videoInfo.getWidth();
                            imgHeight = videoInfo.getHeight();
                        }
                        List<Resource> mediastr = item.getImgList();
                        if (mediastr != null && mediastr.size() > 0) {
                            if (!item.isShowVideoPlay()) {
                                Resource media = mediastr.get(0);
                                imgUrl = media.getURI();
                                imgWidth = media.getWidth();
                                imgHeight = media.getHeight();
                            }
                        }

                        boolean isLargeImage = false;
                        int realHeight = imageWith;
                        // Odd and even positions get mirrored left and right padding, so the two
                        // columns of the waterfall sit symmetrically.
                        if (position % 2 == 1){
                            viewBinding.container.setPadding(itemPadding, imagePadding, imagePadding, imagePadding);
                        }else {
                            viewBinding.container.setPadding(imagePadding, imagePadding, itemPadding, imagePadding);
                        }
                        // Without an image URL the image view gets the square size and the placeholder.
                        if (!TextUtils.isEmpty(imgUrl)) {
                            // 有长宽值
                            if (imgWidth > 0 && imgHeight > 0) {

                                // Size rules, with width 540: a 4000x1000 image (wider than 3000
                                // and over three times its height) gets height 540*9/16 = 303; a
                                // 1000x4000 image gets 540*16/9 = 960 and is loaded as a large
                                // image; an 800x600 image scales by 540/800 = 0.675 to height 405.
                                // Without both dimensions the height stays 540, a square.
                                if (imgWidth > 3000 && imgWidth > imgHeight * 3){
                                    // 超宽图片按 16:9 缩小高度
                                    realHeight = imageWith * 9 / 16;
                                }else if (imgHeight > 3000 && imgHeight > imgWidth * 3){
                                    realHeight = imageWith * 16 / 9;
                                    isLargeImage = true;
                                }else {
                                    float ratio = imageWith * 1.0f / imgWidth;
                                    realHeight = (int) (imgHeight * ratio);
                                }
                            }
                            // The layout params are set before loading so the view reserves the
                            // computed size and the loader gets the same width and height.
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
                            layoutParams.width = imageWith;
                            layoutParams.height = realHeight;
                            image.setLayoutParams(layoutParams);

                            // GIFs are checked first, so a tall GIF still goes to the GIF loader
                            // rather than the large-image one.
                            if (BitmapUtil.isGif(imgUrl)){
                                GlideUtil.loadGIFImage(imgUrl, imageWith, realHeight, R.drawable.default_placeholder, 1, 5, image);
                            }else if (isLargeImage){
                                GlideUtil.loadLargeImage(imgUrl, imageWith, realHeight, R.drawable.default_placeholder, image);
                            }else {
                                GlideUtil.loadImage(imgUrl,imageWith, realHeight, R.drawable.default_placeholder, 1, 5, image);
                            }
                        } else {
                            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) image.getLayoutParams();
                            layoutParams.width = imageWith;
                            layoutParams.height = realHeight;
                            image.setLayoutParams(layoutParams);
                            image.setImageResource(R.drawable.default_placeholder);
                        }
                    }
                    break;

                    case 11: {
                        final ItemSelectedTopicLayoutBinding viewBinding = (ItemSelectedTopicLayoutBinding) bindingHolder.getBinding();
                        viewBinding.setVariable(BR.article, item);

                        ImageView imageView = viewBinding.coverImage;
                        // The cover spans the screen width at half that height, so a 1080 px
                        // screen gives a 1080x540 banner, and the loader is asked for the same
                        // size.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageView.getLayoutParams();
                        layoutParams.width = screenWidth;
                        layoutParams.height = screenWidth / 2;
                        imageView.setLayoutParams(layoutParams);

                        GlideUtil.loadImage(item.getEnvelopeUrl(),screenWidth, screenWidth / 2,R.drawable.default_placeholder, 2, imageView);

                        // In this layout the date view carries the favorite count and the title
                        // view carries the comment count, so the shared code below fills those
                        // views.
                        summaryTextview = viewBinding.dateText;
                        titleTextview = viewBinding.titleText;

                        if (!TextUtils.isEmpty(item.getTextContent())){
                            // Text content is parsed as HTML. Empty content clears the summary.
                            viewBinding.summaryText.setText(Html.fromHtml(item.getTextContent()));
                        } else {
                            viewBinding.summaryText.setText("");
                        }
                    }
                    break;
                }
                // Shared by types 1, 5 and 11; each picks its own pair of icons, and the default
                // pair is used only if another type reaches here with a summary view.
                if (summaryTextview != null) {
                    if (isFavorite) {
                        int favoriteIconSelectedRes = R.mipmap.article_favorite_selected;
                        if (itemViewType == 1 || itemViewType == 11) {
                            favoriteIconSelectedRes = R.mipmap.icon_item_home_collected;
                        }else if(itemViewType == 5){
                            favoriteIconSelectedRes = R.mipmap.article_favorite_small_selected;
                        }
                        Drawable drawable = mContext.getResources().getDrawable(favoriteIconSelectedRes);
                        // setCompoundDrawables does not size the drawable, so the bounds are set
                        // to its minimum size or it would not be drawn.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        summaryTextview.setCompoundDrawables(drawable, null, null, null);
                        // A favorited article with a zero count has its count raised to 1 in the
                        // model itself, so the number shown below is never 0 for a favorited item.
                        if (item.getFavoriteCount() == 0) {
                            item.setFavoriteCount(1);
                        }
                    } else {
                        int favoriteIconNormalRes = R.mipmap.article_favorite_normal;
                        if (itemViewType == 1 || itemViewType == 11) {
                            favoriteIconNormalRes = R.mipmap.icon_item_home_collect;
                        }else if(itemViewType == 5){
                            favoriteIconNormalRes = R.mipmap.article_favorite_small_normal;
                        }
                        Drawable drawable = mContext.getResources().getDrawable(favoriteIconNormalRes);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        summaryTextview.setCompoundDrawables(drawable, null, null, null);
                    }
                    // The click listeners capture the position at bind time and pass it to the
                    // listener, which looks up the article by that position.
                    summaryTextview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onFavoriteClick(position);
                            }
                        }
                    });

                    // The count is shown as a plain number string; for favorited items it reflects
                    // the adjustment made above.
                    String favorite = item.getFavoriteCount() + "";
                    summaryTextview.setText(favorite);
                }
                if (titleTextview != null) {
                    titleTextview.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mListener != null) {
                                mListener.onCommentsClick(position);
                            }
                        }
                    });
                    String commentNum = item.getCommentCount() + "";
                    titleTextview.setText(commentNum);
                }
                // Each of types 0, 1, 5 and 11 gets a whole-row click, which is the only handling
                // type 0 receives.
                bindingHolder.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mListener != null) {
                            mListener.onItemClick(position);
                        }
                    }
                });
            }
            break;

            case 10:{
                final RecyclerListBinding viewBinding = (RecyclerListBinding) bindingHolder.getBinding();

                final RecyclerView recyclerView = viewBinding.recyclerView;
                // A fresh horizontal layout manager is attached on each bind of this row,
                // replacing any left from a recycled view.
                final CustomLinearLayoutManager customLinearLayoutManager = new CustomLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(customLinearLayoutManager);

                // The same string serves as the request path and the cache key for loadWithCache,
                // so cached and network results for this list share one entry.
                String url = "v1/Activities?types=2&limit=12";
                CacheHelper.getInstance().loadWithCache(RecommendReadActivityResponse.class, url, url, ActivityApiClient.getInstance().getRecommendReadActivities())
                        .subscribe(new Observer<RecommendReadActivityResponse>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {

                            }

                            @Override
                            public void onNext(RecommendReadActivityResponse response) {
                                // Each non-null response replaces the inner adapter with one built
                                // from that response's activity list; errors and completion do
                                // nothing, leaving any earlier adapter in place.
                                if (response != null){
                                    final List<ActivityInfo> activityList = response.getActivityList();
                                    HorizontalBlockAdapter<ActivityInfo> adapter = new HorizontalBlockAdapter<ActivityInfo>(activityList, false, new HorizontalBlockAdapter.HorizontalBlockListener() {
                                        @Override
                                        public void initBlock(int position, ImageView image, TextView title) {
                                            // The block image uses the "ActivityLarge" resource of
                                            // the activity at that position, and the title is the
                                            // activity name.
                                            GlideUtil.loadImage(AppHelper.getResourceUrl("ActivityLarge", activityList.get(position)),R.drawable.default_placeholder, 1, image);
                                            title.setText(activityList.get(position).getName());
                                        }
                                        @Override
                                        public void onItemClick(int position) {
                                            // Tapping a block opens the selected-topics screen for
                                            // that activity.
                                            ActivityInfo selectedActivity = activityList.get(position);
                                            new ActivityNavigator(mContext).openSelectedTopics(selectedActivity);
                                        }

                                        @Override
                                        public void onMoreClick() {
                                        }
                                    });
                                    recyclerView.setAdapter(adapter);
                                }

                            }
                        });
            }
            break;

            case 9: {
                final ArticleBinding viewBinding = (ArticleBinding) bindingHolder.getBinding();
                bindingHolder.binding.setVariable(BR.article, mData.get(position));
                // The title shows the article count followed by a string resource suffix.
                viewBinding.titleView.setText(item.getArticleCount() + mContext.getString(R.string.char_piece));

                // Tapping the title opens the topic screen with this article's id as topic id and
                // its title as navigation text.
                viewBinding.titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gotoTopicsScreen(item.getId(), item.getTitle());
                    }
                });
            }
            break;

            case 3: {
                // Only the binding variable is set; the layout's own binding expressions fill the
                // row.
                bindingHolder.binding.setVariable(BR.article, mData.get(position));
            }
            break;
            case 2:
            case 4: {
                // Search-more rows send their root tap to onSearchMore with the row position
                // before the article is bound.
                RelativeBinding relativeBinding = (RelativeBinding) bindingHolder.binding;
                relativeBinding.layoutRoot.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mListener.onSearchMore(position);
                    }
                });
                bindingHolder.binding.setVariable(BR.article, mData.get(position));
            }
            break;
            case 8: {
                ItemBgcLayoutBinding viewBinding = (ItemBgcLayoutBinding) bindingHolder.getBinding();
                viewBinding.setVariable(BR.article, mData.get(position));
                // The envelope image wins when present; otherwise the video cover is requested and
                // then, if the article has images and is not marked to show the video play state,
                // the first image is requested for the same view after it.
                if (!TextUtils.isEmpty(mData.get(position).getEnvelopeUrl())) {
                    GlideUtil.loadImage(mData.get(position).getEnvelopeUrl(),R.drawable.default_placeholder, viewBinding.coverImage);
                } else {
                    MediaModel videoInfo = item.getVideo();
                    if (videoInfo != null) {
                        String imgUrl = videoInfo.getCover();
                        if (!TextUtils.isEmpty(imgUrl)) {
                            LogUtil.logWarn(MainApplication.appName, "==== videoCover === " + imgUrl);
                            GlideUtil.loadImage(imgUrl,R.drawable.default_placeholder, viewBinding.coverImage);
                        }
                    }

                    List<Resource> mediastr = item.getImgList();
                    if (mediastr != null && mediastr.size() > 0) {
                        if (!item.isShowVideoPlay()) {
                            String imgUrl = mediastr.get(0).getURI();
                            if (!TextUtils.isEmpty(imgUrl)) {
                                LogUtil.logWarn(MainApplication.appName, "==== firstImgUrl === " + imgUrl);
                                GlideUtil.loadImage(imgUrl,R.drawable.default_placeholder, viewBinding.coverImage);
                            }
                        }
                    }

                }
                // The subtitle line is hidden and cleared when empty so recycled rows show no
                // stale text.
                if (TextUtils.isEmpty(item.getSubTitle())) {
                    viewBinding.dateText.setText("");
                    viewBinding.dateText.setVisibility(View.GONE);
                } else {
                    viewBinding.dateText.setText(item.getSubTitle());
                    viewBinding.dateText.setVisibility(View.VISIBLE);
                }
                // Same favorite rule as the shared branch: home-style icons, and a favorited item
                // with a zero count gets a count of 1 in the model.
                final boolean isFavorite = item.getFavorite();
                if (isFavorite) {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_item_home_collected);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewBinding.summaryText.setCompoundDrawables(drawable, null, null, null);
                    if (item.getFavoriteCount() == 0) {
                        item.setFavoriteCount(1);
                    }
                } else {
                    Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_item_home_collect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    viewBinding.summaryText.setCompoundDrawables(drawable, null, null, null);
                }
                // Root, title and summary taps map to item, comment and favorite callbacks,
                // matching the shared branch for types 1 and 11.
                bindingHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClick(position);
                    }
                });
                viewBinding.titleText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onCommentsClick(position);
                    }
                });
                viewBinding.summaryText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onFavoriteClick(position);
                    }
                });
            }
            break;
            case 12: {
                // Type 12 rows only report a whole-row tap; nothing else is bound here.
                bindingHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mListener.onItemClick(position);
                    }
                });
            }
            break;
        }

        // Applies the bound variables at once, so the row shows this article's data before it is
        // measured instead of briefly showing the recycled row's old data.
        bindingHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // A type not listed below leaves this null, and the holder is then built from a null view.
        View view = null;
        switch (viewType) {
            // View types must match those bound in onBindViewHolder. Types 0, 1 and 8 share
            // item_bgc_layout; 1 and 8 are bound as ItemBgcLayoutBinding and 0 only gets the item
            // click. Types 2 and 4 share item_search_more.
            case 0:
            case 1: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bgc_layout, parent, false);
            }
            break;
            // Type 10 is a container row whose inner RecyclerView is filled with activities at
            // bind time.
            case 10: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_read_activity, parent, false);
            }
            break;
            case 5: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ugc_water_fall_layout, parent, false);
            }
            break;
            case 11: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_selected_topic_layout, parent, false);
            }
            break;
            case 9: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_read_title, parent, false);
            }
            break;
            case 12: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ubjc_topic, parent, false);
            }
            break;
            case 3: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_title, parent, false);
            }
            break;
            case 2:
            case 4: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_more, parent, false);
            }
            break;
            case 8: {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bgc_layout, parent, false);
            }
            break;
        }
        return new BindingHolder(view);
    }

    /**
     * Affects only rows bound after the call; call notifyDataSetChanged on the adapter for rows
     * already shown to update.
     */
    public void setActivityShow(boolean isShowActivity) {
        this.isShowActivity = isShowActivity;
    }
}
