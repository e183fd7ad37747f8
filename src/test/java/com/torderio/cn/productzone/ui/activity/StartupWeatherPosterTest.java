package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.view.View;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.PhotoPagerBinding;
import com.torderio.cn.productzone.databinding.SportDataAddBaseBinding;
import com.torderio.cn.productzone.ui.fragment.LoginFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J24: after a login with a forecast cached, the weather poster opens over the home screen in start-up mode. */
@RunWith(RobolectricTestRunner.class)
public class StartupWeatherPosterTest {

    static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        Screens.onDevice();
        server = BackendServer.start().pointAppHere();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        server.shutdown();
    }

    @Test
    public void loginOpensHomeThenStartupPoster() throws Exception {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)).setup().get();
        Screens.idle(300);
        LoginFragment fragment = (LoginFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("LoginFragment");
        SportDataAddBaseBinding binding = Screens.field(fragment, "mBinding");
        binding.remarkInput.setText("13800000002");
        binding.nameInput.setText("bob12345");
        activity.findViewById(R.id.btn_login).performClick();

        final List<Intent> started = new ArrayList<>();
        Screens.waitFor("two screens", () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                started.add(0, next);
            }
            return started.size() >= 2;
        });
        assertEquals(MainActivity.class.getName(), started.get(0).getComponent().getClassName());
        assertEquals(WeatherActivity.class.getName(), started.get(1).getComponent().getClassName());
        assertTrue(started.get(1).hasExtra(WeatherActivity.FROM));
        assertFalse(started.get(1).getBooleanExtra(WeatherActivity.FROM, true));

        // The poster itself, in start-up mode: one page and no arrows.
        Screens.musicServiceAnswersBind();
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        WeatherActivity poster = Robolectric.buildActivity(WeatherActivity.class, started.get(1)).setup().get();
        final PhotoPagerBinding pager = Screens.field(poster, "mBinding");
        Screens.waitFor("poster page", () -> pager.photoPager.getAdapter() != null);
        assertEquals(1, pager.photoPager.getAdapter().getCount());
        assertEquals(View.GONE, pager.buttonLeft.getVisibility());
        assertEquals(View.GONE, pager.buttonRight.getVisibility());
    }
}
