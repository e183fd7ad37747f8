/*
 * Robolectric tests record sport data as the 13800000002 account, whose store id is 10002. The
 * first test sets 30 and 250 kcal on the first listed sport and adds it through the presenter for
 * today. It checks what reached the store and the completion panel, then saves a self-defined
 * sport of type 17 through SportDataAddSelfActivity. The second test gives the self-defined form
 * calories that are not digits and expects the page to stay open with a toast. Both tests share
 * one backend store, and records() reads the customer's stored entries from it.
 */
package com.torderio.cn.productzone.ui.activity.sportvideo;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.AvatarEditBinding;
import com.torderio.cn.productzone.databinding.ProductListBinding;
import com.torderio.cn.productzone.model.sportvideo.SportDataAdd;
import com.torderio.cn.productzone.share.SportDataPresenter;
import com.torderio.cn.productzone.util.DateTimeUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Recording sport data for a day, from the list of sports and as a self-defined sport. */
@RunWith(RobolectricTestRunner.class)
public class SportDataAddTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void addingSportDataReachesTheServer() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        SportDataAddActivity activity = Robolectric.buildActivity(SportDataAddActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SportDataAddActivity.class)).setup().get();
        List<SportDataAdd> sports = Screens.field(activity, "sportDataAdds");
        final SportDataPresenter presenter = Screens.field(activity, "mViewModel");
        // The first sport in the activity's own list is changed in place and then sent as if
        // picked from the list.
        SportDataAdd swim = sports.get(0);
        swim.setNum(30);
        swim.setCalorie(250f);
        // what the popup's confirm does
        long today = DateTimeUtils.parseDateToMillis(DateTimeUtils.getTodayDate());
        presenter.addSportData(today, swim);
        // The presenter's records map is keyed by sport type, so a key for the sent type means the
        // reply came back.
        Screens.waitFor("the record", () -> presenter.getRecords().containsKey(swim.getType()));
        JsonObject sent = records().get(0);
        assertEquals(swim.getType(), sent.getAsJsonObject("sports").get("type").getAsInt());
        // Stored calories are compared as floats, with a tolerance of 0.01.
        assertEquals(250f, sent.getAsJsonObject("sports").get("calorie").getAsFloat(), 0.01f);
        // the completion panel shows over the list, and its share button opens the result image
        ProductListBinding binding = Screens.field(activity, "mBinding");
        // After the add, the list header is hidden and the completion panel's button is shown.
        assertFalse(binding.header.isShown());
        assertTrue(binding.statusBar.textOne.isShown());
        binding.statusBar.textOne.performClick();
        Screens.started(SportDataShareActivity.class);

        SportDataAdd own = new SportDataAdd();
        // Type 17 marks the self-defined sport, and no name is set until the form fills one in.
        own.setType(17);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportDataAddSelfActivity.class);
        intent.putExtra("sportDataAdd", own);
        intent.putExtra("date", today);
        final SportDataAddSelfActivity self = Robolectric.buildActivity(SportDataAddSelfActivity.class, intent).setup().get();
        AvatarEditBinding form = Screens.field(self, "mBinding");
        // contentInput takes the sport's name and nameInput its calories, 120.
        form.contentInput.setText("Yoga");
        form.nameInput.setText("120");
        self.findViewById(R.id.btn_right_1).performClick();
        // The page closes only after a successful save, so finishing is the sign that the record
        // went out.
        Screens.waitFor("the page to close", self::isFinishing);
        JsonObject yoga = records().get(0).getAsJsonObject("sports");
        assertEquals(17, yoga.get("type").getAsInt());
        assertEquals("Yoga", yoga.get("name").getAsString());
    }

    @Test
    public void aSelfDefinedSportWhoseCaloriesAreNoNumberIsAskedAgain() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        SportDataAdd own = new SportDataAdd();
        own.setType(17);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SportDataAddSelfActivity.class);
        intent.putExtra("sportDataAdd", own);
        SportDataAddSelfActivity self = Robolectric.buildActivity(SportDataAddSelfActivity.class, intent).setup().get();
        AvatarEditBinding form = Screens.field(self, "mBinding");
        form.contentInput.setText("Yoga");
        // The calories are written as a Chinese number word, not digits, so they cannot be read as
        // a number.
        form.nameInput.setText("两百");
        self.findViewById(R.id.btn_right_1).performClick();
        // the page stays open and asks for the calories again
        assertFalse(self.isFinishing());
        assertEquals("请输入消耗热量", ShadowToast.getTextOfLatestToast());
    }

    private static List<JsonObject> records() {
        // The store's matches are copied into a new list, so later writes to the store do not
        // change it. The helper fails unless more than one record for customer 10002 exists.
        List<JsonObject> mine = new ArrayList<>(server.store().where("sportRecords", "customerId", "10002"));
        assertTrue(mine.size() > 1);
        return mine;
    }
}
