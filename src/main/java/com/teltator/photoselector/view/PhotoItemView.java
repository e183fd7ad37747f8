package com.teltator.photoselector.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.teltator.photoselector.R;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.PhotoEntity;

import java.text.DecimalFormat;

/**
 * One cell of the picker grid: the thumbnail, the check mark with the pick's position, and for videos the
 * length. A click toggles the pick within the listener's limits; the camera cell asks for the camera.
 */
public class PhotoItemView extends FrameLayout implements View.OnClickListener {

    /**
     * Longest video that may be picked, in seconds.
     */
    public static final int MAX_VIDEO_DURATION = 300;

    public interface OnPhotoSelectListener {

        int getMaxSelectedSize();

        void onPhotoClicked(PhotoEntity photo, PhotoItemView view);

        void requestCameraPermission();

        void showSizeError();

        void showVideoDurationError();
    }

    private final ImageView photoImage;
    private final ImageView checkImage;
    private final TextView indexText;
    private final TextView durationText;
    private final OnPhotoSelectListener listener;
    private PhotoEntity photo;
    private boolean camera;
    private int selectType = 1;

    public PhotoItemView(Context context, OnPhotoSelectListener listener) {
        super(context);
        this.listener = listener;
        int margin = dp(4);

        photoImage = new ImageView(context);
        photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(photoImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        checkImage = new ImageView(context);
        LayoutParams checkParams = new LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.RIGHT);
        checkParams.setMargins(margin, margin, margin, margin);
        addView(checkImage, checkParams);

        indexText = new TextView(context);
        indexText.setTextColor(Color.WHITE);
        indexText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        indexText.setGravity(Gravity.CENTER);
        addView(indexText, new LayoutParams(dp(24), dp(24), Gravity.TOP | Gravity.RIGHT));
        ((LayoutParams) indexText.getLayoutParams()).setMargins(margin, margin, margin, margin);

        durationText = new TextView(context);
        durationText.setTextColor(Color.WHITE);
        durationText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutParams durationParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        durationParams.setMargins(margin, margin, margin, margin);
        addView(durationText, durationParams);

        setOnClickListener(this);
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // square cells
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }

    /**
     * Shows the camera cell.
     */
    public void bindCamera() {
        camera = true;
        photo = null;
        photoImage.setScaleType(ImageView.ScaleType.CENTER);
        photoImage.setImageResource(R.drawable.icon_photo_default);
        checkImage.setVisibility(GONE);
        indexText.setVisibility(GONE);
        durationText.setVisibility(GONE);
    }

    public void bind(PhotoEntity photo, int selectType) {
        this.camera = false;
        this.photo = photo;
        this.selectType = selectType;
        photoImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        DrawableRequestBuilder<String> builder = Glide.with(getContext()).load("file://" + photo.getPath());
        builder.placeholder(R.drawable.icon_photo_default);
        builder.centerCrop();
        builder.into(photoImage);
        checkImage.setVisibility(VISIBLE);
        if (selectType == 2) {
            durationText.setVisibility(VISIBLE);
            durationText.setText(formatDuration(photo.getDuration()));
        } else {
            durationText.setVisibility(GONE);
        }
        updateSelection();
    }

    private void updateSelection() {
        boolean selected = photo != null && photo.isSelected();
        checkImage.setImageResource(selected ? R.drawable.icon_checked : R.drawable.icon_unchecked);
        if (selected && selectType != 2 && photo.getIndex() > 0) {
            indexText.setVisibility(VISIBLE);
            indexText.setText(String.valueOf(photo.getIndex()));
        } else {
            indexText.setVisibility(GONE);
        }
    }

    public PhotoEntity getPhoto() {
        return photo;
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (camera) {
            listener.requestCameraPermission();
            return;
        }
        if (photo == null) {
            return;
        }
        if (!photo.isSelected()) {
            if (selectType == 2 && photo.getDuration() > MAX_VIDEO_DURATION) {
                listener.showVideoDurationError();
                return;
            }
            // a video replaces the picked one, so only photos stop at the limit
            if (selectType != 2 && SelectedItems.getInstance().getItems().size() >= listener.getMaxSelectedSize()) {
                listener.showSizeError();
                return;
            }
        }
        photo.setSelected(!photo.isSelected());
        listener.onPhotoClicked(photo, this);
        updateSelection();
    }

    public static String formatDuration(int seconds) {
        return String.format("%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * A byte count as text: 512 gives "512B", 2048 gives "2KB", 1572864 gives "1.5MB".
     */
    public static String formatFileSize(long size) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return format.format(size / 1024d) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return format.format(size / (1024d * 1024)) + "MB";
        }
        return format.format(size / (1024d * 1024 * 1024)) + "GB";
    }
}
