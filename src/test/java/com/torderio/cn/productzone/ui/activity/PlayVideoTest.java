/*
 * Builds a 1280x720 video resource that points at the test server and passes it to the player
 * screen under the "video_model" extra. It then checks that the VideoView received exactly that
 * path. It also checks that the video area is laid out wider than it is tall.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.widget.VideoView;

import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.article.Resource;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Playing a single video hands its address to the player once the area is sized. */
@RunWith(RobolectricTestRunner.class)
public class PlayVideoTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void playsTheVideo() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // The resource is built locally, so its URI is known exactly and can be compared with what
        // the player recorded.
        Resource video = new Resource();
        video.setURI(server.url() + "/s3/video-8101.mp4");
        // A width of 1280 above a height of 720 makes the video landscape, and the final assertion
        // depends on that.
        video.setWidth(1280);
        video.setHeight(720);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayVideoActivity.class);
        intent.putExtra("video_model", video);
        PlayVideoActivity activity = Robolectric.buildActivity(PlayVideoActivity.class, intent).setup().get();
        final VideoView player = Screens.field(activity, "mVideoView");
        // The shadow records the path set on the VideoView; the test polls because the path is set
        // only after the area is sized.
        Screens.waitFor("the video path", () -> shadowOf(player).getVideoPath() != null);
        assertEquals(video.getURI(), shadowOf(player).getVideoPath());
        // a landscape video gets a landscape area
        android.view.View area = Screens.field(activity, "mVideoLayout");
        assertTrue(area.getLayoutParams().height < area.getWidth());
    }
}
