/*
 * Loads bitmaps from files and data URIs and wraps bitmaps in drawables laid out by a textual
 * scale mode. Each scaleImage variant lowercases the mode and handles none, center, fill,
 * fitwidth, fitheight and repeat through gravity, tiling or an inset. Any other mode is tried as a
 * clip(...) spec, which becomes a nine-patch whose cap insets are scaled by the screen's image
 * scale. Box sizes are multiplied by the screen's default scale before they are compared with
 * bitmap pixels.
 */
package com.hp.eos.android.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;

import com.hp.eos.android.conf.CAPManager;
import com.hp.eos.android.sandbox.meta.ScreenScale;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang.math.NumberUtils;

@NBSInstrumented
public final class BitmapUtils {
    
    private static final String TAG = "BitmapUtils";
    
    /**
     * Accepts clip(a), clip(a,b) or clip(a,b,c,d) with optional decimals; groups 1, 4, 7 and 9
     * hold the four numbers, so a three-number form does not match and leaves the plain drawable.
     */
    private static final Pattern PATTERN_CLIP = Pattern
        .compile("clip\\s*\\(\\s*(\\d+(\\.\\d+)?)\\s*(,\\s*(\\d+(\\.\\d+)?))?\\s*(,\\s*(\\d+(\\.\\d+)?)\\s*,\\s*(\\d+(\\.\\d+)?))?\\s*\\)");
    
    /**
     * Groups: 1 is the MIME type, 3 the charset, 4 the ;base64 marker and 5 the non-empty payload.
     */
    private static final Pattern PATTERN_DATA_URI = Pattern
        .compile("data:([\\w\\d-]+/[\\w\\d-]+)?(;charset=([\\w-]+))?(;base64)?,(.+)");//data:[<MIME-type>][;charset=<encoding>][;base64],<data>
    
    private static final int CLIP_POS_TOP = 1;
    
    private static final int CLIP_POS_RIGHT = 4;
    
    private static final int CLIP_POS_BOTTOM = 7;
    
    private static final int CLIP_POS_LEFT = 9;
    
    public BitmapUtils() {
    }
    
    /**
     * Returns -1 for any non-hex character.
     */
    private static int parseHex(char c) {
        if (c >= '0' && c <= '9')
            return c - '0';
        if (c >= 'a' && c <= 'f')
            return c - 'a' + 10;
        if (c >= 'A' && c <= 'F')
            return c - 'A' + 10;
        return -1;
    }
    
