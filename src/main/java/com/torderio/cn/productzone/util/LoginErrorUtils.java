/*
 * Turns a login or account error code into a toast message. The code is matched as an exact string
 * against a fixed chain of known values: 100000 to 100022, 100030 to 100059, 110010 and "Length".
 * Each match shows a fixed text through showShortTextToast. Any other code, including the gap from
 * 100023 to 100029, falls through to a long toast of the caller's errorDescription.
 */
package com.torderio.cn.productzone.util;

import com.torderio.cn.productzone.navigation.ToastHelper;

public class LoginErrorUtils {
    public static void showLoginError(ToastHelper toastHelper, String errorCode, String errorDescription) {
        // errorCode is the receiver of equals, so it must not be null; errorDescription is read
        // only in the final branch.
        if (errorCode.equals("100000")) {
            // 100000 to 100018 cover missing request parameters, client id, secret and redirect
            // checks, and the code, access token and refresh token steps.
            toastHelper.showShortTextToast("Miss parameter ");
        } else if (errorCode.equals("100001")) {
            toastHelper.showShortTextToast("Invalid login information");
        } else if (errorCode.equals("100002")) {
            toastHelper.showShortTextToast("Login Failed");
        } else if (errorCode.equals("100003")) {
            toastHelper.showShortTextToast("Redirect URL not Match");
        } else if (errorCode.equals("100004")) {
            toastHelper.showShortTextToast("Miss parameter code。");
        } else if (errorCode.equals("100005")) {
            toastHelper.showShortTextToast("Miss parameter refresh token。");
        } else if (errorCode.equals("100006")) {
            toastHelper.showShortTextToast("Miss parameter access token。");
        } else if (errorCode.equals("100007")) {
            toastHelper.showShortTextToast("client_id not existed.");
        } else if (errorCode.equals("100008")) {
            toastHelper.showShortTextToast("Invliad client_secret.");
        } else if (errorCode.equals("100009")) {
            toastHelper.showShortTextToast("Invalid redirect_url ");
        } else if (errorCode.equals("100010")) {
            toastHelper.showShortTextToast("Invalid access token. Or access token expired");
        } else if (errorCode.equals("100011")) {
            toastHelper.showShortTextToast("Refresh token expired ");
        } else if (errorCode.equals("100012")) {
            toastHelper.showShortTextToast("Access token delete by user  ");
        } else if (errorCode.equals("100013")) {
            toastHelper.showShortTextToast("Access token validation failed.");
        } else if (errorCode.equals("100014")) {
            toastHelper.showShortTextToast("Get code failed");
        } else if (errorCode.equals("100015")) {
            toastHelper.showShortTextToast("Get access token failed via code");
        } else if (errorCode.equals("100016")) {
            toastHelper.showShortTextToast("Duplicate used code  ");
        } else if (errorCode.equals("100017")) {
            toastHelper.showShortTextToast("Get access token failed");
        } else if (errorCode.equals("100018")) {
            toastHelper.showShortTextToast("Get refresh token failed ");
        } else if (errorCode.equals("100019")) {
            // 100019 to 100022 report user name, password and account status problems.
            toastHelper.showShortTextToast("User Name not existed");
        } else if (errorCode.equals("100020")) {
            toastHelper.showShortTextToast("Password invalid");
        } else if (errorCode.equals("100021")) {
            toastHelper.showShortTextToast("User status invalid\u00a0");
        } else if (errorCode.equals("100022")) {
            toastHelper.showShortTextToast("Not eligible to login");
        } else if (errorCode.equals("100030")) {
            // 100030 to 100035 cover the https requirement, OAuth request and scope errors, and
            // account type or id lookups.
            toastHelper.showShortTextToast("None secure http connect, only accept ‘https’ request ");
        } else if (errorCode.equals("100031")) {
            toastHelper.showShortTextToast("BadRequest:invalid request for OAuth Module\u00a0");
        } else if (errorCode.equals("100032")) {
            toastHelper.showShortTextToast("InvalidScope or scope out of range\u00a0");
        } else if (errorCode.equals("100033")) {
            toastHelper.showShortTextToast("UnAuthorize OAuth API Scope");
        } else if (errorCode.equals("100034")) {
            toastHelper.showShortTextToast("Unregister Account Type");
        } else if (errorCode.equals("100035")) {
            toastHelper.showShortTextToast("AccountID Not Exist");
        } else if (errorCode.equals("100036")) {
            // From 100036 on, the table mixes Chinese texts with English identifiers; the Chinese
            // entries cover account lookup, password checks and account locking.
            toastHelper.showShortTextToast("帐号不存在");
        } else if (errorCode.equals("100037")) {
            toastHelper.showShortTextToast("密码不正确");
        } else if (errorCode.equals("100038")) {
            toastHelper.showShortTextToast("帐号被锁定");
        } else if (errorCode.equals("100039")) {
            toastHelper.showShortTextToast("AccountIsBlocked");
        } else if (errorCode.equals("100040")) {
            toastHelper.showShortTextToast("AccountForbidden");
        } else if (errorCode.equals("100041")) {
            toastHelper.showShortTextToast("密码超过错误次数限制,帐号被锁定");
        } else if (errorCode.equals("100042")) {
            toastHelper.showShortTextToast("TooManyContactIDs");
        } else if (errorCode.equals("100043")) {
            toastHelper.showShortTextToast("ExceptionContactId");
        } else if (errorCode.equals("100044")) {
            toastHelper.showShortTextToast("ExpiredUserAccessToken");
        } else if (errorCode.equals("100045")) {
            toastHelper.showShortTextToast("InvalidResourceOwner");
        } else if (errorCode.equals("100046")) {
            toastHelper.showShortTextToast("InvalidSubsidiary");
        } else if (errorCode.equals("100047")) {
            toastHelper.showShortTextToast("InvalidCulture");
        } else if (errorCode.equals("100048")) {
            // 100048 reports a phone number already bound to another account; 100049 and 100050
            // cover bind targets and unbinding.
            toastHelper.showShortTextToast("该手机号已绑定其它帐号，请更换");
        } else if (errorCode.equals("100049")) {
            toastHelper.showShortTextToast("InvalidAccountBindTarget");
        } else if (errorCode.equals("100050")) {
            toastHelper.showShortTextToast("UnbindingSingleAccount");
        } else if (errorCode.equals("100051")) {
            // 100051 to 100059 cover phone, password and user existence, password and user name
            // types, old password checks, verification, and sending a verification code.
            toastHelper.showShortTextToast("手机号不存在");
        } else if (errorCode.equals("100052")) {
            toastHelper.showShortTextToast("密码不存在");
        } else if (errorCode.equals("100053")) {
            toastHelper.showShortTextToast("密码类型不正确");
        } else if (errorCode.equals("100054")) {
            toastHelper.showShortTextToast("用户名类型不正确");
        } else if (errorCode.equals("100055")) {
            toastHelper.showShortTextToast("密码已存在");
        } else if (errorCode.equals("100056")) {
            toastHelper.showShortTextToast("旧密码不正确");
        } else if (errorCode.equals("100057")) {
            toastHelper.showShortTextToast("用户不存在");
        } else if (errorCode.equals("100058")) {
            toastHelper.showShortTextToast("验证失败");
        } else if (errorCode.equals("100059")) {
            toastHelper.showShortTextToast("发送验证码失败");
        } else if (errorCode.equals("110010")) {
            // 110010 and the non-numeric code "Length" show the same text.
            toastHelper.showShortTextToast("昵称已存在");
        } else if (errorCode.equals("Length")) {
            toastHelper.showShortTextToast("昵称已存在");
        } else {
            // Only this fallback uses the long toast duration, and it shows the caller's
            // description rather than a fixed text.
            toastHelper.showLongTextToast(errorDescription);
        }
    }
}
