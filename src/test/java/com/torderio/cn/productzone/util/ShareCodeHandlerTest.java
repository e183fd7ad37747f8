/*
 * Checks how a share code on the clipboard is handled when MainActivity resumes. resumeWith puts
 * the text on the clipboard, builds the activity and lets queued work run. The tests then look at
 * the started intents, the invite dialog and the clipboard. A post code opens
 * TimeLineDetailActivity. A code for a user the logged-in user does not follow shows an invite
 * dialog, and confirming it follows that user and opens their home. A followed user's code opens
 * the home directly. The user's own code is ignored, and a code that is handled is cleared from
 * the clipboard.
 */
package com.torderio.cn.productzone.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.ui.activity.MainActivity;
import com.torderio.cn.productzone.ui.activity.TimeLineDetailActivity;
import com.torderio.cn.productzone.ui.activity.UserHomeActivity;

import org.junit.Before;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A share code on the clipboard is acted on when a screen resumes (BaseActivity.onResume). */
@RunWith(RobolectricTestRunner.class)
public class ShareCodeHandlerTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Runs before each test so that a bind to the music service gets an answer when MainActivity
     * starts.
     */
    @Before
    public void musicServiceAnswersBind() {
        Screens.musicServiceAnswersBind();
    }

    private static ClipboardManager clipboard() {
        return (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /** A user's invite text as MinePresenter.shareCustomerInvite writes it. */
    private static String userCode(String customerId) {
        // A user code is a fixed prefix, a marker, the customer id passed through
        // CodeStringUtils.encodeString, a second marker and a suffix. The id therefore never
        // appears in plain text.
        return "#花氧口令#长按复制此条消息\uD83D\uDC49" + CodeStringUtils.encodeString(customerId)
                + "\uD83D\uDC48复制本条信息进入应用即可使用";
    }

    /** Puts the text on the clipboard and brings the main screen up, which reads it on resume. */
    private static Activity resumeWith(String text) throws Exception {
        clipboard().setPrimaryClip(ClipData.newPlainText("share", text));
        // setup() runs onResume, which reads the clipboard. Screens.idle(300) then gives queued
        // follow-up work a short time to run before the test checks anything.
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Screens.idle(300);
        return activity;
    }

    /** The follow-invite dialog (dialog_invite_follow) if one is showing. */
    private static Dialog inviteDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // The invite dialog is recognised by its txt_jop_title view, which the other dialogs
            // do not have.
            if (d.isShowing() && d.findViewById(R.id.txt_jop_title) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void postCodeOpensThePostAndClearsTheClipboard() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        resumeWith("#花氧口令#UGC:1102");
        Intent intent = Screens.started(TimeLineDetailActivity.class);
        // The articleID extra is the text after "UGC:", kept as a String; here that is "1102".
        assertEquals("1102", intent.getSerializableExtra("articleID"));
        // An empty clipboard shows the code was consumed, so the next resume will not handle it
        // again.
        assertEquals("", clipboard().getText().toString());
    }

    @Test
    public void articleCodeWithoutIdIsClearedWithoutCrash() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // An article code with nothing after the colon must still be cleared. Only the clipboard
        // is checked, because no screen should open.
        resumeWith("#花氧口令#BGC:");
        assertEquals("", clipboard().getText().toString());
    }

    @Test
    public void codeOfUnfollowedUserShowsInviteAndConfirmFollows() throws Exception {
        // Alice (10001) does not follow 10003 in the backend's data, so the invite dialog is
        // expected.
        Screens.logIn("13800000001", "alice123");
        resumeWith(userCode("10003"));
        Screens.waitFor("invite dialog", () -> inviteDialog() != null);
        Dialog dialog = inviteDialog();
        assertEquals("Dr. Carol", ((TextView) dialog.findViewById(R.id.txt_name)).getText().toString());
        assertNotNull("a panel under the texts", ((android.view.View) dialog.findViewById(R.id.txt_name).getParent()).getBackground());
        assertEquals("Expert", ((TextView) dialog.findViewById(R.id.txt_jop_title)).getText().toString());
        // The content text ends with the user's post count, which is 1 here.
        assertTrue(((TextView) dialog.findViewById(R.id.txt_content)).getText().toString().endsWith(" 动态 1"));
        // The clipboard is already cleared while the dialog is up, before the user chooses
        // anything.
        assertEquals("", clipboard().getText().toString());

        dialog.findViewById(R.id.btn_confirm).performClick();
        try {
            Intent home = Screens.started(UserHomeActivity.class);
            assertEquals("10003", home.getStringExtra("friend_id"));
            // The store now holds a follow record by 10001 of 10003.
            assertTrue(server.store().where("follows", "followUserId", "10003").stream()
                    .anyMatch(f -> "10001".equals(Store.str(f, "customerId"))));
            assertFalse(dialog.isShowing());
        } finally {
            // The new follow is removed under the store's lock even if an assertion failed, so the
            // shared backend goes back to Alice not following 10003.
            synchronized (server.store()) {
                server.store().list("follows").removeIf(f -> "10001".equals(Store.str(f, "customerId"))
                        && "10003".equals(Store.str(f, "followUserId")));
            }
        }
    }

    @Test
    public void codeOfFollowedUserOpensTheirHomeWithoutInvite() throws Exception {
        Screens.logIn("13800000001", "alice123");
        // Alice already follows Bob (10002), so no invite is expected and the home screen opens at
        // once.
        resumeWith(userCode("10002"));
        Intent home = Screens.started(UserHomeActivity.class);
        assertEquals("10002", home.getStringExtra("friend_id"));
        assertEquals("Bob", home.getStringExtra("friend_nickname"));
        assertNull(inviteDialog());
    }

    @Test
    public void ownCodeIsIgnoredAndKept() throws Exception {
        // Bob is 10002, so this code is his own.
        Screens.logIn("13800000002", "bob12345");
        String own = userCode("10002");
        resumeWith(own);
        // A longer idle time is needed because the test asserts that nothing happens, and late
        // handling must get a chance to show up.
        Screens.idle(1500);
        assertEquals(own, clipboard().getText().toString());
        assertNull(inviteDialog());
        Intent next;
        // Drains every started intent. getComponent() is null for implicit intents, so those are
        // compared as null and never match.
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(UserHomeActivity.class.getName().equals(next.getComponent() == null ? null
                    : next.getComponent().getClassName()));
        }
    }
}
