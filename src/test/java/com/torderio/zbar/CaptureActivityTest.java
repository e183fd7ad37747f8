/*
 * Runs the scanner screen with a granted camera and hands it synthetic preview frames. A blank
 * frame goes first so the screen computes its scan window, then a frame with a QR image drawn
 * inside that window. The decoded code goes to the test backend, and the tests check the store
 * changes, the dialog shown and the intent started from it.
 */
package com.torderio.zbar;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.Camera;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.passport.RenewalDetail;
import com.torderio.cn.productzone.ui.activity.MainActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.imageio.ImageIO;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The scanner decodes camera frames with ZBar (the native library in target/native) and sends a
 * product code to the server (UserApi.consumeQrCode).
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureActivityTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    private CaptureActivity open() throws Exception {
        // The camera permission is granted before the activity is built, and the short idle lets
        // the camera open before the field is checked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        CaptureActivity activity = Robolectric.buildActivity(CaptureActivity.class).setup().get();
        Screens.idle(300);
        assertNotNull("camera opened", Screens.field(activity, "camera"));
        return activity;
    }

    /** Hands the screen one preview frame (NV21, landscape as the camera gives it). */
    private static void frame(CaptureActivity activity, byte[] data) throws Exception {
        Camera camera = Screens.field(activity, "camera");
        activity.previewCallback.onPreviewFrame(data, camera);
    }

    /**
     * A frame showing the QR code of the resource inside the scan window (the crop the screen worked
     * out from its views on an earlier frame), seen by a camera turned 90 degrees as in portrait use.
     */
    private static byte[] frameWithCode(CaptureActivity activity, String resource) throws Exception {
        Camera.Size size = ((Camera) Screens.field(activity, "camera")).getParameters().getPreviewSize();
        int w = size.width;
        int h = size.height;
        // NV21 holds a full luma plane of w times h bytes followed by interleaved chroma at half
        // that size; filling with 0xff makes the luma white.
        byte[] data = new byte[w * h * 3 / 2];
        Arrays.fill(data, (byte) 0xff);
        Rect crop = Screens.field(activity, "cropRect");
        BufferedImage code = ImageIO.read(CaptureActivityTest.class.getResourceAsStream(resource));
        // Four modules of quiet zone on each side are added to the code's own width.
        int modules = code.getWidth() + 8;
        // Gives the largest whole module size that fits. For example, a 25-module code gives 33
        // modules, and a 400-pixel crop then gives a scale of 12.
        int scale = Math.min(crop.width(), crop.height()) / modules;
        assertTrue("scan window too small: " + crop, scale >= 2);
        // Centres the padded code in the crop and skips the 4-module quiet zone, so drawing starts
        // at the code's first module.
        int left = crop.left + (crop.width() - modules * scale) / 2 + 4 * scale;
        int top = crop.top + (crop.height() - modules * scale) / 2 + 4 * scale;
        for (int row = 0; row < code.getHeight() * scale; row++) {
            for (int col = 0; col < code.getWidth() * scale; col++) {
                // A module counts as dark when the low byte of its RGB value, the blue channel, is
                // below 128.
                if ((code.getRGB(col / scale, row / scale) & 0xff) < 128) {
                    // portrait pixel (x, y) comes from landscape pixel (y, h - 1 - x)
                    int x = left + col;
                    int y = top + row;
                    // Writes row h-1-x, column y of the landscape luma plane. The crop is in
                    // portrait coordinates, so x must stay below h and y below w.
                    data[y + (h - 1 - x) * w] = 0;
                }
            }
        }
        return data;
    }

    private static void scan(CaptureActivity activity, String resource) throws Exception {
        Camera.Size size = ((Camera) Screens.field(activity, "camera")).getParameters().getPreviewSize();
        byte[] blank = new byte[size.width * size.height * 3 / 2];
        Arrays.fill(blank, (byte) 0xff);
        // The first frame is blank, and the code frame is built only once cropRect exists, since
        // its placement depends on that rectangle.
        frame(activity, blank);
        Screens.waitFor("scan window", () -> Screens.field(activity, "cropRect") != null);
        frame(activity, frameWithCode(activity, resource));
    }

    private static Dialog dialogSaying(String text) {
        // Returns the first showing dialog whose views contain the given text, or null when none
        // does.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && Screens.texts(d.getWindow().getDecorView()).contains(text)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void productCodeIsConsumedAndOpensMainWithTheRenewal() throws Exception {
        // the seeded code, printed as product-code.png
        JsonObject product = server.store().list("productCodes").get(0);
        Screens.logIn("13800000002", "bob12345");
        // Reads the coin balance before the scan, so the gain can be checked as exactly 15.
        long coins = Store.num(server.store().find("users", "10002"), "coinValue", 0);
        CaptureActivity activity = open();

        scan(activity, "product-code.png");
        Screens.waitFor("success dialog", () -> dialogSaying("验证成功") != null);

        assertTrue(product.get("used").getAsBoolean());
        assertEquals(coins + 15, Store.num(server.store().find("users", "10002"), "coinValue", 0));
        // Confirming the success dialog starts MainActivity with the renewal (15 coins, 30 days
        // and the description) and finishes the scanner.
        dialogSaying("验证成功").findViewById(R.id.btn_confirm).performClick();
        Intent main = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        RenewalDetail detail = (RenewalDetail) main.getSerializableExtra("PASSPORT_RENEWAL");
        assertEquals(15, detail.getAddedCoins());
        assertEquals(30, detail.getAddedValidDays());
        assertEquals("Thanks for your purchase!", detail.getDescription());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void codeOfAnotherKindIsRefused() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        CaptureActivity activity = open();

        scan(activity, "other-code.png");
        Screens.waitFor("error dialog", () -> dialogSaying("请扫描Acme产品包装盒二维码") != null);
        // The refusal shows an error dialog and leaves the scanner running.
        assertFalse(activity.isFinishing());
    }
}
