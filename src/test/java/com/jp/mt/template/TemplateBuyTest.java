/*
 * Opens TempletBuyActivity for SKU 1011 from share template 2 as user 1, can post an address
 * through RxManager as the address list does, then enters a quantity and taps submit. A valid
 * purchase must create an order with status 1 and one detail line and open PayActivity with that
 * order's pay_no. Too large a quantity gets the backend's stock refusal, and a missing address or
 * a zero quantity is stopped with a toast.
 */
package com.jp.mt.template;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jaydenxiao.common.baserx.RxManager;
import com.jp.mt.R;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.me.activity.PayActivity;
import com.jp.mt.ui.template.activity.TempletBuyActivity;
import com.jp.mt.ShopTestCase;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** J-58: buying one SKU from a template page (TempletWebActivity hands over the SKU and the template). */
public class TemplateBuyTest extends ShopTestCase {
    /**
     * One address as JSON, in the form the address list posts when one is picked.
     */
    private static final String ADDRESS = "{\"name\":\"王五\",\"mobile\":\"13900000000\",\"province\":\"浙江省\","
            + "\"city\":\"杭州市\",\"county\":\"西湖区\",\"address\":\"文三路1号\"}";

    private TempletBuyActivity open(boolean pickAddress, String quantity) throws Exception {
        signIn(1, "o-seed-1");
        Intent in = new Intent(app, TempletBuyActivity.class).putExtra("skuId", 1011).putExtra("shareTempletId", 2);
        TempletBuyActivity a = Robolectric.buildActivity(TempletBuyActivity.class, in).setup().get();
        if (pickAddress) {
            // What the address list posts when the user picks an address.
            new RxManager().post(AppConstants.selectAddressAction, ADDRESS);
            // settle lets the subscriber receive the address before the form is filled in.
            settle();
        }
        ((EditText) a.findViewById(R.id.et_quantity)).setText(quantity);
        a.findViewById(R.id.tv_submit).performClick();
        return a;
    }

    @Test public void buyingASkuCreatesAnUnpaidOrderAndOpensPayment() throws Exception {
        TempletBuyActivity a = open(true, "2");
        waitFor(a::isFinishing);
        // The newest order is the last element of the backend's orders array.
        JsonObject order = backend.data().getAsJsonArray("orders").get(backend.data().getAsJsonArray("orders").size() - 1).getAsJsonObject();
        assertEquals("王五", order.get("accept_name").getAsString());
        assertEquals(1, order.get("status").getAsInt());
        JsonObject line = order.getAsJsonArray("detail").get(0).getAsJsonObject();
        assertEquals(1011, line.get("goods_id").getAsInt());
        assertEquals(2, line.get("quantity").getAsInt());
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(order.get("pay_no").getAsString(), pay.getStringExtra("order_no"));
    }

    @Test public void theBackendRefusesMoreThanTheStock() throws Exception {
        TempletBuyActivity a = open(true, "999");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("纯棉T恤 白色 M 库存不足", ShadowToast.getTextOfLatestToast());
        // After a refusal, no payment screen may be started.
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test public void anAddressAndAQuantityAreAskedForFirst() throws Exception {
        // Each open call builds a new activity, and the assertion reads the latest toast, so the
        // two cases are checked one after the other.
        open(false, "2");
        assertEquals("请选择收货地址", ShadowToast.getTextOfLatestToast());
        open(true, "0");
        assertEquals("请输入购买数量", ShadowToast.getTextOfLatestToast());
    }
}
