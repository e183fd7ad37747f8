/*
 * Shows a list of CusProfile members as rows with an avatar and nickname, plus a checkbox when
 * check mode is on. The profile list is held by reference and changed in place by addData,
 * removeItem and append, each of which then calls notifyDataSetChanged. Checked members are
 * tracked as customer-id strings in selectCustomerIds. Checkbox toggles add and remove ids there,
 * and each bind reads the list back to restore the box, so selection survives scrolling and view
 * recycling.
 */
package com.torderio.message.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.dragandsort.ItemTouchHelperViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context mContext;
    /**
     * The constructor stores the caller's list itself, so every in-place change here is visible to
     * whoever else holds it. When it is null, getItemCount reports 0.
     */
    List<CusProfile> customerIds;
    /**
     * Keyed by customer id rather than position, so removing or inserting rows does not shift
     * which members count as selected.
     */
    List<String> selectCustomerIds = new ArrayList<>();
    boolean check = false;

    public MemberAdapter(Context context, List<CusProfile> customers) {
        mContext = context;
        this.customerIds = customers;
    }

    public boolean isCheck() {
        return check;
    }

    /**
     * Only stores the flag; it shows up on rows as they are next bound, so call
     * notifyDataSetChanged afterwards for rows already on screen.
     */
    public void setCheck(boolean check) {
        this.check = check;
    }

    public void addData(List<CusProfile> customers, boolean isReflush) {
        // With a list of 3 profiles, addData(two, true) leaves 2 rows and addData(two, false)
        // leaves 5. Nothing is cleared when customers is null.
        if (isReflush && customers != null) {
            this.customerIds.clear();
        }
        if (this.customerIds != null) {
            this.customerIds.addAll(customers);
        } else {
            this.customerIds = customers;
        }
        notifyDataSetChanged();
    }

    public void removeItem(String id) {
        if (this.customerIds != null) {
            // remove the member whose customer id matches
            for (int index = this.customerIds.size() - 1; index >= 0; index--) {
                CusProfile customer = this.customerIds.get(index);
                if (id != null && customer != null && id.equals(customer.getCustomerId())) {
                    this.customerIds.remove(index);
                }
            }
            notifyDataSetChanged();
        }
    }

    public void append(CusProfile customer) {
        if (customerIds != null) {
            customerIds.add(customer);
            notifyDataSetChanged();
        }
    }

    public List<String> getSelectCustomerIds() {
        return selectCustomerIds;
    }

    /**
     * Replaces the list that toggles and binds use. It does not notify, so visible checkboxes keep
     * their old state until rebound.
     */
    public void setSelectCustomerIds(List<String> selectCustomerIds) {
        this.selectCustomerIds = selectCustomerIds;
    }

    public void selectIndex(int position) {
        // Adds the id without the contains check that the checkbox listener uses.
        selectCustomerIds.add(customerIds.get(position).getCustomerId());
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.member_item, parent, false);
        return new CustomerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof CustomerHolder) {
            CustomerHolder holder = (CustomerHolder) viewHolder;
            final CusProfile customerId = customerIds.get(position);
            // Stores the bound profile under the layout id as key, so code holding only the
            // itemView can get it back with getTag(R.layout.member_item).
            holder.itemView.setTag(R.layout.member_item, customerId);
            holder.customerid.setText(customerId.getNickName());
            holder.photo.setCustomerID(customerId.getCustomerId());
            if (check) {
                holder.checkBox.setVisibility(View.VISIBLE);
                // The new listener is attached before setChecked below, so restoring the box fires
                // this row's listener and not one left by a customer the recycled holder showed
                // earlier.
                holder.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            if (!selectCustomerIds.contains(customerId.getCustomerId())) {
                                selectCustomerIds.add(customerId.getCustomerId());
                            }
                        } else {
                            selectCustomerIds.remove(customerId.getCustomerId());
                        }
                    }
                });
                // Restoring from selectCustomerIds triggers the listener above, which only re-adds
                // or re-removes the same id and leaves the list unchanged.
                if (selectCustomerIds.contains(customerId.getCustomerId())) {
                    holder.checkBox.setChecked(true);
                } else {
                    holder.checkBox.setChecked(false);
                }

            } else {
                holder.checkBox.setVisibility(View.GONE);
            }


        }

    }

    @Override
    public int getItemCount() {
        return customerIds != null ? customerIds.size() : 0;
    }

    public class CustomerHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {
        public AvatarView photo;
        public TextView customerid;
        public CheckBox checkBox;

        public CustomerHolder(View view) {
            super(view);
            photo = (AvatarView) view.findViewById(R.id.chat_photo);
            customerid = (TextView) view.findViewById(R.id.chat_text);
            checkBox = (CheckBox) view.findViewById(R.id.select);
        }

        /**
         * Both drag callbacks are empty, so this holder adds no behaviour of its own when an item
         * is picked up or released.
         */
        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }
}
