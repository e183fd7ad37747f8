/*
 * Robolectric tests of TimeLinePostActivity, the post composer, and of the ChooseResourceDialog
 * "+" menu. Most tests log in, open the composer through open with a SELECT_TYPE value, and type
 * and publish through send. They then poll the backend's articles with postWithText until the post
 * appears. The tests cover the menu's shortcut drawables and their fanned-out positions, and a
 * text post followed by MainActivity being started. They also cover a pending campaign post on the
 * follow timeline, a campaign chosen in the picker screen, and a photo post whose uploaded bytes
 * must match the picked file. The last two tests cover typing before the input's prefix and
 * deleting a full selection.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PointF;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.PhotoEntity;
import com.teltator.photoselector.ui.ImageSelectorActivity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.ProductDetailBinding;
import com.torderio.cn.productzone.friendsearch.TimelinePostPresenter;
import com.torderio.cn.productzone.model.activity.ActivityInfo;
import com.torderio.cn.productzone.model.article.Article;
import com.torderio.cn.productzone.ui.dialog.ChooseResourceDialog;
import com.torderio.cn.productzone.ui.fragment.TimeLineListFragment;
import com.torderio.cn.productzone.ui.fragment.TimeLineListFragmentNew;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** Publishing a text post, and a post with a photo, from the "+" menu. */
@RunWith(RobolectricTestRunner.class)
public class TimeLinePostTest {

    /**
     * As a class rule, one Backend instance serves every test in this class.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** Opens the composer as ActivityNavigator.openTimeLinePost(selectType) does. */
    private static TimeLinePostActivity open(int selectType) {
        // Sets the same extras a "+" menu entry would; open(1) makes the composer start the image
        // selector, and open(3) is the text-post path most tests use.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeLinePostActivity.class);
        intent.putExtra("FROM_HOME", true);
        intent.putExtra("SELECT_TYPE", selectType);
        return Robolectric.buildActivity(TimeLinePostActivity.class, intent).setup().get();
    }

    /** The post bob published with this text, or null. */
    private static JsonObject postWithText(String text) {
        // Only articles created by "10002" are scanned. The post's text sits in one entry of its
        // resourceList, so each entry's "text" is compared, and the first article with a match is
        // returned.
        for (JsonObject a : server.store().where("articles", "createdBy", "10002")) {
            JsonElement resources = a.get("resourceList");
            // Articles with no resourceList array are skipped and do not fail the scan.
            if (resources != null && resources.isJsonArray()) {
                for (JsonElement r : resources.getAsJsonArray()) {
                    if (text.equals(Store.str(r.getAsJsonObject(), "text"))) {
                        return a;
                    }
                }
            }
        }
        // Returning null lets callers keep polling until the post is stored.
        return null;
    }

    private static void send(TimeLinePostActivity activity, String text) throws Exception {
        ProductDetailBinding binding = Screens.field(activity, "mBinding");
        binding.searchInput.setText(text);
        // Only starts the publish; callers wait for the stored article themselves.
        activity.findViewById(R.id.timeline_send_send_btn).performClick();
    }

