/*
 * Lays out visible child widgets left to right inside a horizontal box and returns the box's
 * measured rect. measureRect picks one of two passes by layout type. Both passes compute padding,
 * set the inherited contentRect, then run a Runnable that totals fixed and percentage widths,
 * sizes the free space, measures each child and stores its rect with setCurrentRect. After the
 * first run the box width is matched to the right edge of the last child. The Runnable runs a
 * second time only when a child's fixed width was widened.
 */
package com.hp.eos.android.widget;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.model.HBoxModel;
import com.hp.eos.android.model.PNum;
import com.hp.eos.android.model.ViewModel;
import com.hp.eos.android.sandbox.PageSandbox;

public class HBoxWidget extends ViewWidget<HBoxModel> {

    public HBoxWidget(HBoxModel aModel, PageSandbox aPageSandbox) {
        super(aModel, aPageSandbox);
    }

    @Override
    public ERect measureRect(final ESize container) {
        // Absolute layout measures children that have their own width against the whole content
        // area. Every other layout type goes to the default pass, which measures all children
        // against the scaled share size.
        if (model.getLayout() == ViewModel.LayoutType.LayoutTypeAbsolute) {
            return measureRectAbsoluteChildren(container);
        } else {
            return measureRectDefault(container);
        }
    }

    /**
     * Besides returning the box rect, this writes contentRect and each visible child's current
     * rect. It may also rewrite the margin and width models of its children.
     */
    public ERect measureRectAbsoluteChildren(final ESize container) {
        // Starts from the rect the base ViewWidget measures for this box; its width may be
        // enlarged below when the children need more room.
        ERect hbox_rect = super.measureRect(container);
        float c_w = container.width;
        float c_h = container.height;
        // Vertical paddings resolve against the container height and horizontal ones against its
        // width, with 0 passed to getValue as the fallback.
        final float padding_top = model.paddingTop.getValue(c_h, 0);
        final float padding_right = model.paddingRight.getValue(c_w, 0);
        final float padding_bottom = model.paddingBottom.getValue(c_h, 0);
        final float padding_left = model.paddingLeft.getValue(c_w, 0);

        // contentRect is the inner area in box coordinates: its origin is the left and top
        // padding, and its size is reduced by both paddings. Example: a 300×100 box with padding
        // 10 on every side gives (10, 10, 280, 80).
        contentRect = new ERect(padding_left,
                padding_top,
                hbox_rect.width - padding_left - padding_right,
                hbox_rect.height - padding_top - padding_bottom);

        //第一遍计算时，如果发现有的view固定width设置太小，则标识设置为true
        final boolean[] needMeasure = {false};

        // needMeasure and lastX are one-element arrays because the anonymous Runnable cannot
        // assign to captured local variables. It writes its results into them for the code that
        // runs after run().
        final float[] lastX = {0};
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int count = subitems.size();
                float fixed_w_total = 0;   //各元素固定宽度总和
                float per_w_total = 0;     //百分比宽度和
                AbstractUIWidget sub;
                PNum item_w, item_margin_l, item_margin_r;
                // First loop: sum the horizontal demands of the visible children. Fixed margins
                // and widths go into fixed_w_total, and percentage margins and widths go into
                // per_w_total as their percent numbers.
                for (int index = 0; index < count; index++) {
                    sub = subitems.get(index);
                    if (!sub.model.isHidden()) {
                        item_w = sub.model.width;

                        ///margin=auto按0处理
                        item_margin_l = sub.model.marginLeft;
                        if (item_margin_l.isNotNull() && item_margin_l.isAuto()) {
                            // The auto margin is replaced on the child's own model. Later runs and
                            // the margin lookup in the placement loop therefore see zero.
                            item_margin_l = sub.model.marginLeft = PNum.ZERO;
                        }
                        if (item_margin_l.isNotNull()) {
                            if (item_margin_l.isFixedValue()) {
                                fixed_w_total += item_margin_l.value;
                            } else if (item_margin_l.isPercentage()) {
                                per_w_total += item_margin_l.value;
                            }
                        }

                        item_margin_r = sub.model.marginRight;
                        if (item_margin_r.isNotNull() && item_margin_r.isAuto()) {
                            item_margin_r = sub.model.marginRight = PNum.ZERO;
                        }
                        if (item_margin_r.isNotNull()) {
                            if (item_margin_r.isFixedValue()) {
                                fixed_w_total += item_margin_r.value;
                            } else if (item_margin_r.isPercentage()) {
                                per_w_total += item_margin_r.value;
                            }
                        }

                        if (item_w.isNotNull()) {
                            if (item_w.isPercentage()) {
                                per_w_total += item_w.value;
                            } else {
                                fixed_w_total += item_w.value;
                            }
                        } else {
                            // A child with no width counts as a 100% share, so it receives one
                            // full unit of the scaled free space.
                            per_w_total += 100;
                        }
                    }
                }

                // This local is the same object as the field, so widening it below changes
                // contentRect for everything that follows.
                ERect contentRect = HBoxWidget.this.contentRect;

                //fixed_w_total 超过总宽
                if (fixed_w_total > contentRect.width) {
                    // When the fixed parts alone overflow, the box and content widths grow to fit
                    // them exactly. Example: padding 10 and 10, content 200 and a fixed total of
                    // 250 give a box width of 270, a content width of 250 and a free width of 0.
                    hbox_rect.width = padding_left + fixed_w_total + padding_right;
                    contentRect.width = fixed_w_total;
                }

                float free_w = HBoxWidget.this.contentRect.width - fixed_w_total;
                if (free_w < 0) {
                    free_w = 0;
                }

                ESize real_measuring_item_size = null;
                // Scale the free width so all percentage shares together fill it. Example: content
                // 300, fixed parts 100 (width 80 plus margins 10 and 10), then a 50% child and a
                // child with no width give a per_w_total of 150. free_w is 200, so the base is 200
                // × 100 / 150 ≈ 133.3, and shares of 50% and 100% come to 66.7 and 133.3. The
                // height here is taken from contentRect.
                if (per_w_total > 0) {
                    //折算百分比
                    real_measuring_item_size = new ESize((free_w * 100 / per_w_total), HBoxWidget.this.contentRect.height);
                } else { //per_w_total == 0，都是fix值
                    // With no percentage shares there is nothing to scale, and this branch also
                    // avoids dividing by zero. The share width is then 0.
                    real_measuring_item_size = new ESize(0, HBoxWidget.this.contentRect.height);
                }

                int c = subitems.size();
                float offsetX = 0;
                // Second loop: place the visible children one after another. offsetX is the
                // running distance from the content's left edge.
                for (int i = 0; i < c; i++) {
                    sub = subitems.get(i);
                    if (sub.model.isHidden()) continue;

                    ERect measuringRect = new ERect();

                    PNum l_width = sub.model.width;  //注意必须是本地的，刷新时可能被修改

                    measuringRect.x = contentRect.x + offsetX;
                    measuringRect.y = contentRect.y;
                    measuringRect.height = contentRect.height - measuringRect.y;

                    ERect sub_rect = null;
                    //宽度已设置时按内容区大小测量，否则用折算后的空间大小
                    if (l_width.isNotNull()) {
                        // Children with a width set are measured against the full content size.
                        // Children without one are measured against the scaled share size computed
                        // above.
                        sub_rect = sub.measureRect(HBoxWidget.this.contentRect.getSize(), true);
                    } else {
                        sub_rect = sub.measureRect(real_measuring_item_size, true);
                    }
                    measuringRect.height = sub_rect.height;
                    // The child rect's x and y are added as offsets to the slot origin, and its
                    // measured size is kept.
                    measuringRect.offset(sub_rect.x, sub_rect.y);
                    measuringRect.width = sub_rect.width;
                    // The next slot starts after this child's x offset, its width and its right
                    // margin resolved against the content width. Example: an x offset of 5, a
                    // width of 60 and a right margin of 10 move offsetX on by 75.
                    offsetX += sub_rect.x + measuringRect.width + sub.model.getMarginRight().getValue(HBoxWidget.this.contentRect.width, 0);

                    ///UI约定，HBox下的子view如果是viewBox、textBox，当width设置了而布局时不够时，把width放大并重新测量
                    if (model.overflow == ViewModel.OverflowType.OverflowTypeVisible) {
                        if (sub instanceof ViewWidget) {
                            if (l_width.isNotNull() && l_width.isNotPercentage()) {
                                if (l_width.value < sub_rect.width) {
                                    sub.model.width = PNum.pnumWith(sub_rect.width, false);
                                    needMeasure[0] = true;
                                }
                            }
                        }
                    }

                    sub.setCurrentRect(measuringRect);
                    // lastX ends as the right edge of the last visible child plus the right
                    // padding, in box coordinates. Example: left padding 10, offsetX 180 and right
                    // padding 10 give 200.
                    lastX[0] = contentRect.x + offsetX + padding_right;
                }
            }
        };

        try {
            runnable.run();
            //大于最后一个元素的x值后，才能确定hbox中元素的真实总体放置宽度。
            if (hbox_rect.width < lastX[0]) {  ///若元素总长度超过HBox自身的长度，则把容器HBox拉长
                // Children reaching past the box's width stretch the box to their right edge.
                hbox_rect.width = lastX[0];
            } else {
                // A box with a fixed declared width that its measured width exceeds is set to the
                // children's extent. Example: declared 200, widened to 270 by the overflow step,
                // with lastX at 260, ends as 260.
                if (!this.model.width.percentage && model.width.value < hbox_rect.width && hbox_rect.width != lastX[0]) {
                    hbox_rect.width = lastX[0];
                }
            }

            // The second run repeats the totals and the placement using the child widths that were
            // widened in the first run.
            if (needMeasure[0] == true) {
                runnable.run();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return hbox_rect;
    }

    /**
     * Same steps as measureRectAbsoluteChildren, except that every child is measured against the
     * scaled share size. Right margins also resolve against the share width instead of the content
     * width.
     */
    public ERect measureRectDefault(final ESize container) {
        ERect hbox_rect = super.measureRect(container);
        float c_w = container.width;
        float c_h = container.height;
        final float padding_top = model.paddingTop.getValue(c_h, 0);
        final float padding_right = model.paddingRight.getValue(c_w, 0);
        final float padding_bottom = model.paddingBottom.getValue(c_h, 0);
        final float padding_left = model.paddingLeft.getValue(c_w, 0);

        contentRect = new ERect(padding_left,
                padding_top,
                hbox_rect.width - padding_left - padding_right,
                hbox_rect.height - padding_top - padding_bottom);

        //第一遍计算时，如果发现有的view固定width设置太小，则标识设置为true
        final boolean[] needMeasure = {false};

        final float[] lastX = {0};
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                int count = subitems.size();
                float fixed_w_total = 0;   //各元素固定宽度总和
                float per_w_total = 0;     //百分比宽度和
                AbstractUIWidget sub;
                PNum item_w, item_margin_l, item_margin_r;
                for (int index = 0; index < count; index++) {
                    sub = subitems.get(index);
                    if (!sub.model.isHidden()) {
                        item_w = sub.model.width;

                        ///margin=auto按0处理
                        item_margin_l = sub.model.marginLeft;
                        if (item_margin_l.isNotNull() && item_margin_l.isAuto()) {
                            item_margin_l = sub.model.marginLeft = PNum.ZERO;
                        }
                        if (item_margin_l.isNotNull()) {
                            if (item_margin_l.isFixedValue()) {
                                fixed_w_total += item_margin_l.value;
                            } else if (item_margin_l.isPercentage()) {
                                per_w_total += item_margin_l.value;
                            }
                        }

                        item_margin_r = sub.model.marginRight;
                        if (item_margin_r.isNotNull() && item_margin_r.isAuto()) {
                            item_margin_r = sub.model.marginRight = PNum.ZERO;
                        }
                        if (item_margin_r.isNotNull()) {
                            if (item_margin_r.isFixedValue()) {
                                fixed_w_total += item_margin_r.value;
                            } else if (item_margin_r.isPercentage()) {
                                per_w_total += item_margin_r.value;
                            }
                        }

                        if (item_w.isNotNull()) {
                            if (item_w.isPercentage()) {
                                per_w_total += item_w.value;
                            } else {
                                fixed_w_total += item_w.value;
                            }
                        } else {
                            per_w_total += 100;
                        }
                    }
                }

                ERect contentRect = HBoxWidget.this.contentRect;

                //fixed_w_total 超过总宽
                if (fixed_w_total > contentRect.width) {
                    hbox_rect.width = padding_left + fixed_w_total + padding_right;
                    contentRect.width = fixed_w_total;
                }

                float free_w = HBoxWidget.this.contentRect.width - fixed_w_total;
                if (free_w < 0) {
                    free_w = 0;
                }

                ESize real_measuring_item_size = null;
                if (per_w_total > 0) {
                    //折算百分比
                    real_measuring_item_size = new ESize((free_w * 100 / per_w_total), HBoxWidget.this.contentRect.height);
                } else { //per_w_total == 0，都是fix值
                    real_measuring_item_size = new ESize(0, HBoxWidget.this.contentRect.height);
                }

                int c = subitems.size();
                float offsetX = 0;
                for (int i = 0; i < c; i++) {
                    sub = subitems.get(i);
                    if (sub.model.isHidden()) continue;

                    ERect measuringRect = new ERect();

                    PNum l_width = sub.model.width;  //注意必须是本地的，刷新时可能被修改

                    measuringRect.x = contentRect.x + offsetX;
                    measuringRect.y = contentRect.y;

                    // Every child, with or without a width, is measured against the scaled share
                    // size here.
                    ERect sub_rect = sub.measureRect(real_measuring_item_size);
                    measuringRect.height = sub_rect.height;
                    measuringRect.offset(sub_rect.x, sub_rect.y);
                    measuringRect.width = sub_rect.width;

                    // The right margin resolves against the share width; when per_w_total is zero,
                    // that width is 0.
                    offsetX += sub_rect.x + measuringRect.width + sub.model.getMarginRight().getValue(real_measuring_item_size.width, 0);

                    ///UI约定，HBox下的子view如果是viewBox、textBox，当width设置了而布局时不够时，把width放大并重新测量
                    if (model.overflow == ViewModel.OverflowType.OverflowTypeVisible) {
                        if (sub instanceof ViewWidget) {
                            if (l_width.isNotNull() && l_width.isNotPercentage()) {
                                if (l_width.value < sub_rect.width) {
                                    sub.model.width = PNum.pnumWith(sub_rect.width, false);
                                    needMeasure[0] = true;
                                }
                            }
                        }
                    }

                    sub.setCurrentRect(measuringRect);
                    lastX[0] = contentRect.x + offsetX + padding_right;
                }
            }
        };

        try {
            runnable.run();

            //大于最后一个元素的x值后，才能确定hbox中元素的真实总体放置宽度。
            if (hbox_rect.width < lastX[0]) {  ///若元素总长度超过HBox自身的长度，则把容器HBox拉长
                hbox_rect.width = lastX[0];
            } else {
                if (!this.model.width.percentage && model.width.value < hbox_rect.width && hbox_rect.width != lastX[0]) {
                    hbox_rect.width = lastX[0];
                }
            }

            if (needMeasure[0] == true) {
                runnable.run();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return hbox_rect;
    }
}
