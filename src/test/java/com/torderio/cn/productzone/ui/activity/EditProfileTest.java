/*
 * Walks through editing a profile. MinePresenter opens MyContainerActivity with fragment category
 * 2, which hosts MyInfoFragment. From there, the nickname and signature rows open their own
 * editing activities; each one saves to the backend's users store and finishes. Pausing and
 * resuming the container then makes it show the new values. A second test logs in another customer
 * and checks how that customer's stored region ids and sex appear on the same screen.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.SearchInputAltBinding;
import com.torderio.cn.productzone.databinding.ActivityNicknameUpdateBinding;
import com.torderio.cn.productzone.mine.MinePresenter;
import com.torderio.cn.productzone.ui.fragment.MyInfoFragment;

import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** "edit profile" opens my info; a nickname and a signature change reach the server and show. */
@RunWith(RobolectricTestRunner.class)
public class EditProfileTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * An instance rule, so the device data directory is prepared before each test and released
     * after it; the region names in the second test are looked up there.
     */
    @Rule
    public final ExternalResource regionDatabase = Screens.deviceDataDirectory();

    @Test
    public void nicknameAndSignatureChangesReachServerAndShow() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // the "my" tab's edit-profile entry, as MinePresenter opens it
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        new MinePresenter(host).openMyFragmentCategoryTwo();
        // The presenter starts the container for a result, so its intent comes from the for-result
        // record, not from getNextStartedActivity.
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(MyContainerActivity.class.getName(), open.getComponent().getClassName());
        // The default of 0 makes a missing extra fail here instead of passing as category 2.
        assertEquals(2, open.getIntExtra("key_my_fragment_category", 0));
        ActivityController<MyContainerActivity> controller = Robolectric.buildActivity(MyContainerActivity.class, open).setup();
        final MyContainerActivity container = controller.get();
        Screens.waitFor("my info", () -> container.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof MyInfoFragment
                && Screens.texts(container.getWindow().getDecorView()).contains("Bob\n"));

        container.findViewById(R.id.lin_my_nick).performClick();
        Intent nickIntent = shadowOf(container).getNextStartedActivity();
        NicknameUpdateActivity nick = Robolectric.buildActivity(NicknameUpdateActivity.class, nickIntent).setup().get();
        ActivityNicknameUpdateBinding nickForm = Screens.field(nick, "mBinding");
        nickForm.editSearch.setText("Bobby");
        // tvCancel is the control that sends the nickname: after the click, the users row must
        // hold Bobby and the activity must be finishing.
        nickForm.tvCancel.performClick();
        // The row with id 10002 is the logged-in Bob; both waits below read its nickName and intro
        // fields.
        final JsonObject bob = server.store().find("users", "10002");
        Screens.waitFor("nickname saved", () -> "Bobby".equals(Store.str(bob, "nickName")) && nick.isFinishing());
        // Besides the server row, the app's cached profile must hold the new nickname.
        assertEquals("Bobby", MainApplication.getInstance().getProfile2().getNickName());

        container.findViewById(R.id.lin_signature).performClick();
        SignatureUpdateActivity sign = Robolectric.buildActivity(SignatureUpdateActivity.class,
                shadowOf(container).getNextStartedActivity()).setup().get();
        SearchInputAltBinding signForm = Screens.field(sign, "mBinding");
        signForm.editSearch.setText("Runs every morning");
        signForm.tvCancel.performClick();
        Screens.waitFor("signature saved", () -> "Runs every morning".equals(Store.str(bob, "intro")) && sign.isFinishing());

        // Pausing and resuming the container runs its resume path, and the new nickname and
        // signature are only expected on screen after that.
        controller.pause().resume();
        Screens.waitFor("new profile shown", () -> {
            String shown = Screens.texts(container.getWindow().getDecorView());
            return shown.contains("Bobby\n") && shown.contains("Runs every morning");
        });
    }

    @Test
    public void regionAndSexShowAsStored() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // Opens the container directly with category 2, the same extra the presenter sets in the
        // first test.
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), MyContainerActivity.class)
                .putExtra("key_my_fragment_category", 2);
        final MyContainerActivity container = Robolectric.buildActivity(MyContainerActivity.class, open).setup().get();
        Screens.waitFor("my info", () -> Screens.texts(container.getWindow().getDecorView()).contains("Alice\n"));
        String shown = Screens.texts(container.getWindow().getDecorView());
        // the region ids name rows of region.db
        assertTrue(shown, shown.contains("北京 北京 东城区"));
        // sex 0 is 女, any other value 男 (UserInfoViewModel)
        assertTrue(shown, shown.contains("性别\n女\n"));
    }
}
