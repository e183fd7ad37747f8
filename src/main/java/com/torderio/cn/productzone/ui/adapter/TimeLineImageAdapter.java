/*
 * Supplies the image cells of a NineGridlayout for a post. It sizes each cell from the screen
 * width and loads the image through GlideUtil, tagging GIF, long and wide images. Tapping a cell
 * opens the preview screen with the whole list and the tapped index. A single image gets a fixed
 * size chosen by its orientation. Several images get square cells: two per row for 2 or 4 images,
 * and three per row for any other count. The inherited list and context fields are used
 * throughout, and the cell size is computed once from the list size given to the constructor.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.widget.grid.NineGridAdapter;
import com.torderio.cn.productzone.ui.widget.grid.NineGridlayout;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.torderio.cn.productzone.util.DensityUtil;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import java.util.ArrayList;
import java.util.List;

public class TimeLineImageAdapter extends NineGridAdapter {
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Side of each square grid cell in pixels. It stays 0 when the list passed to the constructor
     * is empty.
     */
    int singleWidth = 0;
    /**
     * Usable width in pixels: the screen width minus 20dp.
     */
    int s_width;
    /**
     * Spacing between grid cells, 3dp in pixels.
     */
    int gap = 0;

    public TimeLineImageAdapter(Context context, List noUseList) {
        super(context, noUseList);
        // 174dp and 232dp in pixels. These become the short and long sides of a single image.
        dp_348 = DensityUtil.dip2px(context, 174.0F);
        dp_464 = DensityUtil.dip2px(context, 232.0F);
        s_width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(context, 20.0F);
        gap = DensityUtil.dip2px(context, 3.0F);
        if (noUseList.size() > 0)
            singleWidth = measureSize(noUseList.size());
    }

    /**
     * Same setup as the other constructor, and it also stores the extra view list in the inherited
     * noUseView field.
     */
    public TimeLineImageAdapter(Context context, List noUseList, List<View> noUseView) {
        super(context, noUseList);
        dp_348 = DensityUtil.dip2px(context, 174.0F);
        dp_464 = DensityUtil.dip2px(context, 232.0F);
        s_width = context.getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(context, 20.0F);
        gap = DensityUtil.dip2px(context, 3.0F);
        if (noUseList.size() > 0)
            singleWidth = measureSize(noUseList.size());

        this.noUseView = noUseView;

    }

    @Override
    public int getCount() {
        return null == this.list ? 0 : this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return null == this.list ? null : this.list.get(position);
    }

    @Override
    public String getUrl(int position) {
        // Returns null when there is no item at this position, and otherwise the resource's URL.
        return null == this.getItem(position) ? null : ((Resource) this.getItem(position)).getUrl();
    }

    @Override
    public View getView(int position, View convertView) {
        // A recycled cell view is reused as given. Only a missing one is inflated.
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(this.context);
            convertView = inflater.inflate(R.layout.item_timeline_imge_item, null);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.image_item);
        TextView tipFlag = (TextView) convertView.findViewById(R.id.image_flag);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setOnClickListener(clickListener);
        // The position is stored under the image_item id so the shared click listener can tell
        // which cell was tapped.
        imageView.setTag(R.id.image_item, position);

        // The total count is passed so loadImage can choose between single-image sizing and
        // grid-cell sizing.
        this.loadImage((Resource) getItem(position), imageView, this.getCount(), tipFlag);
        return convertView;
    }


    /**
     * One listener is shared by every cell. It reads the index from the tag and previews the full
     * list from that index.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            navToPreviewPostPhoto(list, (Integer) v.getTag(R.id.image_item));
            NBSActionInstrumentation.onClickEventExit();
        }
    };


    int dp_348;
    int dp_464;

    private void loadImage(Resource resource, ImageView imageView, int count, TextView tipFlag) {
        String uri = resource.getURI();
        int width = resource.getWidth();
        int height = resource.getHeight();
        // With an empty URI the view keeps whatever params and image it already had.
        if (!TextUtils.isEmpty(uri)) {
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Fallback params for a view that has no layout params yet.
            if (params == null) {
                params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            if (count == 1) {
                // A single portrait image of 600x800 becomes dp_348 wide by dp_464 tall. A
                // landscape image gets the reverse, and a square one gets dp_464 on both sides.
                params = this.reMeasure(params, width, height, this.dp_464, this.dp_348);
            } else {
                params.width = params.height = singleWidth;
            }

            imageView.setLayoutParams(params);
            // The GIF check runs first, so a GIF never gets the long or wide label.
            if (BitmapUtil.isGif(uri)) {
                GlideUtil.loadGIFImage(uri, R.drawable.default_placeholder, 2, imageView);
                // When there is no label view, each branch returns after starting the load,
                // because only the label remains to set.
                if (tipFlag == null) {
                    return;
                }

                tipFlag.setVisibility(View.VISIBLE);
                String gifLabel = "GIF";
                tipFlag.setText(gifLabel);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                if (BitmapUtil.isLongImage(width, height)) {
                    GlideUtil.loadLargeImage(uri, params.width, params.height, R.drawable.default_placeholder, imageView);
                    if (tipFlag == null) {
                        return;
                    }

                    // A single long image switches to FIT_CENTER so the whole image is shown
                    // instead of a center crop.
                    if (count == 1) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    }

                    tipFlag.setVisibility(View.VISIBLE);
                    tipFlag.setText(tipFlag.getResources().getString(R.string.timeline_long_image_lable));
                } else if (BitmapUtil.isWideImage(width, height)) {
                    GlideUtil.loadImage(uri, params.width, params.height, R.drawable.default_placeholder, 2, imageView);
                    if (tipFlag == null) {
                        return;
                    }

                    tipFlag.setVisibility(View.VISIBLE);
                    tipFlag.setText(tipFlag.getResources().getString(R.string.timeline_wide_image_lable));
                } else {
                    GlideUtil.loadImage(uri, params.width, params.height, R.drawable.default_placeholder, 2, imageView);
                    if (tipFlag == null) {
                        return;
                    }

                    // Plain images hide the label. A recycled cell may still show a label from a
                    // previous image.
                    tipFlag.setVisibility(View.INVISIBLE);
                }
            }

        }
    }


    /**
     * Portrait gets shortSide wide and longSide tall, landscape gets longSide wide and shortSide
     * tall, square gets longSide by longSide.
     */
    public final ViewGroup.LayoutParams reMeasure(ViewGroup.LayoutParams params, int width, int height, int longSide, int shortSide) {
        if (height > width) {
            params.width = shortSide;
            params.height = longSide;
        } else if (height < width) {
            params.width = longSide;
            params.height = shortSide;
        } else {
            params.width = longSide;
            params.height = longSide;
        }

        return params;
    }

    /**
     * Keeps the aspect ratio with the long side set to longSide; shortSide is ignored. For example,
     * 1920x1080 with longSide=600 gives 600x337 after integer division. The divisor is the larger
     * side, so it is never 0 unless both are 0, which takes the square branch.
     */
    public static final ViewGroup.LayoutParams reMeasureVideo(ViewGroup.LayoutParams params, int width, int height, int longSide, int shortSide) {
        if (height > width) {
            params.height = longSide;
            params.width = longSide * width / height;
        } else if (height < width) {
            params.width = longSide;
            params.height = height * longSide / width;
        } else {
            params.width = longSide;
            params.height = longSide;
        }

        return params;
    }

    /**
     * The arguments passed are (longSide, shortSide) for landscape, (shortSide, longSide) for
     * portrait and (longSide, longSide) for square.
     */
    public static final void reMeasure(NineGridlayout grid, int width, int height, int longSide, int shortSide) {
        if (width > height) {
            grid.setOnePicParams(longSide, shortSide);
        } else if (width < height) {
            grid.setOnePicParams(shortSide, longSide);
        } else {
            grid.setOnePicParams(longSide, longSide);
        }

    }

    public int measureSize(int count) {
        // For a count of 0 or less, the previous singleWidth is returned unchanged. Example with
        // s_width 1040 and gap 9: 2 or 4 images give (1040-9)/2 = 515, and 3 images give
        // (1040-18)/3 = 340.
        if (count > 0) {
            if (count == 2 || count == 4) {
                singleWidth = (s_width - gap * 1) / 2;
            } else {
                singleWidth = (s_width - gap * 2) / 3;
            }
        }

        return singleWidth;
    }

    /**
     * 跳转到图片预览界面
     */
    public void navToPreviewPostPhoto(List<Resource> picList, int index) {
        Bundle bundle = new Bundle();
        // picList must be an ArrayList at runtime. The cast to ArrayList throws for any other List
        // type.
        bundle.putSerializable("post_photo", (ArrayList<Resource>) picList);
        bundle.putInt("post_photo_index", index);
        // A new navigator is built from the adapter's context on each tap.
        ActivityNavigator activityNavigator = new ActivityNavigator(context);
        activityNavigator.openPreviewPostPhoto(bundle);
    }
}
