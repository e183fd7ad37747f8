/*
 * Holds typed references to the views of a weather share layout for callers to read directly. A
 * subclass finds the views in the inflated layout and passes them to the constructor. The
 * constructor stores them in public final fields and hands the binding component, root and field
 * count to ViewDataBinding. Four constructor arguments, txtTip, weatherContent, shareButton and
 * skipButton, have no field and are not kept, so they can only be reached through getRoot().
 */
package com.torderio.cn.productzone.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.torderio.cn.productzone.ui.widget.CircleImageView;

public abstract class AbstractWeatherBinding extends ViewDataBinding {

    /**
     * NonNull is not checked at run time. Each field holds whatever view the subclass passed, so a
     * null argument would only fail later, when a caller uses the field.
     */
    @NonNull
    public final FrameLayout shareRoot;
    @NonNull
    public final LinearLayout bcArea;
    @NonNull
    public final ImageView codeImage;
    @NonNull
    public final CircleImageView avatar;
    /**
     * Typed ImageView, so the view the subclass casts and passes for this slot must be an
     * ImageView. The same holds for tempRangeLayout and cityIcon, which are TextView.
     */
    @NonNull
    public final ImageView weatherInfoLayout;
    @NonNull
    public final RelativeLayout airQualityLayout;
    @NonNull
    public final TextView cityText;
    @NonNull
    public final TextView careDescription;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView indexTitleText;
    @NonNull
    public final TextView airQualityText;
    @NonNull
    public final TextView temperatureText;
    @NonNull
    public final TextView dateText;
    @NonNull
    public final TextView indexDescText;
    @NonNull
    public final TextView humidityText;
    @NonNull
    public final TextView humidityLabel;
    @NonNull
    public final TextView cityIcon;
    @NonNull
    public final ImageView productImage;
    @NonNull
    public final TextView tempRangeLayout;
    @NonNull
    public final TextView maxTempText;
    @NonNull
    public final TextView minTempText;
    @NonNull
    public final TextView temperatureIcon;
    @NonNull
    public final TextView weatherText;

    /**
     * Arguments are matched by position, and the parameter order differs from the field order, for
     * example avatar before weatherInfoLayout here. A subclass must follow this list, since
     * swapping two views of the same type compiles but binds the wrong view.
     */
    protected AbstractWeatherBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , FrameLayout shareRoot
            , LinearLayout bcArea
            , ImageView codeImage
            , CircleImageView avatar
            , ImageView weatherInfoLayout
            , RelativeLayout airQualityLayout
            , TextView cityText
            , TextView careDescription
            , TextView nameText
            , TextView indexTitleText
            , TextView airQualityText
            , TextView temperatureText
            , TextView dateText
            , TextView indexDescText
            , TextView humidityText
            , TextView humidityLabel
            , TextView cityIcon
            , ImageView productImage
            , TextView tempRangeLayout
            , TextView maxTempText
            , TextView minTempText
            , TextView temperatureIcon
            , TextView txtTip
            , TextView weatherText
            , ConstraintLayout weatherContent
            , View shareButton
            , View skipButton) {
        // Java requires the super call before any field assignment, and _localFieldCount sizes the
        // base class's table of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.shareRoot = shareRoot;
        this.bcArea = bcArea;
        this.codeImage = codeImage;
        // The assignment order here does not matter, because every field is final and set exactly
        // once.
        this.airQualityLayout = airQualityLayout;
        this.weatherInfoLayout = weatherInfoLayout;
        this.avatar = avatar;
        this.cityText = cityText;
        this.careDescription = careDescription;
        this.nameText = nameText;
        this.indexTitleText = indexTitleText;
        this.airQualityText = airQualityText;
        this.temperatureText = temperatureText;
        this.dateText = dateText;
        this.indexDescText = indexDescText;
        this.humidityText = humidityText;
        this.humidityLabel = humidityLabel;
        this.cityIcon = cityIcon;
        this.productImage = productImage;
        this.tempRangeLayout = tempRangeLayout;
        this.maxTempText = maxTempText;
        this.minTempText = minTempText;
        this.temperatureIcon = temperatureIcon;
        this.weatherText = weatherText;
    }

}
