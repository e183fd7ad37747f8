/*
 * Covers the two ways out of RegisterSuccessActivity: starting straight into the main tabs, or
 * entering a six-box membership code. Each test logs in, opens the page it needs, and reads
 * started activities from the application shadow. Codes are typed one character per box in order.
 * The submit button enables only when all six boxes are filled. A valid code must update the
 * server expiry, the local profile, and the renewal extra handed to MainActivity.
 */
package com.torderio.cn.productzone.ui.activity;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.torderio.cn.productzone.MainApplication;
import com.torderio.cn.productzone.R;
import com.torderio.cn.productzone.Screens;
import com.torderio.cn.productzone.model.passport.RenewalDetail;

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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Reached by no screen: after registration, RegisterSuccessActivity either opens the main tabs or the
 * page that takes a six-character membership code; a valid code (UserApi.consumeMCode) extends the
 * expiry and opens the main tabs with the renewal.
 */
@RunWith(RobolectricTestRunner.class)
public class RenewalAfterRegisterTest {

    @ClassRule
    public static final Screens.Backend server = new Screens.Backend();

    /**
     * Pops the next started intent, or returns null when no activity was started.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the code page from the register-success page. */
    private static RenewalAfterRegisterActivity codePage() throws Exception {
        // The code page is built from the same intent the success page started, so any extras it
        // set reach the code page.
        RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().get();
        success.findViewById(R.id.txt_go_scan).performClick();
        Intent next = nextStarted();
        assertEquals(RenewalAfterRegisterActivity.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(RenewalAfterRegisterActivity.class, next).setup().get();
    }

    /**
     * Box order matters, because type() fills them by index starting at the first.
     */
    private static final int[] BOXES = {R.id.edt_code_1, R.id.edt_code_2, R.id.edt_code_3, R.id.edt_code_4,
            R.id.edt_code_5, R.id.edt_code_6};

    /** Types the code into the boxes, one character each, from the first. */
    private static void type(RenewalAfterRegisterActivity page, String code) {
        // Writes character i into box i. A code longer than six characters would index past BOXES,
        // and a shorter one leaves the later boxes untouched; for example, "MK7" fills boxes one
        // to three.
        for (int i = 0; i < code.length(); i++) {
            ((EditText) page.findViewById(BOXES[i])).setText(String.valueOf(code.charAt(i)));
        }
    }

    @Test
    public void startButtonOpensTheMainTabs() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        // a new account has no term yet: starting gives it the default one
        final JsonObject bob = server.store().userByLogin("13800000002");
        // Removing expiration makes this account look new, with no term yet.
        bob.remove("expiration");
        RegisterSuccessActivity success = Robolectric.buildActivity(RegisterSuccessActivity.class).setup().get();
        success.findViewById(R.id.btn_start).performClick();
        // MainActivity starts right on the click, so no wait is needed; the term is set on the
        // server later, so that part is polled.
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(success.isFinishing());
        // A missing expiration reads as 0, so this passes only once the server has stored a time
        // in the future.
        Screens.waitFor("default term", () -> Store.num(bob, "expiration", 0) > System.currentTimeMillis());
    }

    @Test
    public void validCodeExtendsTheExpiryAndOpensMainWithTheRenewal() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        RenewalAfterRegisterActivity page = codePage();
        View submit = page.findViewById(R.id.btn_submit);
        type(page, "MK7Q2X");
        assertTrue(submit.isEnabled());
        long before = System.currentTimeMillis();
        // The baseline is the later of now and the stored expiry. If expiration is missing (0),
        // the baseline is now; otherwise the 30 days are counted from the current expiry.
        long stored = Math.max(before, Store.num(server.store().userByLogin("13800000002"), "expiration", 0));
        submit.performClick();

        // A one-element array lets the lambda hand the intent back, because a captured local must
        // be effectively final.
        final Intent[] next = new Intent[1];
        Screens.waitFor("MainActivity", () -> (next[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), next[0].getComponent().getClassName());
        RenewalDetail renewal = (RenewalDetail) next[0].getSerializableExtra("PASSPORT_RENEWAL");
        assertEquals(30, renewal.getAddedValidDays());
        assertEquals("Alice", renewal.getPurchaserNickName());
        assertTrue(page.isFinishing());
        JsonObject code = server.store().where("mcodes", "code", "MK7Q2X").get(0);
        assertEquals("10002", Store.str(code, "usedBy"));
        // 30 * 86400000L is 2,592,000,000 ms, or 30 days. The L keeps it a long; in int arithmetic
        // it would overflow past 2,147,483,647.
        assertTrue(Store.num(server.store().userByLogin("13800000002"), "expiration", 0) >= stored + 30 * 86400000L);
        // The local profile is checked only against the earlier `before`, a weaker bound than the
        // server's baseline.
        long expiration = Long.parseLong(MainApplication.getInstance().getProfile2().getExpiration());
        assertTrue(expiration >= before + 30 * 86400000L);

        // the main tabs open with the welcome dialog, which shows the giver and her avatar
        Screens.musicServiceAnswersBind();
        // MainActivity is built from the intent that carries PASSPORT_RENEWAL, so its welcome
        // dialog can show the giver.
        Robolectric.buildActivity(MainActivity.class, next[0]).setup();
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Alice"));
    }

    @Test
    public void shortOrUnknownCodeOpensNothing() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        RenewalAfterRegisterActivity page = codePage();
        View submit = page.findViewById(R.id.btn_submit);
        // Five characters fill boxes one to five and leave the sixth empty.
        type(page, "ZZZZZ");
        // five characters: the submit button stays off
        assertFalse(submit.isEnabled());

        ((EditText) page.findViewById(R.id.edt_code_6)).setText("Z");
        assertTrue(submit.isEnabled());
        submit.performClick();
        Screens.waitFor("error dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing()
                && Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("邀请码错误/已被占用"));
        // The refused code starts no activity and leaves the page open.
        assertNull(nextStarted());
        assertFalse(page.isFinishing());
    }

    @Test
    public void oneBackspaceDeletesOneCharacter() throws Exception {
        Screens.logIn("13800000002", "bob12345");
        RenewalAfterRegisterActivity page = codePage();
        type(page, "MK7");
        View third = page.findViewById(R.id.edt_code_3);
        // A full key press is a down event followed by an up event on the third box.
        third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        third.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
        StringBuilder shown = new StringBuilder();
        for (int box : BOXES) {
            shown.append(((EditText) page.findViewById(box)).getText());
        }
        // Empty boxes add nothing to the joined text, so "MK" shows that exactly one character,
        // the 7, was removed and box two was left alone.
        assertEquals("MK", shown.toString());
    }
}
