package com.torderio.cn.productzone.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.databinding.DataBindingUtil;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.BaseFragment;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.api.UserManagementClient;
import com.torderio.cn.productzone.databinding.ActivityMainBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.ArticleRequestCache;
import com.torderio.cn.productzone.model.ArticleRequestCache_Table;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.article.Resource_Table;
import com.torderio.cn.productzone.model.passport.RenewalDetail;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.model.user.QuerySpecialUsersResponse;
import com.torderio.cn.productzone.model.user.UserManager;
import com.torderio.cn.productzone.service.MusicService;
import com.torderio.cn.productzone.service.PollingService;
import com.torderio.cn.productzone.ui.dialog.ChooseResourceDialog;
import com.torderio.cn.productzone.ui.dialog.WelcomeUserDialog;
import com.torderio.cn.productzone.ui.fragment.HomeFragment;
import com.torderio.cn.productzone.ui.fragment.MessageFragment;
import com.torderio.cn.productzone.ui.fragment.TimeLineListFragmentNew;
import com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2;
import com.torderio.cn.productzone.ui.util.ArticlePublishListener;
import com.torderio.cn.productzone.ui.widget.MartianTabWidget;
import com.torderio.cn.productzone.ui.widget.hometab.parallaxviewpager.ScrollTabHolder;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.LogoutListener;
import com.torderio.cn.productzone.util.NotifyClickBroadcast;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.baiduspeech.BaiDuSpeechInit;
import com.torderio.cn.productzone.dashboard.adapter.MessageNotifyHandler;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.push.model.CMessage;
import com.torderio.videolive.ActivityLifeManager;
import com.mk.push.MKPushManager;
import com.networkbench.agent.impl.NBSAppAgent;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Main Page
 *
 */
