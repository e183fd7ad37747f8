package com.torderio.cn.productzone.ui.activity.group;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.Gson;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.customer.group.CustomerGroupPresenter;
import com.torderio.cn.productzone.databinding.FilterBinding;
import com.torderio.cn.productzone.databinding.TypeChooseBinding;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.model.group.GroupActivityBean;
import com.torderio.cn.productzone.model.group.GroupUser;

import server.Store;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The group's customers, a tag's customers, the customer search by scope and a customer's details. */
@RunWith(RobolectricTestRunner.class)
public class GroupCustomersTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    private static Intent next() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void customersByTagSearchAndDetail() throws Exception {
        Screens.logIn("13800000001", "alice123");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyCustomerListActivity.class)
                .putExtra("group", new Gson().fromJson("{\"groupId\":7001,\"groupName\":\"Alice's circle\"}", GroupActivityBean.class))
                .putExtra("customer_data_source", 1);
        MyCustomerListActivity list = Robolectric.buildActivity(MyCustomerListActivity.class, open).setup().get();
        final List<GroupUser> users = Screens.field(list, "groupUserListAll");
        final TypeChooseBinding header = Screens.field(list, "mHeaderBinding");
        Screens.waitFor("customers and tags", () -> users.size() == 2 && header.tagView.getChildCount() == 2);
        assertEquals("共2人", header.nameView.getText().toString());
        // a tag counts the customers that hold it: Bob holds "Runner", no one "Dry skin"
        assertEquals("Runner\n1\nDry skin\n0\n", Screens.texts(header.tagView));
        // each row's 条记录 counts the customer's own cards: Bob's four, none of Carol's
        for (GroupUser user : users) {
            assertEquals(user.getId(), "10002".equals(user.getId()) ? 4 : 0, user.getRecordCount());
        }
        // 展开全部 and its arrow stand in their own row, hidden while the tags fit one line
        assertTrue(header.nameView.isShown() && !header.countView.isShown() && !header.icon.isShown());

        // the "Runner" tag lists its one customer
        header.tagView.getChildAt(0).performClick();
        Intent tagged = next();
        assertEquals(CustomerListCommonActivity.class.getName(), tagged.getComponent().getClassName());
        CustomerListCommonActivity byTag = Robolectric.buildActivity(CustomerListCommonActivity.class, tagged).setup().get();
        final List<GroupUser> tagUsers = Screens.field(byTag, "groupUserListAll");
        Screens.waitFor("tagged customers", () -> tagUsers.size() == 1);
        assertEquals("10002", tagUsers.get(0).getId());

        // search: "runner" is in Bob's remark and tag, not in a nickname or region
        list.findViewById(R.id.btn_right_1).performClick();
        SearchCustomerActivity search = Robolectric.buildActivity(SearchCustomerActivity.class, next()).setup().get();
        FilterBinding form = Screens.field(search, "mBinding");
        form.searchInput.setText("runner");
        form.titleText.performClick();
        final TextView remark = form.priceText;
        final TextView tag = form.discountText;
        final TextView nick = form.timeText;
        Screens.waitFor("search counts", () -> remark.getText().toString().contains("1")
                && tag.getText().toString().contains("1"));
        assertTrue(nick.getText().toString(), nick.getText().toString().contains("0"));

        // a customer's details
        list.onItemClick(null, 1);
        Intent detail = next();
        assertEquals(CustomerDetailActivity.class.getName(), detail.getComponent().getClassName());
        CustomerDetailActivity customer = Robolectric.buildActivity(CustomerDetailActivity.class, detail).setup().get();
        String shown = Screens.texts((android.view.View) Screens.field(customer, "mHeaderView"));
        assertTrue(shown, shown.contains("138-0000-0002") && shown.contains("男"));
        // the customer's cards of every type, and the weight record drawn from the weight cards
        final List<CheckCard> cards = Screens.field(customer, "mCheckCards");
        final CustomerGroupPresenter cardsOf = Screens.field(customer, "mViewModel");
        Screens.waitFor("cards and weights", () -> cards.size() == 4 && Screens.field(cardsOf, "latestCheckCards") != null);
        cardsOf.showWeightRecordDialog();
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("70.0"));

        // the header's remark action opens the remark sheet, whose save button sends the remark
        customer.findViewById(R.id.update_remark).performClick();
        android.app.Dialog sheet = ShadowDialog.getLatestDialog();
        ((TextView) sheet.findViewById(R.id.edit_remark_name)).setText("Gym Bob");
        Screens.findText(sheet.getWindow().getDecorView(), "保存").performClick();
        Screens.waitFor("remark saved", () -> "Gym Bob".equals(Store.str(server.store().find("groupUsers", "10002"), "memoName")));
        customer.findViewById(R.id.btn_left_1).performClick();
        assertTrue(customer.isFinishing());
    }
}
