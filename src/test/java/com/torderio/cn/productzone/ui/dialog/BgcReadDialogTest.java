/*
 * Tests of reading an article aloud. openMainReading logs in, makes MusicService answer binding
 * and opens MainActivity. It then sets the application's reading article and status and calls
 * onWindowFocusChanged, which is what shows the floating control. The assertions tie the status
 * values to states: 1 is reading, 2 is paused, and 0 means no reading, with the article id
 * cleared. The engine's state is read through BaiDuSpeechInit's tts and paused fields. A fourth
 * test starts a reading from ArticleDetailActivity and ends it when the speech finishes.
 */
package com.torderio.cn.productzone.ui.dialog;

import android.content.Intent;
import android.media.AudioManager;
import android.speech.tts.TextToSpeech;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.databinding.IconBinding;
import com.torderio.cn.productzone.ui.activity.ArticleDetailActivity;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.util.baiduspeech.BaiDuSpeechInit;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reading an article aloud, on the main screen: the floating control, losing audio focus
 * (MusicService), pausing, resuming and closing, and the BGC_READ_ACTION broadcast that ends it;
 * the article page starts a reading.
 */
@RunWith(RobolectricTestRunner.class)
public class BgcReadDialogTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /** Opens MainActivity with MusicService's binder handed to its connection, as the system does on bindService. */
    private static MainActivity openMainReading() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        Screens.musicServiceAnswersBind();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Queued main-thread work runs for 500 ms before the reading state is set.
        Screens.idle(500);
        // an article is being read, as the article page leaves it
        MainApplication.getInstance().setBgcReadingArticleId("1001");
        MainApplication.getInstance().setBgcReadStatus(1);
        // The control is shown by the focus change, so the status and article id must be set
        // before it is called.
        main.onWindowFocusChanged(true);
        return main;
    }

    @Test
    public void focusLossPausesTheSpeechAndTheControlResumesAndCloses() throws Exception {
        MainActivity main = openMainReading();
        BgcReadDialog control = Screens.field(main, "mBgcReadDialog");
        assertTrue(control.showing());
        // The engine is read reflectively so that its shadow can report whether it was stopped.
        TextToSpeech tts = Screens.field(BaiDuSpeechInit.getInstance(), "tts");

        AudioManager.OnAudioFocusChangeListener focus = Screens.field(Screens.field(main, "mMusicService"), "focusListener");
        // A loss that allows ducking leaves the reading at status 1 and not paused. Only the
        // transient loss below pauses it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK);
        assertEquals(1, MainApplication.getInstance().getBgcReadStatus());
        assertFalse((Boolean) Screens.field(BaiDuSpeechInit.getInstance(), "paused"));
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        assertEquals(2, MainApplication.getInstance().getBgcReadStatus());
        assertTrue((Boolean) Screens.field(BaiDuSpeechInit.getInstance(), "paused"));
        // A pause also stops the TextToSpeech engine, not only the status flag.
        assertTrue(shadowOf(tts).isStopped());

        IconBinding views = Screens.field(control, "mBinding");
        // The emoji image resumes the reading, and the icon image below ends it.
        views.imgEmoji.performClick();
        assertEquals(1, MainApplication.getInstance().getBgcReadStatus());
        assertFalse((Boolean) Screens.field(BaiDuSpeechInit.getInstance(), "paused"));

        views.imgIcon.performClick();
        assertEquals(0, MainApplication.getInstance().getBgcReadStatus());
        assertNull(MainApplication.getInstance().getBgcReadingArticleId());
        assertFalse(control.showing());
    }

    @Test
    public void articlePageReadsItsTextAloudUntilTheEnd() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        ArticleDetailActivity article = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent().putExtra("articleID", "1001")).setup().get();
        Screens.waitFor("article loaded", () -> article.getArticle() != null && article.getArticle().getTextContent() != null);
        article.findViewById(R.id.rel_bgc_read).performClick();
        BgcReadDialog control = Screens.field(article, "mBgcReadDialog");
        assertTrue(control.showing());
        assertEquals("1001", MainApplication.getInstance().getBgcReadingArticleId());
        TextToSpeech tts = Screens.field(BaiDuSpeechInit.getInstance(), "tts");
        // the engine reads the text once it reports that it has started, as Android's does when bound
        shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(article.getArticle().getTextContent(), shadowOf(tts).getLastSpokenText());
        // the end of the speech sends BGC_READ_ACTION, which ends the reading
        Screens.idle(300);
        assertEquals(0, MainApplication.getInstance().getBgcReadStatus());
        assertFalse(control.showing());
    }

    @Test
    public void readBroadcastEndsTheReading() throws Exception {
        MainActivity main = openMainReading();
        BgcReadDialog control = Screens.field(main, "mBgcReadDialog");
        // The broadcast alone must clear the status, the article id and the control, with no tap.
        main.sendBroadcast(new Intent(BaseActivity.BGC_READ_ACTION));
        Screens.idle(300);
        assertEquals(0, MainApplication.getInstance().getBgcReadStatus());
        assertNull(MainApplication.getInstance().getBgcReadingArticleId());
        assertFalse(control.showing());
    }
}
