/*
 * Decodes up to five frames of a video on a worker thread, using the JavaCPP FFmpeg bindings, and
 * delivers each one as a Bitmap to a callback. loadCover stores the callback and starts a thread
 * running extractFrames. That method opens the file, finds the first video stream, seeks to evenly
 * spaced times, decodes a frame at each and converts it to RGB24. sendCoverFrame turns the pixels
 * into a resized, rotated Bitmap and posts it to the Handler, which calls the callback. The
 * callback field is shared, so a second loadCover replaces it for frames still pending.
 */
package com.torderio.cn.productzone.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.torderio.cn.productzone.MainApplication;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.bytedeco.javacpp.BytePointer;
import org.bytedeco.javacpp.DoublePointer;
import org.bytedeco.javacpp.PointerPointer;

import static org.bytedeco.javacpp.avcodec.*;
import static org.bytedeco.javacpp.avformat.*;
import static org.bytedeco.javacpp.avutil.*;
import static org.bytedeco.javacpp.swscale.*;

public class VideoCoverExtractor {

    private CoverCallback callback;
    
    /**
     * The no-argument Handler binds to the Looper of the thread that creates this extractor.
     * Callbacks therefore run on that thread, not on the decoding thread, and that thread needs a
     * Looper.
     */
    private Handler handler = new Handler() {
        
        @Override
        public void handleMessage(Message msg) {
            // Messages with another code, a null bitmap or no callback set are dropped.
            if (msg.what == 1101 && msg.obj != null && callback != null) {
                callback.onGetCover((Bitmap) msg.obj);
            }
        }
    };
    
    public interface CoverCallback {
        void onGetCover(Bitmap coverBitmap);
    }


    public static VideoCoverExtractor newInstance() {
        return new VideoCoverExtractor();
    }

