/*
 * Binds a list of SportDataAdd entries into item_sportdata_add rows, each with an icon, a title,
 * one of three category labels and either a right-side image or a calorie-and-count summary. The
 * summary figures come from sportsBeanHashMap, keyed by the entry's getType(), which the host
 * replaces through setSportsBeanHashMap. Types with no record in the map show zeros. Row taps are
 * passed by adapter position to the listener from setOnSportDataAddListener, so that listener must
 * be set before the first tap, because the click handler calls it without a check.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ResourceItemBinding;
import com.torderio.cn.productzone.model.sportvideo.SportDataAdd;
import com.torderio.cn.productzone.model.sportvideo.SportHistoryRecordResponse;
import com.torderio.cn.productzone.ui.util.SpannableStringUtils;
import com.torderio.cn.productzone.util.FormatUtils;
import com.torderio.cn.productzone.util.ListUtils;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.HashMap;
import java.util.List;

public class SportDataAddAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<SportDataAdd> mList;
    /**
     * Per-type summary records keyed by SportDataAdd.getType(). The map starts empty, so every row
     * shows zeros until the host supplies one. setSportsBeanHashMap replaces it as a whole rather
     * than merging into it.
     */
    private HashMap<Integer, SportHistoryRecordResponse.SportsBean> sportsBeanHashMap=new HashMap<>();

    private OnClickSportDataAddListener onSportDataAddListener;

    public SportDataAddAdapter(Context context, List<SportDataAdd> mList) {
        this.mList = mList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // ListUtils treats both a null list and an empty list as zero rows.
        if (ListUtils.isNotEmpty(mList)) {
            return mList.size();
        }
        return 0;
    }



    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast relies on every holder coming from onCreateViewHolder below, whose
        // item_sportdata_add layout generates ResourceItemBinding.
        ResourceItemBinding itemBinding = (ResourceItemBinding) ((BindingHolder) holder).getBinding();
        SportDataAdd sportDataAdd = mList.get(position);
        // For a null entry, only the pending bindings are flushed at the end, and no view is
        // reset.
        if (sportDataAdd!=null){
            itemBinding.leftImage.setImageResource(sportDataAdd.getImageRecourse());
            // 类型17显示为"其他"
            if(sportDataAdd.getType()!=17){
                itemBinding.titleText.setText(sportDataAdd.getSportDataAddName());
            }else{
                itemBinding.titleText.setText(context.getResources().getString(R.string.report_other));
            }

            String sportTypeStr = null;
            int type = sportDataAdd.getSportDataAddType();
            // Only getSportDataAddType() values 1 and 2 get their own label; any other value,
            // including 0, falls through to sport_data_add_others.
            if (type == 1) {
                sportTypeStr = context.getResources().getString(R.string.oxygen);
            } else if (type == 2) {
                sportTypeStr = context.getResources().getString(R.string.oxygen_none);
            }else{
                sportTypeStr = context.getResources().getString(R.string.sport_data_add_others);

            }

            itemBinding.dateText.setText(sportTypeStr);
            String sportDataUnit = sportDataAdd.getSportDataUnit();
            // countText is reset here because the code below builds it with append. A recycled row
            // would otherwise keep the previous row's spans in front of the new ones.
            itemBinding.countText.setText("");
            // A unit equal to the localized report_other string marks a row that shows the right
            // image instead of numbers. getSportDataUnit() must not be null here, or equals
            // throws.
            if (sportDataUnit.equals(context.getResources().getString(R.string.report_other))){
                itemBinding.rightImage.setVisibility(View.VISIBLE);
                itemBinding.countText.setVisibility(View.GONE);
            }else {
                SportHistoryRecordResponse.SportsBean sportsBean = sportsBeanHashMap.get(sportDataAdd.getType());
                // The text is built from three colored spans plus the unit. With no record for
                // this type, a unit of "次" gives "0千卡/0次". Otherwise the calorie is formatted by
                // FormatUtils.formatDecimal, followed by getNum().
                SpannableString  big= SpannableStringUtils.setColorAndSize(sportsBean==null?"0":""+ FormatUtils.formatDecimal(sportsBean.getCalorie()),context.getResources().getColor(R.color.color_ff7693), 15);
                itemBinding.countText.append(big);

                SpannableString  s2=new SpannableString("千卡/");
                itemBinding.countText.append(s2);
                SpannableString  big2= SpannableStringUtils.setColorAndSize(sportsBean!=null?""+sportsBean.getNum():"0",context.getResources().getColor(R.color.color_a2a2a5), 15);
                itemBinding.countText.append(big2);
                itemBinding.countText.append(sportDataUnit);
                itemBinding.rightImage.setVisibility(View.GONE);
                itemBinding.countText.setVisibility(View.VISIBLE);


            }
            // A new listener is attached on every bind and captures the position of that bind.
            itemBinding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    onSportDataAddListener.onClick(position);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
        itemBinding.executePendingBindings();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_sportdata_add, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Holds the data binding created from the inflated row, so bind code reaches views without
     * findViewById.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;

        public BindingHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }
    }


    public interface OnClickSportDataAddListener{
        void onClick(int position);
    }

    public void setOnSportDataAddListener(OnClickSportDataAddListener onSportDataAddListener){
        this.onSportDataAddListener=onSportDataAddListener;
    }
    /**
     * Only the reference is swapped and no notify call is made, so visible rows change only when
     * they are next bound.
     */
    public void setSportsBeanHashMap(HashMap<Integer, SportHistoryRecordResponse.SportsBean> sportsBeanHashMap) {
        this.sportsBeanHashMap = sportsBeanHashMap;
    }
}
