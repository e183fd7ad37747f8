/*
 * Callbacks fired by the arrow view when a click flips its state.
 */
package com.torderio.cn.productzone.util.comp.arrowIndictor;

public interface ArrowToggleListener {
    public void onExpand();

    public void onCollapse();
}
