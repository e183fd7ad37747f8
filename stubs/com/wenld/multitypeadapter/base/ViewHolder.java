// Stand-in for the multitype adapter library (com.wenld.multitypeadapter): the base row holder, keeping the context.
package com.wenld.multitypeadapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class ViewHolder extends RecyclerView.ViewHolder {

    protected Context mContext;

    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.mContext = context;
    }
}
