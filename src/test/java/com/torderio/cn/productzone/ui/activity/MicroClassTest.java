/*
 * Opens the micro-class list as a logged-in user and waits for its classes and its two categories.
 * It then starts the first class through the presenter and follows the started intent into the
 * detail screen. The detail activity is built from that exact intent, so the extras it carries
 * reach the screen, where the class's two tasks and its title are checked.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.microclass.detail.MicroClassPresenter;
import com.torderio.cn.productzone.model.microclass.MicroClass;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The consultant's micro-classes, their categories and one class's tasks. */
@RunWith(RobolectricTestRunner.class)
public class MicroClassTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void classesListAndStartingOneShowsItsTasks() throws Exception {
        Screens.logIn("13800000001", "alice123");
        final MicroClassListActivity list = Robolectric.buildActivity(MicroClassListActivity.class).setup().get();
        // The list is read once here, and the wait below checks this same object.
        final List<MicroClass> classes = Screens.field(list, "mData");
        Screens.waitFor("classes and categories", () -> !classes.isEmpty() && list.activitiesList.size() == 2);
        assertEquals("Your first week", classes.get(0).getTitle());
        // The title must also reach a rendered row, not only the data list.
        Screens.waitFor("row title", () -> Screens.texts(list.getWindow().getDecorView()).contains("Your first week"));

        MicroClassPresenter presenter = Screens.field(list, "mViewModel");
        // Starts index 0, the class whose title was checked above.
        presenter.start(0);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MicroClassDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The MICRO_CLASS_OPERA extra marks this opening as a start.
        assertEquals("MICRO_CLASS_START", detail.getStringExtra("MICRO_CLASS_OPERA"));

        final MicroClassDetailActivity screen = Robolectric.buildActivity(MicroClassDetailActivity.class, detail).setup().get();
        final List<?> tasks = Screens.field(screen, "mData");
        // The detail screen's own mData must reach two tasks.
        Screens.waitFor("tasks", () -> tasks.size() == 2);
        assertTrue(Screens.texts(screen.getWindow().getDecorView()).contains("Your first week"));
    }
}
