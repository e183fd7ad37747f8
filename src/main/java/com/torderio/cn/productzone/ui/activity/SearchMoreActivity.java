/*
 * Shows the full, paged result list for one search keyword within one category. The keyword and a
 * category number from 0 to 3 come from the intent; the number picks the title and the tracking
 * tag and is passed with every search. The activity shares its result list with SearchUBGCAdapter
 * and SearchMorePresenter. A pull calls presenter.search with true, and a load-more request calls
 * it with false. An article returned in a result intent is handed to presenter.updateArticle.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ActivitySearchMoreBinding;
import com.torderio.cn.productzone.presenter.search.SearchMorePresenter;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.search.SearchModel;
import com.torderio.cn.productzone.ui.adapter.SearchUBGCAdapter;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;
import com.teltator.pulltorefresh.adapter.PullLoadMoreAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 搜索更多
 */
public class SearchMoreActivity extends BaseActivity implements View.OnClickListener {
    private Context context;
    private SearchMorePresenter presenter;
    private ActivitySearchMoreBinding binding;
    private Resources resources;

    //更多列表展示
    private PullLoadMoreAdapter loadMoreAdapter;
    private PullLoadMoreRecyclerView recyclerView;
    private SearchUBGCAdapter searchAdapter;
    private List<SearchModel> searchList;
    /**
     * Replaced in onCreate by the "key_word" extra. It is sent with every search and given to the
     * adapter as its search key.
     */
    private String keyword = "";
    /**
     * Category from "select_article_type", 0 when absent: 0 is BGC article, 1 UGC article, 2 BGC
     * content activity, 3 UGC topic activity, matching both the title switch and the tag switch.
     */
    private int articleType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The extras are read first because initActionBar and setupList both use the keyword and
        // the category.
        this.keyword = getIntent().getStringExtra("key_word");
        this.articleType = getIntent().getIntExtra("select_article_type", 0);

        this.context = this;
        this.resources = this.context.getResources();

        this.binding = (ActivitySearchMoreBinding) DataBindingUtil.setContentView(this, R.layout.search_more_activity);
        this.presenter = new SearchMorePresenter(this);
        this.binding.setPresenter(this.presenter);
        this.presenter.setBinding(this.binding);

        initActionBar();
        setupList();
    }

    private void setupList() {
        this.searchList = new ArrayList<>();
        this.recyclerView = this.binding.recyclerView;
        this.recyclerView.setLinearLayout();
        this.searchAdapter = new SearchUBGCAdapter(this.context, this.searchList, this.presenter);
        this.searchAdapter.setSearchKey(this.keyword);

        this.loadMoreAdapter = new PullLoadMoreAdapter(this.searchAdapter);
        this.recyclerView.setAdapter(this.loadMoreAdapter);

        // The same list instance is held by the adapter and the presenter, so results must be
        // added to it in place rather than by replacing it.
        presenter.setListData(searchList, loadMoreAdapter);
        this.recyclerView.setLoadMoreEnable(true);

        this.recyclerView.setOnPullListener(new PullLoadMoreRecyclerView.PullListener() {
            @Override
            public void onNoMore() {
            }

            @Override
            public void onRefresh() {
                // The flag is true for pull-to-refresh and false for load-more; the keyword and
                // category are the same on every call.
                presenter.search(keyword, articleType, true);
            }

            @Override
            public void onLoadMore() {
                presenter.search(keyword, articleType, false);
            }
        });
        this.recyclerView.autoRefresh();
        this.recyclerView.setAutoLoadMoreEnable(true);
    }


    /**
     * initialize title Of activity
     */
    private void initActionBar() {
        setActionBar((RelativeLayout) findViewById(R.id.layout_action_bar));
        setLeftButton1(this.resources.getDrawable(R.mipmap.topbar_back_white), "", this);

        // A category outside 0 to 3 leaves the page title unset.
        switch (this.articleType) {
            case 0:
                setPageTitle(getString(R.string.search_more_title_bgc_article));
                break;
            case 1:
                setPageTitle(getString(R.string.search_more_title_ugc_article));
                break;
            case 2:
                setPageTitle(getString(R.string.search_more_title_bgc_content_activity));
                break;
            case 3:
                setPageTitle(getString(R.string.search_more_title_ugc_topic_activity));
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // left
            case R.id.btn_left_1:
                finish();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        Map<String, Object> data = new HashMap<String, Object>();
        data.put("Keyword", this.keyword);
        // A category outside 0 to 3 leaves the tag empty, and collectPage is still called with
        // that empty tag.
        String tag = "";
        switch (this.articleType) {
            case 0:
                tag = "Search:More:BGC Page";
                break;
            case 1:
                tag = "Search:More:UGC Page";
                break;
            case 2:
                tag = "Search:More:BGCContentActivity Page";
                break;
            case 3:
                tag = "Search:More:UGCTopicActivity Page";
                break;
        }
        collectPage(tag, data);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the data intent is checked, not the request or result code, so any result carrying
        // an "article" extra is passed to the presenter.
        if (data != null) {
            Article article = (Article) data.getSerializableExtra("article");
            if (article != null) {
                presenter.updateArticle(article);
            }
        }
    }

}
