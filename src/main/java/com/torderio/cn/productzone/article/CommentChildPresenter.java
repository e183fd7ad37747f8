/*
 * Specialises the comment presenter for one comment's reply thread. It loads the parent comment
 * into a header item and pages its child replies into a list shared with the thread adapter. The
 * constructor sets sourceType 5 and builds the comment dialog at once, so replies can be written
 * through the inherited send path and the count returned to BUGCCommentDetailActivity. setBinding
 * and bindViews must run before either load, since the binding, header view and adapter are used
 * without null checks.
 */
package com.torderio.cn.productzone.article;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.CommentApiServiceV2;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.ItemUbgcCommentLayoutBinding;
import com.torderio.cn.productzone.databinding.AcUbgcCommentDetailBinding;
import com.torderio.cn.productzone.model.comment.v2.BaseComment;
import com.torderio.cn.productzone.model.comment.v2.CommentChild;
import com.torderio.cn.productzone.model.comment.v2.CommentChildResponse;
import com.torderio.cn.productzone.ui.adapter.UBGCCommentRecyclerAdapter;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

public class CommentChildPresenter extends ArticleCommentPresenter {

    /**
     * Screen binding; its recycler view receives refresh, load-more and empty-footer updates from
     * this class.
     */
    private AcUbgcCommentDetailBinding binding;
    private View itemView;
    private int commentPosition;
    private UBGCCommentRecyclerAdapter commentAdapter;
    private Context context;
    private HeaderFooterRecyclerAdapter refreshView;
    /**
     * Replaced by bindViews with the adapter's own list, so clearing and appending here changes
     * what the adapter shows.
     */
    public List<CommentChild> commentList2 = new ArrayList<>();
    /**
     * Cursor for child replies: an empty value requests the first page, and an empty cursor in a
     * response ends paging.
     */
    private String nextOffset;
    /**
     * Hides the parent's page size of 10 for child pages only; the inherited loadComments still
     * reads the parent's field.
     */
    private int pageSize = 5;

    public CommentChildPresenter(Context context, String articleId) {
        super(context, articleId);
        this.context = context;
        this.sourceType = 5;
        showCommentDialog();
    }

    /**
     * Private, so it does not replace the parent's method; only this class's loaders reach it. The
     * shared empty layout is adjusted with a visible spacer, a search-empty icon and a no-comment
     * text.
     */
    private void showEmptyView() {
        if (commentList2.size() == 0) {
            View emptyView = LayoutInflater.from(context).inflate(R.layout.timeline_layout_empty, null);
            Space space = emptyView.findViewById(R.id.space_view);
            space.setVisibility(View.VISIBLE);
            ImageView imageNoneView = emptyView.findViewById(R.id.img_none_icon);
            imageNoneView.setImageResource(R.mipmap.search_empty);
            TextView textNoneView = emptyView.findViewById(R.id.txt_none_content);
            textNoneView.setText(R.string.none_comment);
            binding.recyclerView.showEmptyViewOnFooter(emptyView);
        }
    }

