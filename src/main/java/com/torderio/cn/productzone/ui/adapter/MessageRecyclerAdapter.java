/*
 * Shows a list of user messages in a RecyclerView, binding each one through Android data binding
 * to one of three layouts chosen by its item type: system notices (0), comments (1) and likes (2
 * and 4, which share a layout). onCreateViewHolder inflates the layout for the type and
 * onBindViewHolder casts the holder's binding to the matching generated class, then applies read
 * or unread styling, the target article's cover and click handlers. Taps open the article,
 * timeline, comment thread or the sender's home page, or show a toast when the target is gone. The
 * presenter given through setViewModel supplies the viewer's nickname and takes reply requests, so
 * it is read while comment items bind and reply buttons are tapped. clickIndex records the last
 * item that opened a detail screen.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.dashboard.adapter.MessageListPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.cn.productzone.databinding.MessageItemBinding;
import com.torderio.cn.productzone.databinding.ItemMessageCommentNewBinding;
import com.torderio.cn.productzone.databinding.ItemSystemMessageLayoutBinding;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.home.Message;
import com.torderio.cn.productzone.ui.activity.TimeLineDetailActivity;
import com.torderio.cn.productzone.ui.activity.UserHomeActivity;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.UserProfileHelper;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

/**
 * Each item is a Message whose getItemType picks the layout; the binding classes cast in
 * onBindViewHolder must match the layouts inflated in onCreateViewHolder for the same type.
 */
