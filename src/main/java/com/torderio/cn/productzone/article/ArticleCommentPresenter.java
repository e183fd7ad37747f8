/*
 * Drives an article's comment list and comment box. It pages comments into a list shared with the
 * screen's adapter, sends new comments and replies, deletes comments, and opens profile, report
 * and comment screens. The screen must pass in the recycler view and the list through
 * setRecyclerView and setCommentList before loading. send stores the input box and button that
 * sendComment and resetInput later use. replyTo stores a prepared request and reply name, which
 * sendComment reuses and clears when the call ends. After a successful send or delete,
 * commentCount is pushed to the host screen chosen by sourceType.
 */
package com.torderio.cn.productzone.article;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CommentApiServiceV2;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.EditSearchBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.comment.v2.BaseComment;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.model.comment.v2.CommentArticleResponse;
import com.torderio.cn.productzone.model.comment.v2.CreateCommentRequestV2;
import com.torderio.cn.productzone.model.comment.v2.CreateCommentResponseV2;
import com.torderio.cn.productzone.model.device.EmptyResponse;
import com.torderio.cn.productzone.ui.activity.ArticleCommentActivity;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.BUGCCommentDetailActivity;
import com.torderio.cn.productzone.ui.activity.TimeLineDetailActivity;
import com.torderio.cn.productzone.ui.dialog.ArticleCommentDialog;
import com.torderio.cn.productzone.ui.util.SensitiveDialogUtil;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.torderio.cn.productzone.util.SensitiveWordFilter;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.util.UserProfileHelper;
import com.torderio.cn.productzone.viewmodel.BaseViewModel;
import com.torderio.cn.productzone.navigation.ToastHelper;
import com.torderio.jsbridge.WvjbBridge;
import com.torderio.jsbridge.X5WvjbBridge;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.List;

public class ArticleCommentPresenter extends BaseViewModel {

    /**
     * Built by showCommentDialog; replyTo shows it and a successful send dismisses it.
     */
    public ArticleCommentDialog commentDialog;
    /**
     * Binding of the dialog's input view; replyTo reads its edit text directly, so
     * showCommentDialog must run first.
     */
    public EditSearchBinding dialogBinding;
    /**
     * Handed in by setCommentList and changed in place by loadComments. showEmptyView reads its
     * size without a null check, so it must be set before any load result arrives.
     */
    protected List<CommentArticle> commentList;
    protected WvjbBridge wvjbBridge;
    protected X5WvjbBridge x5Bridge;
    protected String articleId;
    /**
     * Local count seeded by setCommentCount, raised by one on each sent comment and lowered by one
     * on each delete, never below zero.
     */
    protected int commentCount;
    protected int pageSize = 10;
    /**
     * Selects which activity type updateCommentCount2 casts context to: 2, 3, 4 or 5. The default
     * 0 matches none of them, so no screen is updated.
     */
    protected int sourceType = 0;
    /**
     * Paging cursor from the last response. It is set to empty on refresh to ask for the first
     * page, and an empty cursor in a response means there are no more pages.
     */
    private String offset;
    private PullLoadMoreRecyclerView recyclerView;
    /**
     * Holds a value from replyTo, or from a first send, until that send call ends; whether it is
     * null decides if resetInput keeps the reply name.
     */
    private CreateCommentRequestV2 request;
    private ToastHelper navigator;
    private EditText editText;
    private TextView sendButton;
    private String parentCommentId = "";
    private String replyToName;

    public ArticleCommentPresenter(Context context, String articleId) {
        super(context);
        this.context = context;
        this.articleId = articleId;
        navigator = new ToastHelper(context);
        this.onLoad();
    }

