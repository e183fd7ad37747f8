/*
 * Builds a horizontal strip of toolbar items from the model's item list and keeps that list and
 * the child views in step. onCreateView turns each item model into a view through allocItem, which
 * makes an image or labelled button, a stretching filler or a fixed-width gap. addChild,
 * updateItemMap and the remove methods then edit the model list and the layout together.
 * applyViewFrame resizes every button child to the frame height and gives it a uniform margin, and
 * tapping a button runs its item's onclick script in the page sandbox.
 */
package com.hp.eos.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hp.eos.android.R;
import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.model.ToolBarModel;
import com.hp.eos.android.model.data.MapModelData;
import com.hp.eos.android.model.data.ModelData;
import com.hp.eos.android.model.data.ModelDataFactory;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.utils.OSUtils;
import com.hp.eos.android.utils.TextViewUtils;
import com.hp.eos.android.view.StateButton;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@NBSInstrumented
public class ToolBarWidget extends AbstractUIWidget<ToolBarModel> implements ToolBarWidgetDelegate {

    /**
     * Horizontal container created in onCreateView and used by every other method, so it is null
     * until the view has been created.
     */
    private LinearLayout toolBar;
    /**
     * Background bitmap decoded in reloadBackground and held only so onDestroy can recycle it.
     */
    private Bitmap backgroundImage;

    public ToolBarWidget(ToolBarModel model, PageSandbox pageSandbox) {
        super(model, pageSandbox);
    }

    /**
     * Button bound to one item model; its click handler reads that model's onclick at tap time,
     * not at construction.
     */
    class ToolBarItemButton extends StateButton {

        private ToolBarModel.ToolBarItemModel toolBarItemM;

