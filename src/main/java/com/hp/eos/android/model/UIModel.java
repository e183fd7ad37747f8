/*
 * Holds the layout, styling and event-handler settings shared by every on-screen model. These are
 * filled mainly by mergeFromModelData from a ModelData, or from a raw map via mergeFromMap, and
 * written back out by fillMap. Margin and padding accept either a CSS-like shorthand string, which
 * PATTERN_MARGIN_PADDING parses into four PNum sides, or individual side keys. In a merge the
 * shorthand is applied first, so the side keys override it. Unset sizes use PNum.NULL and unset
 * alphas use NaN, and fillSelfMap relies on those markers to emit only values that were set.
 */
package com.hp.eos.android.model;

import com.hp.eos.android.model.data.ModelData;
import com.hp.eos.android.model.data.ModelDataFactory;
import com.hp.eos.android.utils.OSUtils;

import java.io.Serializable;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

public abstract class UIModel implements Cloneable, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Matches one to four space-separated values, each either a possibly negative number with an
     * optional decimal part and percent sign, or the word auto in any case. Surrounding whitespace
     * is allowed and the whole string must match. Groups 1, 6, 11 and 16 capture the first to
     * fourth values; the groups in between capture the alternatives and separators. Example: " 10
     * -2.5% auto " gives group 1 "10", group 6 "-2.5%", group 11 "auto" and group 16 null.
     */
    public final static Pattern PATTERN_MARGIN_PADDING = Pattern
            .compile(
                    "\\s*((-?\\d+(\\.\\d*)?%?)|(auto))(\\s+((-?\\d+(\\.\\d*)?%?)|(auto)))?(\\s+((-?\\d+(\\.\\d*)?%?)|(auto)))?(\\s+((-?\\d+(\\.\\d*)?%?)|(auto)))?\\s*",
                    Pattern.CASE_INSENSITIVE);

    /**
     * Containing model; ViewModel.mergeFromModelData sets it on each child it creates, and clone
     * copies it as a plain reference.
     */
    public ViewModel parent;

    public String qName;

    public String itemId;

    /**
     * Side and size fields start as PNum.NULL rather than null, so fillSelfMap and the x/y
     * fallback in mergeFromModelData can call isNotNull or isNull on them without a null check.
     */
    public PNum paddingTop = PNum.NULL;

    public PNum paddingBottom = PNum.NULL;

    public PNum paddingRight = PNum.NULL;

    public PNum paddingLeft = PNum.NULL;

    public PNum marginLeft = PNum.NULL;

    public PNum marginRight = PNum.NULL;

    public PNum marginTop = PNum.NULL;

    public PNum marginBottom = PNum.NULL;

    public PNum width = PNum.NULL;

    public PNum height = PNum.NULL;

    public Object backgroundColor;

    /**
     * NaN marks an alpha as not given; fillSelfMap skips alpha while it is NaN.
     */
    public float backgroundAlpha = Float.NaN;

    public Object backgroundImage;

    public String backgroundScale;

    public Object backgroundGradient;

    public float alpha = Float.NaN;

    public boolean touchDisabled;

    /**
     * Becomes true once a touchDisabled key with a non-null value is merged, so callers can tell
     * an explicit false from the default false. Only mergeFromModelData and setHasTouchDisabled
     * set it; setTouchDisabled does not.
     */
    public boolean hasTouchDisabled;

    public String data;

    public boolean hidden;

    public Object transform;

    public Object onchange;

    public Object ontouchup;

    public Object ontouchdown;

    public Object ontouchmove;

    public String tip;

    /**
     * Unlike the other PNum fields, this one starts as null, not PNum.NULL.
     */
    public PNum borderWidth;

    public float borderAlpha = Float.NaN;

    public Object borderColor;

    public float cornerRadius = 0;

    public float rotationX;

    public float rotationY;

    public float rotation;

    public float scaleX;

    public float scaleY;

    /**
     * The raw shorthand strings are kept only by setMargin and setPadding; mergeFromModelData
     * parses its margin and padding keys without storing them here.
     */
    public String margin;

    public String padding;

    public UIModel() {
    }

    /**
     * Splits a shorthand into the four margin sides in top, right, bottom, left order. A missing
     * right copies top, a missing bottom copies top, and a missing left copies right; the fallback
     * side is passed to pnumWithObject alongside the possibly null group. Example: "10 20" sets
     * top 10, right 20, bottom 10 and left 20, and "5" sets all four to 5. Null, empty or
     * non-matching input leaves every side unchanged.
     */
    private void parseMargin(String m) {
        if (StringUtils.isNotEmpty(m)) {
            Matcher matcher = PATTERN_MARGIN_PADDING.matcher(m);
            if (matcher.matches()) {
                marginTop = PNum.pnumWithObject(matcher.group(1));
                marginRight = PNum.pnumWithObject(matcher.group(6), marginTop);
                marginBottom = PNum.pnumWithObject(matcher.group(11), marginTop);
                marginLeft = PNum.pnumWithObject(matcher.group(16),
                        marginRight);
            }
        }
    }

    /**
     * Uses the same parsing and fallback as parseMargin, applied to the padding sides: "1 2 3"
     * gives top 1, right 2, bottom 3 and left 2.
     */
    private void parsePadding(String m) {
        if (StringUtils.isNotEmpty(m)) {
            Matcher matcher = PATTERN_MARGIN_PADDING.matcher(m);
            if (matcher.matches()) {
                paddingTop = PNum.pnumWithObject(matcher.group(1));
                paddingRight = PNum.pnumWithObject(matcher.group(6), paddingTop);
                paddingBottom = PNum.pnumWithObject(matcher.group(11),
                        paddingTop);
                paddingLeft = PNum.pnumWithObject(matcher.group(16),
                        paddingRight);
            }
        }
    }

    /**
     * Shallow copy via Object.clone, so PNum values, handler objects and parent are shared with
     * the original. ViewModel overrides this to copy its children.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    /**
     * Passes the four change and touch handlers to OSUtils.unref. The fields keep their
     * references, and other Object fields such as backgroundImage and transform are not passed.
     */
    public void destory() {
        OSUtils.unref(this.onchange);
        OSUtils.unref(this.ontouchdown);
        OSUtils.unref(this.ontouchmove);
        OSUtils.unref(this.ontouchup);
    }

    /**
     * Writes the set properties first, then qName and the runtime class name, so a subclass's own
     * class name is recorded.
     */
    public void fillMap(Map<String, Object> map) {
        fillSelfMap(map);
        map.put("qName", this.qName);
        map.put("class", this.getClass().getName());
    }

    /**
     * Emits only values that differ from their unset marker: non-null id and data, non-NULL sides
     * and sizes as toString text, non-NaN alpha as a Float, and hidden only when true. Background,
     * border, handler and transform fields are not written.
     */
    public void fillSelfMap(Map<String, Object> pMap) {
        if (itemId != null) {
            pMap.put("id", itemId);
        }
        if (marginLeft.isNotNull()) {
            pMap.put("marginLeft", marginLeft.toString());
        }
        if (marginRight.isNotNull()) {
            pMap.put("marginRight", marginRight.toString());
        }
        if (marginTop.isNotNull()) {
            pMap.put("marginTop", marginTop.toString());
        }
        if (marginBottom.isNotNull()) {
            pMap.put("marginBottom", marginBottom.toString());
        }
        if (paddingLeft.isNotNull()) {
            pMap.put("paddingLeft", paddingLeft.toString());
        }
        if (paddingRight.isNotNull()) {
            pMap.put("paddingRight", paddingRight.toString());
        }
        if (paddingBottom.isNotNull()) {
            pMap.put("paddingBottom", paddingBottom.toString());
        }
        if (paddingTop.isNotNull()) {
            pMap.put("paddingTop", paddingTop.toString());
        }

        if (width.isNotNull()) {
            pMap.put("width", width.toString());
        }
        if (height.isNotNull()) {
            pMap.put("height", height.toString());
        }

        if (!Float.isNaN(alpha)) {
            pMap.put("alpha", alpha);
        }
        if (data != null) {
            pMap.put("data", data);
        }
        if (hidden) {
            pMap.put("hidden", true);
        }

    }

    public float getAlpha() {
        return alpha;
    }

    public float getBackgroundAlpha() {
        return backgroundAlpha;
    }

    public Object getBackgroundColor() {
        return backgroundColor;
    }

    public Object getBackgroundGradient() {
        return backgroundGradient;
    }

    public Object getBackgroundImage() {
        return backgroundImage;
    }

    public String getBackgroundScale() {
        return backgroundScale;
    }

    public float getBorderAlpha() {
        return borderAlpha;
    }

    public Object getBorderColor() {
        return borderColor;
    }

    public PNum getBorderWidth() {
        return borderWidth;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public String getData() {
        return data;
    }

    public PNum getHeight() {
        return height;
    }

    public String getItemId() {
        return itemId;
    }

    public String getMargin() {
        return margin;
    }

    public PNum getMarginBottom() {
        return marginBottom;
    }

    public PNum getMarginLeft() {
        return marginLeft;
    }

    public PNum getMarginRight() {
        return marginRight;
    }

    public PNum getMarginTop() {
        return marginTop;
    }

    public Object getOnchange() {
        return onchange;
    }

    public String getPadding() {
        return padding;
    }

    public PNum getPaddingBottom() {
        return paddingBottom;
    }

    public PNum getPaddingLeft() {
        return paddingLeft;
    }

    public PNum getPaddingRight() {
        return paddingRight;
    }

    public PNum getPaddingTop() {
        return paddingTop;
    }

    public Object getTransform() {
        return transform;
    }

    public PNum getWidth() {
        return width;
    }

    public boolean isHasTouchDisabled() {
        return hasTouchDisabled;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isTouchDisabled() {
        return touchDisabled;
    }

    /**
     * Converts the map through ModelDataFactory and merges the result; keys missing from the map
     * leave the matching fields unchanged.
     */
    public void mergeFromMap(Map<String, ?> map) {
        ModelData data = ModelDataFactory.parse(map);
        mergeFromModelData(data);
    }

    /**
     * Each field is replaced only when its key is present, so repeated merges layer values. qName
     * is taken only while it is still null, so the first merge that supplies it wins.
     */
    public void mergeFromModelData(ModelData modelData) {
        if (modelData.has("qName") && this.qName == null) {
            this.qName = modelData.getString("qName");
        }

        if (modelData.has("width")) {
            this.width = modelData.getPNum("width");
        }
        if (modelData.has("height")) {
            this.height = modelData.getPNum("height");
        }
        // The shorthand runs before the per-side keys, so {margin: "10", marginLeft: "0"} ends
        // with top, right and bottom at 10 and left at 0.
        if (modelData.has("margin")) {
            this.parseMargin(modelData.getString("margin"));
        }
        if (modelData.has("padding")) {
            this.parsePadding(modelData.getString("padding"));
        }
        if (modelData.has("paddingTop")) {
            this.paddingTop = modelData.getPNum("paddingTop");
        }
        if (modelData.has("paddingRight")) {
            this.paddingRight = modelData.getPNum("paddingRight");
        }
        if (modelData.has("paddingBottom")) {
            this.paddingBottom = modelData.getPNum("paddingBottom");
        }
        if (modelData.has("paddingLeft")) {
            this.paddingLeft = modelData.getPNum("paddingLeft");
        }
        if (modelData.has("marginTop")) {
            this.marginTop = modelData.getPNum("marginTop");
        }
        if (modelData.has("marginRight")) {
            this.marginRight = modelData.getPNum("marginRight");
        }
        if (modelData.has("marginBottom")) {
            this.marginBottom = modelData.getPNum("marginBottom");
        }
        if (modelData.has("marginLeft")) {
            this.marginLeft = modelData.getPNum("marginLeft");
        }

        // x and y fill marginLeft and marginTop only when neither the shorthand nor the side keys
        // set them; with {x: "5", marginLeft: "3"}, marginLeft stays 3.
        if (this.marginTop.isNull()
                && modelData.has("y")) {
            this.marginTop = modelData.getPNum("y");
        }
        if (this.marginLeft.isNull()
                && modelData.has("x")) {
            this.marginLeft = modelData.getPNum("x");
        }

        if (modelData.has("id")) {
            this.itemId = modelData.getString("id");
        }
        if (modelData.has("backgroundColor")) {
            this.backgroundColor = modelData.getObject("backgroundColor");
        }

        if (modelData.has("backgroundAlpha")) {
            this.backgroundAlpha = modelData.getFloat("backgroundAlpha");
        }
        if (modelData.has("backgroundImage")) {
            this.backgroundImage = modelData.getObject("backgroundImage");
        }
        if (modelData.has("backgroundScale")) {
            this.backgroundScale = modelData.getString("backgroundScale");
        }
        if (modelData.has("backgroundGradient")) {
            this.backgroundGradient = modelData.getObject("backgroundGradient");
        }
        if (modelData.has("alpha")) {
            this.alpha = modelData.getFloat("alpha");
        }
        // Boolean.parseBoolean yields true only for "true" in any case, so "yes" or "1" merge as
        // false. A present key with a null value changes nothing.
        if (modelData.has("touchDisabled")) {
            String val = modelData.getString("touchDisabled");
            if (val != null) {
                hasTouchDisabled = true;
                this.touchDisabled = Boolean.parseBoolean(val);
            }
        }

        if (modelData.has("data")) {
            this.data = modelData.getString("data");
        }
        if (modelData.has("hidden")) {
            this.hidden = modelData.getBoolean("hidden");
        }
        if (modelData.has("onchange")) {
            this.onchange = modelData.getObject("onchange");
        }
        if (modelData.has("ontouchup")) {
            this.ontouchup = modelData.getObject("ontouchup");
        }
        if (modelData.has("ontouchdown")) {
            this.ontouchdown = modelData.getObject("ontouchdown");
        }
        if (modelData.has("ontouchmove")) {
            this.ontouchmove = modelData.getObject("ontouchmove");
        }
        if (modelData.has("tip")) {
            this.tip = modelData.getString("tip");
        }
        if (modelData.has("borderWidth")) {
            this.borderWidth = modelData.getPNum("borderWidth");
        }
        if (modelData.has("borderAlpha")) {
            this.borderAlpha = modelData.getFloat("borderAlpha");
        }
        // Read with getString, so borderColor holds a String after a merge even though
        // setBorderColor accepts any Object.
        if (modelData.has("borderColor")) {
            this.borderColor = modelData.getString("borderColor");
        }
        if (modelData.has("cornerRadius")) {
            this.cornerRadius = modelData.getFloat("cornerRadius");
        }
    }

    public void setAlpha(final float alpha) {
        this.alpha = alpha;
    }

    public void setBackgroundAlpha(float backgroundAlpha) {
        this.backgroundAlpha = backgroundAlpha;
    }

    public void setBackgroundColor(Object backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundGradient(Object backgroundGradient) {
        this.backgroundGradient = backgroundGradient;
    }

    public void setBackgroundImage(Object backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setBackgroundScale(String backgroundScale) {
        this.backgroundScale = backgroundScale;
    }

    public void setBorderAlpha(float borderAlpha) {
        this.borderAlpha = borderAlpha;
    }

    public void setBorderColor(Object borderColor) {
        this.borderColor = borderColor;
    }

    public void setBorderWidth(PNum borderWidth) {
        this.borderWidth = borderWidth;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setHasTouchDisabled(boolean hasTouchDisabled) {
        this.hasTouchDisabled = hasTouchDisabled;
    }

    public void setHeight(PNum height) {
        this.height = height;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * Stores the raw text and applies it through parseMargin; text that does not match the pattern
     * is still stored while the sides stay as they were.
     */
    public void setMargin(String margin) {
        this.margin = margin;
        parseMargin(margin);
    }

    public void setMarginBottom(PNum marginBottom) {
        this.marginBottom = marginBottom;
    }

    public void setMarginLeft(PNum marginLeft) {
        this.marginLeft = marginLeft;
    }

    public void setMarginRight(PNum marginRight) {
        this.marginRight = marginRight;
    }

    public void setMarginTop(PNum marginTop) {
        this.marginTop = marginTop;
    }

    public void setOnchange(Object onchange) {
        this.onchange = onchange;
    }

    /**
     * Works like setMargin, for padding.
     */
    public void setPadding(String padding) {
        this.padding = padding;
        parsePadding(padding);
    }

    public void setPaddingBottom(PNum paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(PNum paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(PNum paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(PNum paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setTouchDisabled(boolean touchDisabled) {
        this.touchDisabled = touchDisabled;
    }

    public void setTransform(Object transform) {
        this.transform = transform;
    }

    public void setWidth(PNum width) {
        this.width = width;
    }
}
