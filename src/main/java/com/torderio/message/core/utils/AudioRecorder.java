/*
 * Records one voice clip at a time from the microphone into a new AMR narrow-band file, named by
 * the current time in milliseconds. Calls go ready, then start, then stop. ready creates the
 * folder and a configured MediaRecorder, start prepares and begins it, and stop ends it and
 * releases the recorder. A failed start releases the recorder and deletes the file. getAmplitude
 * can be polled while recording, and getFilePath still returns the last file after stop.
 */
package com.torderio.message.core.utils;

import android.media.MediaRecorder;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Records voice messages with MediaRecorder into an AMR file under the app's voice folder.
 */
public class AudioRecorder implements RecordStrategy {

    private static final String FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath() + "/torderio/voice";

    private MediaRecorder recorder;
    private String filePath;
    /**
     * True only between a successful start and the next stop; it decides whether getAmplitude
     * reads the recorder and whether stop calls recorder.stop.
     */
    private boolean isRecording;

    @Override
    public void ready() {
        File folder = new File(FOLDER);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        filePath = FOLDER + "/" + System.currentTimeMillis() + ".amr";
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        recorder.setOutputFile(filePath);
    }

    @Override
    public void start() {
        // Without a prior ready, or when recording has already begun, start does nothing.
        if (recorder == null || isRecording) {
            return;
        }
        try {
            recorder.prepare();
            recorder.start();
            isRecording = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            recorder.release();
            recorder = null;
            deleteOldFile();
        }
    }

    @Override
    public void stop() {
        if (recorder == null) {
            return;
        }
        if (isRecording) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stop right after start throws; the file is then unusable
                e.printStackTrace();
            }
        }
        // The recorder is released even when stop threw or recording never began, so the next clip
        // needs a fresh ready call.
        recorder.release();
        recorder = null;
        isRecording = false;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }

    /**
     * The loudness since the last call, from 0 to 32767; 0 while not recording.
     */
    @Override
    public double getAmplitude() {
        if (recorder == null || !isRecording) {
            return 0;
        }
        return recorder.getMaxAmplitude();
    }

    @Override
    public void deleteOldFile() {
        if (filePath != null) {
            File file = new File(filePath);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
