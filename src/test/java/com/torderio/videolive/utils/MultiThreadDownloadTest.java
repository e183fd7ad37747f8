/*
 * Checks how MultiThreadDownload resumes from a temp file in the app cache against a
 * MockWebServer. The constructor reads the saved length as its start. run first probes the full
 * length and then asks for the rest. The finished temp file is then renamed to the save file. Each
 * test queues the probe response first and the range response second.
 */
package com.torderio.videolive.utils;

import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A video download continues from the bytes already in its temp file: it asks for the rest with a
 * Range header, appends it, and renames the finished file.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiThreadDownloadTest {

    /**
     * Twenty known bytes, so the split after 8 and the Range end of 20 can be checked exactly.
     */
    private static final byte[] VIDEO = "0123456789abcdefghij".getBytes(StandardCharsets.US_ASCII);

    private MockWebServer server;
    private File dir;

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Temp and save files are both placed in this directory and looked up by URL through
        // getTmpFile and getSaveFile.
        dir = new File(app.getCacheDir(), "videos");
        dir.mkdirs();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void downloadResumesFromItsSavedPosition() throws Exception {
        String url = server.url("/videos/train.mp4").toString();
        File tmp = MultiThreadDownload.getTmpFile(dir, url);
        FileOutputStream out = new FileOutputStream(tmp);
        out.write(VIDEO, 0, 8);
        out.close();

        // the length probe, then the rest from byte 8
        server.enqueue(new MockResponse().setBody(new String(VIDEO, StandardCharsets.US_ASCII)));
        server.enqueue(new MockResponse().setResponseCode(206)
                .setBody(new String(VIDEO, 8, VIDEO.length - 8, StandardCharsets.US_ASCII)));

        MultiThreadDownload download = new MultiThreadDownload(url, "train", null, dir);
        // The start comes from the 8 bytes already in the temp file.
        assertEquals(8, download.start);

        download.run();

        // Discards the length probe; the second recorded request is the resumed one.
        server.takeRequest(5, TimeUnit.SECONDS);
        RecordedRequest rest = server.takeRequest(5, TimeUnit.SECONDS);
        // Start 8 is the saved length, and end 20 is the total length the probe returned.
        assertEquals("bytes=8-20", rest.getHeader("Range"));

        File saved = MultiThreadDownload.getSaveFile(dir, url, "train");
        assertTrue(saved.exists());
        // The temp file is gone because it was renamed to the save file once complete.
        assertFalse(tmp.exists());
        assertArrayEquals(VIDEO, Files.readAllBytes(saved.toPath()));
    }

    @Test
    public void serverThatSendsTheWholeFileInsteadOfTheRestGetsItSavedFromTheStart() throws Exception {
        String url = server.url("/videos/stretch.mp4").toString();
        File tmp = savedPart(url, 8);
        server.enqueue(new MockResponse().setBody(new String(VIDEO, StandardCharsets.US_ASCII)));
        // The second response is a plain 200 with the full body, so the saved prefix must be
        // dropped rather than appended to, or the result would be 28 bytes.
        server.enqueue(new MockResponse().setBody(new String(VIDEO, StandardCharsets.US_ASCII)));

        new MultiThreadDownload(url, "stretch", null, dir).run();

        assertFalse(tmp.exists());
        assertArrayEquals(VIDEO, Files.readAllBytes(MultiThreadDownload.getSaveFile(dir, url, "stretch").toPath()));
    }

    @Test
    public void downloadPausedBeforeItRunsWritesNothing() throws Exception {
        String url = server.url("/videos/yoga.mp4").toString();
        File tmp = savedPart(url, 8);
        server.enqueue(new MockResponse().setBody(new String(VIDEO, StandardCharsets.US_ASCII)));
        server.enqueue(new MockResponse().setResponseCode(206)
                .setBody(new String(VIDEO, 8, VIDEO.length - 8, StandardCharsets.US_ASCII)));

        // as MultiThreadLoadUtils.pause() does while the download still waits in the pool
        MultiThreadDownload download = new MultiThreadDownload(url, "yoga", null, dir);
        // Pausing before run must stop it before any byte is written, so the temp file keeps its 8
        // bytes and no save file appears.
        download.setPause(true);
        download.run();

        assertEquals(8, tmp.length());
        assertFalse(MultiThreadDownload.getSaveFile(dir, url, "yoga").exists());
    }

    /** The temp file of the URL holding the video's first bytes, as an earlier run left it. */
    private File savedPart(String url, int bytes) throws Exception {
        File tmp = MultiThreadDownload.getTmpFile(dir, url);
        FileOutputStream out = new FileOutputStream(tmp);
        out.write(VIDEO, 0, bytes);
        out.close();
        return tmp;
    }
}
