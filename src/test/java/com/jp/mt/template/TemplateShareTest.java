/*
 * Robolectric tests that drive TempletActivity, the product share screen, against the backend that
 * ShopTestCase provides. The open helper starts the screen for a goods id and waits until its
 * short link has loaded. pickMode taps an entry in the mode bar, tapShare taps share and then a
 * target in whichever shown dialog holds it, and shownCard finds the visible TS fragment's card.
 * recordWeChat points the static ShareUtil.wxApi at the sent list and the @After hook clears it.
 * The tests check the captured WeChat request, the share and command records the backend stores,
 * the clipboard, image downloads and the download progress dialog.
 */
package com.jp.mt.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.CompoundButton;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jp.mt.R;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.frament.TSBaseFragment;
import com.jp.mt.util.ShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.jp.mt.ShopTestCase;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

/** J-56 sharing a product with a template, J-57 customising the share card (TempletActivity and its TS fragments). */
public class TemplateShareTest extends ShopTestCase {
    /** What the app hands to WeChat's SDK. */
    private final List<BaseReq> sent = new ArrayList<>();

    /** The device's media store, as far as the share screen uses it (Robolectric's refuses a delete that matches nothing). */
    public static class MediaStoreProvider extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returning null means no query from the share screen finds rows here.
         */
        @Override public android.database.Cursor query(android.net.Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(android.net.Uri u) { return null; }
        @Override public android.net.Uri insert(android.net.Uri u, android.content.ContentValues v) { return u; }
        /**
         * Reports zero rows deleted instead of failing, so the share screen can delete a media
         * entry that was never inserted.
         */
        @Override public int delete(android.net.Uri u, String s, String[] a) { return 0; }
        @Override public int update(android.net.Uri u, android.content.ContentValues v, String s, String[] a) { return 0; }
    }

