package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.friends.CusProfile;
import com.torderio.cn.productzone.util.AppHelper;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J42: the block list (settings row, MyInfoViewModel.openHome): listing blocked users and unblocking one. */
@RunWith(RobolectricTestRunner.class)
public class BlackUerListTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void listsBlockedUsersAndUnblocksOne() throws Exception {
        Screens.logIn("13800000001", "alice123");
        JsonObject block = new JsonObject();
        block.addProperty("customerId", "10001");
        block.addProperty("userId", "10003");
        server.store().add("blacklist", block);
        AppHelper.addToBlackList("10003");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlackUerListActivity.class);
        BlackUerListActivity activity = Robolectric.buildActivity(BlackUerListActivity.class, intent).setup().get();
        final List<CusProfile> blocked = Screens.field(activity, "blackUserList");
        Screens.waitFor("blocked users", () -> blocked.size() == 1);
        assertEquals("Dr. Carol", blocked.get(0).getNickName());

        // the row's unblock button, with its word, as the user taps it
        Screens.waitFor("row laid out", () -> Screens.findText(activity.getWindow().getDecorView(), "移出黑名单") != null);
        View unblock = activity.findViewById(R.id.layout_remove_black_list);
        assertTrue(unblock.getHeight() > 0);
        unblock.performClick();
        Screens.waitFor("unblocked", () -> server.store().where("blacklist", "customerId", "10001").isEmpty()
                && blocked.isEmpty());
        assertFalse(PreferenceUtil2.getStringSet2("black_list", "10001").contains("10003"));
    }
}
