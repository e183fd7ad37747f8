package com.torderio.cn.productzone.ui.dialog;

import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.article.ArticleJsBridge;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;

import org.json.JSONObject;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Sharing an article from its page to QQ: the share is recorded (SharingApi.createFreeArticleShare),
 * its link shortened (ShortUrlService) and handed to the QQ SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class ShareArticleDialogTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** What the QQ stand-in was handed, from its log line "share {...}". */
    private static JSONObject sharedToQQ() throws Exception {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tencent")) {
            if (item.msg.startsWith("share ")) {
                return new JSONObject(item.msg.substring("share ".length()));
            }
        }
        return null;
    }

    /** Opens article 1001 as bob, lets its page hand over the share data, and opens the share sheet. */
    private static Dialog openShareSheet() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class);
        intent.putExtra("articleID", "1001");
        final ArticleDetailActivity activity = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        Screens.waitFor("article", () -> activity.getArticle() != null && "1001".equals(activity.getArticle().getId()));
        Screens.idle(500);
        // what the article's page hands the bridge for sharing
        ArticleJsBridge bridge = Screens.field(activity, "mViewModel");
        bridge.setShareData("{\"title\":\"Cleansing in three steps\",\"description\":\"<p>Remove make-up, cleanse, tone.</p>\","
                + "\"icon\":\"" + server.url() + "/s3/cover-1001.png\"}");
        activity.findViewById(R.id.btn_right_1).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet instanceof ShareArticleDialog);
        return sheet;
    }

    private static int bobsShares() {
        int n = 0;
        for (JsonObject s : server.store().where("shares", "articleId", "1001")) {
            n += "10002".equals(Store.str(s, "customerId")) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void sharesTheArticleToQQWithAShortLink() throws Exception {
        Dialog sheet = openShareSheet();
        Screens.idle(300);
        // the share targets sit on the sheet, not pushed below its bottom edge
        android.view.View qqButton = sheet.findViewById(R.id.tv_share_qq);
        int[] at = new int[2];
        qqButton.getLocationInWindow(at);
        assertTrue(qqButton.getHeight() > 0 && at[1] + qqButton.getHeight() <= sheet.getWindow().getDecorView().getHeight());
        qqButton.performClick();

        Screens.waitFor("QQ share", () -> sharedToQQ() != null);
        JsonObject share = null;
        for (JsonObject s : server.store().where("shares", "articleId", "1001")) {
            share = "10002".equals(Store.str(s, "customerId")) ? s : share;
        }
        JSONObject qq = sharedToQQ();
        assertEquals("qq", qq.getString("target"));
        assertEquals("Cleansing in three steps", qq.getString("title"));
        assertEquals("Remove make-up, cleanse, tone.", qq.getString("summary"));
        // the short link leads to the article's page with the share's id
        String shortUrl = qq.getString("targetUrl");
        JsonObject link = server.store().find("shortLinks", shortUrl.substring(shortUrl.lastIndexOf('/') + 1));
        assertTrue(shortUrl, Store.str(link, "long").contains("articleId=1001&shareId=" + Store.str(share, "id")));
    }

    @Test
    public void weChatShareWithoutWeChatTellsTheUser() throws Exception {
        Dialog sheet = openShareSheet();
        final int before = bobsShares();
        sheet.findViewById(R.id.tv_share_wechat).performClick();
        // the share is recorded first; the WeChat SDK then finds no WeChat app on the device
        Screens.waitFor("share recorded", () -> bobsShares() == before + 1);
        Screens.waitFor("toast", () -> RuntimeEnvironment.getApplication().getString(R.string.tips_wechat_need)
                .equals(ShadowToast.getTextOfLatestToast()));
    }
}