@NBSInstrumented
public class MainActivity extends BaseActivity
        implements View.OnClickListener, LogoutListener, ScrollTabHolder {

    public static final String MAIN_ALERT_MESSAGE_ACTION = "MAIN_ALERT_MESSAGE_ACTION";

    public static final String MAIN_TIMELINE_ACTION = "MAIN_TIMELINE_ACTION";

    private static final int FRAGMENT_HOME = 0;

    private static final int FRAGMENT_FOLLOW = 1;

    private static final int FRAGMENT_MESSAGE = 2;

    private static final int FRAGMENT_MY = 3;
    private static MainActivity mMainActivity;
    public NBSTraceUnit _nbs_trace;
    private AlterMessageReceiver mAlterMessageReceiver = new AlterMessageReceiver();
    private TimeLineReceiver mTimelineReceiver = new TimeLineReceiver();
    private LayoutInflater layoutInflater;
    private MartianTabWidget tabWidget;
    /**
     * The order here fixes the tab order. Index 0 to 3 must match FRAGMENT_HOME, FRAGMENT_FOLLOW,
     * FRAGMENT_MESSAGE and FRAGMENT_MY, and the icon and text arrays below. The last element is
     * also stored in mMyFragment. Its declaration further down has no initializer, so it keeps
     * this instance.
     */
    private BaseFragment[] mFragmentArray = new BaseFragment[]{new HomeFragment(),
            TimeLineListFragmentNew.newInstance(),
            MessageFragment.newInstance(),
            mMyFragment = MyFragmentNewV2.newInstance()};
    private int[] mImageViewArray = new int[]{
            R.drawable.tab_home_selector, R.drawable.tab_follow_selector,
            R.drawable.tab_message_selector, R.drawable.tab_my_selector
    };
    private int[] mImageViewArrayChristmas = new int[]{
            R.mipmap.icon_home_christmas, R.mipmap.icon_follow_christmas,
            R.mipmap.icon_message_christmas, R.mipmap.icon_my_christmas
    };
    private int[] mImageViewArrayNewYear = new int[]{
            R.mipmap.icon_home_new_year, R.mipmap.icon_follow_new_year,
            R.mipmap.icon_news_new_year, R.mipmap.icon_mine_new_year
    };
    private int[] mTextViewArray = new int[]{
            R.string.tab_home, R.string.tab_timeline, R.string.tab_message, R.string.tab_my
    };
    private MyFragmentNewV2 mMyFragment;
    private boolean mNeedRefresh;
    private boolean isSpecialFestival = false;
    private boolean isChristmas = false;
    private boolean isNewYear = false;

    public boolean commentShow = false;
    public boolean favouriteShow = false;
    public boolean followShow = false;
    public boolean systemShow = false;
    public int curPageIndex = 0;
    //百度语音播放服务
    private MusicService mMusicService;
    private boolean isBound = false;
    ServiceConnection conn = new ServiceConnection() {
        //这个方法用来将这个活动与服务绑定在一起
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            MusicService.MusicBinder mbinder = (MusicService.MusicBinder) service;
            mMusicService = mbinder.getService();
            //Start Audio Focus Listening
            mMusicService.addFocusListener(new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // Pause playback
                    if (focusChange < 0) {
                        // Negative focus changes are losses. A loss that only allows ducking is
                        // left alone, so speech keeps playing at lower volume. Any other loss
                        // pauses it.
                        if (focusChange != AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                            BaiDuSpeechInit.getInstance().pause();
                            //刷新UI
                            if (mBgcReadDialog != null
                                    && MainApplication.getInstance().getBgcReadStatus() == 1) {
                                mBgcReadDialog.changeStatusTo(2);
                                mBgcReadDialog.setReadStatus(2);
                            }
                        }
                    }
                }
            });
        }

        //离开服务时调用
        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };
    private ActivityMainBinding mBinding;
    public MessageNotifyHandler mViewModel;
    public List<String> microClassRoles;

    /**
     * back pressed time
     */
    private long exitTime = 0;
    /**
     * This is created on the main thread, so handleMessage runs there even when the upload-cache
     * thread sends the message. Any message, whatever its what value, shows the publish-failed
     * notice.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            mBinding.tabTitle.setVisibility(View.VISIBLE);
        }
    };

    /**
     * alter message
     */
    private void alterMessage(CMessage cMessage) {
        if (cMessage == null) {
            return;
        }

        if (cMessage.getData() != null && cMessage.getData().getM() != null) {
            String key =  cMessage.getData().getM();
            List<String> alert =  cMessage.getData().getA();
            // Counts are refreshed only when the message has a non-empty key and at least one
            // alert entry.
            if (!StringUtils2.isEmpty(key) && alert != null && alert.size() != 0) {
                getMessageCountSummary();
            }

        }
    }



    public static MainActivity getInstance() {
        return mMainActivity;
    }

    private void getMessageCountSummary() {
        String timestampComment = AppHelper.getCustomerConfig(this, "message_comment_last_date");
        String timestampFavourite = AppHelper.getCustomerConfig(this, "message_favorite_last_date");
        String timestampSystem = AppHelper.getCustomerConfig(this, "message_system_last_date");
        final String timestampFollow = AppHelper.getCustomerConfig(this, "message_follow_last_date");

        mViewModel.requestMessageSummary(timestampComment, timestampComment, timestampSystem);
        // "0" is sent when no like timestamp has been stored yet.
        mViewModel.requestUgcLikeCount(TextUtils.isEmpty(timestampFavourite) ? "0" : timestampFavourite);
        mViewModel.requestFollowShowFromTimestamp(timestampFollow);
    }

    private View getTabItemView(int index) {
        View view = layoutInflater.inflate(R.layout.layout_tab_item, null);

        ImageView imageView = (ImageView) view.findViewById(R.id.image_view);
        TextView textView = (TextView) view.findViewById(R.id.text_view);
        TextView textViewSpring = (TextView) view.findViewById(R.id.text_view_spring_day);
        RelativeLayout spcialLayout = (RelativeLayout) view.findViewById(R.id.rel_special);
        TextView specialDayText = (TextView) view.findViewById(R.id.text_view_special_day);
        ImageView tipIcon = (ImageView) view.findViewById(R.id.tip_icon);

        if(isSpecialFestival){
            if(!isChristmas && !isNewYear){
                return view;
            }
            spcialLayout.setVisibility(View.VISIBLE);
            specialDayText.setText(mTextViewArray[index]);
            if(isChristmas){
                imageView.setImageResource(mImageViewArrayChristmas[index]);
                specialDayText.setTextColor(getResources().getColorStateList(R.color.main_tab_christmas_day_text_selector));
            }else{
                imageView.setImageResource(mImageViewArrayNewYear[index]);
                specialDayText.setTextColor(getResources().getColorStateList(R.color.main_tab_new_year_day_text_selector));

            }

        }else{
            imageView.setImageResource(mImageViewArray[index]);
            textViewSpring.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            textView.setText(mTextViewArray[index]);
        }

        return view;
    }

    private void initActionBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setActionBarAlpha(255);
        setActionBarBackground(R.color.title_bar_bg_color);
        getmActionBar().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Tapping the action bar scrolls to top only on the home and follow tabs.
                if (curPageIndex == FRAGMENT_HOME || curPageIndex == FRAGMENT_FOLLOW) {
                    mFragmentArray[curPageIndex].gotoTop();
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private void initBaiDuSpeech() {
        final Intent intent = new Intent(this, MusicService.class);
        isBound = bindService(intent, conn, Context.BIND_AUTO_CREATE);
        BaiDuSpeechInit.getInstance().initialTts(this);
    }

    private void initTabWidget() {
        layoutInflater = LayoutInflater.from(this);
        tabWidget = (MartianTabWidget) findViewById(android.R.id.tabs);
        mBinding.iconImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                showResourceTypeChooseDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Calendar.MONTH counts from zero. The tab bar theme is picked once here, and every tab
        // view built below follows these flags.
        Calendar calendar=Calendar.getInstance();
        int yearNew = calendar.get(Calendar.YEAR);
        int monthNew = calendar.get(Calendar.MONTH);
        int dateNew = calendar.get(Calendar.DATE);
        //圣诞节
        if(yearNew == 2018 && monthNew == 11 && dateNew>=21 && dateNew<=25){
            tabWidget.setBackground(getDrawable(R.mipmap.bg_tabbar_christmas));
            isSpecialFestival = true;
            isChristmas = true;
            mBinding.iconImage.setImageResource(R.mipmap.icon_plus_christmas);
            //新年
        }else if((yearNew == 2018 && monthNew == 11 && dateNew>=29) || (yearNew==2019 && monthNew==0 && dateNew<=3)){
            tabWidget.setBackground(getDrawable(R.mipmap.bg_tabbar_new_year));
            isSpecialFestival = true;
            isNewYear = true;
            mBinding.iconImage.setImageResource(R.mipmap.icon_plus_new_year);
        }else{
            isSpecialFestival = false;
            isChristmas = false;
            isNewYear = false;
            tabWidget.setBackgroundResource(R.color.white);
            mBinding.iconImage.setImageResource(R.mipmap.home_icon_puls);
        }

        // All four per-tab arrays are read with the same index, so they must stay the same length
        // as mFragmentArray.
        int count = mImageViewArray.length;
        for (int i = 0; i < count; i++) {
            tabWidget.addView(getTabItemView(i));
        }

        setPageTitle(getString(mTextViewArray[0]));
        goneActionBar();
        tabWidget.setTabSelectionListener(new MartianTabWidget.OnTabSelectionChanged() {
            @Override
            public void onTabSelectionChanged(int tabIndex, boolean clicked) {
                // Reselecting the current tab refreshes it. This comparison depends on
                // curPageIndex being updated only at the end.
                if (curPageIndex == tabIndex) {
                    mFragmentArray[tabIndex].refreshViewData();
                }
                // The follow tab also refreshes when TimeLineReceiver has flagged new timeline
                // content.
                if (tabIndex == FRAGMENT_FOLLOW && mNeedRefresh) {
                    mFragmentArray[FRAGMENT_FOLLOW].refreshViewData();
                }

                mBinding.pager.setCurrentItem(tabIndex, false);
                mFragmentArray[tabIndex].resetTitleAndActionBar();
                mFragmentArray[tabIndex].initTitleAndActionBar();
                // The status bar spacer is shown only for the message tab.
                if (tabIndex == FRAGMENT_HOME || tabIndex == FRAGMENT_MY || tabIndex == FRAGMENT_FOLLOW) {
                    findViewById(R.id.status_view).setVisibility(View.GONE);
                } else {
                    findViewById(R.id.status_view).setVisibility(View.VISIBLE);
                }
                curPageIndex = tabIndex;
            }

        });
        tabWidget.setCurrentTab(FRAGMENT_HOME);
    }

    private void initViewPager() {

        // A limit equal to the tab count keeps every fragment attached. Fragments are called
        // directly through mFragmentArray even when they are not visible.
        mBinding.pager.setOffscreenPageLimit(mFragmentArray.length);

        mBinding.pager.setScanScroll(false);

        mBinding.pager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));

        // Swipes or programmatic page changes keep the tab widget and curPageIndex in step with
        // the pager.
        mBinding.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                tabWidget.setCurrentTab(position);
                mFragmentArray[position].resetTitleAndActionBar();
                mFragmentArray[position].initTitleAndActionBar();
                curPageIndex = position;
                NBSActionInstrumentation.onPageSelectedExit();
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void showResourceTypeChooseDialog() {
        new ChooseResourceDialog(this, null, true).show();
    }

    /**
     * Mirrors the tab selection listener for callers outside the tab widget. The tab widget itself
     * follows through the pager's onPageSelected.
     */
    public void changeTabIndex(int index) {

        if (curPageIndex == index) {
            mFragmentArray[index].refreshViewData();
        }
        if (index == FRAGMENT_FOLLOW && mNeedRefresh) {
            mFragmentArray[FRAGMENT_FOLLOW].refreshViewData();
        }

        mBinding.pager.setCurrentItem(index, false);
        mFragmentArray[index].resetTitleAndActionBar();
        mFragmentArray[index].initTitleAndActionBar();
        if (index == FRAGMENT_HOME || index == FRAGMENT_MY || index == FRAGMENT_FOLLOW) {
            findViewById(R.id.status_view).setVisibility(View.GONE);
        } else {
            findViewById(R.id.status_view).setVisibility(View.VISIBLE);
        }
        curPageIndex = index;
    }

    @Override
    public void adjustScroll(int scrollDistance, int maxScrollDistance) {
    }

    @Override
    public void finish() {
        super.finish();
        // Applied on every finish, including the early finishes that redirect to login.
        overridePendingTransition(R.anim.zoom_in, R.anim.zoom_out);
    }


    public BaseFragment[] getHomeFragments() {
        return mFragmentArray;
    }

    public MusicService getMusicService() {
        return mMusicService;
    }

    public TextView getPublishFailedNotice() {
        return mBinding.tabTitle;
    }

    public TimeLineListFragmentNew getTimeLineListFragment() {
        return (TimeLineListFragmentNew) mFragmentArray[FRAGMENT_FOLLOW];
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // This result code from a child screen marks the timeline for reload.
        if (resultCode == TimeLinePostActivity.PUBLISH_ARTICLE_RESULT) {
            TimeLineListFragmentNew.dataRefresh = true;
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.btn_left_1:
               mViewModel.trackEvent("");
                break;
            case R.id.btn_right_1:

                break;
            case R.id.txt_publish_failed: {
                mBinding.tabTitle.setVisibility(View.GONE);
                mBinding.pager.setCurrentItem(FRAGMENT_FOLLOW, true);
                getTimeLineListFragment().gotoTop();
                break;
            }
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MainActivity.class.getName());
        super.onCreate(savedInstanceState);
        // getInstance returns the most recently created instance. It stays set after this activity
        // is destroyed.
        mMainActivity = this;
        mBinding = DataBindingUtil.setContentView(MainActivity.this, R.layout.activity_main);
        mViewModel = new MessageNotifyHandler(this);
        mBinding.setData(mViewModel);
        mViewModel.setBinding(mBinding);
        // The view model is bound before this check. Each early return must still call
        // activityCreateEndIns to close the trace opened at the top of onCreate.
        if (!MainApplication.getInstance().isLoggedIn()) {
            new ActivityNavigator(this).openLogin();
            finish();
            NBSAppInstrumentation.activityCreateEndIns();
            return;
        }
        try {
            startService(new Intent(this, PollingService.class));
        } catch (Exception e) {
        }
        // Other screens are closed only once the user is known to be logged in.
        MainApplication.getInstance().finishAllExceptMain();

        // Any exception here is treated as a possibly lost session. If the user is no longer
        // logged in, the screen goes to login. Otherwise it continues with the rest of setup.
        try {
            PreferenceUtil2.saveStringSet("black_list",
                    MainApplication.getInstance().getProfile2().getCustomerId(), new HashSet<String>());
        } catch (Exception e) {
            e.printStackTrace();
            if (!MainApplication.getInstance().isLoggedIn()) {
                new ActivityNavigator(this).openLogin();
                finish();
                NBSAppInstrumentation.activityCreateEndIns();
                return;
            }
        }

        mViewModel.fetchBlackList();
        initActionBar();
        PreferenceUtil2.saveString("guidance", "click");
        initTabWidget();
        initViewPager();
        onChangePosition("FOREGROUND");
        mViewModel.handleDeepLink(getIntent());

        //查询特殊用户列表 并保存到本地
        querySpecialUser();
        //注册广播
        registerAppReceiver(this.mAlterMessageReceiver,
                new IntentFilter(MAIN_ALERT_MESSAGE_ACTION));
        registerAppReceiver(this.mTimelineReceiver,
                new IntentFilter(MAIN_TIMELINE_ACTION));

        MainApplication.getInstance().setDataManager(this);

        String messageType = getIntent().getStringExtra("messageType");
        // A notification click that launched this screen is passed on as a broadcast to
        // NotifyClickBroadcast, with the same MESSAGE extra.
        if (StringUtils2.isNotEmpty(messageType) && messageType.equals("com.torderio.notify.click")
                && getIntent().getSerializableExtra("MESSAGE") != null) {
            Intent notifyClickIntent = new Intent(this, NotifyClickBroadcast.class);
            notifyClickIntent.putExtra("MESSAGE", getIntent().getSerializableExtra("MESSAGE"));
            notifyClickIntent.setAction("com.torderio.notify.click");
            sendBroadcast(notifyClickIntent);
        }


        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The welcome dialog is shown at most once per customer. The flag is saved whether or
            // not the dialog was shown on this call. onNewIntent repeats this logic.
            RenewalDetail renewalDetail = (RenewalDetail) bundle.getSerializable("PASSPORT_RENEWAL");
            ProfileBean profile = MainApplication.getInstance().getProfile2();
            if (profile != null && renewalDetail != null) {
                if (!PreferenceUtil2
                        .getPrefixedBoolean("SHOW_WELCOME_DIALOG", profile.getCustomerId())) {

                    WelcomeUserDialog.Builder builder = new WelcomeUserDialog.Builder(this);
                    builder.setRenewalDetail(renewalDetail);
                    builder.create().show();

                }
                PreferenceUtil2.savePrefixedBoolean("SHOW_WELCOME_DIALOG", true, profile.getCustomerId());

            }
        }

        setmMyFragment(mMyFragment);

        mBinding.tabTitle.setOnClickListener(this);

        reSetPublishArticle();

        initBaiDuSpeech();

        // 设置自定义用户ID
        NBSAppAgent.setUserIdentifier(MainApplication.getInstance().getProfile2().getCustomerId());
        // 注册推送设备
        mViewModel.registerPushDevice();

        MainActivityPermissionsDispatcher.getpermissionWithCheck(this);

        NBSAppInstrumentation.activityCreateEndIns();
    }

    public void getpermission(){

    }

    @Override
    protected void onDestroy() {
        MKPushManager.getInstance().destory(this);
        super.onDestroy();
        stopService(new Intent(this, PollingService.class));

        // The try covers the early-finish case in onDestroy, where the receivers were never
        // registered. unregisterReceiver throws on an unregistered receiver.
        try {
            unregisterReceiver(mAlterMessageReceiver);
            unregisterReceiver(mTimelineReceiver);
        }catch (Exception e){
            e.printStackTrace();
        }
        BaiDuSpeechInit.getInstance().onDestroy();
        // isBound holds the result of bindService, so unbinding happens at most once and only
        // after a successful bind.
        if(isBound){
            unbindService(conn);
            isBound = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MainActivity.class.getName());
        // The back key is always consumed here. A first press, or a press more than 2000 ms after
        // the last recorded one, shows a hint and records the time. A second press within 2000 ms
        // finishes. For example, presses at 10000 and 11500 ms exit, while presses at 10000 and
        // 12500 ms only show the hint twice.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // When ActivityLifeManager handles back, the timer is not touched.
            if(ActivityLifeManager.doBackKeyDown()) {
                return true;
            } else if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), getString(R.string.one_again_exit), Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onListViewScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount, int pagePosition) {
        //nothing
    }

    @Override
    public void onLogout() {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Navigation actions switch tabs directly. Any other intent is handled as a possible
        // renewal or deep link.
        if ("com.activity.to_timeline_action".equals(intent.getAction())) {

            changeTabIndex(1);
        } else if ("com.activity.to_share".equals(intent.getAction())) {
            changeTabIndex(0);
        } else if ("com.activity.to_timeline_attention_action".equals(intent.getAction())) {
            changeTabIndex(1, true);
        }else {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                RenewalDetail renewalDetail = (RenewalDetail) bundle.getSerializable("PASSPORT_RENEWAL");
                ProfileBean profile = MainApplication.getInstance().getProfile2();
                if (profile != null && renewalDetail != null) {
                    if (!PreferenceUtil2
                            .getPrefixedBoolean("SHOW_WELCOME_DIALOG", profile.getCustomerId())) {

                        WelcomeUserDialog.Builder builder = new WelcomeUserDialog.Builder(this);
                        builder.setRenewalDetail(renewalDetail);
                        builder.create().show();

                    }
                    PreferenceUtil2.savePrefixedBoolean("SHOW_WELCOME_DIALOG", true, profile.getCustomerId());

                }
            }
            mViewModel.handleDeepLink(intent);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    public void onRecyclerViewScroll(RecyclerView recyclerView, int dx, int dy, int totalItemCount, int pagePosition) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MainActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MainActivity.class.getName());
        super.onResume();
        // The access token is refreshed on every resume, and cleared when there is no login
        // response.
        LoginResponse loginResponse = MainApplication.getInstance().getLoginResponse();
        if (loginResponse != null) {
            setNotificationPoint(false);
            ApiConfig.setAccessToken(loginResponse.getAccess_token());
            getMessageCountSummary();
        } else {
            //logged out
            ApiConfig.setAccessToken(null);
            setNotificationPoint(false);
        }

        // Page analytics use the pager's current item, so the name follows the visible tab.
        switch (mBinding.pager.getCurrentItem()) {
            case FRAGMENT_HOME:
                collectPage("Home Page",null);
                break;
            case FRAGMENT_FOLLOW:
                collectPage("TimelineHome Page", null);
                break;
            case FRAGMENT_MESSAGE:
                collectPage("Message Page",null);
                break;
            case FRAGMENT_MY:
                collectPage("My Page", null);
                break;
        }
        MainApplication.getInstance().setArticlePublishListener(this);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MainActivity.class.getName());
        super.onStart();
        UserManager.init();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MainActivity.class.getName());
        super.onStop();
    }

    /**
     * 查询指定的VIP用户
     */
    public void querySpecialUser() {
        CacheHelper.getInstance().subscribe(
                UserManagementClient.getInstance().getSpecialUsers(
                        MainApplication.getInstance().getDeviceID()),
                new ApiSubscriber<QuerySpecialUsersResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(QuerySpecialUsersResponse r) {
                        if (r != null) {
                            // Ids are joined with a leading separator each. For example, ids a and
                            // b give "|a|b", and an empty list saves "". Errors are ignored, so
                            // the last saved value stays.
                            StringBuffer vipBuy = new StringBuffer();
                            Iterator<String> iterator = r.getCustomerIds().iterator();
                            while (iterator.hasNext()) {
                                vipBuy.append("|" + iterator.next());
                            }
                            PreferenceUtil2.saveString("share_special_user", vipBuy.toString());
                        }
                    }
                });
    }

    public void reSetPublishArticle() {
        // Database work runs off the main thread. Cached articles not marked as uploaded that
        // carry resource ids are marked failed and kept, and the notice is raised through
        // mHandler. Only when none failed are all caches and their Resource rows deleted. That
        // includes unfinished caches without resource ids.
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<ArticleRequestCache> all = DbManager.getInstance().queryList2(ArticleRequestCache.class,
                        ArticleRequestCache_Table.status.isNot("article_upload_cache_success"));
                boolean faild = false;

                for (ArticleRequestCache articleRequestCache : all) {
                    if (!TextUtils.isEmpty(articleRequestCache.getResIds())) {
                        articleRequestCache.setStatus("article_upload_cache_faild");
                        articleRequestCache.update();
                        faild = true;
                    }
                }
                if (faild) {
                    mHandler.sendEmptyMessage(1);
                } else {
                    List<ArticleRequestCache> caches = DbManager.getInstance().queryAll(ArticleRequestCache.class);
                    for (ArticleRequestCache cache : caches) {
                        DbManager.getInstance().deleteWhere(Resource.class,
                                Resource_Table.aid.eq(cache.getId()));
                    }
                    DbManager.getInstance().deleteAll(ArticleRequestCache.class);
                }
            }
        }).start();
    }

    /**
     * Receives broadcast messages that alert the user to read new messages
     */
    class AlterMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the intent is null-checked. The extras are expected to carry a MESSAGE.
            if (intent != null) {
                CMessage message = (CMessage) intent.getExtras().getSerializable("MESSAGE");
                alterMessage(message);
            }
        }
    }

    public class TabPagerAdapter extends FragmentPagerAdapter {

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragmentArray.length;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentArray[position];
        }
    }

    @Override
    public void onScrollViewScroll(ScrollView scrollView, int x, int y, int oldx, int oldy, int pagePosition) {
        //nothing
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MainActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * 动态改变状态栏颜色
     */
    @Override
    public void setStatusBarStyle() {
        String myDate = Build.MANUFACTURER;
        StatusBarCompat.translucentStatusBar(MainActivity.this, true);
        StatusBarCompat.setStatusBarLightMode(MainActivity.this);
    }

    class TimeLineReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Tab views are looked up by child index, so this relies on initTabWidget adding one
            // view per tab in FRAGMENT_* order.
            ImageView followImg = ((ImageView)tabWidget.getChildAt(FRAGMENT_FOLLOW).findViewById(R.id.image_view));
            ImageView followTipIcon = ((ImageView)tabWidget.getChildAt(FRAGMENT_FOLLOW).findViewById(R.id.tip_icon));
            // The follow flag only marks the timeline for reload. mNeedRefresh ends up true only
            // when show_timeline_new is also true, because the branch below sets it either way.
            // The static flag on TimeLineListFragmentNew stays set.
            if (intent.getBooleanExtra("show_follow_timeline_new",false)) {
                mNeedRefresh = true;
                TimeLineListFragmentNew.mNeedRefreshFollowTab = true;
            }
            if (intent.getBooleanExtra("show_timeline_new", false)) {
                //红点
                if(isSpecialFestival){
                    if(isChristmas || isNewYear){
                        followTipIcon.setVisibility(View.VISIBLE);
                    }else{
                        followImg.setImageResource(R.mipmap.tab_follow_dot_dragon_boat_day);
                    }
                }else{
                    followImg.setImageResource(R.drawable.tab_follow_selector_new);
                }

                mNeedRefresh = true;
            } else {
                if(isSpecialFestival){
                    if(isChristmas || isNewYear){
                        followTipIcon.setVisibility(View.GONE);
                    }else{
                        followImg.setImageResource(R.mipmap.tab_follow_dragon_boat_day);
                    }
                }else{
                    followImg.setImageResource(R.drawable.tab_follow_selector);
                }
                mNeedRefresh = false;
            }
        }
    }

    public void updateMessageStatus(){
        // The message fragment receives all four flags. The tab gets a dot when any one of them is
        // set.
        if(mFragmentArray[FRAGMENT_MESSAGE] != null && mFragmentArray[FRAGMENT_MESSAGE] instanceof MessageFragment){
            ((MessageFragment) mFragmentArray[FRAGMENT_MESSAGE]).updateMessageStatus(commentShow,favouriteShow,followShow,systemShow);
        }

        ImageView msgImg = ((ImageView)tabWidget.getChildAt(FRAGMENT_MESSAGE).findViewById(R.id.image_view));
        ImageView msgTipIcon = ((ImageView)tabWidget.getChildAt(FRAGMENT_MESSAGE).findViewById(R.id.tip_icon));
        if (commentShow || favouriteShow || followShow || systemShow) {
            if(isSpecialFestival){
                if(isChristmas || isNewYear){
                    msgTipIcon.setVisibility(View.VISIBLE);
                }else{
                    msgImg.setImageResource(R.mipmap.tab_message_dot_dragon_boat_day);
                }
            }else{
                msgImg.setImageResource(R.drawable.tab_message_selector_new);
            }
        } else {
            if(isSpecialFestival){
                if(isChristmas || isNewYear){
                    msgTipIcon.setVisibility(View.GONE);
                }else{
                    msgImg.setImageResource(R.mipmap.tab_message_dragon_boat_day);
                }
            }else{
                msgImg.setImageResource(R.drawable.tab_message_selector);
            }
        }
    }

    public void changeTabIndex(int index, boolean isAttion) {
        changeTabIndex(index);
        // Jumping to the attention list applies only to the follow tab.
        if(isAttion && index == FRAGMENT_FOLLOW) {
            TimeLineListFragmentNew fragmentNew = (TimeLineListFragmentNew)mFragmentArray[index];
            fragmentNew.toAttention();
        }

    }

}
