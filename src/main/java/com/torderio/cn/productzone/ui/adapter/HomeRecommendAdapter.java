/*
 * Binds a feed of recommended readings in which each row is either an article card or a standalone
 * image. Entries whose target type is "Article" show the header layout with the article bound into
 * it, a cover image, an optional topic tag and a favourite icon. Their footer, body and tag taps
 * go to the favourite, comments and topic callbacks of UBGCArticleClickListener. Any other type
 * hides the header and shows only favorImage, loaded from its resource URI. Taps elsewhere on the
 * row go to onItemClick; every callback gets the position captured at bind time and is skipped
 * when no listener is set.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemHomeRecommendBinding;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.dashboard.HomeRecommendReadingV3;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.UBGCArticleClickListener;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class HomeRecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<HomeRecommendReadingV3> mReadingV3s;
    private UBGCArticleClickListener mListener;
    private static final String TAG = "UBGCAdapter";

    public HomeRecommendAdapter(Context context, List<HomeRecommendReadingV3> readingV3s, UBGCArticleClickListener listener) {
        this.mReadingV3s = readingV3s;
        this.mListener = listener;
    }

    @Override
    public int getItemCount() {
        if (mReadingV3s == null) {
            return 0;
        } else {
            return mReadingV3s.size();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        BindingHolder bHolder = (BindingHolder) holder;
        ItemHomeRecommendBinding entryBinding =  (ItemHomeRecommendBinding) bHolder.getBinding();
        final HomeRecommendReadingV3 trackReading = mReadingV3s.get(position);
        // Only the exact string "Article" selects the article layout; any other value, including a
        // different case, falls through to the image branch.
        if (trackReading.getTargetType().equals("Article")) {
            entryBinding.headerLayout.setVisibility(View.VISIBLE);
            entryBinding.favorImage.setVisibility(View.GONE);

            Article trackReadingArticle = trackReading.getArticle();
            if (trackReadingArticle != null) {
                // binding variable id of the article
                entryBinding.setVariable(BR.article, trackReadingArticle);
                // Shows default_placeholder in the cover until the article's envelope image has
                // loaded.
                GlideUtil.loadImage(trackReadingArticle.getEnvelopeUrl(), R.drawable.default_placeholder, entryBinding.coverImage);
                // The tag is visible only for articles with a non-empty topic ID, so onTopicClick
                // can be reached only then.
                if (TextUtils.isEmpty(trackReadingArticle.getTopicID())) {
                    entryBinding.tagText.setVisibility(View.GONE);
                } else {
                    entryBinding.tagText.setVisibility(View.VISIBLE);
                }

                // The first row hides its top divider; every later row shows it, which also resets
                // recycled rows.
                if (position == 0) {
                    entryBinding.topDivider.setVisibility(View.GONE);
                } else {
                    entryBinding.topDivider.setVisibility(View.VISIBLE);
                }

                entryBinding.footerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (mListener != null) {
                            mListener.onFavoriteClick(position);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                entryBinding.bodyLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (mListener != null) {
                            mListener.onCommentsClick(position);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                entryBinding.tagText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (mListener != null) {
                            mListener.onTopicClick(position);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });

                // Both branches set the icon, because a recycled row would otherwise keep the
                // previous article's collected state.
                if (trackReadingArticle.getFavorite()) {

                    entryBinding.shareImage.setImageResource(R.mipmap.icon_item_home_collected);

                    // Raises a zero count to 1 on the model itself, so a favourited article never
                    // reports zero favourites; the change stays in mReadingV3s for later binds.
                    if (trackReadingArticle.getFavoriteCount() == 0) {
                        trackReadingArticle.setFavoriteCount(1);
                    }

                } else {
                    entryBinding.shareImage.setImageResource(R.mipmap.icon_item_home_collect);
                }
            } else {
                // An "Article" entry without an article shows neither the header nor the image,
                // which leaves only the root tap target.
                entryBinding.headerLayout.setVisibility(View.GONE);
                entryBinding.favorImage.setVisibility(View.GONE);
            }

            // Resets favorImage to full width and wrapped height, so a size set by an image entry
            // on a recycled row does not carry over.
            LinearLayout.LayoutParams favImageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            entryBinding.favorImage.setLayoutParams(favImageLayoutParams);
        } else {
            entryBinding.headerLayout.setVisibility(View.GONE);
            entryBinding.favorImage.setVisibility(View.VISIBLE);
            // A non-zero view width marks an entry with an explicit size, and its height is copied
            // alongside as given. The cast assumes favorImage sits in a LinearLayout, as do the
            // LinearLayout.LayoutParams used in the other branches.
            if (trackReading.getViewWidth() != 0) {
                LinearLayout.LayoutParams layoutParams =  (LinearLayout.LayoutParams) entryBinding.favorImage.getLayoutParams();
                layoutParams.width= trackReading.getViewWidth();
                layoutParams.height = trackReading.getViewHeight();
                entryBinding.favorImage.setLayoutParams(layoutParams);
            }else{
                // Without a width, falls back to full width and wrapped height, which also clears
                // any size left from a previous entry.
                LinearLayout.LayoutParams favImageLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                entryBinding.favorImage.setLayoutParams(favImageLayoutParams);

            }
            // Loads the entry's resource URI into favorImage after its size is settled, with
            // default_placeholder shown until the image arrives.
            GlideUtil.loadImage(trackReading.getResourceURI(), R.drawable.default_placeholder, entryBinding.favorImage);

        }

        // Taps not taken by the footer, body or tag listeners go to onItemClick, which is skipped
        // when mListener is null.
        entryBinding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (mListener != null) {
                    mListener.onItemClick(position);
                }
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // Applies the article variable and other pending binding changes now rather than on the
        // next frame, so the row is complete before RecyclerView measures it.
        bHolder.getBinding().executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_home_recommend, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Keeps the row view and its binding; setBinding allows the binding to be replaced after
     * construction, and getBinding then returns the new one.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View view;

        public BindingHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener clickListener) {
            view.setOnClickListener(clickListener);
        }
    }
}
