/*
 * Adds a customer tag or group once the server has accepted it; CustomerGroupPresenter.addTag
 * starts the request and passes this object as the reply handler. When the reply has no error
 * code, it builds a GroupTag carrying the server's tag id. It then adds a removable chip to the
 * matching row of the detail screen, appends the tag to the presenter's shared user and sends that
 * user through the presenter's messenger. A reply with an error code is shown as a toast. The
 * progress dialog is cancelled when the stream completes or fails.
 */
package com.torderio.cn.productzone.customer.group;

import android.os.Message;
import android.os.RemoteException;
import android.view.View;

import com.torderio.cn.productzone.model.group.AddTagResponse;
import com.torderio.cn.productzone.model.group.GroupTag;
import com.torderio.cn.productzone.model.group.GroupTagTypeEnum;
import com.torderio.cn.productzone.util.StringUtils2;
import com.torderio.cn.productzone.api.ApiSubscriber;

import java.util.ArrayList;

class AddTagCallback implements ApiSubscriber<AddTagResponse> {

    /**
     * The listeners keep a reference to this callback and read presenter and tagType from it
     * later. The delete popup for a chip therefore reaches the same presenter and tag kind that
     * created the chip.
     */
    final CustomerGroupPresenter presenter;
    final String tagName;
    final GroupTagTypeEnum tagType;

    AddTagCallback(final CustomerGroupPresenter presenter, final String tagName, final GroupTagTypeEnum tagType) {
        this.presenter = presenter;
        this.tagName = tagName;
        this.tagType = tagType;
    }

    @Override
    public void onCompleted() {
        presenter.progressDialog.cancel();
    }

    @Override
    public void onError(Throwable t) {
        presenter.progressDialog.cancel();
    }

    @Override
    public void onNext(AddTagResponse response) {
        if (response != null) {
            if (StringUtils2.isEmpty(response.getErrorCode())) {
                View addTagView;
                // Message.what is 2 for a tag and 1 for a group. For any other tagType, what stays
                // 0 and no chip is added, but the unchanged user is still sent.
                Message message = Message.obtain();
                GroupTag groupTag = new GroupTag();
                groupTag.setCreatedTime(System.currentTimeMillis());
                groupTag.setTagName(tagName);
                // The chip's GroupTag needs the server's tag id, because deleteTag later sends
                // that id back to remove it.
                groupTag.setTagId(response.getTagId());
                if (GroupTagTypeEnum.TAG_TYPE_TAG.equals(tagType)) {
                    message.what = 2;
                    addTagView = presenter.addTagView(presenter.detailBinding.secondTagView, tagName, tagType);
                    // The listener holds the chip view and this GroupTag, so a tap removes exactly
                    // this chip and list entry.
                    addTagView.setOnClickListener(new TagRemoveClickListener(this, addTagView, groupTag));
                    // The list is created on first use, so a customer with no tags yet can still
                    // receive one.
                    if (presenter.user.getTags() == null) {
                        presenter.user.setTags(new ArrayList<GroupTag>());
                    }
                    presenter.user.getTags().add(groupTag);
                } else if (GroupTagTypeEnum.TAG_TYPE_WX.equals(tagType)) {
                    message.what = 1;
                    addTagView = presenter.addTagView(presenter.detailBinding.thirdTagView, tagName, tagType);
                    addTagView.setOnClickListener(new WechatRemoveClickListener(this, addTagView, groupTag));
                    if (presenter.user.getWechatGroups() == null) {
                        presenter.user.setWechatGroups(new ArrayList<GroupTag>());
                    }
                    presenter.user.getWechatGroups().add(groupTag);
                }

                message.obj = presenter.user;
                try {
                    // With a null messenger the local change stays but nothing is sent; a
                    // RemoteException from send is only logged.
                    if (presenter.messenger != null) {
                        presenter.messenger.send(message);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

            } else {
                presenter.toaster.showMessage(response.getMessage());
            }

        }
    }
}
