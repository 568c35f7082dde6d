/*
 * Tests for TempletBackActivity, a share screen opened with a template id and a brand id, and for
 * TempletWebActivity, the template page that its fab4 button starts. @Before signs in user 1,
 * registers the media provider from TemplateShareTest and captures WeChat sends, and @After clears
 * the static API. One test covers the two-tap share on the bottom tab. Others cover the page's
 * product title, price, link share, buying with one, no or several SKUs, its file chooser, and
 * that destroying the page unbinds the download service.
 */
package com.jp.mt.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jp.mt.R;
import com.jp.mt.ShopTestCase;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.activity.TempletBackActivity;
import com.jp.mt.ui.template.activity.TempletBuyActivity;
import com.jp.mt.ui.template.activity.TempletWebActivity;
import com.jp.mt.util.ShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** J-59 the older share screen (started by the host: nothing in the tree starts it) and J-58 the template web page it opens. */
public class TemplateWebTest extends ShopTestCase {
    /**
     * Captured WeChat requests, filled through ShareUtil.wxApi as set in recordWeChat.
     */
    private final List<BaseReq> sent = new ArrayList<>();

    @Before public void recordWeChat() {
        signIn(1, "o-seed-1");
        Robolectric.setupContentProvider(TemplateShareTest.MediaStoreProvider.class, "media");
        ShareUtil.wxApi = weChatInto(sent);
    }

    @After public void forgetWeChat() { ShareUtil.wxApi = null; }

