package com.torderio.cn.productzone.ui.activity.sportvideov2;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.torderio.cn.productzone.R;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video catalogue shows the videos of the server's categories. */
@RunWith(RobolectricTestRunner.class)
public class SportVideoListTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void catalogueShowsCategories() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        PreferenceUtil2.saveString("PLATFORM", "prod"); // as the splash screen saves it
        SportVideoListActivityV2 activity = Robolectric.buildActivity(SportVideoListActivityV2.class,
                new Intent(RuntimeEnvironment.getApplication(), SportVideoListActivityV2.class)).setup().get();
        // the one-minute row lists the videos of the first one-minute category
        final RecyclerView oneMinute = (RecyclerView) activity.getWindow().getDecorView().findViewById(R.id.recycler_one_videos);
        Screens.waitFor("one-minute videos", () -> oneMinute.getAdapter().getItemCount() == 1);
    }
}
