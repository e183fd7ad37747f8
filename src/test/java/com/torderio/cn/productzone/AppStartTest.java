package com.torderio.cn.productzone;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts from the launcher and, with no saved session, reaches the login screen. */
public class AppStartTest extends AppLauncher {

    @Test
    @Override
    public void launch() throws Exception {
        List<String> shown = run(12);
        assertEquals("SplashActivity", shown.get(0));
        assertTrue(shown.toString(), shown.contains("LoginActivity"));
    }
}
