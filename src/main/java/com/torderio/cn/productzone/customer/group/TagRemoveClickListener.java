/*
 * Opens the delete bubble when a tag chip is tapped. The chip and its GroupTag come from
 * AddTagCallback, and the tag kind is read from that callback, so deleteTag removes the chip from
 * the right row and the right list.
 */
package com.torderio.cn.productzone.customer.group;

import android.view.View;

import com.torderio.cn.productzone.model.group.GroupTag;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
class TagRemoveClickListener implements View.OnClickListener {

    final AddTagCallback addTagCallback;
    final View view;
    final GroupTag tag;

    TagRemoveClickListener(AddTagCallback addTagCallback, View view, GroupTag tag) {
        this.addTagCallback = addTagCallback;
        this.view = view;
        this.tag = tag;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The chip stored in the constructor anchors the bubble, not the clicked view passed in.
        this.addTagCallback.presenter.showDeletePopup(this.view, this.tag, this.addTagCallback.tagType);
        NBSActionInstrumentation.onClickEventExit();
    }
}
