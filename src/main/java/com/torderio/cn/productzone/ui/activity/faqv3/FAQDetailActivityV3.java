/*
 * Shows the detail page of one FAQ question, with an inline reply box and a bottom dialog for
 * follow-up questions. onCreate builds the data binding and a FAQDetailPresenter, reads the
 * question and two messengers from the Intent, then starts a load through
 * showShareOptions(questionId). The public methods switch between content and error layouts, set
 * the top-bar buttons and open the follow-up dialog. Both reply paths pack text into a
 * FAQAddReAnswerRequest with comment type 1 (dialog) or 2 (inline) for submitReAnswer. A Messenger
 * around `handler` lets other screens trigger reloads, and finish() hands the current question
 * back as the activity result.
 */
package com.torderio.cn.productzone.ui.activity.faqv3;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.EditContentBinding;
import com.torderio.cn.productzone.databinding.ScrollDetailBinding;
import com.torderio.cn.productzone.faq.FAQDetailPresenter;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.model.faqv2.FAQAddReAnswerRequest;
import com.torderio.cn.productzone.model.faqv2.QuestionV2;
import com.torderio.cn.productzone.ui.activity.faqv2.FAQReleaseAndAnswerActivity;
import com.torderio.cn.productzone.ui.dialog.PopBottomDialog;
import com.torderio.cn.productzone.util.SoftKeyboardHelper;
import com.torderio.cn.productzone.util.StringUtil;
import com.torderio.cn.productzone.util.UserProfileHelper;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

/**
 * Faq详情
 */
@NBSInstrumented
public class FAQDetailActivityV3 extends BaseActivity {

    public NBSTraceUnit _nbs_trace;
    private Context mContext;
    private FAQDetailPresenter mViewModel;
    private ScrollDetailBinding mBinding;
    private Resources mResources;
    /**
     * Wraps `handler`. It is created in onCreate and given to the presenter and to the answer
     * screen as "group_handler", so those components can post reload messages to this activity.
     */
    private Messenger mMessenger;
    /**
     * Full question from the "QUESTION_V2" extra. It is null when the page is opened with only an
     * id, and finish() then skips the favourite branch.
     */
    private QuestionV2 questionV2;

    /**
     * Stays 0 until getIntentData runs. It is taken from questionV2, or else from the "questionId"
     * extra, which defaults to 0.
     */
    private int questionId = 0;
    private boolean isScrollBottom = false;

