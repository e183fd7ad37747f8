/*
 * Value object for the status bar's look: background color, hidden flags for the bar and the
 * navigation, transparency and a style string. equals and hashCode both use all five of these
 * fields, so two models with the same settings compare equal and hash alike.
 */
package com.hp.eos.android.model;

import android.graphics.Color;

public class StatusBarModel {
	public final static String STATUSBAR_STYLE_DEFAULT="style.default";
	public final static String STATUSBAR_STYLE_LIGHTCONTENT="style.lightcontent";
	public int backgroundColor;
	public boolean isHidden;
	public boolean isHiddenNav;
	public String style;
	public boolean isTransparent;

	/**
	 * Defaults are a white background and an empty style; all three flags start false.
	 */
	public StatusBarModel() {
		backgroundColor = Color.WHITE;
		style= "";
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		// The exact class must match, so an instance of a subclass never equals a StatusBarModel.
		if (o == null || StatusBarModel.class != o.getClass())
			return false;
		StatusBarModel model = (StatusBarModel) o;
		if (isTransparent != model.isTransparent)
			return false;
		if (backgroundColor != model.backgroundColor)
			return false;
		if (isHidden != model.isHidden)
			return false;
		if (isHiddenNav != model.isHiddenNav)
			return false;
		// Two null styles count as equal; a null style never equals a non-null one.
		return style != null ? style.equals(model.style)
				: model.style == null;

	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals with the usual 31 multiplier; for example transparent
		// true, color 0, both hidden flags false and a null style give 1, 31, 961, 29791, then
		// 923521.
		int result = (isTransparent ? 1 : 0);
		result = 31 * result + backgroundColor;
		result = 31 * result + (isHidden ? 1 : 0);
		result = 31 * result + (isHiddenNav ? 1 : 0);
		result = 31 * result + (style != null ? style.hashCode() : 0);
		return result;
	}
}
