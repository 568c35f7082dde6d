/*
 * Checks WeChat sign-in against the test backend. wechatKnows records in the backend's wxAuth list
 * which openid and nickname a code belongs to. wechatAnswers builds the SDK's auth response and
 * starts WXEntryActivity with it, as WeChat would. A known code signs in, saves the user locally
 * and opens MainActivity, while an unknown code or a cancel leaves nobody signed in and only
 * closes the callback.
 */
package com.jp.mt.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jp.mt.R;
import com.jp.mt.ShopTestCase;
import com.jp.mt.storage.DatabaseHelper;
import com.jp.mt.ui.main.activity.LoginActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.util.ShareUtil;
import com.jp.mt.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J-02: sign in with WeChat; WeChat's part is its answer to WXEntryActivity. */
public class SignInTest extends ShopTestCase {
    /**
     * Built before each test, though only the no-WeChat test taps it.
     */
    private LoginActivity login;

    @Before public void openSignIn() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** WeChat hands the app a code for this account, as its server will know it when the backend asks. */
    private void wechatKnows(String code, String openid, String nick) {
        // Creates the wxAuth array on first use, so several codes can be added in one test.
        if (!backend.data().has("wxAuth")) backend.data().add("wxAuth", new JsonArray());
        JsonObject a = new JsonObject();
        a.addProperty("code", code);
        a.addProperty("openid", openid);
        a.addProperty("nick_name", nick);
        a.addProperty("headimgurl", "");
        backend.data().getAsJsonArray("wxAuth").add(a);
    }

    /** Starts the app's callback activity as WeChat does, with its answer laid out by the SDK. */
    private WXEntryActivity wechatAnswers(int errCode, String code) throws Exception {
        // The response carries state mt_login and is written into a Bundle by the SDK's own
        // toBundle; the extras below copy those of an intent from the WeChat app, with the
        // checksum computed from the same version number and package.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        resp.state = "mt_login";
        Bundle b = new Bundle();
        resp.toBundle(b);
        Intent i = new Intent(app, WXEntryActivity.class).putExtras(b)
                .putExtra("wx_token_key", "com.tencent.mm.openapi.token")
                .putExtra("_mmessage_sdkVersion", 0x27000D00)
                .putExtra("_mmessage_appPackage", "com.tencent.mm")
                .putExtra("_wxapi_command_type", 1)
                .putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(null, 0x27000D00, "com.tencent.mm"));
        // settle runs pending work after setup, before any result is read.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class, i).setup().get();
        settle();
        return entry;
    }

    @Test public void withoutWeChatTheButtonSaysSo() {
        // Robolectric has no WeChat app installed, so the button only shows the not-installed
        // toast.
        login.findViewById(R.id.btn_wx_login).performClick();
        assertEquals(login.getString(R.string.own_a_wechat_not_installed), ShadowToast.getTextOfLatestToast());
    }

    @Test public void weChatsAnswerSignsInSavesTheUserAndOpensTheMainScreen() throws Exception {
        wechatKnows("c-1", "o-seed-2", "小米");
        WXEntryActivity entry = wechatAnswers(BaseResp.ErrCode.ERR_OK, "c-1");
        assertEquals(2, app.getUserInfo().getUserId());
        // The locally saved user record must hold the openid returned for the code.
        assertTrue(new DatabaseHelper(app).getUserInfo().contains("\"openid\":\"o-seed-2\""));
        assertEquals(MainActivity.class.getName(), shadowOf(entry).getNextStartedActivity().getComponent().getClassName());
        assertTrue(entry.isFinishing());
        // A new LoginActivity finishes straight away once a user is saved.
        assertTrue(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }

    @Test public void weChatsAnswerInAFreshProcessStillSignsIn() throws Exception {
        // Clearing the shared wxApi field gives a process in which it was never set; the callback
        // must still sign in.
        ShareUtil.wxApi = null;
        wechatKnows("c-3", "o-seed-2", "小米");
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "c-3");
        assertEquals(2, app.getUserInfo().getUserId());
    }

    @Test public void aNewWeChatAccountBecomesANewUser() throws Exception {
        wechatKnows("c-2", "o-new", "新人");
        // The count is taken first, so the check is that exactly one user was added.
        int before = backend.data().getAsJsonArray("users").size();
        wechatAnswers(BaseResp.ErrCode.ERR_OK, "c-2");
        assertEquals(before + 1, backend.data().getAsJsonArray("users").size());
        assertEquals("新人", app.getUserInfo().getNick_name());
    }

    @Test public void anUnknownCodeIsRefusedAndNobodyIsSaved() throws Exception {
        WXEntryActivity entry = wechatAnswers(BaseResp.ErrCode.ERR_OK, "c-unknown");
        assertEquals("授权已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(entry).getNextStartedActivity());
        // No user id above 0 means no user was saved.
        assertTrue(app.getUserInfo().getUserId() <= 0);
        assertTrue(entry.isFinishing());
    }

    @Test public void aRefusalInWeChatClosesTheCallbackWithoutAsking() throws Exception {
        WXEntryActivity entry = wechatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertTrue(entry.isFinishing());
        assertNull(shadowOf(entry).getNextStartedActivity());
    }
}
