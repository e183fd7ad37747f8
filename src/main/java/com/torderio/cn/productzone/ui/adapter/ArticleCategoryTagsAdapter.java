/*
 * Shows a horizontal strip of tag labels. The label at `selected` gets white text and the selected
 * background, and every other label gets grey text and the default background. A tap on a label
 * only passes its position to the HorizontalBlockListener. The adapter never changes `selected` by
 * itself, so the highlight moves only through setSelectedItem or when a new adapter is built with
 * another position.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class ArticleCategoryTagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    private HorizontalBlockListener mHorizontalBlockListener;
    /**
     * Position of the highlighted tag; a value outside the list highlights no tag.
     */
    public int selected;
    /**
     * Tag labels in display order; a null list gives no items.
     */
    private List<String> mItemList;//数据源

    public ArticleCategoryTagsAdapter(int selected, Context context, List<String> itemList, HorizontalBlockListener horizontalBlockListener) {
        this.selected=selected;
        mContext = context;
        mHorizontalBlockListener = horizontalBlockListener;
        mItemList=itemList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_tag_item_article_category, parent, false);
        return new BindingHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BindingHolder bindingHolder = (BindingHolder) holder;
        String value = mItemList.get(position);

        // Both branches set the text colour and background, because a recycled holder may still
        // show the style of another position.
        if(selected==position) {
            bindingHolder.tv.setTextColor(mContext.getResources().getColor(R.color.white));
            bindingHolder.lin.setBackground(mContext.getDrawable(R.drawable.article_category_tag));
        }else{
            bindingHolder.tv.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            bindingHolder.lin.setBackground(mContext.getDrawable(R.drawable.article_category_tag_default));
        }
        bindingHolder.tv.setText(value);
        // Only the text view takes taps, not the whole tag background.
        bindingHolder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                mHorizontalBlockListener.onItemClick(position);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mItemList == null ? 0 : mItemList.size();
    }

    /**
     * Looks up the label text and its background container once per holder.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {

        private TextView tv;
        private LinearLayout lin;
        public BindingHolder(View v) {
            super(v);


            tv = (TextView) v.findViewById(R.id.tag_title);
            lin= (LinearLayout) v.findViewById(R.id.lin_tag);

        }
    }

    /**
     * Only the field changes; views already drawn keep their style until they are bound again.
     */
    public void setSelectedItem(int index){
        selected=index;
    }

    //--------------------------------------------item的监听接口--------------------------------------------//
    public interface HorizontalBlockListener{
        /**
         * Called with the position of the tapped tag.
         */
        public void onItemClick(int position);
    }

}
