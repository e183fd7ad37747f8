/*
 * Builds a readable place name from province, city and county codes through AppUtil lookups, and
 * shows it in a TextView beside an optional special title. The two methods are independent; the
 * string from getAddress is a natural input to setSpecialTitleAndAddress's address.
 */
package com.torderio.cn.productzone.ui.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.torderio.cn.productzone.util.AppUtil;
import com.torderio.cn.productzone.util.StringUtils2;

public class UserAddressUtil {
    public static String getAddress(Context context, String provinceCode, String cityCode, String countyCode) {
        String title = null;
        try {

            // An empty or "0" province code means no address, so null is returned.
            if (StringUtils2.isEmpty((CharSequence) provinceCode) || "0".equals(provinceCode)) {
                return null;
            } else {
                String province = AppUtil.getProvinceName(context, provinceCode);
                String city = AppUtil.getCityName(context, cityCode);
                String county = AppUtil.getCountyName(context, countyCode);
                // When the city name equals the province name, the county is shown instead to
                // avoid repeating it: province "A", city "A", county "B" gives "A B".
                if (!StringUtils2.isEmpty((CharSequence) city)
                        && !StringUtils2.isEmpty((CharSequence) province) && province.equals(city)) {

                    title = province + " " + county;
                } else {
                    title = province + " " + city;
                }
            }
        } catch (Exception e) {
            // Any lookup failure is logged and null is returned, because title is still unset.
            e.printStackTrace();
        }
        return title;
    }

    public static void setSpecialTitleAndAddress(TextView textView, ImageView imageView, String specialTitle, String address) {
        if (!TextUtils.isEmpty(specialTitle)) {
            if (imageView != null) {
                // The icon is only made visible here, never hidden, so a view reused with no title
                // keeps its earlier visibility.
                imageView.setVisibility(View.VISIBLE);
            }
            if (StringUtils2.isEmpty((CharSequence) address)) {
                textView.setText(specialTitle);
            } else {
                // Title "T" and address "P C" display as "T - P C".
                textView.setText(specialTitle + " - " + address);
            }
        } else {
            if (StringUtils2.isEmpty((CharSequence) address)) {
                // Clears any earlier text when there is neither a title nor an address.
                textView.setText("");
            } else {
                textView.setText(address);
            }
        }
    }
}
