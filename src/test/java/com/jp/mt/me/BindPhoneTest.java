/*
 * Checks binding a phone number. Asking for a code starts a countdown and makes the backend record
 * an SMS; the code read from that record binds the number, and bad input is refused. Each test
 * starts with user 1 signed in on a fresh bind screen from openScreen(), and closeScreen() runs
 * that screen through pause, stop and destroy. The mid-countdown test calls both methods itself,
 * so the After step then closes the reopened screen.
 */
package com.jp.mt.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.jp.mt.R;
import com.jp.mt.ui.main.activity.BindPhoneActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J-40 binding a phone with the code sent by SMS. */
public class BindPhoneTest extends MeCase {
    /**
     * Replaced by each openScreen call, so closeScreen acts on the latest screen.
     */
    private ActivityController<BindPhoneActivity> controller;
    private BindPhoneActivity screen;

    @Before public void openScreen() {
        signIn(1, "o-seed-1");
        controller = Robolectric.buildActivity(BindPhoneActivity.class).setup();
        screen = controller.get();
    }

    @After public void closeScreen() { controller.pause().stop().destroy(); }

    private void type(int id, String text) { ((EditText) screen.findViewById(id)).setText(text); }

    /**
     * The sms key is absent until the first send, so an empty array stands for no messages yet.
     */
    private JsonArray sms() { return backend.data().has("sms") ? backend.data().getAsJsonArray("sms") : new JsonArray(); }

    @Test public void theCodeFromTheSmsBindsThePhone() throws Exception {
        type(R.id.et_account, "13912345678");
        click(screen.findViewById(R.id.tv_get_code));
        // The countdown label reads 60s as soon as the button is tapped.
        assertEquals("60s", ((TextView) screen.findViewById(R.id.tv_get_code)).getText().toString());
        waitFor(() -> sms().size() == 1);
        // The code is taken from the text of the recorded message.
        String code = sms().get(0).getAsJsonObject().get("text").getAsString();
        type(R.id.et_pwd, code);
        click(screen.findViewById(R.id.btn_login));
        // A correct code finishes the screen and updates the user's mobile both on app and on the
        // backend.
        waitFor(screen::isFinishing);
        assertEquals("13912345678", app.getUserInfo().getMobile());
        assertTrue(ask("GetUserInfo", "userId=1").contains("\"mobile\":\"13912345678\""));
    }

    @Test public void leavingMidCountdownLetsTheScreenOpenedAgainSendACode() throws Exception {
        type(R.id.et_account, "13912345678");
        click(screen.findViewById(R.id.tv_get_code));
        waitFor(() -> sms().size() == 1);
        // The screen is destroyed while its countdown runs, and the reopened screen must still be
        // able to send.
        closeScreen();
        openScreen();
        type(R.id.et_account, "13912345678");
        click(screen.findViewById(R.id.tv_get_code));
        waitFor(() -> sms().size() == 2);
    }

    @Test public void aBadNumberSendsNoCodeAndAWrongCodeBindsNothing() throws Exception {
        // Seven digits are refused with a toast before any SMS is sent.
        type(R.id.et_account, "1391234");
        click(screen.findViewById(R.id.tv_get_code));
        assertEquals("请输入手机号码！", ShadowToast.getTextOfLatestToast());
        type(R.id.et_account, "13912345678");
        click(screen.findViewById(R.id.tv_get_code));
        waitFor(() -> sms().size() == 1);
        String code = sms().get(0).getAsJsonObject().get("text").getAsString();
        // Whichever of 11111 and 22222 differs from the real code is typed, so the code entered is
        // always wrong.
        type(R.id.et_pwd, code.equals("11111") ? "22222" : "11111");
        click(screen.findViewById(R.id.btn_login));
        assertEquals("验证码输入错误！", ShadowToast.getTextOfLatestToast());
        settle();
        assertFalse(screen.isFinishing());
        // The user's mobile stays at its seeded 13800000001.
        assertTrue(ask("GetUserInfo", "userId=1").contains("\"mobile\":\"13800000001\""));
    }
}
