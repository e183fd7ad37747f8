package com.torderio.cap;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.google.gson.JsonObject;
import com.hp.eos.android.context.model.ApplicationModelManager;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.ApiConfig;
import com.torderio.cn.productzone.model.user.LoginResponse;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * CAPActivity boots the page container from capconfig.json. A small Lua app, offered as the
 * offline package the container installs from (lib/libapps.so), opens as the forced boot app and
 * shows what the native services it registers (mkcommunity, omniture) returned to its page script.
 */
@RunWith(RobolectricTestRunner.class)
public class CAPActivityLuaPageTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    @Test
    public void luaPageShowsTheAccessTokenFromTheCommunityService() throws Exception {
        LoginResponse login = Screens.logIn("13800000002", "bob12345");
        CAPActivity screen = openPracticePage("root:addChild({qName='label', width=300, height=40,"
                + " text='token ' .. registryGetService('mkcommunity'):getAccessToken()"
                + " .. ' env ' .. registryGetService('mkcommunity'):getEnv()"
                + " .. ' omniture ' .. registryGetService('omniture'):getVersion()})");
        final View decor = screen.getWindow().getDecorView();
        final String expected = "token " + login.getAccess_token()
                + " env " + ApiConfig.environment.toUpperCase() + " omniture 1.0.0";
        Screens.waitFor("the Lua page", () -> Screens.texts(decor).contains(expected));
        assertTrue(Screens.texts(decor).contains(screen.getString(R.string.my_practice)));
    }

    /** On a device without a mobile radio that is on Wi-Fi, the device service reports Wi-Fi. */
    @Test
    public void luaPageSeesWifiOnADeviceWithoutAMobileRadio() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        Screens.logIn("13800000002", "bob12345");
        CAPActivity screen = openPracticePage("root:addChild({qName='label', width=300, height=40,"
                + " text='network ' .. registryGetService('device'):getNetworkStatus()})");
        final View decor = screen.getWindow().getDecorView();
        Screens.waitFor("the Lua page", () -> Screens.texts(decor).contains("network "));
        assertTrue(Screens.texts(decor).contains("network wifi"));
    }

    /** A page asks the community service for today's steps, which posts them to the steps API. */
    @Test
    public void luaPageAsksForTodaysStepsThroughTheStepsApi() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        CAPActivity screen = openPracticePage("async(function()\n"
                + "    root:addChild({qName='label', width=300, height=40,"
                + " text='steps ' .. registryGetService('mkcommunity'):getStepCountToday()})\n"
                + "  end)");
        final View decor = screen.getWindow().getDecorView();
        Screens.waitFor("the Lua page", () -> Screens.texts(decor).contains("steps 0"));
        List<JsonObject> posted = server.store().list("steps");
        assertEquals(1, posted.size());
        assertEquals("Android", Store.str(posted.get(0), "DeviceType"));
    }

    /** A page that opens an app the device doesn't have stays on top, and back from it leaves. */
    @Test
    public void openingAMissingAppKeepsThePageAndBackLeaves() throws Exception {
        // the page stack is the process's, and the earlier tests leave their pages on it
        ApplicationModelManager.getInstance().clear();
        CAPActivity screen = openPracticePage("helper:pushApp({appId='reports'})\n"
                + "  root:addChild({qName='label', width=300, height=40, text='practice home'})");
        final View decor = screen.getWindow().getDecorView();
        Screens.waitFor("the Lua page", () -> Screens.texts(decor).contains("practice home"));
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(screen.isFinishing());
    }

    /** A busy indicator on a page shows its progress bar. */
    @Test
    public void luaPageShowsItsBusyIndicator() throws Exception {
        CAPActivity screen = openPracticePage("root:addChild({qName='busy', width=100, height=100})\n"
                + "  root:addChild({qName='label', width=300, height=40, text='loading'})");
        final View decor = screen.getWindow().getDecorView();
        Screens.waitFor("the Lua page", () -> Screens.texts(decor).contains("loading"));
        ProgressBar bar = Screens.findView(decor, ProgressBar.class);
        assertTrue(bar != null && bar.isShown());
    }

    /** A text field whose script asks for the default keyboard takes text, not a phone number. */
    @Test
    public void luaPageTextFieldWithTheDefaultKeyboardTakesText() throws Exception {
        CAPActivity screen = openPracticePage("local field = root:addChild({qName='textfield', width=300, height=40})\n"
                + "  field:setKeyboard('default')\n"
                + "  root:addChild({qName='label', width=300, height=40, text='your name'})");
        final View decor = screen.getWindow().getDecorView();
        Screens.waitFor("the Lua page", () -> Screens.texts(decor).contains("your name"));
        EditText field = Screens.findView(decor, EditText.class);
        assertEquals(InputType.TYPE_CLASS_TEXT, field.getInputType() & InputType.TYPE_MASK_CLASS);
    }

    /**
     * Offers an app "practice" whose index page runs the given Lua when it is created, and starts
     * CAPActivity with it as the forced boot app.
     */
    private static CAPActivity openPracticePage(String onCreated) throws IOException {
        Map<String, String> files = new LinkedHashMap<String, String>();
        files.put("manifest.json", "{\"id\":\"practice\",\"name\":\"Practice\",\"version\":\"1.0\"}");
        files.put("index.json", "{\"layout\":{\"qName\":\"view\",\"id\":\"root\",\"width\":\"100%\",\"height\":\"100%\"},"
                + "\"scripts\":[{\"src\":\"index.lua\"}]}");
        files.put("index.lua", "function onCreated(context)\n"
                + "  " + onCreated + "\n"
                + "end\n");
        writeOfflinePackage("practice", files);
        // the phone permission the container asks for before it installs its apps
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CAPActivity.class).putExtra("forceBootApp", "practice");
        return Robolectric.buildActivity(CAPActivity.class, intent).setup().get();
    }

    /**
     * Writes one app as the container's offline package (PrepkgFileManager's format): the file
     * records of its single skin, the files, the app index and the path pool, then the offsets of
     * the path pool and of the app index.
     */
    public static void writeOfflinePackage(String appId, Map<String, String> files) throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File pkg = new File(new File(app.getFilesDir().getParentFile(), "lib"), "libapps.so");
        pkg.getParentFile().mkdirs();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        int records = files.size() * 13;
        int offset = records;
        int index = 0;
        for (String content : files.values()) {
            int length = content.getBytes(StandardCharsets.UTF_8).length;
            out.writeInt(index++);
            out.writeInt(offset);
            out.writeInt(length);
            out.writeByte(0);
            offset += length;
        }
        for (String content : files.values()) {
            out.write(content.getBytes(StandardCharsets.UTF_8));
        }
        long appIndex = out.size();
        out.writeShort(0xABBE);
        out.writeShort(0xBABE);
        out.writeShort(1);
        out.writeShort(appId.length());
        out.write(appId.getBytes(StandardCharsets.UTF_8));
        out.writeShort(0);
        out.writeShort(1);
        out.writeShort(360);
        out.writeShort(360);
        out.writeShort(640);
        out.writeInt(0);
        out.writeInt(records);
        long pathPool = out.size();
        out.writeShort(0xABBA);
        out.writeShort(0xBABE);
        out.writeInt(files.size());
        for (String path : files.keySet()) {
            out.writeInt(path.length());
            out.write(path.getBytes(StandardCharsets.UTF_8));
        }
        out.writeLong(pathPool);
        out.writeLong(appIndex);
        FileOutputStream file = new FileOutputStream(pkg);
        try {
            bytes.writeTo(file);
        } finally {
            file.close();
        }
    }
}
