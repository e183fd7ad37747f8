/*
 * Measures the tag text view against AT_MOST and EXACTLY height specs, and checks that it grows in
 * a laid-out parent when given longer text. It also checks that the weather screen's location
 * client stops itself after a failed fix and delivers no fix once the screen is destroyed.
 * comments builds the view's input from one repeated phrase, so the text length is set by a single
 * count.
 */
package com.torderio.cn.productzone.ui;

import android.app.Activity;
import android.content.Context;
import android.location.LocationManager;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.group.CheckCard;
import com.torderio.cn.productzone.ui.activity.WeatherActivity;
import com.torderio.cn.productzone.ui.widget.TagTextView;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tag text view's height and refresh, and the weather screen's location client. */
@RunWith(RobolectricTestRunner.class)
public class WidgetFindsTest {

    /**
     * One backend is shared by every test in the class through the class rule.
     */
    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Repeats the 17-character phrase repeat times: 1 gives 17 characters and 20 gives 340.
     */
    private static CheckCard.CardCommentFormat comments(int repeat) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < repeat; i++) {
            text.append("apples and pears ");
        }
        CheckCard.CardCommentFormat format = new CheckCard.CardCommentFormat();
        format.setFruit(text.toString());
        return format;
    }

    @Test
    public void tagTextViewWrapsItsRowsAndKeepsAFixedHeight() {
        TagTextView view = new TagTextView(RuntimeEnvironment.getApplication());
        view.setCommentFormat(comments(1));
        int width = View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY);
        // AT_MOST 2000 lets the view pick its own height; it must be above 0 and below the bound.
        view.measure(width, View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        int wrapped = view.getMeasuredHeight();
        assertTrue(String.valueOf(wrapped), wrapped > 0 && wrapped < 2000);
        // Measuring again with the same specs must give the same height.
        view.measure(width, View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
        assertEquals(wrapped, view.getMeasuredHeight());
        // An EXACTLY spec overrides the wrapped height: 500 in must give 500 out.
        view.measure(width, View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        assertEquals(500, view.getMeasuredHeight());
    }

    @Test
    public void tagTextViewGrowsWhenGivenLongerText() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout root = new FrameLayout(activity);
        TagTextView view = new TagTextView(activity);
        view.setCommentFormat(comments(1));
        // The width is fixed at 300 and the height is WRAP_CONTENT, so the height follows the
        // text.
        root.addView(view, new FrameLayout.LayoutParams(300, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        // Idles so that layout runs before getHeight is read; getHeight stays 0 until a layout
        // pass.
        Screens.idle(300);
        int before = view.getHeight();
        // Twenty repeats instead of one; after the next layout pass the height must be greater
        // than before.
        view.setCommentFormat(comments(20));
        Screens.idle(300);
        assertTrue(before + " -> " + view.getHeight(), view.getHeight() > before);
    }

    @Test
    public void weatherLocationClientStopsAfterAFailedFixAndAtDestroy() throws Exception {
        Screens.musicServiceAnswersBind();
        Screens.logIn("13800000001", "alice123");
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // GPS is marked enabled on the shadow LocationManager before the screen is built.
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        // The permission is granted once the screen is shown; the stand-in then answers with a fix
        // of error type 62.
        WeatherActivity failed = Robolectric.buildActivity(WeatherActivity.class).setup().get();
        // initLocation starts the client, so its started flag must be true at once.
        failed.initLocation();
        assertTrue(Screens.<Boolean>field(failed.mLocationClient, "started"));
        // After the idle the failed fix has been delivered, and the client must have stopped
        // itself.
        Screens.idle(300);
        assertFalse(Screens.<Boolean>field(failed.mLocationClient, "started"));

        // Closed before the fix arrives: no fix reaches the client's listeners any more.
        ActivityController<WeatherActivity> closed = Robolectric.buildActivity(WeatherActivity.class).setup();
        final List<BDLocation> fixes = new ArrayList<>();
        // Registered before initLocation, so any fix delivered afterwards would be recorded.
        closed.get().mLocationClient.registerLocationListener(new BDAbstractLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                fixes.add(location);
            }
        });
        closed.get().initLocation();
        // Destroyed straight after initLocation, before the idle gives a fix time to arrive.
        closed.pause().stop().destroy();
        Screens.idle(300);
        // No fixes may be recorded after destroy.
        assertEquals(0, fixes.size());
    }
}
