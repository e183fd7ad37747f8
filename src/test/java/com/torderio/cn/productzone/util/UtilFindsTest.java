package com.torderio.cn.productzone.util;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;

import com.hp.eos.android.service.LUA_WeixinService;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.torderio.cn.productzone.Screens;
import com.torderio.videolive.utils.WeixinUtils;

import org.bytedeco.javacpp.Loader;
import org.junit.ClassRule;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import mk.download.versionupdate.DownloadService;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.junit.Assume.assumeTrue;
import static org.robolectric.Shadows.shadowOf;

/** Video covers, the WeChat share helper and the download service. */
@RunWith(RobolectricTestRunner.class)
public class UtilFindsTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    /** What the cover thread runs for a path: it fails with an IOException, before any frame is read. */
    private static void assertNoCover(String path) throws Exception {
        Method extract = VideoCoverExtractor.class.getDeclaredMethod("extractFrames", String.class);
        extract.setAccessible(true);
        try {
            extract.invoke(VideoCoverExtractor.newInstance(), path);
            fail("covers extracted from " + path);
        } catch (InvocationTargetException e) {
            assertTrue(String.valueOf(e.getCause()), e.getCause() instanceof IOException);
        }
    }

    @Test
    public void aMissingOrBrokenVideoGivesNoCover() throws Exception {
        // the FFmpeg natives exist for x86-64 and 32-bit Arm hosts only
        assumeTrue(System.getProperty("os.arch").matches("amd64|x86_64|arm"));
        // JavaCPP picks its natives by the VM's name, which Screens gives as a device's: here they are the host's
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "OpenJDK");
        try {
            Loader.getPlatform();
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        File dir = folder.getRoot();
        assertNoCover(new File(dir, "no-such-video.mp4").getPath());
        // a file cut short after its type box
        File broken = new File(dir, "broken.mp4");
        Files.write(broken.toPath(), Base64.decode("AAAAFGZ0eXBpc29tAAACAGlzb20=", 0));
        assertNoCover(broken.getPath());
        // a sound file: it opens, but holds no video stream
        File sound = new File(dir, "sound.mp4");
        Files.write(sound.toPath(), Base64.decode("UklGRjQAAABXQVZFZm10IBAAAAABAAEAQB8AAIA+AAACABAAZGF0YRAAAAAAAAAAAAAAAAAAAAAAAAAA", 0));
        assertNoCover(sound.getPath());
    }

    /** The image that a share helper hands to WeChat: its api is swapped for one that keeps the request. */
    private static WXImageObject sharedImage(Object helper, Map<String, String> args) throws Exception {
        final BaseReq[] sent = new BaseReq[1];
        Field api = helper.getClass().getField("api");
        api.setAccessible(true);
        api.set(helper, Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, params) -> {
                    if ("sendReq".equals(method.getName())) {
                        sent[0] = (BaseReq) params[0];
                        return true;
                    }
                    return method.getReturnType() == boolean.class ? false : null;
                }));
        assertTrue((Boolean) helper.getClass().getMethod("share", Map.class).invoke(helper, args));
        return (WXImageObject) ((SendMessageToWX.Req) sent[0]).message.mediaObject;
    }

    @Test
    public void aWebImageIsFetchedForTheShare() throws Exception {
        String url = server.url() + "/s3/cover-8001.png";
        byte[] image;
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            image = response.body().bytes();
        }
        Map<String, String> args = new HashMap<>();
        args.put("kind", "media");
        args.put("mediatype", "image");
        args.put("url", url);
        args.put("scene", "session");
        Context context = RuntimeEnvironment.getApplication();
        for (Object helper : new Object[]{new WeixinUtils(context), new LUA_WeixinService(context, "wx-test")}) {
            WXImageObject shared = sharedImage(helper, args);
            assertNull(shared.imagePath);
            assertArrayEquals(image, shared.imageData);
        }
    }

    private static DownloadService startDownload(boolean wifiOnly) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadService.class)
                .putExtra("Key_App_Name", "App")
                .putExtra("Key_Down_Url", server.url() + "/downloads/app-1.0.0.apk")
                .putExtra("Key_Wifi_open", wifiOnly);
        return Robolectric.buildService(DownloadService.class, intent).create().startCommand(0, 1).get();
    }

    @Test
    public void wifiOnlyWaitsForWifiAndOtherwiseDownloadsOnMobileData() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);

        DownloadService wifiOnly = startDownload(true);
        assertTrue(shadowOf(wifiOnly).isStoppedBySelf());
        assertEquals(0, shadowOf(downloads).getRequestCount());

        DownloadService anyNetwork = startDownload(false);
        assertFalse(shadowOf(anyNetwork).isStoppedBySelf());
        assertEquals(1, shadowOf(downloads).getRequestCount());
    }
}
