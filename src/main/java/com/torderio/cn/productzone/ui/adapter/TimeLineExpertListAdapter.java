/*
 * Binds a RecyclerView of user rows. Each row shows an avatar, a nickname, one action button and a
 * strip of that user's content cards. The action button is an unblock, followed or follow button.
 * Follow and black-list state are read from two maps keyed by user id, which the owner supplies
 * through the constructor, setDate and setUserBlackDate. Every bind clears the row's card
 * container and inflates one card view per article, choosing the layout from the article type code
 * or its special object. Every click is forwarded to a HorizontalBlockListener with the row
 * position captured at bind time, plus an article or expert id where one applies.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.TimelineArticleItemBinding;
import com.torderio.cn.productzone.databinding.TimelineBgcInUgcItemBinding;
import com.torderio.cn.productzone.databinding.AvatarItemBinding;
import com.torderio.cn.productzone.databinding.TimelineExpertLayoutBinding;
import com.torderio.cn.productzone.databinding.TalentArticleItemBinding;
import com.torderio.cn.productzone.model.friends.RelationShip;
import com.torderio.cn.productzone.model.friends.UserBlack;
import com.torderio.cn.productzone.model.timeline.TimeLineTalentsListResponse;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;
import java.util.Map;

/**
 * 横向block列表adapter
 */