    private static Bitmap doLoadImage(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options(); 
        // Decodes to 32-bit ARGB; the purgeable and shareable flags let the decoded pixels be
        // purged and re-decoded on demand.
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;                 
        options.inPurgeable = true;
        options.inInputShareable = true;
        return NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), options);
    }
    
    public static Bitmap loadDataImage(String dataUri) {
        Matcher matcher = PATTERN_DATA_URI.matcher(dataUri);
        if (!matcher.matches()) {
            return null;
        }
        @SuppressWarnings("unused")
        String type = matcher.group(1);
        @SuppressWarnings("unused")
        String charset = matcher.group(3);
        String isBase64 = matcher.group(4);
        String data = matcher.group(5);
        byte[] buffer = null;
        // Without ;base64 the payload is percent-decoded byte by byte, and every other character
        // is written as its low 8 bits.
        if (StringUtils.isEmpty(isBase64)) {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            for (int i = 0, length = data.length(); i < length; i++) {
                char ch = data.charAt(i);
                if (ch == '%') {
                    // unescape character sequences
                    i += 2;
                    // A '%' with fewer than two following characters fails the whole decode.
                    if (i >= length) {
                        return null;
                    }
                    char ch1 = data.charAt(i - 1);
                    char ch2 = data.charAt(i);
                    // char is unsigned, so an invalid digit's -1 yields 0xFFFF and fails the 255
                    // bound; "%41" gives 0x41 while "%4G" returns null.
                    ch = (char) (parseHex(ch1) << 4 | parseHex(ch2));
                    if (ch < 0 || ch > 255) {
                        return null;
                    }
                }
                output.write(ch);
            }
            buffer = output.toByteArray();
        } else {
            buffer = Base64.decode(data, Base64.DEFAULT);
        }
        BitmapFactory.Options options = new BitmapFactory.Options(); 
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;                 
        options.inPurgeable = true;
        options.inInputShareable = true;
        return NBSBitmapFactoryInstrumentation.decodeByteArray(buffer, 0, buffer.length, options);
    }
    
    public static Bitmap loadImage(File file) {
        Bitmap bitmap = null;
        // Returns null for a null, missing or non-regular file without attempting a decode.
        if (file != null && file.exists() && file.isFile()) {
            bitmap = doLoadImage(file);
        }
        return bitmap;
    }

    /**
     * 缩放图片
     * @param bitmap
     * @param newWidth
     * @param newHeight
     */
    public static Bitmap resizeImage(Bitmap bitmap,int newWidth,int newHeight) throws Exception{
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Matrix matrix = new Matrix();
        // Separate factors stretch each axis independently: 200×100 to 100×100 gives 0.5 and 1.0,
        // so the aspect ratio is not kept. Filtering smooths the scaled pixels.
        float scaleWight = (float)newWidth / width;
        float scaleHeight = (float)newHeight / height;
        matrix.postScale(scaleWight, scaleHeight);
        Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);

        return newBitmap;
    }
    
    public static Drawable scaleImage(Bitmap bitmap, String name, String scaleMode, int width, int height, ScreenScale screenScale) {
        // Targeting the bitmap's own density makes the drawable draw at the bitmap's pixel size
        // instead of rescaling for the screen density.
        BitmapDrawable resultDrawable = new BitmapDrawable(CAPManager.getResources(), bitmap);
        resultDrawable.setTargetDensity(bitmap.getDensity());
        resultDrawable.setGravity(Gravity.TOP | Gravity.LEFT);
        // An empty mode or a non-positive box stretches the bitmap to fill its bounds.
        if (scaleMode == null || scaleMode.length() == 0 || width <= 0 || height <= 0) {
            resultDrawable.setGravity(Gravity.FILL);
            return resultDrawable;
        }

        // Locale.US keeps mode matching independent of the device locale, whose case rules could
        // otherwise change letters such as 'I'.
        scaleMode = scaleMode.toLowerCase(Locale.US);

        if (scaleMode.equals("none")) {
            resultDrawable.setGravity(Gravity.TOP | Gravity.LEFT);
            return resultDrawable;
        }
        if (scaleMode.equals("center")) {
            // layoutCenter
            resultDrawable.setGravity(Gravity.CENTER);
            return resultDrawable;
        }
        // LEFT|TOP|BOTTOM|RIGHT combines to the same bits as Gravity.FILL, stretching the bitmap
        // on both axes.
        if (scaleMode.equals("fill")) {
            // scaleToFill
            resultDrawable.setGravity(Gravity.LEFT | Gravity.TOP | Gravity.BOTTOM | Gravity.RIGHT);
            return resultDrawable;
        }
        if (scaleMode.equals("fitwidth")) {
            // scaleAspectFit
            int destW = (int) (width * screenScale.getDefaultScale());
            if (bitmap.getWidth() == destW) {
                return resultDrawable;
            }
            int destH = destW * bitmap.getHeight() / bitmap.getWidth();
            resultDrawable.setGravity(Gravity.LEFT | Gravity.TOP | Gravity.BOTTOM | Gravity.RIGHT);
            return new InsetDrawable(resultDrawable, 0, 0, 0, (int) (height*screenScale.getDefaultScale()- destH));
        }
        if (scaleMode.equals("fitheight")) {
            // scaleAspectFill
            int destH = (int) (height * screenScale.getDefaultScale());
            if (bitmap.getHeight() == destH) {
                return resultDrawable;
            }
            int destW = destH * bitmap.getWidth() / bitmap.getHeight();
            resultDrawable.setGravity(Gravity.LEFT | Gravity.TOP | Gravity.BOTTOM | Gravity.RIGHT);
            return new InsetDrawable(resultDrawable, 0, 0, (int) (width*screenScale.getDefaultScale() - destW), 0);
        }
        if (scaleMode.equals("repeat")) {
            // repeat
            Shader.TileMode mode = Shader.TileMode.REPEAT;
            // Tiles the bitmap in both directions at its native size, with dithering.
            resultDrawable.setTileModeXY(mode, mode);
            resultDrawable.setDither(true);
            return resultDrawable;
        }
        
        // NinePatchDrawable?
        Matcher matcher = PATTERN_CLIP.matcher(scaleMode);
        // Missing numbers default in a chain: right takes top, bottom takes top, and left takes
        // right. So clip(10) gives 10 on every side, and clip(10,20) gives 10 for top and bottom
        // and 20 for left and right.
        if (matcher.matches()) {
            int top = (int) NumberUtils.toFloat(matcher.group(CLIP_POS_TOP));
            int right = (int) NumberUtils.toFloat(matcher.group(CLIP_POS_RIGHT),top);
            int bottom = (int) NumberUtils.toFloat(matcher.group(CLIP_POS_BOTTOM),top);
            int left = (int) NumberUtils.toFloat(matcher.group(CLIP_POS_LEFT),right);
            // Insets are scaled by the image scale and passed as top and left offsets plus bottom
            // and right coordinates measured from the bitmap's origin; a 100×60 bitmap with
            // clip(10) at scale 2 gives 20, 20, 40 and 80.
            return NinePatchBitmapFactory.createNinePathWithCapInsets(CAPManager.getContext()
                .getResources(), bitmap, (int) (top*screenScale.getImageScale()), (int) (left*screenScale.getImageScale()), bitmap.getHeight()
                - (int) (bottom*screenScale.getImageScale()), bitmap.getWidth() - (int) (right*screenScale.getImageScale()), name);
        }
        // Unrecognised modes keep the top-left gravity set above.
        return resultDrawable;
    }
    
    /**
     * Follows the same layout rules as scaleImage, except that a null mode means fitwidth, and an
     * empty mode or non-positive box keeps top-left gravity instead of filling; resources come
     * from CAPManager.getContext().
     */
    public static Drawable scaleImageWidget(Bitmap bitmap, String name, String scaleMode, int width, int height, ScreenScale screenScale) {
    	if(scaleMode == null){
    		scaleMode = "fitwidth";
    	}
    	BitmapDrawable resultDrawable = new BitmapDrawable(CAPManager.getContext().getResources(), bitmap);
        resultDrawable.setTargetDensity(bitmap.getDensity());
        resultDrawable.setGravity(Gravity.TOP | Gravity.LEFT);
        if (scaleMode == null || scaleMode.length() == 0 || width <= 0 || height <= 0) {
            resultDrawable.setGravity(Gravity.TOP | Gravity.LEFT);
            return resultDrawable;
        }

        scaleMode = scaleMode.toLowerCase(Locale.US);

        if (scaleMode.equals("none")) {
            resultDrawable.setGravity(Gravity.TOP | Gravity.LEFT);
            return resultDrawable;
        }
        if (scaleMode.equals("center")) {
            // layoutCenter
            resultDrawable.setGravity(Gravity.CENTER);
            return resultDrawable;
        }
        if (scaleMode.equals("fill")) {
            // scaleToFill
            resultDrawable.setGravity(Gravity.LEFT | Gravity.TOP | Gravity.BOTTOM | Gravity.RIGHT);
            return resultDrawable;
        }
        if (scaleMode.equals("fitwidth")) {
            // scaleAspectFit
            int destW = (int) (width * screenScale.getDefaultScale());
            if (bitmap.getWidth() == destW) {
                return resultDrawable;
            }
            int destH = destW * bitmap.getHeight() / bitmap.getWidth();
            resultDrawable.setGravity(Gravity.LEFT | Gravity.TOP | Gravity.BOTTOM | Gravity.RIGHT);
            return new InsetDrawable(resultDrawable, 0, 0, 0, (int) (height*screenScale.getDefaultScale()- destH));
        }
        if (scaleMode.equals("fitheight")) {
            // scaleAspectFill
            int destH = (int) (height * screenScale.getDefaultScale());
            if (bitmap.getHeight() == destH) {
                return resultDrawable;
            }
            int destW = destH * bitmap.getWidth() / bitmap.getHeight();
            resultDrawable.setGravity(Gravity.LEFT | Gravity.TOP | Gravity.BOTTOM | Gravity.RIGHT);
            return new InsetDrawable(resultDrawable, 0, 0, (int) (width*screenScale.getDefaultScale() - destW), 0);
        }
        if (scaleMode.equals("repeat")) {
            // repeat
            Shader.TileMode mode = Shader.TileMode.REPEAT;
            resultDrawable.setTileModeXY(mode, mode);
            resultDrawable.setDither(true);
            return resultDrawable;
        }
        
        // NinePatchDrawable?
        Matcher matcher = PATTERN_CLIP.matcher(scaleMode);
        if (matcher.matches()) {
            int top = (int) NumberUtils.toFloat(matcher.group(CLIP_POS_TOP));
            int right = (int) NumberUtils.toFloat(matcher.group(CLIP_POS_RIGHT),top);
            int bottom = (int) NumberUtils.toFloat(matcher.group(CLIP_POS_BOTTOM),top);
            int left = (int) NumberUtils.toFloat(matcher.group(CLIP_POS_LEFT),right);
            return NinePatchBitmapFactory.createNinePathWithCapInsets(CAPManager.getContext()
                .getResources(), bitmap, (int) (top*screenScale.getImageScale()), (int) (left*screenScale.getImageScale()), bitmap.getHeight()
                - (int) (bottom*screenScale.getImageScale()), bitmap.getWidth() - (int) (right*screenScale.getImageScale()), name);
        }
        return resultDrawable;
    }
    
    /**
     * Applies the same modes to a RealtimeDrawable after giving it the box size in pixels as its
     * destination. The clip mode builds the nine-patch from its underlying bitmap with no name,
     * while the sizes used come from the drawable's getWidth and getHeight.
     */
    public static Drawable scaleImage(RealtimeDrawable bitmap, String scaleMode, int width, int height, ScreenScale screenScale) {
        Drawable resultDrawable = bitmap;
        bitmap.setGravity(Gravity.TOP | Gravity.LEFT);
        bitmap.setDestWidth((int)(screenScale.getDefaultScale()*width));
        bitmap.setDestHeight((int)(screenScale.getDefaultScale()*height));
        // Destination sizes are set before this check, so even the fill fallback carries them.
        if (scaleMode == null || scaleMode.length() == 0 || width <= 0 || height <= 0) {
            bitmap.setGravity(Gravity.FILL);
            return bitmap;
        }

        scaleMode = scaleMode.toLowerCase(Locale.US);

        if (scaleMode.equals("none")) {
            bitmap.setGravity(Gravity.TOP | Gravity.LEFT);
            return bitmap;
        }
        if (scaleMode.equals("center")) {
            // layoutCenter
            bitmap.setGravity(Gravity.CENTER);
            return bitmap;
        }
        if (scaleMode.equals("fill")) {
            // scaleToFill
            bitmap.setGravity(Gravity.LEFT | Gravity.TOP | Gravity.BOTTOM | Gravity.RIGHT);
            return bitmap;
        }
        if (scaleMode.equals("fitwidth")) {
            // scaleAspectFit
            int destW = (int) (width * screenScale.getDefaultScale());
            // Uses the same arithmetic as the bitmap fitwidth branch, with the inset wrapping the
            // RealtimeDrawable itself.
            if (bitmap.getWidth() == destW) {
                return bitmap;
            }
            int destH = destW * bitmap.getHeight() / bitmap.getWidth();
            bitmap.setGravity(Gravity.LEFT | Gravity.TOP | Gravity.BOTTOM | Gravity.RIGHT);
            return new InsetDrawable(bitmap, 0, 0, 0, (int) (height*screenScale.getDefaultScale() - destH));
        }
        if (scaleMode.equals("fitheight")) {
            // scaleAspectFill
            int destH = (int) (height * screenScale.getDefaultScale());
            if (bitmap.getHeight() == destH) {
                return bitmap;
            }
            int destW = destH * bitmap.getWidth() / bitmap.getHeight();
            bitmap.setGravity(Gravity.LEFT | Gravity.TOP | Gravity.BOTTOM | Gravity.RIGHT);
            return new InsetDrawable(bitmap, 0, 0, (int) (width*screenScale.getDefaultScale() - destW), 0);
        }
        if (scaleMode.equals("repeat")) {
            // repeat
            Shader.TileMode mode = Shader.TileMode.REPEAT;
            bitmap.setTileModeXY(mode, mode);
            bitmap.setDither(true);
            return bitmap;
        }
        
        // NinePatchDrawable?
        Matcher matcher = PATTERN_CLIP.matcher(scaleMode);
        if (matcher.matches()) {
            int top = (int) NumberUtils.toFloat(matcher.group(CLIP_POS_TOP));
            int right = (int) NumberUtils.toFloat(matcher.group(CLIP_POS_RIGHT),top);
            int bottom = (int) NumberUtils.toFloat(matcher.group(CLIP_POS_BOTTOM),top);
            int left = (int) NumberUtils.toFloat(matcher.group(CLIP_POS_LEFT),right);
            Bitmap realBitmap = bitmap.getBitmap();
            resultDrawable = NinePatchBitmapFactory.createNinePathWithCapInsets(CAPManager.getContext()
                .getResources(), realBitmap, (int) (top*screenScale.getImageScale()), (int) (left*screenScale.getImageScale()), bitmap.getHeight()
                - (int) (bottom*screenScale.getImageScale()), bitmap.getWidth() - (int) (right*screenScale.getImageScale()), null);
            return resultDrawable;
        }
        return resultDrawable;
    }
    
    public static final String createNinePathImage() {
        return "";
    }
}
