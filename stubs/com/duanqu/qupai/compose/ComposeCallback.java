// Stand-in for the Qupai SDK (com.duanqu.qupai.compose): progress of a compose task.
package com.duanqu.qupai.compose;

public interface ComposeCallback {

    void onProgress(int progress);

    void onPartComplete(int part);

    void onComplete(Long duration);

    void onError(int code);
}
