/*
 * Shows all comments for one article received in the intent, with an input box for writing a new
 * comment. An ArticleActionPresenter built from the article is shared with the data binding and
 * with a CommentListFragmentV2 placed in fraLayout_comments. That presenter sends new comments and
 * reopens the article. Going back either reopens the article through the presenter or finishes
 * with result 7655 carrying the article, depending on key_from_article_list. Static fields hold
 * the current user's comment info and a lookup of liked comment ids, which commentLikeList2Map
 * rebuilds.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.article.ArticleActionPresenter;
import com.torderio.cn.productzone.databinding.ActivityArticleCommentBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.comment.GetUserCommentInfoResponse;
import com.torderio.cn.productzone.model.comment.v2.CreateCommentRequestV2;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.fragment.CommentListFragmentV2;
import com.torderio.cn.productzone.ui.util.NameLengthFilter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@NBSInstrumented
public class ArticleCommentActivity extends BaseActivity implements View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Read from the "article" extra; onCreate and initActionBar dereference it, so the activity
     * needs this extra.
     */
    public Article article;
    private Context mContext;
    /**
     * True when opened with key_from_article_list; it decides whether back reopens the article or
     * returns a result.
     */
    private boolean isFromList = false;
    public ActivityArticleCommentBinding mBinding;
    /**
     * Comes from the "commentid" extra and is exposed only through getCommentID.
     */
    private String commentID;
    /**
     * Static, so it is shared by every instance and outlives this activity; commentLikeList2Map
     * reads it.
     */
    public static GetUserCommentInfoResponse curUserCommentInfoResponse;
    /**
     * Maps each liked comment id to itself, so the map serves as a lookup set.
     */
    public static Map<String, String> commentLikeMap = new HashMap<>();
    public ArticleActionPresenter mViewModel;
    public CommentListFragmentV2 commentNewFragment;
    public boolean isSending = false;
    /**
     * Set from key_from_article_sofa; when true, the input is focused and the keyboard is opened
     * on start.
     */
    private boolean isFromH5Sofa = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ArticleCommentActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The extras are read first because the presenter, the comment count and the action bar
        // all use article.
        getValueByIntent();
        // mContext must be set before initActionBar, which reads resources through it.
        mContext = this;
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_article_comment);
        mViewModel = new ArticleActionPresenter(this, article);
        mViewModel.setCommentCount(article.getCommentCount());
        mBinding.setData(mViewModel);
        initActionBar();
        initView();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initActionBar() {
        RelativeLayout searchBar = (RelativeLayout) findViewById(R.id.layout_action_bar);
        setActionBar(searchBar);
        setLeftButton1(mContext.getResources().getDrawable(R.mipmap.topbar_back_white), "", this);
        updateTitleCommentCount(article.getCommentCount());
    }

    /**
     * Requires the intent to carry an extras bundle; absent boolean keys read as false and absent
     * objects as null.
     */
    private void getValueByIntent() {
        Bundle bundle = getIntent().getExtras();
        isFromList = bundle.getBoolean("key_from_article_list");
        article = (Article) bundle.getSerializable("article");
        commentID = bundle.getString("commentid");
        isFromH5Sofa = bundle.getBoolean("key_from_article_sofa");
    }

    private void initView() {
        //限制内容长度
        InputFilter[] filters = {new NameLengthFilter(1000)};
        // setFilters replaces the input's filter array, so NameLengthFilter(1000) becomes its only
        // filter.
        mBinding.searchInput.setFilters(filters);
        // Action listener
        mBinding.cancelText.setOnClickListener(this);

        mBinding.searchInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the input gains focus and the user is logged out, a login dialog is shown
                // and focus moves to searchLayout. For a UGC article focus moves away the same
                // way, without a dialog.
                if (hasFocus) {
                    if (!MainApplication.getInstance().isLoggedIn()) {
                        mViewModel.showLoginDialog(getString(R.string.comment_no_login_dialog_title));
                        mBinding.searchLayout.requestFocus();
                    } else if (article.getUGCArticle()) {
                         mBinding.searchLayout.requestFocus();
                    }
                }
            }
        });
        replaceNewCommentFragment();
        setCommentEditListener(mBinding.searchInput, mBinding.cancelText);
        if (isFromH5Sofa) {
            mBinding.searchInput.setFocusable(true);
            mBinding.searchInput.setFocusableInTouchMode(true);
            mBinding.searchInput.requestFocus();
            // The keyboard is shown 500 ms later through a Handler on this thread, after the focus
            // request above.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showKeyBoard(mBinding.searchInput);
                }
            }, 500);
        }
    }

    /**
     * Creates the fragment once, sharing the presenter, and reuses it on later calls.
     */
    public void replaceNewCommentFragment() {
        if (commentNewFragment == null) {
            commentNewFragment = CommentListFragmentV2.newInstance(mViewModel);
        }
        switchFragment(commentNewFragment);
    }

    public Article getArticle() {
        return article;
    }

    public void setArticle(Article article) {
        this.article = article;
    }

    /**
     * Replaces whatever is in fraLayout_comments and tags the fragment with its simple class name.
     * commitAllowingStateLoss does not throw if state was already saved, though the change can
     * then be lost.
     */
    protected void switchFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fraLayout_comments, fragment, fragment.getClass().getSimpleName());
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 7654 is passed up as 7655 with the article, the child's "articleID" under
        // "activityid", and is_delete, which defaults to false. data is null when the child returns no intent.
        if (requestCode == 7654) {
            Intent intent = new Intent();
            intent.putExtra("article", article);

            String id = data != null ? data.getStringExtra("articleID") : null;
            intent.putExtra("activityid", id);
            intent.putExtra("is_delete", data != null && data.getBooleanExtra("is_delete", false));

            setResult(7655, intent);
            ((BaseActivity) mContext).finish();
            ((BaseActivity) mContext).overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        }
    }

    /**
     * For example, 0 gives the bare title and 12 gives the title followed by " (12)".
     */
    public void updateTitleCommentCount(int count) {
        if (count == 0) {
            setPageTitle(mContext.getString(R.string.comment_title_all));
        } else {
            setPageTitle(mContext.getString(R.string.comment_title_all)
                    + " (" + count + ")");
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // The back button hides the keyboard, then makes the same choice as onBackPressed.
            case R.id.btn_left_1:
                hideKeyboard(mBinding.searchInput);
                if (isFromList) {
                    mViewModel.openArticle(article);
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("article", article);
                    setResult(7655, intent);
                    finish();
                }

                break;
            case R.id.txt_comment_send:
                hideKeyboard(mBinding.searchLayout);
                // The input text is kept on the presenter in articleId2 and becomes the comment
                // content.
                mViewModel.articleId2 = mBinding.searchInput.getText().toString();
                // The first stored profile supplies the display name and the avatar.
                ProfileBean profileBean = DbManager.getInstance().queryFirst(ProfileBean.class);
                CreateCommentRequestV2 createComment = new CreateCommentRequestV2();
                createComment.setArticle_id(article.getId());
                // Logged out there is no profile row; send() then asks for a login.
                if (profileBean != null) {
                    createComment.setDisplay_name(profileBean.getNickName());
                    createComment.setAvatar_url(profileBean.getAvatarUrl());
                }
                createComment.setContent(mViewModel.articleId2);
                mViewModel.setRequest(createComment);
                mViewModel.send(mBinding.searchInput, mBinding.cancelText);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Does not call super. The list branch hands control to the presenter, and the other branch
     * finishes with result 7655 and the article.
     */
    @Override
    public void onBackPressed() {
        if (isFromList) {
            mViewModel.openArticle(article);
        } else {
            Intent intent = new Intent();
            intent.putExtra("article", article);
            setResult(7655, intent);
            finish();
        }
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ArticleCommentActivity.class.getName());
        super.onResume();
        // Page data is sent only when there is an article, tagged with its id.
        if (article != null) {
            Map<String, Object> params = new HashMap<>();
            params.put("ArticleId", article.getId());
            collectPage("BGC:Comment Page", params);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Clears the map first, so a null response or a null liked list leaves it empty rather than
     * stale. Each liked id becomes a key mapped to itself, and duplicates collapse: ["a","b","a"]
     * yields two entries.
     */
    public static void commentLikeList2Map() {
        commentLikeMap.clear();

        if (curUserCommentInfoResponse == null) {
            return;
        }

        List<String> commentLikes = curUserCommentInfoResponse.getLikedComments();
        if(commentLikes != null){
            for (String commentId : commentLikes) {
                commentLikeMap.put(commentId, commentId);
            }
        }
    }

    public String getCommentID() {
        return commentID;
    }

    /**
     * The remaining overrides only wrap the superclass key and lifecycle calls in tracing
     * instrumentation.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ArticleCommentActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ArticleCommentActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ArticleCommentActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ArticleCommentActivity.class.getName());
        super.onStop();
    }
}
