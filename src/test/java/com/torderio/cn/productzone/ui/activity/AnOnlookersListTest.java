/*
 * Opens the list of people who viewed the consultant's shares, as the logged-in consultant, and
 * checks both the data and the layout. It reads the activity's private list modelOnLookItemsAll
 * through Screens.field and waits for the single looker the backend returns. It then waits for
 * layout to place the pull-to-refresh list flush below the action bar.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.view.View;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.share.ConsultantsShareLookersResponse;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** Who viewed what the consultant shared, opened from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class AnOnlookersListTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void listsTheConsultantsLookers() throws Exception {
        Screens.logIn("13800000001", "alice123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AnOnlookersListActivity.class);
        AnOnlookersListActivity activity = Robolectric.buildActivity(AnOnlookersListActivity.class, intent).setup().get();
        // The field is read once, and the wait below checks this same list object. The test
        // therefore depends on the activity adding to this list rather than replacing it.
        final List<ConsultantsShareLookersResponse.ListBean> lookers = Screens.field(activity, "modelOnLookItemsAll");
        Screens.waitFor("lookers", () -> lookers.size() == 1);
        assertEquals("Bob", lookers.get(0).getLookerName());
        assertEquals(1, lookers.get(0).getChannelType());
        // the list takes the room right under the title bar
        final View list = activity.findViewById(R.id.pull_to_refresh);
        final View bar = activity.findViewById(R.id.layout_action_bar);
        // A height above zero rules out a list collapsed to nothing. A top equal to the bar's
        // bottom means there is no gap or overlap between them.
        Screens.waitFor("list under the title bar", () -> list.getHeight() > 0 && list.getTop() == bar.getBottom());
    }
}
