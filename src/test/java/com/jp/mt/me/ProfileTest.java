/*
 * Covers the profile screen MeActivity, its one-field editor InfoEditActivity and the payout-QR
 * screen WxMoneyCodeActivity. Most tests sign in as user 1, open the profile and wait for the
 * nickname "店主" loaded from the backend. The editor tests submit a value and then check two
 * things: what the backend stores, read through ask("GetUserInfo"), and the profile still open
 * underneath, which must refresh without being reopened. The phone test opens the editor directly
 * with a bad number and proves nothing reached the backend. The upload test feeds the screen a
 * picker result and downloads the stored URL back to the same bytes.
 */
package com.jp.mt.me;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.jp.mt.R;
import com.jp.mt.ui.me.activity.InfoEditActivity;
import com.jp.mt.ui.me.activity.MeActivity;
import com.jp.mt.ui.me.activity.QrcodeActivity;
import com.jp.mt.ui.me.activity.WxMoneyCodeActivity;

import org.junit.Test;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** J-36 the profile, J-37 editing one field, J-38 the WeChat payout QR. */
public class ProfileTest extends MeCase {

    private MeActivity profile() throws Exception {
        signIn(1, "o-seed-1");
        MeActivity me = open(MeActivity.class, null);
        TextView nick = me.findViewById(R.id.tv_nick_name);
        // The profile fills its fields after a backend round trip, so tests start only once the
        // nickname has arrived.
        waitFor(() -> nick.getText().toString().equals("店主"));
        return me;
    }

    @Test public void theProfileShowsTheUserAndEachRowOpensItsScreen() throws Exception {
        MeActivity me = profile();
        assertEquals("13800000001", ((TextView) me.findViewById(R.id.tv_phone)).getText().toString());
        click(me.findViewById(R.id.ll_address));
        Intent edit = shadowOf(me).getNextStartedActivity();
        assertEquals(InfoEditActivity.class.getName(), edit.getComponent().getClassName());
        // Type 3 is the editor mode the address row asks for; the default 0 means a missing extra
        // fails the check.
        assertEquals(3, edit.getIntExtra("type", 0));
        click(me.findViewById(R.id.rl_qr_code));
        assertEquals(QrcodeActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        click(me.findViewById(R.id.rl_money_qrcode));
        assertEquals(WxMoneyCodeActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
    }

    @Test public void aNewNicknameIsSavedAndTheProfileShowsIt() throws Exception {
        MeActivity me = profile();
        click(me.findViewById(R.id.rl_nickname));
        InfoEditActivity edit = follow(me, InfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_username)).setText("  小店  ");
        click(edit.findViewById(R.id.tv_submit));
        // The editor closes only after the save succeeds, so its finishing marks the point where
        // the backend can be read.
        waitFor(edit::isFinishing);
        assertTrue(ask("GetUserInfo", "userId=1").contains("\"nick_name\":\"小店\""));
        TextView nick = me.findViewById(R.id.tv_nick_name);
        // The profile is never reopened, so this proves it reloads or is told of the change while
        // in the background.
        waitFor(() -> nick.getText().toString().equals("小店"));
    }

    @Test public void aSavedAddressShowsOnTheProfileAndOpensTheEditorWithIt() throws Exception {
        MeActivity me = profile();
        click(me.findViewById(R.id.ll_address));
        InfoEditActivity edit = follow(me, InfoEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_address)).setText("中山路100号3楼");
        click(edit.findViewById(R.id.tv_submit));
        TextView address = me.findViewById(R.id.tv_address);
        waitFor(() -> address.getText().toString().equals("中山路100号3楼"));
        click(me.findViewById(R.id.ll_address));
        // Reopening the row hands the saved address to the editor as its "content" extra, so it
        // opens prefilled.
        assertEquals("中山路100号3楼", shadowOf(me).getNextStartedActivity().getStringExtra("content"));
    }

    @Test public void aMalformedPhoneIsRefusedBeforeSending() throws Exception {
        signIn(1, "o-seed-1");
        // Type 2 is the phone editor; "12345" has five digits, too short for a mobile number.
        InfoEditActivity phone = open(InfoEditActivity.class, new Intent().putExtra("type", 2).putExtra("content", "12345"));
        click(phone.findViewById(R.id.tv_submit));
        assertEquals(phone.getString(R.string.error_mobile), ((TextInputLayout) phone.findViewById(R.id.til_phone)).getError().toString());
        // Settling first and then checking that the screen stays open and the backend still holds
        // 13800000001 shows no request was sent after the error.
        settle();
        assertFalse(phone.isFinishing());
        assertTrue(ask("GetUserInfo", "userId=1").contains("\"mobile\":\"13800000001\""));
    }

    @Test public void aPickedPayoutQrIsUploadedAndKeptOnTheAccount() throws Exception {
        signIn(1, "o-seed-1");
        WxMoneyCodeActivity screen = open(WxMoneyCodeActivity.class, null);
        click(screen.findViewById(R.id.tv_upload));
        // Keeps the picker intent so the result can be delivered against that same request.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        File picked = File.createTempFile("wxcode", ".jpg");
        // Nine bytes that begin and end with the JPEG start and end markers; the final download
        // must return exactly these, so the upload must not re-encode them.
        byte[] image = {(byte) 0xFF, (byte) 0xD8, 1, 2, 3, 4, 5, (byte) 0xFF, (byte) 0xD9};
        Files.write(picked.toPath(), image);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result", new ArrayList<>(Arrays.asList(picked.getPath()))));
        // The new URL is expected on the app's in-memory user info, so the screen must update it
        // after the upload.
        waitFor(() -> !app.getUserInfo().getWx_money_qrcode().isEmpty());
        String url = app.getUserInfo().getWx_money_qrcode();
        assertTrue(ask("GetUserInfo", "userId=1").contains(url));
        // Fetches the stored URL from the backend to prove the file itself was kept, not just a
        // link to it.
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(image, readAll(in));
        }
    }}
