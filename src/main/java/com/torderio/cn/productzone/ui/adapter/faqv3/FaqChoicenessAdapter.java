/*
 * Shows a list of articles as RecyclerView rows with a cover image, title, brief, comment and
 * favourite counts, and a favourite icon. One shared View.OnClickListener handles both row taps
 * and like-label taps. It can find the row's Article in the row view's tag and the row position in
 * the like label's tag.
 */
package com.torderio.cn.productzone.ui.adapter.faqv3;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ChoicenessItemBindingBase;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.util.GlideUtil;

import java.util.List;

public class FaqChoicenessAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Public and held by reference; it must not be null, because the item count reads its size
     * directly.
     */
    public List<Article> articles;
    Context mContext;
    View.OnClickListener clickListener;
    private boolean isfavor;

    public FaqChoicenessAdapter(Context mContext, List<Article> data, View.OnClickListener clickListener) {
        articles = data;
        this.mContext = mContext;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The guard skips any holder that is not this adapter's own type.
        if (holder instanceof BindingHolder) {
            BindingHolder bindingHolder = (BindingHolder) holder;
            bindingHolder.fillData(position);
            bindingHolder.setOnClickListener(clickListener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BindingHolder(LayoutInflater.from(mContext).inflate(R.layout.item_choiseness_list, parent, false));
    }

    public void setIsfavor(boolean isfavor) {
        this.isfavor = isfavor;
    }

    public class BindingHolder extends RecyclerView.ViewHolder {
        ChoicenessItemBindingBase binding;
        private View view;

        public BindingHolder(View v) {
            super(v);
            this.view = v;
            binding = (ChoicenessItemBindingBase) DataBindingUtil.bind(v);

        }

        public void fillData(int position) {
            Article article = articles.get(position);
            // The image is requested at the cover view's layout size. This cast needs the cover
            // view's parent in the item layout to be a LinearLayout.
            LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) binding.imgEnvelope.getLayoutParams();
            GlideUtil.loadImage(article.getEnvelopeUrl(), llp.width, llp.height, R.drawable.default_placeholder, 2, binding.imgEnvelope);
            binding.txtTitle.setText(article.getTitle());
            binding.txtBrief.setText(article.getContentbrief());
            binding.txtCommentCount.setText(article.getCommentCount() + "");
            binding.txtChoisenessLike.setText(article.getFavoriteCount() + "");
            // Tags are keyed by resource ids so they sit alongside any other tags on the same
            // views. The shared listener reads the article from the row and the position from the
            // like label.
            view.setTag(R.layout.item_choiseness_list, article);
            binding.txtChoisenessLike.setOnClickListener(clickListener);
            // An article that is not a favourite gets the outline collect icon; a favourite gets
            // the filled one.
            int resource = !article.getFavorite() ? R.mipmap.icon_item_home_collect : R.mipmap.icon_item_home_collected;
            binding.txtChoisenessLike.setTag(R.id.txt_choiseness_like, position);
            Drawable drawable = mContext.getResources().getDrawable(resource);
            // setCompoundDrawables draws with the drawable's current bounds, so without setting
            // them here the icon would not appear.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            binding.txtChoisenessLike.setCompoundDrawables(drawable, null, null, null);
            view.setOnClickListener(clickListener);
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }
}
