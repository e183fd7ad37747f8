package com.torderio.cn.productzone.ui.fragment;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.PointsBinding;
import com.torderio.cn.productzone.databinding.SearchListBinding;
import com.torderio.cn.productzone.service.MusicService;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.activity.MessageActivity;
import com.teltator.pulltorefresh.adapter.HeaderFooterRecyclerAdapter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.BackendServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J81: the message tab opens the comment messages, which list mine and send a reply as a comment. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.onDevice();
        server = BackendServer.start().pointAppHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /** Opens the main screen; MusicService's own binder goes to its connection, as the system does on bindService. */
    private static MainActivity openMain() {
        Application app = RuntimeEnvironment.getApplication();
        Screens.musicServiceAnswersBind();
        return Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    private static RecyclerView.Adapter<?> items(MessageActivity activity) throws Exception {
        SearchListBinding binding = Screens.field(activity, "mBinding");
        return ((HeaderFooterRecyclerAdapter) binding.recyclerList.getRecyclerView().getAdapter()).getInnerAdapter();
    }

    @Test
    public void commentMessagesOpenFromTheTabAndAReplyBecomesAComment() throws Exception {
        // the device the splash screen registered (seeded on the stand-in)
        MainApplication.getInstance().setDeviceId("90001");
        Screens.logIn("13800000001", "alice123");
        MainActivity main = openMain();
        ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(2).performClick();
        Screens.idle(300);
        MessageFragment fragment = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MessageFragment) {
                fragment = (MessageFragment) f;
            }
        }
        PointsBinding menu = Screens.field(fragment, "mBinding");
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        menu.getRoot().findViewById(R.id.lin_comment).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("messageType", -1));

        final MessageActivity activity = Robolectric.buildActivity(MessageActivity.class, next).setup().get();
        final SearchListBinding binding = Screens.field(activity, "mBinding");
        Screens.waitFor("comment messages", () -> items(activity).getItemCount() == 1
                && !(Boolean) Screens.field(binding.recyclerList, "mIsRefreshing"));
        // the list's rows, laid out as on a screen
        RecyclerView list = binding.recyclerList.getRecyclerView();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertTrue(Screens.texts(list).contains("Which serum do you use?"));

        list.getLayoutManager().findViewByPosition(0).findViewById(R.id.text_four).performClick();
        assertEquals(View.VISIBLE, binding.layoutSearch.getVisibility());
        binding.searchInput.setText("The vitamin C one");
        binding.txtCancel.performClick();
        Screens.waitFor("reply stored", () -> !server.store().where("comments", "content", "The vitamin C one").isEmpty());
        JsonObject reply = server.store().where("comments", "content", "The vitamin C one").get(0);
        assertEquals("1102", Store.str(reply, "article_id"));
        assertEquals("10001", Store.str(reply, "user_id"));
        assertEquals("2004", Store.str(reply, "parent_id"));
    }
}
