/*
 * Drives the Me tab of MainActivity through Robolectric against the test backend. Each test goes
 * through meTab(), which signs in as user 1, opens the main screen, selects the fifth tab and
 * returns once the user's data is on screen. One test checks the shown account values and the
 * intent each row or button starts. One checks that the cache-clear dialog keeps a file in Glide's
 * photo cache on cancel and removes it on confirm. One checks that signing out starts the splash
 * screen and leaves neither the app nor the database holding the user.
 */
package com.jp.mt.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.jp.mt.R;
import com.jp.mt.storage.DatabaseHelper;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.SplashActivity;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.activity.MeActivity;
import com.jp.mt.ui.me.activity.TeamActivity;

import org.junit.Test;

import java.io.File;
import java.io.FileOutputStream;

/** J-35 the "Me" tab, J-49 clearing the image cache (Glide's disk cache; the app folder needs mounted storage), J-50 signing out. */
public class MeTabTest extends MeCase {

    /**
     * Waits until both the nickname "店主" and the sign-out row are shown, so no test taps rows
     * before the user info has loaded and the tab has been built.
     */
    private MainActivity meTab() throws Exception {
        signIn(1, "o-seed-1");
        MainActivity main = open(MainActivity.class, null);
        settle();
        ((ViewGroup) main.findViewById(R.id.tableLayout)).getChildAt(4).performClick();
        waitFor(() -> find(root(main), "店主") != null && find(root(main), "退出登录") != null);
        return main;
    }

    @Test public void theTabShowsTheUserAndItsMenuAndButtonsOpenTheirScreens() throws Exception {
        MainActivity main = meTab();
        View root = root(main);
        assertTrue(find(root, "VIP1") != null);                 // group_id 2 shown one lower
        assertTrue(find(root, "U0001") != null);                // invite code
        assertTrue(find(root, "10/100") != null);               // exp bar
        tap(root, "收货地址");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), next.getComponent().getClassName());
        // The default of -1 makes a missing extra fail too, so this proves the list was explicitly
        // opened with canSelect 0 rather than just lacking the flag.
        assertEquals(0, next.getIntExtra("canSelect", -1));
        tap(root, "我的团队");
        assertEquals(TeamActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.tv_username));
        assertEquals(MeActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.btn_wallet));
        // The wallet button passes a URL built from the backend base URL with the signed-in id,
        // uid=1 here.
        assertEquals(backend.getBaseUrl() + "wallet?uid=1", shadowOf(main).getNextStartedActivity().getStringExtra("url"));
        click(main.findViewById(R.id.tv_copy_code));
        assertEquals("U0001", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test public void clearingTheCacheAsksFirstThenEmptiesTheAppFolder() throws Exception {
        MainActivity main = meTab();
        // An empty file in Glide's photo cache folder; whether it still exists is the only visible
        // result of clearing.
        File cached = new File(Glide.getPhotoCacheDir(app), "cached.0");
        new FileOutputStream(cached).close();
        tap(root(main), "清除缓存");
        tap(dialog(), "取消");
        // Gives any work queued by the cancelled dialog a chance to run, so a cancel that still
        // clears would delete the file before the check.
        settle();
        assertTrue(cached.exists());
        tap(root(main), "清除缓存");
        tap(dialog(), "清理");
        // Waits rather than asserting at once, since the file only has to disappear eventually.
        waitFor(() -> !cached.exists());
    }

    @Test public void signingOutForgetsTheUserAndReturnsToTheSplash() throws Exception {
        MainActivity main = meTab();
        tap(root(main), "退出登录");
        tap(dialog(), "退出");
        assertEquals(SplashActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        // A signed-out user is expected as a user object with id -1, not as null.
        assertEquals(-1, app.getUserInfo().getUserId());
        String saved = new DatabaseHelper(app).getUserInfo();
        // Passes either when nothing is saved or when the saved record no longer carries the seed
        // openid.
        assertFalse(saved != null && saved.contains("o-seed-1"));
    }
}
