// Stand-in for the Qupai SDK (com.duanqu.qupai.compose): the video compose task that the tree's
// QupaiComposeTaskImpl implements.
package com.duanqu.qupai.compose;

public interface QupaiComposeTask {

    void addInputPaths(String[] input);

    void setComposeCallback(ComposeCallback composeCallback);

    ReturnCode start(int outWidth, int outHeight, String outPath);

    void cancel();
}
