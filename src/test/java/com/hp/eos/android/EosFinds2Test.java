package com.hp.eos.android;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.luajava.LuaState;
import com.torderio.cap.CAPActivity;
import com.torderio.cap.CAPActivityLuaPageTest;
import com.torderio.cn.productzone.Screens;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Calls into a small Lua app's globals through its app sandbox. */
@RunWith(RobolectricTestRunner.class)
public class EosFinds2Test {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** A Lua function called without a callback may still call the closure it is given, and runs on. */
    @Test
    public void callWithoutCallbackRunsTheWholeFunction() throws Exception {
        openPage();
        AppSandbox app = CAPManager.getLastGlobalSandbox().getAppSandbox("practice");
        LuaState l = app.getLua();
        l.LloadString("function notify(done)\n  done('now')\n  finished = 'yes'\nend\n");
        l.pcall(0, 0, 0);
        assertTrue(app.call("notify", null, null));
        l.getGlobal("finished");
        assertEquals("yes", l.toString(-1));
        l.pop(1);
    }

    /** Offers an app "practice" with an empty index page and opens it in CAPActivity. */
    private static void openPage() throws Exception {
        Map<String, String> files = new LinkedHashMap<String, String>();
        files.put("manifest.json", "{\"id\":\"practice\",\"name\":\"Practice\",\"version\":\"1.0\"}");
        files.put("index.json", "{\"layout\":{\"qName\":\"view\",\"id\":\"root\",\"width\":\"100%\",\"height\":\"100%\"},"
                + "\"scripts\":[{\"src\":\"index.lua\"}]}");
        files.put("index.lua", "function onCreated(context)\n"
                + "  root:addChild({qName='label', width=300, height=40, text='page ready'})\n"
                + "end\n");
        CAPActivityLuaPageTest.writeOfflinePackage("practice", files);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CAPActivity.class).putExtra("forceBootApp", "practice");
        final View decor = Robolectric.buildActivity(CAPActivity.class, intent).setup().get().getWindow().getDecorView();
        Screens.waitFor("the Lua page", () -> Screens.texts(decor).contains("page ready"));
    }
}
