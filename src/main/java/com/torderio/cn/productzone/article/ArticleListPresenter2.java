/*
 * Loads a category page of articles grouped under child tags and keeps three parallel views of
 * them in step: articleCounts (ids per tag), articlesByTag (articles per tag index) and the flat
 * articles3 list the adapter shows. loadCategories fetches a catalog page. With loadFirst it only
 * records top-level catalog ids and names and asks the host activity to build its fragment.
 * Otherwise it counts each tag's ids, joins every id with "|" and passes them to loadArticleList,
 * which appends the articles and slices articles3 back into per-tag lists. loadCategoryArticles
 * reloads one tag and rebuilds articles3 from all tag lists. Detail screens opened by a row click
 * get a Messenger through which they send back updated favorite and comment counts.
 */
package com.torderio.cn.productzone.article;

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
import com.torderio.cn.productzone.databinding.FragmentArticleFirstBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.ArticleCategoryListResponse;
import com.torderio.cn.productzone.model.article.ArticleCategoryResponse;
import com.torderio.cn.productzone.model.article.ArticleCategoryV2;
import com.torderio.cn.productzone.model.article.GetArticleResponse;
import com.torderio.cn.productzone.ui.activity.ArticleCategoryActivity;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.LoginActivity;
import com.torderio.cn.productzone.ui.dialog.ProgressLoadingDialog;
import com.torderio.cn.productzone.ui.fragment.ArticleCategoryFragment;
import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.viewmodel.ArticleListPresenter;
import com.torderio.cn.productzone.navigation.ActivityNavigator;

import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.torderio.cn.productzone.api.ApiSubscriber;

public class ArticleListPresenter2 extends ArticleListPresenter{


    /**
     * Starts at 1; a refresh resets it to 1 and every other loadCategories call increments it
     * before the request.
     */
    private int page =1;


    private Context context8;
    /**
     * This is 2 for category pages and 4 for single-tag loads, and it is also the child count at
     * which a category page reports more data.
     */
    private int pageSize=2;
    /**
     * This is the articles3 index of the row last opened from onItemClick, and the Messenger reply
     * writes its counts onto this row.
     */
    public int selectedPosition;
    public FragmentArticleFirstBinding binding;
    private ProgressLoadingDialog loadingDialog;
    public List<String> catalogNames = new ArrayList<>();

    public List<String> catalogIds = new ArrayList<>();

    private String categoryId;
    /**
     * Holds the articles of every tag back to back in tag order, so a tag's rows start at the sum
     * of the counts of the tags before it.
     */
    public List<Article> articles3 = new ArrayList<>();

    /**
     * Collects the article ids of every tag in a category load, in tag order, so one request can
     * fetch them all.
     */
    public List<String> articleIds2;


    public int selectedTagIndex ;

    /**
     * The key is the tag index written as a decimal string ("0", "1", ...), and rebuilds look
     * every index up this way.
     */
    public Map<String,List<Article>> articlesByTag = new HashMap<>();

    /**
     * There is one entry per tag, holding that tag's article count, and running sums give offsets
     * into articles3. For example, counts [2,0,3] put tag 2 at articles3 indices 2 to 4.
     */
    public List<Integer> articleCounts = new ArrayList<>();

    public List<ArticleCategoryV2.ChildrensBeanX> categories = new ArrayList<>();

    private ArticleCategoryFragment fragment;

    /**
     * loadCategoryArticles sets this to true and loadCategories sets it to false; it decides which
     * branch a successful loadArticleList takes.
     */
    public boolean isTagSearch = false;

    private ActivityNavigator articleTagLoader;

    /**
     * Set when a request starts and cleared by finishLoad or just before the fragment is told to
     * redraw; onFavoriteClick ignores taps while it is true.
     */
    public boolean isLoading = false;

    /**
     * Counts how many tag rows have already been reported to the adapter, so finishLoad inserts
     * only rows past this count.
     */
    private int shownTagCount = 0;

