/*
 * Runs the lucky-draw home screen: a coin-funded draw button, a rule dialog, a share sheet, and a
 * two-tab area with an empty-state tip. onCreate builds the LuckyDrawPresenter, binds the layout
 * and hands the binding to the presenter. It then asks the presenter to load the coin balance,
 * rules, join count and recent records. The click handlers later read the presenter's coinValue,
 * ruleResponse, recordsResponse and myRecordsResponse as they stand at click time. One dialog
 * field is shared by the draw and rule dialogs, and both finish and onDestroy stop the presenter
 * and the two rolling banners.
 */
package com.torderio.cn.productzone.ui.activity.luckydraw;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hp.eos.android.service.DeviceServiceImpl;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.TrackReporter;
import com.torderio.cn.productzone.databinding.AutoRollHeaderBinding;
import com.torderio.cn.productzone.databinding.CheckBoxItemBinding;
import com.torderio.cn.productzone.luckydraw.LuckyDrawPresenter;
import com.torderio.cn.productzone.luckydraw.ShareHelper;
import com.torderio.cn.productzone.model.luckydraw.LuckyDrawRecordsResponse;
import com.torderio.cn.productzone.model.luckydraw.MyDrawRecordsResponse;
import com.torderio.cn.productzone.ui.dialog.LuckyDrawConvertDrawDialog;
import com.torderio.cn.productzone.ui.dialog.LuckyDrawRuleDialog;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.ui.widget.statusbar.StatusBarCompat;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.DensityUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

