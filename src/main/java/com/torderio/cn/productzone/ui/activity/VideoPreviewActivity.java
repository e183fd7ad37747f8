/*
 * Decodes a video with FFmpeg through JavaCPP and shows up to five still frames from it as a
 * vertical column of images. onCreate calls initVideoURL for a fixed test.mp4 at the root of
 * external storage, which runs createVideoFrames on a new thread. That method opens the file,
 * finds the first video stream and its decoder, seeks to evenly spaced times, decodes one picture
 * at each and converts it to RGB24. createBitmap turns each RGB picture into a bitmap sized and
 * rotated by createScaleBitmap and posts it to mHandler. The handler adds it to mLayoutImages on
 * the main thread.
 */
package com.torderio.cn.productzone.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.torderio.cn.productzone.BaseActivity;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.util.LogUtil;
import com.torderio.cn.productzone.util.BitmapUtil;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.bytedeco.javacpp.BytePointer;
import org.bytedeco.javacpp.DoublePointer;
import org.bytedeco.javacpp.PointerPointer;
import org.bytedeco.javacpp.avformat;

import static org.bytedeco.javacpp.avcodec.*;
import static org.bytedeco.javacpp.avformat.*;
import static org.bytedeco.javacpp.avutil.*;
import static org.bytedeco.javacpp.swscale.*;

@NBSInstrumented
@SuppressWarnings({"checkstyle:magicnumber", "checkstyle:localvariablename"})
public class VideoPreviewActivity extends BaseActivity {

    // Widest frame width that is kept; wider frames are scaled down to this width with their
    // aspect ratio preserved.
    private static final int MAX_WIDTH = 640;
    // Message.what telling the handler that msg.obj holds a finished frame bitmap.
    private static final int CREATE_FRAME = 1101;
    private static final int VIDEO_COVER_COUNT = 5;
    // Two seconds in AV_TIME_BASE units (microseconds), the unit of the container duration and of
    // av_seek_frame timestamps when the stream index is -1.
    private static final long START_TIME = 2 * 1000000L;
    public NBSTraceUnit _nbs_trace;
    private LinearLayout mLayoutImages;


    // Built during construction on the main thread, so handleMessage runs there. The decoding
    // thread must go through it because only the main thread may add views.
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            if (msg.what == CREATE_FRAME) {
                ImageView imageView = new ImageView(VideoPreviewActivity.this);
                imageView.setImageBitmap((Bitmap) msg.obj);
                LinearLayout.LayoutParams lp =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Leaves a 10-pixel top margin between stacked frames.
                lp.setMargins(0, 10, 0, 0);
                mLayoutImages.addView(imageView, lp);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(VideoPreviewActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_preview);
        mLayoutImages = (LinearLayout) findViewById(R.id.layout_images);
        initVideoURL(Environment.getExternalStorageDirectory() + "/test.mp4");
        NBSAppInstrumentation.activityCreateEndIns();
    }


    private void createBitmap(AVFrame pFrameRGB2, int width, int height, int rotation)
            throws IOException {
        // Only plane 0 is read, because RGB24 is a packed format with all three channels in one
        // plane.
        BytePointer datapointer = pFrameRGB2.data(0);
        int linesize = pFrameRGB2.linesize(0);
        // Holds exactly width*height*3 bytes, one RGB triple per pixel with no row padding.
        ByteBuffer buf = ByteBuffer.allocate(width * height * 3);
        byte[] array;
        array = new byte[width * 3];
        // linesize can exceed width*3 because of padding. Starting each row at y*linesize and
        // copying only width*3 bytes drops that padding; for width 1920 each copy is 5760 bytes.
        for (int y = 0; y < height; y++) {
            // 定位到图片的每一行
            datapointer.position(y * linesize).get(array);
            buf.put(array);
        }

        // This Bitmap.createBitmap overload takes an int colour array, so BitmapUtil.toPixels must
        // yield width*height colours from the packed RGB bytes.
        Bitmap bitmap = Bitmap.createBitmap(BitmapUtil.toPixels(buf.array()), width, height, Bitmap.Config.ARGB_4444);
        // Only the target size shrinks here. For example, a 1920x1080 frame gives h = 1080 *
        // (640/1920) = 360, so the target is 640x360, while createScaleBitmap does the actual
        // resizing.
        if (width > MAX_WIDTH) {
            int h = (int) (height * (MAX_WIDTH * 1.0f / width));
            width = MAX_WIDTH;
            height = h;
        }

        Bitmap scaledBitmap = createScaleBitmap(bitmap, width, height, rotation);
        // Posted through mHandler because this code runs on the decoding thread.
        Message msg = mHandler.obtainMessage();
        msg.what = CREATE_FRAME;
        msg.obj = scaledBitmap;
        mHandler.sendMessage(msg);
    }

