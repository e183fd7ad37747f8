/*
 * Two separate checks. The first starts DownloadService with a link on the backend and uses
 * reflection to replace its DownloadManager with one whose query always reports a pending download
 * with no total size. It then runs three seconds of the main looper and expects no call to remove,
 * so a queued download is not abandoned. The second opens WebViewActivity, drives its JsBridge to
 * show a video and register a script for its end, fires the player's completion listener, and
 * checks that the web view loaded that script as a javascript: URL.
 */
package com.torderio.cn.productzone.util;

import android.app.DownloadManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Looper;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.ActivityWebviewBinding;
import com.torderio.cn.productzone.ui.activity.WebViewActivity;
import com.torderio.cn.productzone.viewmodel.JsBridge;
import com.torderio.videolive.LivePlayerService;
import com.torderio.videolive.VideoViewContainer;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import mk.download.versionupdate.DownloadService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** The download service's poll and the web page's live player. */
@RunWith(RobolectricTestRunner.class)
public class UtilFinds2Test {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void downloadStillQueuedAtTheFirstPollGoesOn() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("Key_App_Name", "App")
                .putExtra("Key_Down_Url", server.url() + "/downloads/app-1.0.0.apk");
        DownloadService service = Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
        // As on a device: a queued download has no size yet (-1); the shadow's cursor reads ints as 0.
        final List<Long> removed = new ArrayList<>();
        // The field is replaced after startCommand, so only the polls that run later see the fake
        // manager.
        Field manager = DownloadService.class.getDeclaredField("downloadManager");
        manager.setAccessible(true);
        manager.set(service, new DownloadManager(RuntimeEnvironment.getApplication()) {
            @Override
            public Cursor query(Query query) {
                MatrixCursor row = new MatrixCursor(new String[]{COLUMN_STATUS, COLUMN_BYTES_DOWNLOADED_SO_FAR, COLUMN_TOTAL_SIZE_BYTES});
                // The row holds STATUS_PENDING, 0 bytes downloaded and a total of -1. That is the
                // case where a size-based check could wrongly judge the download finished or
                // failed.
                row.addRow(new Object[]{STATUS_PENDING, 0, -1});
                return row;
            }

            @Override
            public int remove(long... ids) {
                // Records the first id removed. Any entry in the list would mean the service
                // cancelled the download.
                removed.add(ids[0]);
                return ids.length;
            }
        });

        // Advances the main looper's clock by three seconds so the service's delayed polls run
        // against the fake row.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        assertEquals(new ArrayList<Long>(), removed);
    }

    @Test
    public void pageCallbackRunsWhenTheVideoEnds() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", server.url() + "/page.html");
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        // Screens.field reads a private field by name, here the page's view model.
        JsBridge bridge = Screens.field(page, "mViewModel");
        // The JSON names the video on the backend; live is false, so it is handled as a recorded
        // video.
        bridge.liveShow("{\"url\":\"" + server.url() + "/video.mp4\",\"live\":false}");
        // Registers the script to run when the video completes; it comes back prefixed with
        // "javascript:".
        bridge.oncomplete("videoEnded()");
        // Lets posted UI work run so the player view is in the window before it is searched for.
        shadowOf(Looper.getMainLooper()).idle();
        VideoViewContainer player = Screens.findView(page.getWindow().getDecorView(), VideoViewContainer.class);
        LivePlayerService.OnPlayerComplete ended = Screens.field(player, "completeListener");
        assertNotNull(ended);

        // Simulates the end of playback by calling the listener the bridge gave the player.
        ended.oncomplete();

        ActivityWebviewBinding binding = Screens.field(page, "mBinding");
        assertEquals("javascript:videoEnded()", binding.webView.getUrl());
    }
}
