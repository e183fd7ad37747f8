/*
 * Declares the product-detail video screen's binding, with public final fields for the play and
 * pause buttons, image views, text views, top and bottom bars, the MKVideoController and the
 * MKVideoView. The protected constructor fills every field once from the views a generated
 * subclass passes in. The constructor matches fields to arguments by position, so a field's name
 * and its argument's name do not always agree.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.teltator.videoplayer.MKVideoController;
import com.teltator.videoplayer.MKVideoView;

public abstract class ActivityProductDetailBinding extends ViewDataBinding {

	@NonNull
	public final ImageButton playButton;

	@NonNull
	public final ImageView coverImage;

	@NonNull
	public final ImageView fullscreenImage;

	@NonNull
	public final ImageButton pauseButton;

	@NonNull
	public final ImageView thumbImage;

	@NonNull
	public final ImageView lockImage;

	@NonNull
	public final ImageView shareImage;

	@NonNull
	public final RelativeLayout controlLayout;

	@NonNull
	public final MKVideoController videoController;

	@NonNull
	public final View divider;

	@NonNull
	public final TextView titleText;

	@NonNull
	public final TextView timeText;

	@NonNull
	public final TextView durationText;

	@NonNull
	public final TextView countText;

	@NonNull
	public final RelativeLayout loadingLayout;

	@NonNull
	public final MKVideoView videoView;

	@NonNull
	public final LinearLayout topBar;

	@NonNull
	public final LinearLayout bottomBar;

	@NonNull
	public final ImageView backImage;

	protected ActivityProductDetailBinding(Object bindingComponent, View root, int localFieldCount, ImageButton playAllButton,
			ImageView coverImage, ImageView videoBack, ImageButton pauseButton, ImageView fullscreenImage, ImageView lockImage,
			ImageView shareImage, ImageView overlayBack, LinearLayout barLeft, LinearLayout topBar,
			LinearLayout bottomBar, LinearLayout barRight, RelativeLayout controlLayout, MKVideoController videoController,
			View divider, TextView titleText, TextView durationLeft, TextView durationRight, TextView availableText,
			TextView countText, RelativeLayout loadingLayout, MKVideoView videoView) {
		// The untyped component is cast to DataBindingComponent; localFieldCount goes straight to
		// ViewDataBinding.
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.playButton = playAllButton;
		this.coverImage = coverImage;
		// Fields are filled by argument position, not parameter name: fullscreenImage takes the
		// third view argument (videoBack), and thumbImage, below, takes the fifth
		// (fullscreenImage).
		this.fullscreenImage = videoBack;
		this.pauseButton = pauseButton;
		this.thumbImage = fullscreenImage;
		this.lockImage = lockImage;
		this.shareImage = shareImage;
		this.controlLayout = controlLayout;
		this.videoController = videoController;
		this.divider = divider;
		this.titleText = titleText;
		// Likewise, timeText and durationText take durationLeft and durationRight, and backImage
		// further down takes overlayBack.
		this.timeText = durationLeft;
		this.durationText = durationRight;
		this.countText = countText;
		this.loadingLayout = loadingLayout;
		this.videoView = videoView;
		this.topBar = topBar;
		this.bottomBar = bottomBar;
		this.backImage = overlayBack;
	}
}