    /**
     * 因为拿到的视频bitmap有可能点旋转好像很大，需要压缩一下。
     */
    private Bitmap createScaleBitmap(Bitmap oldBitmap, int width, int height,
                                     int rotation) {
        // A null bitmap is returned unchanged.
        if (oldBitmap != null) {
            Bitmap newBitmap = adjustPhotoRotation(oldBitmap, rotation);
            // Compares the rotated size with the target box. With a 1920x1080 frame and rotation
            // 90, the rotated copy is 1080x1920, larger than 640x360. So the original is scaled to
            // 640x360, both earlier bitmaps are recycled, and the scaled one is rotated into
            // 360x640.
            if (newBitmap != null
                    && (newBitmap.getWidth() > width || newBitmap.getHeight() > height)) {
                Bitmap aliasFixedBitmap;
                aliasFixedBitmap = Bitmap.createScaledBitmap(oldBitmap, width, height, true);
                oldBitmap.recycle();
                newBitmap.recycle();
                return adjustPhotoRotation(aliasFixedBitmap, rotation);
            }
            return newBitmap;
        }
        return oldBitmap;
    }

    // Returns a new, filtered bitmap of bm turned by rotation degrees, made with
    // Bitmap.createBitmap and a matrix.
    private Bitmap adjustPhotoRotation(Bitmap bm, int rotation) {
        Matrix matrix = new Matrix();
        float scaleWidth = MAX_WIDTH * 1.0f / bm.getWidth();
        matrix.postScale(scaleWidth, scaleWidth);
        matrix.setRotate(rotation);
        return Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
                bm.getHeight(), matrix, true);
    }


    /**
     * create video frames
     *
     * @param videoPath Video path
     * @throws java.io.IOException
     */
    private void createVideoFrames(String videoPath) throws IOException {
        AVFormatContext pFormatCtx = new AVFormatContext(null);
        int i;
        AVFrame pFrame;
        AVPacket packet = new AVPacket();
        int videoStreamIndex = -1;
        AVFrame pFrameRGB2;
        int numBytes2;
        BytePointer buffer2;
        SwsContext sws_ctx2 = null;
        // One-element array through which avcodec_decode_video2 reports that a whole picture has
        // been decoded.
        int frameFinished[] = new int[1];
        // Registers the container formats and codecs before the file is opened.
        avformat.av_register_all();
        // Open video file
        if (avformat.avformat_open_input(pFormatCtx, videoPath, null, null) != 0) {
            LogUtil.logWarn("test", "Couldn't open file");
            return;
        }
        // Retrieve stream information
        if (avformat.avformat_find_stream_info(pFormatCtx, (PointerPointer) null) < 0) {
            // This failure is only logged, and the method goes on with whatever stream data the
            // open call found.
            LogUtil.logWarn("test", "Couldn't find stream information");
        }
        // Dump information about file onto standard error
        avformat.av_dump_format(pFormatCtx, 0, videoPath, 0);
        // Find the first video stream
        for (i = 0; i < pFormatCtx.nb_streams(); i++) {
            // Only the first video stream is used; audio and other streams are skipped.
            if (pFormatCtx.streams(i).codec().codec_type() == AVMEDIA_TYPE_VIDEO) {
                videoStreamIndex = i;
                break;
            }
        }
        if (videoStreamIndex == -1) {
            LogUtil.logWarn("test", "Didn't find a video stream");
            avformat_close_input(pFormatCtx);
            return;
        }
        // Get a pointer to the codec context for the video stream
        AVStream avStream = pFormatCtx.streams(videoStreamIndex);
        AVCodecContext pCodecCtx = avStream.codec();
        int width = pCodecCtx.width();
        int height = pCodecCtx.height();
        // Find the decoder for the video stream
        AVCodec pCodec = avcodec_find_decoder(pCodecCtx.codec_id());
        if (pCodec == null) {
            LogUtil.logWarn("test", "Unsupported codec!");
            LogUtil.logWarn("test", "Codec not found");
            avformat_close_input(pFormatCtx);
            return;
        }
        // Open codec
        if (avcodec_open2(pCodecCtx, pCodec, (AVDictionary) null) < 0) {
            LogUtil.logWarn("test", "Could not open codec");
            avformat_close_input(pFormatCtx);
            return;
        }
        pFrameRGB2 = av_frame_alloc();
        if (pFrameRGB2 == null) {
            LogUtil.logWarn("test", "pFrameRGB is null");
        }
        // Determine required buffer size and allocate buffer
        numBytes2 = avpicture_get_size(AV_PIX_FMT_RGB24, pCodecCtx.width(),
                pCodecCtx.height());
        // Buffer sized for one RGB24 picture at the video's own width and height.
        buffer2 = new BytePointer(av_malloc(numBytes2));
        // Converts from the decoder's pixel format to RGB24 at the same size, so no resizing
        // happens here. The avpicture_fill below binds buffer2 to pFrameRGB2's planes, so
        // sws_scale writes into buffer2 and createBitmap reads it back through pFrameRGB2.
        sws_ctx2 = sws_getContext(width, height, pCodecCtx.pix_fmt(), width,
                height, AV_PIX_FMT_RGB24, SWS_BICUBIC, null, null,
                (DoublePointer) null);
        // Assign appropriate parts of buffer to image planes in pFrameRGB
        // Note that pFrameRGB is an AVFrame, but AVFrame is a superset of
        // AVPicture
        avpicture_fill(new AVPicture(pFrameRGB2), buffer2, AV_PIX_FMT_RGB24,
                width, height);

        //read frame
        long totalFrame = pFormatCtx.streams(videoStreamIndex).nb_frames();
        int separateFrame = (int) totalFrame / VIDEO_COVER_COUNT;
        long duration = pFormatCtx.duration();
        // A 12-second video has duration 12,000,000, so separateDuration = (12,000,000 -
        // 2,000,000) / 5 = 2,000,000, and the seeks land at 2, 4, 6, 8 and 10 seconds.
        long separateDuration = (duration - START_TIME) / VIDEO_COVER_COUNT;

        // Videos of two seconds or less yield a single frame, sought at time 0 because m is 0 on
        // the first pass.
        boolean isGreaterThanTwo = false;
        if (duration > START_TIME) {
            isGreaterThanTwo = true;
        }
        int angle = getRotationInfo(avStream);
        LogUtil.logWarn(MainApplication.appName, "rotate = " + angle);
        LogUtil.logWarn(MainApplication.appName, "frameCount = " + VIDEO_COVER_COUNT);
        LogUtil.logWarn(MainApplication.appName, "totalFrame = " + totalFrame);
        LogUtil.logWarn(MainApplication.appName, "duration = " + duration);
        LogUtil.logWarn(MainApplication.appName, "separateFrame = " + separateFrame);
        LogUtil.logWarn(MainApplication.appName, "separateDuration = " + separateDuration);

        for (int m = 0; m < VIDEO_COVER_COUNT; m++) {
            int result;
            if (isGreaterThanTwo) {
                // AVSEEK_FLAG_BACKWARD lands on the nearest keyframe at or before the target, so
                // the decoded picture can come from slightly before the target time.
                result = av_seek_frame(pFormatCtx, -1, m * separateDuration + START_TIME, AVSEEK_FLAG_BACKWARD);
            } else {
                result = av_seek_frame(pFormatCtx, -1, m * separateDuration, AVSEEK_FLAG_BACKWARD);
            }

            // A failed seek stops collecting frames; bitmaps already posted stay on screen.
            if (result < 0) {
                break;
            }
            // The codec context is fetched again from the stream before each decode pass.
            pCodecCtx = pFormatCtx.streams(videoStreamIndex).codec();
            // Flushing drops pictures the decoder still holds from before the seek, so the next
            // decoded picture comes from the new position.
            avcodec_flush_buffers(pCodecCtx);
            pFrame = av_frame_alloc();
            frameFinished[0] = 0;
            av_free_packet(packet);
            // Reads packets until one completes a picture. Packets from other streams are released
            // without decoding, and each packet is freed after use.
            while (av_read_frame(pFormatCtx, packet) >= 0) {
                if (frameFinished[0] == 0) {
                    if (packet.stream_index() == videoStreamIndex) {
                        avcodec_decode_video2(pCodecCtx, pFrame, frameFinished, packet);
                    }
                    av_free_packet(packet);
                } else {
                    break;
                }
            }
            // Converts the decoded picture, rows 0 through height, into the RGB buffer bound to
            // pFrameRGB2.
            sws_scale(sws_ctx2, pFrame.data(), pFrame.linesize(), 0, height,
                    pFrameRGB2.data(), pFrameRGB2.linesize());
            createBitmap(pFrameRGB2, width, height, angle);
            // A fresh AVFrame is allocated for each seek and released here, after its picture has
            // been copied into a bitmap.
            av_free(pFrame);
            // Short videos yield only a single frame
            if (!isGreaterThanTwo) {
                break;
            }
        }

        // After the loop, the packet, the RGB buffer and frame, the codec and the input are
        // released in that order.
        av_free_packet(packet);
        // Free the RGB image
        av_free(buffer2);
        av_free(pFrameRGB2);

        // Close the codecs
        avcodec_close(pCodecCtx);

        // Close the video file
        avformat_close_input(pFormatCtx);
    }

    // Reads the stream's "rotate" metadata tag as degrees; a missing tag, or one that does not
    // parse as an integer, gives 0.
    private int getRotationInfo(final AVStream stream) {
        int rotate = 0;
        AVDictionary dictionary = stream.metadata();
        AVDictionaryEntry entry = av_dict_get(dictionary, "rotate", null, 0);
        if (entry != null) {
            try {
                rotate = Integer.parseInt(entry
                        .value().getString());
            } catch (Exception e) {

            }
        }
        return rotate;
    }

    public void initVideoURL(final String videoUrl) {
        // Decoding runs on its own thread so that opening and decoding the file stay off the main
        // thread. An IOException is logged and ends the work.
        new Thread() {
            public void run() {
                try {
                    createVideoFrames(videoUrl);
                } catch (IOException e) {
                    LogUtil.logException("Test", "error", e);
                }
            }
        }.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, VideoPreviewActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(VideoPreviewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(VideoPreviewActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The monitor records the start by class name before super.onStart, and
        // activityStartEndIns marks its end afterwards.
        NBSApplicationStateMonitor.getInstance().activityStarted(VideoPreviewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(VideoPreviewActivity.class.getName());
        super.onStop();
    }
}
