/*
 * Tests the group's check-in cards on a shared backend: the card list, one card's detail, posting
 * a comment with a photo, the group page's tiles and the follow-up ignore flow. Screens are
 * reached the way users reach them, by clicking or calling handlers, reading the started intent
 * and building the next activity from it. Private fields are read by name and the tests wait for
 * them to fill. Some tests edit cards directly in the store to set up their case, and these edits
 * stay for later tests unless restored, as the plain-text test does in its finally block.
 */
package com.torderio.cn.productzone.ui.activity.group;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.PhotoEntity;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.customer.group.CardDetailPresenter;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.ActivityGroupCardListBinding;
import com.torderio.cn.productzone.databinding.ActivityGroupCardDetailBinding;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.ui.adapter.GroupCardRecyclerAdapter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group's check-in cards, one card's detail, and a comment with a picture reaching the server;
 * The group page's card tiles each list their cards.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckCardTest {

    /**
     * A single backend for the whole class means card edits made by one test reach the store the
     * others read.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void cardsListDetailAndCommentWithPicture() throws Exception {
        // The helper returns only once both cards are listed, so indexes 0 and 1 are safe to use
        // below.
        CustomerCardRecordListActivity list = allCheckInCards();
        final List<CheckCard> cards = Screens.field(list, "mCardList");
        assertEquals("CC1", cards.get(0).getId());

        // The handler is called directly with the position and starts the detail; the intent is
        // read from the application's queue.
        list.onItemClick(0);
        Intent detailIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CustomerCardRecordDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        final CustomerCardRecordDetailActivity detail = Robolectric.buildActivity(CustomerCardRecordDetailActivity.class, detailIntent).setup().get();
        final ActivityGroupCardDetailBinding shown = Screens.field(detail, "mBinding");
        // Both the card's one picture and the poster's phone, whose last four digits are 0002,
        // must be shown before the detail counts as loaded.
        Screens.waitFor("card detail", () -> shown.footer.imageLayout.getChildCount() == 1
                && shown.footer.phoneText.getText().toString().endsWith("0002"));

        // The comment screen is started for a result, so its intent is taken from the list
        // activity's shadow and not from the application's queue.
        list.onCommentClick(0);
        Intent commentIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        CommentCardActivity comment = Robolectric.buildActivity(CommentCardActivity.class, commentIntent).setup().get();
        // A real 120 by 120 JPEG is written to the cache directory, so the upload step has an
        // actual file to read.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "meal.jpg");
        ImageIO.write(new BufferedImage(120, 120, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        // Tapping add starts the photo picker for a result; the picker itself never runs.
        comment.findViewById(R.id.btn_add).performClick();
        Intent picker = shadowOf(comment).getNextStartedActivityForResult().intent;
        PhotoEntity picked = new PhotoEntity();
        picked.setPath(photo.getAbsolutePath());
        // SelectedItems is a shared singleton, so it is emptied first to leave this photo as the
        // only selection.
        SelectedItems.getInstance().getItems().clear();
        SelectedItems.getInstance().add(picked);
        // The result intent is empty because the selection travels through SelectedItems, not
        // through the result's extras.
        shadowOf(comment).receiveResult(picker, Activity.RESULT_OK, new Intent());

        ((EditText) comment.findViewById(R.id.edit_text)).setText("Great stretch, Bob!");
        // Publishing uploads the picture and then stores the comment, so the test watches the card
        // in the store rather than the screen.
        comment.findViewById(R.id.btn_publish).performClick();
        final JsonObject card = server.store().find("cards", "CC1");
        Screens.waitFor("comment", () -> "Great stretch, Bob!".equals(Store.str(card, "commentContent")));
        JsonElement pictures = Store.get(card, "commentResources");
        assertNotNull(pictures);
        assertEquals(1, pictures.getAsJsonArray().size());
        // The saved picture link contains the backend's address, which shows the photo went
        // through the upload and was not kept as a local path.
        assertTrue(pictures.toString(), pictures.toString().contains(server.url()));

        // the share confirm that follows asks its question on a panel
        Screens.waitFor("share confirm", () -> ShadowDialog.getLatestDialog().findViewById(R.id.txt_con_name) != null);
        // The panel is the parent of the name view, and its background and texts are checked
        // there.
        View panel = (View) ShadowDialog.getLatestDialog().findViewById(R.id.txt_name).getParent();
        assertNotNull(panel.getBackground());
        assertTrue(Screens.texts(panel), Screens.texts(panel).contains("分享给\n\"Bob\""));

        // reviewed, the card leaves 待点评 and its detail no longer offers 点评打卡
        assertEquals("[]", tile(groupPage(), R.id.unComment).toString());
        // A new detail built from the same intent reloads the card, which now carries the comment.
        final ActivityGroupCardDetailBinding reviewed = Screens.field(
                Robolectric.buildActivity(CustomerCardRecordDetailActivity.class, detailIntent).setup().get(), "mBinding");
        // The commented section turning visible is the signal that the reloaded card has arrived.
        Screens.waitFor("reviewed detail", () -> reviewed.footer.commentedLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, reviewed.button.getVisibility());
    }

    @Test
    public void groupTilesListTheirCards() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // Bob's breakfast (not yet reviewed) and his 70.0 weighing are today's; his lunch and 70.8 weighing are older
        long now = System.currentTimeMillis();
        // A creation time of now puts CC1 among today's cards, while CC2 keeps its older seeded
        // time.
        server.store().find("cards", "CC1").addProperty("createdTime", now);
        // "1" returns the card to the awaiting-review state whatever an earlier test of the class
        // did to it, which the pending tile expects.
        server.store().find("cards", "CC1").addProperty("isComment", "1");
        server.store().find("cards", "CW2").addProperty("createdTime", now);
        CommunityGroupActivity group = groupPage();
        final TextView pendingCount = group.findViewById(R.id.unComment_count);
        // The pending count is the last value the test waits on before reading all the counts
        // together.
        Screens.waitFor("counts", () -> "1".equals(pendingCount.getText().toString()));
        // Today's cards are 1 (CC1) of 2 in total (CC1, CC2), and today's weighings are 1 (CW2) of
        // 2 in total (CW2, CW1).
        assertEquals("1 2 1 2", text(group, R.id.today_check_card_count) + " " + text(group, R.id.total_check_card_count)
                + " " + text(group, R.id.today_weight_count) + " " + text(group, R.id.total_weight_count));
        assertEquals("[CC1]", tile(group, R.id.today_check_card).toString());
        assertEquals("[CC1, CC2]", tile(group, R.id.total_check_card).toString());
        assertEquals("[CW2]", tile(group, R.id.today_weight).toString());
        // CW2, made today, comes before the older CW1.
        assertEquals("[CW2, CW1]", tile(group, R.id.total_weight).toString());
        assertEquals("[CC1]", tile(group, R.id.unComment).toString());
    }

    @Test
    public void anIgnoredFollowUpStaysIgnored() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // Bob's reviewed lunch, with a follow-up question of his not yet ignored
        final JsonObject card = server.store().find("cards", "CC2");
        // "1" means the follow-up has not yet been ignored, so the detail still offers the ignore
        // action.
        card.addProperty("isIgnoreComment", "1");
        // The follow-up list holds a single question of commentsType 2, turned into JSON by Gson.
        card.add("followQA", new Gson().toJsonTree(new Object[]{
                new Gson().fromJson("{\"commentsType\":2,\"content\":\"More rice?\",\"nickname\":\"Bob\"}", Object.class)}));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CustomerCardRecordDetailActivity.class)
                .putExtra("card_id", "CC2");
        // The presenter is read from the activity's private field so its handler can be called
        // without a tap.
        CardDetailPresenter first = Screens.field(Robolectric.buildActivity(CustomerCardRecordDetailActivity.class, open)
                .setup().get(), "mViewModel");
        // The follow-up adapter is created only after the card loads, so its existence is the wait
        // condition.
        Screens.waitFor("follow-up", () -> Screens.field(first, "reaskAdapter") != null);
        // The adapter keeps the card's flag as a string.
        assertEquals("1", Screens.field(Screens.field(first, "reaskAdapter"), "isIgnoreComment"));
        // what a tap on 忽略追问 does
        first.ignoreFollowQuestion();
        // The store's copy of the card changes only once the request has been handled, so the test
        // waits on it.
        Screens.waitFor("ignored", () -> !"1".equals(Store.str(card, "isIgnoreComment")));
        // opened again, the card offers no ignore button
        CardDetailPresenter again = Screens.field(Robolectric.buildActivity(CustomerCardRecordDetailActivity.class, open)
                .setup().get(), "mViewModel");
        Screens.waitFor("follow-up again", () -> Screens.field(again, "reaskAdapter") != null);
        // The flag is now "2", which is why the reopened card offers no ignore button.
        assertEquals("2", Screens.field(Screens.field(again, "reaskAdapter"), "isIgnoreComment"));
    }

    @Test
    public void aMealCardShowsEachFoodInItsPlace() throws Exception {
        CustomerCardRecordListActivity list = allCheckInCards();
        // Bob's lunch, the second card (its content in the plain text form alone), in a row as the list binds it
        GroupCardRecyclerAdapter adapter = Screens.field(list, "mAdapter");
        // The row is created and bound by hand, as the RecyclerView would, since the list's own
        // rows may never be laid out in the test.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(list), adapter.getItemViewType(1));
        adapter.onBindViewHolder(holder, 1);
        View lunch = holder.itemView;
        // The five fields are joined with spaces, so the order is vegetables, fruit, protein,
        // staple food, product.
        assertEquals("Broccoli Orange Chicken Rice Vitamin C", text(lunch, R.id.vegetable_content) + " "
                + text(lunch, R.id.fruit_content) + " " + text(lunch, R.id.protein_content) + " "
                + text(lunch, R.id.staple_content) + " " + text(lunch, R.id.product_content));
        // and its detail, opened from the list, shows broccoli alone as its vegetables
        list.onItemClick(1);
        // Screens.started looks up the started intent for this class, so the detail opens exactly
        // as the list opened it.
        final ActivityGroupCardDetailBinding detail = Screens.field(Robolectric.buildActivity(CustomerCardRecordDetailActivity.class,
                Screens.started(CustomerCardRecordDetailActivity.class)).setup().get(), "mBinding");
        // The protein text is the wait condition because it fills only after the detail's data
        // loads.
        Screens.waitFor("card detail", () -> "Chicken".equals(detail.footer.proteinText.getText().toString()));
        assertEquals("Broccoli", detail.footer.vegetablesText.getText().toString());
    }

    @Test
    public void aPlainTextMealCardShowsNoProductChosen() throws Exception {
        // Bob's lunch written as plain text, without the food labels
        JsonObject lunch = server.store().find("cards", "CC2");
        // The original content is kept so the finally block can restore it for the other tests
        // sharing the store.
        String content = Store.str(lunch, "cardContent");
        // Plain text with no food labels leaves every field without a parsed value.
        lunch.addProperty("cardContent", "A salad and some fruit");
        try {
            CustomerCardRecordListActivity list = allCheckInCards();
            GroupCardRecyclerAdapter adapter = Screens.field(list, "mAdapter");
            RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(list), adapter.getItemViewType(1));
            adapter.onBindViewHolder(holder, 1);
            // The product field falls back to 未选择 when nothing was chosen.
            assertEquals("未选择", text(holder.itemView, R.id.product_content));
            list.onItemClick(1);
            final ActivityGroupCardDetailBinding detail = Screens.field(Robolectric.buildActivity(CustomerCardRecordDetailActivity.class,
                    Screens.started(CustomerCardRecordDetailActivity.class)).setup().get(), "mBinding");
            // On the detail, an empty food field reads 未填写, while an empty product reads 未选择.
            Screens.waitFor("card detail", () -> "未填写".equals(detail.footer.proteinText.getText().toString()));
            assertEquals("未选择", detail.footer.productsText.getText().toString());
        } finally {
            // The restore runs even when an assertion fails, so later tests still see the labelled
            // content.
            lunch.addProperty("cardContent", content);
        }
    }

    /**
     * Reads a text view inside a row; the overload below does the same for a whole activity.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Alice's list of the group's check-in cards of all days, once its two cards are in. */
    private static CustomerCardRecordListActivity allCheckInCards() throws Exception {
        // Logging in here means each caller starts as this user, whatever login an earlier test
        // left behind.
        Screens.logIn("13800000001", "alice123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CustomerCardRecordListActivity.class)
                .putExtra("group", new Gson().fromJson("{\"groupId\":7001}", GroupActivityBean.class))
                .putExtra("group_card_type", 1).putExtra("group_card_date_type", 2)
                .putExtra("group_check_card_name", "cards");
        CustomerCardRecordListActivity list = Robolectric.buildActivity(CustomerCardRecordListActivity.class, open).setup().get();
        final List<CheckCard> cards = Screens.field(list, "mCardList");
        // Returning only after both cards load lets callers read them by index right away.
        Screens.waitFor("cards", () -> cards.size() == 2);
        return list;
    }

    /**
     * The page loads with whichever user is signed in, so callers log in first.
     */
    private static CommunityGroupActivity groupPage() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CommunityGroupActivity.class)
                .putExtra("group", new Gson().fromJson("{\"groupId\":7001}", GroupActivityBean.class));
        return Robolectric.buildActivity(CommunityGroupActivity.class, open).setup().get();
    }

    private static String text(Activity page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Taps a tile of the group page and returns the ids of the cards its list shows once loaded. */
    private static List<String> tile(CommunityGroupActivity group, int id) throws Exception {
        // Each tile starts its own card list, so the intent read next belongs to this tap.
        group.findViewById(id).performClick();
        CustomerCardRecordListActivity list = Robolectric.buildActivity(CustomerCardRecordListActivity.class,
                Screens.started(CustomerCardRecordListActivity.class)).setup().get();
        final ActivityGroupCardListBinding shown = Screens.field(list, "mBinding");
        // Waiting on the refresh flag rather than a size lets an empty list, such as the "[]"
        // after review, count as loaded.
        Screens.waitFor("cards", () -> !(Boolean) Screens.field(shown.recyclerView, "mIsRefreshing"));
        List<String> ids = new ArrayList<>();
        for (CheckCard card : Screens.<List<CheckCard>>field(list, "mCardList")) {
            ids.add(card.getId());
        }
        // Ids are gathered in list order, so the expected strings also check sorting.
        return ids;
    }
}
