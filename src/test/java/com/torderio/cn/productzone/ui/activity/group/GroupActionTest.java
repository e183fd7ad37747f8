/*
 * Checks that tapping a check-in invitation card records an invite on the backend and starts a
 * WeChat share whose title names the group. A helper first registers a fake WeChat package signed
 * with the certificate read from the SDK, so the SDK accepts the app as present. After the card
 * and the share-sheet button are clicked, the test drains started intents until one targets
 * WeChat, then checks its title and the stored invite.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.group.GroupActivityBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A group check-in invitation card is recorded and handed to WeChat. */
@RunWith(RobolectricTestRunner.class)
public class GroupActionTest {

    /**
     * The class rule provides the backend whose invite list is checked at the end.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** The device has WeChat: its package, signed with the certificate the WeChat SDK checks for. */
    private static void weChatInstalled() throws Exception {
        // The certificate is a private static field of the SDK class, so it is read with
        // reflection and get(null) needs no instance.
        Field certificate = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm").getDeclaredField("WX_APP_SIGNATURE");
        certificate.setAccessible(true);
        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new Signature[]{new Signature((String) certificate.get(null))};
        // Installing the package through the package manager's shadow lets the SDK's installed-app
        // check succeed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
    }

    @Test
    public void breakfastCardIsRecordedAndSentToWeChat() throws Exception {
        // WeChat must be installed before the screen is built, so the share check sees it.
        weChatInstalled();
        Screens.logIn("13800000001", "alice123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GroupActionActivity.class)
                .putExtra("group", new Gson().fromJson("{\"groupId\":7001,\"groupName\":\"Alice's circle\"}", GroupActivityBean.class));
        GroupActionActivity action = Robolectric.buildActivity(GroupActionActivity.class, open).setup().get();

        // Tapping the breakfast card opens a share sheet as a dialog, and the latest dialog is
        // that sheet.
        action.findViewById(R.id.card_bre).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.txt_shared_weChat).performClick();

        final Intent[] toWeChat = new Intent[1];
        // Each call to getNextStartedActivity takes one intent off the queue, so the loop keeps
        // draining until one aims at WeChat's package; the one-element array lets the lambda store
        // the match.
        Screens.waitFor("card handed to WeChat", () -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && "com.tencent.mm".equals(next.getComponent().getPackageName())) {
                toWeChat[0] = next;
            }
            return toWeChat[0] != null;
        });
        // The share title is read from the extra the SDK puts on the intent and must contain the
        // group name.
        String title = toWeChat[0].getStringExtra("_wxobject_title");
        assertTrue(title, title.contains("Alice's circle"));
        List<JsonObject> invites = server.store().list("invites");
        assertEquals(1, invites.size());
        // The breakfast card's invite is stored with inviteType 1.
        assertEquals(1, Store.num(invites.get(0), "inviteType", 0));
    }
}
