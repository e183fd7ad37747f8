/*
 * Binds a list of RatesBean ratings to rows of the item_qa_new layout, one row per list entry.
 * onCreateViewHolder inflates a row and wraps it in a BindingHolder. onBindViewHolder passes the
 * position to fillData, which reads the bean at that index and fills the avatar, name, rating
 * emoji, content and relative time. The one click listener given to the constructor is shared: it
 * is set on the name of rows that have a nickname, and it is handed to the admin delete popup.
 */
package com.torderio.cn.productzone.ui.adapter.faqv3;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CommentItemBinding;
import com.torderio.cn.productzone.model.faqv3.RatesBean;
import com.torderio.cn.productzone.util.AnonymousNameUtils;
import com.torderio.cn.productzone.util.DateTimeUtils;
import com.torderio.cn.productzone.util.PopupUtils;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class FaqCommentAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held by reference and read directly by getItemCount and fillData, so changes to this list
     * show up on the next count or bind.
     */
    public List<RatesBean> ratesBeans;
    Context mContext;
    View.OnClickListener clickListener;
    /**
     * Used in fillData to load the avatar and to choose the name shown for each rating.
     */
    private AnonymousNameUtils faqUtils = new AnonymousNameUtils();

    public FaqCommentAdapterV3(Context mContext, List<RatesBean> ratesBeans, View.OnClickListener onClickListener) {
        this.ratesBeans = ratesBeans;
        this.mContext = mContext;
        this.clickListener = onClickListener;
    }


    @Override
    public int getItemCount() {
        // Every rating in the list gets exactly one row, with no extra header or footer positions.
        return ratesBeans.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only creates BindingHolder, so this check always passes here.
        if (holder instanceof BindingHolder) {
            ((BindingHolder) holder).fillData(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored because every row uses the same layout; attachToRoot is false so
        // that RecyclerView adds the view itself.
        return new BindingHolder(LayoutInflater.from(mContext).inflate(R.layout.item_qa_new, parent, false));
    }


    public class BindingHolder extends RecyclerView.ViewHolder {

        private View view;
        CommentItemBinding binding;

        public BindingHolder(View view) {
            super(view);
            this.view = view;
             // The cast assumes item_qa_new is the layout that the generated CommentItemBinding
             // belongs to.
             binding = (CommentItemBinding) DataBindingUtil.bind(view);
        }


        public void setOnClickListener(View.OnClickListener onClickListener) {
            view.setOnClickListener(onClickListener);
        }

        public void fillData(int position) {

            final RatesBean ratesBean = ratesBeans.get(position);
            // The helper both loads the avatar into the view and returns the name to display,
            // based on the rating and its creator id.
            String displayName = faqUtils.loadRateAvatar(binding.avatar, ratesBean, ratesBean.getCreatedBy());
            binding.nameText.setText(displayName);

            // Rate types 1 to 4 map to four emoji, from disappointed to awesome; any other value
            // sets no image and leaves the current one unchanged.
            if (1 == ratesBean.getRateType()) {
                binding.emojiIcon.setImageResource(R.drawable.icon_emoji_disappointed);
            }
            if (2 == ratesBean.getRateType()) {
                binding.emojiIcon.setImageResource(R.drawable.icon_emoji_general);
            }
            if (3 == ratesBean.getRateType()) {
                binding.emojiIcon.setImageResource(R.drawable.icon_emoji_satisfied);
            }
            if (4 == ratesBean.getRateType()) {
                binding.emojiIcon.setImageResource(R.drawable.icon_emoji_awesome);
            }
            binding.contentText.setText(ratesBean.getContent());
            // The numeric creation time is turned into a String by concatenation before it is
            // formatted as a relative time.
            binding.timeText.setText(DateTimeUtils.formatRelativeTime(ratesBean.getCreatedTime() + "", new boolean[]{true}));

            //管理员删除操作
            if (MainApplication.getInstance().getProfile2().getIsAdmin()) {
                view.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        NBSActionInstrumentation.onLongClickEventEnter(v, this);
                        PopupUtils.showDeletePopup(mContext, v, String.valueOf(ratesBean.getId()), clickListener);
                        NBSActionInstrumentation.onLongClickEventExit();
                        return true;
                    }
                });
            }
            // Rows with no nickname get no name click. Otherwise the shared listener receives the
            // bean through the tag keyed by R.id.img_avatar, so the listener must read that same
            // key.
            if (StringUtils2.isEmpty(ratesBean.getNickName())) {
                binding.nameText.setOnClickListener(null);
            } else {
                binding.nameText.setOnClickListener(clickListener);
                binding.nameText.setTag(R.id.img_avatar, ratesBean);
            }

        }

        /**
         * Rounds seconds up to whole minutes: 125 gives 2 plus 1 for the remainder, so 3; 120
         * gives exactly 2.
         */
        public int getTime(int seconds) {
            int time = seconds / 60;
            int second = seconds % 60;
            if (second > 0) {
                time += 1;
            }
            return time;
        }


    }
}
