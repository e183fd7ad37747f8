/*
 * Shows the attachment grid of a post: an add tile, pictures and videos, each a Resource whose
 * type string drives its layout. Each bind gives the Resource to the data binding, then
 * setItemView sizes the cell, toggles its controls and attaches click listeners, and setImageView
 * loads the preview. Every ViewClickListener resolves its position against the shared list and
 * calls into the TimeLinePostActivity's view model, so the context must be that activity. As a
 * drag-and-sort callback target, onMove reorders only picture-to-picture moves and syncs the view
 * model, while onSwiped removes a row. A single cover bitmap set through setVideoCover is shared
 * by every video row that lacks a remote cover.
 */
package com.torderio.cn.productzone.ui.adapter;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.BR;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.databinding.ItemTimeLineResourceLayoutBinding;
import com.torderio.cn.productzone.model.article.Resource;
import com.torderio.cn.productzone.ui.activity.TimeLinePostActivity;
import com.torderio.cn.productzone.ui.util.GlideUtil;
import com.torderio.cn.productzone.ui.util.ScreenUtils;
import com.torderio.cn.productzone.ui.widget.dragandsort.ItemTouchHelperViewHolder;
import com.torderio.cn.productzone.ui.widget.dragandsort.MyItemTouchCallback;
import com.torderio.cn.productzone.util.DensityUtil;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.StringUtils2;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.teltator.photoselector.image.ImageUtils;
import com.teltator.photoselector.view.PhotoItemView;

import java.io.File;
import java.util.Collections;
import java.util.List;

public class TimeLineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements MyItemTouchCallback.ItemTouchAdapter {

    private Context mContext;
    private List<Resource> mList;

    /**
     * Width and height requested for every picture and remote-cover preview load.
     */
    private static final int PREVIEW_SIZE = 240;


    /**
     * Fallback cover used for any video whose cover URL is empty or not http.
     */
    private Bitmap mCoverBitmap;

    public TimeLineAdapter(Context context, List<Resource> list) {
        this.mContext = context;
        this.mList = list;
    }


    public void setVideoCover(Bitmap bitmap) {
        this.mCoverBitmap = bitmap;
        // Rebinds every row, because any video row may use this bitmap.
        notifyDataSetChanged();
    }

