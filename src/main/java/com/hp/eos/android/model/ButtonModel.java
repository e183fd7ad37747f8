/*
 * Holds a button widget's properties, filled from ModelData on top of the common UIModel
 * properties. mergeFromModelData overwrites only fields whose keys are present, so repeated merges
 * layer changes. After merging, an empty background scale defaults to fill. The three event
 * handler objects are passed to OSUtils.unref when the model is destroyed.
 */
package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;
import com.hp.eos.android.utils.OSUtils;

import org.apache.commons.lang.StringUtils;

public class ButtonModel extends UIModel {

	private static final long serialVersionUID = 1L;

	public static final float base_size = 18f;

	public String align;

	public boolean bold;

	/**
	 * Kept as the raw object getObject returns, in whatever form the data holds it.
	 */
	public Object color;

	public String fontName;

	/**
	 * NaN marks a font size that was never set; any merged value replaces it.
	 */
	public float fontSize = Float.NaN;

	public Object label;

	public Object onclick;

	public Object onmousedown;

	public Object onmouseup;

	/**
	 * Touch feedback starts on and changes only when data or a direct assignment sets it.
	 */
	public boolean showsTouch = true;

	public boolean showsTouchWhenHighlighted = false;

	public String touchImage;

	public boolean underline;

	@Override
	public void destory() {
		super.destory();
		// Handlers are unreferenced after the superclass cleanup; a handler that was never set is
		// passed as null.
		OSUtils.unref(onclick);
		OSUtils.unref(onmousedown);
		OSUtils.unref(onmouseup);
	}

	public String getAlign() {
		return align;
	}

	public Object getColor() {
		return color;
	}

	public String getFontName() {
		return fontName;
	}

	public float getFontSize() {
		return fontSize;
	}

	public Object getLabel() {
		return label;
	}

	public Object getOnclick() {
		return onclick;
	}

	public Object getOnmousedown() {
		return onmousedown;
	}

	public Object getOnmouseup() {
		return onmouseup;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isUnderline() {
		return underline;
	}

	@Override
	public void mergeFromModelData(ModelData data) {
		super.mergeFromModelData(data);

		if (data.has("label")) {
			// The label is read as a string, although setLabel accepts any object.
			this.label = data.getString("label");
		}

		if (data.has("touchImage")) {
			this.touchImage = data.getString("touchImage");
		}

		if (data.has("onclick")) {
			this.onclick = data.getObject("onclick");
		}

		if (data.has("fontName")) {
			this.fontName = data.getString("fontName");
		}
		if (data.has("fontSize")) {
			this.fontSize = data.getFloat("fontSize");
		}
		if (data.has("color")) {
			this.color = data.getObject("color");
		}
		if (data.has("bold")) {
			this.bold = data.getBoolean("bold");
		}
		if (data.has("underline")) {
			this.underline = data.getBoolean("underline");
		}
		if (data.has("align")) {
			this.align = data.getString("align");
		}

		if (data.has("onmousedown")) {
			this.onmousedown = data.getObject("onmousedown");
		}
		if (data.has("onmouseup")) {
			this.onmouseup = data.getObject("onmouseup");
		}

		// Runs after the superclass merge, so a scale already set is kept; only null or "" becomes
		// fill.
		if (StringUtils.isEmpty(this.getBackgroundScale())) {
			this.setBackgroundScale("fill");
		}
		if (data.has("showsTouch")) {
		    this.showsTouch = data.getBoolean("showsTouch");
        }
        if (data.has("showsTouchWhenHighlighted")) {
            this.showsTouchWhenHighlighted = data.getBoolean("showsTouchWhenHighlighted");
        }
	}

	public void setAlign(String align) {
		this.align = align;
	}

	public void setBold(boolean bold) {
		this.bold = bold;
	}

	public void setColor(Object color) {
		this.color = color;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public void setFontSize(float fontSize) {
		this.fontSize = fontSize;
	}

	public void setLabel(Object label) {
		this.label = label;
	}

	public void setOnclick(Object onclick) {
		this.onclick = onclick;
	}

	public void setOnmousedown(Object onmousedown) {
		this.onmousedown = onmousedown;
	}

	public void setOnmouseup(Object onmouseup) {
		this.onmouseup = onmouseup;
	}

	public void setUnderline(boolean underline) {
		this.underline = underline;
	}

}
