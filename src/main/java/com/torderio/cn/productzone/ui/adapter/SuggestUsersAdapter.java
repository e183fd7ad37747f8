/*
 * Shows suggested users (CusProfile) in item_suggest_user rows through the onCreate and onBind
 * hooks it overrides from BaseRecyclerAdapter. onBind puts the profile into the layout's BR.data
 * variable and sets the follow label and its color from getHasFollow(). Both the follow text and
 * the follow layout send taps to SuggestUserListener.onFollowClick with that row's profile. The
 * Context passed in is used only to resolve the label strings and colors.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.CusProfileBinding;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

public class SuggestUsersAdapter extends BaseRecyclerAdapter<CusProfile> {

    private SuggestUserListener mSuggestUserListener;
    private Context     mContext;

    public SuggestUsersAdapter(Context context, SuggestUserListener listener){
        mContext=context;
        mSuggestUserListener = listener;
    }
    @Override
    public void onBind(RecyclerView.ViewHolder holder, int realPosition, final CusProfile data) {
        // Holders of any type other than BindingHolder are left unbound.
        if (holder instanceof BindingHolder) {
            BindingHolder bindingHolder = (BindingHolder) holder;
            // setVariable lets the layout's own expressions read the profile, while the lines
            // below handle the follow area by hand.
            bindingHolder.getBinding().setVariable(BR.data, data);
            CusProfileBinding binding = (CusProfileBinding) bindingHolder.getBinding();
            // Both the text and its surrounding layout call the same handler, so a tap anywhere in
            // the follow area counts. Each handler captures the profile bound at this time.
            binding.followText.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    mSuggestUserListener.onFollowClick(data);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            binding.followLayout.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    NBSActionInstrumentation.onClickEventEnter(view, this);
                    mSuggestUserListener.onFollowClick(data);
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
            // A null profile falls into the else branch and shows the follow label in
            // default_purple_color. Only a followed profile gets the followed label in light_gray.
            if(data!=null && data.getHasFollow()){
                binding.followText.setText(mContext.getString(R.string.user_home_followed));
                binding.followText.setTextColor(mContext.getResources().getColor(R.color.light_gray));
            }else{
                binding.followText.setText(mContext.getString(R.string.user_home_follow));
                binding.followText.setTextColor(mContext.getResources().getColor(R.color.default_purple_color));
            }
            // Flushes the BR.data change now, so a recycled row doesn't briefly show the previous
            // user's data.
            bindingHolder.getBinding().executePendingBindings();
        }

    }

    @Override public BindingHolder onCreate(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_suggest_user, parent, false);
        return new BindingHolder(view);
    }

    /**
     * Keeps the binding created from the inflated row, so onBind can cast it to CusProfileBinding
     * for direct view access.
     */
    public class BindingHolder extends RecyclerView.ViewHolder {
        private ViewDataBinding binding;
        private View            view;

        public BindingHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            this.view = view;
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        public void setOnClickListener(View.OnClickListener listener) {
            view.setOnClickListener(listener);
        }
    }


    /**
     * Host callbacks that receive the CusProfile of the tapped row rather than a position, so a
     * callback doesn't depend on the row's index.
     */
    public interface SuggestUserListener{
        void onFollowClick(CusProfile cusProfile);
        void onSuggestUserItemClick(CusProfile cusProfile);
    }



}
