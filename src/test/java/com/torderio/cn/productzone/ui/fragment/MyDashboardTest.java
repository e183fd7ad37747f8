package com.torderio.cn.productzone.ui.fragment;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.my.MineInfo;
import com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The "my" tab shows the customer's coins and the counts of posts, follows, fans, favourites and questions. */
@RunWith(RobolectricTestRunner.class)
public class MyDashboardTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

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
        final MyFragmentNewV2 my = Screens.mainTab(3, MyFragmentNewV2.class);
        final List<MineInfo> middle = Screens.field(my, "mineInfoMiddle");
        final List<MineInfo> track = Screens.field(my, "mineInfoTrack");
        // posts, follows, fans; then shares, favourites (article + video), questions, downloads;
        // the home tab's daily check-in (5 coins) shows as one signed day
        Screens.waitFor("counts", () -> "1 2 1".equals(numbers(middle)) && "0 2 1 0".equals(numbers(track))
                && "35".contentEquals(my.mBinding.includeHeader.textTwo.getText())
                && "1".contentEquals(my.mBinding.includeHeader.textThree.getText()));
    }
}
