// Stand-in for the QQ connect SDK (com.tencent.tauth): the callback a share reports to.
package com.tencent.tauth;

public interface IUiListener {

    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
