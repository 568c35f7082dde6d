/*
 * Shares the cart from ShopingShareActivity in its two modes, both ending at the WeChat button of
 * the share dialog. In image mode the activity is expected to start WeChat's ShareImgUI with one
 * image Uri per cart item, and the named file must exist and be non-empty under external storage.
 * In link mode ShareUtil.wxApi is replaced with a dynamic proxy that records every sendReq. The
 * share settings are loaded from GetAppVersion into the app first. The recorded request must go to
 * a chat session, with a URL whose car_id points to a backend snapshot that still holds the
 * quantity added.
 */
package com.jp.mt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.activity.ShopingShareActivity;
import com.jp.mt.util.ShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

public class CartShareTest extends OrderTestCase {

    @Test public void sharingTheCartAsImagesHandsWeChatOneCardPerItem() throws Exception {
        signIn(1, "o-seed-1");
        // Two of one item, so the cart shows a single row and the snapshot later must report
        // quantity 2.
        addToCart(1, 103, 1031, 2);

        // visible() attaches the window so the rows really lay out; the waits count laid-out
        // children, not adapter items.
        ShopingShareActivity a = Robolectric.buildActivity(ShopingShareActivity.class).setup().visible().get();
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount() == 1);
        click(((RecyclerView) a.findViewById(R.id.rv_mode)).getChildAt(0).findViewById(2131296689));   // "多图"
        click(a, R.id.tv_share);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.iv_wx));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);   // each card takes the screen two seconds

        Intent sent = shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mm.ui.tools.ShareImgUI", sent.getComponent().getClassName());
        List<Uri> cards = sent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, cards.size());
        // the captured row, saved on the card where the provider serves it from
        assertTrue(new File(Environment.getExternalStorageDirectory(), "com.jp.mt/image/" + cards.get(0).getLastPathSegment()).length() > 0);
    }

    @Test public void sharingTheCartAsALinkSendsASnapshotToAWeChatFriend() throws Exception {
        final List<BaseReq> sent = new ArrayList<>();
        // The proxy answers true to any boolean method and null to the rest, so checks such as
        // whether WeChat is installed pass and only sendReq is recorded.
        ShareUtil.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, m, args) -> {
                    if (m.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                    return m.getReturnType() == boolean.class ? true : null;
                });
        signIn(1, "o-seed-1");
        // the share settings the main screen keeps from GetAppVersion
        BaseResult<com.jp.mt.ui.main.bean.AppVersionResult> version = JsonUtils.fromJson(call("GetAppVersion", "userId", "1").toString(),
                new TypeToken<BaseResult<com.jp.mt.ui.main.bean.AppVersionResult>>() {}.getType());
        // The activity reads its share settings from the app, so they are set before the screen
        // opens.
        app.setAppVersionResult(version.getData());
        addToCart(1, 103, 1031, 2);

        ShopingShareActivity a = Robolectric.buildActivity(ShopingShareActivity.class).setup().visible().get();
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildCount() == 1);
        click(((RecyclerView) a.findViewById(R.id.rv_mode)).getChildAt(1).findViewById(2131296689));   // "链接"
        click(a, R.id.tv_share);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.iv_wx));
        waitFor(() -> sent.size() == 1);

        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        String url = ((WXWebpageObject) req.message.mediaObject).webpageUrl;
        // Everything after "car_id=" is taken as the id; the full comparison below then fails if
        // any other parameter follows it.
        String carId = url.substring(url.indexOf("car_id=") + 7);
        assertEquals(backend.getBaseUrl() + "share_cart?uid=1&car_id=" + carId, url);
        // the snapshot behind the link holds the cart as it was
        assertEquals(2, call("share_cart", "car_id", carId).getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonArray("detial").get(0).getAsJsonObject().get("quantity").getAsInt());
    }
}
