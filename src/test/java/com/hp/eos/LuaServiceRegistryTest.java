package com.hp.eos;

import android.app.Application;

import com.hp.eos.android.activity.PageContainerView;
import com.hp.eos.android.model.Manifest;
import com.hp.eos.android.sandbox.AppSandbox;
import com.hp.eos.android.sandbox.GlobalSandbox;
import com.hp.eos.luajava.LuaState;
import com.torderio.cn.productzone.api.ApiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;

/**
 * A Lua script, run in the app's LuaState over LuaJavaLib, looks up the services the page container
 * registers (PageContainerView.registerGlobalServices) and gets their answers back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LuaServiceRegistryTest {

    @Test
    public void luaCallsRegisteredServices() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PageContainerView container = new PageContainerView(app);
        GlobalSandbox globalSandbox = new GlobalSandbox(app, container);
        container.registerGlobalServices(globalSandbox);

        Map<String, Object> manifest = new HashMap<String, Object>();
        manifest.put("id", "MyFormula");
        File dir = new File(app.getFilesDir(), "MyFormula");
        AppSandbox appSandbox = new AppSandbox(globalSandbox, new Manifest(manifest),
                new File(dir, "app"), new File(dir, "data"));

        ApiConfig.environment = "qa";
        LuaState lua = new LuaState();
        try {
            lua.pushGlobalObject("sandbox", appSandbox);
            lua.runBuffer("env = registryGetService('mkcommunity'):getEnv()\n"
                    + "version = registryGetService('omniture'):getVersion()", "test");
            lua.getGlobal("env");
            assertEquals("QA", lua.toString(-1));
            lua.getGlobal("version");
            assertEquals("1.0.0", lua.toString(-1));
        } finally {
            lua.close();
        }
    }
}
