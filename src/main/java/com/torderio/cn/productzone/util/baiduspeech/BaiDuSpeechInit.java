package com.torderio.cn.productzone.util.baiduspeech;

import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import com.torderio.cn.productzone.BaseActivity;

/**
 * The app's text-to-speech engine, one for the whole app: the main screen sets it up and releases
 * it, the article screen starts a reading, and the reading screens pause, resume and stop the
 * speech. The platform's speech engine does the speaking.
 */
public class BaiDuSpeechInit {

    private static BaiDuSpeechInit instance;

    private TextToSpeech tts;
    private boolean ready;
    private boolean paused;
    private String pendingText;

    public static synchronized BaiDuSpeechInit getInstance() {
        if (instance == null) {
            instance = new BaiDuSpeechInit();
        }
        return instance;
    }

    private BaiDuSpeechInit() {
    }

    public void initialTts(Context context) {
        if (tts != null) {
            return;
        }
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                ready = status == TextToSpeech.SUCCESS;
                if (ready && pendingText != null && !paused && tts != null) {
                    tts.speak(pendingText, TextToSpeech.QUEUE_FLUSH, null, "bgc_read");
                }
                pendingText = null;
            }
        });
    }

    /**
     * Reads the text aloud; when the reading ends, BGC_READ_ACTION tells the screens to close the control.
     */
    public void speak(final Context context, String text) {
        initialTts(context);
        final Context appContext = context.getApplicationContext();
        paused = false;
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String utteranceId) {
            }

            @Override
            public void onDone(String utteranceId) {
                appContext.sendBroadcast(new Intent(BaseActivity.BGC_READ_ACTION));
            }

            @Override
            public void onError(String utteranceId) {
            }
        });
        if (!ready) {
            pendingText = text;
            return;
        }
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "bgc_read");
    }

    public void pause() {
        paused = true;
        if (tts != null) {
            tts.stop();
        }
    }

    public void resume() {
        paused = false;
    }

    public void stop() {
        paused = false;
        pendingText = null;
        if (tts != null) {
            tts.stop();
        }
    }

    public void onDestroy() {
        if (tts != null) {
            tts.stop();
            tts.shutdown();
            tts = null;
        }
        ready = false;
        paused = false;
        pendingText = null;
    }
}
