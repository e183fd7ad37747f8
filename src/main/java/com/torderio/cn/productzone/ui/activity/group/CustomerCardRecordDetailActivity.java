/*
 * Shows one check-in card record and lets the user reply to it. onCreate binds the layout to a
 * CardDetailPresenter, then initData reads the card id, a serialized CheckCard, a Messenger and a
 * scroll flag from the launching Intent and passes them to the presenter, which loads the card by
 * id. Replies come from two places: the inline header input, whose hint view acts as its send
 * button, and a bottom dialog built anew on each tap of the footer comment button. Both send
 * through submitComment with the same cardId but different type codes. Keyboard callbacks show or
 * hide the header container depending on which field has focus and whether the dialog was
 * dismissed.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Messenger;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.CardDetailPresenter;
import com.torderio.cn.productzone.databinding.EditContentBinding;
import com.torderio.cn.productzone.databinding.ActivityGroupCardDetailBinding;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.SoftKeyboardHelper;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * 客群 —— 打卡详情
 */
@NBSInstrumented
public class CustomerCardRecordDetailActivity extends BaseActivity
{
    /**
     * Public field for the tracing instrumentation; nothing in this class reads it.
     */
    public NBSTraceUnit _nbs_trace;

    private Context mContext;

    private Resources mResources;

    private ActivityGroupCardDetailBinding mBinding;

    private CardDetailPresenter mViewModel;

    /**
     * Starts empty and is replaced in initData. Every submit and reload passes this id to the
     * presenter.
     */
    private String cardId = "";

    private CheckCard checkCard;

    /**
     * Public and set once in initData from the intent extra, which defaults to false when absent.
     */
    public boolean isNeedScrollToBottom = false;

    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread; it
     * is used only to delay opening the keyboard for the reply dialog.
     */
    private Handler mHandler = new Handler();

    /**
     * Stays null until the first reply dialog is opened, so the keyboard callbacks check it for
     * null before use.
     */
    private com.torderio.cn.productzone.databinding.EditContentBinding popRecommentLayoutBinding = null;

    private PopBottomDialog mPopBottomDialog;

    /**
     * Reset to false on each dialog open and set to true by the dismiss listener. keyBoardHide
     * uses it to restore the header container even when no field has focus.
     */
    private boolean isDialogDismiss = false;

    private Messenger mMessenger;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        NBSTraceEngine.startTracing(CustomerCardRecordDetailActivity.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;
        mResources = mContext.getResources();

        // The binding and presenter must exist before initData, because initData calls the
        // presenter straight away.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_card_detail);
        mViewModel = new CardDetailPresenter(this);
        mBinding.setProductDetail(mViewModel);
        mViewModel.setBinding(mBinding);

        initData();
        initTopBar();

        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initData()
    {
        cardId = getIntent().getStringExtra("card_id"); // 打卡记录的id
        checkCard = (CheckCard) getIntent().getSerializableExtra("group_check_card");
        // The serialized card is bound before the network load, so the screen can show it at once;
        // it may be null if the extra was not supplied.
        mViewModel.bindCard(checkCard);
        mMessenger = getIntent().getParcelableExtra("group_handler");
        isNeedScrollToBottom = getIntent().getBooleanExtra("group_card_sub_question", false);

        mViewModel.setMessenger(mMessenger);

        if (StringUtils2.isNotEmpty(cardId)) {
            // The card is fetched only when an id arrived. Otherwise a toast is shown and nothing
            // is loaded, so the page stays without server data.
            mViewModel.loadCard(cardId);
        } else {
            ToastHelper toastHelper = new ToastHelper(CustomerCardRecordDetailActivity.this);
            toastHelper.showShortTextToast("\u83b7\u53d6\u6253\u5361\u8bb0\u5f55id\u5931\u8d25");
        }

    }

    private void initTopBar()
    {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setPageTitle("\u6253\u5361\u8be6\u60c5");
        setLeftButton1(
                mResources.getDrawable(R.mipmap.topbar_back_white),
                "",
                new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
    }

    private void initView()
    {
        // The header hint view doubles as the send button for the inline input. It starts
        // disabled, and the watcher in initInputView enables it once text is typed.
        setButtonClickAble(mBinding.header.hint,false);
        initSoftView();
        initInputView();
        mBinding.header.hint.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                reaskPublish();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // setOnClickListener makes a view clickable again, so the button has to be disabled a
        // second time after the listener is attached.
        setButtonClickAble(mBinding.header.hint,false);
        
        mBinding.footer.btnComment.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                showReCommentDialog();
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    /**
     * 补充回答
     */
    private void reaskPublish()
    {
        // Text is trimmed, so whitespace-only input is ignored without any message.
        String content = mBinding.header.input.getText().toString().trim();
        if(StringUtils2.isNotEmpty(content))
        {
            // The inline input submits with type code 3; the dialog path uses 1.
            mViewModel.submitComment(cardId,3,content);
        }
    }

    private void initInputView()
    {
        mBinding.header.input.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // Trimming keeps whitespace from counting as content. For example, "  " trims to
                // "" and leaves the button disabled, while " a" enables it.
                if (StringUtils2.isNotEmpty(mBinding.header.input.getText().toString().trim()))
                {
                    setButtonClickAble(mBinding.header.hint,true);

                } else
                {
                    setButtonClickAble(mBinding.header.hint,false);
                }
            }
        });
    }

