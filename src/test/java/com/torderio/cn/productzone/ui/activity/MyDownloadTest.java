/*
 * Seeds three video cache rows, creates the file for only one of them, then opens
 * MyDownloadActivity as user 10002. Only the logged-in customer's row whose file exists is listed.
 * That customer's row with a missing file is deleted from the database, and the other customer's
 * row does not appear.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache;
import com.torderio.cn.productzone.model.sportvideo.SportVideoCache_Table;
import com.torderio.videolive.utils.MultiThreadDownload;
import com.torderio.videolive.utils.MultiThreadLoadUtils;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My downloads lists the signed-in user's saved videos and drops those whose file is gone. */
@RunWith(RobolectricTestRunner.class)
public class MyDownloadTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void listsSavedVideosAndDropsMissingOnes() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        SportVideoCache saved = cache("8101", "10002", "Neck and shoulders");
        // The path is built from the download save directory, the URL and the video name, the same
        // way a download builds it, so the activity looks in the same place.
        File file = MultiThreadDownload.getSaveFile(MultiThreadLoadUtils.getSaveFile(), saved.getUrl(), saved.getVideoName());
        file.getParentFile().mkdirs();
        // Passes whether the empty file is created now or already exists.
        assertTrue(file.createNewFile() || file.exists());
        // Same customer but no file, so this row is expected to be removed.
        cache("8102", "10002", "Gone video");
        // Belongs to customer 10001, so it is left out of user 10002's list.
        cache("8103", "10001", "Someone else's video");

        MyDownloadActivity activity = Robolectric.buildActivity(MyDownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyDownloadActivity.class)).setup().get();
        // Gives the load and cleanup time to finish on the looper.
        Screens.idle(500);
        assertEquals(1, activity.mVideoCaches.size());
        assertEquals("8101", activity.mVideoCaches.get(0).getId());
        // the row whose file is gone is deleted
        assertTrue(DbManager.getInstance().queryList(SportVideoCache.class, SportVideoCache_Table.id.eq("8102")).isEmpty());
    }

    private static SportVideoCache cache(String id, String customerId, String name) {
        SportVideoCache cache = new SportVideoCache();
        cache.setId(id);
        cache.setCustomerId(customerId);
        cache.setUrl("http://videos.example/" + id + ".mp4");
        cache.setVideoName(name);
        cache.setStatus(1);
        cache.setCompleteTime(System.currentTimeMillis());
        cache.save();
        return cache;
    }
}
