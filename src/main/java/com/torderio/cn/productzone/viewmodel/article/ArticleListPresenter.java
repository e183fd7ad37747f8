/*
 * Loads a paged list of articles for one catalog in two requests. The category service first
 * returns a page of article ids, and also the full catalog list when a catalog name is set. Those
 * ids are then joined and fetched as articles, which are appended to the list shared with the
 * adapter. Row taps open the detail screen or a topic, and a Messenger given to the detail screen
 * lets it send back new counts for the row last opened. The loading flag runs from loadCatalogs
 * until finishLoading, and bindAdapter should run before loading because the refresh path in
 * loadArticles uses the adapter without a null check.
 */
package com.torderio.cn.productzone.viewmodel.article;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Messenger;
import android.text.TextUtils;
import android.widget.Toast;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.api.ArticleBgcService;
import com.torderio.cn.productzone.api.ArticleService;
import com.torderio.cn.productzone.api.CacheHelper;
import com.torderio.cn.productzone.databinding.FragmentTagListBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.ArticleCategoryListResponse;
import com.torderio.cn.productzone.model.article.ArticleCategoryListV2;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.activity.ArticleCategoryMoreActivity;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ArticleListPresenter extends com.torderio.cn.productzone.viewmodel.ArticleListPresenter  {

    private Context context7;
    private FragmentTagListBinding listHolder;
    /**
     * One-based page number: a refresh resets it to 1 and a load-more raises it before the request
     * goes out.
     */
    private int pageIndex = 1;
    /**
     * Ids asked for per page, and also the size of a full page when deciding whether more pages
     * may exist.
     */
    private int pageSize = 6;
    public String catalogId;
    private Messenger messenger;
    private ProgressLoadingDialog loadingDialog;
    /**
     * Set by onItemClick, and read by the message handler to find the row whose counts it updates.
     */
    public int selectedIndex;
    public String catalogName;
    /**
     * Cleared and refilled only when catalogName is non-empty.
     */
    public List<ArticleCategoryListV2> allCatalogs = new ArrayList<ArticleCategoryListV2>();
    /**
     * bindAdapter replaces this list with the adapter's own list, so both read and write the same
     * rows.
     */
    public List<Article> articles2 = new ArrayList();

    /**
     * Stays true from loadCatalogs until finishLoading, and favorite clicks are ignored while it
     * is set.
     */
    public boolean loading = false;

    public ArticleListPresenter(Context context) {
        super(context);
        this.context7 = context;
        // Message 6 carries an Article whose favorite count, favorite flag and comment count are
        // copied into the selectedIndex row. The adapter is refreshed whenever the list is
        // non-empty, even if the article is null or the index is out of range. Returning false
        // leaves the message marked as not handled.
        Handler mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    case 6:
                        Article article = (Article) msg.obj;
                        if (articles2 != null && articles2.size() > 0) {
                            if (article != null && selectedIndex >= 0 && selectedIndex < articles2.size()) {
                                if (articles2.get(selectedIndex) != null) {
                                    articles2.get(selectedIndex).setFavoriteCount(article.getFavoriteCount());
                                    articles2.get(selectedIndex).setFavorite(article.getFavorite());
                                    articles2.get(selectedIndex).setCommentCount(article.getCommentCount());
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }

                return false;
            }
        });
        // Handed to the detail screen only from onItemClick, so the comments path gets no updates
        // back.
        messenger = new Messenger(mHandler);

        // With no profile the login screen always opens; the expiry toast is skipped when login is
        // already on top.
        if (MainApplication.getInstance().getProfile2() == null) {
            if (!AppUtil.isActivityOnTop(MainApplication.getInstance(), LoginActivity.class.getName())) {
                Toast.makeText(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.my_info_rt_expire), Toast.LENGTH_SHORT).show();
            }
            ActivityNavigator activityNavigator = new ActivityNavigator(MainApplication.getInstance());
            activityNavigator.openLogin();
        }

    }

    @Override
    public void onFavoriteClick(int position) {
        // ignored while a list request is still running
        if(loading) {
            return;
        }
        // position must be a valid index into articles2.
        setFavoriteState(position, articles2.get(position));
    }

    @Override
    public void onTopicClick(int position) {
        String topicId = articles2.get(position).getTopicID();
        String topicName = articles2.get(position).getTopicName();
        // Rows without a topic id do nothing; topic name and id go to openTopic with type 3002.
        if(TextUtils.isEmpty(topicId)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("group_topic_type", 3002);
        bundle.putString("key_to_groupNav_txt", topicName);
        bundle.putString("group_topic_id", topicId);
        accountStore.openTopic(bundle);
    }

    @Override
    public void onCommentsClick(int position) {
        // Opens the detail screen scrolled to its comments, with no Messenger, and needs context7
        // to be an Activity for the cast.
        Article oneArticle = articles2.get(position);
        Intent intent = new Intent(context7, ArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("articleID", oneArticle.getId());
        bundle.putSerializable("article", oneArticle);
        bundle.putBoolean("scroll_to_comment", true);
        intent.putExtras(bundle);
        ((Activity) context7).startActivityForResult(intent, 7654);
    }

    @Override
    public void onItemClick(int position) {
        // A bad position or a non-Activity context throws here; the exception is printed and
        // swallowed, so the tap does nothing.
        try {
            selectedIndex = position;
            Intent intent = new Intent(context7, ArticleDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("articleID", articles2.get(position).getId());
            bundle.putSerializable("article", articles2.get(position));
            intent.putExtra("group_handler", messenger);
            intent.putExtras(bundle);
            ((Activity) context7).startActivityForResult(intent, 7654);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setListHolder(FragmentTagListBinding listHolder) {
        this.listHolder = listHolder;
    }

    //绑定 adapter articles2
    public void bindAdapter(HeaderFooterRecyclerAdapter adapter, List<Article> articles2) {
        this.adapter = adapter;
        this.articles2 = articles2;
        loadingDialog = new ProgressLoadingDialog(context7);
        loadingDialog.setMessage(context7.getString(R.string.loading_question_detail_tips));
    }

    private void finishLoading(boolean isRefresh, boolean canLoadMore) {
        // The flag is cleared before the adapter check, so it resets even when no adapter is
        // bound. With no listHolder, the recycler view is neither refreshed nor told the load
        // ended.
        loading = false;
        if(adapter == null) {
            return;
        }

        if(listHolder != null) {
            // Marks every current row changed, then ends pull-to-refresh on a refresh and sets
            // whether load-more stays enabled.
            adapter.notifyContentRangeChanged(0, articles2.size());

            if (isRefresh) {
                listHolder.recyclerView.setRefreshCompleted();
                listHolder.recyclerView.setLoadMoreCompleted(canLoadMore);
            } else {
                listHolder.recyclerView.setLoadMoreCompleted(canLoadMore);
            }
        }
    }

    public void loadCatalogs(final boolean isRefresh, String catalogId ,String catalogName) {
        this.catalogId = catalogId;
        this.catalogName = catalogName;
        loading = true;
        // The page number moves before the request is sent and is moved back if the request fails.
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        CacheHelper.getInstance().subscribe(ArticleBgcService.getInstance().getArticleCategoryList(this.catalogId, pageSize, pageIndex, this.catalogName),
                new ApiSubscriber<ArticleCategoryListResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only a load-more rolls back: if page 3 fails the index returns to 2, so
                        // the next load-more asks for 3 again. A null response in onNext keeps the
                        // raised index.
                        if (!isRefresh && pageIndex > 1) {
                            pageIndex--;
                        }
                        finishLoading(isRefresh, false);
                    }

                    @Override
                    public void onNext(ArticleCategoryListResponse articleCategoryListResponse) {
                        if (articleCategoryListResponse == null || articleCategoryListResponse.getCatalog() == null) {
                            finishLoading(isRefresh, false);
                        } else {
                            List<String> articleIds = articleCategoryListResponse.getCatalog().getArticleIds();

                            // With a catalog name, catalogs are replaced and context7 must be an
                            // ArticleCategoryMoreActivity. An empty catalog list ends loading
                            // before any ids are used.
                            if (!TextUtils.isEmpty(ArticleListPresenter.this.catalogName)){
                                allCatalogs.clear();
                                if (articleCategoryListResponse.getAllCatalogs() == null || articleCategoryListResponse.getAllCatalogs().size() == 0){
                                    finishLoading(isRefresh, false);
                                    return;
                                }

                                for (int i = 0; i < articleCategoryListResponse.getAllCatalogs().size(); i++) {
                                    allCatalogs.add(articleCategoryListResponse.getAllCatalogs().get(i));
                                }
                                ((ArticleCategoryMoreActivity)context7).initView();
                            }

                            // A full page suggests more may follow: with pageSize 6, six ids give
                            // true and four give false. Null ids give true here but fall into the
                            // empty branch, which passes false.
                            boolean canLoadMore = articleIds == null || articleIds.size() >= pageSize;
                            // No ids on a refresh empties the list; on a load-more the existing
                            // rows stay.
                            if (articleIds == null || articleIds.size() == 0) {
                                if (isRefresh) {
                                    if (adapter != null) {
                                        adapter.notifyContentRangeRemoved(0, articles2.size());
                                    }
                                    articles2.clear();
                                }
                                finishLoading(isRefresh, false);
                            } else {
                                // article ids are sent as one "|"-separated string
                                String currentSubId = "";
                                // Ids a, b, c build "|a|b|c", and the leading bar is then cut to
                                // give "a|b|c"; the list is non-empty here, so the string has a
                                // first character.
                                for (String id : articleIds) {
                                    currentSubId = currentSubId + "|" + id;
                                }
                                if (currentSubId.subSequence(0, 1).equals("|")) {
                                    currentSubId = currentSubId.substring(1);
                                }
                                loadArticles(currentSubId, isRefresh, canLoadMore);
                            }
                        }
                    }
                });

    }

    /**
     * Second step of a page load. On a refresh, old rows go only once new articles arrive, so a
     * failed or empty reply keeps the previous list.
     */
    private void loadArticles(String currentSubId, final boolean isRefresh, final boolean canLoadMore) {
        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(currentSubId),
                new ApiSubscriber<GetArticleResponse>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.logException(MainApplication.appName, "getArticleListRequest onError " + e.getMessage(), e);
                        finishLoading(isRefresh, false);
                    }

                    @Override
                    public void onNext(GetArticleResponse getArticleResponse) {
                        if (getArticleResponse == null || getArticleResponse.getArticleList() == null || getArticleResponse.getArticleList().size() == 0) {
                            finishLoading(isRefresh, false);
                            return;
                        }
                        if (isRefresh) {
                            // Removal is reported while articles2 still holds its old size, then
                            // the list is cleared.
                            adapter.notifyContentRangeRemoved(0, articles2.size());
                            articles2.clear();
                        }
                        for (int i = 0; i < getArticleResponse.getArticleList().size(); i++) {
                            articles2.add(getArticleResponse.getArticleList().get(i));
                        }
                        finishLoading(isRefresh, canLoadMore);
                        // Only the newly fetched page is passed on for favorite status, after
                        // loading has been marked finished.
                        loadFavoriteStatus(getArticleResponse.getArticleList());
                    }
                });
    }

}
