/*
 * Checks the update prompt that an activity shows from an UpdateDeviceIdResponse saved in the
 * database, and what its confirm button then does. Each test logs in against the shared backend
 * and saves a response that has a client status and a link on that server. It then builds
 * MyShareActivity and finds the prompt among the shown dialogs by its message text. An AVAILABLE
 * status gives a prompt with a cancel button; confirming it on Wi-Fi downloads the link and ends
 * in an ACTION_VIEW intent, whether the download fails or succeeds. FORBIDDEN gives a prompt with
 * no cancel button that cannot be dismissed.
 */
package com.torderio.cn.productzone.util;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.device.UpdateDeviceIdResponse;
import com.torderio.cn.productzone.ui.activity.MyShareActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The update prompt every screen shows from the cached device answer, and the APK download. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {

    /**
     * One backend serves every test in the class: logIn talks to it, and its url() is the base of
     * each update link.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** The prompt is shown once per process; each test is a fresh start. */
    @Before
    public void freshProcess() throws Exception {
        // The flag is static, so setBoolean gets a null target. Without this reset, every test
        // after the first in the same JVM would find the prompt already marked as shown and get no
        // dialog.
        Field shown = AppUtil.class.getDeclaredField("updateDialogShown");
        shown.setAccessible(true);
        shown.setBoolean(null, false);
        // Granted before each test so the confirm path runs with write access to external storage,
        // where the downloaded package is expected to land.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** What the splash screen keeps from the device registration answer. */
    private static String cacheUpdate(String status) {
        // The default path is one the backend serves no file for, so the download fails; the first
        // test depends on that.
        return cacheUpdate(status, "/s3/no-such-release.apk");
    }

    private static String cacheUpdate(String status, String path) {
        UpdateDeviceIdResponse update = new UpdateDeviceIdResponse();
        // The link points at the running backend so the download really hits it. It is returned so
        // a test can compare it with the link that gets opened.
        String url = server.url() + path;
        update.setUpdateUrl(url);
        update.setMessage("Version 2.0 is out");
        update.setClientStatus(status);
        update.save();
        return url;
    }

    /** On Wi-Fi the download starts without asking. */
    private static void onWifi() {
        // Sets Robolectric's active network to a connected Wi-Fi network, which is what lets
        // confirm go straight to the download.
        android.net.ConnectivityManager network = (android.net.ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(org.robolectric.shadows.ShadowNetworkInfo.newInstance(
                android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true,
                android.net.NetworkInfo.State.CONNECTED));
    }

    /** The last ACTION_VIEW the app started, once there is one. */
    private static Intent viewOpened(String what) throws Exception {
        // A one-slot array holds the result because the lambda may only capture effectively final
        // locals.
        final Intent[] view = new Intent[1];
        Screens.waitFor(what, () -> {
            Intent next;
            // Each poll drains every started activity and keeps only the last ACTION_VIEW, so
            // intents for other screens started on the way are skipped.
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (Intent.ACTION_VIEW.equals(next.getAction())) {
                    view[0] = next;
                }
            }
            return view[0] != null;
        });
        return view[0];
    }

    private static Dialog prompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // getShownDialogs can include dialogs that have since been dismissed, so only a
            // showing dialog that carries the saved message counts.
            if (d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains("Version 2.0 is out")) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void promptOffersUpdateAndFailedDownloadOpensTheLink() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        String url = cacheUpdate("AVAILABLE");
        // setup() runs create, start and resume, and the prompt comes up during those steps.
        MyShareActivity activity = Robolectric.buildActivity(MyShareActivity.class).setup().get();
        Dialog dialog = prompt();
        assertNotNull(dialog);
        assertNotNull(dialog.findViewById(R.id.btn_cancel));

        // Wi-Fi is set after the prompt appears but before confirm, so the tap starts the download
        // without a network question.
        onWifi();
        dialog.findViewById(R.id.btn_confirm).performClick();
        // No file exists at the default path, so the download fails and the app opens the update
        // link itself.
        assertEquals(url, viewOpened("link opened").getDataString());
    }

    /** The package lands in the public Download folder and goes to the installer through the app's FileProvider. */
    @Test
    public void downloadedPackageOpensTheInstaller() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        cacheUpdate("AVAILABLE", "/downloads/app-1.0.0.apk");
        Robolectric.buildActivity(MyShareActivity.class).setup();
        onWifi();
        prompt().findViewById(R.id.btn_confirm).performClick();
        Intent view = viewOpened("installer opened");
        // The expected URI is the FileProvider authority, the external Download folder, and the
        // app label URI-encoded plus ".apk". For example, a label of "My App" would give
        // "My%20App.apk".
        assertEquals("content://com.torderio.cn.productzone.fileprovider/external/Download/"
                + android.net.Uri.encode(AppUtil.getAppLabel(RuntimeEnvironment.getApplication())) + ".apk",
                view.getDataString());
        assertEquals("application/vnd.android.package-archive", view.getType());
    }

    @Test
    public void forbiddenVersionMustUpdate() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        cacheUpdate("FORBIDDEN");
        Robolectric.buildActivity(MyShareActivity.class).setup();
        Dialog dialog = prompt();
        assertNotNull(dialog);
        // With FORBIDDEN there is no cancel button at all, so the user cannot decline.
        assertNull(dialog.findViewById(R.id.btn_cancel));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_update_forbidden),
                ((TextView) dialog.findViewById(R.id.btn_confirm)).getText().toString());
        // The dialog is also not cancelable, so back or a tap outside does not dismiss it.
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
