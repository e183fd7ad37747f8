package com.torderio.cn.productzone.ui.activity.myinfosv2;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.ViewGroup;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.mine.CustomerRemarkPresenter;
import com.torderio.cn.productzone.model.myv2.MyCounselorInfo;
import com.torderio.cn.productzone.model.myv2.MyCustomerInfo;
import com.torderio.cn.productzone.service.MusicService;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.fragment.my2.MyAttentionFragment;
import com.torderio.cn.productzone.ui.fragment.my2.MyFragmentNewV2;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import server.BackendServer;
import server.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** J72: the consultant's customers (followed or not) with a remark name saved, and a customer's counsellor. */
@RunWith(RobolectricTestRunner.class)
public class MyCustomerTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.onDevice();
        server = BackendServer.start().pointAppHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    /** What Android does on bindService: MusicService's binder goes to MainActivity's connection. */
    @Before
    public void musicServiceAnswersBind() {
        Screens.musicServiceAnswersBind();
    }

    /** Opens the main screen on the "my" tab and returns the tab once its view is made. */
    private static MyFragmentNewV2 openMyTab() throws Exception {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        Screens.idle(300);
        ((ViewGroup) main.findViewById(android.R.id.tabs)).getChildAt(3).performClick();
        final MyFragmentNewV2[] my = new MyFragmentNewV2[1];
        Screens.waitFor("my tab", () -> {
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                if (f instanceof MyFragmentNewV2 && f.getView() != null) {
                    my[0] = (MyFragmentNewV2) f;
                }
            }
            return my[0] != null;
        });
        return my[0];
    }

    @Test
    public void followedCustomerGetsARemarkName() throws Exception {
        Screens.logIn("13800000001", "alice123");
        final MyFragmentNewV2 my = openMyTab();
        final MainActivity main = (MainActivity) my.getActivity();
        Screens.waitFor("customers on the my tab", () -> my.mBinding.includeFilter.textViewSecond.getText().toString().endsWith("(1)")
                && my.mBinding.includeFilter.textViewFirst.getText().toString().endsWith("(1)"));

        // alice follows bob, not carol
        my.mBinding.includeFilter.textViewSecond.performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(MyCustomerActivity.class.getName(), open.getComponent().getClassName());
        MyCustomerActivity customers = Robolectric.buildActivity(MyCustomerActivity.class, open).setup().get();
        Screens.idle(300);
        MyAttentionFragment followed = null;
        for (Fragment f : customers.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyAttentionFragment && f.getArguments().getBoolean("followtype")) {
                followed = (MyAttentionFragment) f;
            }
        }
        List<MyCustomerInfo> rows = Screens.field(followed, "mListData");
        assertEquals(1, rows.size());
        assertEquals("10002", rows.get(0).getCusProfile().getCustomerId());

        CustomerRemarkPresenter remark = Screens.field(followed, "mViewModel");
        remark.setCustomerInfo(rows.get(0));
        followed.updateNick();
        followed.mUpdateDialog.getEditText().setText("Bob from the gym");
        followed.mUpdateDialog.getSendBtn().performClick();
        final List<JsonObject> remarks = server.store().list("remarks");
        Screens.waitFor("remark saved", () -> remarks.size() == 1
                && "Bob from the gym".equals(rows.get(0).getCusProfile().getRemarkName()));
        assertEquals("10002", Store.str(remarks.get(0), "targetId"));
        assertEquals("10001", Store.str(remarks.get(0), "customerId"));
    }

    @Test
    public void customerSeesCounsellor() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        openMyTab();
        Screens.waitFor("counsellor on the my tab", () -> MyFragmentNewV2.myCounselorUserViewModel != null
                && MyFragmentNewV2.myCounselorUserViewModel.counselorList.size() == 1
                && MyFragmentNewV2.myCounselorUserViewModel.counselorList.get(0).getRelationShip() != null);
        MyCounselorActivity screen = Robolectric.buildActivity(MyCounselorActivity.class).setup().get();
        List<MyCounselorInfo> counsellors = Screens.field(screen, "mListData");
        assertEquals(1, counsellors.size());
        assertEquals("10001", counsellors.get(0).getProfile().getCustomerId());
    }
}
