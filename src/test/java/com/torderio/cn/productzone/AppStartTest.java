package com.torderio.cn.productzone;

import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The app starts from the launcher and reaches the login screen with no saved session, the main tabs with one. */
public class AppStartTest extends AppLauncher {

    @Test
    @Override
    public void launch() throws Exception {
        List<String> shown = run(12);
        assertEquals("SplashActivity", shown.get(0));
        assertTrue(shown.toString(), shown.contains("LoginActivity"));
    }

    @Test
    public void launchWithSavedSession() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        List<String> shown = run(12);
        assertEquals("SplashActivity", shown.get(0));
        assertTrue(shown.toString(), shown.contains("MainActivity"));
    }
}