    /**
     * Stops the pull-to-refresh or load-more spinner, and hasMore decides whether further
     * load-more is offered. A refresh also shows the empty footer when the list has no items.
     * recyclerView must already be set.
     */
    private void updateListState(boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            recyclerView.setRefreshCompleted();
            recyclerView.setLoadMoreCompleted(hasMore);
            showEmptyView();
        } else {
            recyclerView.setLoadMoreCompleted(hasMore);
        }
    }

    private void showEmptyView() {
        if (commentList.size() == 0) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.timeline_layout_empty, null);
            recyclerView.showEmptyViewOnFooter(emptyView);
        }
    }

    /**
     * Posts the box's text as a comment. If replyTo has set a request, that request is reused so
     * its reply target stays. Otherwise a new top-level request is built from articleId and the
     * profile's nickname and avatar.
     */
    private void sendComment() {
        // With neither an article id nor a prepared request there is nothing to attach the comment
        // to, so the input is only cleared.
        if (StringUtils2.isEmpty(articleId) && request == null) {
            resetInput();
            return;
        }
        if (request == null) {
            request = new CreateCommentRequestV2();
            request.setArticle_id(articleId);
            request.setDisplay_name(profile.getNickName());
            request.setAvatar_url(profile.getAvatarUrl());
        }
        request.setContent(editText.getText().toString());
        CacheHelper.getInstance().subscribe(CommentApiServiceV2.getInstance().createComment(request),new ApiSubscriber<CreateCommentResponseV2>() {

                    @Override
                    public void onNext(CreateCommentResponseV2 createCommentResponseV2) {
                        commentCount++;
                        // Showing the soft keyboard and then hiding it at once leaves it closed
                        // after the send.
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        if (commentDialog != null && commentDialog.isShowing())
                            commentDialog.dismiss();
                        // The list reloads from the first page so that the new comment appears
                        // among the server's rows.
                        refreshList();
                        updateCommentCount2();
                    }

                    @Override
                    public void onCompleted() {
                        // The request is cleared before resetInput, so resetInput drops the reply
                        // name and the hint returns to the default prompt. onNext does not reset
                        // the input; this step does.
                        request = null;
                        resetInput();
                    }

                    @Override
                    public void onError(Throwable e) {
                        toaster.buildImageToast(R.mipmap.toast_icon_reminder, context.getString(R.string.net_error));
                        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        // Same reset as onCompleted: a failed reply is not kept, and the box is
                        // emptied.
                        request = null;
                        resetInput();
                    }
                });
    }

    /**
     * Empties the box and disables send. The reply hint survives only while a request is pending.
     * For example, after replyTo(req, "X"), text rejected by the sensitive-word check keeps the
     * hint "给 X 回复". Once a send ends, request is null, replyToName becomes null and the default
     * hint returns.
     */
    private void resetInput() {
        editText.setText("");
        if (request == null)
            replyToName = null;
        editText.setHint(StringUtils2.isEmpty(replyToName) ? context.getString(R.string.home_timeline_comment_content_hint)
                : "给 " + replyToName + " 回复");
        sendButton.setEnabled(false);
    }

    private void disableSend() {
        sendButton.setEnabled(false);
    }

    private void refreshList() {
        if (recyclerView != null)
            recyclerView.autoRefresh();
    }

    /**
     * 更新文章评论数
     *
     */
    private void updateCommentCount2() {
        // Each branch casts context to a single activity type, so sourceType must match the
        // activity that owns this presenter or the cast throws. For 5 the count is not displayed;
        // it is set as the activity result under "comment_count" for the opening screen to read.
        if (sourceType == 2) {
            ((ArticleDetailActivity) context).updateTitleCommentCount(commentCount);
        } else if (sourceType == 4) {
            ((ArticleCommentActivity) context).updateTitleCommentCount(commentCount);
        } else if (sourceType == 5) {
            Intent intent = new Intent();
            intent.putExtra("comment_count", commentCount);
            ((BUGCCommentDetailActivity) context).setResult(Activity.RESULT_OK, intent);
        } else if (sourceType == 3) {
            ((TimeLineDetailActivity) context).updateCommentCount(commentCount);
        }
    }


    /**
     * Opens the article comment screen with an Article that carries only the id, plus value under
     * "commentid". Nothing is kept in this presenter.
     */
    public void saveDraft(String value) {
        Article article = new Article();
        article.setId(articleId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("article", article);
        bundle.putString("commentid", value);
        accountStore.openArticleComment(bundle);
    }

    public void setParentCommentId(String parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    /**
     * Subclasses that serve one screen set their sourceType here.
     */
    public void initSourceType() {
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getArticleId2() {
        return articleId;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getParentCommentId() {
        return parentCommentId;
    }

    /**
     * Creates a fresh dialog on each call, replacing any earlier one. It then wires the dialog's
     * edit text so the send control is enabled only while text is present.
     */
    public void showCommentDialog() {
        commentDialog = new ArticleCommentDialog(context, this);
        dialogBinding = commentDialog.getDialogArticleEditCommentBinding();
        if (dialogBinding != null) {
            bindInput(dialogBinding.editText, dialogBinding.searchText);
        }
    }

    @Override
    public void onLoad() {
        super.onLoad();
    }

    /**
     * Rejects empty text or text flagged by SensitiveWordFilter; in both cases it tells the user
     * why and clears the box. Only text that passes both checks returns true.
     */
    private boolean validateContent(String content) {
        if (TextUtils.isEmpty(content)) {
            toaster.showShortTextToast(context.getString(R.string.user_article_comment_content_null_prompt));
            resetInput();
            return false;
        } else if (SensitiveWordFilter.containsSensitiveWord(content)) {
            SensitiveDialogUtil.getInstance(context).showSensitiveDialog(context.getString(R.string.sensitive_prompt));
            resetInput();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Must be called before any load result arrives, because updateListState uses the view without
     * a null check, unlike refreshList.
     */
    public void setRecyclerView(PullLoadMoreRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCommentList(HeaderFooterRecyclerAdapter refreshView, List<CommentArticle> commentList) {
        this.commentList = commentList;
    }

    public void copyToClipboard(String content) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setText(content);
        toaster.showShortTextToast("复制成功");
    }

    /**
     * Requests one page of pageSize comments after offset. On refresh the cursor is reset, and the
     * shared list is cleared when the page arrives, so rows are replaced rather than appended.
     */
    public void loadComments(final boolean isRefresh) {
        // Without an article id no request is made; the spinner stops and load-more stays offered.
        if (StringUtils2.isEmpty(articleId)) {
            updateListState(isRefresh, true);
            return;
        }
        if (isRefresh) {
            offset = "";
        }
        CacheHelper.getInstance().subscribe(CommentApiServiceV2.getInstance().getArticleComments(articleId,pageSize,offset),new ApiSubscriber<CommentArticleResponse>() {
                    @Override
                    public void onNext(CommentArticleResponse commentArticleResponse) {
                        if (commentArticleResponse == null) {
                            updateListState(isRefresh, false);
                            return;
                        }
                        offset = commentArticleResponse.getOffset();
                        List<CommentArticle> commentArticleList = commentArticleResponse.getList();
                        if (commentArticleList != null) {
                            // hasMore follows the cursor: a non-empty offset means another page
                            // exists.
                            boolean hasMore = !StringUtils2.isEmpty(offset) ? true : false;
                            if (isRefresh) {
                                // The list is cleared only once a usable page arrives, so a null
                                // response, a missing list or a failure leaves the old rows
                                // visible.
                                commentList.clear();
                            }
                            // The cast runs only when a bridge is set, since && stops at a null
                            // bridge. A presenter that has a bridge must therefore live in an
                            // ArticleDetailActivity.
                            if (wvjbBridge != null && ((ArticleDetailActivity) context).isComment()) {
                                wvjbBridge.refreshLikeComment();
                            }
                            if (x5Bridge != null && ((ArticleDetailActivity) context).isComment()) {
                                x5Bridge.refreshLikeComment();
                            }
                            commentList.addAll(commentArticleList);
                            updateListState(isRefresh, hasMore);
                        } else {
                            updateListState(isRefresh, false);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure load-more stays on, so pulling again retries with the same
                        // cursor.
                        updateListState(isRefresh, true);
                    }
                });
    }

    /**
     * Uses its parameters, not the fields that send sets, and updates the button state on every
     * edit.
     */
    private void bindInput(EditText editText, TextView sendButton) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(editText.getText())) {
                    sendButton.setEnabled(false);
                } else {
                    sendButton.setEnabled(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Stores the reply request and name, sets the reply hint and shows the dialog if it is hidden.
     * It then asks the host BaseActivity to raise the keyboard 100 ms later, after the show call
     * has run. dialogBinding must already exist, and context must be a BaseActivity.
     */
    public void replyTo(CreateCommentRequestV2 request, String replyUserName) {
        this.setRequest(request);
        this.replyToName = replyUserName;
        final EditText editText = dialogBinding.editText;
        editText.setHint("给 " + replyUserName + " 回复");
        if (commentDialog != null && !commentDialog.isShowing())
            commentDialog.show();
        editText.postDelayed(new Runnable() {
            @Override
            public void run() {
                ((BaseActivity) context).showKeyBoard(editText);
            }
        }, 100);

    }

    public void setRequest(CreateCommentRequestV2 request) {
        this.request = request;
    }

    /**
     * On success the count drops, any web bridge is refreshed, the list reloads from the top and
     * the new count is pushed to the host. On failure only a toast is shown.
     */
    public void deleteComment(String commentId, final int position) {
        CacheHelper.getInstance().subscribe(CommentApiServiceV2.getInstance().deleteComment(commentId),new ApiSubscriber<EmptyResponse>() {
            @Override
            public void onNext(EmptyResponse emptyResponse) {
                // Clamp example: with commentCount at 0, 0 - 1 = -1 is raised back to 0.
                commentCount = commentCount - 1;
                if (commentCount < 0)
                    commentCount = 0;
                if (wvjbBridge != null && ((ArticleDetailActivity) context).isComment()) {
                    wvjbBridge.refreshLikeComment();
                }
                if (x5Bridge != null && ((ArticleDetailActivity) context).isComment()) {
                    x5Bridge.refreshLikeComment();
                }
                if (recyclerView != null)
                    recyclerView.autoRefresh();
                updateCommentCount2();

            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                toaster.showCenteredToast(context.getResources().getString(R.string.comment_delete_error));
            }
            });
    }


    public void setListState(boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            recyclerView.setRefreshCompleted();
            recyclerView.setLoadMoreCompleted(hasMore);
            showEmptyView();
        } else {
            recyclerView.setLoadMoreCompleted(hasMore);
        }
    }


    /**
     * 发送评论
     */
    public void send(EditText editText, TextView sendButton) {
        // The box and button are kept for sendComment and resetInput, so they must come from the
        // dialog the user typed in.
        this.editText = editText;
        this.sendButton = sendButton;
        // Checks run in order: login, then empty text, then the write restriction, then content
        // validation. Only when all pass is the button disabled and the request made, so a second
        // tap cannot post again while the call runs.
        if (!MainApplication.getInstance().isLoggedIn()) {
            showLoginDialog(context.getString(R.string.comment_no_login_dialog_title));
        } else {
            if (StringUtils2.isEmpty(this.editText.getText().toString())) {
                toaster.showShortTextToast("空内容不可以发送");
            } else if (!UserProfileHelper.isWriteRestricted()) {
                if (validateContent(this.editText.getText().toString())) {
                    disableSend();
                    sendComment();
                }
            } else {
                navigator.buildImageToast(R.mipmap.toast_icon_reminder, context.getResources().getString(R.string.no_write_tips));
            }
        }
    }


    /**
     * Passes the comment author's id, avatar and nickname to the user home screen.
     */
    public void openFriendProfile(BaseComment baseComment) {
        Bundle bundle = new Bundle();
        bundle.putString("friend_id", baseComment.getUser_id());
        bundle.putString("friend_avatar_url", baseComment.getAvatar_url());
        bundle.putString("friend_nickname", baseComment.getDisplay_name());
        accountStore.openUserHome(bundle);
    }

    public void openUserHomepage(BaseComment baseComment) {
        openFriendProfile(baseComment);
    }

    public void replyComment(CreateCommentRequestV2 request, String replyUserName) {
        replyTo(request, replyUserName);
    }

    public void copyComment(String content) {
        copyToClipboard(content);
    }

    public String getArticleId() {
        return articleId;
    }

    /**
     * The comment menu's third entry: report the comment.
     */
    public void topComment(String commentId) {
        accountStore.openArticleReportComment(articleId, commentId);
    }

    /**
     * The article's comment count, which the reply thread updates and hands back.
     */
    public int getArticleType() {
        return commentCount;
    }
}
