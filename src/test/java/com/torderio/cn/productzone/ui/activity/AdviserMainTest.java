package com.torderio.cn.productzone.ui.activity;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.databinding.WebVideoBinding;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J73: the consultant's own web page opens with her invitation code, and its view is recorded. */
@RunWith(RobolectricTestRunner.class)
public class AdviserMainTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void ownPageLoadsWithInvitationCode() throws Exception {
        Screens.logIn("13800000001", "alice123");
        AdviserMainActivity page = Robolectric.buildActivity(AdviserMainActivity.class).setup().get();
        final WebVideoBinding binding = page.mBinding;
        Screens.waitFor("page", () -> binding.webView.getUrl() != null);
        String url = binding.webView.getUrl();
        assertTrue(url, url.startsWith(ApiConfig.consultantUrl + "?"));
        assertTrue(url, url.contains("inviteCode=ALC001"));
        List<JsonObject> shares = server.store().list("adviserShares");
        Screens.waitFor("page view recorded", () -> shares.size() == 1);
        assertEquals("10001", Store.str(shares.get(0), "customerId"));
    }
}
