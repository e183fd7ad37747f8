/*
 * Compresses a video on background threads and reports through a callback. compress resets the
 * shared static state and starts splitVideo. splitVideo returns the input unchanged for short or
 * small files; otherwise it cuts the input into up to four time ranges, each re-encoded by its own
 * compressSegment thread so the longer side becomes 480. The segment thread that finishes last
 * either renames a lone segment to the result or starts encodeVideo to join all segments into one
 * file. All threads share the static counters and the cancelled and failed flags, and every result
 * reaches the callback as a Handler message, so a new compress call resets state that any running
 * job is using.
 */
package com.teltator.videocompress;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import org.bytedeco.javacpp.avcodec;
import org.bytedeco.javacv.FFmpegFrameGrabber;
import org.bytedeco.javacv.FFmpegFrameRecorder;
import org.bytedeco.javacv.Frame;
import org.bytedeco.javacv.FrameGrabber;
import org.bytedeco.javacv.FrameRecorder;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class VideoCompressor {

    /**
     * Set by notifyError; every frame loop checks it, so one failing thread stops the others at
     * their next frame.
     */
    private static boolean failed;
    /**
     * Segment files in index order; encodeVideo joins them in this order and cleanup deletes them.
     */
    private static List<String> segmentPaths = new ArrayList<>();
    private static String outputPath = "";
    /**
     * Passed to each recorder's constructor; each recorder then overrides it with setFrameRate
     * from its source.
     */
    private static int frameRate = 1;
    private static int segmentCount;
    /**
     * Upper bound on the number of segments, and so on concurrent compressSegment threads.
     */
    private static int maxSegments = 4;
    /**
     * Frame count of the whole input, used as the denominator of every progress value.
     */
    private static int totalFrames;
    /**
     * Image frames written across all segment threads; increments are synchronized on the class.
     */
    private static int processedFrames;
    /**
     * Finished segment threads; the thread whose increment makes this equal segmentCount performs
     * the final step.
     */
    private static int completedSegments;
    /**
     * Every frame loop checks this to stop early; reset clears it.
     */
    private static boolean cancelled;
    private static VideoCompressor.CompressCallback callback = null;
    /**
     * Created in a static initializer, so the handler binds to the Looper of the thread that first
     * uses the class and delivers callbacks there. Codes are -1 error, 0 thumbnail, 1 success, and
     * 2 progress in arg1; messages that arrive while no callback is set are dropped.
     */
    private static Handler resultHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (VideoCompressor.callback == null) {
                return;
            }
            switch (msg.what) {
                case -1:
                    VideoCompressor.callback.onError((Exception) msg.obj);
                    break;
                case 0:
                    VideoCompressor.callback.onThumbnail((Bitmap) msg.obj);
                    break;
                case 1:
                    VideoCompressor.callback.onSuccess((String) msg.obj);
                    break;
                case 2:
                    VideoCompressor.callback.onProgress(msg.arg1);
            }
        }
    };

    /**
     * Empties the segment list and counters before a new run.
     */
    private static void reset() {
        cancelled = false;
        failed = false;
        outputPath = "";
        completedSegments = 0;
        segmentPaths.clear();
        processedFrames = 0;
        totalFrames = 0;
    }

    private static int getRotation(String path) {
        // Any failure to read or parse the metadata yields 0, and a failed release is ignored.
        // setDataSource sits outside the try, so a bad path throws to the caller's error handling.
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(path);
        int degree;
        try {
            degree = Integer.parseInt(mmr.extractMetadata(24));
        } catch (Exception ignored) {
            degree = 0;
        }
        try {
            mmr.release();
        } catch (Exception ignored) {
        }

        return degree;
    }

    private static void encodeVideo(String outUrl) {
        // Every opened grabber is kept here so that both the normal path and the error path can
        // close all of them.
        List readers = new ArrayList();
        FFmpegFrameRecorder recorder = null;
        try {
            int frameCount = 0;

            for (int segmentIndex = 0; segmentIndex < segmentPaths.size(); ++segmentIndex) {
                if (cancelled) {
                    break;
                }

                String segmentPath = segmentPaths.get(segmentIndex);
                FFmpegFrameGrabber grabber = new FFmpegFrameGrabber(segmentPath);
                readers.add(grabber);
                grabber.start();

                // The first segment fixes the output's size, frame rate, sample rate, bitrate and
                // rotation; later segments are written with these settings.
                if (segmentIndex == 0) {
                    recorder = new FFmpegFrameRecorder(outUrl, grabber.getImageWidth(), grabber.getImageHeight(), frameRate);
                    recorder.setFrameRate(grabber.getFrameRate());
                    recorder.setSampleRate(grabber.getSampleRate());
                    recorder.setVideoBitrate(grabber.getVideoBitrate());
                    recorder.setVideoMetadata("rotate", "" + getRotation(segmentPath));
                    recorder.start();
                }

                while (true) {
                    Frame frame = grabber.grabFrame();
                    // Stops on a null from grabFrame(), on cancel, or after any thread fails.
                    if (frame == null || cancelled || failed) {
                        break;
                    }

                    recorder.record(frame);
                    if (frame.image != null) {
                        ++frameCount;
                        // Merging fills the 90–100 range: for example, 200 of 400 total frames
                        // gives 0.5 × 10 + 90 = 95, capped at 100.
                        float fraction = (float) frameCount * 1.0F / (float) totalFrames;
                        int progress = (int) (fraction * 10.0F) + 90;
                        if (progress > 100) {
                            progress = 100;
                        }

                        notifyProgress(progress);
                    }
                }
            }

            for (int i = 0; i < readers.size(); ++i) {
                ((FrameGrabber) readers.get(i)).stop();
            }

            recorder.stop();
            // On success only the segment files are deleted; the merged result stays.
            cleanup(false);
            notifySuccess(outUrl);
        } catch (Exception ex) {
            for (int i = 0; i < readers.size(); ++i) {
                releaseQuietly((FrameGrabber) readers.get(i), null);
            }
            releaseQuietly(null, recorder);
            notifyError(ex);
        }
    }

    private static void notifySuccess(String path) {
        Message msg = resultHandler.obtainMessage();
        msg.what = 1;
        msg.obj = path;
        resultHandler.sendMessage(msg);
    }

    /**
     * Returns the input path unchanged as the result when getLengthInTime()/1000 is under 600 or the file is
     * under 5 MiB.
     */
    private static void splitVideo(String inUrl, final String outUrl) {
        // Runs on the thread that compress starts. It either reports success at once or hands the
        // work to the segment threads it spawns, and those threads report the outcome.
        FFmpegFrameGrabber grabber = null;
        try {
            grabber = new FFmpegFrameGrabber(inUrl);
            grabber.start();
            int duration = (int) ((float) grabber.getLengthInTime() * 1.0F / 1000.0F);
            if (duration < 600) {
                grabber.stop();
                grabber.release();
                notifySuccess(inUrl);
                return;
            }

            try {
                long fileSize = getFileSize(inUrl);
                // Sizes become whole MiB by integer division, so a 5,242,879-byte file counts as 4
                // and is returned unchanged. A size of 0 (a missing file) skips this shortcut, and
                // a failure here is printed and ignored.
                if (fileSize > 0L && fileSize / 1024L / 1024L < 5L) {
                    grabber.stop();
                    grabber.release();
                    notifySuccess(inUrl);
                    return;
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }

            processedFrames = 0;
            totalFrames = grabber.getLengthInFrames();
            final long totalTicks = grabber.getLengthInTime();
            // One segment per 400 frames, rounded up and capped at maxSegments: 1,000 frames give
            // ceil(2.5) = 3, and 3,000 frames give 8, cut to 4.
            segmentCount = (int) Math.ceil((double) ((float) totalFrames * 1.0F / 400.0F));
            if (segmentCount > maxSegments) {
                segmentCount = maxSegments;
            }

            completedSegments = 0;
            grabber.flush();
            grabber.stop();
            grabber.release();

            for (int i = 0; i < segmentCount; ++i) {
                // Each segment gets an equal slice of time and frames: with 3 segments and 1,000
                // frames, starts are 0, total/3 and 2×total/3, and each slice is 333 frames long.
                final long start = totalTicks / (long) segmentCount * (long) i;
                final int frames = totalFrames / segmentCount;
                // outUrl is joined to the file name with no separator, so it must end with one:
                // "out/" and "in/clip.mp4" give "out/clip_0.mp4".
                final String segmentPath = outUrl + getFileNameWithoutExtension(inUrl) + "_" + i + ".mp4";
                // Each path is added before its thread starts, so the list is complete and in
                // index order before the last segment can finish.
                segmentPaths.add(segmentPath);
                (new Thread() {
                    public void run() {
                        VideoCompressor.compressSegment(inUrl, segmentPath, outUrl, start, frames);
                    }
                }).start();
            }
        } catch (Exception ex) {
            releaseQuietly(grabber, null);
            notifyError(ex);
        }
    }

    public static void compress(final String inPath, final String outPath, VideoCompressor.CompressCallback compressCallback) {
        // The state is reset and the callback replaced on the calling thread, before the worker
        // thread starts.
        reset();
        callback = compressCallback;
        (new Thread() {
            public void run() {
                VideoCompressor.splitVideo(inPath, outPath);
            }
        }).start();
    }

    private static String getFileNameWithoutExtension(String fileName) {
        File tmpFile = new File(fileName);
        fileName = tmpFile.getName();
        // Drops the last dot and what follows it: "/a/clip.final.mp4" gives "clip.final", and a
        // name with no dot stays whole.
        return fileName.replaceAll("[.][^.]+$", "");
    }

    /**
     * With includeResult true it also deletes the file at outputPath; the success paths pass false
     * and notifyError passes true.
     */
    private static void cleanup(boolean includeResult) {
        for (int i = 0; i < segmentPaths.size(); ++i) {
            File file = new File(segmentPaths.get(i));
            if (file.exists()) {
                file.delete();
            }
        }

        if (!TextUtils.isEmpty(outputPath) && includeResult) {
            File resultFile = new File(outputPath);
            if (resultFile.exists()) {
                resultFile.delete();
            }
        }

    }

    private static void notifyError(Exception ex) {
        // The flag is set before the message is sent so other loops stop on their next frame;
        // cleanup then deletes the segments and any result.
        failed = true;
        Message msg = resultHandler.obtainMessage();
        msg.what = -1;
        msg.obj = ex;
        resultHandler.sendMessage(msg);
        cleanup(true);
    }

    private static void notifyProgress(int progress) {
        Message msg = resultHandler.obtainMessage();
        msg.what = 2;
        msg.arg1 = progress;
        resultHandler.sendMessage(msg);
    }

    /**
     * Returns 0 for a missing file, which splitVideo treats as an unknown size.
     */
    public static long getFileSize(String path) throws Exception {
        long size = 0L;
        File file = new File(path);
        if (file.exists()) {
            size = file.length();
        }

        return size;
    }

    /**
     * Writes frames from start until more than segmentFrames frames with an image have been written,
     * then closes its output.
     */
    private static void compressSegment(String inPath, String outPath, String outUrl, long start, int segmentFrames) {
        FFmpegFrameGrabber grabber = null;
        FFmpegFrameRecorder recorder = null;
        try {
            grabber = new FFmpegFrameGrabber(inPath);
            grabber.start();
            int videoWidth = 480;
            int videoHeight = 480;
            // Inputs under 480 on either side are not re-encoded. Only the segment starting at 0
            // then reports the input path as the result; the other segments return without
            // reporting.
            if (grabber.getImageWidth() >= videoWidth && grabber.getImageHeight() >= videoHeight) {
                if (start > 0L) {
                    grabber.setTimestamp(start);
                }

                if (grabber.getImageWidth() > grabber.getImageHeight()) {
                    // The longer side becomes 480 and the other keeps the aspect ratio: 1920×1080
                    // gives 480×270, 1080×1920 gives 270×480, and a square stays 480×480.
                    videoHeight = (int) (480.0F / (float) grabber.getImageWidth() * (float) grabber.getImageHeight());
                } else {
                    videoWidth = (int) (grabber.getImageWidth() * 480 * 1.0F / (float) grabber.getImageHeight());
                }

                int rotation = getRotation(inPath);
                recorder = new FFmpegFrameRecorder(outPath, videoWidth, videoHeight, frameRate);
                recorder.setVideoCodec(13);
                recorder.setFormat("mp4");
                recorder.setAudioCodec(avcodec.AV_CODEC_ID_AAC);
                recorder.setFrameRate((double) ((int) grabber.getFrameRate()));
                recorder.setSampleRate(grabber.getSampleRate());
                recorder.setVideoBitrate(grabber.getVideoBitrate());
                recorder.setVideoMetadata("rotate", "" + rotation);
                recorder.setVideoOption("preset", "ultrafast");
                recorder.start();
                Frame frame = null;
                // Set once more than segmentFrames image frames are written. The next grabbed
                // frame is then discarded and the loop closes, so a segment holds segmentFrames +
                // 1 image frames unless the input ends first.
                int isSegmentComplete = 0;
                int frameCount = 0;

                while (true) {
                    frame = grabber.grabFrame();
                    if (frame == null || isSegmentComplete != 0 || cancelled || failed) {
                        grabber.flush();
                        grabber.stop();
                        grabber.release();
                        recorder.stop();
                        recorder.release();
                        if (cancelled) {
                            cleanup(false);
                            return;
                        }

                        boolean isLastSegment;
                        synchronized (VideoCompressor.class) {
                            // The increment and the comparison share the class lock, so only one
                            // thread sees the count reach segmentCount.
                            isLastSegment = ++completedSegments == segmentCount;
                        }
                        if (isLastSegment) {
                            outputPath = outUrl + getFileNameWithoutExtension(inPath) + ".mp4";
                            // A single segment is the whole result, so it is renamed into place
                            // rather than re-encoded.
                            if (segmentCount <= 1) {
                                File file;
                                String path;
                                if (segmentPaths.size() > 0) {
                                    path = segmentPaths.get(0);
                                    file = new File(path);
                                    if (file.exists() && file.isFile()) {
                                        file.renameTo(new File(outputPath));
                                        notifySuccess(outputPath);
                                    } else {
                                        notifyError(new FileNotFoundException());
                                    }
                                }

                                return;
                            }

                            (new Thread() {
                                // Merging runs on its own thread while this segment thread
                                // returns.
                                public void run() {
                                    VideoCompressor.encodeVideo(outputPath);
                                }
                            }).start();
                        }

                        return;
                    }

                    recorder.record(frame);
                    if (frame.image != null) {
                        ++frameCount;
                        synchronized (VideoCompressor.class) {
                            ++processedFrames;
                        }
                        if (frameCount > segmentFrames) {
                            isSegmentComplete = 1;
                        }

                        // with several segments the last 10% is left for merging them
                        float fraction = (float) processedFrames * 1.0F / (float) totalFrames;
                        int maxProgress = 90;
                        if (segmentCount <= 1) {
                            maxProgress = 100;
                        }

                        // For example, 200 of 400 frames across two segments gives 0.5 × 90 = 45;
                        // a single segment scales to 100 instead.
                        int progress = (int) (fraction * (float) maxProgress);
                        if (progress > maxProgress) {
                            progress = maxProgress;
                        }

                        notifyProgress(progress);
                    }
                }
            } else {
                grabber.stop();
                grabber.release();
                if (start == 0L) {
                    notifySuccess(inPath);
                }
            }
        } catch (Exception ex) {
            // Either may still be null if construction failed; notifyError then stops the other
            // threads through the failed flag.
            releaseQuietly(grabber, recorder);
            notifyError(ex);
        }

    }

    /** Releases what a failed step opened; either may be null, and a failed release is ignored. */
    private static void releaseQuietly(FrameGrabber grabber, FrameRecorder recorder) {
        try {
            if (grabber != null) {
                grabber.release();
            }
        } catch (Exception ignored) {
        }
        try {
            if (recorder != null) {
                recorder.release();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Methods run on the Handler's thread, one message at a time, in the order the worker threads
     * sent them.
     */
    public interface CompressCallback {
        void onProgress(int progress);

        void onThumbnail(Bitmap thumbnail);

        void onError(Exception error);

        void onSuccess(String path);
    }
}