    @Test
    public void plusMenuShortcutsHaveTheirOwnArt() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // The dialog is never shown here, so its mDialogView must already exist right after
        // construction.
        View menu = Screens.field(new ChooseResourceDialog(open(3), null, true), "mDialogView");
        for (int id : new int[]{R.id.to_faq, R.id.to_sport, R.id.to_choiceness}) {
            // getCompoundDrawables() returns left, top, right and bottom, so index 1 is the top
            // drawable that each shortcut must have.
            assertNotNull(((TextView) menu.findViewById(id)).getCompoundDrawables()[1]);
        }
    }

    @Test
    public void plusMenuButtonsFanOutToTheirPlaces() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        ChooseResourceDialog menu = new ChooseResourceDialog(open(3), null, true);
        menu.show();
        // The buttons fan out after show(); idling 1000 ms lets that motion finish before
        // positions are read.
        Screens.idle(1000);
        PointF[] places = Screens.field(menu, "mPoints");
        TextView[] buttons = Screens.field(menu, "mImageView");
        for (int i = 0; i < buttons.length; i++) {
            // Each button's translation must be within 1 pixel of the point at the same index in
            // mPoints.
            assertEquals(places[i].x, buttons[i].getTranslationX(), 1f);
            assertEquals(places[i].y, buttons[i].getTranslationY(), 1f);
        }
    }

    @Test
    public void textPostIsPublishedAndTheTimelineOpens() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        TimeLinePostActivity activity = open(3);
        send(activity, "Sunny walk by the river");
        Screens.waitFor("post", () -> postWithText("Sunny walk by the river") != null);
        assertEquals("Bob", Store.str(postWithText("Sunny walk by the river"), "displayName"));
        assertEquals("Sunny walk by the river", Store.str(postWithText("Sunny walk by the river"), "textContent"));
        // Pops the next intent the application started; it must target MainActivity with the
        // action that opens the timeline's attention list.
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("com.activity.to_timeline_attention_action", main.getAction());
    }

    @Test
    public void campaignPostShowsOnTheTimelineWithItsTextWhileSending() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // Takes main tab 1 and the follow list inside it; waiting for its view model ensures the
        // update below has a list to write into.
        TimeLineListFragmentNew timeline = Screens.mainTab(1, TimeLineListFragmentNew.class);
        final TimeLineListFragment follow = Screens.field(timeline, "timeLineFollowListFragment");
        Screens.waitFor("timeline", () -> follow.mViewModel != null);
        ActivityInfo campaign = new ActivityInfo();
        campaign.setId("3001");
        campaign.setName("30-day glow challenge");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TimeLinePostActivity.class);
        intent.putExtra("FROM_HOME", true);
        intent.putExtra("SELECT_TYPE", 3);
        intent.putExtra("select_activity", campaign);
        send(Robolectric.buildActivity(TimeLinePostActivity.class, intent).setup().get(), "Day one of the glow");
        // as MainActivity does when the post starts sending, before the stand-in's answers are taken
        timeline.updateTimeLineListForPublish("", "", 1);
        Article pending = follow.mViewModel.getArticles().get(0);
        assertEquals("3001", pending.getActivitesID());
        assertEquals("Day one of the glow", pending.getTextContent());
    }

    @Test
    public void campaignPickedFromTheListIsPublishedWithThePost() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        TimeLinePostActivity activity = open(3);
        final TimelinePostPresenter presenter = Screens.field(activity, "mViewModel");
        // The campaign list arrives in the presenter asynchronously, and the picker is opened only
        // once it is filled.
        Screens.waitFor("campaigns", () -> !presenter.getActivities().isEmpty());
        activity.findViewById(R.id.lin_location).performClick();
        // Clicking lin_location starts the picker for a result; the shadow returns that intent, so
        // the picker can be built from it.
        Intent list = shadowOf(activity).getNextStartedActivityForResult().intent;
        TimeLinePostActivitiesSelectActivity picker = Robolectric.buildActivity(TimeLinePostActivitiesSelectActivity.class, list).setup().get();
        // Clicking the campaign's row, labelled with its name between # signs, sets the picker's
        // result.
        Screens.findText(picker.getWindow().getDecorView(), "#30-day glow challenge#").performClick();
        // The picker's result code and intent are delivered to the composer by hand, as the system
        // would do when the picker closes.
        shadowOf(activity).receiveResult(list, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        send(activity, "Glow day two");
        Screens.waitFor("post", () -> postWithText("Glow day two") != null);
        assertEquals("3001", Store.str(postWithText("Glow day two"), "activityId"));
    }

    @Test
    public void photoPostUploadsThePhotoAndPublishesItWithTheText() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        TimeLinePostActivity activity = open(1);
        // open(1) makes the composer start ImageSelectorActivity for a result as soon as it opens.
        Intent selector = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ImageSelectorActivity.class.getName(), selector.getComponent().getClassName());

        // the picked photo, as the selector leaves it
        byte[] png = Base64.decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==", Base64.DEFAULT);
        File photo = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(png);
        }
        PhotoEntity picked = new PhotoEntity();
        picked.setPath(photo.getAbsolutePath());
        // The photo is handed over through the SelectedItems singleton; the result intent below
        // carries only SELECT_TYPE 1.
        SelectedItems.getInstance().add(picked);
        shadowOf(activity).receiveResult(selector, Activity.RESULT_OK, new Intent().putExtra("SELECT_TYPE", 1));

        send(activity, "New cleanser, loving it");
        Screens.waitFor("post", () -> postWithText("New cleanser, loving it") != null);
        JsonObject picture = null;
        // The resource with no text, or empty text, is taken as the picture entry; the text
        // resource is skipped.
        for (JsonElement r : postWithText("New cleanser, loving it").getAsJsonArray("resourceList")) {
            if (Store.str(r.getAsJsonObject(), "text") == null || Store.str(r.getAsJsonObject(), "text").isEmpty()) {
                picture = r.getAsJsonObject();
            }
        }
        assertNotNull(picture);
        // The picture entry's ObjectKey names the uploaded file in the backend store, and its
        // bytes must equal the written file's exactly.
        assertArrayEquals(png, server.store().file(Store.str(picture, "ObjectKey")));
    }

    @Test
    public void typingWithTheCursorOnTheTagKeepsTheTextAfterIt() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        ProductDetailBinding binding = Screens.field(open(1), "mBinding");
        Screens.idle(300);
        binding.searchInput.setText("walk");
        EditText edit = binding.searchInput.getEditText();
        // mSpaces is the prefix the input keeps before the user's text; the expected value is
        // built from it.
        String spaces = Screens.field(binding.searchInput, "mSpaces");
        edit.setSelection(0);
        // commitText through an InputConnection is how a soft keyboard enters text. With the
        // cursor at 0, the expected result puts "A " after the prefix and keeps "walk" after it.
        edit.onCreateInputConnection(new EditorInfo()).commitText("A ", 1);
        assertEquals(spaces + "A walk", edit.getText().toString());
    }

    @Test
    public void deleteKeyRemovesTheSelectedText() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        ProductDetailBinding binding = Screens.field(open(1), "mBinding");
        Screens.idle(300);
        binding.searchInput.setText("Sunny walk");
        EditText edit = binding.searchInput.getEditText();
        // Selects the whole EditText content, from 0 to its length.
        edit.setSelection(0, edit.length());
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        // A single delete key press on the full selection must leave searchInput's text empty.
        assertEquals("", binding.searchInput.getText());
    }
}