public class TimeLineExpertListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used to inflate card layouts and to resolve colors and drawables during binding.
     */
    private Context mContext;

    /**
     * Backing rows, read live by position. A null list counts as zero items.
     */
    private List<TimeLineTalentsListResponse.ListBean> mItemList;
    /**
     * Receives every click from rows and cards. It is called without a null check, so it must be
     * set before any click arrives.
     */
    private HorizontalBlockListener mHorizontalBlockListener;

    /**
     * Follow state keyed by user id. It is replaced only through the constructor or setDate.
     */
    private Map<String, RelationShip> userRelationShipMap;
    /**
     * Black-list state keyed by user id. It stays null until setUserBlackDate is called, so until
     * then every row takes the plain follow-button branch.
     */
    private Map<String, UserBlack> userBlackMap;

    // isMyControls is accepted but not used
    public TimeLineExpertListAdapter(Context context, Map<String, RelationShip> followsMap, List<TimeLineTalentsListResponse.ListBean> itemList, HorizontalBlockListener horizontalBlockListener, boolean isMyControls) {
        this.mContext = context;
        userRelationShipMap = followsMap;
        mHorizontalBlockListener = horizontalBlockListener;
        mItemList = itemList;
    }

    @Override
    public int getItemCount() {
        // A null list yields 0, so the RecyclerView shows nothing instead of failing.
        return (mItemList == null) ? 0 : mItemList.size();
    }

    /**
     * Follow status 0 means not followed and gets the filled button; any other value shows the
     * followed style. Without relationship data for this row, nameText gets the filled button.
     */
    private void bindFollowButton(AvatarItemBinding itemBinding, String userId, int position) {
        // The map is read by user id, but the guard compares its entry count with the row
        // position. For example, row 3 reads follow status only when the map has at least 4
        // entries.
        if ((userRelationShipMap != null) && (userRelationShipMap.size() > position)
                && userRelationShipMap.get(userId).getFollowsStatus() != 0) { // 已关注
            itemBinding.nameText.setText("已关注");
            itemBinding.nameText.setTextColor(Color.parseColor("#9385f5"));
            itemBinding.nameText.setBackground(mContext.getDrawable(R.drawable.timeline_tag_default));
        } else { // 关注
            itemBinding.nameText.setText("关注");
            itemBinding.nameText.setTextColor(mContext.getResources().getColor(R.color.white));
            itemBinding.nameText.setBackground(mContext.getDrawable(R.drawable.bg_qa_btn_selected));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns BindingHolder, so this cast matches every holder
        // the RecyclerView passes back.
        BindingHolder bindingHolder = (BindingHolder) holder;
        AvatarItemBinding itemBinding = bindingHolder.getBinding();
        final TimeLineTalentsListResponse.ListBean itemList = mItemList.get(position);
        // The nickname goes into timeText. The avatar gets the user id with a fixed "80x80" size
        // string and the same nickname.
        itemBinding.timeText.setText(itemList.getNickName());

        itemBinding.avatar.setCustomerID(itemList.getUserId(), "80x80");
        itemBinding.avatar.setUsername(itemList.getNickName());

        // The action button is hidden on the signed-in user's own row. INVISIBLE keeps its space,
        // so the row layout does not shift.
        if (itemList.getUserId().equals(MainApplication.getInstance().getProfile2().getCustomerId())) {
            itemBinding.nameText.setVisibility(View.INVISIBLE);
        } else {
            itemBinding.nameText.setVisibility(View.VISIBLE);
        }

        // Once black-list data covers this row, a black-listed user gets the unblock button. Any
        // other user gets the follow button.
        if ((userBlackMap != null) && (userBlackMap.size() > position)) {
            if (userBlackMap.get(itemList.getUserId()).isIsBlackUser()) {
                // 屏蔽列表
                itemBinding.nameText.setText("移出黑名单");
                itemBinding.nameText.setTextColor(mContext.getResources().getColor(R.color.white));
                itemBinding.nameText.setBackground(mContext.getDrawable(R.drawable.bg_qa_btn_selected));

                // 点击事件
                itemBinding.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // Passes the user id as well as the position, so the listener can unblock
                        // without looking the row up again.
                        mHorizontalBlockListener.deleteUserFromBlackList(position, itemList.getUserId());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

            } else {
                bindFollowButton(itemBinding, itemList.getUserId(), position);

                // 点击事件
                itemBinding.nameText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        // The same callback fires whether the button currently reads followed or
                        // follow. The listener decides which action to take.
                        mHorizontalBlockListener.onCancelFollow(position);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

        } else {
            // The same follow button as a row that is not black-listed, when no black-list data
            // applies to this row.
            bindFollowButton(itemBinding, itemList.getUserId(), position);

            // 点击事件
            itemBinding.nameText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    mHorizontalBlockListener.onCancelFollow(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }

        // The avatar and the info container both open the friend screen for this row's position.
        itemBinding.avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mHorizontalBlockListener.gotoFriendActivity(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        itemBinding.infoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mHorizontalBlockListener.gotoFriendActivity(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        LinearLayout userArticleContainer = itemBinding.container;
        // Holders are recycled, so cards from the previously bound row are removed before this
        // row's cards are appended.
        userArticleContainer.removeAllViews();

        // Type 1 builds an article card and type 2 a UGC card. Type 3 builds an expert card. Any
        // other type builds a card only when it has a non-null special object; otherwise it adds
        // nothing.
        for (int j = 0; j < itemList.getArticles().size(); j++) {
            // article
            if (1 == itemList.getArticles().get(j).getArticleType()) {
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.timeline_article_item, null);

                TimelineArticleItemBinding contentBinding = DataBindingUtil.bind(contentView);
                GlideUtil.loadImage(itemList.getArticles().get(j).getImageUrl(), R.drawable.default_placeholder, contentBinding.coverImage);
                // The icon reflects the favorite flag at bind time. Both branches set it, so the
                // card never keeps a default icon.
                if (itemList.getArticles().get(j).isFavorite() ) {
                    contentBinding.playIcon.setImageResource(R.mipmap.icon_item_home_collected);
                }else{
                    contentBinding.playIcon.setImageResource(R.mipmap.icon_item_home_collect);
                }
                // The loop index is copied into a final local so the anonymous listener can
                // capture it.
                final int articleIndex = j;
                contentBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // Article cards report type code 1 to the listener.
                        mHorizontalBlockListener.onItemClick(position, itemList.getArticles().get(articleIndex).getArticleId(), 1);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Setting the variable and then flushing fills the bound fields immediately,
                // before the view is added to the container.
                contentBinding.setVariable(BR.article, itemList.getArticles().get(j));
                contentBinding.executePendingBindings();

                userArticleContainer.addView(contentView);
                // ugc
            } else if (2 == itemList.getArticles().get(j).getArticleType()) {
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.timeline_ugc_item, null);

                TalentArticleItemBinding contentBinding = DataBindingUtil.bind(contentView);

                if (itemList.getArticles().get(j).isFavorite() ) {
                    contentBinding.avatarImage.setImageResource(R.mipmap.ugc_icon_like);
                } else {
                    contentBinding.avatarImage.setImageResource(R.mipmap.ugc_icon_like_normal);
                }

                // Title precedence: with no topic, a non-empty title is shown as plain text. With
                // a topic, "#topic#" is prepended in a fixed color, so topic "food" and title
                // "lunch" show as "#food#lunch".
                if (TextUtils.isEmpty(itemList.getArticles().get(j).getTopic()) && !TextUtils.isEmpty(itemList.getArticles().get(j).getTitle())) {
                    contentBinding.titleText.setText(itemList.getArticles().get(j).getTitle());
                }

                // 动态title会和话题特殊化显示
                if (!TextUtils.isEmpty(itemList.getArticles().get(j).getTopic())) {
                    String topic = "#" + itemList.getArticles().get(j).getTopic() + "#";
                    if (!TextUtils.isEmpty(itemList.getArticles().get(j).getTitle())) {
                        contentBinding.titleText.setText(Html.fromHtml("<font color='#a498f5'>" + topic + "</font>" + itemList.getArticles().get(j).getTitle()));
                    } else {
                        contentBinding.titleText.setText(Html.fromHtml("<font color='#a498f5'>" + topic + "</font>"));
                    }
                }

                // The image card is shown only when there is an image URL. Without one it is GONE,
                // so it takes no space.
                if (!TextUtils.isEmpty(itemList.getArticles().get(j).getImageUrl())) {
                    contentBinding.cardView.setVisibility(View.VISIBLE);
                    GlideUtil.loadImage(itemList.getArticles().get(j).getImageUrl(), R.drawable.default_placeholder, contentBinding.coverImage);
                    // 有图片但无标题和话题时显示默认文案
                    if (TextUtils.isEmpty(itemList.getArticles().get(j).getTopic()) && TextUtils.isEmpty(itemList.getArticles().get(j).getTitle())) {
                        contentBinding.titleText.setText("我有发表新的动态，快来跟我一起互动吧");
                    }

                } else {
                    // 没有图片隐藏图片
                    contentBinding.cardView.setVisibility(View.GONE);

                }
                // 如果为视频显示播放图标
                if (itemList.getArticles().get(j).isVideo()) {
                    contentBinding.iconImage.setVisibility(View.VISIBLE);
                } else {
                    contentBinding.iconImage.setVisibility(View.GONE);
                }

                final int articleIndex = j;
                contentBinding.rootLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // UGC cards report type code 2.
                        mHorizontalBlockListener.onItemClick(position, itemList.getArticles().get(articleIndex).getArticleId(), 2);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                contentBinding.setVariable(BR.article, itemList.getArticles().get(j));
                contentBinding.executePendingBindings();

                userArticleContainer.addView(contentView);
                // 专家
            } else if (3 == itemList.getArticles().get(j).getArticleType()) {
                View contentView = LayoutInflater.from(mContext).inflate(R.layout.timeline_expert_layout, null);

                TimelineExpertLayoutBinding contentBinding = DataBindingUtil.bind(contentView);
                // 跳转到问答主界面
                final int articleIndex = j;
                // The content area and the follow button both open the Q&A screen with this card's
                // expert id.
                contentBinding.contentLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        mHorizontalBlockListener.gotoFAQAnswerMainScreen(position, itemList.getArticles().get(articleIndex).getExpertId());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                contentBinding.followButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        mHorizontalBlockListener.gotoFAQAnswerMainScreen(position, itemList.getArticles().get(articleIndex).getExpertId());
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                contentBinding.setVariable(BR.article, itemList.getArticles().get(j));
                contentBinding.executePendingBindings();

                userArticleContainer.addView(contentView);
            } else if (itemList.getArticles().get(j).getSpecial() != null) {

                View contentView = LayoutInflater.from(mContext).inflate(R.layout.timeline_bgc_in_ugc_item, null);

                TimelineBgcInUgcItemBinding contentBinding = DataBindingUtil.bind(contentView);
                if (itemList.getArticles().get(j).isFavorite()) {
                    contentBinding.avatarImage.setImageResource(R.mipmap.ugc_icon_like);
                } else {
                    contentBinding.avatarImage.setImageResource(R.mipmap.ugc_icon_like_normal);
                }
                contentBinding.likeContainer.setVisibility(View.VISIBLE);
                final int articleIndex = j;
                contentBinding.likeContainer.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        // The like area reports type code 2, the same code as UGC cards, with the
                        // article id.
                        mHorizontalBlockListener.onItemClick(position, itemList.getArticles().get(articleIndex).getArticleId(), 2);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                contentBinding.contentView.setText(itemList.getArticles().get(j).getTitle());
                GlideUtil.loadImage(itemList.getArticles().get(j).getSpecial().getImageUrl(), R.drawable.default_placeholder, contentBinding.coverImage);
                contentBinding.titleView.setText(itemList.getArticles().get(j).getSpecial().getTitle());
                contentBinding.setVariable(BR.article, itemList.getArticles().get(j));
                contentBinding.executePendingBindings();
                userArticleContainer.addView(contentView);
            }
        }

        // The role text opens the "more" action for this row.
        itemBinding.roleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                mHorizontalBlockListener.onMoreClick(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Flushes the row's own binding after all direct view changes, so it is fully drawn before
        // layout.
        bindingHolder.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // There is a single view type. The row is inflated against the parent without attaching
        // it, as RecyclerView attaches holders itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_timeline_expert, parent, false);
        return new BindingHolder(v);
    }

    /**
     * Wraps the row's data binding so onBindViewHolder can reach its views without looking them
     * up.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private AvatarItemBinding binding;
        private View view;

        public BindingHolder(final View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
            view = v;
        }

        public AvatarItemBinding getBinding() {
            return binding;
        }

        /**
         * Sets a click listener on the whole row's root view.
         */
        public void setOnClickListener(View.OnClickListener onClickListener) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * Every position passed to these callbacks is the adapter position captured when the row was
     * bound.
     */
    public interface HorizontalBlockListener {

        /**
         * From this adapter, articleType is only 1 (article card) or 2 (UGC card or special card).
         */
        void onItemClick(int position, String articleId, int articleType);

        void onCancelFollow(int position);

        void onMoreClick(int position);

        void gotoFriendActivity(int position);

        void gotoFAQAnswerMainScreen(int position, String expertId);

        void deleteUserFromBlackList(int position, String customerId);
    }

    /**
     * Replaces the follow map without notifying the adapter, so the new state appears only when
     * rows are bound again.
     */
    public void setDate(Map<String, RelationShip> timeScrollFollows) {
        userRelationShipMap = timeScrollFollows;
    }

    /**
     * Replaces the black-list map without notifying the adapter. Once the map is non-null and
     * large enough for a row's position, that row goes through the black-list branch on its next
     * bind.
     */
    public void setUserBlackDate(Map<String, UserBlack> timeBlackUsers) {
        userBlackMap = timeBlackUsers;
    }
}
