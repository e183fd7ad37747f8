package com.torderio.cn.productzone.util.baiduspeech;

import android.content.Context;
import android.speech.tts.TextToSpeech;

/**
 * The app's text-to-speech engine, one for the whole app: the main screen sets it up and releases
 * it, and the reading screens pause, resume and stop the speech. The platform's speech engine
 * does the speaking.
 */
public class BaiDuSpeechInit {

    private static BaiDuSpeechInit instance;

    private TextToSpeech tts;
    private boolean ready;
    private boolean paused;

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
            }
        });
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
    }
}
