/*
 * Drives the consultant's own page end to end against the fake backend. It logs in as the
 * consultant, opens AdviserMainActivity, and checks the URL its web view loads and the page view
 * the server records. It then walks the share path: it taps the share icon, then the QQ entry in
 * the sheet that opens. It reads the share request back from the log under the "Tencent" tag and
 * checks the target URL a recipient would get.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Dialog;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.databinding.WebVideoBinding;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The consultant's own web page opens with her invitation code, and its view is recorded. */
@RunWith(RobolectricTestRunner.class)
public class AdviserMainTest {

    /**
     * One backend is started for the whole class, and the assertions read its store directly.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void ownPageLoadsWithInvitationCode() throws Exception {
        Screens.logIn("13800000001", "alice123");
        AdviserMainActivity page = Robolectric.buildActivity(AdviserMainActivity.class).setup().get();
        final WebVideoBinding binding = page.mBinding;
        // The web view's URL stays null until a page starts loading, so the test waits on that
        // before reading it.
        Screens.waitFor("page", () -> binding.webView.getUrl() != null);
        String url = binding.webView.getUrl();
        assertTrue(url, url.startsWith(ApiConfig.consultantUrl + "?"));
        assertTrue(url, url.contains("inviteCode=ALC001"));
        List<JsonObject> shares = server.store().list("adviserShares");
        // Exactly one share record is expected, and it carries customer 10001, the id recorded for
        // this login.
        Screens.waitFor("page view recorded", () -> shares.size() == 1);
        assertEquals("10001", Store.str(shares.get(0), "customerId"));
        // the shared link leads to the same page, without the user's access token
        page.findViewById(R.id.img_share).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.txt_shared_qq).performClick();
        Screens.waitFor("QQ share", () -> !ShadowLog.getLogsForTag("Tencent").isEmpty());
        String msg = ShadowLog.getLogsForTag("Tencent").get(0).msg;
        // The log line has JSON after some leading text, so parsing starts at the first '{'.
        // targetUrl is the link the recipient opens.
        String target = new JSONObject(msg.substring(msg.indexOf('{'))).getString("targetUrl");
        assertTrue(target, target.startsWith(ApiConfig.consultantUrl + "?") && target.contains("inviteCode=ALC001"));
        // The access token of the signed-in session must not appear anywhere in the shared link.
        assertFalse(target, target.contains(MainApplication.getInstance().getAccessToken()));
    }
}
