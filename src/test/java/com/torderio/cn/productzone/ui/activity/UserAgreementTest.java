/*
 * Opens UserAgreementActivity with an agreement_type extra and reads the address its WebView
 * loaded. One test checks that the address is built from ApiConfig.getHostSetting(), the agreement
 * path and a time query. The other fetches the privacy page address over HTTP with OkHttp and
 * expects status 200.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.tencent.smtt.sdk.WebView;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.ApiConfig;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** An agreement page opens on the web page host that the host setting names. */
@RunWith(RobolectricTestRunner.class)
public class UserAgreementTest {

    /**
     * A single backend is started once for both tests by the class rule.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void agreementPageFollowsTheHostSetting() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class);
        intent.putExtra("agreement_type", "USER_AGREEMENT");
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        String url = ((WebView) activity.findViewById(R.id.web_view)).getUrl();
        // Only the prefix is compared because the time parameter differs on each open. The url is
        // the failure message, so a mismatch shows the address actually loaded.
        assertTrue(url, url.startsWith(ApiConfig.getHostSetting() + "/h5-community/agreement/user_agreement.html?time="));
    }

    @Test
    public void companyPrivacyPageIsServed() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class);
        intent.putExtra("agreement_type", "USER_TORDERIO_PRIVACY");
        UserAgreementActivity activity = Robolectric.buildActivity(UserAgreementActivity.class, intent).setup().get();
        String url = ((WebView) activity.findViewById(R.id.web_view)).getUrl();
        // This is a real blocking request, so the address must be reachable from the test run.
        // execute() throws on a network failure instead of returning a code.
        assertEquals(url, 200, new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute().code());
    }
}
