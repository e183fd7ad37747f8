/*
 * Walks the three-level region picker, MyLocationActivity then MyLocationCityActivity then
 * MyLocationCountyActivity. It taps rows and builds each next screen from the intent the previous
 * one started for a result. The region database comes from the data-directory rule, and tap finds
 * a row by binding each adapter position. One test saves the picked county into the server profile
 * and the local ProfileBean. The others use LuckyDrawAddressActivity, whose static mLuckyAddress
 * is cleared after each test, and either submit a prize delivery address or have it refused.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.EditFieldsBinding;
import com.torderio.cn.productzone.databinding.EmptyRecyclerBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.ui.activity.luckydraw.LuckyDrawAddressActivity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.ExternalResource;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The region picker (region.db asset) for the profile and for a prize's delivery address. */
@RunWith(RobolectricTestRunner.class)
public class MyLocationTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Wraps each test so the picker screens can open the region database.
     */
    @Rule
    public final ExternalResource regionDatabase = Screens.deviceDataDirectory();

    @After
    public void forgetPrizeAddress() {
        // The static field outlives the activity, so it is reset to keep one test's prize address
        // out of the next.
        LuckyDrawAddressActivity.mLuckyAddress = null;
    }

    /**
     * The picker screens share a binding whose itemRecycler holds the rows.
     */
    private static RecyclerView list(Activity activity) throws Exception {
        EmptyRecyclerBinding binding = Screens.field(activity, "mBinding");
        return binding.itemRecycler;
    }

    /** Taps the row with the given name and returns the screen it starts for a result. */
    @SuppressWarnings("unchecked")
    private static ShadowActivity.IntentForResult tap(Activity activity, String name) throws Exception {
        RecyclerView list = list(activity);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each position gets its own holder, created and bound directly through the adapter,
            // so a row is found whether or not the list has laid it out.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            String text = Screens.texts(row.itemView);
            // A row's texts are separated by newlines, so it matches only when its first text is
            // exactly the name: "北京" does not match a row beginning "北京市".
            if (text.startsWith(name + "\n")) {
                row.itemView.performClick();
                // The row starts the next level for a result, and that request is returned for the
                // caller to build.
                return shadowOf(activity).getNextStartedActivityForResult();
            }
            names.append(text.replace('\n', ' ')).append('|');
        }
        // With no match, the failure lists every row's text, with newlines turned to spaces and a
        // bar after each row.
        throw new AssertionError(name + " not listed in " + names);
    }

    /** Picks province, city and county through the three screens and returns the county screen. */
    private static MyLocationCountyActivity pick(String province, String city, String county) throws Exception {
        MyLocationActivity provinces = Robolectric.buildActivity(MyLocationActivity.class).setup().get();
        // Five provinces are expected at the top level.
        assertEquals(5, list(provinces).getAdapter().getItemCount());
        ShadowActivity.IntentForResult toCities = tap(provinces, province);
        assertEquals(MyLocationCityActivity.class.getName(), toCities.intent.getComponent().getClassName());
        MyLocationCityActivity cities = Robolectric.buildActivity(MyLocationCityActivity.class, toCities.intent).setup().get();
        ShadowActivity.IntentForResult toCounties = tap(cities, city);
        MyLocationCountyActivity counties = Robolectric.buildActivity(MyLocationCountyActivity.class, toCounties.intent).setup().get();
        // The county tap's result is not used; the county screen is returned so callers can check
        // its finish and result.
        tap(counties, county);
        return counties;
    }

    @Test
    public void pickedCountyBecomesTheProfileRegion() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        final MyLocationCountyActivity counties = pick("北京", "北京", "朝阳区");
        // The wait ends when the county screen finishes; its result and the saved ids are checked
        // after that.
        Screens.waitFor("address saved", counties::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(counties).getResultCode());
        JsonObject bob = server.store().find("users", "10002");
        // The server profile holds the picked ids: county 10103, city 101 and province 1.
        assertEquals(10103, Store.num(bob, "RegionCountyID", 0));
        assertEquals(101, Store.num(bob, "RegionCityID", 0));
        assertEquals(1, Store.num(bob, "RegionProvinceID", 0));
        // The local ProfileBean keeps the county id as a string.
        ProfileBean saved = DbManager.getInstance().queryFirst(ProfileBean.class);
        assertEquals("10103", saved.getRegionCountyID());
    }

    @Test
    public void prizeAddressIsPickedAndSubmitted() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // The first draw in the store; its id goes to the form as drawId, and its status is
        // checked at the end.
        JsonObject draw = server.store().list("draws").get(0);
        Intent intent = new Intent().putExtra("drawId", Store.str(draw, "id"));
        ActivityController<LuckyDrawAddressActivity> controller = Robolectric.buildActivity(LuckyDrawAddressActivity.class, intent).setup();
        LuckyDrawAddressActivity form = controller.get();
        EditFieldsBinding binding = Screens.field(form, "mBinding");
        // Tapping the region field opens the picker's first screen; the picker is then run on its
        // own through pick.
        binding.titleView.performClick();
        assertEquals(MyLocationActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        MyLocationCountyActivity counties = pick("上海", "上海", "黄浦区");
        assertTrue(counties.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(counties).getResultCode());
        // After the form is paused and resumed, it shows the chosen region as province, city and
        // county joined with no separator.
        controller.pause().resume();
        assertEquals("上海上海黄浦区", binding.titleView.getText().toString());

        binding.secondInput.setText("Alice Lin");
        binding.thirdInput.setText("13800000001");
        binding.firstInput.setText("12 Garden Road, Room 5");
        // R.id.yes submits the form, and the wait ends when the form finishes.
        form.findViewById(R.id.yes).performClick();
        Screens.waitFor("address submitted", form::isFinishing);

        // Exactly one address was sent, with the region text, name and phone as entered, and the
        // draw's status became 1.
        List<JsonObject> sent = server.store().list("prizeAddresses");
        assertEquals(1, sent.size());
        assertEquals("上海上海黄浦区", Store.str(sent.get(0), "receiveRegion"));
        assertEquals("Alice Lin", Store.str(sent.get(0), "receiveName"));
        assertEquals("13800000001", Store.str(sent.get(0), "receivePhoneNumber"));
        assertEquals(1, Store.num(draw, "status", 0));
    }

    @Test
    public void prizeAddressWithShortNameIsNotSent() throws Exception {
        Screens.logIn("13800000001", "alice123");
        Intent intent = new Intent().putExtra("drawId", Store.str(server.store().list("draws").get(0), "id"));
        LuckyDrawAddressActivity form = Robolectric.buildActivity(LuckyDrawAddressActivity.class, intent).setup().get();
        EditFieldsBinding binding = Screens.field(form, "mBinding");
        // A one-character name is refused: the name tip toast shows, nothing reaches the store,
        // and the form stays open.
        binding.secondInput.setText("A");
        binding.thirdInput.setText("13800000001");
        form.findViewById(R.id.yes).performClick();
        // Gives any request time to be made before the test asserts that none was.
        Screens.idle(500);
        assertEquals(form.getString(R.string.kucky_address_v_name_tips), ShadowToast.getTextOfLatestToast());
        assertTrue(server.store().list("prizeAddresses").isEmpty());
        assertTrue(!form.isFinishing());
    }
}
