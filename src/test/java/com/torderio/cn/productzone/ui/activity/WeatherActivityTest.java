/*
 * Checks the weather poster flow. MainActivity's weather button starts WeatherActivity with FROM
 * true when a forecast is cached under share_weather. Without a cached forecast it shows an error
 * toast and starts nothing for WeatherActivity. The poster opened directly must show the forecast,
 * the consultant's name and a store code. cacheWeatherAsLoginDoes fetches a forecast through
 * WeatherApi and saves it as JSON under that key, which the first test depends on. The poster test
 * edits a shared ecard in the store and restores it in finally.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.support.v4.view.ViewPager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.api.WeatherApi;
import com.torderio.cn.productzone.model.home.WeatherResponse;
import com.torderio.cn.productzone.util.PreferenceUtil2;
import com.torderio.cn.productzone.viewmodel.WeatherPosterViewModel;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The weather poster, opened from the home weather button. */
@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * The music service bind answer is set up before each test in this class.
     */
    @Before
    public void musicServiceAnswersBind() {
        Screens.musicServiceAnswersBind();
    }

    /** The forecast LoginViewModel caches after a login. */
    private static void cacheWeatherAsLoginDoes() {
        // The request passes no location. toBlocking().first() waits for the first emitted
        // response, so the forecast is available when the next line saves it.
        WeatherResponse response = WeatherApi.getInstance().getWeather(null, null).toBlocking().first();
        PreferenceUtil2.saveString("share_weather", new Gson().toJson(response));
    }

    @Test
    public void homeWeatherButtonOpensThePoster() throws Exception {
        Screens.logIn("13800000001", "alice123");
        cacheWeatherAsLoginDoes();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home screen gets 300 ms to finish its startup work before the tap.
        Screens.idle(300);
        main.findViewById(R.id.btn_weather).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeatherActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(WeatherActivity.FROM, false));
    }

    @Test
    public void homeWeatherButtonWithoutForecastOnlyTellsSo() throws Exception {
        Screens.logIn("13800000001", "alice123");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle(300);
        main.findViewById(R.id.btn_weather).performClick();
        Intent next;
        // Every started intent is drained. Each must either have no component or name a class
        // other than WeatherActivity.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertTrue(next.getComponent() == null
                    || !WeatherActivity.class.getName().equals(next.getComponent().getClassName()));
        }
        // The most recent toast must carry the weather-data error string.
        assertEquals(main.getString(R.string.weather_data_error_tips), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void consultantPosterShowsForecastCardAndStoreCode() throws Exception {
        JsonObject card = server.store().list("ecards").get(0);
        // The first ecard's StoreStatus is set to Created, the state in which a store code is
        // expected for P1. It is set back to Open afterwards.
        card.addProperty("StoreStatus", "Created");
        try {
            Screens.logIn("13800000001", "alice123");
            LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.LOCATION_SERVICE);
            // With both location providers disabled no location fix is available, and the poster
            // is still expected to show the Shanghai forecast.
            shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
            shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
            Intent intent = new Intent().putExtra(WeatherActivity.FROM, true);
            final WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
            final WeatherPosterViewModel model = Screens.field(activity, "mViewModel");
            // rcCodes is a map filled asynchronously, so the test waits for the P1 key.
            Screens.waitFor("store code", () -> model.rcCodes.get("P1") != null);

            // The code is an image url on the backend, built from its url plus the /s3/wxa-50001
            // path.
            assertEquals(server.url() + "/s3/wxa-50001", model.rcCodes.get("P1"));
            // The poster itself saved a forecast mentioning Shanghai under share_weather, because
            // this test never called cacheWeatherAsLoginDoes.
            assertTrue(PreferenceUtil2.getString2("share_weather").contains("Shanghai"));
            ViewPager pager = ((com.torderio.cn.productzone.databinding.ActivityWeatherBinding)
                    Screens.field(activity, "mBinding")).photoPager;
            // The pager holds exactly one poster page.
            assertEquals(1, pager.getAdapter().getCount());
            // The page gets time to bind before its texts are read, and the collected text is the
            // failure message.
            Screens.idle(300);
            String shown = Screens.texts(pager);
            assertTrue(shown, shown.contains("Shanghai"));
            assertTrue(shown, shown.contains("LinAlice"));
            assertTrue(shown, shown.contains("Light moisturiser"));
        } finally {
            card.addProperty("StoreStatus", "Open");
        }
    }
}
