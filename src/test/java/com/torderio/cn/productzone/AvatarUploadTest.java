package com.torderio.cn.productzone;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import com.teltator.photoselector.data.SelectedItems;
import com.teltator.photoselector.model.PhotoEntity;
import com.teltator.photoselector.ui.CropImageActivity;
import com.torderio.cn.productzone.db.DbManager;
import com.torderio.cn.productzone.model.user.LoginResponse;
import com.torderio.cn.productzone.model.user.ProfileBean;
import com.torderio.cn.productzone.navigation.ActivityNavigator;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.util.AvatarUploader;
import com.torderio.cn.productzone.util.PhotoCompressor;
import com.torderio.cn.productzone.Screens;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import server.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A picked avatar comes back as result 100 to a BaseActivity, which uploads it through AvatarUploader (decoded in the start command's graphics mode). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarUploadTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Runs before each test because a bind answer set in one test does not carry over to the next.
     */
    @Before
    public void musicServiceAnswersBind() {
        Screens.musicServiceAnswersBind();
    }

    /**
     * Reads the text from the toast's own layout (R.id.txt_toast). It returns null while no toast
     * exists, so the equality check inside waitFor fails instead of matching.
     */
    private static String toastText() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView().findViewById(R.id.txt_toast)).getText().toString();
    }

    /** Opens the cropping picker as the "+" dialog does and hands back the picked photo as it would. */
    private static void pickAndReturn(Activity activity, String path) {
        // The argument 1 is passed as the "+" dialog passes it, and the picker intent is taken
        // from the recorded start-for-result so the result reaches the same request.
        new ActivityNavigator(activity).openImageSelectorSingleClip(1);
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        PhotoEntity photo = new PhotoEntity();
        photo.setPath(path);
        // The singleton may still hold a photo from an earlier test, so it is cleared first; the
        // activity then reads exactly one picked photo.
        SelectedItems.getInstance().getItems().clear();
        SelectedItems.getInstance().add(photo);
        // The photo travels through SelectedItems, so the result intent is empty.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent());
    }

    @Test
    public void pickedAvatarIsUploadedAndKeptInTheProfile() throws Exception {
        // The session must exist before MainActivity is built, or the upload has no user to attach
        // the avatar to.
        LoginResponse login = Screens.logIn("13800000001", "alice123");
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        // ImageIO writes a real 200 by 200 JPEG so that image decoding succeeds.
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets the main screen's startup work settle before the pick.
        Screens.idle(300);

        pickAndReturn(activity, photo.getAbsolutePath());
        String success = activity.getString(R.string.avatar_upload_success);
        // The upload runs in the background, so the test waits for the success toast instead of
        // asserting at once.
        Screens.waitFor("upload toast", () -> success.equals(toastText()));

        List<com.google.gson.JsonObject> avatars = server.store().list("avatars");
        // Exactly one stored avatar shows the upload was sent once.
        assertEquals(1, avatars.size());
        String key = Store.str(avatars.get(0), "objectKey");
        assertArrayEquals(Files.readAllBytes(photo.toPath()), server.store().file(key));
        String url = server.url() + "/s3/" + key;
        assertEquals(url, Store.str(server.store().find("users", "10001"), "avatarUrl"));
        ProfileBean saved = DbManager.getInstance().queryFirst(ProfileBean.class);
        assertNotNull(saved);
        assertEquals(url, MainApplication.getInstance().getProfile2().getAvatarUrl());
        // An empty selection shows the upload clears the picked photo once it is used.
        assertTrue(SelectedItems.getInstance().getItems().isEmpty());
        assertEquals(login.getProfile().getCustomerId(), saved.getCustomerId());
        assertEquals(url, saved.getAvatarUrl());
    }

    /** The picker's crop screen writes the cropped photo before it hands it back, on a first crop too. */
    @Test
    public void cropScreenHandsBackTheWrittenCrop() throws Exception {
        // No login is needed, since the crop screen only reads the photo passed in its intent.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "avatar.jpg");
        ImageIO.write(new BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        PhotoEntity picked = new PhotoEntity();
        picked.setPath(photo.getAbsolutePath());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CropImageActivity.class).putExtra("PHOTO_ENTITY", picked);
        final CropImageActivity crop = Robolectric.buildActivity(CropImageActivity.class, intent).setup().get();

        crop.findViewById(com.teltator.photoselector.R.id.btn_ok).performClick();
        // The test waits for finishing rather than checking at once, because the crop is written
        // before the screen hands back its result.
        Screens.waitFor("the crop", crop::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        PhotoEntity cropped = (PhotoEntity) shadowOf(crop).getResultIntent().getSerializableExtra("PHOTO_ENTITY");
        assertTrue(new File(cropped.getCropPath()).isFile());
    }

    /** Records the calls an upload makes to its listener. */
    private static AvatarUploader.UploadListener recorder(final List<String> calls) {
        // Each callback appends its name, so the test can compare the exact order of calls.
        return new AvatarUploader.UploadListener() {
            @Override
            public void start() {
                calls.add("start");
            }

            @Override
            public void onUploadSuccess(File file) {
                calls.add("success");
            }

            @Override
            public void onUploadFailed() {
                calls.add("failed");
            }

            @Override
            public void finish() {
                calls.add("finish");
            }
        };
    }

    @Test
    public void pickedFileThatIsNoPictureEndsTheUploadAsFailed() throws Exception {
        File notes = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        // The file has a .jpg name but holds plain text, so only decoding can reject it.
        Files.write(notes.toPath(), "not a picture".getBytes("UTF-8"));
        PhotoEntity picked = new PhotoEntity();
        picked.setPath(notes.getAbsolutePath());
        SelectedItems.getInstance().getItems().clear();
        SelectedItems.getInstance().add(picked);

        final List<String> calls = new ArrayList<>();
        new PhotoCompressor().compressFirstSelected(recorder(calls));
        Screens.waitFor("the failure", () -> calls.contains("finish"));
        // The expected list has no "start", so a file that cannot be decoded reports a failure
        // before any upload begins.
        assertEquals(Arrays.asList("failed", "finish"), calls);
    }

    @Test
    public void avatarFileGoneBeforeTheUploadIsReportedAsFailed() throws Exception {
        Screens.logIn("13800000001", "alice123");
        List<String> calls = new ArrayList<>();
        // gone.jpg is never created. The calls are checked right after updateAvatar returns, with
        // no waiting, so all three happen during the call.
        AvatarUploader.getInstance(recorder(calls))
                .updateAvatar(new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg"));
        assertEquals(Arrays.asList("start", "failed", "finish"), calls);
    }
}
