/*
 * Tests the pay screen's wallet and WeChat payments. payFor creates an unpaid 106.00 order for a
 * user, opens PayActivity through startAction from a bare activity and waits for its two payment
 * rows. The wallet tests confirm through the dialog and check the order's status and the user's
 * balance on the backend. The WeChat test swaps ShareUtil.wxApi for a proxy that records sent
 * requests and answers handleIntent from the intent's extras. It then starts WXPayEntryActivity
 * with a success answer to reach the result screen.
 */
package com.jp.mt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jaydenxiao.common.baserx.RxManager;
import com.jp.mt.R;
import com.jp.mt.ui.me.activity.PayActivity;
import com.jp.mt.ui.me.activity.PayCompleteActivity;
import com.jp.mt.util.ShareUtil;
import com.jp.mt.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class PayTest extends OrderTestCase {

    /** An unpaid order of one tea (98 + 8 express) for the user, opened on the pay screen as the preview does. */
    private PayActivity payFor(int userId) throws Exception {
        // Buyer and seller are the same user, so the order is that user's own.
        signIn(userId, "o-seed-" + userId);
        JsonObject r = call("CreateOrder", "userId", "" + userId, "salerId", "" + userId, "order_info",
                "{\"order_info\":[{\"main_goods_id\":103,\"buyer\":{\"user_name\":\"李四\",\"mobile\":\"13900000000\","
                        + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"county\":\"西湖区\",\"address\":\"文三路1号\"},"
                        + "\"goods\":[{\"goods_id\":1031,\"quantity\":1}]}]}").getAsJsonObject("data");
        String no = r.get("order_no").getAsString();
        // A plain activity to launch from, so follow can read the intent that startAction starts.
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        PayActivity.startAction(from, "1", no, r.get("amount").getAsString(), no);
        PayActivity a = follow(from, PayActivity.class);
        // The two rows are the payment methods; row 1 is WeChat.
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.irc)).getChildCount() == 2);
        return a;
    }

    private void payWithWallet(PayActivity a) {
        click(a, R.id.tv_pay);
        // Idling 300 ms passes the 200 ms delay before the dialog appears.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));   // the confirm dialog comes 200 ms later
        click(dialogButton("确定"));
    }

    @Test public void walletPaymentTakesTheBalanceAndShowsSuccess() throws Exception {
        PayActivity a = payFor(1);
        String no = a.getIntent().getStringExtra("order_no");
        assertEquals("使用零钱支付￥106.00", text(a, R.id.tv_pay));
        payWithWallet(a);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        PayCompleteActivity done = follow(a, PayCompleteActivity.class);
        assertEquals("支付成功", text(done, R.id.tv_pay_result));
        assertEquals("钱包支付", text(done, R.id.tv_pay_type));
        // Status goes from 1, unpaid, to 2 once paid.
        assertEquals(2, order(no).get("status").getAsInt());
        // Users[0] is user 1, whose balance drops by 106: 500 - 106 = 394.
        assertEquals(394.0, backend.data().getAsJsonArray("users").get(0).getAsJsonObject().get("amount").getAsDouble(), 0.001);

        // "完成" asks the order lists to reload
        final List<Object> reloads = new ArrayList<>();
        // Subscribes to the order_list event, which 完成 must post exactly once.
        new RxManager().on("order_list", (Action1<Object>) reloads::add);
        click(done, R.id.tv_complete);
        assertEquals(1, reloads.size());
    }

    @Test public void aShortBalanceIsRefusedAndTheOrderStaysUnpaid() throws Exception {
        PayActivity a = payFor(2);                                   // user 2 holds 50
        payWithWallet(a);
        waitFor(() -> dialogButton("关闭") != null);
        // The pay button stays enabled, so the user can try again.
        assertTrue(find(a.getWindow().getDecorView(), "使用零钱支付￥106.00").isEnabled());
        assertEquals(1, order(a.getIntent().getStringExtra("order_no")).get("status").getAsInt());
        // No result screen is started.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }

    @Test public void weChatPayHandsTheSignedRequestToWeChatAndShowsItsAnswer() throws Exception {
        final List<BaseReq> sent = new ArrayList<>();
        // The proxy stands in for every IWXAPI method, so no real client is needed.
        ShareUtil.wxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[]{IWXAPI.class},
                (proxy, m, args) -> {
                    // Records each outgoing request, such as the PayReq checked below.
                    if (m.getName().equals("sendReq")) sent.add((BaseReq) args[0]);
                    if (m.getName().equals("handleIntent")) {       // WeChat's answer, as its SDK reads it from the intent
                        PayResp resp = new PayResp();
                        resp.fromBundle(((Intent) args[0]).getExtras());
                        ((IWXAPIEventHandler) args[1]).onResp(resp);
                    }
                    // Methods returning boolean report true; all others return null.
                    return m.getReturnType() == boolean.class ? true : null;
                });
        PayActivity a = payFor(1);
        String no = a.getIntent().getStringExtra("order_no");
        // Choosing row 1 switches the button's label to WeChat.
        click(((RecyclerView) a.findViewById(R.id.irc)).getChildAt(1).findViewById(R.id.ll_item));
        assertEquals("使用微信支付￥106.00", text(a, R.id.tv_pay));
        click(a, R.id.tv_pay);
        // The request goes out only after the backend returns the signed prepay data.
        waitFor(() -> sent.size() == 1);
        PayReq req = (PayReq) sent.get(0);
        assertEquals("Sign=WXPay", req.packageValue);
        assertTrue(req.prepayId.startsWith("wx"));
        assertEquals(32, req.sign.length());
        // The button stays disabled while the WeChat answer is pending.
        assertFalse(a.findViewById(R.id.tv_pay).isEnabled());

        // WeChat answers "paid" only because this test says so; the shop's order is untouched by it
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        Bundle b = new Bundle();
        // toBundle writes the answer into extras, where the proxy's handleIntent reads it back
        // with fromBundle.
        paid.toBundle(b);
        // WXPayEntryActivity passes its intent to wxApi.handleIntent, which the proxy turns into
        // onResp with ERR_OK, and PayActivity then starts the result screen.
        Robolectric.buildActivity(WXPayEntryActivity.class, new Intent().putExtras(b)).setup();
        PayCompleteActivity done = follow(a, PayCompleteActivity.class);
        assertEquals("支付成功", text(done, R.id.tv_pay_result));
        assertEquals("微信支付", text(done, R.id.tv_pay_type));
        assertEquals(1, order(no).get("status").getAsInt());
    }
}