        private ToolBarItemButton(Context context, ToolBarModel.ToolBarItemModel toolBarItemM, Bitmap bitmap) {
            super(context);
            setTextColor(Color.WHITE);
            this.toolBarItemM = toolBarItemM;
            Drawable imageDrawable = null;
            // The image (the given bitmap, or the shared toolbar_button drawable when there is
            // none) is passed as the first two state drawables. The third is the same image under
            // a semi-transparent dark overlay (alpha 100 of 255).
            if(bitmap != null)
            {
                imageDrawable = new BitmapDrawable(bitmap);
                LayerDrawable highlightDrawable = new LayerDrawable(new Drawable[]{
                        imageDrawable,
                        new ColorDrawable(Color.argb(100,5,5,5)),
                });
                setBackgroundDrawable(imageDrawable, imageDrawable, highlightDrawable);
            }else
            {
                imageDrawable = CAPManager.getResources().getDrawable(R.drawable.toolbar_button);
                LayerDrawable highlightDrawable = new LayerDrawable(new Drawable[]{
                        imageDrawable,
                        new ColorDrawable(Color.argb(100,5, 5,5)),
                });
                setBackgroundDrawable(imageDrawable, imageDrawable, highlightDrawable);
            }

            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Runs the item's onclick through the page sandbox on each tap; the
                    // surrounding calls bracket the tap for click instrumentation.
                    OSUtils.executeDirect(ToolBarItemButton.this.toolBarItemM.getOnclick(), ToolBarWidget.this.pageSandbox);
                    int width = ToolBarItemButton.this.getWidth();
                    NBSActionInstrumentation.onClickEventExit();
                }
            });
        }
    }

    /**
     * Text button with the default background, sized wrap_content; its real size is set later by
     * applyViewFrame.
     */
    private ToolBarItemButton createDefaultItemButton(ToolBarModel.ToolBarItemModel toolBarItemM) {
        ToolBarItemButton button = new ToolBarItemButton(toolBar.getContext(), toolBarItemM, null);
        button.setText(toolBarItemM.getLabel());
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        button.setLayoutParams(layoutParams);
        return button;
    }

    @Override
    public void addChild(Object mapObject) {
        if (mapObject instanceof Map) {
            MapModelData mapModelData = new MapModelData((Map) mapObject);
            ToolBarModel.ToolBarItemModel itemM = new ToolBarModel.ToolBarItemModel();
            ToolBarModel.updateItemModel(itemM, mapModelData);
            View itemView = allocItem(itemM);
            if (itemView != null) {
                model.getSubitems().add(itemM);
                toolBar.addView(itemView);
            }
            super.reloadRect();
        }
    }

    /**
     * Returns null for an item with no type, a type outside the three cases, or an image button
     * whose image fails to load; callers then skip the item.
     */
    public View allocItem(ToolBarModel.ToolBarItemModel toolBarItemM) {
        View itemView = null;
        if (toolBarItemM.getType() == null) {
            return itemView;
        }
        switch (toolBarItemM.getType()) {
            case ToolBarItemMTypeButton: {
                if (!toolBarItemM.isDone()) {
                    toolBarItemM.isBorder();
                }
                String backImage = toolBarItemM.getImage();
                // No image name gives a labelled default button. With a name, the bitmap is loaded
                // through the app sandbox and the button is sized to the bitmap's pixel size, with
                // no label set.
                if (StringUtils.isEmpty(backImage)) {
                    itemView = createDefaultItemButton(toolBarItemM);
                }else
                {
                    Bitmap bitmap = this.pageSandbox.getAppSandbox().loadImage(backImage);
                    if (bitmap != null) {
                        itemView = new ToolBarItemButton(toolBar.getContext(),toolBarItemM,bitmap);
                        ToolBarItemButton button = (ToolBarItemButton) itemView;
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(bitmap.getWidth(),
                                bitmap.getHeight());
                        button.setLayoutParams(layoutParams);
                    }
                }

                break;
            }
            case ToolBarItemMTypeSpaceFill:
                // Filler with weight 1: leftover horizontal space is shared equally among all
                // fillers, pushing their neighbours apart.
                LinearLayout layout=new LinearLayout(toolBar.getContext());
                itemView=layout;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.weight =1.0f;
                layout.setLayoutParams(params);
                break;
            case ToolBarItemMTypeSpaceFix:

                // Fixed gap whose width is the item's width value cast to int pixels, so fractions
                // are truncated.
                layout=new LinearLayout(toolBar.getContext());
                itemView=layout;
                params = new LinearLayout.LayoutParams((int) toolBarItemM.getWidth().value, ViewGroup.LayoutParams.MATCH_PARENT);
                layout.setLayoutParams(params);
                break;
        }
        return itemView;
    }


    @Override
    protected void applyViewFrame(View contentView,ERect rect)
    {
        super.applyViewFrame(contentView,rect);
        for (int i=0;i<toolBar.getChildCount();i++)
        {
            ViewGroup.MarginLayoutParams params=(ViewGroup.MarginLayoutParams) toolBar.getChildAt(i).getLayoutParams();
            //todo:暂时这么处理
            if(toolBar.getChildAt(i) instanceof StateButton)
            {
                StateButton  button=(StateButton)toolBar.getChildAt(i);

                params.leftMargin=OSUtils.dip2pix(Float.valueOf("3"));
                params.topMargin=OSUtils.dip2pix(Float.valueOf("3"));
                params.rightMargin=OSUtils.dip2pix(Float.valueOf("3"));
                params.bottomMargin=OSUtils.dip2pix(Float.valueOf("3"));
                // Image-only button: width scales by the same ratio as height, keeping the aspect.
                // A 40x30 bitmap in a 50-high frame gives fz = 50/30 ≈ 1.67, height 40 and width
                // 40 × 1.67 × 0.8 ≈ 53. A repeat call gives fz = 1.25 and width 53 × 1.25 × 0.8 ≈
                // 53, so the size stays stable.
                if(button.getText().toString().trim().equals(""))
                {
                    float f = params.width;
                    float fz = rect.height/params.height;
                    params.height = (int) (rect.height*0.8);
                    params.width = (int) (f*fz*0.8);
                }else{
                    // Labelled button: width is 1.5 times the measured text width, but never
                    // narrower than its height. In a 50-high frame (height 40), text 30 wide gives
                    // width 45, while text 20 wide gives 30, raised to a square 40.
                    float width= TextViewUtils.getTextViewLength(button,button.getText().toString());
                    float height=TextViewUtils.getTextViewHeight(button,button.getText().toString());
                    params.height =(int) (rect.height*0.8);
                    params.width = (int) (width*1.5F);
                    if(params.width<params.height)
                        params.width=params.height;
                }
            }

        }
    }

    @Override
    public View innerView() {
        return toolBar;
    }

    @Override
    protected void onCreateView(Context context) {
        toolBar = new LinearLayout(context);
        toolBar.setPadding(0, 0, 0, 0);
        toolBar.setOrientation(LinearLayout.HORIZONTAL);
        toolBar.setGravity(Gravity.CENTER_VERTICAL);
        List<ToolBarModel.ToolBarItemModel> items = model.getSubitems();
        int itemCount = model.getSubitems().size();
        for (int i = 0; i < itemCount; i++) {
            ToolBarModel.ToolBarItemModel model = items.get(i);
            View itemView = allocItem(model);
            if (itemView != null) {
                toolBar.addView(itemView);
            }
        }
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        toolBar.removeAllViews();
        toolBar.setBackgroundDrawable(null);
        if((backgroundImage != null) && (!backgroundImage.isRecycled()))
        {
            backgroundImage.recycle();
        }
    }

    @Override
    protected void reloadBackground(View contentView) {
        // Decodes a fresh bitmap from the toolbar_bg resource on every call, independent of the
        // passed view and the model's own background settings.
        backgroundImage=
               NBSBitmapFactoryInstrumentation.decodeResource(toolBar.getResources(), R.drawable.toolbar_bg);
        toolBar.setBackgroundDrawable(new BitmapDrawable(backgroundImage));
    }

    @Override
    public void release() {
    }

    @Override
    public void removeAllChildren() {
        model.getSubitems().clear();
        toolBar.removeAllViews();
    }

    @Override
    public void removeChildAt(int position) {
        if (position >= 0 && position < toolBar.getChildCount()) {
            if (position < model.getSubitems().size()) {
                model.getSubitems().remove(position);
            }
            toolBar.removeViewAt(position);
        }
    }

    /**
     * Builds an item from data, then appends it when index is at or beyond the child count, or
     * else replaces both the item and the view at index. If no view can be built, nothing changes.
     * When a frame is already known, applyViewFrame runs again so the new button gets its margins
     * and size.
     */
    public void updateItemMap(ModelData data, int index) {
        ToolBarModel.ToolBarItemModel itemM = new ToolBarModel.ToolBarItemModel();
        ToolBarModel.updateItemModel(itemM, data);
        View itemView = allocItem(itemM);
        if (itemView == null) {
            return;
        }
        if(toolBar.getChildCount() <= index)
        {
            model.getSubitems().add(itemM);
            toolBar.addView(itemView);
        } else {
            model.getSubitems().set(index, itemM);
            toolBar.removeViewAt(index);
            toolBar.addView(itemView, index);
        }
        if(currentRect != null)
        {
            applyViewFrame(toolBar, currentRect);
        }
    }

    @Override
    public void update_index(String json, int index) {
        ModelData data = ModelDataFactory.parse(json);
        updateItemMap(data, index);
    }
}
