/*
 * A single-method callback interface; implementers handle onMyPostDelete, which takes no
 * arguments.
 */
package com.torderio.cn.productzone.ui.util;

public interface MyPostDeleteListener {
    void onMyPostDelete();

}
