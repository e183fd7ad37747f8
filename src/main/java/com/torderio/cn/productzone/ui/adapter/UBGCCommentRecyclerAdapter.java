/*
 * Renders comment rows in one of two modes fixed by the constructor: top-level article comments,
 * each with its replies drawn inline plus an optional link to the full reply list, or a flat list
 * of child replies. Both modes share one item layout bound through BindingHolder, and
 * initUserInfoView fills the avatar, name, time and content for either kind. Tapping or
 * long-pressing a comment opens an options popup, and the chosen option flows through
 * setClickCommentContent into commentOperation and then to the presenter. A reply request is built
 * into the shared createCommentRequestV2 field just before replyComment reads it, and commentId
 * holds the id of the comment whose popup last fired. The tap handlers call mViewModel, so
 * setViewModel must run before the user can interact with any row.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemUbgcCommentLayoutBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.comment.v2.BaseComment;
import com.torderio.cn.productzone.model.comment.v2.CommentArticle;
import com.torderio.cn.productzone.model.comment.v2.CommentChild;
import com.torderio.cn.productzone.model.comment.v2.CreateCommentRequestV2;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.util.InputCommentResetListener;
import com.torderio.cn.productzone.ui.util.SpannableStringUtils;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.ListUtils;
import com.torderio.cn.productzone.util.PopupUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.article.ArticleCommentPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class UBGCCommentRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    /**
     * Rebuilt from scratch by one of the createCommentRequestV2By... methods right before
     * replyComment reads it, so each reply replaces the previous request.
     */
    private CreateCommentRequestV2 createCommentRequestV2;
    /**
     * Presenter that carries out reply, delete, top, copy and navigation; it stays null until
     * setViewModel is called.
     */
    private ArticleCommentPresenter mViewModel;
    private InputCommentResetListener inputCommentResetListener;// 输入框监听
    /**
     * Cached signed-in profile, read lazily through getProfileBean.
     */
    private ProfileBean profileBean;
    /**
     * Set only by the constructors and never changed afterwards, so a given adapter instance stays
     * in one mode.
     */
    private int dataType = 0;// 1 mDatas 2 mDatasChild
    /**
     * Id of the comment whose options popup fired last; it is written before commentOperation
     * runs, and the delete and top actions read it.
     */
    private String commentId;
    private List<CommentArticle> mDatas;
    private List<CommentChild> mDatasChild;

    /**
     * Top-level mode. The adapter keeps the caller's list itself rather than a copy, so later
     * changes to that list show up after a notify call.
     */
    public UBGCCommentRecyclerAdapter(Context context, List<CommentArticle> datas) {
        this.mContext = context;
        this.mDatas = datas;
        dataType = 1;
    }

    /**
     * Child-reply mode. The parameters are in the reverse order because two overloads taking
     * (Context, List) would clash after generic erasure.
     */
    public UBGCCommentRecyclerAdapter(List<CommentChild> datas, Context context) {
        this.mContext = context;
        this.mDatasChild = datas;
        dataType = 2;
    }

    /**
     * Maps a popup choice to a presenter call: 1 replies using the prepared request, 2 deletes
     * commentId at position, 3 tops commentId, and 4 copies the content. Any other value does
     * nothing. Type 1 relies on createCommentRequestV2 having been built just before.
     */
    private void commentOperation(int type, String display_name, int position, String content) {

        if (type == 1) {
            mViewModel.replyComment(createCommentRequestV2, display_name);
        } else if (type == 2) {
            mViewModel.deleteComment(commentId, position);
        } else if (type == 3) {
            mViewModel.topComment(commentId);
        } else if (type == 4) {
            mViewModel.copyComment(content);
        }
    }

    /**
     * Queries the first stored profile on first use and returns the cached instance on later
     * calls.
     */
    private ProfileBean getProfileBean() {
        if (profileBean == null) {
            profileBean = DbManager.getInstance().queryFirst(ProfileBean.class);
        }
        return profileBean;
    }

    /**
     * Builds a reply to a top-level comment. Parent and reply-to are both set to that comment's
     * id, which onBindViewHolder treats as a direct reply, so it shows no "reply to" target.
     */
    private void createCommentRequestV2ByComment(BaseComment comment) {
        // 二级评论回复内容。一级评论回复
        createCommentRequestV2 = new CreateCommentRequestV2();
        createCommentRequestV2.setParent_id(comment.getId());
        createCommentRequestV2.setReply_to(comment.getId());
        createCommentRequestV2.setReply_to_display_user_id(comment.getUser_id());
        createCommentRequestV2.setReply_to_display_name(comment.getDisplay_name());

        createCommentRequestV2.setArticle_id(comment.getArticle_id());
        createCommentRequestV2.setDisplay_name(getProfileBean().getNickName());
        createCommentRequestV2.setAvatar_url(getProfileBean().getAvatarUrl());

        createCommentRequestV2.setContent(comment.getContent());
    }

    /**
     * Builds a reply to a child in the flat list. The parent id comes from the presenter because
     * this mode has no parent object. reply_to is the child's id, so it differs from parent_id,
     * and the new reply is shown with its target name.
     */
    private void createCommentRequestV2ByCommentChild(CommentChild child) {
        // 二级评论回复内容。二级评论回复
        createCommentRequestV2 = new CreateCommentRequestV2();
        createCommentRequestV2.setParent_id(mViewModel.getParentCommentId());
        createCommentRequestV2.setArticle_id(child.getArticle_id());
        createCommentRequestV2.setDisplay_name(getProfileBean().getNickName());
        createCommentRequestV2.setAvatar_url(getProfileBean().getAvatarUrl());

        createCommentRequestV2.setReply_to(child.getId());
        createCommentRequestV2.setReply_to_display_name(child.getDisplay_name());
        createCommentRequestV2.setReply_to_display_user_id(child.getUser_id());

        createCommentRequestV2.setContent(child.getContent());
    }

    /**
     * Inline-mode variant of the reply builder. The parent is the enclosing top-level comment, and
     * the reply is targeted at the tapped child.
     */
    private void createCommentRequestV2ByCommentChild(CommentArticle commentArticle, CommentChild child) {
        // 一级评论回复。二级评论回复
        createCommentRequestV2 = new CreateCommentRequestV2();
        createCommentRequestV2.setParent_id(commentArticle.getId());
        createCommentRequestV2.setArticle_id(commentArticle.getArticle_id());
        createCommentRequestV2.setDisplay_name(getProfileBean().getNickName());
        createCommentRequestV2.setAvatar_url(getProfileBean().getAvatarUrl());

        createCommentRequestV2.setReply_to(child.getId());
        createCommentRequestV2.setReply_to_display_name(child.getDisplay_name());
        createCommentRequestV2.setReply_to_display_user_id(child.getUser_id());

        createCommentRequestV2.setContent(child.getContent());
    }

    /**
     * Returns 2 when the profile is an admin. It also returns 2 when the comment's user id equals
     * the profile's customer id and the source is empty or matches neither listed value. Otherwise
     * it returns 1. For example, a non-admin's own comment with source "Wechat_H5" gives 1.
     * PopupUtils receives the result to decide which options to offer.
     */
    private int getUserType(BaseComment baseComment) {
        int userType = 1;
        if (getProfileBean().getIsAdmin() || (baseComment.getUser_id().equals(getProfileBean().getCustomerId())
                && (StringUtils2.isEmpty(baseComment.getSource()) || (!baseComment.getSource().equals("Wechat_H5") && !baseComment.getSource().equals("Wechat_XCH"))))) {
            userType = 2;
        }
        return userType;
    }

    /**
     * commentType picks how a reply is built: 1 is a top-level comment, 2 is a child in the flat
     * list, and 3 is an inline child whose parent is commentArticle. Types 2 and 3 cast
     * baseComment to CommentChild, so they require a child object.
     */
    private void setClickCommentContent(final BaseComment baseComment, final int position, final TextView
            tvComment, final int commentType, final CommentArticle commentArticle) {
        int userType = getUserType(baseComment);
        PopupUtils.showCommentOptions(mContext, tvComment, userType, new PopupUtils.CommentOptionListener() {
            @Override
            public void longClickType(int type) {
                // Recorded before dispatch so that delete and top act on this comment rather than
                // on one tapped earlier.
                commentId = baseComment.getId();
                if (type == 1) {
                    if (commentType == 1) {
                        createCommentRequestV2ByComment(baseComment);
                    } else if (commentType == 2) {
                        createCommentRequestV2ByCommentChild((CommentChild) baseComment);
                    } else if (commentType == 3) {
                        createCommentRequestV2ByCommentChild(commentArticle, (CommentChild) baseComment);
                    }
                }
                commentOperation(type, baseComment.getDisplay_name(), position, baseComment.getContent());
            }
        });
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both modes inflate this one layout, and BindingHolder attaches its binding once at
        // creation.
        View view = LayoutInflater.from(parent
                .getContext()).inflate(R.layout.item_ubgc_comment_layout, parent,
                false);
        return new BindingHolder(view);
    }

    @Override
    public int getItemCount() {
        // Any dataType other than 1 counts mDatasChild.
        if (dataType == 1) {
            return mDatas.size();
        } else {
            return mDatasChild.size();
        }
    }

    /**
     * Resets bodyLayout to GONE, and onBindViewHolder re-shows it when there are replies. It then
     * fills the avatar, name, time and content and wires the handlers. position is forwarded so
     * the delete action can pass it to the presenter.
     */
    public void initUserInfoView(final ItemUbgcCommentLayoutBinding itemBinding, final BaseComment baseComment, final int position) {
        itemBinding.bodyLayout.setVisibility(View.GONE);
        // True only for a non-empty source equal to "Wechat_H5" or "Wechat_XCX". Such users get an
        // avatar looked up by user id, a coloured suffix after the name, and no homepage link.
        boolean isFromWechat = !StringUtils2.isEmpty(baseComment.getSource()) && (baseComment.getSource().equals("Wechat_H5") || baseComment.getSource().equals("Wechat_XCX"));

        if (!isFromWechat) {
            itemBinding.avatar.loadDefaultImage(baseComment.getAvatar_url());
        } else {
            itemBinding.avatar.setCustomerID(baseComment.getUser_id());
        }

        // The text is cleared before appending because holders are recycled, and append alone
        // would stack the previous row's name.
        itemBinding.nameText.setText("");
        itemBinding.nameText.append(baseComment.getDisplay_name());
        if (isFromWechat) {
            SpannableString ss = SpannableStringUtils.setColor(mContext.getResources().getString(R.string.wechat_user), mContext.getResources().getColor(R.color.color_0bb20b));
            itemBinding.nameText.append(ss);
        }
        itemBinding.timeText.setText(DateTimeUtils.formatRelativeTime(baseComment.getCreated_at(), new boolean[]{true}));

        // The anonymous click listener below captures this final copy.
        final boolean finalIsFromWechat = isFromWechat;
        itemBinding.nameText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tapping the name of a WeChat-sourced user does nothing beyond the
                // instrumentation calls.
                if (!finalIsFromWechat) {
                    mViewModel.openUserHomepage(baseComment);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        itemBinding.contentText.setText(baseComment.getContent());

        itemBinding.contentText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                setClickCommentContent(baseComment, position, itemBinding.contentText, 1, null);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        itemBinding.contentText.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                setClickCommentContent(baseComment, position, itemBinding.contentText, 1, null);
                NBSActionInstrumentation.onLongClickEventExit();
                return false;
            }
        });

        // The like text acts as a direct reply button: it builds the request and calls
        // replyComment without showing the popup. In child mode, onBindViewHolder replaces this
        // listener.
        itemBinding.likeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                createCommentRequestV2ByComment(baseComment);
                mViewModel.replyComment(createCommentRequestV2, baseComment.getDisplay_name());
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast depends on onCreateViewHolder always inflating item_ubgc_comment_layout.
        final ItemUbgcCommentLayoutBinding itemBinding = (ItemUbgcCommentLayoutBinding) ((BindingHolder) holder).getBinding();
        if (dataType == 1) {
            final CommentArticle commentArticle = mDatas.get(position);
            if (commentArticle != null) {
                initUserInfoView(itemBinding, commentArticle, position);
                // Binds the comment into the layout's data variable; executePendingBindings
                // further down applies it immediately instead of on the next frame.
                itemBinding.setVariable(BR.comment, commentArticle);
                // 清除view
                itemBinding.bodyLayout.removeAllViews();
                // 显示子评论
                List<CommentChild> children_list = commentArticle.getChildren();
                // Reply views are recreated as new TextViews on every bind after removeAllViews,
                // so a recycled row never keeps another comment's replies.
                if (!ListUtils.isEmpty(children_list)) {
                    itemBinding.bodyLayout.setVisibility(View.VISIBLE);
                    int size = children_list.size();


                    for (int i = 0; i < size; i++) {
                        final TextView tvComment = new TextView(mContext);
                        tvComment.setTextSize(15);
                        if (i < commentArticle.getChildren().size()) {
                            final CommentChild child = commentArticle.getChildren().get(i);
                            if (child != null) {
                                SpannableString ss = SpannableStringUtils.setColor(child.getDisplay_name(), mContext.getResources().getColor(R.color.color_a498f5));
                                tvComment.append(ss);
                                // Equal parent_id and reply_to mark a direct reply, shown as
                                // "name: content". When they differ, the child answered another
                                // reply, so the target name is inserted in colour. For example,
                                // parent "A" with reply_to "B" shows "name  reply  B: content".
                                if (!child.getParent_id().equals(child.getReply_to())) {
                                    tvComment.append("  ");
                                    tvComment.append(mContext.getResources().getString(R.string.reply));
                                    tvComment.append("  ");
                                    SpannableString ss2 = SpannableStringUtils.setColor(child.getReply_to_display_name(), mContext.getResources().getColor(R.color.color_a498f5));
                                    tvComment.append(ss2);
                                }
                                tvComment.append(": " + child.getContent());
                                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                // setMargins takes pixels, so each reply sits 20 px below the
                                // previous one.
                                layoutParams.setMargins(0, 20, 0, 0);
                                tvComment.setLayoutParams(layoutParams);
                                tvComment.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        NBSActionInstrumentation.onClickEventEnter(v, this);
                                        // Type 3 passes commentArticle, so a reply made from here
                                        // is parented to this top-level comment.
                                        setClickCommentContent(child, 0, tvComment, 3, commentArticle);
                                        NBSActionInstrumentation.onClickEventExit();
                                    }
                                });
                                tvComment.setOnLongClickListener(new View.OnLongClickListener() {
                                    @Override
                                    public boolean onLongClick(View v) {
                                        NBSActionInstrumentation.onLongClickEventEnter(v, this);
                                        setClickCommentContent(child, 0, tvComment, 3, commentArticle);
                                        NBSActionInstrumentation.onLongClickEventExit();
                                        return false;
                                    }
                                });

                                itemBinding.bodyLayout.addView(tvComment);
                            }
                        }
                    }

                    // The count comes from getChildren_count, not from the size of the inline
                    // list. A count of 5 adds the link "查看全部5条回复>", while counts of 2 or fewer add
                    // no link.
                    if (commentArticle.getChildren_count() > 2) {
                        final TextView tvAll = new TextView(mContext);
                        tvAll.setTextSize(15);
                        tvAll.setTextColor(mContext.getResources().getColor(R.color.color_a498f5));
                        String updateTip = "查看全部" + commentArticle.getChildren_count() + "条回复>";
                        tvAll.setText(updateTip);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(0, 20, 0, 0);
                        tvAll.setLayoutParams(layoutParams);

                        tvAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                NBSActionInstrumentation.onClickEventEnter(v, this);
                                ActivityNavigator activityNavigator = new ActivityNavigator(mContext);
                                // Opens the full reply list with this comment's id, the
                                // presenter's article id and type, and the total reply count.
                                activityNavigator.toCommentReplyList(commentArticle.getId(), mViewModel.getArticleId(), mViewModel.getArticleType(), commentArticle.getChildren_count());
                                NBSActionInstrumentation.onClickEventExit();
                            }
                        });

                        itemBinding.bodyLayout.addView(tvAll);
                    }

                } else {
                    itemBinding.bodyLayout.setVisibility(View.GONE);
                }
                itemBinding.executePendingBindings();
            }
        } else if (dataType == 2) {
            // Child mode: the row has no nested replies, and position 0 is passed on to
            // initUserInfoView.
            final CommentChild commentChild = mDatasChild.get(position);
            itemBinding.setVariable(BR.comment, commentChild);
            itemBinding.bodyLayout.setVisibility(View.GONE);
            initUserInfoView(itemBinding, commentChild, 0);
            // Replaces the like-text listener that initUserInfoView just set, so the reply is
            // built with the child builder and its parent id comes from the presenter.
            itemBinding.likeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    createCommentRequestV2ByCommentChild(commentChild);
                    mViewModel.replyComment(createCommentRequestV2, commentChild.getDisplay_name());
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // When the child answered another reply, the plain content set by initUserInfoView is
            // rewritten as "reply Name：content" with the name in colour. Direct replies keep the
            // plain content.
            if (!commentChild.getParent_id().equals(commentChild.getReply_to())) {
                itemBinding.contentText.setText("");
                itemBinding.contentText.append(mContext.getResources().getString(R.string.reply));
                itemBinding.contentText.append(" ");
                SpannableString ss = SpannableStringUtils.setColor(commentChild.getReply_to_display_name(), mContext.getResources().getColor(R.color.color_a498f5));
                itemBinding.contentText.append(ss);
                itemBinding.contentText.append("：");
                itemBinding.contentText.append(commentChild.getContent());
            }
            // Replaces the content listeners from initUserInfoView so the popup uses commentType
            // 2.
            itemBinding.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    setClickCommentContent(commentChild, 0, itemBinding.contentText, 2, null);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            itemBinding.contentText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    NBSActionInstrumentation.onLongClickEventEnter(v, this);
                    setClickCommentContent(commentChild, 0, itemBinding.contentText, 2, null);
                    NBSActionInstrumentation.onLongClickEventExit();
                    return false;
                }
            });
        }
    }

    public void setInputCommentResetListener(InputCommentResetListener l) {
        inputCommentResetListener = l;
    }

    /**
     * Must be called before the user interacts with any row, since the handlers call the
     * presenter.
     */
    public void setViewModel(ArticleCommentPresenter viewModel) {
        mViewModel = viewModel;
    }

    /**
     * Holds the data binding attached once to the inflated row, so binds reuse it instead of
     * binding the view again.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }
}