    private void recordWeChat() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShareUtil.wxApi = weChatInto(sent);
    }

    /**
     * wxApi is static, so without this reset a later test would still send into this test's list.
     */
    @After public void forgetWeChat() { ShareUtil.wxApi = null; }

    /**
     * setup() takes the activity to resumed. Tests then wait until tv_short_url holds a "/s/"
     * link, which the copy and link-share tests read or send.
     */
    private TempletActivity open(int goodsId) throws Exception {
        Intent in = new Intent(app, TempletActivity.class).putExtra("goodsId", goodsId);
        TempletActivity a = Robolectric.buildActivity(TempletActivity.class, in).setup().get();
        TextView shortUrl = a.findViewById(R.id.tv_short_url);
        waitFor(() -> shortUrl.getText().toString().contains("/s/"));
        return a;
    }

    /** Taps the share mode at this place of the mode bar (view type 1: 单图, 多图, 四宫格, 链接, 小程序). */
    private static void pickMode(TempletActivity a, int position) throws Exception {
        // A RecyclerView that has not been laid out has no view holders, so it is measured and
        // laid out at 2000×200 by hand; otherwise findViewHolderForAdapterPosition returns null
        // and the click throws.
        RecyclerView modes = a.findViewById(R.id.rv_mode);
        modes.measure(2000, 200);
        modes.layout(0, 0, 2000, 200);
        modes.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.iv_image).performClick();
        // Lets the mode switch and the card it shows finish before the caller inspects them.
        settle();
    }

    private void shareTo(TempletActivity a, int target) throws Exception {
        tapShare(a, target);
        // Waits until exactly one request has been captured, so each test that uses shareTo
        // expects a single send.
        waitFor(() -> sent.size() == 1);
    }

    private static void tapShare(TempletActivity a, int target) throws Exception {
        // Pending work is run first so the share button acts on the finished card.
        settle();
        a.findViewById(R.id.tv_share).performClick();
        // Every showing dialog that contains the target id gets a click; if none does, nothing is
        // clicked and the caller's later wait fails.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(target) != null) d.findViewById(target).performClick();
        }
    }

    /**
     * Gives the view of the first TSBaseFragment that is not hidden, or null when none has been
     * added, which the no-template test relies on.
     */
    private static View shownCard(TempletActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (f instanceof TSBaseFragment && !f.isHidden()) return f.getView();
        }
        return null;
    }

    /**
     * Mode position 3 is the link mode. The wait on the card's image makes sure the card is
     * complete before sharing. WXSceneSession is a chat with one friend, and the URL carries goods
     * 101 and uid 1 from signIn. The backend logs the share with shareMode "5".
     */
    @Test public void sharesALinkCardToAWeChatFriendAndLogsTheShare() throws Exception {
        signIn(1, "o-seed-1");
        recordWeChat();
        TempletActivity a = open(101);
        assertEquals("夏天就穿纯棉", ((EditText) a.findViewById(R.id.et_content)).getText().toString());
        pickMode(a, 3);
        waitFor(() -> ((ImageView) shownCard(a).findViewById(R.id.iv_image)).getDrawable() != null);
        shareTo(a, R.id.iv_wx);
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        assertTrue(((WXWebpageObject) req.message.mediaObject).webpageUrl.contains("goods_id=101&uid=1"));
        assertEquals("夏天就穿纯棉", req.message.title);
        waitFor(() -> backend.data().has("shareLogs") && backend.data().getAsJsonArray("shareLogs").size() == 1);
        JsonObject log = backend.data().getAsJsonArray("shareLogs").get(0).getAsJsonObject();
        assertEquals("101", log.get("goods_id").getAsString());
        assertEquals("5", log.get("shareMode").getAsString());
    }

    /**
     * tv_edit makes the link card's title editable, and the new title must reach both the Moments
     * request (WXSceneTimeline) and the card's own tv_title.
     */
    @Test public void anEditedLinkTitleGoesToTheMoments() throws Exception {
        signIn(1, "o-seed-1");
        recordWeChat();
        TempletActivity a = open(101);
        pickMode(a, 3);
        waitFor(() -> ((ImageView) shownCard(a).findViewById(R.id.iv_image)).getDrawable() != null);
        View card = shownCard(a);
        card.findViewById(R.id.tv_edit).performClick();
        ((EditText) card.findViewById(R.id.et_title)).setText("夏装上新");
        shareTo(a, R.id.iv_pyq);
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
        assertEquals("夏装上新", req.message.title);
        assertEquals("夏装上新", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
    }

    /**
     * Mode position 1 is multi-image. This path does not go through wxApi: it starts WeChat's
     * ShareImgUI activity with the images as EXTRA_STREAM URIs. Each URI's last segment names a
     * file in AppConstants.imageDir that must hold downloaded bytes.
     */
    @Test public void manyImagesAreDownloadedThenHandedToWeChatsFriendScreen() throws Exception {
        signIn(1, "o-seed-1");
        recordWeChat();
        TempletActivity a = open(101);
        pickMode(a, 1);
        tapShare(a, R.id.iv_wx);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent shared = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", shared.getComponent().getClassName());
        List<Uri> images = shared.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, images.size());
        // downloaded from the backend onto the card, where the provider serves it from
        assertTrue(new File(AppConstants.imageDir + images.get(0).getLastPathSegment()).length() > 0);
    }

    @Test public void cancellingADownloadClosesItsWindow() throws Exception {
        // Port 0 lets the system pick a free port. Nothing ever accepts on it, so a download from
        // it never finishes and the progress dialog stays up until cancelled.
        try (ServerSocket slowHost = new ServerSocket(0)) {   // an image host that takes the connection and never answers
            // The multi-image mode downloads this image, so its original_path is pointed at the
            // silent host.
            backend.data().getAsJsonArray("templates").get(1).getAsJsonObject().getAsJsonArray("img_list").get(0).getAsJsonObject()
                    .addProperty("original_path", "http://127.0.0.1:" + slowHost.getLocalPort() + "/t2.jpg");
            signIn(1, "o-seed-1");
            recordWeChat();
            TempletActivity a = open(101);
            pickMode(a, 1);
            tapShare(a, R.id.iv_wx);
            waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_download) != null);
            Dialog progress = ShadowDialog.getLatestDialog();
            click(progress.findViewById(R.id.tv_cancel_download));
            assertFalse(progress.isShowing());
        }
    }

    /**
     * A view_type of 2 makes the template a video, and its media_url names a path the backend does
     * not serve. The progress dialog has to close by itself once the download fails.
     */
    @Test public void aVideoThatCannotBeDownloadedClosesTheProgressWindow() throws Exception {
        JsonObject template = backend.data().getAsJsonArray("templates").get(1).getAsJsonObject();
        template.addProperty("view_type", 2);   // a video template, its video gone from the host
        template.addProperty("media_url", backend.getBaseUrl() + "video/gone.mp4");
        signIn(1, "o-seed-1");
        recordWeChat();
        TempletActivity a = open(101);
        click(a.findViewById(R.id.ll_download));
        // Waits both for some dialog and for it to be the progress one, since another dialog may
        // be the latest at first.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel_download) != null);
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    /**
     * Nothing is tapped, so tv_mode_source must already show the source of the template loaded
     * first.
     */
    @Test public void theFirstTemplatesSourceShowsBeforeAnyTap() throws Exception {
        signIn(1, "o-seed-1");
        assertEquals("官方", text(open(101), R.id.tv_mode_source));
    }

    /**
     * The default card is the single-image card. The sb_image_font switch turns its ll_image_font
     * from GONE to VISIBLE and relabels tv_show_font.
     */
    @Test public void theQrSwitchPutsTheCodeOnTheSingleImageCard() throws Exception {
        signIn(1, "o-seed-1");
        TempletActivity a = open(101);
        View card = shownCard(a);
        assertEquals("纯棉T恤", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.ll_image_font).getVisibility());
        ((CompoundButton) a.findViewById(R.id.sb_image_font)).setChecked(true);
        assertEquals(View.VISIBLE, card.findViewById(R.id.ll_image_font).getVisibility());
        assertEquals("只显示图片", ((TextView) a.findViewById(R.id.tv_show_font)).getText().toString());
    }

    /**
     * tv_copy puts the promotion text, a blank line, then the short link on the clipboard.
     * tv_copy_command asks the backend for a command, which it stores with a command_desc equal to
     * the copied text.
     */
    @Test public void copiesThePromotionTextWithTheShortLinkAndTheProductCommand() throws Exception {
        signIn(1, "o-seed-1");
        TempletActivity a = open(101);
        ClipboardManager clip = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = ((TextView) a.findViewById(R.id.tv_short_url)).getText().toString();
        a.findViewById(R.id.tv_copy).performClick();
        assertEquals("夏天就穿纯棉\n\n" + link, clip.getText().toString());
        settle();
        a.findViewById(R.id.tv_copy_command).performClick();
        waitFor(() -> clip.getText().toString().startsWith("【纯棉T恤】"));
        JsonObject command = backend.data().getAsJsonArray("commands").get(0).getAsJsonObject();
        assertEquals(clip.getText().toString(), command.get("command_desc").getAsString());
        assertEquals(101, app.startedActivityCount);
    }

    /**
     * Goods 102 has no templates in the backend data. The activity is built here and settled
     * instead of going through open, which would wait for a short link. The content field stays
     * empty and no card fragment is shown.
     */
    @Test public void aProductWithoutTemplatesLoadsNoCard() throws Exception {
        signIn(1, "o-seed-1");
        Intent in = new Intent(app, TempletActivity.class).putExtra("goodsId", 102);
        TempletActivity a = Robolectric.buildActivity(TempletActivity.class, in).setup().get();
        settle();
        assertEquals("", ((EditText) a.findViewById(R.id.et_content)).getText().toString());
        assertNull(shownCard(a));
    }
}
