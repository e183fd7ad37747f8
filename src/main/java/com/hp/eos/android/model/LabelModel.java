/*
 * Holds a text label's content and typography, merged from ModelData over the UIModel base and
 * written back out by fillSelfMap. Merging overwrites only fields whose keys are present.
 * fillSelfMap adds a key only when the field differs from its unset state: non-null objects, a
 * non-NaN font size, true flags and a positive line limit.
 */
package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;

import java.util.Map;

public class LabelModel extends UIModel {

	private static final long serialVersionUID = 1L;

	public static final float base_size = 17f;

	public String align;

	public boolean bold;

	public Object color;

	/**
	 * NaN means no font size was given; fillSelfMap then leaves fontSize out of the map.
	 */
	public float fontSize = Float.NaN;

	public String verticalAlign;

	public boolean wrap;

	// 显示行数，0 表示不编辑行数
	public int maxLines = 0;

	public boolean html = false;

	/**
	 * Starts as "" so fillSelfMap writes a text entry unless the text was set to null.
	 */
	public Object text = "";

	public String fontName;

	/**
	 * NaN means no line spacing was given.
	 */
	public float lineSpace = Float.NaN;

	@Override
	public void fillSelfMap(Map<String, Object> map) {
		// The superclass adds its entries first; keys put here replace any of the same name.
		super.fillSelfMap(map);
		
		if (this.text != null) {
			map.put("text", text);
		}
		// False flags are skipped, so a reader of the map must treat a missing html, bold or wrap
		// key as false.
		if (this.html) {
			map.put("html", this.html);
		}
		if (this.fontName != null) {
			map.put("fontName", this.fontName);
		}
		if (!Float.isNaN(this.fontSize)) {
			map.put("fontSize", this.fontSize);
		}
		if (this.color != null) {
			map.put("color", this.color);
		}
		if (this.bold) {
			map.put("bold", this.bold);
		}
		if (this.align != null) {
			map.put("align", this.align);
		}
		if (this.verticalAlign != null) {
			map.put("verticalAlign", this.verticalAlign);
		}
		if (this.wrap) {
			map.put("wrap", this.wrap);
		}
		// Zero and negative values are both left out, e.g. maxLines -1 writes nothing.
		if (this.maxLines > 0) {
			map.put("maxLines", this.maxLines);
		}
	}

	public String getAlign() {
		return align;
	}

	public Object getColor() {
		return color;
	}

	public String getFontName() {
		return this.fontName;
	}

	public float getFontSize() {
		return fontSize;
	}

	public boolean getHtml() {
		return html;
	}

	public float getLineSpace() {
		return lineSpace;
	}

	public int getMaxLines() {
		return maxLines;
	}

	public Object getText() {
		return text;
	}

	public String getVerticalAlign() {
		return verticalAlign;
	}

	public boolean isBold() {
		return bold;
	}

	public boolean isWrap() {
		return wrap;
	}

	@Override
	public void mergeFromModelData(ModelData data) {
		super.mergeFromModelData(data);

		if (data.has("text")) {
			this.text = data.getObject("text");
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
		if (data.has("align")) {
			this.align = data.getString("align");
		}

		if (data.has("verticalAlign")) {
			this.verticalAlign = data.getString("verticalAlign");
		}

		if (data.has("wrap")) {
			this.wrap = data.getBoolean("wrap");
		}

		if (data.has("maxLines")) {
			this.maxLines = data.getInteger("maxLines");
		}
		if (data.has("html")) {
			this.html = data.getBoolean("html");
		}
		if (data.has("lineSpace")) {
			this.lineSpace = data.getFloat("lineSpace");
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

	public void setHtml(boolean html) {
		this.html = html;
	}

	public void setLineSpace(float lineSpace) {
		this.lineSpace = lineSpace;
	}

	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	public void setText(Object text) {
		this.text = text;
	}

	public void setVerticalAlign(String verticalAlign) {
		this.verticalAlign = verticalAlign;
	}

	public void setWrap(boolean wrap) {
		this.wrap = wrap;
	}

}