    @SuppressWarnings("HandlerLeak")
    Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message message) {
            if (message.what == 0 || message.what == 1) {
                if (message.what == 0 && noAnswerMessenger != null) {
                    Message noAnswerMessage = Message.obtain();
                    noAnswerMessage.what = 0;
                    noAnswerMessage.arg1 = questionId;
                    // A RemoteException means the receiving side is gone. It is only printed, and
                    // the reload below still runs.
                    try {
                        noAnswerMessenger.send(noAnswerMessage);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                mViewModel.showShareOptions(questionId);
            }
            return false;
        }
    });

    /**
     * Stays null until showReCommentDialog has run. reAskAndReanswer with type 1 reads it, so that
     * dialog must have been opened first.
     */
    private EditContentBinding popRecommentLayoutBinding = null;
    /**
     * Messenger the caller passed as "group_handler"; it may be null. It is handed to the
     * presenter, is notified on what 0, and is passed on to the answer screen as
     * "faq_noanswer_handler".
     */
    private Messenger noAnswerMessenger;
    /**
     * Last state reported by onNetWorkChange, starting as true. The retry tap in loadError does
     * nothing while it is false.
     */
    private boolean isConnect = true;
    boolean isFromPush = false;
    public boolean isFromExpert = false;
    /**
     * Main-thread handler used only to delay showing the keyboard in showReCommentDialog.
     */
    private Handler mHandler = new Handler();
    private boolean isDialogDismiss = false;

    /**
     * Replaced on every showReCommentDialog call. It is cancelled after a follow-up is submitted.
     */
    private PopBottomDialog mPopBottomDialog;

    /**
     * Chooses the right-hand top-bar buttons. The owner, or a user whose category matches, sees a
     * "more" button on button 2 once questionStatus is 2. Anyone who is neither gets button 3
     * instead. For example, with isOwner=false, isCategoryMatch=false, isMeLoggedIn=true,
     * noticeType=1, status=2 and questionStatus=2, a red dot and "待评价" appear. With noticeType=2,
     * "已评价" appears with no dot.
     */
    public void initTopBarRightOperation(boolean isMeLoggedIn, boolean isCategoryMatch, boolean isOwner, int questionStatus, int status, int noticeType, Integer rateId) {


        if (isOwner && questionStatus == 2) {
            setRightButton2Pading(mResources.getDrawable(R.mipmap.icon_faq_operaion_more), "",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // Passes the button itself to showRateOptions, presumably so the
                            // options can be placed next to it.
                            mViewModel.showRateOptions(getRightButton2());
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });
        }

        // Category matches get the same "more" button and the same rate-options action as the
        // owner.
        if (isCategoryMatch && questionStatus == 2) {

            setRightButton2Pading(mResources.getDrawable(R.mipmap.icon_faq_operaion_more), "",
                    new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            mViewModel.showRateOptions(getRightButton2());
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });


        }


            if (!isOwner && !isCategoryMatch) {
                if (isMeLoggedIn && 1 == noticeType && 2 == status && questionStatus == 2) {

                    // The dot's top and right margins come from dimension resources and are set
                    // before button 3 is created.
                    setNotificationPointMargin(
                            0, (int) getResources().getDimension(R.dimen.margin_12),
                            (int) getResources().getDimension(R.dimen.margin_17), 0,
                            getDrawable(R.drawable.btn_notification_red_bg));
                    setRightButton3(0, 0, (int) getResources().getDimension(R.dimen.margin_20), 0, null,
                            "待评价",
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    // Sends the question id as a string, together with its expert
                                    // category id, both taken from the presenter's loaded
                                    // question.
                                    mViewModel.showEvaluationDialog(mViewModel.question.getQuestionId() + "", mViewModel.question.getExpertCategoryId());
                                    NBSActionInstrumentation.onClickEventExit();
                                }
                            });

                }
                if (2 == noticeType) {

                    setNotificationPoint(false);
                    setRightButton3(0, 0, (int) getResources().getDimension(R.dimen.margin_20), 0, null, "已评价",
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    NBSActionInstrumentation.onClickEventEnter(v, this);
                                    // rateId is read from the presenter at click time, not from
                                    // the method parameter. While it is null, only a toast is
                                    // shown and no detail is loaded.
                                    if (mViewModel.rateId == null) {
                                        mToastPresenter.buildImageToast(R.mipmap.toast_icon_reminder, getResources().getString(R.string.answer_deleted));
                                    } else {
                                        mViewModel.loadEvaluationDetail(mViewModel.rateId);
                                    }
                                    NBSActionInstrumentation.onClickEventExit();


                                }
                            });

                }
            }

    }

    /**
     * Turns button 3 into "已评价" without the red dot. Unlike the noticeType 2 branch above, the id
     * is fixed when this is called, and the click loads it without any null check.
     */
    public void hidePoint(final int id) {
        setNotificationPoint(false);
        setRightButton3(0, 0, (int) getResources().getDimension(R.dimen.margin_20), 0, null, "已评价",
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        mViewModel.loadEvaluationDetail(id);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
    }

    /**
     * Undoes loadError by showing the scroll content and hiding the network-error layout.
     */
    public void showViews() {
        mBinding.scrollView.setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setVisibility(View.GONE);
    }

    /**
     * Must run after mViewModel exists, because it passes the messenger, expert mode and rate flag
     * to it. isFromExpert is only read when no full question was passed, so it stays false
     * whenever "QUESTION_V2" is present.
     */
    private void getIntentData() {
        questionV2 = (QuestionV2) getIntent().getSerializableExtra("QUESTION_V2");
        noAnswerMessenger = getIntent().getParcelableExtra("group_handler");
        isScrollBottom = getIntent().getBooleanExtra("isScrollBottom", false);
        mViewModel.setNoAnswerHandler(noAnswerMessenger);
        if (questionV2 != null) {
            questionId = questionV2.getQuestionId();

        } else {

            questionId = getIntent().getIntExtra("questionId", 0);
            isFromExpert = getIntent().getBooleanExtra("isFromExpert", false);
            mViewModel.setExpertMode(isFromExpert);
        }

        // The "questionId_from" flag marks an open from a push. It alone decides whether the
        // presenter shows rating.
        isFromPush = getIntent().getBooleanExtra("questionId_from", false);
        mViewModel.setShowRate(isFromPush);
    }

    /**
     * Reads the Intent first so that the first showShareOptions call already has the right
     * questionId.
     */
    private void initData() {

        getIntentData();
        mViewModel.showShareOptions(questionId);

    }

    private void initInputView() {

        // Keeps the inline send button enabled only while the trimmed input is not empty. For
        // example, "   " trims to "" and leaves the button gray and unclickable.
        mBinding.headerBinding.input.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!StringUtil.isNotEmpty((CharSequence) mBinding.headerBinding.input.getText().toString().trim())) {
                    setButtonClickAble(mBinding.headerBinding.hint, false);
                } else {
                    setButtonClickAble(mBinding.headerBinding.hint, true);
                }

            }

        });

    }

    /**
     * When the keyboard opens or closes, the scroll view jumps to its bottom.
     * fullScroll(FOCUS_DOWN) also moves focus to the bottom-most view, so focus is requested back
     * on the input if it had focus before the scroll.
     */
    private void initSoftView() {

        SoftKeyboardHelper.attach(this, new SoftKeyboardHelper.KeyboardCallback() {

            @Override
            public void keyBoardShow(int height) {
                boolean isEdtFocus = mBinding.headerBinding.input.hasFocus();
                mBinding.scrollView.fullScroll(View.FOCUS_DOWN);
                if (isEdtFocus) {
                    mBinding.headerBinding.input.setFocusable(true);
                    mBinding.headerBinding.input.setFocusableInTouchMode(true);
                    mBinding.headerBinding.input.requestFocus();
                }

            }

            @Override
            public void keyBoardHide(int height) {
                mBinding.scrollView.fullScroll(View.FOCUS_DOWN);

            }
        });

    }

    /**
     * The back arrow calls finish(), so it returns the same result as the back key.
     */
    private void initTopBar() {
        RelativeLayout mLayoutActionBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(mLayoutActionBar);
        setPageTitle("问题详情");
        setLeftButton1(mResources.getDrawable(R.mipmap.topbar_back_white),
                "", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
    }

    /**
     * The send button starts disabled until initInputView's watcher sees text. Users with write
     * restriction get a toast instead of a submit.
     */
    private void initView() {
        setButtonClickAble(mBinding.headerBinding.hint, false);
        initSoftView();
        initInputView();
        mBinding.headerBinding.hint.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (UserProfileHelper.isWriteRestricted()) {
                    new ToastHelper(mContext).buildImageToast(R.mipmap.toast_icon_reminder, getString(R.string.no_write_tips));
                } else {
                    reAnswerPublish();
                }
                NBSActionInstrumentation.onClickEventExit();
            }

        });

        // Opens the answer screen in add type 2 with the presenter's current question. It passes
        // this activity's messenger so that screen can post to `handler`, and forwards the
        // caller's noAnswerMessenger.
        mBinding.joinButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 打开回答页面
                Intent intent = new Intent(FAQDetailActivityV3.this, FAQReleaseAndAnswerActivity.class);
                intent.putExtra("faq_add_type", (byte) 2);
                intent.putExtra("QUESTION_V2", mViewModel.getQuestion());
                intent.putExtra("group_handler", mMessenger);
                intent.putExtra("faq_noanswer_handler", noAnswerMessenger);
                startActivity(intent);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
    }

    /**
     * An input that is empty after trimming is dropped without a request. The text is sent
     * trimmed.
     */
    private void reAnswerPublish() {

        String answerContent = mBinding.headerBinding.input.getText().toString().trim();
        if (StringUtil.isNotEmpty((CharSequence) answerContent)) {
            reAskAndReanswer(2, answerContent);
        }
    }

    /**
     * Type 1 comes from the follow-up dialog: it hides that dialog's keyboard and cancels the
     * dialog. Type 2 comes from the inline box and only hides its keyboard. Either way the request
     * carries the current questionId, and the input text is not cleared here.
     */
    private void reAskAndReanswer(final int commentType, final String answerContent) {


        if (commentType == 1) {
            final InputMethodManager imm = (InputMethodManager) popRecommentLayoutBinding.edtContent.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(popRecommentLayoutBinding.edtContent.getWindowToken(), 0);
            if (mPopBottomDialog != null) {
                mPopBottomDialog.cancel();
            }
        } else if (commentType == 2) {
            final InputMethodManager imm = (InputMethodManager) mBinding.headerBinding.input.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(mBinding.headerBinding.input.getWindowToken(), 0);
        }

        FAQAddReAnswerRequest request = new FAQAddReAnswerRequest();
        request.setQuestionId(questionId);
        request.setCommentType(commentType);
        request.setCommentContent(answerContent);

        mViewModel.submitReAnswer(request);

    }

    /**
     * A button is enabled by making it clickable with the purple literal color, and disabled by
     * making it unclickable with the gray3 color resource.
     */
    private void setButtonClickAble(TextView button, boolean enable) {
        if (enable) {
            button.setClickable(true);
            button.setTextColor(Color.parseColor("#a498f5"));

        } else {
            button.setClickable(false);
            button.setTextColor(getResources().getColor(R.color.gray3));

        }
    }

    /**
     * The order matters here: the messenger exists before setGroupHandler, the binding before
     * setBinding, and the presenter before initData, which calls its setters. setScrollOnLoad
     * comes after initData because isScrollBottom is only read from the Intent there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        NBSTraceEngine.startTracing(FAQDetailActivityV3.class.getName());
        super.onCreate(savedInstanceState);
        mContext = this;

        mMessenger = new Messenger(handler);
        mResources = mContext.getResources();
        mBinding = DataBindingUtil.setContentView(this, R.layout.faq_detail_v2);
        mViewModel = new FAQDetailPresenter(this, this);
        mViewModel.setGroupHandler(mMessenger);
        mViewModel.setBinding(mBinding);
        initData();
        mViewModel.setScrollOnLoad(isScrollBottom);
        initTopBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Releases the keyboard listener and dismisses the presenter's share dialog, if one exists, so
     * its window does not outlive the activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        SoftKeyboardHelper.release();
        if (mViewModel != null) {
            if (mViewModel.shareDialog != null) {
                mViewModel.shareDialog.dismiss();
            }
        }
    }

    /**
     * Back is consumed and goes straight through the overridden finish(), so the result is set.
     * All other keys fall through to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        NBSActionInstrumentation.onKeyDownAction(keyCode,FAQDetailActivityV3.class.getName());
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                finish();
                return true;

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Losing the connection switches to the error layout. Regaining it reloads nothing by itself;
     * the user has to tap the error layout.
     */
    @Override
    public void onNetWorkChange(boolean isConnected) {
        super.onNetWorkChange(isConnected);
        isConnect = isConnected;
        if (!isConnected) {
            loadError();
        }

    }

    /**
     * The result must be set before super.finish(). If a favourite was cancelled and both
     * questions exist, the passed-in questionV2 gets the loaded favourite flag and returns with
     * code 7656. Otherwise, if the presenter has a question, it returns with code 1739. If neither
     * holds, no result is set.
     */
    @Override
    public void finish() {
        if (mViewModel != null && mViewModel.isFavoriteCancelled() && questionV2 != null && mViewModel.question != null) {
            Intent data = new Intent();
            questionV2.setFavorite(mViewModel.question.isFavorite());
            data.putExtra("question", questionV2);
            setResult(7656, data);
        } else if (mViewModel.question != null) {
            Intent data = new Intent();
            data.putExtra("question", mViewModel.question);
            setResult(1739, data);

        }

        super.finish();
    }

    /**
     * Hides the content and shows the error layout with a retry message. The click listener is set
     * again on each call. A tap repeats the first load, unless the last network callback reported
     * no connection.
     */
    public void loadError() {
        mBinding.scrollView.setVisibility(View.GONE);
        findViewById(R.id.net_none_lay).setVisibility(View.VISIBLE);
        findViewById(R.id.net_none_lay).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);

                if (!isConnect) {
                    NBSActionInstrumentation.onClickEventExit();
                    return;
                }

                mViewModel.showShareOptions(questionId);
                NBSActionInstrumentation.onClickEventExit();

            }
        });
        TextView errorText = (TextView) findViewById(R.id.error_text);
        errorText.setText(R.string.net_error_again_loading);
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FAQDetailActivityV3.class.getName());
        super.onResume();
        // Records the page under the "Question:Detail" name on every resume, not only on the first
        // one.
        collectPage("Question:Detail", null);
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Builds a new view, binding and dialog on every call, so earlier instances are replaced. The
     * send counter starts disabled and follows the trimmed text the same way as the inline box. It
     * submits as comment type 1.
     */
    public void showReCommentDialog() {
        LayoutInflater factor = LayoutInflater.from(mContext);
        View view = factor.inflate(R.layout.pop_recomment_layout, null);
        isDialogDismiss = false;
        popRecommentLayoutBinding = DataBindingUtil.bind(view);
        mPopBottomDialog = new PopBottomDialog(mContext);
        popRecommentLayoutBinding.edtContent.setHint("请输入追问的内容");
        setButtonClickAble(popRecommentLayoutBinding.tvCounter, false);


        popRecommentLayoutBinding.tvCounter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 执行回复操作

                String answerContent = popRecommentLayoutBinding.edtContent.getText().toString().trim();
                if (StringUtil.isNotEmpty((CharSequence) answerContent)) {
                    reAskAndReanswer(1, answerContent);
                }
                NBSActionInstrumentation.onClickEventExit();

            }

        });

        popRecommentLayoutBinding.edtContent.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                if (!StringUtil.isNotEmpty((CharSequence) popRecommentLayoutBinding.edtContent.getText().toString().trim())) {
                    setButtonClickAble(popRecommentLayoutBinding.tvCounter, false);
                } else {
                    setButtonClickAble(popRecommentLayoutBinding.tvCounter, true);
                }

            }

        });

        mPopBottomDialog.setContentView(view);
        mPopBottomDialog.show();
        // isDismiss is reset to false when the dialog opens and set to true here once it closes,
        // whether by cancel after submit or by the user.
        mPopBottomDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                isDialogDismiss = true;
            }
        });

        // The keyboard is requested 100 ms after show(), which gives the dialog window time to
        // appear. The flag 2 is InputMethodManager.SHOW_FORCED.
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) popRecommentLayoutBinding.edtContent.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(popRecommentLayoutBinding.edtContent, 2); // 显示输入法

            }
        }, 100);

    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FAQDetailActivityV3.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told of the start before super.onStart(), and the instrumentation
        // end call follows it, matching the begin/end pairs around onResume and onRestart.
        NBSApplicationStateMonitor.getInstance().activityStarted(FAQDetailActivityV3.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FAQDetailActivityV3.class.getName());
        super.onStop();
    }
}
