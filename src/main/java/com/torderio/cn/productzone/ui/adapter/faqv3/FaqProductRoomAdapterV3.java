/*
 * Shows QuestionMain rooms as image tiles of the item_product_room layout. Each holder is given
 * the adapter-level itemclick listener when it is created. fillData loads the room image with a
 * placeholder and tags the room under R.layout.item_product_room. A tap reads that tag back and
 * opens the ongoing FAQ screen, passing the room in a Bundle.
 */
package com.torderio.cn.productzone.ui.adapter.faqv3;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.databinding.ItemProductRoomBinding;
import com.torderio.cn.productzone.model.faqv2.QuestionMain;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.List;

public class FaqProductRoomAdapterV3 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<QuestionMain> rooms;
    Context mContext;
    View.OnClickListener clickListener;
    private ActivityNavigator mNav;


    public FaqProductRoomAdapterV3(List<QuestionMain> rooms, Context mContext, View.OnClickListener onClickListener) {
        this.rooms = rooms;
        this.mContext = mContext;
        this.clickListener = onClickListener;
        // Built once from the context and reused for every tap.
        mNav = new ActivityNavigator(mContext);
    }


    @Override
    public int getItemCount() {
        return rooms.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BindingHolder) {
            ((BindingHolder) holder).fillData(position);
        }



    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_product_room, whatever the viewType.
        return new BindingHolder(LayoutInflater.from(mContext).inflate(R.layout.item_product_room, parent, false));
    }


    public class BindingHolder extends RecyclerView.ViewHolder {

        private View view;
        ItemProductRoomBinding binding;

        public BindingHolder(View view) {
            super(view);
            this.view = view;
            binding = (ItemProductRoomBinding) DataBindingUtil.bind(view);
            // Set once per holder rather than on each bind. The room for a tap comes from the tag
            // that fillData rewrites on every bind, so a recycled tile opens the room it currently
            // shows.
            this.view.setOnClickListener(itemclick);

        }

        public void fillData(int position) {
            // getResources() must return a non-null object here; its URI is passed together with
            // default_placeholder to be loaded into the image view.
            GlideUtil.loadImage(rooms.get(position).getResources().getUri(),R.drawable.default_placeholder,
                    binding.image);
            view.setTag(R.layout.item_product_room,rooms.get(position));
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            view.setOnClickListener(onClickListener);
        }

        /**
         * Rounds seconds up to whole minutes: 59 gives 0 plus 1 for the remainder, so 1.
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


    View.OnClickListener itemclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // A tile that has not been bound yet has no tag, so the tap does nothing.
            QuestionMain room = (QuestionMain) v.getTag(R.layout.item_product_room);
            if (room!=null){
                room.getCategoryStatus();
                Bundle bundle = new Bundle();
                // putSerializable needs QuestionMain to be Serializable; the screen being opened
                // reads it back under the key question_event.
                bundle.putSerializable("question_event", room);
                mNav.openFaqGoing(bundle);
            }
            NBSActionInstrumentation.onClickEventExit();
        }
    };
}
