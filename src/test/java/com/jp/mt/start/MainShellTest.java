/*
 * Starts MainActivity as user 1 after editing the backend's config object, then checks the
 * start-up behaviour that config and device state drive. The areas covered are the tab bar and its
 * pages, the cover and update dialog, the area data and apk downloads, IM account creation, the
 * notification-settings prompt, goods passwords on the clipboard, and the advert dialog. Config
 * edits are made before start, because start builds and settles the activity and the checks that
 * follow expect the edited values. later advances the main looper's clock for work posted with a
 * delay.
 */
package com.jp.mt.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jp.mt.R;
import com.jp.mt.ShopTestCase;
import com.jp.mt.app.AppConstants;
import com.jp.mt.http.HttpClient;
import com.jp.mt.storage.PreferenceStore;
import com.jp.mt.ui.common.fragment.WebFragment;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.fragment.MeFragment;
import com.jp.mt.ui.main.widget.AdDialog;
import com.jp.mt.ui.template.activity.TempletActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.URLEncoder;
import java.time.Duration;

/** J-03..J-09: the main screen's start-up: tabs, remote config, IM, push, goods password, advert, notification prompt. */
public class MainShellTest extends ShopTestCase {

    /**
     * Returns the backend's config object itself, so changes made through it are what the app is
     * served afterwards.
     */
    private JsonObject cfg() { return backend.data().getAsJsonObject("config"); }

    private MainActivity start() throws Exception {
        signIn(1, "o-seed-1");
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        return m;
    }

    private static ViewGroup tabs(MainActivity m) { return (ViewGroup) m.findViewById(R.id.tableLayout); }

    /**
     * Tab pages are found by the tag menu_ plus the index, so index 4 is the fifth tab.
     */
    private static Fragment tab(MainActivity m, int i) {
        return m.getSupportFragmentManager().findFragmentByTag("menu_" + i);
    }