public class MessageRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference as passed in, so the caller's later changes to the list appear only after
     * the usual notify calls on this adapter.
     */
    private List<Message> messageList;
    private Context mContext;
    /**
     * Receives taps on system items; while it is null those taps do nothing beyond the
     * instrumentation calls.
     */
    private SystemItemClickListener systemItemClickListener;
    /**
     * Scratch state shared by every comment-item bind: each bind overwrites it in the switch on
     * target type and then reads it back in the same pass to choose the prefix text.
     */
    private String targetTypeNew = "";
    
    /**
     * Position of the last comment item whose text or cover opened a detail screen; stays -1 until
     * such a tap, and it is public so the hosting screen can read it when it returns.
     */
    public int clickIndex = -1;
    /**
     * Null until setViewModel is called; comment items read its profile nickname while binding and
     * call setReplyTarget when the reply button is tapped.
     */
    private MessageListPresenter mViewModel;

    /**
     * The context is used for resources, toasts and navigation, and showTimeLineDetail casts it to
     * Activity, so it needs to be an Activity for those taps to work.
     */
    public MessageRecyclerAdapter(List<Message> messageList, Context mContext) {
        this.messageList = messageList;
        this.mContext = mContext;
    }

    /**
     * The item type comes straight from the message, so only the values handled in
     * onCreateViewHolder (0, 1, 2 and 4) get a layout.
     */
    @Override
    public int getItemViewType(int position) {
        Message msg = messageList.get(position);
        return msg.getItemType();
    }
    
    @Override
    public int getItemCount() {
        return messageList.size();
    }

    /**
     * Looks up the message at the position and branches on its item type; each branch fills the
     * views and sets fresh click listeners, because a recycled holder still carries the listeners
     * and state of the item it showed before.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Message message = messageList.get(position);
        // Every holder is built by onCreateViewHolder as a BindingHolder, so this cast holds for
        // each item type.
        BindingHolder bindingHolder = (BindingHolder) holder;
        switch (message.getItemType()) {
            case 0://系统消息
                ItemSystemMessageLayoutBinding itemSystemMessageLayoutBinding = (ItemSystemMessageLayoutBinding) bindingHolder.getBinding();
                itemSystemMessageLayoutBinding.setVariable(BR.system_message, message);
                // Read system items get the read variant of their type's avatar, a hidden unread
                // dot and dark gray time text; unread ones get the highlighted avatar, the dot and
                // black time text.
                if (message.getHasRead()) {
                    // A switch on a String throws NullPointerException if getType returns null;
                    // types not listed leave the avatar image untouched.
                    switch (message.getType()) {
                        case "wenda":
                        case "wendaDetails":
                            itemSystemMessageLayoutBinding.avatar.setImageResource(R.mipmap.question_gray_icon_mes);
                            break;
                        case "Article":
                            itemSystemMessageLayoutBinding.avatar.setImageResource(R.mipmap.icon_system_msg_read);
                            break;
                        case "UGCReport":
                            itemSystemMessageLayoutBinding.avatar.setImageResource(R.mipmap.icon_system_msg_read);
                            break;
                    }
                    itemSystemMessageLayoutBinding.icon.setVisibility(View.GONE);
                    itemSystemMessageLayoutBinding.timeText.setTextColor(mContext.getResources().getColor(R.color.dark_gray));
                } else {
                    switch (message.getType()) {
                        case "wenda":
                        case "wendaDetails":
                            itemSystemMessageLayoutBinding.avatar.setImageResource(R.mipmap.question_purple_icon_mes);
                            break;
                        case "Article":
                            itemSystemMessageLayoutBinding.avatar.setImageResource(R.mipmap.icon_system_msg_unread);
                            break;
                        case "UGCReport":
                            itemSystemMessageLayoutBinding.avatar.setImageResource(R.mipmap.icon_system_msg_unread);
                            break;
                    }
                    itemSystemMessageLayoutBinding.icon.setVisibility(View.VISIBLE);
                    itemSystemMessageLayoutBinding.timeText.setTextColor(Color.BLACK);
                }
                // The send date is joined as text with three zeros, which multiplies a seconds
                // value by 1000 before formatting: a value of 12 becomes the string "12000".
                itemSystemMessageLayoutBinding.titleText.setText(DateTimeUtils.formatRelativeTime(message.getSendDate() + "000", new boolean[]{true}));
                // The listener captures the position as it was at bind time and passes it to the
                // caller's listener.
                itemSystemMessageLayoutBinding.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (systemItemClickListener != null) {
                            systemItemClickListener.onSystemItemClick(position);
                        }
						NBSActionInstrumentation.onClickEventExit();
                    }
                });
                break;
            case 1://评论
                // Comment items: sender name, relative time, read styling, article cover, the
                // prefix naming who was addressed, and four tap targets.
                ItemMessageCommentNewBinding itemMessageCommentNewBinding = (ItemMessageCommentNewBinding) bindingHolder.getBinding();
                itemMessageCommentNewBinding.setVariable(BR.message, message);

                itemMessageCommentNewBinding.textThree.setText(message.getUserName());
                // Unlike system items, the created date is passed as is, without the appended
                // zeros.
                itemMessageCommentNewBinding.textFive.setText(DateTimeUtils.formatRelativeTime(message.getCreatedDate(), new boolean[]{true}));
                if (message.getHasRead()) {
                    itemMessageCommentNewBinding.imageOne.setVisibility(View.GONE);
                    itemMessageCommentNewBinding.layoutOne.setBackgroundColor(Color.WHITE);
                } else {
                    itemMessageCommentNewBinding.imageOne.setVisibility(View.VISIBLE);
                    itemMessageCommentNewBinding.layoutOne.setBackgroundColor(mContext.getResources().getColor(R.color.unread_message_bg));
                }
                // Only the target types Article and Comment yield a label; matching on the labels'
                // string values below means the two string resources must differ for the branches
                // to tell them apart.
                switch (message.getTargetType()) {
                    case "Article":
                        targetTypeNew = mContext.getString(R.string.message_list_timeline);
                        break;
                    case "Comment":
                        targetTypeNew = mContext.getString(R.string.message_list_comment);
                        break;
                    default:
                        targetTypeNew = "";
                        break;
                }
                // Sets the cover image and its tap handler for this comment; its own code is in
                // the first showArticle overload.
                showArticle(position, message, itemMessageCommentNewBinding);

                // targetTypeNew is a field, not a local. When getTargetType matches neither case,
                // it is reset to empty and the prefix text is cleared.
                if (targetTypeNew.equals(mContext.getString(R.string.message_list_timeline))) {
                    // The target's name appears only when it is set and differs from the viewer's
                    // nickname; otherwise the generic prefix addressing the viewer is used.
                    // mViewModel and its profile must be set to reach this comparison.
                    if (!TextUtils.isEmpty(message.getTargetUserName()) && !message.getTargetUserName().equals(mViewModel.profile.getNickName())) {
                        itemMessageCommentNewBinding.textTwo.setText("评论" + message.getTargetUserName() + ":");
                        SpannableString spannableString = new SpannableString(itemMessageCommentNewBinding.textTwo.getText().toString());
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.purple_a498f5));
                        // The span skips the two-character prefix and stops before the trailing
                        // colon: with target name "Bo" the text is 5 characters, so indices 2 to 4
                        // color just "Bo".
                        spannableString.setSpan(foregroundColorSpan, 2, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        itemMessageCommentNewBinding.textTwo.setText(spannableString);
                    } else {
                        itemMessageCommentNewBinding.textTwo.setText("评论了你: ");
                    }
                } else if (targetTypeNew.equals(mContext.getString(R.string.message_list_comment))) {
                    if (!TextUtils.isEmpty(message.getTargetUserName()) && !message.getTargetUserName().equals(mViewModel.profile.getNickName())) {
                        // Same layout as the Article branch, with the reply prefix; the span again
                        // starts after its two characters.
                        itemMessageCommentNewBinding.textTwo.setText("回复" + message.getTargetUserName() + ":");
                        SpannableString spannableString = new SpannableString(itemMessageCommentNewBinding.textTwo.getText().toString());
                        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.purple_a498f5));
                        spannableString.setSpan(foregroundColorSpan, 2, spannableString.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        itemMessageCommentNewBinding.textTwo.setText(spannableString);
                    } else {
                        itemMessageCommentNewBinding.textTwo.setText("回复了你: ");
                    }
                } else {
                    // Clearing it here also wipes a prefix left from a previous item when this
                    // holder is recycled.
                    itemMessageCommentNewBinding.textTwo.setText("");
                }

                itemMessageCommentNewBinding.textOne.setText(message.getContent());
                // The reply button checks in order: write restriction, deleted comment, present
                // article, then the article type to pick which toast to show; only a present
                // article leads to a reply.
                itemMessageCommentNewBinding.textFour.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (UserProfileHelper.isWriteRestricted()) {
                            new ToastHelper(mContext).showToast(R.mipmap.toast_icon_reminder,
                                    mContext.getString(R.string.no_write_tips));
                            // The exit call is made before returning early so every enter call is
                            // paired with an exit.
                            NBSActionInstrumentation.onClickEventExit();
                            return;
                        }
						if (message.getDeleted()) {
							new ToastHelper(mContext).showToast(R.mipmap.toast_icon_reminder, mContext.getString(R.string.message_list_comment_deleted));
						} else if (message.getArticle() != null) {
							// Hands the adapter position to the presenter, which decides how the
							// reply is started.
							mViewModel.setReplyTarget(position);
						} else if ("BGC".equals(message.getArticleType())) {
							new ToastHelper(mContext).showToast(R.mipmap.toast_icon_reminder, "该文章内容已失效");
						} else {
							new ToastHelper(mContext).showToast(R.mipmap.toast_icon_reminder, "该动态已被删除");
						}
						NBSActionInstrumentation.onClickEventExit();
                    }
                });

                itemMessageCommentNewBinding.textOne.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Tapping the comment text opens its comment thread when the article still
                        // exists, recording the position in clickIndex first.
                        if (message != null) {
                            if (message.getDeleted()) {
                                new ToastHelper(mContext).showToast(R.mipmap.toast_icon_reminder, mContext.getString(R.string.message_list_comment_deleted));
                            } else {
                                if (message.getArticle() != null) {
                                    clickIndex = position;

                                    // A parent id that is a single space, empty or null marks the
                                    // comment as top-level, so the thread opens on the target id;
                                    // otherwise it opens on the parent so the reply is shown
                                    // inside its thread.
                                    if (" ".equals(message.getParentId())||TextUtils.isEmpty(message.getParentId())){
                                        new ActivityNavigator(mContext).openBUGCCommentDetail(message.getTargetId(),-1,message.getArticleId(), 0);
                                    }else {
                                        new ActivityNavigator(mContext).openBUGCCommentDetail(message.getParentId(),-1, message.getArticleId(),0);
                                    }

                                } else if ("BGC".equals(message.getArticleType())) {
									new ToastHelper(mContext).showToast(R.mipmap.toast_icon_reminder, "该文章内容已失效");
								} else {
									new ToastHelper(mContext).showToast(R.mipmap.toast_icon_reminder, "该动态已被删除");
								}
                            }
                        }
						NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // The avatar and layoutTwo both open the sender's home page through avatarClick.
                itemMessageCommentNewBinding.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
                        avatarClick(message);
						NBSActionInstrumentation.onClickEventExit();
                    }
                });

                itemMessageCommentNewBinding.layoutTwo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
                        avatarClick(message);
						NBSActionInstrumentation.onClickEventExit();
                    }
                });

                break;
            // Types 4 and 2 share this binding code; they differ only in the listeners set below.
            case 4:
            case 2://点赞
                MessageItemBinding messageItemBinding = (MessageItemBinding) bindingHolder.getBinding();
                messageItemBinding.setVariable(BR.message, message);
                messageItemBinding.likeCount.setText(message.getUserName());
                // Like comments, the created date is formatted without the appended zeros used for
                // system items.
                messageItemBinding.shareCount.setText(DateTimeUtils.formatRelativeTime(message.getCreatedDate(), new boolean[]{true}));
                // Unread items tint both rows and show the unread marker; read items reset both
                // rows to white so recycled views lose the tint.
                if (message.getHasRead()) {
                    messageItemBinding.image.setVisibility(View.GONE);
                    messageItemBinding.row1.setBackgroundColor(Color.WHITE);
                    messageItemBinding.row3.setBackgroundColor(Color.WHITE);
                } else {
                    messageItemBinding.image.setVisibility(View.VISIBLE);
                    messageItemBinding.row1.setBackgroundColor(mContext.getResources().getColor(R.color.unread_message_bg));
                    messageItemBinding.row3.setBackgroundColor(mContext.getResources().getColor(R.color.unread_message_bg));
                }
                showArticle(message, messageItemBinding);
                // The content line is hidden and the time view is reused to show the like text.
                messageItemBinding.contentView.setVisibility(View.GONE);
                messageItemBinding.timeView.setVisibility(View.VISIBLE);
                // The like string resource is a format whose placeholder takes the timeline label,
                // and Html.fromHtml lets that resource carry markup.
                messageItemBinding.timeView.setText(Html.fromHtml(String.format(mContext.getString(R.string.message_list_like), mContext.getString(R.string.message_list_timeline))));

                messageItemBinding.avatar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						NBSActionInstrumentation.onClickEventEnter(v, this);
                        avatarClick(message);
						NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // For type 2, the name opens the sender's page and the action area opens the liked
                // timeline, or shows a toast if the article is gone.
                if (message.getItemType() == 2) {
                    messageItemBinding.likeCount.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
							NBSActionInstrumentation.onClickEventEnter(v, this);
                            avatarClick(message);
							NBSActionInstrumentation.onClickEventExit();
                        }
                    });

                    messageItemBinding.actions.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							NBSActionInstrumentation.onClickEventEnter(v, this);
							if (message.getArticle() != null) {
								showTimeLineDetail(message.getArticle().getId());
							} else {
								new ToastHelper(mContext).showToast(R.mipmap.toast_icon_reminder, mContext.getString(R.string.message_list_timeline_deleted));
							}
							NBSActionInstrumentation.onClickEventExit();
						}
					});
                } else {
                    // For type 4, the action area opens the sender's page instead, and the name
                    // gets no listener in this branch.
                    messageItemBinding.actions.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
							NBSActionInstrumentation.onClickEventEnter(v, this);
                            avatarClick(message);
							NBSActionInstrumentation.onClickEventExit();
                        }
                    });
                }
                break;
        }

        // Applies the values set through setVariable now rather than on the next frame, so the row
        // is measured with its current content.
        bindingHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each layout inflated here must have a data binding, since BindingHolder binds the view
        // right away.
        View view = null;
        switch (viewType) {
            case 0:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_system_message_layout, parent, false);
                break;
            case 1:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_comment_new, parent, false);
                break;
            // Types 2 and 4 inflate the same layout, which is why both bind as MessageItemBinding.
            case 2:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_comment, parent, false);
                break;
            case 4:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_message_comment, parent, false);
                break;
        }
        return new BindingHolder(view);
    }

    /**
     * Stored as is; passing null turns off system item taps.
     */
    public void setSystemItemClickListener(
            SystemItemClickListener systemItemClickListener) {
        this.systemItemClickListener = systemItemClickListener;
    }

    /**
     * Needs to be called before comment items bind or their reply button is tapped, since both
     * paths read this presenter.
     */
    public void setViewModel(MessageListPresenter mViewModel) {
        this.mViewModel = mViewModel;
    }

    /**
     * Builds an Article carrying only the id, marks the request as not coming from the article
     * list and opens the article comment screen with it.
     */
    private void gotoBGCAllCommentScreen(String articleId) {
        Article article = new Article();
        article.setId(articleId);
        Bundle bundle = new Bundle();
        bundle.putBoolean("key_from_article_list", false);
        bundle.putSerializable("article", article);
        ActivityNavigator navigator = new ActivityNavigator(mContext);
        navigator.openArticleComment(bundle);
    }
    
    /**
     * Keeps the binding made once for the item view, so rebinding a recycled holder reuses it
     * instead of binding again.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        private ViewDataBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
            // Returns the generated binding class for the inflated layout, which onBindViewHolder
            // later casts by item type.
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

    }

    /**
     * Cover for a comment item, chosen in order: a non-UGC article uses its envelope image; a UGC
     * article uses its video cover and shows the play marker, else its first image, else the
     * default icon. The marker is hidden first so a recycled view never keeps it.
     */
    private void showArticle(final int position, final Message message, ItemMessageCommentNewBinding item) {
        final Article article = message.getArticle();
        item.imageTwo.setVisibility(View.GONE);
        if (article != null) {
            MediaModel videoInfo = article.getVideo();
            if (!message.getArticle().getUGCArticle()) {
            	GlideUtil.loadImage(article.getEnvelopeUrl(), R.drawable.default_placeholder, item.imageCover);
            }else if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getCover())) {
            	GlideUtil.loadImage(videoInfo.getCover(), R.drawable.default_placeholder, item.imageCover);
                item.imageTwo.setVisibility(View.VISIBLE);
            } else if (article.getImgList() != null && article.getImgList().size() > 0 && !TextUtils.isEmpty(article.getImgList().get(0).getURI())) {
            	GlideUtil.loadImage(article.getImgList().get(0).getURI(), R.drawable.default_placeholder, item.imageCover);
            } else {
                item.imageCover.setImageResource(R.mipmap.msg_icon);
            }
            // A tap on the cover checks the deleted flag first, then opens the article detail for
            // non-UGC articles or the timeline detail for UGC ones.
            item.imageCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (message.getDeleted()) {
                        new ToastHelper(mContext).showToast(R.mipmap.toast_icon_reminder,
                                mContext.getString(R.string.message_list_comment_deleted));
                    } else {
                        if (!message.getArticle().getUGCArticle()) {
                        	// clickIndex is set in both branches before navigating, so the host
                        	// can tell which item the user left from.
                        	clickIndex = position;
                        	new ActivityNavigator(mContext).openArticleDetailWithScroll(article, true);
                        } else {
                        	clickIndex = position;
                            showTimeLineDetail(message.getArticle().getId());
                        }
                    }
					NBSActionInstrumentation.onClickEventExit();
                }
            });
        } else {
            // With no article the default icon is shown and a tap only shows a toast, chosen by
            // the deleted flag and then the article type.
            item.imageCover.setImageResource(R.mipmap.msg_icon);
            item.imageCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
					NBSActionInstrumentation.onClickEventEnter(v, this);
                    if (message.getDeleted()) {
                        new ToastHelper(mContext).showToast(R.mipmap.toast_icon_reminder,
                                mContext.getString(R.string.message_list_comment_deleted));
                    } else {
                    	if ("BGC".equals(message.getArticleType())) {
                    		new ToastHelper(mContext).showToast(R.mipmap.toast_icon_reminder, "该文章内容已失效");
						} else {
							new ToastHelper(mContext).showToast(R.mipmap.toast_icon_reminder, "该动态已被删除");
						}
                    }
					NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Cover for like items: it shows the panel when the article exists, using the video cover or
     * else the first image, and hides the photo when neither is there; a missing article swaps the
     * panel for the deleted-timeline notice.
     */
    private void showArticle(Message message, MessageItemBinding item) {
        final Article article = message.getArticle();
        if (article != null) {
            item.panel.setVisibility(View.VISIBLE);
            item.row2.setVisibility(View.GONE);
            MediaModel videoInfo = article.getVideo();
            if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getCover())) {
                String videoCover = videoInfo.getCover();
                LogUtil.logWarn(MainApplication.appName, "==== videoCover === " + videoCover);
                item.photo.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(videoCover, R.drawable.default_placeholder, item.photo);
            } else if (article.getImgList() != null && article.getImgList().size() > 0 && !TextUtils.isEmpty(article.getImgList().get(0).getURI())) {
                String imgUrl = article.getImgList().get(0).getURI();
                item.photo.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(imgUrl, R.drawable.default_placeholder, item.photo);
            } else {
                item.photo.setVisibility(View.GONE);
            }
            // This listener is set even when the photo is hidden, so it only matters when a cover
            // was loaded.
            item.photo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    showTimeLineDetail(article.getId());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

        } else {
            item.panel.setVisibility(View.GONE);
            item.row2.setVisibility(View.VISIBLE);
            item.nameView.setText(mContext.getString(R.string.message_list_timeline_deleted));
        }
        // The comment count is hidden in every case for this layout.
        item.commentCount.setVisibility(View.GONE);
    }

    /**
     * Opens the timeline detail with the article id and request code 231, so the result comes back
     * to the hosting Activity's onActivityResult; the context cast fails if it is not an Activity.
     */
    private void showTimeLineDetail(String articleId) {
        Intent intent = new Intent(mContext, TimeLineDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("articleID", articleId);
        intent.putExtras(bundle);
        ((Activity) mContext).startActivityForResult(intent, 231);
    }

    /**
     * Opens the sender's home page with the creator's id, avatar URL and name under the friend
     * keys, using startActivity, so no result comes back.
     */
    private void avatarClick(Message message) {
        Intent intent = new Intent(mContext, UserHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("friend_id", message.getCreatedBy());
        bundle.putString("friend_avatar_url", message.getAvatarUrl());
        bundle.putString("friend_nickname", message.getUserName());
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    /**
     * Implemented by the host to handle taps on system items; it receives the adapter position
     * captured at bind time.
     */
    public interface SystemItemClickListener {

        public void onSystemItemClick(int position);
    }

}
