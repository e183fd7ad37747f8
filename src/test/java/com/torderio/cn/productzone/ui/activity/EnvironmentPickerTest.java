/*
 * Opens the splash screen's environment picker by reflection and checks both outcomes of
 * confirming it. Choosing an environment other than the stored one makes the app drop the saved
 * login, the preferences and the database, then call System.exit. The first test catches that exit
 * with a SecurityManager whose checkExit throws. The second test stores platform 1 first and
 * confirms without choosing an item. It then checks that the qa environment and the session stay
 * and that the dialog closes.
 */
package com.torderio.cn.productzone.ui.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.util.PreferenceUtil2;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.lang.reflect.Method;
import java.security.Permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The environment picker of the splash screen. SplashActivity shows it when AppUtil.isRuntimeOn reads
 * runtime=on from assets/app_config.properties; this build's asset says off and Robolectric reads the assets
 * of src/main/assets for every test, so the test opens the splash's own picker (showCheckPlatformDialog)
 * directly. A changed environment wipes the database, the session and the preferences, then exits.
 */
@RunWith(RobolectricTestRunner.class)
public class EnvironmentPickerTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** Starts the splash screen and opens its environment picker. */
    private static AlertDialog picker() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // showCheckPlatformDialog is looked up as a declared method and made accessible, so it can
        // be called even though it isn't public.
        Method show = SplashActivity.class.getDeclaredMethod("showCheckPlatformDialog");
        show.setAccessible(true);
        show.invoke(splash);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The title check makes sure the latest alert dialog is the picker and not another dialog
        // the splash screen opened.
        assertEquals("请选择运行环境", shadowOf(dialog).getTitle().toString());
        return dialog;
    }

    /** The exit the picker asks for, stopped before it ends the test's JVM. */
    private static final class ExitRequested extends SecurityException {
        final int status;

        ExitRequested(int status) {
            this.status = status;
        }
    }

    @Test
    @SuppressWarnings("removal")
    public void changedEnvironmentWipesTheDataAndExits() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        PreferenceUtil2.saveString("some_setting", "kept until a change");
        // A saved login exists before the change, so its absence at the end shows the database was
        // cleared.
        assertNotNull(DbManager.getInstance().queryFirst(LoginResponse.class));
        AlertDialog dialog = picker();
        // Item 2 is the choice that leaves platform 2 and environment dev stored, as asserted
        // after the exit.
        shadowOf(dialog).clickOnItem(2);
        SecurityManager before = System.getSecurityManager();
        // The manager is installed only around the confirm click; checkPermission is left empty so
        // that only exit is stopped.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new ExitRequested(status);
            }
        });
        try {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // The idle lets posted work run, so an exit requested there also lands in the catch;
            // reaching fail means no exit was requested.
            Screens.idle(300);
            fail("no exit");
        } catch (ExitRequested e) {
            assertEquals(0, e.status);
        } finally {
            // Restored in finally, so the JVM's earlier manager is back even when the assertions
            // fail.
            System.setSecurityManager(before);
        }
        assertEquals("dev", ApiConfig.environment);
        assertEquals(2, PreferenceUtil2.getInt2("platform"));
        assertEquals("dev", PreferenceUtil2.getString("PLATFORM"));
        // A wiped preference reads back as the empty string.
        assertEquals("", PreferenceUtil2.getString("some_setting"));
        assertNull(MainApplication.getInstance().getLoginResponse());
        assertNull(DbManager.getInstance().queryFirst(LoginResponse.class));
    }

    @Test
    public void sameEnvironmentKeepsTheData() throws Exception {
        // Storing platform 1 before the picker opens makes confirming without choosing an item
        // keep the current environment, qa, so no wipe or exit follows.
        PreferenceUtil2.saveInt("platform", 1);
        Screens.logIn("13800000002", "bob12345");
        AlertDialog dialog = picker();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle(300);
        assertEquals("qa", ApiConfig.environment);
        assertEquals("qa", PreferenceUtil2.getString("PLATFORM"));
        assertEquals(1, PreferenceUtil2.getInt2("platform"));
        assertNotNull(MainApplication.getInstance().getLoginResponse());
        assertFalse(dialog.isShowing());
    }
}
