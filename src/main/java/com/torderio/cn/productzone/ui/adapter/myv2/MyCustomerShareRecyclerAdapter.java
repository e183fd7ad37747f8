/*
 * Shows shared articles in item_my_customer_share rows through a RecyclerView. Image, title and
 * brief come from each Article, and a share-time line comes from a separate map of article beans
 * keyed by article id. The map is supplied through setArticlesBeanHashMap after construction.
 */
package com.torderio.cn.productzone.ui.adapter.myv2;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ImageThreeTextBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.myv2.ConsultantsArticlesResponse;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.util.DateTimeUtils;

import java.util.HashMap;
import java.util.List;

public class MyCustomerShareRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private static final String TAG = "MyCoinRecyclerAdapter";

    private Context mContext;
    private List<Article> mListData;
    /**
     * The map may be null, in which case every row clears its date text.
     */
    HashMap<String, ConsultantsArticlesResponse.ArticlesBean> articlesBeanHashMap;

    public MyCustomerShareRecyclerAdapter(Context context, List<Article> listData) {
        mContext = context;
        mListData = listData;
    }

    /**
     * Returns the stored map itself, so changes made through it are seen by later binds.
     */
    public HashMap<String, ConsultantsArticlesResponse.ArticlesBean> getArticlesBeanHashMap() {
        return articlesBeanHashMap;
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;

        Article item = mListData.get(position);
        ImageThreeTextBinding viewBinding = (ImageThreeTextBinding) bindingHolder.getBinding();
        GlideUtil.loadImage(item.getEnvelopeUrl(), R.drawable.default_placeholder, viewBinding.imageView);
        viewBinding.thirdText.setText(item.getTitle());
        viewBinding.firstText.setText(item.getContentbrief());
        // Looks up by the lower-cased id so keys match regardless of case. A non-null map requires
        // getId to be non-null. If there is no entry, dateText is cleared.
        if (articlesBeanHashMap != null && articlesBeanHashMap.get(item.getId().toLowerCase()) != null) {
            // The created time is wrapped as "/Date(N)/" before formatting, so a createdTime of 42
            // becomes "/Date(42)/". The share-title string is appended after two spaces.
            viewBinding.secondText.setText(DateTimeUtils.formatRelativeTime("/Date(" + articlesBeanHashMap.get(item.getId().toLowerCase()).getCreatedTime() + ")/", false, true) + "  " + mContext.getString(R.string.my_customers_share_title));
        } else {
            // Clearing is needed because a recycled row may still show another article's time.
            viewBinding.secondText.setText("");
        }
    }

    /**
     * Only stores the reference; rows already bound keep their text until they are bound again.
     */
    public void setArticlesBeanHashMap(HashMap<String, ConsultantsArticlesResponse.ArticlesBean> articlesBeanHashMap) {
        this.articlesBeanHashMap = articlesBeanHashMap;
    }

    /**
     * Inflates with the parent for layout parameters but without attaching, leaving RecyclerView
     * to add the view itself.
     */
    @Override
    public BindingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_my_customer_share, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Binds once at creation; onBindViewHolder casts the result to the row's generated binding
     * type.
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

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }
    }
}
