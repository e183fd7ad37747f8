/*
 * Chat screen for one topic. It takes a TopicBean from the launching intent, binds the layout to a
 * ChatActivityModel that loads and sends messages, and appends incoming messages from a
 * package-wide broadcast. The input bar switches between text entry, an emotion/function panel run
 * by EmotionKeyboard, and a hold-to-talk button. Touch events on that button drive recording:
 * pressing starts the recorder and a thread counting 0.1 s steps, sliding up marks the take
 * cancelled, and lifting either deletes the file or sends its path and whole seconds.
 */
package com.torderio.message.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lqr.emoji.EmotionKeyboard;
import com.lqr.emoji.IEmotionSelectedListener;
import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivityChatBinding;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.StorageUtil;
import com.torderio.cn.productzone.util.CusProfileUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.message.MKIMClient;
import com.torderio.message.core.MKIMMarco;
import com.torderio.message.core.MKIMNotifyManager;
import com.torderio.message.core.entity.MKIMMessage;
import com.torderio.message.core.utils.AudioPlayer;
import com.torderio.message.core.utils.AudioRecorder;
import com.torderio.message.core.utils.RecordStrategy;
import com.torderio.message.http.entity.TopicBean;
import com.torderio.message.ui.adapter.FuncPagerAdapter;
import com.torderio.message.ui.adapter.MessageAdapter;
import com.torderio.message.ui.fragment.IMBaseFragment;
import com.torderio.message.ui.viewmodels.ChatActivityModel;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.PhotoEntity;
import com.teltator.photoselector.ui.TimeLinePSActivity;
import com.teltator.pulltorefresh.adapter.PullLoadMoreAdapter;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity implements View.OnClickListener, IEmotionSelectedListener {
    private static final int RECORD_OFF = 0; // 不在录音
    private static final int RECORD_ON = 1; // 正在录音
    private static final int MIN_RECORD_TIME = 1; // 最小录音时间 1s
    /**
     * Non-null only while systemReceiver is registered; initRecevice uses it as the guard against
     * double registration, and onDestroy clears it.
     */
    IntentFilter filter_system;
    ActivityChatBinding mBinding;
    EmotionKeyboard mEmotionKeyboard;
    /**
     * Shared with the binding, the message adapter and the picker results; loading and every kind
     * of sending go through it.
     */
    ChatActivityModel mViewModel;
    /**
     * Rows of the message list; the receiver appends to it, and several scroll calls use its count
     * to jump to the last row.
     */
    MessageAdapter messageAdapter;
    /**
     * Created in onCreate; start, stop, amplitude and file deletion all go through this one
     * instance.
     */
    private RecordStrategy mAudioRecorder;
    private int recordState = 0; // 录音状态 RECORD_ON or RECORD_OFF
    private float recodeTime = 0.0f; // 录音时长（0点几秒）
    private double voiceValue = 0.0; // 麦克风音量
    private Thread mRecordThread; // 录音线程（间隔0.1s）
    /**
     * Set by an upward slide or a cancelled gesture. onEndAudioRecord reads it to discard instead
     * of send, and the timing thread reads it to stop sampling amplitude. It is reset after every
     * recording.
     */
    private boolean isCanceled = false;
    /**
     * Y of the press that started recording; ACTION_MOVE measures the upward slide from here.
     */
    private float downY;

    String topic;

    TopicBean topicBean;
    /**
     * Receives the "<package>.newmessage" broadcast, whose "chat_message" extra is a list of
     * MKIMMessage.
     */
    private BroadcastReceiver systemReceiver = new BroadcastReceiver() {
        @SuppressWarnings("unchecked")
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("MainActivity", "接收系统动态注册广播消息");
            if (intent.getAction().equals(getPackageName() + ".newmessage")) { //接收消息列表
                ArrayList<MKIMMessage> mMessageList = (ArrayList<MKIMMessage>) intent.getSerializableExtra("chat_message");
                // A broadcast without the list is ignored.
                if (mMessageList == null) return;
                // For this topic, messages from other users are appended and scrolled to, and they
                // notify only while the app is in the background. The user's own messages are
                // skipped. Messages for any other topic always notify.
                for (MKIMMessage msg : mMessageList) {
                    if (msg.getTopic().equals(topicBean.getName())) {
                        if (!msg.getSender_id().equals(MainApplication.getInstance().getProfile2().getCustomerId())) {
                            messageAdapter.appendMessage(msg);
                            mBinding.pullRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                            if (!AppUtil.isAppInForeground(ChatActivity.this)) {
                                MKIMNotifyManager.getInstance().notification(msg, ChatActivity.this);
                            }
                        } else {
                            // 自己发送的消息：跳过该条，继续处理剩余消息
                            continue;
                        }
                    } else {
                        MKIMNotifyManager.getInstance().notification(msg, ChatActivity.this);
                    }
                }
            }
        }
    };
    private FuncPagerAdapter mBottomFucAdapter;
    private List<IMBaseFragment> mFragments;
    /**
     * Wraps messageAdapter so the pull-to-refresh list can add its header and footer.
     */
    private PullLoadMoreAdapter mAdapterHF;
    /**
     * Runs on mRecordThread for as long as recordState is RECORD_ON. Each pass sleeps 100 ms and
     * adds 0.1, so a 2.35 s hold reads about 2.3. The interrupt from onEndAudioRecord lands in the
     * catch; the loop then sees RECORD_OFF and exits.
     */
    private Runnable recordThread = new Runnable() {
        @Override
        public void run() {
            // Reset at each start so every recording counts from zero.
            recodeTime = 0.0f;
            while (recordState == RECORD_ON) {
                try {
                    Thread.sleep(100);
                    recodeTime += 0.1;
                    if (!isCanceled) {
                        // Amplitude is sampled only while the take is not cancelled, and message 1
                        // tells recordHandler that a new sample is ready.
                        voiceValue = mAudioRecorder.getAmplitude();
                        recordHandler.sendEmptyMessage(1);
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    };
    private Handler recordHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding has to exist before the view model, which is built with it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_chat);
        mViewModel = new ChatActivityModel(this, mBinding);
        mBinding.setViewModel(mViewModel);

        // The topic is required; without it the screen closes before the recorder or any view is
        // set up.
        topicBean = (TopicBean) this.getIntent().getExtras().get("TOPIC");
        if (topicBean == null) {
            finish();
            return;
        }
        topic = topicBean.getName();
        mViewModel.setTopicBean(topicBean);
        mAudioRecorder = new AudioRecorder();
        initActionBar();
        initEmotionPickerView();
        initEmotionKeyboard();
        initBottomFunc();
        // Creates messageAdapter and registers the receiver; the listeners set up before and after
        // this call read the adapter only when they fire.
        initData();
        initListener();
    }

    public void initData() {

        mBinding.pullRecyclerView.setLinearLayout();
        // The adapter starts with no rows and is also handed to the view model.
        messageAdapter = new MessageAdapter(null, this, mViewModel);
        mAdapterHF = new PullLoadMoreAdapter(messageAdapter);
        mBinding.pullRecyclerView.setAdapter(mAdapterHF);
        mViewModel.setAdapter(messageAdapter);
        // Only pull-down refresh is enabled; the listener in initListener routes it to
        // mViewModel.queryMessage.
        mBinding.pullRecyclerView.setLoadMoreEnable(false);
        mBinding.pullRecyclerView.autoRefresh();
        initRecevice();
    }

    private void initListener() {
        mBinding.chatSend.setOnClickListener(this);
        mBinding.ivAdd.setOnClickListener(this);
        mBinding.ivAudio.setOnClickListener(this);
        mBinding.pullRecyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onRefresh() {
                // Each pull-down asks the view model for messages again.
                mViewModel.queryMessage();
            }

            @Override
            public void onLoadMore() {

            }

            public void onNoMore() {

            }
        });
        mBinding.pullRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mBinding.etContent.hasFocus()) {
                    hideKeyboard(mBinding.etContent);

                    return true;
                } else {
                    if (mBinding.bottomLayout.getVisibility() == View.VISIBLE) {
                        mBinding.bottomLayout.setVisibility(View.GONE);
                        hideKeyboard(v);
                        return true;
                    } else {
                        return false;
                    }

                }
            }
        });
        mBinding.etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The add button and the send button swap: send shows only while the input holds
                // text.
                if (mBinding.etContent.getText() != null && !TextUtils.isEmpty(mBinding.etContent.getText().toString())) {
                    mBinding.ivAdd.setVisibility(View.GONE);
                    mBinding.chatSend.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivAdd.setVisibility(View.VISIBLE);
                    mBinding.chatSend.setVisibility(View.GONE);
                }
            }
        });
        mBinding.etContent.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Gaining focus jumps the list to its last row.
                    mBinding.pullRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                }
            }
        });
        mBinding.ivAdd.setOnClickListener(this);
        mBinding.viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the page dots in step with the function pager.
                mBinding.pageIndicator.changeCurrentPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        // A tap on the message list first closes the keyboard or the bottom panel and consumes the
        // touch; only when neither is open does the list get the event.
        mBinding.pullRecyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (mBinding.etContent.hasFocus()) {
                    closeKeyBoardAndLoseFocus();
                    return true;
                } else {
                    if (mBinding.bottomLayout.getVisibility() == View.VISIBLE) {
                        mBinding.bottomLayout.setVisibility(View.GONE);
                        closeKeyBoardAndLoseFocus();
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        });
        mBinding.btnAudio.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch event on the hold-to-talk button goes to the recording state
                // machine.
                return audioRecordListener(event);
            }
        });
    }

    private void initActionBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setLeftButton1(getResources().getDrawable(R.mipmap.topbar_back_white), "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightButton1(null, "编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ChatActivity.this, ChatManagerActivity.class);
                intent.putExtra("TOPIC", topicBean);
                // The management screen's answer returns in onActivityResult under REQUEST_CODE_1.
                startActivityForResult(intent, MKIMMarco.REQUEST_CODE_1);
            }
        });

        MKIMClient.getInstance().getTopicDetail(topicBean.getName(), new MKIMClient.GetTopicCallback() {
            @Override
            public void result(TopicBean bean) {
                // The title depends on the fetched topic's name prefix. For "t.d" it is the
                // nickname of the first subscriber who is not the current user. For "t.g" and
                // "t.r" it is the topic title or, when that is empty, a label with the subscriber
                // count; for example, an untitled "t.g" topic with 3 subscribers shows 群聊(3). Any
                // other prefix leaves the title unset.
                if (bean.getName().startsWith("t.d")) {
                    CusProfileUtils.getProfiles(bean.getSubs(), new CusProfileUtils.ProfilesCallback() {
                        @Override
                        public void result(List<CusProfile> profiles) {
                            for (int i = 0; i < profiles.size(); i++) {
                                if (!profiles.get(i).getCustomerId().equals(MainApplication.getInstance().getProfile2().getCustomerId())) {
                                    setPageTitle(profiles.get(i).getNickName());
                                    break;
                                }
                            }
                        }
                    });

                } else if (bean.getName().startsWith("t.g")) {
                    if (StringUtils2.isEmpty((CharSequence) bean.getTitle())) {
                        setPageTitle("群聊(" + bean.getSubs().size() + ")");
                    } else {
                        setPageTitle(bean.getTitle());
                    }
                } else if (bean.getName().startsWith("t.r")) {
                    if (StringUtils2.isEmpty((CharSequence) bean.getTitle())) {
                        setPageTitle("聊天室(" + bean.getSubs().size() + ")");
                    } else {
                        setPageTitle(bean.getTitle());
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // A recording still running is ended as cancelled, so its file is deleted rather than sent
        // and the timing loop stops.
        if (recordState == RECORD_ON) {
            isCanceled = true;
            onEndAudioRecord();
        }
        try {
            if (systemReceiver != null) {
                // The receiver was registered on the application context, so it is unregistered
                // there. Clearing filter_system lets initRecevice register again.
                StorageUtil.appContext.unregisterReceiver(systemReceiver);
                filter_system = null;
            }
        } catch (Exception e) {

        }

        super.onDestroy();
    }

    public void initRecevice() {
        // filter_system doubles as the "already registered" flag, so repeated calls register only
        // once.
        if (filter_system == null) {
            filter_system = new IntentFilter();
            filter_system.addAction(getPackageName() + ".newmessage");
            StorageUtil.appContext.registerReceiver(systemReceiver, filter_system);
        }
    }

    private void initBottomFunc() {
    }

    private void initEmotionPickerView() {
        mBinding.emotionLayout.setWithSticker(true);
        //回调
        mBinding.emotionLayout.setEmotionSelectedListener(this);
        mBinding.emotionLayout.attachEditText(mBinding.etContent);
    }

    private void initEmotionKeyboard() {
        mEmotionKeyboard = EmotionKeyboard.with(this);

        //要绑定的输入框
        mEmotionKeyboard.bindToEditText(mBinding.etContent);

        //绑定内容布局
        mEmotionKeyboard.bindToContent(mBinding.pullRecyclerView);

        //要绑定的底部内容布局，比如表情布局和添加按钮布局
        mEmotionKeyboard.setEmotionLayout(mBinding.bottomLayout);

        //绑定表情按钮，比如笑脸图标
        mEmotionKeyboard.bindToEmotionButton(new View[]{mBinding.ivEmo});

        // 设置内容底部布局的切换监听
        mEmotionKeyboard.setOnEmotionButtonOnClickListener(new EmotionKeyboard.OnEmotionButtonOnClickListener() {
            @Override
            public boolean onEmotionButtonOnClickListener(View view) {
                /**
                 * 返回true:表示消费了该事件 false:表示不消费此事件
                 */
                if (mBinding.btnAudio.getVisibility() == View.VISIBLE) {
                    hideBtnAudio();
                }
                if (mBinding.bottomLayout.getVisibility() == View.VISIBLE) {
                    if (mBinding.emotionLayout.getVisibility() == View.VISIBLE && view.getId() == R.id.ivAdd) {
                        mBinding.emotionLayout.setVisibility(View.GONE);
                        mBinding.funcLayout.setVisibility(View.VISIBLE);
                        return true;
                    }
                    if (mBinding.funcLayout.getVisibility() == View.VISIBLE && view.getId() == R.id.ivEmo) {
                        mBinding.emotionLayout.setVisibility(View.VISIBLE);
                        mBinding.funcLayout.setVisibility(View.GONE);
                        return true;
                    }
                } else {
                    if (view.getId() == R.id.ivEmo) {
                        mBinding.emotionLayout.setVisibility(View.VISIBLE);
                        mBinding.funcLayout.setVisibility(View.GONE);
                    } else {
                        mBinding.emotionLayout.setVisibility(View.GONE);
                        mBinding.funcLayout.setVisibility(View.VISIBLE);
                    }
                }
                mBinding.pullRecyclerView.scrollToPosition(messageAdapter.getItemCount() - 1);
                return false;
            }
        });

    }

    @Override
    public void onEmojiSelected(String key) {

    }

    @Override
    public void onStickerSelected(String categoryName, String stickerName) {

    }
/////****************************************语音******************************************************/////

    private void showBtnAudio() {
        // Voice mode: the hold-to-talk button replaces the text field and emoji button, and the
        // keyboard and bottom panel close.
        mBinding.btnAudio.setVisibility(View.VISIBLE);
        mBinding.etContent.setVisibility(View.GONE);
        mBinding.ivEmo.setVisibility(View.GONE);
        closeKeyBoardAndLoseFocus();
    }

    private void hideBtnAudio() {
        // Back to text mode: the text field and emoji button return and the input takes focus.
        mBinding.btnAudio.setVisibility(View.GONE);
        mBinding.etContent.setVisibility(View.VISIBLE);
        mBinding.ivEmo.setVisibility(View.VISIBLE);
        openKeyBoardAndGetFocus();
    }

    /**
     * 打开键盘并获取焦点
     */
    private void openKeyBoardAndGetFocus() {
        mBinding.etContent.requestFocus();
    }

    /**
     * 关闭键盘并释放焦点
     */
    private void closeKeyBoardAndLoseFocus() {
        mBinding.etContent.clearFocus();
        // Also hides the bottom panel, so callers get both the keyboard and the panel closed.
        mBinding.bottomLayout.setVisibility(View.GONE);
        hideKeyboard(mBinding.etContent);
    }

    /**
     * 按住说话
     */
    private void showPlayAudio() {
        mBinding.btnAudio.setText("松开 结束");
        mBinding.btnAudio.setBackgroundResource(R.drawable.shape_btn_voice_press);
    }

    /**
     * 录音结束恢复按钮状态
     */
    private void hidePlayAudio() {
        mBinding.btnAudio.setText("按住 说话");
        mBinding.btnAudio.setBackgroundResource(R.drawable.shape_btn_voice_normal);
        // Also hides the recording overlay, so ending a take restores the whole input bar.
        mBinding.audioRecordLayout.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * 根据id区分不同的按钮，执行相应的操作
     */
    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.ivAudio:
                toggleAudioButtonVisibility();
                break;
            case R.id.ivAdd:
                // Opens the photo picker for up to 9 items without cropping; the selection comes
                // back under request code 1.
                Intent intent = new Intent(StorageUtil.appContext, TimeLinePSActivity.class);
                intent.putExtra("KEY_MAX_SELECTED_SIZE", 9);
                intent.putExtra("IS_NEED_CLIP", false);
                intent.putExtra("SELECT_TYPE", 1);
                startActivityForResult(intent, 1);
                break;
            case R.id.chat_send:
                String content = mBinding.etContent.getText().toString();
                // Empty input sends nothing.
                if (!TextUtils.isEmpty(content)) {
                    mViewModel.sendText(content);
                }
                break;
            case R.id.btn_left_1:
                finish();
                break;
            default:
                break;
        }
    }

    public void toggleAudioButtonVisibility() {
        if (mBinding.btnAudio.getVisibility() == View.VISIBLE) {
            hideBtnAudio();
        } else {
            showBtnAudio();
        }
        // The icon is chosen after the switch: the keyboard icon in voice mode, the voice icon in
        // text mode.
        mBinding.ivAudio.setImageResource(mBinding.btnAudio.getVisibility() == View.VISIBLE ? R.mipmap.ic_cheat_keyboard : R.mipmap.ic_cheat_voice);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Picked photos come from the SelectedItems singleton, not the result intent;
                    // the intent only supplies the select type, which defaults to 1.
                    List<PhotoEntity> data = SelectedItems.getInstance().getItems();
                    if (data != null) {
                        int selectType = intent.getIntExtra("SELECT_TYPE", 1);
                        mViewModel.sendFiles(data, selectType);
                    }

                    break;
                case MKIMMarco.REQUEST_CODE_1:
                    // The management screen reports a deleted topic with DELETE=true, and this
                    // chat then closes as well.
                    boolean destory = intent.getBooleanExtra("DELETE", false);
                    if (destory) {
                        finish();
                    }
                    break;
            }
        }
    }

    public boolean audioRecordListener(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A second press while recording is ignored, so only one recorder session and one
                // timing thread run.
                if (recordState != RECORD_ON) {
                    downY = event.getY();
                    onStartAudioRecord();
                }
                break;
            case MotionEvent.ACTION_UP:
                onEndAudioRecord();
                break;
            case MotionEvent.ACTION_CANCEL:
                isCanceled = true;
                onEndAudioRecord();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveY = event.getY();
                // A slide of more than 50 px above the press point marks the take cancelled, and
                // coming back within 20 px restores it. Between 20 and 50 px the previous state
                // holds: a finger at 60 px that returns to 30 px stays cancelled.
                if (downY - moveY > 50) { //向上滑动
                    isCanceled = true;
                    mBinding.tvTimerTip.setText("松开手指，取消发送");
                    mBinding.tvTimerTip.setBackgroundResource(R.drawable.shape_bottom_corner_solid_red);
                }
                if (downY - moveY < 20) { //在范围内向下移动
                    isCanceled = false;
                    mBinding.tvTimerTip.setText("手指上滑，取消发送");
                    mBinding.tvTimerTip.setBackgroundResource(0);
                }
                break;
            default:
                break;

        }
        // The gesture is consumed so that the button, which is not clickable, still gets the
        // ACTION_UP that ends the recording.
        return true;
    }

    private void onStartAudioRecord() {
        if (mAudioRecorder != null) {
            mAudioRecorder.ready();
            // The state goes ON before the recorder and the timing thread start, because the
            // thread's loop exits at once if it sees OFF.
            recordState = RECORD_ON;
            mAudioRecorder.start();
            callRecordTimeThread();
        }
        // The recording UI is shown even when there is no recorder.
        showPlayAudio();
        mBinding.tvTimerTip.setText("手指上滑，取消发送");
        startAudioRecordAnim();
    }

    private void callRecordTimeThread() {
        mRecordThread = new Thread(recordThread);
        mRecordThread.start();
    }

    private void onEndAudioRecord() {
        // Only the first end of a recording does the work; a later up or cancel event just resets
        // the UI below.
        if (recordState == RECORD_ON) {
            recordState = RECORD_OFF;
            if (mBinding.audioRecordLayout.getVisibility() == View.VISIBLE) {
                mBinding.audioRecordLayout.setVisibility(View.GONE);
            }
            // The state is already OFF when the sleeping thread is interrupted, so its loop ends
            // instead of continuing.
            mAudioRecorder.stop();
            mRecordThread.interrupt();
            voiceValue = 0.0;
            if (isCanceled) {
                cancelAudioRecord();
            } else {
                // Times are compared in seconds. A 0.8 s hold is rejected with a toast and its
                // file deleted, while 2.7 s is sent with a duration of 2, because the cast drops
                // the fraction.
                if (recodeTime < MIN_RECORD_TIME) {
                    Toast.makeText(this, "时间太短" + "  录音失败", Toast.LENGTH_SHORT).show();
                    mAudioRecorder.deleteOldFile();
                } else {
                    recordEnd(mAudioRecorder.getFilePath(), (int) recodeTime);
                }
            }
            // Cleared whatever the outcome, so the next take starts uncancelled.
            isCanceled = false;
        }
        stopAudiioRecordAnim();
    }

    /**
     * 取消录音
     */
    private void cancelAudioRecord() {
        mAudioRecorder.deleteOldFile();
        // Shows the cancel text; the stopAudiioRecordAnim call that follows in onEndAudioRecord
        // then resets the button.
        updateTimerTip(true);
    }

    /**
     * 通知view更新状态
     *
     * @param is true:更新为取消录音的状态 false:更新为正常录音的状态
     */
    private void updateTimerTip(boolean is) {
        if (is) {
            mBinding.tvTimerTip.setText("松开手指，取消发送");
            mBinding.btnAudio.setText("松开手指，取消发送");
            mBinding.tvTimerTip.setBackgroundResource(R.drawable.shape_bottom_corner_solid_red);
        } else {
            mBinding.tvTimerTip.setText("手指上滑，取消发送");
            mBinding.tvTimerTip.setBackgroundResource(0);
            mBinding.btnAudio.setText("松开 结束");
        }
    }

    private void startAudioRecordAnim() {
        mBinding.audioRecordLayout.setVisibility(View.VISIBLE);
        // The chronometer counts on screen from the press; the duration that gets sent comes from
        // recodeTime, not from it.
        mBinding.chronometer.setBase(SystemClock.elapsedRealtime());
        //开始计时
        mBinding.chronometer.start();
    }

    private void stopAudiioRecordAnim() {
        mBinding.audioRecordLayout.setVisibility(View.GONE);
        mBinding.chronometer.stop();
        mBinding.chronometer.setBase(SystemClock.elapsedRealtime());
        // Restores the button's "按住 说话" text and background and hides the overlay.
        hidePlayAudio();

    }

    @Override
    public void onBackPressed() {
        // Back first closes the bottom panel and only leaves the screen once the panel is hidden.
        if (mBinding.bottomLayout.getVisibility() == View.VISIBLE) {
            mBinding.bottomLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 删除录音文件
     */
    public void deleteOldFile() {
        try {
            // Any exception from the recorder is printed and not rethrown.
            mAudioRecorder.deleteOldFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops any voice message playing through the shared player when the screen is left.
        AudioPlayer.getInstance().stopPlay();
    }

    /**
     * 录音结束后调用这个方法，发送语音消息
     */
    public void recordEnd(String audioPath, int duration) {
        // The duration is in whole seconds, already truncated by onEndAudioRecord.
        mViewModel.sendAudioMessage(audioPath, duration);
    }
}
