package com.torderio.cn.productzone.ui.fragment;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.my.MineInfo;
import com.torderio.cn.productzone.service.MusicService;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/** J75: the "my" tab shows the customer's coins and the counts of posts, follows, fans, favourites and questions. */
@RunWith(RobolectricTestRunner.class)
public class MyDashboardTest {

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

    private static String numbers(List<MineInfo> infos) {
        StringBuilder out = new StringBuilder();
        for (MineInfo info : infos) {
            out.append(info.getNumber()).append(' ');
        }
        return out.toString().trim();
    }

    @Test
    public void myTabShowsCoinsAndCounts() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        PreferenceUtil2.saveBoolean("enable_faq", true);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        Screens.idle(300);
        ((ViewGroup) activity.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
        final MyFragmentNewV2[] my = new MyFragmentNewV2[1];
        Screens.waitFor("my tab", () -> {
            for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragmentNewV2 && f.getView() != null) {
                    my[0] = (MyFragmentNewV2) f;
                }
            }
            return my[0] != null;
        });
        final List<MineInfo> middle = Screens.field(my[0], "mineInfoMiddle");
        final List<MineInfo> track = Screens.field(my[0], "mineInfoTrack");
        // posts, follows, fans; then shares, favourites (article + video), questions, downloads;
        // the home tab's daily check-in (5 coins) shows as one signed day
        Screens.waitFor("counts", () -> "1 2 1".equals(numbers(middle)) && "0 2 1 0".equals(numbers(track))
                && "35".contentEquals(my[0].mBinding.includeHeader.textTwo.getText())
                && "1".contentEquals(my[0].mBinding.includeHeader.textThree.getText()));
    }
}