    private void initSoftView() {
        SoftKeyboardHelper.attach(this, new SoftKeyboardHelper.KeyboardCallback() {
            @Override
            public void keyBoardShow(int keyboardHeight) {
                // 键盘弹出的处理
                if (mBinding.header.input.hasFocus()) {
                    // Scrolls to the bottom so the focused header input stays visible above the
                    // keyboard.
                    mBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                    mBinding.header.input.setFocusable(true);
                    mBinding.header.input.setFocusableInTouchMode(true);
                    mBinding.header.input.requestFocus();
                } else if ((null != popRecommentLayoutBinding && null != popRecommentLayoutBinding.edtContent && popRecommentLayoutBinding.edtContent.hasFocus())) {
                    // While the dialog field is being typed in, the header container is hidden so
                    // it does not show behind the dialog.
                    mBinding.header.container.setVisibility(View.GONE);
                }
            }

            @Override
            public void keyBoardHide(int keyboardHeight) {
                // 键盘隐藏的处理
                if (mBinding.header.input.hasFocus()) {
                    mBinding.scrollView.fullScroll(ScrollView.FOCUS_DOWN);
                } else if ((null != popRecommentLayoutBinding && popRecommentLayoutBinding.edtContent.hasFocus()) || isDialogDismiss) {

                    mBinding.header.container.setVisibility(View.VISIBLE);
                    if (mViewModel.getCard() != null && ListUtils.isNotEmpty(mViewModel.getCard().getFollowQA())) {
                        mBinding.header.container.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(CustomerCardRecordDetailActivity.class.getName());

        super.onStart();

        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(CustomerCardRecordDetailActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(CustomerCardRecordDetailActivity.class.getName());

        super.onResume();

        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(CustomerCardRecordDetailActivity.class.getName());

        super.onRestart();

        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        NBSActionInstrumentation.onKeyDownAction(keyCode, CustomerCardRecordDetailActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy()
    {
        // A dialog still showing is dismissed before the activity is torn down, to avoid leaking
        // its window.
        if (mPopBottomDialog != null && mPopBottomDialog.isShowing())
        {
            mPopBottomDialog.dismiss();
        }
        super.onDestroy();
        // Releases the keyboard helper attached in initSoftView once the activity is destroyed.
        SoftKeyboardHelper.release();

    }

    public void showReCommentDialog()
    {
        // A new view, binding and dialog are made on every call, replacing the references from any
        // earlier dialog.
        final View view = LayoutInflater.from(mContext).inflate(R.layout.pop_recomment_layout, null);

        isDialogDismiss = false;
        popRecommentLayoutBinding = DataBindingUtil.bind(view);
        mPopBottomDialog = new PopBottomDialog(mContext);

        popRecommentLayoutBinding.tvCounter.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The keyboard is hidden with the edit field's window token before the dialog is
                // cancelled, while that token is still valid.
                InputMethodManager imm = (InputMethodManager) popRecommentLayoutBinding.edtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(popRecommentLayoutBinding.edtContent.getWindowToken(), 0); //0是一个flag值
                // Cancelling also fires the dismiss listener, which sets isDialogDismiss. The text
                // is then read from the binding, which stays usable after the dialog closes.
                mPopBottomDialog.cancel();
                String content = popRecommentLayoutBinding.edtContent.getText().toString().trim();
                commentPublish(content);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        popRecommentLayoutBinding.edtContent.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                if (StringUtils2.isNotEmpty(popRecommentLayoutBinding.edtContent.getText().toString().trim()))
                {
                    // Enables or greys out the dialog's send view the same way the header input
                    // does.
                    setButtonClickAble(popRecommentLayoutBinding.tvCounter,true);

                } else
                {
                    setButtonClickAble(popRecommentLayoutBinding.tvCounter,false);
                }
            }
        });
        mPopBottomDialog.setContentView(view);
        mPopBottomDialog.show();
        // Any dismissal, whether by send, back key or touching outside, marks the dialog as
        // dismissed for keyBoardHide.
        mPopBottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                isDialogDismiss = true;
            }
        });
        // The 100 ms delay gives the newly shown dialog time to attach its window, so that the
        // forced keyboard request can reach the edit field.
        mHandler.postDelayed(new Runnable()
        {
            @Override
            public void run()
            {
                InputMethodManager inputManager = (InputMethodManager) popRecommentLayoutBinding.edtContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(popRecommentLayoutBinding.edtContent, InputMethodManager.SHOW_FORCED);
            }
        }, 100);
    }

    private void commentPublish(String content)
    {
        // Empty or whitespace-only dialog text is dropped without a request.
        if(StringUtils2.isNotEmpty(content))
        {
            mViewModel.submitComment(cardId,1,content);
        }

    }

    /**
     * Enabled shows the accent color #a498f5; disabled uses the gray3 resource. Clickability is
     * changed along with the color.
     */
    private void setButtonClickAble(TextView tv,boolean isClickable){
        if(isClickable)
        {
            tv.setClickable(true);
            tv.setTextColor(Color.parseColor("#a498f5"));

        }else
        {
            tv.setClickable(false);
            tv.setTextColor(getResources().getColor(R.color.gray3));
        }
    }

    /**
     * Public and takes the card to share. Passing false does nothing, so it never removes a share
     * button that was added earlier.
     */
    public void showShareButton(boolean isShow,final CheckCard card) {
    if(isShow){
        setRightButton1(getResources().getDrawable(R.mipmap.icon_share_top),
                "", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        mViewModel.shareCard(card);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
    }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only this exact request/result code pair triggers a reload, which uses the same cardId
        // from initData.
        if (resultCode == 1801
                && requestCode == 1800)
        {
            mViewModel.loadCard(cardId);
        }
    }

}
