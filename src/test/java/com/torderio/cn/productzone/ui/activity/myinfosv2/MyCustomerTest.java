/*
 * Robolectric tests cover the my tab and the customer and counsellor screens. In the first test
 * the consultant account 13800000001 (customer 10001) opens the followed customers list from the
 * my tab. It renames the single followed customer, 10002, through the remark dialog, and the test
 * checks both the store and the row. In the second test the customer account 13800000002 waits for
 * its counsellor on the my tab. It then opens MyCounselorActivity and checks the counsellor's id
 * and name, and that the name is drawn inside the row2 card.
 */
package com.torderio.cn.productzone.ui.activity.myinfosv2;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.mine.CustomerRemarkPresenter;
import com.torderio.cn.productzone.model.myv2.MyCounselorInfo;
import com.torderio.cn.productzone.model.myv2.MyCustomerInfo;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.fragment.my2.MyAttentionFragment;
import com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The consultant's customers (followed or not) with a remark name saved, and a customer's counsellor. */
@RunWith(RobolectricTestRunner.class)
public class MyCustomerTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void followedCustomerGetsARemarkName() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // Screens.mainTab returns the MyFragmentNewV2 shown at tab index 3, inside the
        // MainActivity that hosts it.
        final MyFragmentNewV2 my = Screens.mainTab(3, MyFragmentNewV2.class);
        final MainActivity main = (MainActivity) my.getActivity();
        // Each filter label ends with its count in brackets, and each must show one customer
        // before a filter is clicked.
        Screens.waitFor("customers on the my tab", () -> my.mBinding.includeFilter.textViewSecond.getText().toString().endsWith("(1)")
                && my.mBinding.includeFilter.textViewFirst.getText().toString().endsWith("(1)"));

        // alice follows bob, not carol
        my.mBinding.includeFilter.textViewSecond.performClick();
        // The start is recorded on the main activity's shadow, so the customer screen is built
        // from that intent.
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCustomerActivity.class.getName(), open.getComponent().getClassName());
        MyCustomerActivity customers = Robolectric.buildActivity(MyCustomerActivity.class, open).setup().get();
        Screens.idle(300);
        MyAttentionFragment followed = null;
        for (Fragment f : customers.getSupportFragmentManager().getFragments()) {
            // More than one MyAttentionFragment may be attached, and the followtype argument set
            // to true marks the followed list.
            if (f instanceof MyAttentionFragment && f.getArguments().getBoolean("followtype")) {
                followed = (MyAttentionFragment) f;
            }
        }
        List<MyCustomerInfo> rows = Screens.field(followed, "mListData");
        assertEquals(1, rows.size());
        assertEquals("10002", rows.get(0).getCusProfile().getCustomerId());

        // The row is set on the presenter before updateNick opens the dialog, so the remark is
        // saved for customer 10002.
        CustomerRemarkPresenter remark = Screens.field(followed, "mViewModel");
        remark.setCustomerInfo(rows.get(0));
        followed.updateNick();
        followed.mUpdateDialog.getEditText().setText("Bob from the gym");
        followed.mUpdateDialog.getSendBtn().performClick();
        // The store's remark list is read once and then polled until the saved remark shows up.
        final List<JsonObject> remarks = server.store().list("remarks");
        // Success needs both the stored remark and the updated remark name on the row the fragment
        // already holds.
        Screens.waitFor("remark saved", () -> remarks.size() == 1
                && "Bob from the gym".equals(rows.get(0).getCusProfile().getRemarkName()));
        // targetId is the renamed customer, and customerId is the consultant who wrote the remark.
        assertEquals("10002", Store.str(remarks.get(0), "targetId"));
        assertEquals("10001", Store.str(remarks.get(0), "customerId"));
    }

    @Test
    public void customerSeesCounsellor() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Screens.mainTab(3, MyFragmentNewV2.class);
        // The view model is a static field on the fragment and stays null until it is created. The
        // test also waits for the single counsellor's relationship, because it can arrive after
        // the list entry does.
        Screens.waitFor("counsellor on the my tab", () -> MyFragmentNewV2.myCounselorUserViewModel != null
                && MyFragmentNewV2.myCounselorUserViewModel.counselorList.size() == 1
                && MyFragmentNewV2.myCounselorUserViewModel.counselorList.get(0).getRelationShip() != null);
        MyCounselorActivity screen = Robolectric.buildActivity(MyCounselorActivity.class).setup().get();
        List<MyCounselorInfo> counsellors = Screens.field(screen, "mListData");
        assertEquals(1, counsellors.size());
        assertEquals("10001", counsellors.get(0).getProfile().getCustomerId());
        // the counsellor's name, last name first, as the list shows it
        assertEquals("LinAlice", counsellors.get(0).getProfile().getLastName() + counsellors.get(0).getProfile().getFirstName());
        // the name, in white, sits on the card the adapter paints
        Screens.waitFor("card laid out", () -> Screens.findText(screen.getWindow().getDecorView(), "LinAlice") != null);
        android.view.View card = Screens.findText(screen.getWindow().getDecorView(), "LinAlice");
        // The walk goes up from the text view until it reaches the view with id row2 or runs out
        // of View parents, so the assert fails if the name lies outside that card.
        while (card.getId() != R.id.row2 && card.getParent() instanceof android.view.View) {
            card = (android.view.View) card.getParent();
        }
        assertEquals(R.id.row2, card.getId());
    }
}
