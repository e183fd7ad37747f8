/*
 * Adds three shortcuts on top of AbstractWeatherBinding: name, shareButton and skipButton. The
 * protected constructor passes all 27 views to the superclass in the order it receives them. It
 * then stores nameText a second time as name and keeps the two buttons in its own fields.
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

public abstract class WeatherBinding extends AbstractWeatherBinding {

    @NonNull
    public final TextView name;
    @NonNull
    public final View shareButton;
    @NonNull
    public final View skipButton;

    /**
     * Typed as plain View, shareButton and skipButton accept any view class in the layout. The
     * other 25 parameters keep their concrete types, so a subclass must cast each of its slots to
     * the matching class.
     */
    protected WeatherBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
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
        super(_bindingComponent, _root, _localFieldCount, shareRoot, bcArea, codeImage, avatar, weatherInfoLayout, airQualityLayout, cityText, careDescription, nameText, indexTitleText, airQualityText, temperatureText, dateText, indexDescText, humidityText, humidityLabel, cityIcon, productImage, tempRangeLayout, maxTempText, minTempText, temperatureIcon, txtTip, weatherText, weatherContent, shareButton, skipButton);
        // name and the nameText passed to the superclass are the same TextView object, so a change
        // made through one shows through the other.
        this.name = nameText;
        this.shareButton = shareButton;
        this.skipButton = skipButton;
    }

}