    /**
     * Notifies the adapter before stopping the spinners, because the loaders change commentList2
     * in place.
     */
    private void updateListState(boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            refreshView.notifyDataSetChanged();
            binding.recyclerView.setRefreshCompleted();
            binding.recyclerView.setLoadMoreCompleted(hasMore);
            showEmptyView();
        } else {
            refreshView.notifyDataSetChanged();
            binding.recyclerView.setLoadMoreCompleted(hasMore);
        }
    }

    /**
     * Fetches the parent comment and fills the header item. A null comment or an error hides the
     * header, switches the container background and finishes the list with no more pages.
     */
    public void loadParentComment(String parentId) {
        CacheHelper.getInstance().subscribe(CommentApiServiceV2.getInstance().getComment(parentId),new ApiSubscriber<BaseComment>() {
                @Override
                public void onNext(BaseComment baseComment) {
                    if (baseComment == null) {
                        ((ItemUbgcCommentLayoutBinding) DataBindingUtil.bind(itemView)).headerLayout.setVisibility(View.GONE);
                        binding.listContainer.setBackgroundColor(context.getResources().getColor(R.color.color_ebf1f7));
                        updateListState(true, false);
                        return;
                    }
                    ((ItemUbgcCommentLayoutBinding) DataBindingUtil.bind(itemView)).headerLayout.setVisibility(View.VISIBLE);
                    binding.listContainer.setBackgroundColor(context.getResources().getColor(R.color.color_f8f8fa));
                    // The comment is bound to the screen layout, and the header row's user info is
                    // then filled for commentPosition, which setPosition must have set.
                    binding.setVariable(21, baseComment);
                    commentAdapter.initUserInfoView((ItemUbgcCommentLayoutBinding) DataBindingUtil.bind(itemView), baseComment, commentPosition);
                    ((ItemUbgcCommentLayoutBinding) DataBindingUtil.bind(itemView)).divider.setVisibility(View.GONE);
                    ((ItemUbgcCommentLayoutBinding) DataBindingUtil.bind(itemView)).bottomDivider.setVisibility(View.VISIBLE);
                    // Stores the loaded comment's own id, so getParentCommentId returns the id the
                    // server gave.
                    setParentCommentId(baseComment.getId());
                }

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    ((ItemUbgcCommentLayoutBinding) DataBindingUtil.bind(itemView)).headerLayout.setVisibility(View.GONE);
                    binding.listContainer.setBackgroundColor(context.getResources().getColor(R.color.color_ebf1f7));
                    updateListState(true, false);
                }
            });
    }

    public void setPosition(int commentPosition) {
        this.commentPosition = commentPosition;
    }

    public void setBinding(AcUbgcCommentDetailBinding binding) {
        this.binding = binding;
    }

    public void bindViews(View itemView, UBGCCommentRecyclerAdapter commentAdapter, HeaderFooterRecyclerAdapter refreshView,
                          List<CommentChild> commentList) {
        this.itemView = itemView;
        this.commentAdapter = commentAdapter;
        this.refreshView = refreshView;
        this.commentList2 = commentList;
    }

    /**
     * Requests pageSize (5) replies after nextOffset. A refresh resets the cursor and clears the
     * list when the response arrives, before the null check, so a refresh that gets a null
     * response ends with an empty list and the empty footer.
     */
    public void loadChildComments(String parentId, boolean isRefresh) {
        if (isRefresh) {
            this.nextOffset = "";
        }
        CacheHelper.getInstance().subscribe(CommentApiServiceV2.getInstance().getChildComments(parentId,
                pageSize, nextOffset), new ApiSubscriber<CommentChildResponse>() {
            @Override
            public void onNext(CommentChildResponse commentChildResponse) {
                if (isRefresh) {
                    commentList2.clear();
                }
                if (commentChildResponse == null) {
                    updateListState(isRefresh, false);
                    return;
                }
                List<CommentChild> childCommentList = commentChildResponse.getList();
                // An empty page keeps the previous cursor and ends load-more.
                if (childCommentList == null || childCommentList.size() <= 0) {
                    updateListState(isRefresh, false);
                } else {
                    nextOffset = commentChildResponse.getOffset();
                    commentList2.addAll(childCommentList);
                    // Example: a refresh that returns 5 replies and a non-empty offset shows 5
                    // rows with load-more on. A next page of 2 replies with an empty offset makes
                    // 7 rows and turns load-more off.
                    if (TextUtils.isEmpty(nextOffset)) {
                        updateListState(isRefresh, false);
                    } else {
                        updateListState(isRefresh, true);
                    }
                }
            }

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure no more pages are offered, and the list keeps the rows it already
                // has.
                updateListState(isRefresh, false);
            }
            });
    }
}