    /**
     * Returns at once. An IOException from extractFrames is only logged, so the callback is simply
     * never called for that file.
     */
    public void loadCover(final String imagePath, CoverCallback callCallback) {
        callback = callCallback;
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    extractFrames(imagePath);
                } catch (IOException e) {
                    Log.e("Test", "error", e);
                }
            }
        };
        thread.start();
    }

    private void extractFrames(String inputFile)  throws IOException {
        AVFormatContext pFormatCtx = new AVFormatContext(null);
        AVPacket packet = new AVPacket();
        int i, videoStream;
        AVCodecContext pCodecCtx = null;
        AVCodec pCodec;
        AVFrame pFrameRGB;
        BytePointer buffer;
        SwsContext sws_ctx;
        int[] frameFinished = new int[1];

        // Register all formats and codecs
        av_register_all();

        // Open video file
        if (avformat_open_input(pFormatCtx, inputFile, null, null)!=0) {
            throw new IOException("Couldn't open file");
        }

        // Retrieve stream information
        if(avformat_find_stream_info(pFormatCtx, (PointerPointer)null)<0) {
            throw new IOException("Couldn't find stream information");
        }

        // Dump information about file onto standard error
        av_dump_format(pFormatCtx, 0, inputFile, 0);

        // Find the first video stream
        videoStream=-1;
        // The first stream of video type is used. After the break, i still holds that index, which
        // the frame-count lookup further down reads.
        for(i=0; i<pFormatCtx.nb_streams();i++) {
            if (pFormatCtx.streams(i).codec().codec_type()==AVMEDIA_TYPE_VIDEO) {
                videoStream=i;
                break;
            }
        }
        if(videoStream==-1) {
            throw new IOException("Didn't find a video stream");
        }

        AVStream stream = pFormatCtx.streams(videoStream);
        // Get a pointer to the codec context for the video stream
        pCodecCtx = stream.codec();

        int videoWidth = pCodecCtx.width();
        int videoHeight = pCodecCtx.height();

        // Find the decoder for the video stream
        pCodec = avcodec_find_decoder(pCodecCtx.codec_id());
        if(pCodec==null) {
            Log.e("test", "Unsupported codec!");
            throw new IOException("Codec not found");
        }

        // Open avcodec
        if(avcodec_open2(pCodecCtx, pCodec, (AVDictionary)null) < 0) {
            throw new IOException("Could not open codec");
        }

        // Allocate video frame
        pFrameRGB = av_frame_alloc();
        if (pFrameRGB == null) {
            Log.e("test", "pFrameRGB is null");
        }

        // Determine required buffer size and allocate buffer
        int numByte = avpicture_get_size(AV_PIX_FMT_RGB24,
                pCodecCtx.width(), pCodecCtx.height());
        // The buffer holds one RGB24 picture at the codec's size, three bytes per pixel.
        // avpicture_fill points pFrameRGB's planes into it, so each converted frame overwrites the
        // previous one.
        buffer = new BytePointer(av_malloc(numByte));

        // initialize SWS context for software scaling
        sws_ctx = sws_getContext(videoWidth, videoHeight,
                pCodecCtx.pix_fmt(),
                videoWidth, videoHeight,
                AV_PIX_FMT_RGB24,
                SWS_BICUBIC,
                (SwsFilter)null,
                (SwsFilter)null,
                (DoublePointer)null);

        // Assign appropriate parts of buffer to image planes in pFrameRGB
        avpicture_fill(new AVPicture(pFrameRGB), buffer, AV_PIX_FMT_RGB24,
                videoWidth, videoHeight);

        long totalFrame = pFormatCtx.streams(i).nb_frames();

        int frameCount = 5;
        int separateFrame = (int)totalFrame / frameCount;

        AVFrame pFrame;
        long duration = pFormatCtx.duration();
        // Format duration is in AV_TIME_BASE units (microseconds), so 2000000 is two seconds. For
        // a 12 s video the step is (12,000,000 − 2,000,000) / 5 = 2,000,000, and the seeks land at
        // 2, 4, 6, 8 and 10 s. A video of two seconds or less is seeked to 0 only, because the
        // loop stops after its first pass.
        boolean hasOffset = duration > 2000000;
        long offset = 0;
        long separateDuration = (duration - 2000000) / frameCount;
        if (hasOffset) {
            offset = 2000000;
        }

        int rotate = getRotation(stream);
        
        LogUtil.logWarn(MainApplication.appName, "rotate = " + rotate);
        LogUtil.logWarn(MainApplication.appName, "frameCount = " + frameCount);
        LogUtil.logWarn(MainApplication.appName, "totalFrame = " + totalFrame);
        LogUtil.logWarn(MainApplication.appName, "duration = " + duration);
        LogUtil.logWarn(MainApplication.appName, "separateFrame = " + separateFrame);
        LogUtil.logWarn(MainApplication.appName, "separateDuration = " + separateDuration);
        
        for (i = 0; i < frameCount; ++i) {
            // With stream index -1 the timestamp is in AV_TIME_BASE units, and
            // AVSEEK_FLAG_BACKWARD seeks to a keyframe at or before it. A failed seek ends the
            // loop, so fewer than five covers may arrive.
            int ret = av_seek_frame(pFormatCtx, -1, i * separateDuration + offset, AVSEEK_FLAG_BACKWARD);
            if (ret < 0) {
                break;
            }

            pCodecCtx = pFormatCtx.streams(videoStream).codec();
            // Flushing drops frames the decoder still buffers from before the seek, so the decoded
            // frame comes from the new position.
            avcodec_flush_buffers(pCodecCtx);
            pFrame = av_frame_alloc();

            // Read packets until a video frame has been decoded
            frameFinished[0] = 0;
            av_free_packet(packet);
            // Packets from other streams are read and freed without decoding. The loop stops once
            // frameFinished reports a full picture or the file ends.
            while (av_read_frame(pFormatCtx, packet) >= 0 && frameFinished[0] == 0) {
                // Is this a packet from the video stream?
                if (packet.stream_index() == videoStream) {
                    // Decode video frame
                    avcodec_decode_video2(pCodecCtx, pFrame, frameFinished, packet);
                }

                // Free the packet that was allocated by av_read_frame
                av_free_packet(packet);
            }

            // Convert the image from its native format to RGB
            sws_scale(sws_ctx, pFrame.data(),
                    pFrame.linesize(), 0, videoHeight,
                    pFrameRGB.data(), pFrameRGB.linesize());

            // Each frame is sent as soon as it is converted, so the callback may fire up to five
            // times, in seek order.
            sendCoverFrame(pFrameRGB, videoWidth, videoHeight, rotate);

            av_free(pFrame);
            
            if (!hasOffset) break;
        }

        // Free the RGB image
        av_free(buffer);
        av_free(pFrameRGB);

        // Close the codec
        avcodec_close(pCodecCtx);

        // Close the video file
        avformat_close_input(pFormatCtx);
    }

    /**
     * Copies the RGB rows out of native memory. The stride linesize may exceed width * 3 bytes, so
     * each row is read from offset i * linesize and only its width * 3 pixel bytes are kept. The
     * result is a packed buffer of width * height * 3 bytes.
     */
    private void sendCoverFrame(AVFrame pFrame, int width, int height, int rotate) throws IOException {
        BytePointer curData = pFrame.data(0);
        int len = pFrame.linesize(0);
        ByteBuffer buffer = ByteBuffer.allocate(width * height * 3);
        byte[] data = new byte[width * 3];
        for (int i = 0; i < height; i++) {
            curData.position(i * len).get(data) ;
            buffer.put(data);
        }

        Bitmap image = Bitmap.createBitmap(BitmapUtil.bytesToPixels(buffer.array()), width, height, Bitmap.Config.ARGB_4444);
        // Wider frames get a target width of 640 with the height kept in proportion, so 1280 x 720
        // becomes 640 x 360.
        if (width > 640) {
            height =  (int)(640.0f / width * height);
            width = 640;
        }
        
        Bitmap scaleBitmap = scaleBitmap(image, width, height, rotate);
        Message m = handler.obtainMessage();
        m.what = 1101;
        m.obj = scaleBitmap;
        // The bitmap reaches the Handler's thread through the message's obj field.
        handler.sendMessage(m);
    }
    
    private Bitmap scaleBitmap(Bitmap bitmap, int outWidth, int outHeight, int rotate) {
        if (bitmap != null) {
            Bitmap b = rotateBitmap(bitmap, rotate);
            // Resizes only when the rotated image exceeds the target width or height. The scaled
            // copy is made from the unrotated bitmap and then rotated.
            if(b != null && (b.getWidth() > outWidth || b.getHeight() > outHeight)) {
                bitmap = Bitmap.createScaledBitmap(bitmap, outWidth, outHeight, true);
                return rotateBitmap(bitmap, rotate);
            }
        }
        return bitmap;
    }

    private Bitmap rotateBitmap(Bitmap origin, int rotate) {
        Matrix matrix = new Matrix();

        float r = 640.0f / (float)origin.getWidth();
        matrix.postScale(r, r);

        matrix.setRotate(rotate);
        return Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
    }
    
    private int getRotation(AVStream stream) {
        AVDictionary dict = stream.metadata();
        // Reads the stream's "rotate" metadata tag in degrees. A missing tag, or one that is not
        // an integer, leaves 0, meaning no rotation.
        AVDictionaryEntry rotate_entry = av_dict_get(dict, "rotate", null, 0);
        int rotate = 0;
        if (rotate_entry != null) {
            try {
                rotate = Integer.parseInt(rotate_entry.value().getString());
            } catch (Exception ex) {
            }
        }
        return rotate;
    }

}