    /**
     * A non-empty tv_url_title is the sign that the template has loaded.
     */
    private TempletBackActivity openBack(int templateId) throws Exception {
        Intent in = new Intent(app, TempletBackActivity.class).putExtra("shareTempletId", templateId).putExtra("brandId", 2);
        TempletBackActivity a = Robolectric.buildActivity(TempletBackActivity.class, in).setup().get();
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_url_title)).length() > 0);
        return a;
    }

    /** Taps the button of the shown dialog that reads this text. */
    private static boolean tapText(View v, String text) {
        // Searches depth-first and clicks the first TextView whose text matches exactly, returning
        // performClick's result; it returns false when nothing matches, so the caller's assert
        // fails.
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return v.performClick();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (tapText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test public void theOlderScreenShowsTheTemplateAndSharesItsImagesToAFriend() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Deleted first so that the later wait on exists proves this run downloaded the photo.
        File photo = new File(AppConstants.imageDir + "t2.jpg");
        photo.delete();
        TempletBackActivity a = openBack(2);
        TextView text = a.findViewById(R.id.tv_title);
        assertEquals("纯棉T恤", ((TextView) a.findViewById(R.id.tv_url_title)).getText().toString());
        assertTrue(text.getText().toString().startsWith("夏天就穿纯棉"));
        a.findViewById(R.id.llBottomTabTab1).performClick(); // the first tap fetches the short link
        waitFor(() -> text.getText().toString().contains("/s/"));
        waitFor(photo::exists); // the link's arrival also fetches the poster's photo
        settle();
        // The second tap, once the link is in, opens the share menu dialog instead of fetching.
        a.findViewById(R.id.llBottomTabTab1).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(tapText(menu.getWindow().getDecorView(), "分享多图"));
        waitFor(() -> sent.size() == 1);
        assertEquals(SendMessageToWX.Req.WXSceneSession, ((SendMessageToWX.Req) sent.get(0)).scene);
        waitFor(() -> backend.data().has("shareLogs") && backend.data().getAsJsonArray("shareLogs").size() == 1);
        JsonObject log = backend.data().getAsJsonArray("shareLogs").get(0).getAsJsonObject();
        assertEquals("101", log.get("goods_id").getAsString());
        // The logged title is the full tv_title text, which by now includes the short link.
        assertEquals(text.getText().toString(), log.get("title").getAsString());
    }

    @Test public void theTemplatePageSharesItsShortLinkAndBuysTheOnlySku() throws Exception {
        // Template 3 for goods 102 has one image. The bought SKU must be that product's only one,
        // taken without a picker.
        backend.data().getAsJsonArray("templates").add(new JsonParser().parse("{\"templateId\":3,\"goods_id\":102,"
                + "\"view_type\":1,\"mt_doc\":\"久坐不皱\",\"img_list\":[{\"original_path\":\"" + backend.getBaseUrl() + "img/t3.jpg\"}]}"));
        openBack(3).findViewById(R.id.fab4).performClick();
        // fab4 starts the page through the application, so its intent is taken there and the
        // activity built from it.
        Intent page = shadowOf(app).getNextStartedActivity();
        ActivityController<TempletWebActivity> controller = Robolectric.buildActivity(TempletWebActivity.class, page).setup();
        TempletWebActivity w = controller.get();
        TextView title = w.findViewById(R.id.tv_product_title);
        waitFor(() -> title.length() > 0);
        assertEquals("休闲长裤", title.getText().toString());
        assertEquals("129.00", ((TextView) w.findViewById(R.id.tv_price)).getText().toString());
        settle();
        w.findViewById(R.id.tv_share).performClick();
        waitFor(() -> sent.size() == 1);
        WXWebpageObject shared = (WXWebpageObject) ((SendMessageToWX.Req) sent.get(0)).message.mediaObject;
        assertTrue(shared.webpageUrl.contains("/s/"));
        w.findViewById(R.id.tv_buy).performClick();
        Intent buy = shadowOf(app).getNextStartedActivity();
        assertEquals(TempletBuyActivity.class.getName(), buy.getComponent().getClassName());
        // The buy intent carries the chosen SKU and the template id the page was opened for.
        assertEquals(1021, buy.getIntExtra("skuId", 0));
        assertEquals(3, buy.getIntExtra("shareTempletId", 0));
        controller.pause().stop().destroy();
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());   // the page lets go of the download service
        // Emptying goods 102's sku array, then opening the page again from the same intent, covers
        // the case with nothing to buy.
        backend.data().getAsJsonArray("products").get(1).getAsJsonObject().add("sku", new JsonArray()); // 休闲长裤 without SKUs
        TempletWebActivity none = Robolectric.buildActivity(TempletWebActivity.class, page).setup().get();
        waitFor(() -> ((TextView) none.findViewById(R.id.tv_product_title)).length() > 0);
        settle();
        // Clears earlier starts so the null check only sees what the buy tap starts.
        shadowOf(app).clearNextStartedActivities();
        none.findViewById(R.id.tv_buy).performClick();               // nothing to buy: a message, not a crash
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test public void aPhotoPickedForThePageReachesIt() throws Exception {
        openBack(2).findViewById(R.id.fab4).performClick();
        TempletWebActivity w = Robolectric.buildActivity(TempletWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The layout holds a Tencent X5 WebView. Its getView gives the platform WebView whose
        // shadow records the chrome client.
        WebView page = (WebView) ((com.tencent.smtt.sdk.WebView) w.findViewById(R.id.wv_webView)).getView();
        List<Uri[]> picked = new ArrayList<>();
        // picked::add serves as the page's file callback. The client must start a chooser for a
        // result.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, picked::add, null);
        Intent chooser = shadowOf(w).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Uri photo = Uri.parse("content://media/external/images/media/7");
        // The result's data URI has to come back through the callback as a one-element array.
        shadowOf(w).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(photo));
        assertEquals(1, picked.size());
        assertEquals(photo, picked.get(0)[0]);
    }

    /**
     * Goods 103 has two SKUs. Buying opens the ll_menu_spec panel, whose buy button stays disabled
     * until an option is picked. Child 2 is the second option, shown in tv_spce, and it buys SKU
     * 1012.
     */
    @Test public void aProductOfSeveralSkusIsBoughtAfterPickingOne() throws Exception {
        openBack(2).findViewById(R.id.fab4).performClick();
        TempletWebActivity w = Robolectric.buildActivity(TempletWebActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        ViewGroup picker = w.findViewById(R.id.ssv_spec);
        waitFor(() -> picker.getChildCount() == 3);   // the group's title, then 白色 M and 黑色 L
        w.findViewById(R.id.tv_buy).performClick();
        assertEquals(View.VISIBLE, w.findViewById(R.id.ll_menu_spec).getVisibility());
        View buy = w.findViewById(R.id.tv_buy_spec);
        assertFalse(buy.isEnabled());
        click(picker.getChildAt(2));
        waitFor(buy::isEnabled);
        assertEquals("黑色 L", ((TextView) w.findViewById(R.id.tv_spce)).getText().toString());
        buy.performClick();
        assertEquals(1012, shadowOf(app).getNextStartedActivity().getIntExtra("skuId", 0));
    }
}
