/*
 * Shows a user's home page: a profile header with timeline, article and Q&A tabs above one
 * pull-to-refresh list, plus a panel of suggested users. onCreate reads the friend id, nickname
 * and follow state from the intent extras. It then builds the data-bound layout and a
 * UserHomePresenter, and initView hands that presenter the adapters and backing lists, so both
 * sides share the same list objects. The public update and set methods refresh the header and the
 * list, and selectedIndex decides what a load-more fetches. When the screen closes,
 * setResultIntent returns the current follow and blacklist state to the caller.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.HomePageBinding;
import com.torderio.cn.productzone.friendsearch.UserHomePresenter;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.faqv3.ExpertsDetailResponse;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.model.user.CustomerProfileResponse;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.adapter.SuggestUsersAdapter;
import com.torderio.cn.productzone.ui.adapter.UserArticleAdapter;
import com.torderio.cn.productzone.ui.dialog.SpecialUserDialog;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.util.UserAddressUtil;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles clicks for the header, the tabs, the follow button and the suggestion toggle in one
 * onClick, switching on the view id.
 */
@NBSInstrumented
public class UserHomeActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Public field for the tracing instrumentation; the rest of this class never reads it.
     */
    public NBSTraceUnit _nbs_trace;
    private PullLoadMoreRecyclerView pullToRefreshView;
    private UserArticleAdapter mAdapter;
    /**
     * Created in onCreate before initView, so every method that runs after onCreate can use it;
     * its isFollowing field is written by updateFollowText and read when building the result
     * intent.
     */
    public UserHomePresenter mViewModel;
    private View mHeaderView;
    private HeaderFooterRecyclerAdapter mAdapterHF;
    private Context mContext;
    /**
     * Id of the profile being shown, from the "friend_id" extra; used for the presenter's user id,
     * the cache key, the own-page check and the page-view tag.
     */
    private String mFriendID;
    private String mNickName = "";
    private CustomerProfileResponse mCustomer;
    /**
     * Initial follow state from the extras; a missing extra reads as false, and initHeaderView
     * applies it through updateFollowText.
     */
    private boolean followStatusFlag = false;
    private SuggestUsersAdapter mSuggestUsersAdapter;
    /**
     * Guards showSuggestUsers so taps are ignored while the suggestion panel slides; only the
     * bottom-layout animation listeners set and clear it.
     */
    private boolean isAnimating = false;
    /**
     * The same list instance is handed to the presenter in initView, which lets the suggestion
     * adapter and presenter work on shared data.
     */
    private List<CusProfile> suggestionUserList = new ArrayList<>();
    private HomePageBinding mBinding;
    /**
     * Derives the scroll threshold: 0.426 of the screen width minus the measured action bar
     * height. For example, width 1080 gives (int) 460.08 = 460, and with a 168 px action bar
     * durHeight becomes 292. The listener stays registered on the header, so each layout pass
     * recomputes the value.
     */
    ViewTreeObserver.OnGlobalLayoutListener mOnGlobalLayoutListener =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int height = (int) (ScreenUtils.getScreenWidth(UserHomeActivity.this) * 0.426f);
                    int actionBarHeight = findViewById(R.id.layout_action_bar).getMeasuredHeight();
                    durHeight = height - actionBarHeight;
                }
            };

    /**
     * Scroll offset past which the top bar switches to its collapsed look; it stays 0 until the
     * first layout pass runs the listener above.
     */
    private int durHeight;

    /**
     * Picks one of three bands from the list's scroll offset. At or above the top (newY <= 0), the
     * name and count texts are hidden and both backgrounds cleared. Past durHeight, the texts
     * show, the cropped header image goes on the action bar and the top layout is tinted. In
     * between, only the texts are hidden, so the backgrounds keep their last state. With durHeight
     * 292, newY 100 is the middle band and newY 300 is collapsed.
     */
    private void changeSearchBarBg(int newY) {
        if (newY <= 0) {
            mBinding.leftText.setVisibility(View.GONE);
            mBinding.rightText.setVisibility(View.GONE);
            mBinding.emptyLayout.setBackground(null);
            mBinding.topLayout.setBackground(null);
        } else if (newY > durHeight) {
            mBinding.leftText.setVisibility(View.VISIBLE);
            mBinding.rightText.setVisibility(View.VISIBLE);
            // bgDrawable stays null until the background download has finished, so an early scroll
            // leaves the action bar background unchanged.
            if(bgDrawable !=null) {
                findViewById(R.id.rel_action_bar).setBackground(bgDrawable);
            }
            // ARGB colour with alpha 0x33 on black, a light translucent dark tint.
            mBinding.topLayout.setBackgroundColor(Color.parseColor("#33000000"));
        } else {
            // This branch is reached only when 0 < newY <= durHeight, so durHeight is at least 1
            // here and the division cannot be by zero.
            int num = newY / durHeight;
            mBinding.leftText.setVisibility(View.GONE);
            mBinding.rightText.setVisibility(View.GONE);
        }
    }

    /**
     * Must run before the presenter and initView, which both use mFriendID. A missing string extra
     * reads as null.
     */
    private void getValueByIntent() {
        Bundle bundle = getIntent().getExtras();
        mFriendID = bundle.getString("friend_id");
        mNickName = bundle.getString("friend_nickname");
        followStatusFlag = bundle.getBoolean("friend_follow_status");
    }

    /**
     * Wires the screen in a fixed order. It creates the suggestion adapter, then the article
     * adapter wrapped in a header/footer adapter, and shares both with the presenter. Next it sets
     * the scroll and pull listeners and starts an auto refresh. Finally it inflates the header,
     * fills it and adds it. mDatas is created here, before the adapter that receives it.
     */
    private void initView() {
        TrackReporter.getInstance().viewPersonalHomepage();
        mBinding.gridRecycler.setLayoutManager(new CustomLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        mSuggestUsersAdapter = new SuggestUsersAdapter(mContext, mViewModel);
        mBinding.gridRecycler.setAdapter(mSuggestUsersAdapter);
        mBinding.iconImage.setOnClickListener(this);
        mBinding.dateText.setOnClickListener(this);
        mBinding.viewSuggestToggle.setOnClickListener(this);
        mBinding.midLayout.setOnClickListener(this);
        mDatas = new ArrayList<>();
        pullToRefreshView = mBinding.listView;
        pullToRefreshView.setLinearLayout();
        pullToRefreshView.setEmptyViewContent(R.mipmap.search_empty, R.string.none_topic);
        mAdapter = new UserArticleAdapter(mContext, mDatas, expertsDetailResponse, coinValue, mViewModel);
        mAdapter.setUserHome(true);
        mAdapterHF = new HeaderFooterRecyclerAdapter(mAdapter);
        mAdapterHF.setShowFooter(true);
        pullToRefreshView.setAdapter(mAdapterHF);
        // At this point expertsDetailResponse is still null and coinValue 0 unless setQaData has
        // already run; the presenter gets the same list instances the adapters use.
        mViewModel.setViewData(mAdapterHF, mDatas, expertsDetailResponse, coinValue, mSuggestUsersAdapter, suggestionUserList);
        pullToRefreshView.setLoadMoreEnable(true);

        // load cached articles
        mViewModel.loadCachedArticles(mFriendID);

        pullToRefreshView.setOnScrollListener(new PullLoadMoreRecyclerView.OnScrollListener() {
            @Override
            public void onStatusChanged(int state) {

            }

            @Override
            public void onScroll(int newY, int dy) {
                // While the list has no content items, scroll events leave the top bar in whatever
                // state it already has.
                if (mAdapterHF.getContentItemCount() <= 0) {
                    return;
                }
                changeSearchBarBg(newY);
            }
        });

        // Load-more depends on the open tab. Index 0 fetches the next timeline page, and index 1
        // fetches the next article page. Index 2 (Q&A) has no paging, so the load-more state is
        // ended at once without a request.
        pullToRefreshView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onLoadMore() {
                if (selectedIndex == 1) {
                    mViewModel.loadBgcArticles(false, false);
                }
                if (selectedIndex == 0) {
                    mViewModel.loadTimeLine(false);
                }
                if (selectedIndex == 2) {
                    pullToRefreshView.setLoadMoreCompleted(false);
                }
            }

            @Override
            public void onNoMore() {

            }

            // A pull-to-refresh refetches everything for the page: blacklist status, follow
            // summary, profile, counts, the first timeline and article pages, and expert status.
            // Both lists reload whichever tab is open.
            @Override
            public void onRefresh() {
                mViewModel.requestVerifyBlack(mFriendID);
                mViewModel.requestFollowSummary();
                mViewModel.requestFriendInfo();
                mViewModel.requestArticleCount();
                mViewModel.loadTimeLine(true);
                mViewModel.loadBgcArticles(true, true);
                mViewModel.requestIsExperts(mFriendID);
            }
        });
        pullToRefreshView.setAutoLoadMoreEnable(true);

        // 进入页面自动刷新
        pullToRefreshView.autoRefresh(50);


        // Inflated with no parent and filled by initHeaderView before being added. The update
        // methods all look views up inside mHeaderView, so they need this step done first.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.header_user_info, null, false);
        initHeaderView();
        mAdapterHF.addHeaderView(mHeaderView);
        // Registers the threshold calculation so durHeight is known before the first scroll past
        // the header.
        mHeaderView.getViewTreeObserver().addOnGlobalLayoutListener(mOnGlobalLayoutListener);

        mViewModel.requestArticleCount();
        // Compares the id with the logged-in profile's customer id. On the user's own page, the
        // follow button and cover image are hidden and the change-background entry is shown. An
        // empty id skips this check.
        if (!StringUtils2.isEmpty((CharSequence) mFriendID) && mFriendID.equals(MainApplication.getInstance().getProfile2().getCustomerId())) {
            // 当前为自己
            mHeaderView.findViewById(R.id.tv_follow).setVisibility(View.GONE);
            mHeaderView.findViewById(R.id.txt_user_bg).setVisibility(View.VISIBLE);
            mBinding.coverImage.setVisibility(View.GONE);
        }


        // Tab rows, underlines and labels are cached here, so onClick and showHeaderTabView only
        // work after initView has completed.
        rel_timeline = (RelativeLayout) mHeaderView.findViewById(R.id.rel_timeline);
        rel_article = (RelativeLayout) mHeaderView.findViewById(R.id.rel_article);
        rel_qa = (RelativeLayout) mHeaderView.findViewById(R.id.rel_qa);
        line_article = mHeaderView.findViewById(R.id.line_article);
        line_timeline = mHeaderView.findViewById(R.id.line_timeline);
        line_qa = mHeaderView.findViewById(R.id.line_qa);
        txt_timeline = (TextView) mHeaderView.findViewById(R.id.txt_user_post);
        txt_article = (TextView) mHeaderView.findViewById(R.id.tv_article);
        txt_qa = (TextView) mHeaderView.findViewById(R.id.tv_qa);

        rel_timeline.setOnClickListener(this);
        rel_article.setOnClickListener(this);
        rel_qa.setOnClickListener(this);

    }

    private RelativeLayout relBg;
    private RelativeLayout rel_timeline;
    private RelativeLayout rel_article;
    private RelativeLayout rel_qa;

    /**
     * Fetches the header background off the main thread and sets it on relBg. It also keeps a crop
     * for the collapsed action bar: a strip of full width and a quarter of the height, starting
     * halfway down. An 800x400 image gives the strip from y 200 to 300.
     */
    private class DownloadImageTask extends AsyncTask<String, Void, Drawable> {
        protected Drawable doInBackground(String... urls) {
            return loadImageFromNetwork(urls[0]);
        }

        protected void onPostExecute(Drawable result) {
            if (result != null) {
                relBg.setBackground(result);
            }

            BitmapDrawable bd = (BitmapDrawable) result;
            if (bd != null) {
                Bitmap myBitmap = bd.getBitmap();
                int w = myBitmap.getWidth();
                int h = myBitmap.getHeight();
                int average = h / 4;
                Bitmap newBitmap = Bitmap.createBitmap(myBitmap, 0, (int) (h * 0.5), w,
                        average);
                BitmapDrawable croppedDrawable = new BitmapDrawable(newBitmap);
                bgDrawable = croppedDrawable;
            }
        }
    }

    /**
     * Cropped strip of the header background used by changeSearchBarBg; null until
     * DownloadImageTask finishes.
     */
    private Drawable bgDrawable;

    /**
     * Runs on the AsyncTask worker thread. It opens the URL stream, decodes it and closes the
     * stream in finally. Any IOException, including a malformed URL, yields null, and
     * onPostExecute then leaves the backgrounds alone.
     */
    private Drawable loadImageFromNetwork(String imageUrl) {
        Drawable drawable = null;
        try {
            InputStream in = new URL(imageUrl).openStream();
            try {
                drawable = Drawable.createFromStream(in, null);
            } finally {
                in.close();
            }
        } catch (IOException e) {
        }
        return drawable;
    }

    /**
     * 绑定header
     */
    public void initHeaderView() {
        // Sets up the header for viewing another user's page. It also builds a placeholder profile
        // holding only the id and nickname, so the presenter and update methods have a profile
        // object before full data arrives.
        mHeaderView.findViewById(R.id.btn_edit).setVisibility(View.GONE);
        mHeaderView.findViewById(R.id.txt_user_bg).setOnClickListener(this);
        mHeaderView.findViewById(R.id.layout_post).setVisibility(View.VISIBLE);
        mHeaderView.findViewById(R.id.layout_desc).setVisibility(View.VISIBLE);
        mBinding.avatarImage.setOnClickListener(this);
        mBinding.coverImage.setOnClickListener(this);
        // Needs mViewModel and mHeaderView in place, which is why initHeaderView runs only after
        // the presenter is created and the header inflated.
        updateFollowText(followStatusFlag);

        mCustomer = new CustomerProfileResponse();
        mCustomer.setCustomerID(mFriendID);
        mCustomer.setNickName(mNickName);
        mViewModel.setCustomerProfile(mCustomer);


        // Target of the background download; must be set before downloadImg runs.
        relBg = (RelativeLayout) mHeaderView.findViewById(R.id.rel_bg);

    }

    /**
     * Starts a new task each call, since an AsyncTask instance can execute only once; the URL
     * comes from the current mCustomer.
     */
    public void downloadImg(){
        new DownloadImageTask().execute(mCustomer.getBackgroundUrl());
    }

    /**
     * Makes the status bar translucent with dark icons so the header image shows through behind
     * it.
     */
    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    /**
     * header 数据赋值
     */
    public void updateFriendInfo() {
        // Fills the header from mCustomer and uses the nickname as the collapsed-bar title; a null
        // or empty nickname shows as an empty string.
        String strNickName = TextUtils.isEmpty(mCustomer.getNickName()) ? "" : mCustomer.getNickName();
        ((TextView) mHeaderView.findViewById(R.id.txt_nick_name)).setText(strNickName);
        mBinding.leftText.setText(strNickName);
        ((TextView) mHeaderView.findViewById(R.id.tv_follow)).setOnClickListener(this);

        // For a blacklisted user, the follow button shows a fixed blacklist label instead of the
        // follow text set earlier.
        if (mViewModel.isBlackUser()) {
            ((TextView) mHeaderView.findViewById(R.id.tv_follow)).setText("移出黑名单");
        }

        ImageView imgSex = (ImageView) mHeaderView.findViewById(R.id.img_sex);
        // A sex value of 0 shows one icon; any other value, including unknown ones, shows the
        // other.
        if (mCustomer.getSex() == 0) {
            imgSex.setImageResource(R.mipmap.women);
        } else {
            imgSex.setImageResource(R.mipmap.icon_man);
        }
        ((TextView) mHeaderView.findViewById(R.id.txt_user_info)).setText(mCustomer.getSpecialTitle());

        TextView txtSignature = (TextView) mHeaderView.findViewById(R.id.txt_user_signature);
        // The special description takes precedence over the ordinary intro as the signature line.
        if (!TextUtils.isEmpty(mCustomer.getSpecialDescription())) {
            txtSignature.setText(mCustomer.getSpecialDescription());
        } else {
            txtSignature.setText(mCustomer.getIntro());
        }
        // The three region ids are turned into strings by concatenation before the address lookup;
        // an empty result falls back to a fixed placeholder text.
        String strLocation = UserAddressUtil.getAddress(mContext, mCustomer.getRegionProvinceID() + "", mCustomer
                .getRegionCityID() + "", mCustomer.getRegionCountyID() + "");
        TextView locationTv = ((TextView) mHeaderView.findViewById(R.id.txt_user_location));
        if (TextUtils.isEmpty(strLocation)) {
            locationTv.setText("银河，地球");
        } else {
            locationTv.setText(strLocation);
        }

        ImageView imgVip = ((ImageView) mHeaderView.findViewById(R.id.img_vip));
        // The VIP icon is only ever made visible here, when a special title exists; this method
        // never hides it again.
        if (!TextUtils.isEmpty(mCustomer.getSpecialTitle()) && imgVip != null) {
            imgVip.setVisibility(View.VISIBLE);
        }
        initAvatar(mCustomer.getAvatarUrl("326x326"));
    }

    /**
     * Stores the count for the article tab's collapsed-bar text and for the timeline underline
     * check in onClick.
     */
    public void updateArticleCount(int articleCount) {
        ((TextView) mHeaderView.findViewById(R.id.tv_article_count)).setText(articleCount + "");
        this.articleCount = articleCount;
    }

    public void updateQaCount(int qaCount) {
        ((TextView) mHeaderView.findViewById(R.id.tv_qa_count)).setText(qaCount + "");
        this.qaCount = qaCount;
    }

    /**
     * 跟随
     *
     * @param follow_count
     */
    public void updateFollow(String follow_count) {
        ((TextView) mHeaderView.findViewById(R.id.txt_follow_count)).setText(follow_count);
        // Keeps the profile object in step with the shown count; the null check covers a call
        // before initHeaderView has created it.
        if (mCustomer != null) {
            mCustomer.setFollowCount(follow_count);
        }
    }

    /**
     * updatePosts
     *
     * @param posts_count
     */
    private String timelineCount;
    /**
     * Writes the same count to both header labels and keeps it in timelineCount, so switching back
     * to the timeline tab can restore the collapsed-bar text.
     */
    public void updatePostsCount(String posts_count) {
        ((TextView) mHeaderView.findViewById(R.id.txt_user_post_count)).setText(posts_count);
        ((TextView) mHeaderView.findViewById(R.id.txt_ugc_count)).setText(posts_count);
        timelineCount = posts_count;
        mBinding.rightText.setText("动态"+posts_count);
        if (mCustomer != null) {
            mCustomer.setPostCount(posts_count);
        }
    }

    /**
     * 被跟随
     *
     * @param be_follow_count
     */
    public void updateFollowBy(String be_follow_count) {
        ((TextView) mHeaderView.findViewById(R.id.txt_fans_count)).setText(be_follow_count);
        if (mCustomer != null) {
            mCustomer.setFansCount(be_follow_count);
        }
    }

    /**
     * 是否已关注
     *
     * @param isFollowed
     */
    public void updateFollowText(boolean isFollowed) {
        // Writes the presenter's flag first, so the result intent and the special-user dialog see
        // the same state as the button text.
        mViewModel.isFollowing = isFollowed;
        if (isFollowed) {
            ((TextView) mHeaderView.findViewById(R.id.tv_follow)).setText(mContext.getString(R.string
                    .user_home_followed));
        } else {
            ((TextView) mHeaderView.findViewById(R.id.tv_follow)).setText(mContext.getString(R.string
                    .user_home_follow));
        }
        // mSpecialBuilder is only set once showSpecialUserDialog has run; until then just the
        // header button is updated.
        if (mSpecialBuilder != null) {
            mSpecialBuilder.updateFollowButtonStatus(isFollowed);
        }

    }

    /**
     * 更新UI
     */
    public void updateContentView(List<Article> articleList, int count) {
        // Rebinds the list, then redraws only the last count items. For example, with 25 articles
        // and count 5, positions 20 to 24 are refreshed.
        mAdapter.setArticleData(articleList);
        mAdapter.notifyItemRangeChanged(articleList.size() - count, count);
    }

    /**
     * 加入黑名单后更改文字提示
     */
    public void setBlackText() {
        ((TextView) mHeaderView.findViewById(R.id.tv_follow)).setText("移出黑名单");
    }

    /**
     * Backing list for the article tab, handed to the adapter when that tab is chosen and then
     * cleared before the first page reloads.
     */
    private List<Article> articleList = new ArrayList<>();
    private TextView txt_timeline;
    private TextView txt_article;
    private TextView txt_qa;
    private View line_timeline;
    private View line_article;
    private View line_qa;
    private int articleCount = 0;
    private int qaCount = 0;
    /**
     * Open tab: 0 timeline, 1 articles, 2 Q&A. The load-more listener reads it to choose the
     * request.
     */
    public int selectedIndex = 0;

    @Override
    public void onClick(View v) {
        // Every path must reach onClickEventExit. The early return for tv_follow calls it itself
        // before leaving.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_back:
                setResultIntent();
                finish();
                break;
            case R.id.btn_blacklist:
                mViewModel.showBlacklistPopup();
                break;
            case R.id.txt_user_bg:
                TrackReporter.getInstance().clickPersHomePageChangeBackground();
                new ActivityNavigator(this).openUserHomeChangeBg(mCustomer.getBackgroundUrl());
                break;
            // Both the close and suggest buttons toggle the same panel.
            case R.id.btn_close:
            case R.id.btn_suggest:
                showSuggestUsers();
                break;
            // Switches to the timeline tab. The underline shows only when an article or Q&A tab
            // exists, matching showHeaderTabView. It clears the Q&A data, binds the timeline list,
            // clears it and reloads the first page.
            case R.id.rel_timeline:
                mBinding.rightText.setText("动态"+timelineCount);
                selectedIndex = 0;
                line_article.setVisibility(View.GONE);
                line_qa.setVisibility(View.GONE);
                if (articleCount == 0 && qaCount == 0) {
                    line_timeline.setVisibility(View.GONE);
                } else {
                    line_timeline.setVisibility(View.VISIBLE);
                }
                txt_timeline.setTextColor(getResources().getColor(R.color.color_a498f5));
                txt_article.setTextColor(getResources().getColor(R.color.color_333333));
                txt_qa.setTextColor(getResources().getColor(R.color.color_333333));
                mAdapter.setData(null, coinValue);
                mAdapter.setArticleData(mDatas);
                mAdapter.notifyDataSetChanged();
                mDatas.clear();
                mViewModel.loadTimeLine(true);
                break;
            // Switches to the article tab: it binds articleList with no Q&A data, clears it and
            // requests the first article page.
            case R.id.rel_article:
                mBinding.rightText.setText("文章"+articleCount);
                selectedIndex = 1;
                line_article.setVisibility(View.VISIBLE);
                line_timeline.setVisibility(View.GONE);
                line_qa.setVisibility(View.GONE);
                txt_timeline.setTextColor(getResources().getColor(R.color.color_333333));
                txt_article.setTextColor(getResources().getColor(R.color.color_a498f5));
                txt_qa.setTextColor(getResources().getColor(R.color.color_333333));
                mAdapter.setArticleData(articleList);
                mAdapter.setData(null, coinValue);
                mAdapter.notifyDataSetChanged();
                articleList.clear();
                mViewModel.loadBgcArticles(false, true);
                break;
            // Switches to the Q&A tab. If expert data has not arrived yet, only the coin value is
            // requested; otherwise the stored data and coinValue from setQaData are rebound
            // without a new request.
            case R.id.rel_qa:
                mBinding.rightText.setText("问答"+qaCount);
                selectedIndex = 2;
                if (expertsDetailResponse == null) {
                    mViewModel.requestCoinValue();
                } else {
                    mAdapter.setData(expertsDetailResponse, coinValue);
                    mAdapter.notifyDataSetChanged();
                }
                line_article.setVisibility(View.GONE);
                line_timeline.setVisibility(View.GONE);
                line_qa.setVisibility(View.VISIBLE);
                txt_timeline.setTextColor(getResources().getColor(R.color.color_333333));
                txt_article.setTextColor(getResources().getColor(R.color.color_333333));
                txt_qa.setTextColor(getResources().getColor(R.color.color_a498f5));
                break;
            case R.id.tv_follow:
                // Follow clicks are ignored until the presenter reports ready; for a blacklisted
                // user the blacklist popup opens instead of changing follow state.
                if (!mViewModel.getReady()) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                if (mViewModel.isBlackUser()) {
                    mViewModel.showBlacklistPopup();
                    break;
                }
                mViewModel.onFollowClick2();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(UserHomeActivity.class.getName());
        super.onCreate(bundle);
        mContext = this;
        getValueByIntent();
        mBinding = (HomePageBinding) DataBindingUtil.setContentView(this, R.layout.activity_user_home);
        mViewModel = new UserHomePresenter(this, mBinding);
        mViewModel.setUserId(mFriendID);
        mBinding.setData(mViewModel);
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 更新用户头像
     *
     * @param avatar
     */
    public void initAvatar(String avatar) {
        // Sets up the avatar view with the customer id and a click listener that only records
        // instrumentation. The logged-in user's own avatar uses a separate loader. Any exception
        // from the profile lookup or loading is printed and ignored, leaving the avatar as it was.
        try {
            AvatarView imgAvatar = (AvatarView) mHeaderView.findViewById(R.id.img_my_avatar);
            imgAvatar.setCustomerID(mCustomer.getCustomerID(), "326x326");
            imgAvatar.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            if (MainApplication.getInstance().getProfile2().getCustomerId().equals(mCustomer.getCustomerID())) {
                // 自己
                GlideUtil.loadMyAvatar(avatar, R.mipmap.default_avatar, mHeaderView.findViewById(R.id.img_avatar_bg));
            } else {
                GlideUtil.loadAvatar(avatar, R.mipmap.default_avatar, 2, mHeaderView
                        .findViewById(R.id.img_avatar_bg));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Timeline list shared by the adapter and the presenter; created in initView.
     */
    private ArrayList<Article> mDatas;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles a successful result for request 231. The item at the presenter's
        // selectedPosition is replaced by the returned article, or removed if none came back. With
        // selectedPosition 3 and an article, index 3 is replaced; with null, index 3 is removed
        // and later items move up one.
        if (resultCode == RESULT_OK) {
            if (requestCode == 231 && data != null) {
                // 清除该数据
                Article article = (Article) data.getSerializableExtra("article");
                mDatas.remove(mViewModel.selectedPosition);
                if (article != null) {
                    mDatas.add(mViewModel.selectedPosition, article);
                }
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(UserHomeActivity.class.getName());
        super.onResume();
        // Records a page view tagged with the shown user's id each time the screen resumes.
        Map tags = new HashMap<String, String>();
        tags.put("UserId", mFriendID);
        collectPage("User Page", tags);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(UserHomeActivity.class.getName());
        super.onStart();
        // Refetches the profile each time the screen becomes visible, so edits made on other
        // screens show on return.
        mViewModel.requestFriendInfo();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(UserHomeActivity.class.getName());

        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    private SpecialUserDialog.Builder mSpecialBuilder;

    /**
     * Opens the special-user dialog only when a special description exists. Its follow button runs
     * the same follow action as the header, and updateFollowText keeps the dialog's button in
     * step.
     */
    private void showSpecialUserDialog() {
        if (mCustomer != null && !TextUtils.isEmpty(mCustomer.getSpecialDescription())) {
            View.OnClickListener listener = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mViewModel.onFollowClick2();
                    NBSActionInstrumentation.onClickEventExit();
                }
            };

            mSpecialBuilder = new SpecialUserDialog.Builder(UserHomeActivity.this);
            mSpecialBuilder.create(mCustomer, mViewModel.isFollowing, listener).show();
        }
    }

    /**
     * Toggles display of the suggested users panel.
     */
    private void showSuggestUsers() {
        // Toggles the suggestion panel. Opening makes midLayout visible before sliding in; closing
        // slides out first and hides midLayout in onAnimationEnd, so the panel stays visible
        // during the exit.
        if (isAnimating) return;
        if (mBinding.midLayout.getVisibility() != View.VISIBLE) {
            mBinding.midLayout.setVisibility(View.VISIBLE);
            Animation animFat = AnimationUtils.loadAnimation(this, R.anim.fade_in);
            mBinding.divider.startAnimation(animFat);
            animFat.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.view_bottom_in);
            mBinding.bottomLayout.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimating = false;
                }
            });
            // The date button's colours mark whether the panel is open.
            mBinding.dateText.setBackgroundColor(getResources().getColor(R.color.font_color_purple));
            mBinding.dateText.setTextColor(Color.WHITE);
        } else {
            Animation animFat = AnimationUtils.loadAnimation(this, R.anim.fade_out);
            mBinding.divider.startAnimation(animFat);
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.view_bottom_out);
            mBinding.bottomLayout.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                    isAnimating = true;
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isAnimating = false;
                    mBinding.midLayout.setVisibility(View.GONE);
                }
            });
            mBinding.dateText.setBackgroundColor(Color.WHITE);
            mBinding.dateText.setTextColor(getResources().getColor(R.color.txt_followed_color));
        }
    }

    /**
     * Returns the shown user's id, blacklist flag and follow state; both the back button and the
     * system back key call this before finishing.
     */
    public void setResultIntent() {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("friend_id", mViewModel.getUserId2());
        resultIntent.putExtra("is_black_user", mViewModel.isBlackUser());
        resultIntent.putExtra("friend_follow_status", mViewModel.isFollowing);
        setResult(RESULT_OK, resultIntent);
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(UserHomeActivity.class.getName());
        super.onStop();
    }


    @Override
    public void onBackPressed() {
        setResultIntent();
        super.onBackPressed();
    }

    private ExpertsDetailResponse expertsDetailResponse;
    private int coinValue;

    /**
     * Keeps the expert data and coin value so returning to the Q&A tab can rebind them without a
     * new request.
     */
    public void setQaData(ExpertsDetailResponse expertsDetailResponse, int coinValue) {
        this.coinValue = coinValue;
        mAdapter.setData(expertsDetailResponse, coinValue);
        this.expertsDetailResponse = expertsDetailResponse;
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, UserHomeActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Hides the article or Q&A tab when its count is 0 and shows the timeline underline once
     * either count is non-zero. For example, 3 articles and 0 Q&A show the article tab, hide Q&A
     * and show the underline. This method only ever makes the underline visible.
     */
    public void showHeaderTabView(int articleCount, int qaCount) {
        this.articleCount = articleCount;
        this.qaCount = qaCount;
        if (articleCount == 0) {
            rel_article.setVisibility(View.GONE);
        } else {
            rel_article.setVisibility(View.VISIBLE);
        }
        if (qaCount == 0) {
            rel_qa.setVisibility(View.GONE);
        } else {
            rel_qa.setVisibility(View.VISIBLE);
        }
        if (articleCount != 0 || qaCount != 0) {
            line_timeline.setVisibility(View.VISIBLE);
        }
    }
}
