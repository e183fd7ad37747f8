/*
 * Clips the four corners of a LinearLayout into quarter-ellipse arcs before its children are
 * drawn. dispatchDraw picks the corner size and then calls drawRadius, which rebuilds the shared
 * path and removes the corner areas from the canvas clip.
 */
package com.torderio.videolive.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CircularLayout extends LinearLayout
{
	/**
	 * Created once in init and reset on every draw, so no new path is allocated per frame.
	 */
	private Path mPath;
	/**
	 * A value of 0 means unset: the next dispatchDraw then derives both corner sizes from the
	 * current height.
	 */
	private int roundWidth = 0;
	private int roundHeight = 0;

	public CircularLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		init();
	}

	// Clips the four corner areas outside the rounded arcs away from the drawing.
	private void drawRadius(Canvas canvas, Path path)
	{
		path.reset();
		path.moveTo(0.0F, roundHeight);
		path.lineTo(0.0F, 0.0F);
		path.lineTo(roundWidth, 0.0F);
		// The arc box is twice the corner size, so its top-left quarter meets the straight edges.
		// Starting at -90 degrees and sweeping -90 runs counter-clockwise from the top side to the
		// left side.
		path.arcTo(new RectF(0.0F, 0.0F, roundWidth * 2, roundHeight * 2), -90.0F, -90.0F);
		path.moveTo(getWidth(), roundHeight);
		path.lineTo(getWidth(), 0.0F);
		path.lineTo(getWidth() - roundWidth, 0.0F);
		path.arcTo(new RectF(getWidth() - roundWidth * 2, 0.0F, getWidth(), roundHeight * 2 + 0), -90.0F, 90.0F);
		path.moveTo(getWidth() - roundWidth, getHeight());
		path.lineTo(getWidth(), getHeight());
		path.lineTo(getWidth(), getHeight() - roundHeight);
		RectF rectF = new RectF(getWidth() - roundWidth * 2, getHeight() - roundHeight * 2, getWidth(), getHeight());
		path.arcTo(rectF, 0.0F, 90.0F);
		path.moveTo(0.0F, getHeight() - roundHeight);
		path.lineTo(0.0F, getHeight());
		path.lineTo(roundWidth, getHeight());
		path.arcTo(new RectF(0.0F, getHeight() - roundHeight * 2, roundWidth * 2 + 0, getHeight()), 90.0F, 90.0F);
		path.close();
		// DIFFERENCE removes the four corner shapes from the clip, so children are drawn only
		// inside the rounded outline.
		canvas.clipPath(path, Region.Op.DIFFERENCE);
	}

	protected void dispatchDraw(Canvas canvas)
	{
		if (roundWidth == 0) {
			// For example, a height of 120 gives 20-pixel corners. A radius of 0 set through
			// setCornerRadius is replaced here on the next draw.
			this.roundWidth = (getHeight() / 6);
			this.roundHeight = (getHeight() / 6);
		}
		if (roundWidth != 0) {
			drawRadius(canvas, mPath);
		}
		super.dispatchDraw(canvas);
	}

	public void init()
	{
		mPath = new Path();
	}

	/**
	 * Does not request a redraw itself, so the new radius shows on the next dispatchDraw.
	 */
	public void setCornerRadius(int radius)
	{
		this.roundWidth = radius;
		this.roundHeight = radius;
	}

	public CircularLayout(Context context) {
		super(context);
		init();
	}
}
