/*
 * Starts the nearby-places screen directly, waits for its list, taps a place through the row
 * adapter's select listener, and checks the result handed back. The five entries start with a
 * no-location entry and the city, so position 2 is the first of the three places. Picking it must
 * finish the activity with result code 8642, the place under select_poi and the city under
 * select_city.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.weather.PoisDescription;
import com.torderio.cn.productzone.ui.widget.pulltorefresh.PullLoadMoreRecyclerView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Nearby places (no caller: started directly); picking one returns it with result 8642. */
@RunWith(RobolectricTestRunner.class)
public class AddressListTest {

    /**
     * One backend is shared by every test in the class through the class rule.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void listsNearbyPlacesAndReturnsThePickedOne() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddressListActivity.class);
        final AddressListActivity activity = Robolectric.buildActivity(AddressListActivity.class, intent).setup().get();
        // The activity's own list, which fills as the places arrive.
        final List<PoisDescription> places = Screens.field(activity, "mPoisDescriptionList");
        // "don't show location", the city, then the three places
        Screens.waitFor("places", () -> places.size() == 5);
        // Index 1 is the city entry.
        assertEquals("Shanghai", places.get(1).getAddressName());

        // a tap on the third row, as the row's click listener reports it
        PullLoadMoreRecyclerView list = Screens.field(Screens.field(activity, "mBinding"), "recyclerView");
        // The RecyclerView's adapter is the header/footer wrapper; getInnerAdapter gives the row
        // adapter that holds the select listener.
        Object rows = ((HeaderFooterRecyclerAdapter) list.getRecyclerView().getAdapter()).getInnerAdapter();
        AddressListActivity.SelectAddressListener tap = Screens.field(rows, "mSelectAddressListener");
        // The listener is called directly, with no layout or touch dispatch; position 2 is the
        // first place after the two leading entries.
        tap.onSelectAddress(2);

        // Picking a place finishes the screen.
        assertTrue(activity.isFinishing());
        assertEquals(8642, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The place comes back as a Serializable under select_poi, and the city name as a string
        // under select_city.
        assertEquals("People's Square", ((PoisDescription) result.getSerializableExtra("select_poi")).getAddressName());
        assertEquals("Shanghai", result.getStringExtra("select_city"));
    }
}
