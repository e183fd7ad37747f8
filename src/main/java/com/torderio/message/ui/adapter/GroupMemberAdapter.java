/*
 * Shows group members in a RecyclerView followed by action tiles, all built from one list of
 * CusProfile entries. Two sentinel profiles share that list with the real members: customer id
 * -110 is the add tile and -119 the delete tile, kept at the tail in the order members, add,
 * delete. The constructor, addData and append keep that order, and onBindViewHolder draws each
 * entry according to its id. The delete flag switches between two modes. In normal mode the tiles
 * call insertMember or enter delete mode. In delete mode the tiles are hidden and each member
 * shows an icon that reports its id to removeMember.
 */
package com.torderio.message.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.ui.widget.AvatarView;
import com.torderio.cn.productzone.ui.widget.dragandsort.ItemTouchHelperViewHolder;

import java.util.List;

public class GroupMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    Context mContext;
    List<CusProfile> profileList;

    /**
     * Whether the delete tile belongs after the add tile; read by addData and append.
     */
    boolean owner = false;
    /**
     * Delete mode: when true, the action tiles are hidden and members show a remove icon.
     */
    boolean delete = false;

    /**
     * Sentinel entries with fixed ids, reused each time they are put back into the list.
     */
    CusProfile addCusProfile = new CusProfile();
    CusProfile deleteCusProfile = new CusProfile();

    public boolean isOwner() {
        return owner;
    }

    public boolean isDelete() {
        return delete;
    }

    /**
     * Redraws all rows because every tile's and icon's visibility depends on this flag.
     */
    public void setDelete(boolean delete) {
        this.delete = delete;
        notifyDataSetChanged();
    }


    /**
     * Holds the given list itself and edits it: any existing add tile is dropped and a fresh one
     * is appended last. Only the add tile is placed here; the delete tile first appears when
     * addData runs for an owner.
     */
    public GroupMemberAdapter(Context mContext, List<CusProfile> stringList, boolean isOwner) {
        this.mContext = mContext;
        this.profileList = stringList;
        this.owner = isOwner;
        addCusProfile.setCustomerId("-110");
        deleteCusProfile.setCustomerId("-119");


        for (int i = 0; i < profileList.size(); i++) {
            if (profileList.get(i).getCustomerId().equals("-110")) {
                profileList.remove(i);
                break;
            }
        }

        profileList.add(addCusProfile);


    }

    /**
     * Empties the list including both sentinel tiles, so the add tile stays gone until addData
     * puts it back.
     */
    public void clear() {
        if (profileList != null) {
            profileList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Takes the sentinel tiles out, appends the new members, then puts the add tile and, for an
     * owner, the delete tile back at the end. Example: an owner holding [A, add, del] who gets [B]
     * without refresh ends with [A, B, add, del].
     */
    public void addData(List<CusProfile> stringList, boolean isReflush) {

        if (isReflush && stringList != null) {
            profileList.clear();
        }

        for (int i = 0; i < profileList.size(); i++) {
            if (profileList.get(i).getCustomerId().equals("-110")) {
                profileList.remove(i);
                break;
            }
        }


        for (int i = 0; i < profileList.size(); i++) {
            if (profileList.get(i).getCustomerId().equals("-119")) {
                profileList.remove(i);
                break;
            }
        }

        if (profileList != null) {
            profileList.addAll(stringList);
        }else {
            profileList = stringList;
        }

        profileList.add(addCusProfile);
        if (isOwner()) {
            profileList.add(deleteCusProfile);
        }
        notifyDataSetChanged();

    }

    /**
     * Removes only the first entry with that customer id, and redraws even when none matched.
     */
    public void removeItem(String id) {
        if (profileList != null) {
            for (int i = 0; i < profileList.size(); i++) {
                if (profileList.get(i).getCustomerId().equals(id)) {
                    profileList.remove(i);
                    break;
                }
            }

            notifyDataSetChanged();
        }
    }


    /**
     * Inserts before the trailing tiles. index starts at the last entry, which is the add tile,
     * and moves one further back for an owner whose last entry is the delete tile. Example: an
     * owner with [A, add, del] starts at index 2, steps back to 1, and gets [A, new, add, del].
     */
    public void append(CusProfile customersId) {
        if (profileList != null) {
            int index = profileList.size() - 1;
            if (isOwner() && index > 0 && profileList.get(index).getCustomerId().equals("-119")) {
                index--;
            }
            profileList.add(index, customersId);
            notifyDataSetChanged();
        }
    }


    public class CustomerHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        public AvatarView photo;
        public TextView nick;
        public ImageView ivAdd;
        public ImageView ivDel;
        public ImageView ivDelIcon;

        public CustomerHolder(View view) {
            super(view);
            photo = (AvatarView) view.findViewById(R.id.ivHeader);
            nick = (TextView) view.findViewById(R.id.tvName);
            ivAdd = (ImageView) view.findViewById(R.id.ivAdd);
            ivDel = (ImageView) view.findViewById(R.id.ivDelete);
            ivDelIcon = (ImageView) view.findViewById(R.id.ivDeleteIcon);
        }

        @Override
        public void onItemSelected() {

        }

        @Override
        public void onItemClear() {

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_member_info_group_cheat_rv,
                null);

        return new CustomerHolder(view);
    }

    public interface MemberOpListener {
        void insertMember();

        void removeMember(String memberId);
    }

    /**
     * Receives tile clicks; each click checks it for null, so with none set the add and remove
     * actions do nothing.
     */
    private MemberOpListener addMemberListener;

    public void setAddMemberListener(MemberOpListener listener) {
        this.addMemberListener = listener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder cholder, int position) {

        if (cholder instanceof CustomerHolder) {

            final CustomerHolder holder = (CustomerHolder) cholder;
            // Recycled holders keep the visibility and listeners of the row they showed last, so
            // every branch below sets each view's visibility and click listener explicitly.
            final CusProfile cusProfile = profileList.get(position);

            if (cusProfile.getCustomerId().equals("-110")) {
                holder.ivDelIcon.setVisibility(View.GONE);
                holder.ivDelIcon.setOnClickListener(null);
                // In delete mode the add tile collapses entirely: all of its views are hidden and
                // both listeners are cleared.
                if (isDelete()) {
                    holder.photo.setVisibility(View.GONE);
                    holder.ivAdd.setVisibility(View.GONE);
                    holder.ivDel.setVisibility(View.GONE);
                    holder.nick.setVisibility(View.GONE);
                    holder.ivAdd.setOnClickListener(null);
                    holder.ivDel.setOnClickListener(null);
                } else {
                    holder.photo.setVisibility(View.GONE);
                    holder.ivAdd.setVisibility(View.VISIBLE);
                    holder.ivDel.setVisibility(View.GONE);
                    holder.ivDel.setOnClickListener(null);
                    holder.ivAdd.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (addMemberListener != null) {
                                addMemberListener.insertMember();
                            }
                        }
                    });
                    holder.nick.setText("添加");
                    holder.nick.setVisibility(View.VISIBLE);
                }
            } else if (cusProfile.getCustomerId().equals("-119")) {
                holder.ivDelIcon.setVisibility(View.GONE);
                holder.ivDelIcon.setOnClickListener(null);
                if (isDelete()) {
                    holder.photo.setVisibility(View.GONE);
                    holder.ivAdd.setVisibility(View.GONE);
                    holder.ivDel.setVisibility(View.GONE);
                    holder.nick.setVisibility(View.GONE);
                    holder.ivAdd.setOnClickListener(null);
                    holder.ivDel.setOnClickListener(null);
                } else {
                    holder.photo.setVisibility(View.GONE);
                    holder.ivAdd.setVisibility(View.GONE);
                    holder.ivDel.setVisibility(View.VISIBLE);
                    holder.ivAdd.setOnClickListener(null);
                    holder.ivDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Only switches the mode; the removal itself waits for a tap on a
                            // member's icon.
                            setDelete(true);
                        }
                    });
                    holder.nick.setText("删除");
                    holder.nick.setVisibility(View.VISIBLE);
                }
            } else {

                // Keeps the profile on the row view under a keyed tag; sentinel tiles get no tag
                // here.
                holder.itemView.setTag(R.layout.member_item, cusProfile);

                holder.nick.setText(cusProfile.getNickName());
                holder.nick.setVisibility(View.VISIBLE);

                holder.photo.setVisibility(View.VISIBLE);
                holder.ivAdd.setVisibility(View.GONE);
                holder.ivDel.setVisibility(View.GONE);

                holder.ivDel.setOnClickListener(null);
                holder.ivAdd.setOnClickListener(null);
                holder.photo.setCustomerID(cusProfile.getCustomerId());


                // Each member's remove icon reports that member's own customer id, captured when
                // the row is bound.
                if (isDelete()) {
                    holder.ivDelIcon.setVisibility(View.VISIBLE);
                    holder.ivDelIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (addMemberListener != null) {
                                addMemberListener.removeMember(cusProfile.getCustomerId());
                            }
                        }
                    });

                } else {
                    holder.ivDelIcon.setVisibility(View.GONE);
                    holder.ivDelIcon.setOnClickListener(null);
                }

            }


        }
    }

    @Override
    public int getItemCount() {
        return profileList != null ? profileList.size() : 0;
    }
}
