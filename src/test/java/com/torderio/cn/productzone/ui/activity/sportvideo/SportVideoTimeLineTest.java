/*
 * Logs in as customer 10003 and opens SportVideoTimeLineActivity, then reads its mDatas list and
 * its presenter (mViewModel) by reflection. The list is polled until the loaded entries arrive,
 * and the first entry's user, video name and order are checked, along with the RecyclerView's
 * layout. Calling onFollow(0) on the presenter must leave a follows record in the backend store,
 * linking 10003 to the first entry's user.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.content.Intent;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.sportvideo.SportVideoTimeLine;
import com.torderio.cn.productzone.share.SportVideoTimelinePresenter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;

/** The training companions list shows who trained, and following one reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class SportVideoTimeLineTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void listsCompanionsAndFollowsOne() throws Exception {
        Screens.logIn("13800000003", "carol123");
        SportVideoTimeLineActivity activity = Robolectric.buildActivity(SportVideoTimeLineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SportVideoTimeLineActivity.class)).setup().get();
        // This is the activity's own list object, so it fills in place as data loads, which is why
        // the polling below can see it change.
        final List<SportVideoTimeLine> timelines = Screens.field(activity, "mDatas");
        Screens.waitFor("the companions", () -> !timelines.isEmpty());
        assertEquals("Bob", timelines.get(0).getUserName());
        assertEquals("Neck and shoulders", timelines.get(0).getVideoName());
        assertEquals("1", timelines.get(0).getVideoOrder());
        // the list takes the whole room under the title bar
        final android.view.View list = activity.findViewById(com.torderio.cn.productzone.R.id.recycler_view);
        // The list's bottom edge equals its parent's height only when the list reaches the
        // parent's lower edge.
        Screens.waitFor("list to the bottom", () -> list.getHeight() > 0 && list.getBottom() == ((android.view.View) list.getParent()).getHeight());

        SportVideoTimelinePresenter presenter = Screens.field(activity, "mViewModel");
        // Index 0 is the first timeline entry; its user is customer 10002, as the last assertion
        // checks.
        presenter.onFollow(0);
        // The store is polled rather than checked once, since the follow request may complete
        // after onFollow returns.
        Screens.waitFor("the follow", () -> !server.store().where("follows", "customerId", "10003").isEmpty());
        assertEquals("10002", server.store().where("follows", "customerId", "10003").get(0).get("followUserId").getAsString());
    }
}
