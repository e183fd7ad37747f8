/*
 * Callback for a tap on a user-name view.
 */
package com.torderio.cn.productzone.ui.util;

import android.view.View;

public interface TextViewClickListener {
    void onUserNameClick(View view);
}
