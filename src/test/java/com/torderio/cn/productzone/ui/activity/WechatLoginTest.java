package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.viewmodel.LoginViewModel;
import com.torderio.cn.productzone.wxapi.WXEntryActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * WeChat login. The login page sends SendAuth.Req to WeChat, WeChat answers WXEntryActivity, which
 * broadcasts WX_LOGIN_RECEIVER; LoginActivity's receiver logs in with the code (loginType Wechat). An
 * account without a phone binds one by SMS. The stand-in takes the code as the account's unionId.
 */
@RunWith(RobolectricTestRunner.class)
public class WechatLoginTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * WeChat installed on the device: the test's own stand-in for the WeChat app behind the SDK's IWXAPI,
     * put where MainApplication keeps its api. It records the requests sent to WeChat.
     */
    private static List<BaseReq> installWechat() throws Exception {
        final List<BaseReq> sent = new ArrayList<>();
        IWXAPI wechat = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[] {IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) {
                        sent.add((BaseReq) args[0]);
                        return true;
                    }
                    Class<?> type = method.getReturnType();
                    return type == boolean.class ? method.getName().equals("isWXAppInstalled")
                            : type == int.class ? 0 : null;
                });
        Field api = MainApplication.class.getDeclaredField("wxApi");
        api.setAccessible(true);
        api.set(MainApplication.getInstance(), wechat);
        return sent;
    }

    /** Taps the WeChat button on the login page and has WeChat answer WXEntryActivity with the given result. */
    private static LoginActivity wechatAnswers(int errCode, String code) throws Exception {
        List<BaseReq> sent = installWechat();
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        Screens.idle(300);
        activity.findViewById(R.id.linOut_login_weChat).performClick();
        assertEquals(1, sent.size());
        SendAuth.Req request = (SendAuth.Req) sent.get(0);
        assertEquals("snsapi_userinfo", request.scope);
        assertTrue(request.state, request.state.startsWith("mkcommunity"));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        SendAuth.Resp answer = new SendAuth.Resp();
        answer.errCode = errCode;
        answer.code = code;
        answer.state = request.state;
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        entry.onResp(answer);
        assertTrue(entry.isFinishing());
        return activity;
    }

    @Test
    public void wechatCodeLogsInAndOpensMain() throws Exception {
        JsonObject bob = server.store().userByLogin("13800000002");
        bob.addProperty("unionId", "wx-code-bob");
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-bob");
        Screens.started(MainActivity.class);
        assertEquals(bob, server.store().userByAccessToken(ApiConfig.getAccessToken()));
        assertEquals("13800000002", MainApplication.getInstance().getProfile2().getPhoneNumber());
    }

    @Test
    public void cancelledWechatLoginClosesTheProgressAndSendsNoLogin() throws Exception {
        LoginActivity activity = wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        LoginViewModel model = Screens.field(activity.getSupportFragmentManager().findFragmentByTag("LoginFragment"),
                "mViewModel");
        Screens.waitFor("progress closed", () -> !model.progressDialog.isShowing());
        Screens.idle(500);
        // the login page starts logged out (LoginActivity clears the token), and stays so
        assertNull(ApiConfig.getAccessToken());
        assertNull(MainApplication.getInstance().getLoginResponse());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wechatAccountWithoutPhoneBindsOneBySms() throws Exception {
        JsonObject erin = new JsonObject();
        erin.addProperty("id", "10090");
        erin.addProperty("customerId", "10090");
        erin.addProperty("unionId", "wx-code-erin");
        erin.addProperty("nickName", "Erin");
        erin.addProperty("status", "active");
        erin.addProperty("userType", "Customer");
        erin.addProperty("expiration", String.valueOf(System.currentTimeMillis() + 86400000L));
        server.store().add("users", erin);
        final LoginActivity activity = wechatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-erin");

        // no phone: the agreement dialog leads to the phone page
        Screens.waitFor("agreement dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.txt_agree) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_agree).performClick();
        final String phone = "13900000081";
        Screens.sendSmsCode(activity, phone);
        Screens.enterSmsCode(activity, Store.str(server.store().where("verifyCodes", "mobile", phone).get(0), "code"));
        Screens.waitFor("phone bound", () -> phone.equals(Store.str(erin, "phoneNumber")));
        // bound: the WeChat route goes on with the new profile (the stand-in gives every account a contact id)
        Screens.started(MainActivity.class);
        assertEquals(phone, MainApplication.getInstance().getProfile2().getPhoneNumber());
    }
}
