package com.torderio.cn.productzone.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.torderio.cn.productzone.Screens;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.ui.activity.SearchActivity;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import com.torderio.cn.productzone.service.MusicService;
import com.torderio.cn.productzone.ui.activity.MainActivity;

import org.junit.AfterClass;
import org.junit.Before;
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

/** J17: the home tab (its search box with the server's search terms). */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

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

    /** What Android does on bindService: MusicService's binder goes to MainActivity's connection. */
    @Before
    public void musicServiceAnswersBind() {
        Screens.musicServiceAnswersBind();
    }

    /** Opens the main screen and returns its home tab once its view is made. */
    private HomeFragment openHome() throws Exception {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        final HomeFragment[] home = new HomeFragment[1];
        Screens.waitFor("home tab", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof HomeFragment && f.getView() != null) {
                    home[0] = (HomeFragment) f;
                }
            }
            return home[0] != null;
        });
        return home[0];
    }

    @Test
    public void searchBoxShowsAServerTermAndOpensSearchWithIt() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        HomeFragment home = openHome();
        final TextView hint = home.getView().findViewById(R.id.tv_search);
        Screens.waitFor("search term", () -> hint.getText().toString().startsWith("大家都在搜:"));
        String term = hint.getText().toString().substring("大家都在搜:".length());
        List<String> terms = new ArrayList<>();
        for (JsonObject t : server.store().list("searchTerms")) {
            terms.add(Store.str(t, "keyword"));
        }
        assertTrue(term, terms.contains(term));
        assertTrue(PreferenceUtil2.getString2("recommend_search_list").contains("sunscreen"));

        home.getView().findViewById(R.id.layout_search).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (next != null && !SearchActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(term, next.getStringExtra("hintSearchRandom"));
    }
}