    private Messenger messenger;


    public void setBinding(FragmentArticleFirstBinding binding) {
        this.binding = binding;
    }

    /**
     * Swaps in the caller's list, so later loads add to and remove from that list; the loading
     * dialog is built here from context8 rather than in the constructor.
     */
    public void setData(HeaderFooterRecyclerAdapter adapter,List<Article> articles) {
        this.adapter = adapter;
        this.articles3 = articles;

        loadingDialog = new ProgressLoadingDialog(context8);
        loadingDialog.setMessage(context8.getString(R.string.loading_question_detail_tips));
    }

    public ArticleListPresenter2(Context context) {
        super(context);
        this.context8 = context;
    }

    public ArticleListPresenter2(Context context, ArticleCategoryFragment fragment){
        super(context);
        this.context8 = context;
        this.fragment = fragment;
        articleTagLoader = new ActivityNavigator(context);


        // The handler uses the constructing thread's Looper. For message what 6 it copies the sent
        // Article's favorite count, favorite flag and comment count onto the row at
        // selectedPosition, and skips the copy if the article is null or the index no longer fits
        // the list. The Messenger wrapping it is put into the detail intent by onItemClick.
        Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                //处理消息
                switch (msg.what) {
                    case 6: {
                        Article article = (Article)msg.obj;
                        if(articles3!=null&&articles3.size() > 0) {
                            if(article != null && selectedPosition >= 0 && selectedPosition < articles3.size()) {
                                if(articles3.get(selectedPosition) != null) {
                                    articles3.get(selectedPosition).setFavoriteCount(article.getFavoriteCount());
                                    articles3.get(selectedPosition).setFavorite(article.getFavorite());
                                    articles3.get(selectedPosition).setCommentCount(article.getCommentCount());
                                }
                            }

                            // The adapter is redrawn whenever the list is non-empty, even when the
                            // copy was skipped.
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    }
                }
                return false;
            }
        });
        //创建Messenger对象
        messenger = new Messenger(handler);
        // The login screen is opened, and the toast is skipped if it is already on top, but
        // construction still finishes and the presenter stays usable.
        if(MainApplication.getInstance().getProfile2()==null) { //当前账号信息异常不可用
            if (!AppUtil.isActivityOnTop(MainApplication.getInstance(), LoginActivity.class.getName()))
                Toast.makeText(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.my_info_rt_expire), Toast.LENGTH_SHORT).show();
            new ActivityNavigator(MainApplication.getInstance()).openLogin();
        }

    }

    @Override
    public void onItemClick(int position) {
        try {
            selectedPosition = position;
            // context8 must be an Activity, because the launch casts it and uses request code
            // 7654. A bad cast or a position outside articles3 is caught and printed, and no
            // screen opens.
            Intent intent = new Intent(context8, ArticleDetailActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("articleID", articles3.get(position).getId());
            bundle.putSerializable("article", articles3.get(position));
            intent.putExtra("group_handler",messenger);
            intent.putExtras(bundle);

            ((Activity)context8).startActivityForResult(intent,7654);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onCommentsClick(int position) {
        Article article = articles3.get(position);

        Intent intent = new Intent(context8, ArticleDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("articleID", article.getId());
        bundle.putSerializable("article", article);
        // No Messenger is attached and selectedPosition is not updated here, so counts changed on
        // this detail screen do not come back through the handler; the extra flag asks the screen
        // to scroll to its comments.
        bundle.putBoolean("scroll_to_comment", true);
        intent.putExtras(bundle);

        ((Activity)context8).startActivityForResult(intent,7654);
    }

    @Override
    public void onFavoriteClick(int position) {
        if(isLoading) { //加载中 不处理操作
            return;
        }
        setFavoriteState(position, articles3.get(position));
    }

    @Override
    public void onTopicClick(int position) {
        final String topicId = articles3.get(position).getTopicID();
        final String topicName = articles3.get(position).getTopicName();

        // Articles without a topic id do nothing; otherwise the topic screen opens with type 3002,
        // the topic name and its id.
        if (TextUtils.isEmpty(topicId)) {
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("group_topic_type", 3002);
        bundle.putString("key_to_groupNav_txt", topicName);
        bundle.putString("group_topic_id", topicId);
        articleTagLoader.openTopic(bundle);
    }

    @Override
    public void onSearchMore(int position) {

        int t = 0;
        // tagsIndexMap maps a category position (as a string) to its chosen child tab, and t stays
        // 0 when no entry exists. That child's catalog id is sent together with the parent's id
        // and name.
        if(fragment!=null && fragment.tagsIndexMap!=null && fragment.tagsIndexMap.get(""+position) !=null) {
            t = fragment.tagsIndexMap.get(""+position);
        }
        articleTagLoader.openArticleCategoryMore(t, categories.get(position).getChildrens().get(t).getCatalogId(), categories.get(position).getCatalogId(),categories.get(position).getCatalogName());

    }

    /**
     * The insert notice is skipped only when the list is idle and in a layout pass; shownTagCount
     * then stays put so the next call catches up. For example, shownTagCount 3 and 5 counts
     * inserts rows 3 and 4 and sets it to 5. isLoadMore tells the list whether more pages exist.
     */
    private void finishLoad(boolean isRefresh,boolean isLoadMore){
        isLoading = false;
        if(adapter !=null && binding !=null) {
            if(binding.listView.getRecyclerView().getScrollState()!=0 || !binding.listView.getRecyclerView().isComputingLayout()) {
                if (this.articleCounts.size() > shownTagCount)
                    adapter.notifyContentItemRangeInserted(shownTagCount, this.articleCounts.size() - shownTagCount);
                shownTagCount = this.articleCounts.size();
            }

            if (isRefresh) {
                binding.listView.setRefreshCompleted();
                binding.listView.setLoadMoreCompleted(isLoadMore);
            } else {
                binding.listView.setLoadMoreCompleted(isLoadMore);
            }
        }
    }

    /**
     * Fetches one page of up to 2 child tags of catalogId. A refresh restarts at page 1 and
     * replaces everything, while later pages append new tags after the existing ones.
     */
    public void loadCategories(final boolean isRefresh,String catalogId,boolean loadFirst){

        isLoading = true;

        isTagSearch = false;
        pageSize = 2;

        // For example, two non-refresh calls after a refresh request pages 2 and 3.
        if (isRefresh) {
            this.page = 1;
        } else {
            this.page = this.page + 1;
        }

        this.categoryId = catalogId;

        CacheHelper.getInstance().subscribe(ArticleBgcService.getInstance().getArticleCategory(this.categoryId,pageSize,page,loadFirst),new ApiSubscriber<ArticleCategoryResponse>(){

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {

                // A failed request leaves all lists as they were and only ends the spinner, with
                // no more pages.
                finishLoad(isRefresh,false);
            }

            @Override
            public void onNext(ArticleCategoryResponse data) {

                // An empty page ends loading without clearing anything, even on refresh.
                if (null == data || data.getCatelogs()==null || data.getCatelogs().size() == 0) {
                    finishLoad(isRefresh,false);
                    return;
                }
                boolean hasMore = false;

                // The adapter is told to remove every current tag row before the counts are
                // cleared, and shownTagCount returns to 0 so finishLoad inserts every row again.
                if(isRefresh) {
                    if(adapter !=null)
                        adapter.notifyContentItemRangeRemoved(0,articleCounts.size());

                    articleCounts.clear();
                    shownTagCount = 0;
                    articles3.clear();
                    articlesByTag.clear();
                    categories.clear();

                }

                // This first load only records the top-level catalogs and asks the host, which
                // must be an ArticleCategoryActivity, to build its fragment; no articles are
                // requested.
                if(loadFirst) {
                    catalogIds.clear();
                    catalogNames.clear();
                    for(int i=0;i<data.getCatelogs().size();i++) {
                        catalogIds.add(data.getCatelogs().get(i).getCatalogId());
                        catalogNames.add(data.getCatelogs().get(i).getCatalogName());
                    }
                    ((ArticleCategoryActivity) context8).initFragment();
                }else {

                    // Only the first catalog's children are used, and they are appended to
                    // categories, which onSearchMore indexes by row position.
                    if(data.getCatelogs().get(0) != null){
                        if(data.getCatelogs().get(0).getChildrens()!=null && data.getCatelogs().get(0).getChildrens().size()!=0) {
                            for(int i=0;i<data.getCatelogs().get(0).getChildrens().size();i++){
                                categories.add(data.getCatelogs().get(0).getChildrens().get(i));
                            }
                        }
                    }

                    List<ArticleCategoryV2> articleIds = data.getCatelogs();

                    if (null == articleIds || articleIds.size()==0) {
                        finishLoad(isRefresh,hasMore);
                        return;
                    }
                    articleIds2 = new ArrayList<>();


                    if(articleIds.get(0) == null){
                        if(isRefresh)
                            articles3.clear();
                        finishLoad(true,false);
                        return;
                    }

                    List<ArticleCategoryV2.ChildrensBeanX> childrens = articleIds.get(0).getChildrens();
                    if(childrens ==null){
                        if(isRefresh)
                            articles3.clear();
                        finishLoad(true,false);
                        return;
                    }


                    // For example, pageSize 2 and 2 children set hasMore, while 1 child does not.
                    if (childrens!=null&&articleIds != null && childrens.size()>=pageSize) {
                        hasMore = true;
                    }


                    if (childrens.get(0) == null ) {

                        if(isRefresh)
                            articles3.clear();
                        finishLoad(true,false);
                        return;
                    }

                    int count = 0;
                    articleIds2.clear();
                    // Only the first grandchild's ids count for each tag. A tag without ids gets
                    // count 0 and an empty list at once, so its index stays aligned with
                    // articleCounts.
                    for(int i=0;i<childrens.size();i++){


                        if(childrens.get(i).getChildrens()==null || childrens.get(i).getChildrens().size()==0 || childrens.get(i).getChildrens().get(0).getArticleIds()==null ||
                                childrens.get(i).getChildrens().get(0).getArticleIds().size() == 0){
                            articleCounts.add(0);
                            ArrayList<Article> list = new ArrayList<>();
                            // The key is the index of the entry just appended, which on later
                            // pages continues after earlier tags.
                            articlesByTag.put(""+(articleCounts.size()-1),list);
                            continue;
                        }

                        articleCounts.add(childrens.get(i).getChildrens().get(0).getArticleIds().size());

                        for(int j=0;j<childrens.get(i).getChildrens().get(0).getArticleIds().size();j++) {

                            articleIds2.add(childrens.get(i).getChildrens().get(0).getArticleIds().get(j));
                        }

                    }

                    // count ends as the size of the last tag that has ids, and it is used only to
                    // test whether any tag has ids at all.
                    for(int i=0;i<childrens.size();i++){

                        if(childrens.get(i).getChildrens()!=null && childrens.get(i).getChildrens().size() > 0 && childrens.get(i).getChildrens().get(0)!=null && childrens.get(i).getChildrens().get(0).getArticleIds()!=null && childrens.get(i).getChildrens().get(0).getArticleIds().size() > 0){
                            count = childrens.get(i).getChildrens().get(0).getArticleIds().size();
                        }
                    }

                    if(count == 0){

                        if(isRefresh)
                            articles3.clear();
                        finishLoad(isRefresh,hasMore);
                        return;
                    }


                    // The ids are joined with a leading "|" that is then stripped; for example,
                    // ids x and y give "|x|y" and then "x|y".
                    String articleIdNames = "";
                    for(String id:articleIds2){
                        articleIdNames+="|"+id;
                    }
                    CharSequence cs = "|";

                    // count is non-zero, so at least one id was appended and the string has a
                    // first character to test.
                    if(articleIdNames.subSequence(0,1).equals(cs))
                        articleIdNames = articleIdNames.substring(1);

                    loadArticleList(articleIdNames,isRefresh,hasMore);
                }

            }
        });

    }


    /**
     * Reloads one tag: it asks for the first page of up to 4 ids of catalogId and puts the result
     * in place of that tag's slice. isRefresh only decides how the spinner is closed.
     */
    public void loadCategoryArticles(final boolean isRefresh,String catalogId,int selectedTagIndex){

        isTagSearch = true;
        this.categoryId = catalogId;
         this.selectedTagIndex = selectedTagIndex;

        isLoading = true;

        pageSize = 4;


        CacheHelper.getInstance().subscribe(ArticleBgcService.getInstance().getArticleCategoryList(this.categoryId,pageSize,1,""),new ApiSubscriber<ArticleCategoryListResponse>(){

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {

                finishLoad(isRefresh,false);
            }

            @Override
            public void onNext(ArticleCategoryListResponse data) {

                if (null == data || data.getCatalog()==null || data.getCatalog().getArticleIds()==null || data.getCatalog().getArticleIds().size() == 0) {
                    if(articleCounts == null || articleCounts.size() ==0 || articlesByTag == null || articlesByTag.size() == 0) {
                        finishLoad(isRefresh,false);
                        return;
                    }
                    // the selected tag has no articles: drop its articles from the flat list
                    int pos=0;
                    // The offset of the selected tag is the total size of the earlier tags' lists;
                    // for example, sizes 2 and 3 with tag 2 selected give pos 5.
                    for(int i=0;i<ArticleListPresenter2.this.selectedTagIndex;i++){
                        pos+=articlesByTag.get(""+i).size();
                    }

                    if(articleCounts.get(ArticleListPresenter2.this.selectedTagIndex) > 0){
                        // Removing from the end backwards keeps the lower indices valid. For
                        // example, pos 2 and count 3 remove indices 4, 3 and 2.
                        for(int position = pos+articleCounts.get(ArticleListPresenter2.this.selectedTagIndex)-1;position >= 0+pos;position--) {
                            articles3.remove(position);
                        }
                    }
                    // Both the parameter and the field hold the same index here, so this zeroes
                    // the tag just emptied.
                    articleCounts.set(selectedTagIndex,0);
                    ArrayList<Article> list = new ArrayList<>();
                    articlesByTag.put(""+ArticleListPresenter2.this.selectedTagIndex,list);
                    System.out.println("------ 334 "+articlesByTag.get(""+ArticleListPresenter2.this.selectedTagIndex).size()+"selected= "+ArticleListPresenter2.this.selectedTagIndex);
                    // The fragment path clears isLoading itself, and finishLoad is not called on
                    // this path.
                    if(fragment!=null) {
                        isLoading = false;
                        fragment.changeTagContentData();
                    }
                    return;
                }

                List<String> articleIds = data.getCatalog().getArticleIds();

                if (articleIds == null || articleIds.size() ==0) {
                    if(isRefresh)
                        articles3.clear();
                    finishLoad(isRefresh,false);
                    return;
                }
                if (articleIds != null && articleIds.size() ==0) {

                    finishLoad(isRefresh,false);
                    return;
                }

                // The ids are joined the same way as in loadCategories; the list is known to be
                // non-empty here.
                String articleIdNames = "";
                for(String id:articleIds){
                    articleIdNames+="|"+id;
                }
                CharSequence cs = "|";

                if(articleIdNames.subSequence(0,1).equals(cs))
                    articleIdNames = articleIdNames.substring(1);

                // A single-tag load never reports more pages.
                loadArticleList(articleIdNames,isRefresh,false);
            }
        });

    }


    /**
     * Gives every tag index that has no list a count of 0 and an empty list, so later rebuilds
     * that look each index up by string never get null.
     */
    private void emptyMissingTags(){
        for(int i=0;i<articleCounts.size();i++){
            if(articlesByTag.get(""+i) == null){
                articleCounts.set(i,0);
                articlesByTag.put(""+i,new ArrayList<Article>());
            }
        }
    }

    /**
     * Fetches every article for a "|"-joined id string in one request and then fills either one
     * tag or all tags, depending on isTagSearch.
     */
    private void loadArticleList(String articleIds, final boolean isRefresh, final boolean shouldLoadMore){

        CacheHelper.getInstance().subscribe(ArticleService.getInstance().getArticleByCard(articleIds),new ApiSubscriber<GetArticleResponse>(){
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable t) {

                LogUtil.logException(MainApplication.appName, "getArticleListRequest onError " +
                        t.getMessage(), t);
                // Tags counted before the failed fetch get empty lists, so indexing by tag stays
                // possible.
                emptyMissingTags();
                finishLoad(isRefresh,false);

            }

            @Override
            public void onNext(GetArticleResponse data) {

                if (null == data || data.getArticleList() == null || data.getArticleList().size() == 0) {
                    emptyMissingTags();
                    finishLoad(isRefresh,false);
                    return;
                }

                // The fetched articles replace the selected tag's list, and then articles3 is
                // rebuilt by joining the lists of tags 0 to articleCounts.size()-1, so each of
                // those indices needs a list.
                if(isTagSearch){

                    List<Article> list = new ArrayList<>();
                    for(int i=0;i<data.getArticleList().size();i++){
                        list.add(data.getArticleList().get(i));
                    }
                    articlesByTag.put(""+selectedTagIndex,list);
                    System.out.println("------ 403 "+articlesByTag.get(""+selectedTagIndex).size()+"selected= "+selectedTagIndex);

                    // With no counts yet, the size becomes the first entry; otherwise it
                    // overwrites the selected tag's entry.
                    if(articleCounts.size() ==0) {
                        articleCounts.add(data.getArticleList().size());
                    }
                    else{
                        articleCounts.set(selectedTagIndex,data.getArticleList().size());
                    }

                    // After the rebuild, the selected tag's rows take its new length and any later
                    // rows move to follow it.
                    articles3.clear();
                    for(int j=0;j<articleCounts.size();j++){
                        for(int k=0; k< articlesByTag.get(""+j).size();k++){
                            articles3.add(articlesByTag.get(""+j).get(k));
                        }
                    }
                    if(fragment!=null) {
                        isLoading = false;
                        fragment.changeTagContentData();
                    }

                }else {
                    // The fetched articles are appended in response order, and the slicing below
                    // assumes they line up one to one with the ids counted per tag.
                    for (int i = 0; i < data.getArticleList().size(); i++) {
                        articles3.add(data.getArticleList().get(i));
                    }

                    //计算tag的article位置（每个tag对应的article）

                    int count=0;

                    // The slices start from articles3 index 0 and cover every counted tag. With
                    // counts [2,3], tag 0 gets indices 0 and 1 and tag 1 gets 2 to 4, so articles3
                    // must hold at least the sum of the counts.
                    for(int i=0;i<articleCounts.size();i++){

                        count+=articleCounts.get(i);
                        List<Article> list = new ArrayList<>();

                        if(i==0){
                            for(int j=0;j<articleCounts.get(i);j++){
                                list.add(articles3.get(j));
                            }
                        }else {
                            for(int j=count-articleCounts.get(i);j<count;j++){
                                list.add(articles3.get(j));
                            }
                        }


                        articlesByTag.put("" + i, list);
                        System.out.println("------ 437 "+articlesByTag.get(""+i).size()+"i= "+i);
                    }

                    // shouldLoadMore is the hasMore value worked out from the category page.
                    finishLoad(isRefresh,shouldLoadMore);
                }
                // Favorite status is requested for the fetched articles in both branches.
                loadFavoriteStatus(data.getArticleList());
            }
        });

    }
}
