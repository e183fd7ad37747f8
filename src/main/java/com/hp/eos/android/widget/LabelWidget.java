/*
 * Shows a label as an EOSTextView, sizing, aligning, colouring and wrapping the text from a
 * LabelModel. onCreateView builds the view from the model, applyFrame applies the frame, padding,
 * font-size limit and wrap mode, and measureRect grows the measured rect to fit wrapped text.
 * Setters write into the model and call reload, which leads to onReload. onReload compares each
 * model field with stableModel and pushes only changed fields to the view, copying most of them
 * into stableModel. Font sizes go through the 10/11 iOS-to-Android factor and calcFontSize before
 * reaching the view in pixels.
 */
package com.hp.eos.android.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.hp.eos.android.adapter.ERect;
import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.model.LabelModel;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.sandbox.meta.ScreenScale;
import com.hp.eos.android.service.LUA_DeviceInfoService;
import com.hp.eos.android.utils.ColorUtils;
import com.hp.eos.android.view.EOSLayout;
import com.hp.eos.android.view.EOSTextView;

import java.util.Locale;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

public class LabelWidget extends AbstractUIWidget<LabelModel> implements
		LabelWidgetDelegate {

	// ios到Android之间的字号换算比例
	public static final float ANDROID_IPHONE_TEXT_SIZE_SCALE = (10f/11f);
	/**
	 * Created in onCreateView and cleared in onDestroy; every method that touches it assumes the
	 * view currently exists.
	 */
	private EOSTextView textView;

	public LabelWidget(LabelModel label, PageSandbox sandbox) {
		super(label, sandbox);
	}

	/**
	 * Codes "1" to "5" pick built-in typefaces. Any other code is looked up in
	 * LUA_DeviceInfoService.TYPE_FACES, and Typeface.DEFAULT is used when that lookup finds
	 * nothing.
	 */
	private static Typeface getFontNameType(String fontnameCode) {
		if (FONTTYPE_DEFAULT.equals(fontnameCode)) {
			return Typeface.DEFAULT;
		} else if (FONTTYPE_DEFAULT_BOLD.equals(fontnameCode)) {
			return Typeface.DEFAULT_BOLD;
		} else if (FONTTYPE_MONOSPACE.equals(fontnameCode)) {
			return Typeface.MONOSPACE;
		} else if (FONTTYPE_SANS_SERIF.equals(fontnameCode)) {
			return Typeface.SANS_SERIF;
		} else if (FONTTYPE_SERIF.equals(fontnameCode)) {
			return Typeface.SERIF;
		}
		Typeface typeface = LUA_DeviceInfoService.TYPE_FACES.get(fontnameCode);
		if (typeface != null) {
			return typeface;
		}
		return Typeface.DEFAULT;
	}
	
	/**
	 * Returns the widest line of the layout in pixels, or 0 when it has no lines; measureRect uses
	 * it as the text width.
	 */
	private static float getMaxLineWidth(StaticLayout layout){
		int lineCount = layout.getLineCount();
		float maxLineWidth = 0;
		for (int i = 0; i < lineCount; i++) {
			if(layout.getLineWidth(i)>maxLineWidth){
				maxLineWidth = layout.getLineWidth(i);
			}
		}
		
		return maxLineWidth;
	}
	
	/**
	 * Converts the model's four paddings into pixels and applies them to the text view. It does
	 * nothing until the page has an app sandbox and currentRect is set.
	 */
	private void reloadPadding(){
		
		PageSandbox context = pageSandbox;
		if (context.getAppSandbox() == null) {
			return;
		}
		ScreenScale scale = context.getAppSandbox().scale;
		
		ERect outerRect = this.currentRect;
		if(outerRect!=null){
			// Paddings resolve in reference units, top and bottom against the rect height and left
			// and right against its width, and are then converted to actual pixels.
			ESize parentSize = scale.getRefSize(outerRect.getSize());
			int paddingTop = scale.getActualLength(model.paddingTop
					.getValue(parentSize.height, 0));
			int paddingRight = scale.getActualLength(model.paddingRight
					.getValue(parentSize.width, 0));
			int paddingBottom = scale.getActualLength(model.paddingBottom
					.getValue(parentSize.height, 0));
			int paddingLeft = scale.getActualLength(model.paddingLeft
					.getValue(parentSize.width, 0));
			textView.setPadding(paddingLeft, paddingTop, paddingRight,
					paddingBottom);
		}
		
	}

	/**
	 * A Float argument is used as it is. Anything else is parsed from its string form, and
	 * unparsable input becomes NaN, which onReload treats as no size.
	 */
	public void _LUA_setFontSize(Object size) {
		if (size != null) {
			float _size;
			if (size instanceof Float) {
				_size = ((Number) size).floatValue();
			} else {
				_size = NumberUtils.toFloat(size.toString(), Float.NaN);
			}
			setFontSize(_size);
		}
	}
	
	/**
	 * Stores the new spacing in the model; a NaN spacing leaves the view's current spacing
	 * unchanged.
	 */
	public void _LUA_setLineSpace(float meh) {
			this.model.lineSpace = meh;
			if (!Float.isNaN(this.model.lineSpace)) {
				this.textView.setLineSpacing(this.pageSandbox.getAppSandbox().scale.getActualLength(this.stableModel.lineSpace),1.0F);
			}
			reload();
	}

	@Override
	public void applyFrame(View view, ERect rect) {
		super.applyFrame(view, rect);

		// The frame must be applied first, because reloadPadding reads the current rect.
		reloadPadding();

		// For a fixed height, the font shrinks when the usable height times 10/11 is no more than
		// the font size. Example: height 22 with no padding gives 20, which becomes 18.18 after
		// scaling, so a calculated size of 20 is set as 20 × 10/11 ≈ 18.18 px.
		if (model.getHeight().isFixedValue()) {
			//获取view的最大高度（设定高度值 - padding值）
			float viewMaxHeight = model.getHeight().value - model.paddingTop.getValue(rect.height,0) -
					model.paddingBottom.getValue(rect.height,0);

			//换算前的字体大小值
			float fontSize =calcFontSize(model.getFontSize());

			//换算后的等效字体大小值
			float fontSizeScaled = fontSize * ANDROID_IPHONE_TEXT_SIZE_SCALE;

			//如果出现超出边界的情况，则按照换算后的字号算
			if (viewMaxHeight * ANDROID_IPHONE_TEXT_SIZE_SCALE <= fontSize){
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX , fontSizeScaled);
			}
		}

		// Width, height and position go to EOSLayout as layout params, so the parent places the
		// view at rect.x and rect.y.
		ViewGroup.LayoutParams baseLayoutParam = new EOSLayout.LayoutParams(
				rect.width, rect.height, rect.x, rect.y);
		if (model.isWrap()) {
			textView.setSingleLine(false);
			int maxLines = model.getMaxLines();
			// A maxLines of 0 means no limit, so setMaxLines is not called.
			if (maxLines != 0) {
				textView.setMaxLines(model.getMaxLines());
			}
		} else {
			// Without wrap, the view stays single-line from onCreateView and the overflow ends in
			// an ellipsis.
			textView.setEllipsize(TruncateAt.END);
		}
		textView.setLayoutParams(baseLayoutParam);

		// Keeps the applied rect in the inherited field.
		this.rect = rect;
	}

	@Override
	@SuppressLint("NewApi")
	protected void applyViewFrame(View view, ERect rect) {

		super.applyViewFrame(view, rect);
	}

	/**
	 * Combines the horizontal and vertical gravity flags with a bitwise OR. With null or
	 * unrecognised values, the result is left and vertically centred.
	 */
	protected int calcGravity(String align, String verticalAlign) {
		int hGravity = calcHorzentalGravity(align);
		int vGravity = calcVerticalGravity(verticalAlign);
		return (hGravity | vGravity);
	}

	/**
	 * Only "left", "center" and "right" are recognised, and the comparison is case-sensitive.
	 */
	protected int calcHorzentalGravity(String align) {
		int style = Gravity.LEFT;
		if (align != null) {
			if (align.equals("left")) {
				style = Gravity.LEFT;
			} else if (align.equals("center")) {
				style = Gravity.CENTER_HORIZONTAL;
			} else if (align.equals("right")) {
				style = Gravity.RIGHT;
			}
		}
		return style;
	}

	/**
	 * Only "top", "middle" and "bottom" are recognised; anything else keeps the centred default.
	 */
	protected int calcVerticalGravity(String verticalAlign) {
		int style = Gravity.CENTER_VERTICAL;
		if (verticalAlign != null) {
			if (verticalAlign.equals("top")) {
				style = Gravity.TOP;
			} else if (verticalAlign.equals("middle")) {
				style = Gravity.CENTER_VERTICAL;
			} else if (verticalAlign.equals("bottom")) {
				style = Gravity.BOTTOM;
			}
		}
		return style;
	}

	@Override
	public String getAlign() {
		return model.getAlign();
	}

	@Override
	public boolean getBold() {
		return model.isBold();
	}

	@Override
	public Object getColor() {
		return model.getColor();
	}

	public String getFontName() {
		return model.getFontName();
	}

	@Override
	public float getFontSize() {
		return model.getFontSize();
	}

	@Override
	public int getMaxLines() {
		return model.getMaxLines();
	}

	@Override
	public Object getText() {
		return model.getText();
	}

	@Override
	public String getVerticalAlign() {
		return model.getVerticalAlign();
	}

	@Override
	public boolean getWrap() {
		return model.isWrap();
	}

	@Override
	public View innerView() {
		return textView;
	}

	@Override
	public ERect measureRect(ESize baseSize) {
		ERect rect = super.measureRect(baseSize);
		// Only wrapping labels with non-empty text are measured; otherwise the base rect is
		// returned unchanged.
		if (this.model.isWrap()) {
			if (this.model.getText() != null && !StringUtils.isEmpty(this.model.getText().toString())) {
				String htmlStr = this.model.getText().toString();
				if(model.html){
					// HTML text is measured as its plain-text form, so tags take up no width.
					htmlStr = Html.fromHtml(model.getText().toString()).toString();
				}
				
				ScreenScale scale = pageSandbox.getAppSandbox().scale;
				float fitWidth = rect.width;
				
				// With a one-line limit, the width is unbounded, so the layout keeps the text on a
				// single line and reports its full width.
				if(model.maxLines == 1){
					fitWidth = Float.MAX_VALUE;
				}

				// Uses the same size chain as onCreateView: the 10/11 factor first, then
				// calcFontSize, so measured text matches the text drawn.
				float txtFontSize =this.model.getFontSize() * ANDROID_IPHONE_TEXT_SIZE_SCALE;

				float resizeFontSzie = calcFontSize(txtFontSize);

				TextPaint textPaint = new TextPaint();
				textPaint.setTextSize(resizeFontSzie);
				StaticLayout mLayout = new StaticLayout(htmlStr,   //内容
						textPaint,    //画笔
						scale.getActualLength(fitWidth),   //宽度宽度是影响结果的重要因素
						Layout.Alignment.ALIGN_NORMAL, 
						1.0f,    //行间的倍数，1.1f代表行间距为1/10的字符高度。这个参数会影响返回的高度。
						scale.getActualLength(this.model.lineSpace), 
						false);
				float calWidth = getMaxLineWidth(mLayout);
				ESize fitSize = new ESize(scale.getRefLength(calWidth),scale.getRefLength(mLayout.getHeight()));
				if(this.model.getMaxLines()>0&&mLayout.getLineCount()>this.model.getMaxLines()){
					float maxMeasureHeight = scale.getRefLength((float) mLayout.getHeight()*this.model.getMaxLines()/mLayout.getLineCount());
					fitSize.height = maxMeasureHeight;
				}
				
				// The rect only grows to fit the text; a larger declared size is kept.
				if(rect.height < fitSize.height){
					rect.height = fitSize.height;
				}
				if(rect.width < fitSize.width){
					rect.width = fitSize.width;
				}
			}
		}
		return rect;
	}

	@Override
	protected void onCreateView(Context context) {
		textView = new EOSTextView(context);
		// Starts single-line; applyFrame or onReload switches to multi-line when wrap is set.
		textView.setSingleLine(true);

		// Pixel size equals calcFontSize(fontSize × 10/11), the same chain used in measureRect and
		// onReload.
		float txtFontSize =this.model.getFontSize() * ANDROID_IPHONE_TEXT_SIZE_SCALE;

		float resizeFontSzie = calcFontSize(txtFontSize);

		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX , resizeFontSzie);

		// 去除文字上下的空余
		textView.setIncludeFontPadding(false);

		if (model.getText() != null) {
			String text = null;
			// A whole-number Double shows without decimals, so 3.0 displays as "3" and 3.5 as
			// "3.5". Values outside the int range fail the cast comparison and use String.valueOf,
			// so 1e10 shows as "1.0E10".
			if(model.getText() instanceof Double){
				double textValue = (Double)model.getText();
				if((int)textValue == textValue){
					text = String.format(Locale.getDefault(), "%1.0f", textValue);
				}else{
					text = String.valueOf(textValue);
				}
			}else{
				text = String.valueOf(model.getText());
			}
							
			// In HTML mode, the converted styled text is set; otherwise the text is shown
			// literally.
			if (model.getHtml()) {
				textView.setText(Html.fromHtml(text));
			} else {
				textView.setText(text);
			}
		} else {
			textView.setText("");
		}
		// The typeface is always created with NORMAL style; bold comes only from fake-bold drawing
		// on the paint.
		if (model.getFontName() != null) {
			textView.getPaint().setTypeface(
					Typeface.create(getFontNameType(model.getFontName()),
							Typeface.NORMAL));
		}
		if (model.isBold()) {
			textView.getPaint().setFakeBoldText(true);
		}
		textView.setGravity(calcGravity(model.getAlign(),
				model.getVerticalAlign()));

		// The colour is read from the model object, with full alpha and black as the fallback.
		textView.setTextColor(ColorUtils.getColorFromObject(model.getColor(),
				1.0f, Color.BLACK));

		if (!Float.isNaN(this.model.lineSpace)) {
			this.textView.setLineSpacing(this.pageSandbox.getAppSandbox().scale.getActualLength(this.stableModel.lineSpace),1.0F);
		}
		// Padding can only take effect once applyFrame has set currentRect.
		reloadPadding();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		textView = null;
	}

	@Override
	protected void onReload() {

		// Paddings and the other object fields are compared by reference, so only a different
		// object counts as a change, not an equal value.
		boolean needsReloadPadding = false;
		needsReloadPadding |= this.stableModel.paddingTop != this.model.paddingTop;
		needsReloadPadding |= this.stableModel.paddingBottom != this.model.paddingBottom;
		needsReloadPadding |= this.stableModel.paddingLeft != this.model.paddingLeft;
		needsReloadPadding |= this.stableModel.paddingRight != this.model.paddingRight;

		if(needsReloadPadding){
			reloadPadding();
		}
		
		if (this.stableModel.color != this.model.color) {

			this.stableModel.color = this.model.color;
			if(this.model.getColor()!=null){
				this.textView.setTextColor(ColorUtils.getColorFromObject(this.model.getColor(), 1, Color.BLACK));				
			}else{
				this.textView.setTextColor(Color.BLACK);
			}
		}

		// The NaN guard is needed because NaN != NaN is true: without it, a size that stays NaN
		// would be reapplied on every reload.
		if (!Float.isNaN(this.stableModel.fontSize) || !Float.isNaN(this.model.fontSize)) {
			if (this.stableModel.fontSize != this.model.fontSize) {
				this.stableModel.fontSize = this.model.fontSize;

				float fontSize =this.model.getFontSize() * ANDROID_IPHONE_TEXT_SIZE_SCALE;
				fontSize = calcFontSize(fontSize);

				this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX , fontSize);
			}
		}
		// A null font name clears the typeface back to the view's default.
		if (this.stableModel.fontName != this.model.fontName) {
			this.stableModel.fontName = this.model.fontName;
			
			if(this.model.getFontName() != null){
				Typeface font = Typeface.create(getFontNameType(this.model.getFontName()), Typeface.NORMAL);
				this.textView.setTypeface(font);
			}else{
				this.textView.setTypeface(null);
			}
		}

		// Gravity is recalculated once from both alignments when either of them changed.
		boolean gravityChange = false;
		if (this.stableModel.align != this.model.align) {
			this.stableModel.align = this.model.align;
			gravityChange = true;
		}
		if (this.stableModel.verticalAlign != this.model.verticalAlign) {
			this.stableModel.verticalAlign = this.model.verticalAlign;
			gravityChange = true;
		}

		if (gravityChange) {
			this.textView.setGravity(calcGravity(this.model.getAlign(),
					this.model.getVerticalAlign()));
		}

		// Switching wrap off restores single-line mode with an end ellipsis, matching applyFrame.
		if (this.stableModel.wrap != this.model.wrap) {
			this.stableModel.wrap = this.model.wrap;
			if (this.model.isWrap()) {
				this.textView.setSingleLine(false);
			} else {
				this.textView.setSingleLine(true);
				this.textView.setEllipsize(TruncateAt.END);
			}
		}
		if (this.stableModel.maxLines != this.model.maxLines) {
			this.stableModel.maxLines = this.model.maxLines;
			// As in applyFrame, maxLines 0 is not pushed to the view, so the previous limit stays
			// in place.
			if (this.model.getMaxLines() != 0) {
				this.textView.setMaxLines(this.model.getMaxLines());
			}
		}

		// Changes to text, HTML mode or bold all lead to one setText below, formatted as in
		// onCreateView.
		boolean textReload = false;
		if (this.stableModel.bold != this.model.bold) {
			this.stableModel.bold = this.model.bold;
			if (this.model.isBold()) {
				this.textView.getPaint().setFakeBoldText(true);
			} else {
				this.textView.getPaint().setFakeBoldText(false);
			}
			textReload = true;
		}
		if (this.stableModel.text != this.model.text) {
			this.stableModel.text = this.model.text;
			textReload = true;
		}
		
		// A NaN line space is ignored and not copied into stableModel, so the last valid spacing
		// stays in effect.
		if (this.stableModel.lineSpace != this.model.lineSpace&&!Float.isNaN(this.model.lineSpace)) {
			this.stableModel.lineSpace = this.model.lineSpace;
			this.textView.setLineSpacing(this.pageSandbox.getAppSandbox().scale.getActualLength(this.stableModel.lineSpace),1.0F);
		}
		if (this.stableModel.html != this.model.html) {
			this.stableModel.html = this.model.html;
			textReload = true;
		}
		// Unlike onCreateView, a null text goes through String.valueOf here.
		if (textReload) {
			String text = null;
			if(this.model.getText() instanceof Double){
				double textValue = (Double)this.model.getText();
				if((int)textValue == textValue){
					text = String.format(Locale.getDefault(), "%1.0f", textValue);
				}else{
					text = String.valueOf(textValue);
				}
			}else{
				text = String.valueOf(this.model.getText());
			}
			
			if (this.model.getHtml()) {
				this.textView.setText(Html.fromHtml(text));
			} else {
				this.textView.setText(text);
			}
		}
	}

	@Override
	public void release() {
	}

	@Override
	public void setAlign(String align) {
		model.setAlign(align);
		reload();
	}

	@Override
	public void setBold(boolean bold) {
		model.setBold(bold);
		reload();
	}

	@Override
	public void setColor(Object color) {
		model.color = color;
		reload();
	}

	@Override
	public void setData(Object data) {
		// Only String data is accepted, and reload is not called, so the view shows the new text
		// only on a later reload.
		if (data instanceof String) {
			model.text = (String) data;
		}
	}

	public void setFontName(String fontName) {
		model.setFontName(fontName);
		reload();
	}

	@Override
	public void setFontSize(float size) {
		model.setFontSize(size);
		reload();
	}
	
	@Override
	public void setHtml(boolean html) {
		model.setHtml(html);
		reload();
	}

	@Override
	public void setMaxLines(int maxLines) {
		model.setMaxLines(maxLines);
		reload();
	}

	@Override
	public void setText(Object text) {
		// Null is stored as an empty string, so the model never holds a null from this setter.
		if (text == null) {
			text = "";
		}
		model.setText(text);
		reload();
	}

	@Override
	public void setVerticalAlign(String verticalAlign) {
		model.setVerticalAlign(verticalAlign);
		reload();
	}

	@Override
	public void setWrap(boolean wrap) {
		model.setWrap(wrap);
		reload();
	}

	/**
	 * Font codes recognised by getFontNameType; other names go to the device typeface table.
	 */
	private static final String FONTTYPE_DEFAULT = "1";
	private static final String FONTTYPE_DEFAULT_BOLD = "2";
	private static final String FONTTYPE_MONOSPACE = "3";
	private static final String FONTTYPE_SANS_SERIF = "4";
	private static final String FONTTYPE_SERIF = "5";
}
