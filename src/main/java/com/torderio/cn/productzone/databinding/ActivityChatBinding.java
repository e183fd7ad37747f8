/*
 * Abstract binding for the chat screen layout. It holds typed references to the input bar, the
 * audio-record panel, the emoji panel and the message list, plus a view model reference. A
 * generated subclass looks up each view by slot and passes it to the constructor, which hands the
 * input field and message list to ChatActivityBinding and stores the rest here. The view model is
 * set through the subclass's setViewModel and read back through getViewModel.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lqr.emoji.EmotionLayout;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.message.ui.viewmodels.ChatActivityModel;

public abstract class ActivityChatBinding extends ChatActivityBinding {

    @NonNull
    public final View audioRecordLayout;
    @NonNull
    public final View bottomLayout;
    @NonNull
    public final View chatSend;
    @NonNull
    public final Chronometer chronometer;
    @NonNull
    public final EmotionLayout emotionLayout;
    @NonNull
    public final EditText etContent;
    @NonNull
    public final View funcLayout;
    @NonNull
    public final View ivAdd;
    @NonNull
    public final ImageView ivAudio;
    @NonNull
    public final View ivEmo;
    @NonNull
    public final com.torderio.message.ui.widget.PageIndicatorView pageIndicator;
    @NonNull
    public final TextView tvTimerTip;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final TextView btnAudio;
    @NonNull
    public final PullLoadMoreRecyclerView pullRecyclerView;

    /**
     * Only the subclass's setViewModel writes this. It stays null until that is called, so
     * getViewModel can return null.
     */
    @Nullable
    protected ChatActivityModel mViewModel;

    /**
     * The message input backs both editText (read by the view model) and etContent, and the
     * message list backs both messageList and pullRecyclerView.
     */
    protected ActivityChatBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , EditText etContent
            , PullLoadMoreRecyclerView messageList
            , View audioRecordLayout
            , View bottomLayout
            , TextView btnAudio
            , View chatSend
            , Chronometer chronometer
            , EmotionLayout emotionLayout
            , View funcLayout
            , View ivAdd
            , ImageView ivAudio
            , View ivEmo
            , com.torderio.message.ui.widget.PageIndicatorView pageIndicator
            , TextView tvTimerTip
            , ViewPager viewPager) {
        // The input field and message list go to ChatActivityBinding first, because Java requires
        // the super call before this constructor assigns any field.
        super(_bindingComponent, _root, _localFieldCount, etContent, messageList);
        this.audioRecordLayout = audioRecordLayout;
        this.bottomLayout = bottomLayout;
        this.chatSend = chatSend;
        this.chronometer = chronometer;
        this.emotionLayout = emotionLayout;
        this.etContent = etContent;
        this.funcLayout = funcLayout;
        this.ivAdd = ivAdd;
        this.ivAudio = ivAudio;
        this.ivEmo = ivEmo;
        this.pageIndicator = pageIndicator;
        this.tvTimerTip = tvTimerTip;
        this.viewPager = viewPager;
        this.btnAudio = btnAudio;
        // pullRecyclerView and the list passed to the parent are the same object, so a scroll or
        // adapter change made through either reference acts on one view.
        this.pullRecyclerView = messageList;
    }

    public abstract void setViewModel(@Nullable ChatActivityModel viewModel);

    @Nullable
    public ChatActivityModel getViewModel() {
        // Returns the stored reference as it is, with no copy and no null check.
        return mViewModel;
    }

}
