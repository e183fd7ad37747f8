package com.torderio.cn.productzone.ui.activity.sportvideov2;

import android.content.Intent;
import android.view.View;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.VideoDetailBinding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache_Table;
import com.torderio.cn.productzone.ui.activity.sportvideo.SportVideoShareActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J54: a training category opens with its videos and the selected video's details; the player downloads the video. */
@RunWith(RobolectricTestRunner.class)
public class SportVideoDetailTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    private static SportVideoDetailActivityV2 open(String categoryId) throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportVideoDetailActivityV2.class);
        intent.putExtra("category_id", categoryId);
        return Robolectric.buildActivity(SportVideoDetailActivityV2.class, intent).setup().get();
    }

    @Test
    public void categoryShowsItsVideo() throws Exception {
        SportVideoDetailActivityV2 activity = open("801");
        final View root = activity.getWindow().getDecorView();
        Screens.waitFor("category", () -> Screens.texts(root).contains("Wake-up stretch"));
        Screens.waitFor("video", () -> Screens.texts(root).contains("Neck and shoulders"));
        // the player's download button saves the video (J55), after the mobile-data question
        VideoDetailBinding binding = Screens.field(activity, "mBinding");
        // its figures in their places: 8 kcal, a minute long (tv_video_duration), no equipment (tv_instrument)
        assertEquals("8 1 None", binding.instrumentLayout.textOne.getText() + " " + binding.instrumentLayout.textThree.getText()
                + " " + binding.instrumentLayout.textTwo.getText());
        // the first play asks with its message
        binding.bodyLayout.performClick();
        assertNotNull(Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.sport_first_play_message)));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_no).performClick();
        Screens.findText(binding.controller, activity.getString(R.string.video_controller_download)).performClick();
        Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.live_player_gprs_download)).performClick();
        Screens.waitFor("download recorded", () -> !DbManager.getInstance().queryList(SportVideoCache.class, SportVideoCache_Table.customerId.eq("10002")).isEmpty());
        // with the size my downloads shows
        assertEquals(server.store().file("video-8101.mp4").length, DbManager.getInstance().queryList(SportVideoCache.class,
                SportVideoCache_Table.customerId.eq("10002")).get(0).getTotal());
    }

    /** 去打卡 on the end panel of another category's video opens the share page with that video's pictures. */
    @Test
    public void clockInAfterPlankSeries() throws Exception {
        SportVideoDetailActivityV2 activity = open("802");
        Screens.waitFor("video", () -> Screens.texts(activity.getWindow().getDecorView()).contains("Plank series"));
        VideoDetailBinding binding = Screens.field(activity, "mBinding");
        shadowOf(binding.videoView).getOnCompletionListener().onCompletion(null);
        binding.descriptionLayout.textOne.performClick();
        // its own cover as the share picture
        assertTrue(Screens.started(SportVideoShareActivity.class).getStringArrayListExtra("sport_video_share_images").get(0).endsWith("/cover-spring.png"));
    }
}