@NBSInstrumented
public class LuckyDrawMainActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    LuckyDrawPresenter mViewModel;
    AutoRollHeaderBinding mBinding;
    int mCoin = 99;
    /**
     * Holds whichever dialog was shown last; the anonymous click listeners read this field when
     * clicked rather than capturing a dialog, so they act on its current value.
     */
    Dialog dialog;

    // Switches between the prize list tab and the own records tab
    View.OnClickListener radioListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The tab is chosen by identity: imageB selects the list tab, and any other view
            // selects the record tab, which in this class means imageC, the only other view given
            // this listener.
            if (mBinding.imageB == v) {
                mBinding.imageB.setImageResource(R.mipmap.lucky_radio_list_selected);
                mBinding.imageC.setImageResource(R.mipmap.lucky_radio_record_default);
                mBinding.layoutD.setVisibility(View.GONE);
                mBinding.layoutG.setVisibility(View.VISIBLE);
                // The tip sits inside bannerContainer and is shared by both tabs, so it is hidden
                // first and shown again only when the chosen tab's data is missing.
                View tipContent = mBinding.bannerContainer.findViewById(R.id.tips_content);
                tipContent.setVisibility(View.GONE);
                LuckyDrawRecordsResponse drawRecordsResponse = mViewModel.recordsResponse;
                // A null response, a null list and a zero-size list all count as empty and show
                // the no-data tip; only a list with at least one entry keeps the tip hidden.
                if (drawRecordsResponse == null || drawRecordsResponse.getList() == null || drawRecordsResponse.getList().size() <= 0) {
                    TextView tips = tipContent.findViewById(R.id.tips);
                    tipContent.setVisibility(View.VISIBLE);
                    tips.setText(getResources().getString(R.string.lucky_dialog_no_data_tips_1));
                    setPaddingTopDrawable(tips, R.mipmap.icon_gift_nodata_tips);
                } else {
                    tipContent.setVisibility(View.GONE);
                }

            } else {
                mBinding.imageB.setImageResource(R.mipmap.lucky_radio_list_default);
                mBinding.imageC.setImageResource(R.mipmap.lucky_radio_record_sel);

                mBinding.layoutD.setVisibility(View.VISIBLE);
                mBinding.layoutG.setVisibility(View.GONE);

                View tipContent = mBinding.bannerContainer.findViewById(R.id.tips_content);
                tipContent.setVisibility(View.GONE);

                MyDrawRecordsResponse recordsResponse = mViewModel.myRecordsResponse;
                // Same empty test as the list tab, but run against myRecordsResponse with its own
                // text and icon.
                if (recordsResponse == null || recordsResponse.getList() == null || recordsResponse.getList().size() <= 0) {
                    TextView tips = tipContent.findViewById(R.id.tips);
                    tipContent.setVisibility(View.VISIBLE);
                    tips.setText(getResources().getString(R.string.lucky_dialog_no_data_tips_2));
                    setPaddingTopDrawable(tips, R.mipmap.icon_record_nodata_tips);
                } else {
                    tipContent.setVisibility(View.GONE);
                }

            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };

    private void initTopBar() {
        RelativeLayout headRoot = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(headRoot);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headRoot.getLayoutParams();
        lp.topMargin = DeviceServiceImpl.getstatusBarHeight();
        setPageTitle(getString(R.string.lucky_page_title));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_black_arrow), "", this);
        // The right button carries the share icon and reaches onClick as btn_right_1, which opens
        // showShareDialog.
        setRightButton1(getResources().getDrawable(R.mipmap.lucky_nav_black_share), "", R.color.color_a498f5, this);
    }

    @Override
    public void finish() {
        // Stopping the presenter and both banner rolls here halts their work as soon as the screen
        // closes; onDestroy repeats the same stops for destruction that does not pass through
        // finish.
        super.finish();
        mViewModel.stop();
        mBinding.bannerRoll.stopRoll();
        mBinding.secondBannerRoll.stopRoll();
    }

    public void initView() {
        mBinding.imageA.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so setClickable(false) has to come after it
        // to leave imageA unclickable; swapping the two lines would turn clicking back on.
        mBinding.imageA.setClickable(false);
        mBinding.textE.setOnClickListener(this);
        mBinding.imageB.setOnClickListener(radioListener);
        mBinding.imageC.setOnClickListener(radioListener);
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.btn_left_1:
                finish();
                break;
            case R.id.lucky_go:
                // The threshold of 100 is inclusive. With coinValue 100 or 150 the dialog shows
                // the cost 100, and yes starts a coin draw. With 60 it shows the balance 60, and
                // yes opens the page on how to get coins.
                if (mViewModel.coinValue >= 100) {
                    dialog = (new LuckyDrawConvertDrawDialog.Builder(this)).create(100, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // The dialog is dismissed whichever button was clicked, and only yes
                            // goes on to start the draw.
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            if (v.getId() == R.id.yes) {
                                mViewModel.startDraw(LuckyDrawPresenter.TYPE_COIN);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    dialog.show();
                } else {
                    dialog = (new LuckyDrawConvertDrawDialog.Builder(this)).create(mViewModel.coinValue, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);

                            if (v.getId() == R.id.yes) {
                                mViewModel.accountStore.openHowToGetCoin();
                            }
                            if (dialog != null) {
                                dialog.dismiss();
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                    dialog.show();
                }

                break;
            case R.id.btn_right_1:
                showShareDialog(this);
                break;
            case R.id.my_spoil_rule:
                // Rules are requested in onCreate, and while ruleResponse is still null the tap
                // does nothing; the exit call before return keeps the tracing enter and exit
                // paired.
                if (mViewModel.ruleResponse == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                dialog = (new LuckyDrawRuleDialog.Builder(this)).create(mViewModel.ruleResponse.getDescription(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (dialog != null) {
                            dialog.dismiss();
                            // Only this dialog clears the field after dismissing; the two draw
                            // dialogs leave their dismissed instance in it.
                            dialog = null;
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(LuckyDrawMainActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The presenter exists before setContentView but gets the binding only after initTopBar,
        // and every load call follows setBinding, so the presenter already holds the binding when
        // each load starts.
        mViewModel = new LuckyDrawPresenter(this);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_lucky_main);
        initTopBar();
        mViewModel.setBinding(mBinding);
        initView();
        mViewModel.loadCoinValue();
        // FROM_HOME defaults to false when the launching intent lacks it, and is passed straight
        // to loadRule.
        mViewModel.loadRule(getIntent().getBooleanExtra("FROM_HOME", false));
        mViewModel.loadJoinCount();
        mViewModel.loadRecentRecords();
        TrackReporter.getInstance().viewLuckyDrawHomePage();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mViewModel != null) {
            mViewModel.stop();
            mBinding.bannerRoll.stopRoll();
            mBinding.secondBannerRoll.stopRoll();
        }
    }

    public void setPaddingTopDrawable(TextView textView, int drawable) {
        Drawable topDrawable = getResources().getDrawable(drawable);
        // Bounds are set to the drawable's minimum size, the drawable goes above the text, and the
        // gap is 10 dp converted to pixels for the current screen density.
        topDrawable.setBounds(0, 0, topDrawable.getMinimumWidth(), topDrawable.getMinimumHeight());
        textView.setCompoundDrawablesWithIntrinsicBounds(null, topDrawable, null, null);
        textView.setCompoundDrawablePadding(DensityUtil.dpToPx(this, 10.0F));
    }

    @Override
    public void setStatusBarStyle() {
        StatusBarCompat.translucentStatusBar(this, true);
        StatusBarCompat.setStatusBarLightMode(this);
    }

    public void showShareDialog(Context context) {
        final PopBottomDialog dialog;
        // This dialog and the ShareHelper below are locals that shadow the activity's dialog and
        // mViewModel fields, so inside these listeners they mean the share sheet and the share
        // helper, not the draw dialog or the presenter.
        dialog = new PopBottomDialog(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sport_detail_share, null, false);

        CheckBoxItemBinding dataBinding = DataBindingUtil.bind(view);
        TextView txt_cancel = view.findViewById(R.id.txt_cancel);
        txt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                dialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        final ShareHelper mViewModel = new ShareHelper(context);
        // The shared layout includes a checkbox, which this screen hides before onEvent hands the
        // binding to the helper.
        dataBinding.checkBox.setVisibility(View.GONE);
        mViewModel.onEvent(dataBinding);

        TextView txt_weChat = view.findViewById(R.id.txt_shared_weChat);
        txt_weChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // When WeChat is not installed the handler returns early and leaves the sheet
                // open; the exit call keeps the tracing balanced.
                if (!AppHelper.checkWechatInstalled(context)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // 分享微信好友
                mViewModel.shareToWeChat(true);
                dialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView txt_weChat_Moments = view.findViewById(R.id.txt_shared_weChat_Moments);
        txt_weChat_Moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (!AppHelper.checkWechatInstalled(context)) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }
                // false shares to WeChat Moments, matching this view's id, while the handler above
                // passes true.
                mViewModel.shareToWeChat(false);
                dialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView txt_qq = view.findViewById(R.id.txt_shared_qq);
        txt_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // QQ sharing has no install check; true is passed from the QQ button and false
                // from the QZone button below.
                mViewModel.shareToQQ(true);
                dialog.cancel();
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        TextView txt_qZone = view.findViewById(R.id.txt_shared_qZone);
        txt_qZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // This handler cancels the sheet before sharing, the reverse of the order in the
                // other three.
                dialog.cancel();
                mViewModel.shareToQQ(false);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // The content view is set only after every listener is wired, and then the sheet is shown.
        dialog.setContentView(view);
        dialog.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LuckyDrawMainActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LuckyDrawMainActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LuckyDrawMainActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LuckyDrawMainActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported to the state monitor before the superclass runs, in the same order
        // as onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(LuckyDrawMainActivity.class.getName());
        super.onStop();
    }
}
