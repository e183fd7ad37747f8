/*
 * Exercises the Lua page container end to end. Each test writes a small app named practice, boots
 * CAPActivity into it, then reaches into the container's shared state through CAPManager. From
 * there it drives a web view, image loading, unzipping, layout measuring or a direct Lua call. The
 * openPage helper must run first in every test, because the global sandbox, app sandbox, current
 * activity and page fragment that the tests look up are only there once a page has loaded. A
 * class-wide local backend serves the remote pages, images and archives.
 */
package com.hp.eos.android;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.hp.eos.android.adapter.ESize;
import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.fragment.NormalFragment;
import com.hp.eos.android.image.DrawableLoadListener;
import com.hp.eos.android.model.data.ModelDataFactory;
import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.android.sandbox.PageSandbox;
import com.hp.eos.android.utils.LuaHelper;
import com.hp.eos.android.utils.RealtimeDrawable;
import com.hp.eos.android.utils.WidgetFactory;
import com.hp.eos.android.widget.AbstractUIWidget;
import com.hp.eos.luajava.LuaState;
import com.torderio.cap.CAPActivity;
import com.torderio.cap.CAPActivityLuaPageTest;
import com.torderio.cn.productzone.Screens;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The Lua page container's web view, image loading, unzip and vertical box, on a small Lua app
 * that CAPActivity opens.
 */
@RunWith(RobolectricTestRunner.class)
public class EosFindsTest {

    /**
     * As a class rule, one backend serves every test in the class; its url() gives the base that
     * remote pages, images and archive names are built on.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** A page of the app's own files may call its Lua through lua:/// links; a page from elsewhere may not. */
    @Test
    public void webViewRunsLuaLinksOfTheAppsOwnPagesOnly() throws Exception {
        // The first argument defines two Lua globals that each add a different label, so the
        // screen text shows which one ran. The second argument adds the web view when the page is
        // created.
        final View decor = openPage("function fromRemote()\n"
                + "  root:addChild({qName='label', width=300, height=40, text='remote ran'})\n"
                + "end\n"
                + "function fromLocal()\n"
                + "  root:addChild({qName='label', width=300, height=40, text='local ran'})\n"
                + "end\n", "root:addChild({qName='webview', width=300, height=300})");
        WebView web = Screens.findView(decor, WebView.class);
        WebViewClient client = shadowOf(web).getWebViewClient();
        // Loading the backend page first means the next lua link arrives while the web view shows
        // a remote address, not a file of the app.
        web.loadUrl(server.url() + "/news.html");
        client.shouldOverrideUrlLoading(web, "lua:///{\"func\":\"fromRemote\"}");
        // This file URL points at page.html inside the practice app's own folder, so the link
        // after it comes from one of the app's own pages.
        web.loadUrl(Uri.fromFile(new File(CAPManager.getLastGlobalSandbox().getAppFolder("practice"), "page.html")).toString());
        client.shouldOverrideUrlLoading(web, "lua:///{\"func\":\"fromLocal\"}");
        // The remote label is checked only after the local label has appeared, so its absence is
        // judged once the container has handled Lua from these links.
        Screens.waitFor("the local page's Lua", () -> Screens.texts(decor).contains("local ran"));
        assertFalse(Screens.texts(decor).contains("remote ran"));
    }

    /** The web view lets no file page read other origins, and loads no insecure script into a secure page. */
    @Test
    public void webViewKeepsFilePagesToTheirOriginAndSecurePagesSecure() throws Exception {
        View decor = openPage("", "root:addChild({qName='webview', width=300, height=300})");
        // Only the settings are read and no page is loaded, so the values checked are the ones the
        // container set when it created the web view.
        WebSettings settings = Screens.findView(decor, WebView.class).getSettings();
        assertFalse(settings.getAllowUniversalAccessFromFileURLs());
        // Compatibility mode still lets a secure page show some insecure passive content, such as
        // images, but blocks insecure scripts.
        assertEquals(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE, settings.getMixedContentMode());
    }

    /** An image the server doesn't have is reported as failed. */
    @Test
    public void httpImageThatFailsToDownloadIsReportedAsFailed() throws Exception {
        openPage("", "");
        // A one-element array lets the anonymous listener set a flag that the test thread reads; a
        // plain local variable could not be assigned from inside it.
        final boolean[] failed = {false};
        CAPManager.getLastGlobalSandbox().getAppSandbox("practice").loadImage(server.url() + "/no-such-image.png",
                new DrawableLoadListener() {
                    @Override
                    public void onSucceed(RealtimeDrawable drawable) {
                    }

                    @Override
                    public void onFailed() {
                        failed[0] = true;
                    }
                });
        // Passes only once onFailed has run. onSucceed is left empty, so a successful load would
        // never set the flag.
        Screens.waitFor("the failed image", () -> failed[0]);
    }

