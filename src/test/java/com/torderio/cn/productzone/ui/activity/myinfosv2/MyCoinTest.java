/*
 * A Robolectric test sends one daily check-in for the 13800000001 account and then follows it
 * across screens. It checks that the check-in page marks the days and labels its numbers. It
 * checks that the coin screen's header shows a balance of 125 and two signed days above three
 * history rows. It then clicks through from the coin card to the tasks page and from there back to
 * the check-in page, using intents that Robolectric records.
 */
package com.torderio.cn.productzone.ui.activity.myinfosv2;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.DashboardApi;
import com.torderio.cn.productzone.databinding.ImageRowBinding;
import com.torderio.cn.productzone.model.group.dashboard.SignedRequest;
import com.torderio.cn.productzone.model.user.CustomerCoinRecordsResponse;
import com.torderio.cn.productzone.ui.activity.HowToGetCoinActivity;
import com.torderio.cn.productzone.ui.activity.SignedActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A check-in earns coins; the check-in page, the coin balance and its history show it; how to earn leads to check-in. */
@RunWith(RobolectricTestRunner.class)
public class MyCoinTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void checkInShowsInDaysBalanceAndHistory() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // the home screen's daily check-in (one seeded day before)
        SignedRequest today = new SignedRequest();
        // The request carries the current time, so the check-in lands on today.
        today.setDate(System.currentTimeMillis());
        // toBlocking().first() waits for the first reply, so the check-in is stored before any
        // screen reads it.
        DashboardApi.getInstance().signIn(today).toBlocking().first();

        SignedActivity signed = Robolectric.buildActivity(SignedActivity.class).setup().get();
        final List<TextView> days = signed.textViewList;
        // The page counts as loaded when its text holds "125" followed by a line break and the day
        // cell at index 1 has the ff_81a8 colour. The cell at index 2 must not have that colour,
        // so the marking stops after the second day.
        Screens.waitFor("signed days", () -> Screens.texts(signed.getWindow().getDecorView()).contains("125\n")
                && days.get(1).getCurrentTextColor() == signed.getResources().getColor(R.color.ff_81a8));
        assertNotEquals(signed.getResources().getColor(R.color.ff_81a8), days.get(2).getCurrentTextColor());
        // the page has its title, and each number its label
        assertEquals("每日签到", ((TextView) signed.findViewById(R.id.tv_title)).getText().toString());
        // The label is searched in the number's parent view, since the number and its label are
        // separate views.
        assertTrue(Screens.texts((View) signed.findViewById(R.id.tv_flower_num).getParent()).contains("金币"));
        assertTrue(Screens.texts((View) signed.findViewById(R.id.tv_days).getParent()).contains("签到天数"));

        MyCoinActivityV2 coins = Robolectric.buildActivity(MyCoinActivityV2.class).setup().get();
        final List<CustomerCoinRecordsResponse.CustomerRecordsBean> records = Screens.field(coins, "mListData");
        final View header = ((ImageRowBinding) Screens.field(coins, "headerBinding")).getRoot();
        final TextView balance = header.findViewById(R.id.flower_number);
        final TextView signedDays = header.findViewById(R.id.sign_date);
        // The history must have three rows, the balance must read 125 and the signed days must
        // read 2. The seeded day before plus today's check-in makes 2.
        Screens.waitFor("balance and history", () -> records.size() == 3
                && "125".contentEquals(balance.getText()) && "2".contentEquals(signedDays.getText()));
        // The first row is the 5-coin check-in, whose text puts a space after the plus sign ("+
        // 5"). The third row holds the 100-coin entry.
        assertEquals(5, records.get(0).getCoinValue());
        assertEquals("+ 5", records.get(0).getCoin());
        assertEquals(100, records.get(2).getCoinValue());

        // how to earn coins: the card opens the tasks, whose check-in task opens the check-in page
        header.findViewById(R.id.card_flower).performClick();
        // The card click only records an intent, so the tasks page is built from that intent.
        Intent how = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HowToGetCoinActivity.class.getName(), how.getComponent().getClassName());
        HowToGetCoinActivity tasks = Robolectric.buildActivity(HowToGetCoinActivity.class, how).setup().get();
        // The check-in task's button must start SignedActivity, and that is read from the next
        // recorded intent.
        tasks.findViewById(R.id.to_sign).performClick();
        assertEquals(SignedActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
