/*
 * Keeps two of the nine views its constructor receives as public fields. The other seven arguments
 * are not stored.
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.SquareImageView;

/**
 * Base binding for a grid of square image tiles.
 */
public abstract class ItemTimeLineResourceLayoutBinding extends ViewDataBinding {

	@NonNull
	public final SquareImageView squareImage;

	/**
	 * ItemTimeLineResourceLayoutBindingImpl passes slot 0, the root RelativeLayout, into this
	 * field and clears the root's tag through it.
	 */
	@NonNull
	public final RelativeLayout gridLayout;

	/**
	 * squareImage takes recordImage and gridLayout takes rlHistory. Both are matched by position.
	 */
	protected ItemTimeLineResourceLayoutBinding(Object bindingComponent, View root, int localFieldCount, SquareImageView recordImage,
			ImageView historyIcon, ImageView nextIcon, SquareImageView promocodeImage, RelativeLayout rlRecord,
			RelativeLayout rlHistory, RelativeLayout rlShare, TextView shareText, TextView recordText) {
		// The Object component is cast to DataBindingComponent before the two fields are set.
		super((android.databinding.DataBindingComponent) bindingComponent, root, localFieldCount);
		this.squareImage = recordImage;
		this.gridLayout = rlHistory;
	}
}