    /** Unzipping a downloaded archive with override set extracts it. */
    @Test
    public void unzipWithOverrideExtractsTheArchive() throws Exception {
        openPage("", "");
        GlobalSandbox global = CAPManager.getLastGlobalSandbox();
        String name = server.url() + "/skin.zip";
        // The archive is written into the global temp root under the lowercase hex MD5 of its URL.
        // The unzip call then finds it as already downloaded and needs no fetch from the backend.
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(
                new File(global.getTempRoot(), new String(Hex.encodeHex(DigestUtils.md5(name))))));
        // A single entry under a subfolder also checks that nested folders are created on
        // extraction.
        zip.putNextEntry(new ZipEntry("skin/a.txt"));
        zip.write("a".getBytes(StandardCharsets.UTF_8));
        zip.close();
        File dest = new File(RuntimeEnvironment.getApplication().getCacheDir(), "unzipped");
        // The third argument is the override flag that the test name refers to.
        new LuaHelper(global).unzip(name, dest.getAbsolutePath(), true);
        assertTrue(new File(dest, "skin/a.txt").exists());
    }

    /**
     * A vertical box whose fixed-height child grows to its content, followed by a child without a
     * height, ends where that child ends.
     */
    @Test
    public void vboxWithAGrownChildEndsAtItsLastChild() throws Exception {
        openPage("", "");
        PageSandbox page = null;
        // Walks the activity's fragments to find the NormalFragment whose page sandbox the new
        // widget is created in. If several matched, the last one would be used.
        for (Fragment fragment : ((CAPActivity) CAPManager.getCurrentActivity()).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof NormalFragment) {
                page = ((NormalFragment) fragment).getPagePanel().getPageSandbox();
            }
        }
        // The outer box is declared 300 by 400. It holds an inner box fixed at 100 whose one child
        // is 150 high, followed by a view with no height. The expected 400 is the outer box's own
        // declared height, measured against a 300 by 400 space.
        AbstractUIWidget<?> box = WidgetFactory.createWidget(ModelDataFactory.parse("{\"qName\":\"vbox\",\"width\":300,\"height\":400,"
                + "\"subitems\":[{\"qName\":\"vbox\",\"width\":300,\"height\":100,\"subitems\":[{\"qName\":\"view\",\"width\":300,\"height\":150}]},"
                + "{\"qName\":\"view\",\"width\":300}]}"), page);
        assertEquals(400f, box.measureRect(new ESize(300, 400)).height, 0f);
    }

    /** A Lua function called without a callback may still call the closure it is given, and runs on. */
    @Test
    public void callWithoutCallbackRunsTheWholeFunction() throws Exception {
        openPage("", "");
        AppSandbox app = CAPManager.getLastGlobalSandbox().getAppSandbox("practice");
        LuaState l = app.getLua();
        // Loads a chunk that defines notify. pcall with no arguments and no results just runs the
        // definition, so the global exists before it is called.
        l.LloadString("function notify(done)\n  done('now')\n  finished = 'yes'\nend\n");
        l.pcall(0, 0, 0);
        // The null callback is the case under test. A true return plus finished being yes shows
        // the body ran past the call to done.
        assertTrue(app.call("notify", null, null));
        // Pushes the global onto the Lua stack, reads it at index -1, then pops it so the stack is
        // left as it was.
        l.getGlobal("finished");
        assertEquals("yes", l.toString(-1));
        l.pop(1);
    }

    /**
     * Offers an app "practice" whose index page holds the given Lua and runs the other when it is
     * created, starts CAPActivity with it as the forced boot app and returns its window's view.
     */
    private static View openPage(String globals, String onCreated) throws Exception {
        // LinkedHashMap keeps the files in insertion order, which the package writer follows for
        // both its file records and its path list.
        Map<String, String> files = new LinkedHashMap<String, String>();
        files.put("manifest.json", "{\"id\":\"practice\",\"name\":\"Practice\",\"version\":\"1.0\"}");
        files.put("index.json", "{\"layout\":{\"qName\":\"view\",\"id\":\"root\",\"width\":\"100%\",\"height\":\"100%\"},"
                + "\"scripts\":[{\"src\":\"index.lua\"}]}");
        // The globals text sits at the top level of index.lua, before onCreated, so any functions
        // it defines exist by the time the page is created.
        files.put("index.lua", globals + "function onCreated(context)\n"
                + "  root:addChild({qName='label', width=300, height=40, text='page ready'})\n"
                + "  " + onCreated + "\n"
                + "end\n");
        // Writes the package the container installs from. The phone-state grant follows because
        // the container asks for that permission before installing its apps.
        CAPActivityLuaPageTest.writeOfflinePackage("practice", files);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CAPActivity.class).putExtra("forceBootApp", "practice");
        final View decor = Robolectric.buildActivity(CAPActivity.class, intent).setup().get().getWindow().getDecorView();
        // The page ready label is the first thing onCreated adds, so once it shows, the sandboxes
        // and fragments the tests look up exist.
        Screens.waitFor("the Lua page", () -> Screens.texts(decor).contains("page ready"));
        return decor;
    }
}
