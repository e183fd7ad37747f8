/*
 * Checks that a string is a phone number of the form "1" followed by ten digits.
 */
package com.torderio.cn.productzone.util;

import android.text.TextUtils;

/**
 * 检查手机号码校验
 */
public class PhoneValidator {


    /**
     * 验证手机号码
     *
     * @param phoneNumber 手机号
     */
    public static boolean isValidPhone(String phoneNumber) {
        if (TextUtils.isEmpty(phoneNumber)) {
            return false;
        }
        // matches needs the whole string to fit, so "12345678901" passes, while a 12-digit string
        // or one with spaces fails.
        String regex = "[1]\\d{10}";
        return phoneNumber.matches(regex) ? true : false;
    }
}
