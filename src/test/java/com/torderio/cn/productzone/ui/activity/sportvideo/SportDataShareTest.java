/*
 * Robolectric tests cover the result image screen, which gets a SportVideoShare through the
 * "sport_video_share_bean" extra. The first test passes two sports totalling 350 kcal. It checks
 * the total, one row per sport and five background pages, then grants storage permission, clicks
 * save and checks the saved JPEG. The second test recreates the screen, as a rotation would. It
 * then waits until a share page's ImageView holds a drawable again.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.ToolbarPagerBinding;
import com.torderio.cn.productzone.model.sportvideo.SportVideoShare;
import com.torderio.cn.productzone.model.sportvideo.SportVideoShareContent;
import com.torderio.cn.productzone.ui.fragment.sportvideo.SportVideoShareFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import java.util.LinkedHashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The result image screen shows the day's calories and the sports, on five backgrounds, and saves the image. */
@RunWith(RobolectricTestRunner.class)
public class SportDataShareTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void showsTheResult() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // A LinkedHashMap keeps insertion order, so the rows are Running and then Swimming.
        LinkedHashMap<Integer, SportVideoShareContent> data = new LinkedHashMap<>();
        data.put(2, content("Running", "300 kcal"));
        data.put(3, content("Swimming", "50 kcal"));
        SportVideoShare share = new SportVideoShare();
        share.setCalorie("350");
        share.setData(data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportDataShareActivity.class);
        intent.putExtra("sport_video_share_bean", share);
        SportDataShareActivity activity = Robolectric.buildActivity(SportDataShareActivity.class, intent).setup().get();
        ToolbarPagerBinding binding = Screens.field(activity, "mBinding");
        assertEquals("350", binding.tabOne.getText().toString());
        // The toolbar layout gets one child per map entry, which makes two here.
        assertEquals(2, binding.toolbarLayout.getChildCount());
        // A row's texts come out as the name, a line break and the calories.
        assertTrue(Screens.texts(binding.toolbarLayout).contains("Swimming\n50 kcal"));
        // The pager offers five backgrounds, whatever number of sports is passed.
        assertEquals(5, binding.pager.getAdapter().getCount());

        // "Save" draws the result on the visible page's background and writes it as a JPEG.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Saved images go to the torderio_image folder in external storage, and exactly one file
        // is expected there.
        File dir = new File(Environment.getExternalStorageDirectory(), "torderio_image");
        activity.findViewById(R.id.txt_share_save).performClick();
        Screens.waitFor("the image saved", () -> dir.list() != null && dir.list().length == 1);
        // The image is counted as saved only once the save_pic_success toast has also shown.
        Screens.waitFor("the saved toast", () -> activity.getString(R.string.save_pic_success).equals(ShadowToast.getTextOfLatestToast()));
        Bitmap saved = BitmapFactory.decodeFile(dir.listFiles()[0].getPath());
        Bitmap page = BitmapFactory.decodeResource(activity.getResources(), R.mipmap.bg_sport_data_1);
        // The visible page is the first one, so the saved JPEG must have the width and height of
        // the bg_sport_data_1 bitmap.
        assertEquals(page.getWidth() + "x" + page.getHeight(), saved.getWidth() + "x" + saved.getHeight());
    }

    @Test
    public void backgroundsStayAfterTheScreenIsRecreated() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        LinkedHashMap<Integer, SportVideoShareContent> data = new LinkedHashMap<>();
        data.put(2, content("Running", "300 kcal"));
        SportVideoShare share = new SportVideoShare();
        share.setCalorie("300");
        share.setData(data);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportDataShareActivity.class);
        intent.putExtra("sport_video_share_bean", share);
        ActivityController<SportDataShareActivity> screen = Robolectric.buildActivity(SportDataShareActivity.class, intent).setup();
        // a rotation builds the screen anew from its saved state
        final SportDataShareActivity activity = screen.recreate().get();
        Screens.waitFor("first background shown", () -> {
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                // A page counts once its view exists and the first ImageView found in it holds a
                // drawable.
                if (page instanceof SportVideoShareFragment && page.getView() != null
                        && Screens.findView(page.getView(), ImageView.class).getDrawable() != null) {
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * This builds one sport row's content with only its name and calorie text set.
     */
    private static SportVideoShareContent content(String name, String kcal) {
        SportVideoShareContent c = new SportVideoShareContent();
        c.setSportName(name);
        c.setSportKcalUnit(kcal);
        return c;
    }
}
