package com.torderio.cn.productzone.ui.activity.faqv3;

import android.content.Intent;
import android.view.View;

import com.torderio.cn.productzone.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

import server.Store;

import static org.junit.Assert.assertTrue;

/** J47: the question detail shows the question from the server. */
@RunWith(RobolectricTestRunner.class)
public class FaqDetailTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void detailShowsQuestion() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FAQDetailActivityV3.class);
        intent.putExtra("questionId", 7101);
        FAQDetailActivityV3 activity = Robolectric.buildActivity(FAQDetailActivityV3.class, intent).setup().get();
        final View root = activity.getWindow().getDecorView();
        Screens.waitFor("question", () -> Screens.texts(root).contains("How often should I exfoliate?"));
        // bob asked the expert and rated the answer, whose time shows as sent
        Screens.waitFor("rated", () -> Screens.texts(root).contains("已评价"));
        long answered = Store.num(server.store().where("answers", "questionId", "7101").get(0), "createdTime", 0);
        assertTrue(Screens.texts(root).contains(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(answered))));
    }
}
