/*
 * Shows a mixed list of search results, picking the layout from each SearchModel's type. Types 0
 * and 1 are articles in item_search_article and types 2 and 3 are activities in item_ubjc_topic.
 * Article rows choose a cover image, a favourite icon and title, brief or content text with the
 * keyword highlighted. Activity rows show a picture, name and description. Long text is trimmed
 * around the first keyword match with getHeightLightContent, which estimates how many characters
 * fit in the text width mContentView worked out in the constructor. Every tap is passed to
 * UBGCArticleClickListener as the bound position.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemUbjcTopicBinding;
import com.torderio.cn.productzone.databinding.ItemSearchArticleBinding;
import com.torderio.cn.productzone.model.MediaModel;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.model.search.SearchModel;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.util.UBGCArticleClickListener;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class SearchUBGCAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * May be null; getItemCount then reports 0, so no other method is reached.
     */
    private List<SearchModel> mData;
    private Context mContext;
    private String mSearchKey;
    /**
     * Receives adapter positions on taps and must be non-null when a row is tapped.
     */
    private UBGCArticleClickListener mListener;
    /**
     * Pixel width left for text beside the cover. Example: a 1080 px screen, a 300 px image
     * dimension and 30 px margins give 1080 - 300 - 4 * 30 = 660.
     */
    private int mContentView;
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        /**
         * Kept so setOnClickListener can attach a listener to the whole row.
         */
        private View view;
        public BindingHolder(View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);
            this.view = itemView;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setBinding(ViewDataBinding binding) {
            this.binding = binding;
        }

        public void setOnClickListener(View.OnClickListener onClickListener){
           this.view.setOnClickListener(onClickListener);
        }
    }
    public SearchUBGCAdapter(Context context, List<SearchModel> data,UBGCArticleClickListener listener){
        mContext = context;
        mData = data;
        mListener = listener;
        // Each dimension is truncated to int before subtracting, and the margin is truncated
        // before it is multiplied by 4.
        mContentView = ScreenUtils.getScreenWidth(context) - (int) context.getResources().getDimension(R.dimen.valuable_list_image_height) - (int) context.getResources().getDimension(R.dimen.margin_10)*4;
    }

    /**
     * 截取要显示的内容并高亮关键字
     */
    private void getHeightLightContent(TextView textView,String content,float count){
        // Average character width is the measured width divided by the length, so callers pass
        // non-empty content.
        float singleWidth = textView.getPaint().measureText(content);
        float singleCharWidth= singleWidth*1.0f/content.length();
        // count is the number of lines allowed. Example: 660 px, 30 px per character and count 2
        // give 44 characters.
        int showCount = (int) (mContentView*count*1.0f/singleCharWidth);

        // Text that fits is shown whole, with every keyword occurrence highlighted.
        if(showCount>content.length()){
            textView.setText(getHighlighterFormat(content,mSearchKey));

        }else{  //要处理该显示哪些文字
            // Only the first keyword occurrence decides the window; half is the number of
            // characters kept on each side of it.
            int searchIndex = content.indexOf(mSearchKey);
            int half = showCount/2;
            // The keyword already sits in the first half of the window, so the text is shown from
            // its start.
            if(half>searchIndex){ //左边从头往尾显示
                textView.setText(getHighlighterFormat(content,mSearchKey));
            }else if(content.length()-searchIndex>half){ //右边够，左边取一半
                    String tail = content.substring(searchIndex-half);
                    textView.setText( getHighlighterFormat("..."+tail,mSearchKey));
            }else{ //右边不够，左边多取
                // The right side is short, so the shortfall moves to the left. Example: length
                // 100, half 20 and a keyword at 90 give left = 20 + (20 - 10) = 30, so the text
                // starts at 60 and ends with the content.
                int left = half + (half - (content.length()-searchIndex));
                String tail = content.substring(searchIndex-left);

                textView.setText( getHighlighterFormat("..."+tail,mSearchKey));

            }
        }
    }
    /**
     * 在搜索的地方显示要高亮的内容
     */
    private Spanned getHighlighterFormat(String oldValue,String keyWord){

        // The text is passed to Html.fromHtml as is, so any markup in it is rendered; replace
        // wraps every occurrence of the keyword.
        if(StringUtils2.isEmpty((CharSequence)oldValue) || StringUtils2.isEmpty((CharSequence)keyWord) ){
            return Html.fromHtml(oldValue);
        }
        if(!oldValue.contains(keyWord)){
            return Html.fromHtml(oldValue);
        }

        String result = oldValue.replace(keyWord,"<font color="
                +mContext.getResources().getColor(R.color.default_purple_color)+">"+keyWord+"</font>");


       return Html.fromHtml(result);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 and 1 are article results and 2 and 3 are activity results; onCreateViewHolder picks
        // the layout from the same codes.
        return mData.get(position).getType();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        SearchModel searchModel = mData.get(position);
        BindingHolder bindingHolder= (BindingHolder) holder;

        int viewType = getItemViewType(position);
        if (viewType == 0 || viewType == 1) {
            ItemSearchArticleBinding articleBinding =
                   (ItemSearchArticleBinding)  bindingHolder.getBinding();

            // Sets the binding variable first; the view changes below then override what it shows.
            articleBinding.setVariable(BR.article, mData.get(position).getArticle());
            Article article = searchModel.getArticle();

            String content = null;
            String title = null;
            // When true, the content is rendered as HTML and not trimmed around the keyword.
            boolean isHtml = false;  //是否是内容里面的
            if(viewType == 0){
                title = article.getTitle();
                // getField must be non-null, since equals is called on it. When the match is in
                // the body, content is the matched fragment; otherwise it is the brief, or the
                // subtitle when the brief is empty.
                if(article.getField().equals("content")){
                    content = article.getValue(); //中间匹配的内容
                    isHtml = true;
                }else{
                    content = article.getContentbrief();
                    if(TextUtils.isEmpty(content)){
                           content = article.getSubTitle();
                    }
                }

                articleBinding.valueLayout.setVisibility(View.GONE);
                articleBinding.titleText.setVisibility(View.VISIBLE);
                articleBinding.briefText.setVisibility(View.VISIBLE);
                articleBinding.contentText.setVisibility(View.GONE);
            }else{
                // Type 1 hides the title and brief and shows its text in contentText, always
                // rendered as HTML.
                if(article.getField().equals("content")) {
                    content = article.getValue(); //中间匹配的内容
                }else{
                    content = article.getTextContent();
                }
                isHtml = true;

                articleBinding.valueLayout.setVisibility(View.VISIBLE);
                articleBinding.titleText.setVisibility(View.GONE);
                articleBinding.briefText.setVisibility(View.GONE);
                articleBinding.contentText.setVisibility(View.VISIBLE);
            }

            // Cover priority is the envelope URL, then the video cover with the video icon, then
            // the first image. The container is hidden when the chosen source has no cover.
            if (!TextUtils.isEmpty(article.getEnvelopeUrl())) {
                articleBinding.videoIcon.setVisibility(View.GONE);
                articleBinding.imageContainer.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(article.getEnvelopeUrl(), R.drawable.default_placeholder, articleBinding.coverImage);
            }else {

                // A non-null video model stops the fallback to images, so a video with no cover
                // hides the container even when images exist.
                MediaModel videoModel = article.getVideo();
                if (videoModel != null) {
                    String videoUrl = videoModel.getCover();
                    if (!TextUtils.isEmpty(videoUrl)) {
                        articleBinding.imageContainer.setVisibility(View.VISIBLE);
                        articleBinding.videoIcon.setVisibility(View.VISIBLE);
                        GlideUtil.loadImage(videoUrl, R.drawable.default_placeholder, articleBinding.coverImage);
                    } else {
                        articleBinding.imageContainer.setVisibility(View.GONE);
                    }
                } else {
                    List<Resource> imgList = article.getImgList();
                    if (imgList != null && imgList.size() > 0) {
                        String imageUrl = imgList.get(0).getURI();

                        if (!TextUtils.isEmpty(imageUrl)) {
                            articleBinding.videoIcon.setVisibility(View.GONE);
                            articleBinding.imageContainer.setVisibility(View.VISIBLE);
                            GlideUtil.loadImage(imageUrl, R.drawable.default_placeholder, articleBinding.coverImage);

                        } else {
                            articleBinding.imageContainer.setVisibility(View.GONE);
                        }
                    } else {
                        articleBinding.imageContainer.setVisibility(View.GONE);
                    }
                }
            }
            if (article.getFavorite()) {
                Drawable favoriteDrawable = null;
                if(viewType ==0){
                    favoriteDrawable = mContext.getResources().getDrawable(R.mipmap.icon_item_home_collected);
                }else {
                    favoriteDrawable = mContext.getResources()
                            .getDrawable(R.mipmap.article_favorited);
                }
                // setCompoundDrawables uses the bounds as given, so they are set to the drawable's
                // minimum size first.
                favoriteDrawable.setBounds(0, 0, favoriteDrawable.getMinimumWidth(),
                        favoriteDrawable.getMinimumHeight());
                articleBinding.favoriteButton.setCompoundDrawables(favoriteDrawable,
                        null, null, null);

                // Writes 1 into the article model itself, so a favourited article reports at least
                // one favourite.
                if (article.getFavoriteCount() == 0) {
                    article.setFavoriteCount(1);
                }
            } else {
                Drawable favoriteDrawable = null;
                if(viewType ==0){
                    favoriteDrawable = mContext.getResources().getDrawable(R.mipmap.icon_item_home_collect);
                }else {
                   favoriteDrawable = mContext.getResources()
                            .getDrawable(R.mipmap.article_favorite);
                }
                favoriteDrawable.setBounds(0, 0, favoriteDrawable.getMinimumWidth(),
                        favoriteDrawable.getMinimumHeight());
                articleBinding.favoriteButton.setCompoundDrawables(favoriteDrawable,
                        null, null, null);
            }
            // With no search key, only the title text is set here; the brief and content views
            // keep their previous text.
            if(TextUtils.isEmpty(mSearchKey)){
                articleBinding.titleText.setText(article.getTitle());
            }else{
                if(!TextUtils.isEmpty(title)){
                    articleBinding.titleText.setText(getHighlighterFormat(title,mSearchKey));
                    articleBinding.titleText.setVisibility(View.VISIBLE);
                }else{
                    articleBinding.titleText.setVisibility(View.GONE);
                }
                if(!TextUtils.isEmpty(content)){
                    // Line breaks become spaces before the text is measured or rendered.
                    content = content.replace("\n"," ");

                    if(viewType == 0){
                        // HTML content is rendered whole, with no trimming and no keyword
                        // highlighting added here.
                        if(isHtml){
                            articleBinding.briefText.setText(Html.fromHtml(content));
                        }else{
                            getHeightLightContent(articleBinding.briefText,content,1);
                        }
                        articleBinding.briefText.setVisibility(View.VISIBLE);
                        articleBinding.contentText.setVisibility(View.GONE);
                    }else {
                        if(isHtml){
                            articleBinding.contentText.setText(Html.fromHtml(content));
                        }else {
                            getHeightLightContent(articleBinding.contentText,content,1);
                        }

                        articleBinding.briefText.setVisibility(View.GONE);
                        articleBinding.contentText.setVisibility(View.VISIBLE);
                    }
                }else{
                    if(viewType == 0){
                        // Type 0 uses INVISIBLE, which keeps the brief's space so the row height
                        // stays the same; type 1 uses GONE.
                        articleBinding.briefText.setVisibility(View.INVISIBLE);
                    }else{
                        articleBinding.briefText.setVisibility(View.GONE);
                    }
                    articleBinding.contentText.setVisibility(View.GONE);

                }

            }
            // Listeners are set again on each bind, so a recycled row reports the position it was
            // last bound to.
            bindingHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mListener.onItemClick(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            articleBinding.commentsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mListener.onCommentsClick(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            articleBinding.favoriteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mListener.onFavoriteClick(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });

            if (position == getItemCount() - 1) {//最后一项
                articleBinding.divider.setVisibility(View.GONE);
            } else {
                articleBinding.divider.setVisibility(View.VISIBLE);
            }

        }else if(viewType == 2 || viewType == 3){
            // Activity rows with no activity info return without changing any views.
            if (searchModel.getActivityInfo() == null) {
                return;
            }
            bindingHolder.binding.setVariable(BR.activityInfo, mData.get(position).getActivityInfo());
            // Applies the binding now, so the manual setText calls below are not later overwritten
            // by pending binding updates.
            bindingHolder.binding.executePendingBindings();
            ItemUbjcTopicBinding itemBinding = (ItemUbjcTopicBinding) bindingHolder.binding;
            if (!TextUtils.isEmpty(searchModel.getActivityInfo().getPicURL())) {
                itemBinding.coverImage.setVisibility(View.VISIBLE);
                GlideUtil.loadImage(searchModel.getActivityInfo().getPicURL(),
                        R.drawable.default_placeholder, itemBinding.coverImage);
            } else {
                itemBinding.coverImage.setVisibility(View.GONE);
            }

            bindingHolder.getBinding().getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mListener.onItemClick(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // Without a key, timeText shows the name plainly and the description is rendered as
            // HTML. With a key, the name is trimmed to one line and the description to two.
            if(TextUtils.isEmpty(mSearchKey)) {

                itemBinding.timeText.setText(searchModel.getActivityInfo().getName());
                if (!TextUtils.isEmpty(searchModel.getActivityInfo().getDescription())) {
                    itemBinding.titleText.setText(Html.fromHtml(searchModel.getActivityInfo().getDescription()));
                }
            }else{
                if (!TextUtils.isEmpty(searchModel.getActivityInfo().getName())) {
                    getHeightLightContent(itemBinding.timeText, searchModel.getActivityInfo().getName(), 1);
                }
                if (!TextUtils.isEmpty(searchModel.getActivityInfo().getDescription())) {
                    getHeightLightContent(itemBinding.titleText, searchModel.getActivityInfo().getDescription(), 2);
                }
            }

            if (position == getItemCount() - 1) {
                itemBinding.divider.setVisibility(View.GONE);
            } else {
                itemBinding.divider.setVisibility(View.VISIBLE);
            }
            // Returns before the final executePendingBindings, since the binding was already
            // applied above.
            return;
        }
        // Article rows reach this point and flush their binding after their manual view updates.
        bindingHolder.binding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView = null;
        // Types 0 and 1 get the article layout and types 2 and 3 the activity layout, matching the
        // codes from getItemViewType.
        if (viewType == 0 || viewType == 1) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_article, parent, false);
        } else if (viewType == 2 || viewType == 3) {
            itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ubjc_topic, parent, false);
        }
        viewHolder = new BindingHolder(itemView);

        return viewHolder;
    }

    /**
     * Used for highlighting and trimming in rows bound after the call.
     */
    public void setSearchKey(String searchKey) {
        mSearchKey = searchKey;
    }



}
