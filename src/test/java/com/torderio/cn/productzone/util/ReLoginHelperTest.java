/*
 * Checks ReLoginHelper.reLogin, which trades the refresh token held by ApiConfig for a new access
 * token in the background and reports through a ReLoginCallback. Result records the outcome. Each
 * test polls until ok is no longer null, then compares the token seen by ApiConfig, by the server
 * and by local storage.
 */
package com.torderio.cn.productzone.util;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.user.LoginResponse;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

/** Renew the access token with the refresh token (no UI). */
@RunWith(RobolectricTestRunner.class)
public class ReLoginHelperTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * ok stays null until a callback runs. Both fields are volatile so the polling test thread
     * sees writes made on whatever thread the callback uses.
     */
    static class Result implements ReLoginHelper.ReLoginCallback {
        volatile String token;
        volatile Boolean ok;

        public void success(String newAccessToken) {
            // The token is written before ok, so once waitFor sees ok set, the volatile write
            // order guarantees the token is visible too.
            token = newAccessToken;
            ok = true;
        }

        public void fail() {
            ok = false;
        }
    }

    @Test
    public void refreshTokenBuysANewAccessTokenThatIsSaved() throws Exception {
        String old = Screens.logIn("13800000002", "bob12345").getAccess_token();
        final Result result = new Result();
        ReLoginHelper.reLogin(result);
        Screens.waitFor("relogin", () -> result.ok != null);
        assertEquals(true, result.ok);
        assertNotEquals(old, result.token);
        assertEquals(result.token, ApiConfig.getAccessToken());
        // The server maps the new token back to Bob's phone number, which shows the token is live
        // on the server side.
        assertEquals("13800000002", server.store().userByAccessToken(result.token).get("phoneNumber").getAsString());
        assertEquals(result.token, DbManager.getInstance().queryFirst(LoginResponse.class).getAccess_token());
    }

    @Test
    public void unknownRefreshTokenFailsAndKeepsTheOldToken() throws Exception {
        String old = Screens.logIn("13800000002", "bob12345").getAccess_token();
        // Replaces the refresh token with one the server does not know, so the renewal must fail.
        ApiConfig.setRefreshToken("no-such-token");
        final Result result = new Result();
        ReLoginHelper.reLogin(result);
        Screens.waitFor("relogin", () -> result.ok != null);
        assertEquals(false, result.ok);
        assertNull(result.token);
        assertEquals(old, ApiConfig.getAccessToken());
        // The login held in memory by MainApplication also keeps the old access token.
        assertEquals(old, MainApplication.getInstance().getLoginResponse().getAccess_token());
    }
}
