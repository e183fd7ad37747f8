/*
 * Robolectric tests of SportVideoDetailActivityV2, each started through open(), which logs in and
 * passes the category id as an extra. Against the shared backend, the tests check the category and
 * video names and figures, the first-play dialog, the download that ends in a SportVideoCache row,
 * the play count on the video record, switching between two videos of a category, and the clock-in
 * path from the end panel to SportVideoShareActivity. Views are reached through the activity's
 * mBinding field, read by reflection.
 */
package com.torderio.cn.productzone.ui.activity.sportvideov2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.AcSportvideoDetailv2Binding;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.sportvideo.SportVideo;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache_Table;
import com.torderio.cn.productzone.ui.activity.sportvideo.SportVideoShareActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A training category opens with its videos and the selected video's details; the player downloads the video. */
@RunWith(RobolectricTestRunner.class)
public class SportVideoDetailTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * The login comes before the build, so the activity is created with a logged-in session.
     * setup() takes the activity through create, start and resume.
     */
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
        // the player's download button saves the video, after the mobile-data question
        AcSportvideoDetailv2Binding binding = Screens.field(activity, "mBinding");
        // its figures in their places: 8 kcal, a minute long (tv_video_duration), no equipment (tv_instrument)
        assertEquals("8 1 None", binding.instrumentLayout.textOne.getText() + " " + binding.instrumentLayout.textThree.getText()
                + " " + binding.instrumentLayout.textTwo.getText());
        // the first play asks with its message
        binding.bodyLayout.performClick();
        assertNotNull(Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.sport_first_play_message)));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_no).performClick();
        Screens.findText(binding.controller, activity.getString(R.string.video_controller_download)).performClick();
        // Downloading over mobile data needs this confirmation before it starts.
        Screens.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.live_player_gprs_download)).performClick();
        // The local database is polled for a cache row of customer 10002, because the download
        // finishes after the click.
        Screens.waitFor("download recorded", () -> !DbManager.getInstance().queryList(SportVideoCache.class, SportVideoCache_Table.customerId.eq("10002")).isEmpty());
        // with the size my downloads shows
        assertEquals(server.store().file("video-8101.mp4").length, DbManager.getInstance().queryList(SportVideoCache.class,
                SportVideoCache_Table.customerId.eq("10002")).get(0).getTotal());
    }

    /** Opening a video's detail counts the play for that video, not for its category. */
    @Test
    public void openingCountsThePlayOfTheVideo() throws Exception {
        open("803");
        // The test waits until the field exists, then requires exactly 1, one count for one
        // opening. Store.num falls back to 0 if the field is missing.
        Screens.waitFor("the play counted", () -> server.store().find("videos", "8103").has("trainingNum"));
        assertEquals(1, Store.num(server.store().find("videos", "8103"), "trainingNum", 0));
    }

    @Test
    public void anotherVideoOfTheCategoryShowsItsOwnName() throws Exception {
        // A copy of video 8101 under id 8104 with order 2 gives category 801 two videos.
        JsonObject twist = server.store().find("videos", "8101").deepCopy();
        twist.addProperty("id", "8104");
        twist.addProperty("name", "Morning twist");
        twist.addProperty("order", "2");
        server.store().add("videos", twist);
        // The finally block removes 8104 even when an assertion fails, so the other tests on the
        // shared store still see one video in category 801.
        try {
            SportVideoDetailActivityV2 activity = open("801");
            final AcSportvideoDetailv2Binding binding = Screens.field(activity, "mBinding");
            Screens.waitFor("both videos", () -> binding.commentLayout.nameText.length() > 0
                    && binding.horizontalList.horizontalList.getChildCount() == 2);
            // a tap on the video not shown
            View other = binding.horizontalList.horizontalList.getChildAt(0);
            // The name text ends with the shown video's name. If child 0 is that video, child 1 is
            // taken instead. Each child's SportVideo is tagged under the item layout's id.
            if (binding.commentLayout.nameText.getText().toString().endsWith(((SportVideo) other.getTag(R.layout.item_sport_category_videos_list)).getName())) {
                other = binding.horizontalList.horizontalList.getChildAt(1);
            }
            final SportVideo tapped = (SportVideo) other.getTag(R.layout.item_sport_category_videos_list);
            other.performClick();
            // The expected name is order, a dot and the name, for example "2. Morning twist".
            Screens.waitFor("its name", () -> (tapped.getOrder() + ". " + tapped.getName()).equals(binding.commentLayout.nameText.getText().toString()));
        } finally {
            server.store().remove("videos", "id", "8104");
        }
    }

    /** 去打卡 on the end panel of another category's video opens the share page with that video's pictures, name and figures. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the card's text measured as on a device
    public void clockInAfterPlankSeries() throws Exception {
        SportVideoDetailActivityV2 activity = open("802");
        Screens.waitFor("video", () -> Screens.texts(activity.getWindow().getDecorView()).contains("Plank series"));
        AcSportvideoDetailv2Binding binding = Screens.field(activity, "mBinding");
        // Calling the video view's completion listener directly acts as the end of playback, which
        // brings up the end panel with its clock-in button.
        shadowOf(binding.videoView).getOnCompletionListener().onCompletion(null);
        binding.descriptionLayout.textOne.performClick();
        // its own cover as the share picture
        Intent share = Screens.started(SportVideoShareActivity.class);
        assertTrue(share.getStringArrayListExtra("sport_video_share_images").get(0).endsWith("/cover-spring.png"));
        // the card: the video's name under the title, 千卡 after the calories
        SportVideoShareActivity page = Robolectric.buildActivity(SportVideoShareActivity.class, share).setup().get();
        Screens.idle(400);
        assertEquals(page.getString(R.string.ld_kcal) + " Plank series", ((TextView) page.findViewById(R.id.txt_calorie_unit)).getText()
                + " " + ((TextView) page.findViewById(R.id.txt_subtitle)).getText());
        // and the figure line whole, each figure on the card (the pager) and not cut
        int[] at = new int[2];
        // The right edge of the card, in screen coordinates, is its left x plus its width.
        page.findViewById(R.id.view_pager).getLocationOnScreen(at);
        int cardRight = at[0] + page.findViewById(R.id.view_pager).getWidth();
        for (int id : new int[] {R.id.txt_calorie, R.id.txt_calorie_unit, R.id.txt_time, R.id.txt_time_unit}) {
            TextView figure = page.findViewById(id);
            figure.getLocationOnScreen(at);
            // Each figure must end at or before the card's right edge. Its measured text must also
            // fit its own width, or the text would be cut.
            assertTrue(figure.getText() + " at " + at[0] + "+" + figure.getWidth(), at[0] + figure.getWidth() <= cardRight
                    && figure.getPaint().measureText(figure.getText().toString()) <= figure.getWidth());
        }
    }
}
