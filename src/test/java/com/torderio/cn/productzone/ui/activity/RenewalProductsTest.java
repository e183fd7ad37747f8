/*
 * Renews a membership term with coins on the products page. The test waits until the grid's
 * adapter holds every product in the store. It then selects a product by calling the row listener
 * directly and confirms the dialog. Results are checked in both the store's user record and coin
 * records and on screen. One test starts from an expired term with enough coins; the other buys
 * with too few and expects nothing to change.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.passport.RenewalProductsResponse.RenewalProductsBean;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Renew with coins on RenewalProductsListActivity. */
@RunWith(RobolectricTestRunner.class)
public class RenewalProductsTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * The page is ready only once the adapter's item count equals the number of renewalProducts in
     * the store.
     */
    private static RenewalProductsListActivity open() throws Exception {
        final RenewalProductsListActivity activity = Robolectric.buildActivity(RenewalProductsListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), RenewalProductsListActivity.class)).setup().get();
        final RecyclerView.Adapter<?> adapter = Screens.field(activity, "renewalProductAdapter");
        Screens.waitFor("products", () -> adapter.getItemCount() == server.store().list("renewalProducts").size());
        return activity;
    }

    /** Taps a product (the grid's row listener) and confirms the exchange dialog. */
    private static void buy(RenewalProductsListActivity activity, int index) throws Exception {
        // Calls the row listener with the product bean instead of tapping a grid cell; index must
        // be a valid position in the adapter's list.
        Object adapter = Screens.field(activity, "renewalProductAdapter");
        List<RenewalProductsBean> products = Screens.field(adapter, "productsBeanList");
        RenewalProductsListActivity.SelectItemListener tap = Screens.field(activity, "selectItemListener");
        tap.onSelectItem(products.get(index));
        Screens.waitFor("confirm dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    @Test
    @Config(qualifiers = "h640dp") // a phone's height: the page's header, balance and coin card leave the grid no room in 470dp
    public void purchaseWithCoinsIsRecordedAndLowersTheBalance() throws Exception {
        final JsonObject alice = server.store().userByLogin("13800000001");
        // a term that has run out: the login reads as expired until the renewal
        alice.addProperty("expiration", String.valueOf(System.currentTimeMillis() - 86400000L));
        assertTrue(Screens.logIn("13800000001", "alice123").getProfile().getExpired());
        // The balance is read before the page opens, so later checks can compare against it.
        final long coins = Store.num(alice, "coinValue", 0);
        final RenewalProductsListActivity activity = open();
        final TextView shown = activity.findViewById(R.id.txt_my_coin_value);
        Screens.waitFor("balance", () -> shown.getText().toString().equals(String.valueOf(coins)));
        // the scan icon stands before 扫描..., and the balance right above its label
        android.text.Spanned desc = (android.text.Spanned) ((TextView) activity.findViewById(R.id.txt_pass_desc)).getText();
        android.text.style.ImageSpan[] icon = desc.getSpans(0, desc.length(), android.text.style.ImageSpan.class);
        // Everything after the first image span must begin with the scan text, so the icon sits
        // directly before it.
        assertTrue(desc.toString().substring(desc.getSpanEnd(icon[0])).startsWith("扫描"));
        android.view.ViewGroup page = (android.view.ViewGroup) shown.getParent();
        // The balance label is the next sibling after the balance view inside the same parent.
        assertTrue(Screens.texts(page.getChildAt(page.indexOfChild(shown) + 1)).startsWith("我的金币"));
        // the 30-day product reads as one month
        assertTrue(Screens.texts(activity.getWindow().getDecorView()).contains("1个月"));

        // Picks the 30-day product from the store by its Days value, which is stored as the string
        // "30".
        JsonObject month = server.store().where("renewalProducts", "Days", "30").get(0);
        final long price = Store.num(month, "Price", 0);
        // The balance must cover the price; otherwise the purchase would take the refusal path
        // instead.
        assertTrue(coins >= price);
        Object adapter = Screens.field(activity, "renewalProductAdapter");
        List<RenewalProductsBean> products = Screens.field(adapter, "productsBeanList");
        int at = -1;
        // Keeps the last position whose product has 30 days; if none matches, at stays -1 and
        // buy() would fail when it reads that position.
        for (int i = 0; i < products.size(); i++) {
            at = products.get(i).getDays() == 30 ? i : at;
        }
        buy(activity, at);
        Screens.waitFor("coins taken", () -> Store.num(alice, "coinValue", 0) == coins - price);
        JsonObject record = server.store().where("coinRecords", "EventKey", "renewal").get(0);
        // The renewal record stores the price as a negative coin value.
        assertEquals(-price, Store.num(record, "CoinValue", 0));
        Screens.waitFor("lower balance shown", () -> shown.getText().toString().equals(String.valueOf(coins - price)));
        // The adapter's own bean is flagged as exchanged, so the grid can show it as bought.
        assertTrue(products.get(at).isExchanged());
        // A fresh login no longer reports the term as expired.
        assertFalse(Screens.logIn("13800000001", "alice123").getProfile().getExpired());
    }

    @Test
    public void tooFewCoinsChangeNothing() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        JsonObject bob = server.store().userByLogin("13800000002");
        long coins = Store.num(bob, "coinValue", 0);
        RenewalProductsListActivity activity = open();
        // This relies on the first product costing more than this account's balance.
        buy(activity, 0);
        Screens.waitFor("refusal", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(activity.getString(R.string.renewal_coin_not_enough_prompt)));
        assertEquals(coins, Store.num(bob, "coinValue", 0));
        // The account still has exactly one coin record, so the refused purchase added none.
        assertEquals(1, server.store().where("coinRecords", "customerId", "10002").size());
        // the days left read on their own background
        android.widget.TextView remain = activity.findViewById(R.id.txt_pass_remain_day);
        assertTrue(remain.getText().length() > 0);
        // The background must be a ColorDrawable for this cast, and its color must differ from the
        // text color so the days stay readable.
        assertTrue(((android.graphics.drawable.ColorDrawable) remain.getBackground()).getColor() != remain.getCurrentTextColor());
    }
}
