/*
 * Builds the vertical list of top-level article categories. Each row shows the category name, an
 * optional horizontal strip of sub-category tags, and up to three article cards taken from
 * articlesMap, which is keyed by the row position as a string. onBindViewHolder picks the row's
 * category and article list and hands both to changeTagContent, which rebuilds the tag strip and
 * the cards on every bind. A tag tap is throttled and forwarded to the owning fragment with the
 * tapped sub-category id, and the chosen tag is kept in tagsIndex so it is restored when the row
 * binds again. A card tap reports a flat position: the count of articles in all earlier rows plus
 * the card's index in its row.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemArticleCategoryInfoBinding;
import com.torderio.cn.productzone.databinding.ItemArticleCategoryBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.ArticleCategoryV2;
import com.torderio.cn.productzone.ui.fragment.ArticleCategoryFragment;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.util.UBGCArticleClickListener;
import com.torderio.cn.productzone.ui.widget.CustomLinearLayoutManager;
import com.torderio.cn.productzone.ui.widget.HRecyclerView;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each row is one top-level category, and rows are laid out in the order of articleCategoryV2s.
 */
public class ArticleCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private boolean isLoading;
    private Context context;

    private ArticleCategoryFragment fragmentActivity;

    private UBGCArticleClickListener mListener;
    /**
     * One entry per row; getItemCount and onBindViewHolder index it by adapter position.
     */
    public List<ArticleCategoryV2.ChildrensBeanX> articleCategoryV2s;
    /**
     * Keys are row positions written as decimal strings ("0", "1", ...), and changeTagContent adds
     * up the list sizes under earlier keys to get each row's flat offset.
     */
    public Map<String, List<Article>> articlesMap;
    /**
     * Replaced on every bind, so it holds the list of the row bound most recently, not the list of
     * any fixed row.
     */
    public List<Article> categoryArticleList;
    /**
     * Sub-category names per row key, or null for a row that has no sub-categories.
     */
    private Map<String, List<String>> tags = new HashMap<>();

    /**
     * Chosen tag position per row key; a missing key means the first tag. The whole map is passed
     * to the fragment when a tag is tapped.
     */
    public Map<String, Integer> tagsIndex = new HashMap<>();
    /**
     * Catalog ids per row key, in the same order as tags, so a tag position maps to the id sent to
     * the fragment.
     */
    private Map<String, List<String>> tagsCategoryId = new HashMap<>();
    /**
     * First flat article position of each row, read by the card click handlers when the click
     * happens rather than when the row is bound.
     */
    private Map<String, Integer> selecteds = new HashMap<>();
    public List<Integer> itemArticleIdsSizeList;
    /**
     * A new list is made on every changeTagContent call, and each row's list stays reachable
     * through tagsCategoryId.
     */
    private List<String> catalogId;

    /**
     * hRecyclerView, articleCategoryTagsAdapter and itemArticleCategoryBinding point at whichever
     * row was bound last.
     */
    public HRecyclerView hRecyclerView;
    public ArticleCategoryTagsAdapter articleCategoryTagsAdapter;

    public ItemArticleCategoryBinding itemArticleCategoryBinding;

    CustomLinearLayoutManager customLinearLayoutManager;

    public PullLoadMoreRecyclerView pullToRefreshView;

    /**
     * Scratch value shared by all rows, overwritten by every bind and every card click.
     */
    public int selected;

    public ArticleCategoryAdapter(ArticleCategoryFragment fragmentActivity, Context context, boolean isLoading, List<ArticleCategoryV2.ChildrensBeanX> articleCategoryV2s, List<Integer> itemArticleIdsSizeList, Map<String, List<Article>> articlesMap, UBGCArticleClickListener listener, PullLoadMoreRecyclerView pullToRefreshView) {
        this.fragmentActivity = fragmentActivity;
        this.context = context;
        this.isLoading = isLoading;
        this.articleCategoryV2s = articleCategoryV2s;
        this.itemArticleIdsSizeList = itemArticleIdsSizeList;
        this.articlesMap = articlesMap;
        mListener = listener;
        this.pullToRefreshView = pullToRefreshView;
    }

    /**
     * One timestamp for the tag strips of all rows, so a tap in one row soon after a tap in
     * another row is also rejected.
     */
    private long clickTime = 0;//记录上次点击的时间
    //articleCategoryV2 一级分类（含二级文章分类），articles该分类对应的文章列表，lin 某个二级文章分类排布的item父容器，index 分类的位置（当前在第几个一级分类）
    public void changeTagContent(ArticleCategoryV2.ChildrensBeanX articleCategoryV2, List<Article> articles, final ItemArticleCategoryBinding lin, final int index) {
        catalogId = new ArrayList<>();
        // Row views are recycled, so old tag views are removed before a new adapter is attached.
        lin.horizontalRecycler.removeAllViews();
        int selectedItem = 0;
        // A tag strip is shown only when the category has at least one child; otherwise the strip
        // is hidden and the row's entries are set to null.
        if (articleCategoryV2 != null && articleCategoryV2.getChildrens() != null && articleCategoryV2.getChildrens().size() > 0) {
            lin.thirdLayout.setVisibility(View.VISIBLE);
            List<String> items = new ArrayList<>();
            for (int i = 0; i < articleCategoryV2.getChildrens().size(); i++) {
                catalogId.add(articleCategoryV2.getChildrens().get(i).getCatalogId());
                items.add(articleCategoryV2.getChildrens().get(i).getCatalogName());
            }

            tagsCategoryId.put(index + "", catalogId);
            tags.put(index + "", items);

            // A row with no saved choice starts at tag 0.
            if (tagsIndex.get(index + "") == null) {
                selectedItem = 0;
            } else {
                selectedItem = tagsIndex.get(index + "");
            }

            hRecyclerView = lin.horizontalRecycler;
            customLinearLayoutManager = new CustomLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            customLinearLayoutManager.setSmoothScrollbarEnabled(true);
            hRecyclerView.setLayoutManager(customLinearLayoutManager);
            ViewGroup.LayoutParams para;
            para = hRecyclerView.getLayoutParams();
            // The strip is one eleventh of the screen height; for example, a 1920 px screen gives
            // 174 px because of integer division.
            para.height = ScreenUtils.getScreenHeight(context) / 11;
            hRecyclerView.setLayoutParams(para);
            ((LinearLayoutManager) hRecyclerView.getLayoutManager()).scrollToPositionWithOffset(selectedItem, 0);//定位到选中item
            articleCategoryTagsAdapter = new ArticleCategoryTagsAdapter(selectedItem, context, tags.get(index + ""), new ArticleCategoryTagsAdapter.HorizontalBlockListener() {
                @Override
                public void onItemClick(int position) {
                    // Only a tap more than 400 ms after the last accepted tap is accepted.
                    // clickTime moves only on an accepted tap, and any other tap shows a toast
                    // asking the user to wait.
                    if (System.currentTimeMillis() - clickTime > 400) {
                        clickTime = System.currentTimeMillis();
                        // A tap is passed on only when its position lies inside this row's id
                        // list.
                        if (fragmentActivity != null && tagsCategoryId != null && tagsCategoryId.get(index + "").size() > position) {
                            // The position is saved before the fragment is called, so when this
                            // row binds again the same tag is highlighted and scrolled into view.
                            tagsIndex.put(index + "", position);
                            fragmentActivity.changeTagContent(tagsIndex, position, tagsCategoryId.get(index + "").get(position), index);

                        }
                    } else {
                        Toast.makeText(context, "正在加载中，请稍后", Toast.LENGTH_SHORT).show();
                    }
                }
            });
            hRecyclerView.setAdapter(articleCategoryTagsAdapter);
            hRecyclerView.setNestParent(pullToRefreshView.getFrameLayout());
        } else {
            lin.thirdLayout.setVisibility(View.GONE);
            // Null entries mark a row that has no tags.
            tagsCategoryId.put(index + "", null);
            tags.put(index + "", null);
        }

        //加载文章数据
        //当前分类之前所有分类的文章个数，作为本分类文章的起始位置
        selected = 0;
        // For example, if rows 0 and 1 hold 5 and 2 articles, row 2 starts at 7. A key missing
        // from articlesMap counts as 0, and full list sizes are counted, not only the three cards
        // shown.
        for (int i = 0; i < index; i++) {
            if (articlesMap != null && articlesMap.get(i + "") != null) {
                selected = selected + articlesMap.get(i + "").size();
            }
        }
        // Saved per row because the click handlers run later, after selected has been overwritten
        // by other binds.
        selecteds.put(index + "", selected);
        System.out.println("------ 152 selecteds.get = " + String.valueOf(selecteds.get(index + "")));
        LinearLayout articleCategoryInfo = lin.secondLayout;
        articleCategoryInfo.removeAllViews();
        // A null or empty list shows one placeholder card with the like layout and divider hidden
        // and the comment layout shown, and the "more" title is hidden.
        if (articles == null || articles.size() == 0) {
            lin.titleText.setVisibility(View.GONE);
            View articleView = LayoutInflater.from(context).inflate(R.layout.item_article_category_info, null);
            ItemArticleCategoryInfoBinding binding = DataBindingUtil.bind(articleView);
            binding.likeLayout.setVisibility(View.GONE);
            binding.divider.setVisibility(View.GONE);
            binding.commentLayout.setVisibility(View.VISIBLE);
            articleCategoryInfo.addView(articleView);
        } else {
            // Four or more articles show three cards plus the title, which acts as a "more" link;
            // one to three articles show every card with no title. For example, 3 articles give 3
            // cards and no title, and 4 give 3 cards and a title.
            int length = articles.size() >= 4 ? 3 : articles.size();
            lin.titleText.setVisibility(articles.size() >= 4 ? View.VISIBLE : View.GONE);

            for (int i = 0; i < length; i++) {
                // A final copy of the card index, captured by the click handlers below.
                final int position = i;

                //获取文章实例，添加至列表
                View articleView = LayoutInflater.from(context).inflate(R.layout.item_article_category_info, null);
                ItemArticleCategoryInfoBinding articleBinding = DataBindingUtil.bind(articleView);

                GlideUtil.loadImage(articles.get(i).getEnvelopeUrl(), R.drawable.default_placeholder, articleBinding.cover);

                articleBinding.shareLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if (mListener != null) {
                            // For example, with a row offset of 7, a tap on card 2 reports 9.
                            selected = selecteds.get(index + "");
                            selected = selected + position;
                            mListener.onFavoriteClick(selected);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                articleBinding.actions.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        if (mListener != null) {
                            selected = selecteds.get(index + "");
                            selected = selected + position;
                            mListener.onCommentsClick(selected);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // A favorited article gets the collected icon, and a favorite count of zero is
                // raised to 1 on the Article itself before it is bound.
                if (articles.get(i).getFavorite()) {
                    articleBinding.avatar.setImageResource(R.mipmap.icon_item_home_collected);

                    if (articles.get(i).getFavoriteCount() == 0) {
                        articles.get(i).setFavoriteCount(1);
                    }
                } else {
                    articleBinding.avatar.setImageResource(R.mipmap.icon_item_home_collect);
                }

                articleBinding.container.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        NBSActionInstrumentation.onClickEventEnter(view, this);
                        selected = selecteds.get(index + "");
                        selected = selected + position;
                        mListener.onItemClick(selected);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
                // Binding comes after the count change, so the card shows the raised count.
                articleBinding.setVariable(BR.article, articles.get(i));
                articleBinding.executePendingBindings();
                articleCategoryInfo.addView(articleView);
            }
            // Attached only when the row has articles, and it reports the row position, not an
            // article position.
            lin.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    if (mListener != null) {
                        mListener.onSearchMore(index);
                    }
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row comes from item_article_category, and its binding is created once in
        // BindingHolder.
        View itemlayout = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_article_category, parent, false);
        return new BindingHolder(itemlayout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // A null or empty map gives the row an empty list, and a missing key gives null;
        // changeTagContent shows the placeholder card for both.
        categoryArticleList = new ArrayList<>();
        if (articlesMap != null && articlesMap.size() > 0) {
            categoryArticleList = articlesMap.get(position + "");
        }


        BindingHolder bindingHolder = (BindingHolder) holder;
        itemArticleCategoryBinding = (ItemArticleCategoryBinding) bindingHolder.getBinding();
        ArticleCategoryV2.ChildrensBeanX articleCategoryV2 = articleCategoryV2s.get(position);

        // Only the last row hides its divider.
        if (position == articleCategoryV2s.size() - 1) {
            itemArticleCategoryBinding.divider.setVisibility(View.GONE);
        } else {
            itemArticleCategoryBinding.divider.setVisibility(View.VISIBLE);
        }
        if (articleCategoryV2 != null) {
            itemArticleCategoryBinding.subtitleText.setText(articleCategoryV2.getCatalogName());

        }

        changeTagContent(articleCategoryV2, categoryArticleList, itemArticleCategoryBinding, position);

        // Pending binding changes are applied now, so the row is complete before it is laid out.
        bindingHolder.getBinding().executePendingBindings();
    }


    @Override
    public int getItemCount() {
        // Returns 0 when the category list is null or empty.
        return articleCategoryV2s == null || articleCategoryV2s.size() == 0 ? 0 : articleCategoryV2s.size();
    }

    /**
     * Holds the row's root view and its data binding, created once per holder and reused on every
     * rebind.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View v) {
            super(v);
            binding = DataBindingUtil.bind(v);
            view = v;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            view.setOnClickListener(onClickListener);
        }
    }
}
