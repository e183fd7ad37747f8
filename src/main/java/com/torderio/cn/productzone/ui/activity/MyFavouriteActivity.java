/*
 * Shows the user's saved items as swipeable pages (article, an optional answer page, and video),
 * with a row of tab buttons and a sliding indicator underneath. onCreate reads the "enable_faq"
 * preference into selectCount before initView runs. initView sizes the indicator to one tab width
 * and fills mFragmentList, so page indices and tab offsets stay in step. A tab click and a swipe
 * both end in onBtnClick, which recolors the buttons, moves the pager and animates the indicator
 * from its last resting offset. Results from detail screens are routed by request code to the
 * matching fragment's updateList.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.FavouriteBindingBase;
import com.torderio.cn.productzone.viewmodel2.FavoritesTabView;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.fragment.MyFavouriteArticleFragment;
import com.torderio.cn.productzone.ui.fragment.MyFavouriteVideoFragment;
import com.torderio.cn.productzone.ui.fragment.faqv3.MyFavouriteAnswerFragmentV3;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class MyFavouriteActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
  public NBSTraceUnit _nbs_trace;

  /**
   * Pages in display order, read by the adapter: article at 0, answer at 1 only when FAQ is
   * enabled, and video last.
   */
  private List<Fragment> mFragmentList;
  private MyFavouriteAnswerFragmentV3 myFavouriteAnswerFragment;
  private MyFavouriteArticleFragment myFavouriteArticleFragment;
  private MyFavouriteVideoFragment myFavouriteVideoFragment;
  private FavouriteViewPagerAdapter mFavouriteViewPagerAdapter;
  private FavouriteBindingBase mBinding;
  public FavoritesTabView mViewModel;
  private Context mContext;
  /**
   * Number of visible tabs, 3 or 2. It divides the screen width for the indicator and gives the
   * video page index as selectCount - 1.
   */
  private int selectCount = 3;
  private Resources mResources;

  //----指示器动画位置
  private int startPoint = 0;
  /**
   * Indicator x offsets in pixels, measured from the left edge; endPoint keeps where the last
   * animation left it, so the next one starts there.
   */
  private int endPoint = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(MyFavouriteActivity.class.getName());
    super.onCreate(savedInstanceState);
    // Must run before initView, which divides by selectCount; initView reads the same flag to
    // decide whether the answer page is added, keeping the count equal to the list size.
    if (PreferenceUtil2.getBoolean2("enable_faq")) {
      selectCount = 3;
    } else {
      selectCount = 2;
    }
    mContext = MyFavouriteActivity.this;
    mResources = mContext.getResources();
    mBinding = DataBindingUtil.setContentView(MyFavouriteActivity.this, R.layout.activity_my_favourite);
    mViewModel = new FavoritesTabView(MyFavouriteActivity.this);
    mBinding.setViewModel(mViewModel);

    initTopBar();
    initView();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(MyFavouriteActivity.class.getName());
    super.onResume();
    // Reports this page name through BaseActivity each time the screen comes back to the front.
    collectPage("My:Favorite Page", null);
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    Article article;
    QuestionV2 dto;
    switch (requestCode) {
      case 7654:
        if (data == null) {
          return;
        }

        article = (Article) data.getSerializableExtra("article");
        // An article result refreshes the list only when the article comes back no longer
        // favorited; a still-favorited article changes nothing here.
        if (article != null && !article.getFavorite()) {
          if (myFavouriteArticleFragment != null) {
            myFavouriteArticleFragment.updateList(article);
          }
        }
        break;
      // This request code is accepted but needs no update.
      case 231:
        break;
      case 7656:
        if (data == null) {
          return;
        }

        dto = (QuestionV2) data.getSerializableExtra("question");
        // Question results are passed on whenever present, whatever their favorite state.
        if (dto != null) {
          if (myFavouriteAnswerFragment != null) {
            myFavouriteAnswerFragment.updateList(dto);
          }
        }
        break;
      case 7100:
        if (data == null) {
          return;
        }

        // The flag defaults to true, so a result without it still reloads the video list.
        boolean isVideoFavoriteStateChange = data.getBooleanExtra("is_sport_favorite_state_change", true);
        if (isVideoFavoriteStateChange ) {
          myFavouriteVideoFragment.updateList();
        }
        break;

    }
  }

  private void initTopBar() {
    setActionBar((RelativeLayout)findViewById(R.id.layout_action_bar));
    setPageTitle(getString(R.string.tab_my_favourite));
    setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white), "", MyFavouriteActivity.this);
  }

  private void initView() {
    mBinding.btnAnswer.setOnClickListener(this);
    mBinding.btnArticle.setOnClickListener(this);
    mBinding.btnVideo.setOnClickListener(this);
    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mBinding.indicator.getLayoutParams();
    // For example, a 1080 px wide screen gives a 360 px indicator with three tabs and a 540 px one
    // with two.
    layoutParams.width = ScreenUtils.getScreenWidth(this) / selectCount;// 屏幕宽度按标签数均分

    mBinding.indicator.setLayoutParams(layoutParams);

    mFragmentList = new ArrayList<>();

    myFavouriteArticleFragment = MyFavouriteArticleFragment.newInstance();
    // All three fragments are created even when the answer page is hidden, so onActivityResult can
    // reach them; only the ones added to the list become pages.
    myFavouriteAnswerFragment = MyFavouriteAnswerFragmentV3.newInstance(null);
    myFavouriteVideoFragment = MyFavouriteVideoFragment.newInstance();

    mFragmentList.add(myFavouriteArticleFragment);

    if (PreferenceUtil2.getBoolean2("enable_faq")) {
      mBinding.answerTab.setVisibility(View.VISIBLE);
      mFragmentList.add(myFavouriteAnswerFragment);
    } else {
      mBinding.answerTab.setVisibility(View.GONE);
    }

    mFragmentList.add(myFavouriteVideoFragment);

    // Set only after mFragmentList is complete, since getCount reports its size to the pager.
    mFavouriteViewPagerAdapter = new FavouriteViewPagerAdapter(getSupportFragmentManager());
    mBinding.viewPager.setAdapter(mFavouriteViewPagerAdapter);
    mBinding.viewPager.setCurrentItem(0);
    mBinding.viewPager.addOnPageChangeListener(this);
  }

  public class FavouriteViewPagerAdapter extends FragmentPagerAdapter {

    public FavouriteViewPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
      return mFragmentList.size();
    }
  }

  public void onBtnClick(View v) {
    mBinding.btnArticle.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
    mBinding.btnAnswer.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
    mBinding.btnVideo.setTextColor(getResources().getColor(R.color.btn_switch_color_normal));
    ((TextView) v).setTextColor(getResources().getColor(R.color.btn_switch_color_selected_my_fav));
    // The previous target becomes the start, so the indicator slides from where it last rested.
    startPoint = endPoint;
    switch (v.getId()) {
      case R.id.btn_article:
        mBinding.viewPager.setCurrentItem(0);
        endPoint = 0;
        break;
      case R.id.btn_answer:
        mBinding.viewPager.setCurrentItem(1);
        // With a 1080 px screen and three tabs this is 360. The video case gives 1080 * 2 / 3 =
        // 720, or 1080 * 1 / 2 = 540 with two tabs.
        endPoint = ScreenUtils.getScreenWidth(this) / selectCount;
        break;
      case R.id.btn_video:
        // Video is always the last page: index 2 with FAQ enabled, 1 without.
        mBinding.viewPager.setCurrentItem(selectCount - 1);
        endPoint = ScreenUtils.getScreenWidth(this) * (selectCount - 1) / selectCount;
        break;
    }

    TranslateAnimation animation = new TranslateAnimation(startPoint, endPoint, 0, 0);
    animation.setDuration(300);
    // TranslateAnimation moves only the drawing, not the layout, so fill-after is needed to keep
    // the indicator at endPoint. The view's layout position stays at 0, which is why both offsets
    // are measured from the left edge.
    animation.setFillAfter(true);
    mBinding.indicator.startAnimation(animation);

  }

  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    switch (v.getId()) {
      case R.id.btn_article:
      case R.id.btn_answer:
      case R.id.btn_video:
        onBtnClick(v);
        break;
      // The left top-bar button, registered with this listener in initTopBar, closes the screen.
      case R.id.btn_left_1:
        finish();
        break;

    }
    NBSActionInstrumentation.onClickEventExit();
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

  }

  @Override
  public void onPageSelected(int position) {
    NBSActionInstrumentation.onPageSelectedEnter(position, this);
    switch (position) {
      case 0:
        onBtnClick(mBinding.btnArticle);
        break;
      case 1:
        // With two tabs the answer page is absent, so page 1 is the video page.
        onBtnClick(selectCount == 2 ? mBinding.btnVideo : mBinding.btnAnswer);
        break;
      case 2:
        onBtnClick(mBinding.btnVideo);
        break;
    }
    NBSActionInstrumentation.onPageSelectedExit();
  }

  @Override
  public void onPageScrollStateChanged(int state) {

  }

  /**
   * This and the remaining lifecycle overrides wrap the superclass call in tracing hooks and
   * change no behaviour.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, MyFavouriteActivity.class.getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(MyFavouriteActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(MyFavouriteActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(MyFavouriteActivity.class.getName());
    super.onStop();
  }

}