    public Bitmap getVideoCover() {
        return mCoverBitmap;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_time_line_resource_layout, null);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyViewHolder) {
            MyViewHolder postHolder = (MyViewHolder) holder;

            // The Resource is handed to the layout's data binding, and executePendingBindings
            // applies it immediately, before the manual view setup below overrides parts of the
            // row.
            postHolder.getBinding().setVariable(BR.post, mList.get(position));
            postHolder.getBinding().executePendingBindings();

            setItemView(postHolder, position);
            this.setImageView(postHolder, position);
        }
    }

    /**
     * 设置3种不同状态的布局
     * 1 添加选择器
     * 2 视频
     * 3 照片
     *
     * @param holder
     * @param position
     */

    private void setItemView(MyViewHolder holder, int position) {

        // Each listener keeps the position from this bind; removals call notifyDataSetChanged, so
        // all rows rebind and receive fresh positions.
        holder.btnDelete.setOnClickListener(new ViewClickListener(holder, position));
        Resource resource = mList.get(position);
        // Each cell is a third of the screen width, less a 10 px margin and 10 dp converted to
        // pixels. If the screen is 1080 px and 10 dp is 30 px, this gives 1040, and each cell is
        // 1040 / 3 = 346 px square, using integer division.
        int radioSize = (ScreenUtils.getScreenWidth(mContext) - 10 - DensityUtil.dip2px(mContext, 10.0F));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(radioSize / 3, radioSize / 3);
        holder.imageLayout.setLayoutParams(layoutParams);
        // Any type other than the three shown leaves the visibilities from a previous bind
        // unchanged.
        switch (resource.getType()) {
            case "Add":
                holder.addImageView.setVisibility(View.VISIBLE);
                holder.addImageView.setOnClickListener(new ViewClickListener(holder, position));
                holder.btnDelete.setVisibility(View.GONE);
                holder.imgVideoPlay.setVisibility(View.GONE);
                holder.videoSize.setVisibility(View.GONE);
                break;
            case "Picture":
                holder.imgPic.setOnClickListener(new ViewClickListener(holder, position));
                holder.addImageView.setVisibility(View.GONE);
                holder.btnDelete.setVisibility(View.VISIBLE);
                holder.imgVideoPlay.setVisibility(View.GONE);
                holder.videoSize.setVisibility(View.GONE);
                break;
            case "Video":
                holder.txtVideoDuration.setVisibility(View.GONE);
                holder.imgVideoPlay.setVisibility(View.VISIBLE);
                holder.imgVideoPlay.setOnClickListener(new ViewClickListener(holder, position));
                holder.addImageView.setVisibility(View.GONE);
                holder.btnDelete.setVisibility(View.VISIBLE);
                holder.videoSize.setVisibility(View.VISIBLE);
                // File.length returns 0 for a missing local file, so an unreachable path shows a
                // zero size instead of failing.
                String fileSize = PhotoItemView.formatFileSize(new File(resource.getURI()).length());
                holder.videoSize.setText(fileSize);
                break;
            default:
                break;
        }
        holder.getBinding().getRoot().setOnClickListener(new ViewClickListener(holder, position));

    }

    @Override
    public int getItemCount() {
        return mList.size();
    }


    /**
     * Chooses a preview source by type; the "Add" tile gets no image here.
     */
    private void setImageView(final MyViewHolder holder, int position) {
        Resource resource = mList.get(position);
        switch (resource.getType()) {
            case "Add":

                break;
            case "Picture":
                String url = resource.getURI();
                // An empty URI shows the placeholder. An http prefix loads remotely. Otherwise the
                // URI is treated as a local path and checked for a GIF first, then a long image,
                // and only then decoded as an ordinary file, so GIFs and long images get their own
                // loaders.
                if (StringUtils2.isEmpty((CharSequence) url)) {
                    ((ItemTimeLineResourceLayoutBinding) holder.binding).squareImage.setImageResource(R.drawable.default_placeholder);
                } else if (url.startsWith("http")) {
                    GlideUtil.loadImage(url, PREVIEW_SIZE, PREVIEW_SIZE, R.drawable.default_placeholder, 2, ((ItemTimeLineResourceLayoutBinding) holder.binding).squareImage);
                } else if (ImageUtils.isGifFile(url)) {
                    GlideUtil.loadGif(new File(url), PREVIEW_SIZE, PREVIEW_SIZE, R.drawable.default_placeholder, ((ItemTimeLineResourceLayoutBinding) holder.binding).squareImage);
                } else if (ImageUtils.isLongImage(url)) {
                    GlideUtil.loadLargeImage(url, PREVIEW_SIZE, PREVIEW_SIZE, R.drawable.default_placeholder, ((ItemTimeLineResourceLayoutBinding) holder.binding).squareImage);
                } else {
                    GlideUtil.loadImage(new File(url), PREVIEW_SIZE, PREVIEW_SIZE, R.drawable.default_placeholder, 2, ((ItemTimeLineResourceLayoutBinding) holder.binding).squareImage);
                }
                break;
            case "Video":
                String videoCover = resource.getCoverUrl();
                // The placeholder is set first, so an empty cover with no fallback bitmap still
                // replaces the image a recycled view showed earlier.
                if (StringUtils2.isEmpty((CharSequence) videoCover)) {
                    ((ItemTimeLineResourceLayoutBinding) holder.binding).squareImage.setImageResource(R.drawable.default_placeholder);
                }
                // A remote cover takes priority, and the shared mCoverBitmap is used only when the
                // cover is not an http URL.
                if (!TextUtils.isEmpty(videoCover) && videoCover.startsWith("http")) {
                    GlideUtil.loadImage(resource.getCoverUrl(), PREVIEW_SIZE, PREVIEW_SIZE, R.drawable.default_placeholder, 2, ((ItemTimeLineResourceLayoutBinding) holder.binding).squareImage);
                } else if (mCoverBitmap != null) {
                    ((ItemTimeLineResourceLayoutBinding) holder.binding).squareImage.setImageBitmap(mCoverBitmap);
                }
                break;
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder implements ItemTouchHelperViewHolder {

        /**
         * Binding of the row layout; other views are found by id alongside it for the visibility
         * and listener work in setItemView.
         */
        private ViewDataBinding binding;
        public ImageView btnDelete;
        public TextView txtVideoDuration;
        public ImageView imgVideoPlay;
        public ImageView imgPic;
        public ImageView addImageView;
        private RelativeLayout imageLayout;
        public TextView videoSize;

        public MyViewHolder(View view) {
            super(view);
            binding = DataBindingUtil.bind(view);
            btnDelete = (ImageView) view.findViewById(R.id.img_delete);
            txtVideoDuration = (TextView) view.findViewById(R.id.txt_video_duration);
            imgVideoPlay = (ImageView) view.findViewById(R.id.img_play);
            imgPic = (ImageView) view.findViewById(R.id.img_cover);
            addImageView = (ImageView) view.findViewById(R.id.img_time_line_add);
            imageLayout = (RelativeLayout) view.findViewById(R.id.layout_image);
            videoSize = (TextView) view.findViewById(R.id.txt_video_size);
        }

        public ViewDataBinding getBinding() {
            return binding;
        }

        @Override
        public void onItemSelected() {
            // Tints the row with black at alpha 10 of 255 while it is being dragged.
            itemView.setBackgroundColor(Color.argb(10, 0, 0, 0));
        }

        @Override
        public void onItemClear() {
            // A full rebind after a drag refreshes the positions captured by every click listener,
            // then the drag tint is removed.
            notifyDataSetChanged();
            itemView.setBackgroundColor(Color.TRANSPARENT);

        }
    }

    @NBSInstrumented
    class ViewClickListener implements View.OnClickListener {
        private MyViewHolder viewHolder;
        /**
         * Position in mList at bind time, used to look up the Resource when a tap arrives.
         */
        private int position = 0;

        public ViewClickListener(MyViewHolder holder, int pos) {
            this.viewHolder = holder;
            this.position = pos;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            Resource resource = mList.get(position);
            // The tapped view's id picks the action. The root view, which has none of these ids,
            // falls to default and acts by resource type.
            switch (v.getId()) {
                case R.id.img_time_line_add:
                    addResource();
                    break;
                case R.id.img_cover:
                    // The cover of an "Add" row opens the picker instead of a preview.
                    if (resource.getType().equals("Add")) {
                        addResource();
                    } else {
                        previewPhoto(position);
                    }
                    break;
                case R.id.img_delete:
                    notifyDataSetChanged();

                    // The view model receives the shortened list, then the activity removes the
                    // resource by id and refreshes its title button; the second
                    // notifyDataSetChanged rebinds the rows with their new positions.
                    mList.remove(position);
                    ((TimeLinePostActivity) mContext).mViewModel.setResources(mList);
                    ((TimeLinePostActivity) mContext).deleteResource(resource.getId());
                    ((TimeLinePostActivity) mContext).updateTitleButton();


                    notifyDataSetChanged();
                    break;
                case R.id.img_play:
                    LogUtil.logInfo("test", "to play video");
                    playVideo(resource);
                    break;
                default:
                    // For the root view, the action depends on the resource type: add, play or
                    // preview, the same as tapping the matching control.
                    if (resource != null) {
                        switch (resource.getType()) {
                            case "Add":
                                addResource();
                                break;
                            case "Video":
                                playVideo(resource);
                                break;
                            case "Picture":
                                previewPhoto(position);
                                break;
                            default:
                                break;
                        }
                    }
                    break;
            }
            NBSActionInstrumentation.onClickEventExit();
        }

        /**
         * 预览照片
         *
         * @param position
         */
        private void previewPhoto(int position) {
            ((TimeLinePostActivity) mContext).mViewModel.previewPhoto(position);
        }

        /**
         * 播放视频
         */
        private void playVideo(Resource resource) {
            ((TimeLinePostActivity) mContext).mViewModel.playVideo(resource);
        }

        /**
         * 添加图片或者视频
         */
        private void addResource() {

            ((TimeLinePostActivity) mContext).mViewModel.addResource();

        }
    }


    /**
     * Reorders only when both the dragged item and the target are pictures, so the add tile and
     * videos keep their places. Adjacent swaps shift the items in between by one. For example,
     * from 1 to 3 swaps 1 with 2, then 2 with 3, moving the item to index 3 and items 2 and 3 up
     * to 1 and 2.
     */
    @Override
    public void onMove(int fromPosition, int toPosition) {
        if (mList.get(fromPosition).getType().equals("Picture") && mList.get(toPosition).getType().equals("Picture")) {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(mList, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(mList, i, i - 1);
                }
            }
            // Animates the move and then syncs the new order to the activity's view model.
            notifyItemMoved(fromPosition, toPosition);
            ((TimeLinePostActivity) mContext).mViewModel.setResources(mList);
        }

    }

    @Override
    public void onSwiped(int position) {
        // Removes the swiped row from the list and animates its removal, without going through the
        // activity.
        mList.remove(position);
        notifyItemRemoved(position);
    }


}