    /**
     * Moves the main looper clock forward by ms and runs every task that becomes due.
     */
    private static void later(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    @Test public void theMenuBuildsTheTabsAndATapSwitchesThePage() throws Exception {
        // Pointing menu entry 2 at a backend URL makes that tab a WebFragment loading it, as
        // checked below.
        cfg().getAsJsonArray("menu").get(2).getAsJsonObject().addProperty("link", backend.getBaseUrl() + "show_page");
        MainActivity m = start();
        assertEquals(5, tabs(m).getChildCount());
        // Each tab button is a ViewGroup whose child 1 holds the title text.
        assertEquals("我的", ((TextView) ((ViewGroup) tabs(m).getChildAt(4)).getChildAt(1)).getText().toString());
        assertTrue(tab(m, 2) instanceof WebFragment);
        WebView web = (WebView) tab(m, 2).getView().findViewById(R.id.wv_web);
        assertEquals(backend.getBaseUrl() + "show_page", shadowOf(web).getLastLoadedUrl());

        // Switching tabs hides the other pages instead of removing them, so menu_0 is still found
        // but reports isHidden.
        tabs(m).getChildAt(4).performClick();
        settle();
        assertTrue(tab(m, 4) instanceof MeFragment);
        assertFalse(tab(m, 4).isHidden());
        assertTrue(tab(m, 0).isHidden());
    }

    @Test public void theAppConfigLiftsTheCoverAndANewerVersionAsksToUpdate() throws Exception {
        // version_code 99 with need_update 1 makes the dialog a required update, and choosing
        // cancel finishes the activity.
        cfg().getAsJsonObject("appVersion").addProperty("version_code", 99);
        cfg().getAsJsonObject("appVersion").addProperty("need_update", 1);
        MainActivity m = start();
        assertEquals(View.GONE, m.findViewById(R.id.ll_cover).getVisibility());
        assertEquals(backend.getBaseUrl() + "vip?uid={uid}", app.getAppVersionResult().getVip().getUrl());
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(find(d.getWindow().getDecorView(), "检测到新的版本，\n需要更新后才能继续使用，\n是否现在更新？") != null);
        find(d.getWindow().getDecorView(), "取消").performClick();
        assertTrue(m.isFinishing());
    }

    @Test public void newerAreaDataAndTheNewVersionAreDownloadedButAFileNotSignedAsThisAppIsNotInstalled() throws Exception {
        // Both downloads are served from img/ pictures: the area file must be saved and its
        // version 2 stored under AREA_VERSION, and the apk must be downloaded with one progress
        // notification while it runs but never handed to an installer.
        JsonObject version = cfg().getAsJsonObject("appVersion");
        version.addProperty("version_code", 99);
        version.addProperty("file_url", backend.getBaseUrl() + "img/t1.jpg");
        version.getAsJsonObject("area").addProperty("version", 2);
        version.getAsJsonObject("area").addProperty("url", backend.getBaseUrl() + "img/t2.jpg");
        MainActivity m = start();
        waitFor(() -> PreferenceStore.getInt2("AREA_VERSION", app) == 2);
        assertTrue(new File(AppConstants.accountDir + "address_android.json").length() > 0);
        NotificationManager notes = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更新").performClick();
        assertEquals(1, shadowOf(notes).size());
        waitFor(() -> shadowOf(notes).size() == 0);                 // the progress ends with the download
        assertTrue(new File(AppConstants.tempDir + "mt.apk").length() > 0);
        // Drains every started intent; none may be an ACTION_VIEW intent.
        for (Intent started; (started = shadowOf(m).getNextStartedActivity()) != null; ) {
            assertNotEquals(Intent.ACTION_VIEW, started.getAction());  // no installer
        }
    }

    @Test public void withTheBackendDownTheCoverStaysAndNoTabsAreBuilt() throws Exception {
        // Nothing listens on port 1 of localhost, so every request fails; the cover stays and the
        // tab bar gets no children.
        HttpClient.setBaseUrl("http://127.0.0.1:1/");
        MainActivity m = start();
        assertEquals(View.VISIBLE, m.findViewById(R.id.ll_cover).getVisibility());
        assertEquals(0, tabs(m).getChildCount());
    }

    @Test public void withImOnTheUserGetsAnImAccountAndSignsIn() throws Exception {
        // Setting im_open to 1 makes start-up create an IM account; the wait also needs a
        // non-empty last sign-in time, which shows that the sign-in reached the backend too.
        cfg().getAsJsonObject("appVersion").getAsJsonObject("im_params").addProperty("im_open", 1);
        start();
        waitFor(() -> backend.data().has("imAccounts")
                && !backend.data().getAsJsonArray("imAccounts").get(0).getAsJsonObject().get("lastLogininTime").getAsString().isEmpty());
        JsonObject account = backend.data().getAsJsonArray("imAccounts").get(0).getAsJsonObject();
        assertEquals("200000-MT1", account.get("imUserAccount").getAsString());
    }

    @Test public void withImOffNoImAccountIsMade() throws Exception {
        start();
        // 100 ms of looper time and a settle let any delayed request run before the check that no
        // IM account exists.
        later(100);
        settle();
        assertFalse(backend.data().has("imAccounts"));
    }

    @Test public void notificationsOffPromptsForSettingsAndPushSendsNoToken() throws Exception {
        // With notifications disabled, start-up shows the prompt, and its settings button must
        // open this package's app details screen.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivity m = start();
        Dialog d = ShadowDialog.getLatestDialog();
        find(d.getWindow().getDecorView(), "去设置").performClick();
        Intent settings = shadowOf(m).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:com.jp.mt", settings.getDataString());
        // The push stand-in has no service: registration fails and no device token reaches the backend.
        assertFalse(backend.data().getAsJsonArray("users").get(0).getAsJsonObject().has("push_token"));
    }

    @Test public void aCopiedGoodsPasswordOpensTheProductOnce() throws Exception {
        // Fetches user 2's goods password for product 101 and puts its command_desc text on the
        // clipboard before start, as if it had been copied elsewhere.
        String reply = post("GetProductCommand", "key=k&userId=2&goods_id=101");
        String desc = new com.google.gson.JsonParser().parse(reply).getAsJsonObject()
                .getAsJsonObject("data").get("command_desc").getAsString();
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText(desc);
        MainActivity m = start();
        // 1500 ms of looper time lets the delayed clipboard check run; the clipboard is emptied
        // once the password is used, so it opens the product only once.
        later(1500);
        waitFor(() -> clip.getText().length() == 0);
        Intent goods = shadowOf(m).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals(101, goods.getIntExtra("goodsId", 0));
    }

    @Test public void textThatIsNoGoodsPasswordOrTheOneJustCopiedOpensNothing() throws Exception {
        ClipboardManager clip = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        clip.setText("hello");
        MainActivity m = start();
        later(1500);
        settle();
        assertEquals("hello", clip.getText().toString());

        // The second case copies user 1's own command text for product 101 and sets
        // startedActivityCount to 101 before another MainActivity reads the clipboard.
        String reply = post("GetProductCommand", "key=k&userId=1&goods_id=101");
        clip.setText(new com.google.gson.JsonParser().parse(reply).getAsJsonObject()
                .getAsJsonObject("data").get("command").getAsString());
        app.startedActivityCount = 101; // the user copied this one in the app a moment ago
        shadowOf(m).clearNextStartedActivities();
        Robolectric.buildActivity(MainActivity.class).setup();
        later(1500);
        settle();
        // Every intent started here must have no component, so no product screen opens; the
        // clipboard also keeps its text.
        for (Intent i; (i = shadowOf(m).getNextStartedActivity()) != null; ) {
            assertNull(i.getComponent());
        }
        assertFalse(clip.getText().length() == 0);
    }

    @Test public void theAdvertShowsAfterStartAndItsPictureOpensTheTemplate() throws Exception {
        MainActivity m = start();
        // The advert is posted with a delay, so 2500 ms pass before polling for an AdDialog; its
        // picture must open TempletActivity for goods 1 and close the dialog.
        later(2500);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdDialog);
        Dialog ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.iv_ad).performClick();
        Intent templet = shadowOf(m).getNextStartedActivity();
        assertEquals(TempletActivity.class.getName(), templet.getComponent().getClassName());
        assertEquals(1, templet.getIntExtra("goodsId", 0));
        assertFalse(ad.isShowing());
    }
}
