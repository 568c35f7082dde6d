package com.jp.mt.me;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.ShopTestCase;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;

import org.robolectric.Robolectric;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

/** What the tests of the "Me" area share: finding views by text, pressing dialog buttons, asking the backend. */
abstract class MeCase extends ShopTestCase {

    /** Taps the text as a user does: the nearest view that listens gets the click. */
    static void tap(View root, String label) {
        View v = find(root, label);
        if (v == null) throw new AssertionError("no view shows " + label);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    /** Signs in and loads the account as the "Me" tab's GetUserInfo leaves it in the app. */
    UserInfo signInLoaded(int userId, String openid) throws Exception {
        signIn(userId, openid);
        BaseResult<UserInfo> r = JsonUtils.fromJson(ask("GetUserInfo", "userId=" + userId), new TypeToken<BaseResult<UserInfo>>() {
        }.getType());
        app.setUserInfo(r.getData());
        return r.getData();
    }

    static <T extends Activity> T open(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent == null ? new Intent() : intent).setup().get();
    }

    /** Opens the screen the activity asked for last, checking it is of the expected class. */
    static <T extends Activity> T follow(Activity from, Class<T> c) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(c.getName())) {
            throw new AssertionError("expected " + c.getSimpleName() + " but got " + next);
        }
        return open(c, next);
    }

    /** Asks the backend directly, as a reader of what it now holds. */
    String ask(String action, String query) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(backend.getBaseUrl() + action + "?" + query).openConnection();
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        }
    }
}
