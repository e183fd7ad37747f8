/*
 * A single-method callback interface; implementers handle onInputCommentReset, which takes no
 * arguments.
 */
package com.torderio.cn.productzone.ui.util;

public interface InputCommentResetListener {
    void onInputCommentReset();
}
