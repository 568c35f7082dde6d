/*
 * Checks the order preview reached from the shopping cart's 结算 button. preview signs in, opens the
 * cart, waits for its groups to load, taps btn_ok and follows into OrderPreviewActivity. Choosing
 * a remote address raises the express fee and the total, and submitting creates the order with the
 * chosen address and message and empties the cart. When the backend refuses an order, its reason
 * shows in a toast and nothing is stored.
 */
package com.jp.mt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jp.mt.R;
import com.jp.mt.ui.goods.activity.OrderPreviewActivity;
import com.jp.mt.ui.main.activity.ShopingCartActivity;
import com.jp.mt.ui.main.bean.MessageCount;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.activity.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class OrderPreviewTest extends OrderTestCase {

    /** From the cart's "结算" to the preview, with the first group ticked only. */
    private OrderPreviewActivity preview() throws Exception {
        signIn(1, "o-seed-1");
        app.setMessageCount(new MessageCount());
        ShopingCartActivity cart = Robolectric.buildActivity(ShopingCartActivity.class).setup().visible().get();
        // The cart loads from the backend, and checkout needs at least one group present.
        waitFor(() -> ((RecyclerView) cart.findViewById(R.id.recyclerView)).getAdapter().getItemCount() > 0);
        click(cart, R.id.btn_ok);
        OrderPreviewActivity a = follow(cart, OrderPreviewActivity.class);
        settle();
        return a;
    }

    @Test public void pickARemoteAddressThenSubmitAndGoOnToPay() throws Exception {
        addAddress(1, "张三", "新疆维吾尔自治区", "乌鲁木齐市", "天山区", "解放路1号");
        addToCart(1, 103, 1031, 1);
        OrderPreviewActivity a = preview();
        // The default address at first is not the remote one added above, so the normal fee
        // applies.
        assertEquals("106.00", text(a, R.id.tv_total_amount));       // 98 + the usual 8 express fee

        click(a, R.id.ll_address);
        AddressListActivity list = follow(a, AddressListActivity.class);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.irc)).getChildCount() == 1);
        click(((RecyclerView) list.findViewById(R.id.irc)).getChildAt(0).findViewById(R.id.item_content));
        // Picking an address finishes the list screen at once and hands the choice back to the
        // preview.
        assertTrue(list.isFinishing());
        waitFor(() -> text(a, R.id.tv_total_amount).equals("118.00")); // remote: express fee 20
        assertEquals("张三", text(a, R.id.tv_name));

        ((EditText) row((RecyclerView) a.findViewById(R.id.recyclerView), 0).findViewById(R.id.et_message)).setText("请用纸箱");
        click(a, R.id.tv_buy);
        PayActivity pay = follow(a, PayActivity.class);
        String no = pay.getIntent().getStringExtra("order_no");
        JsonObject order = order(no);
        assertEquals("新疆维吾尔自治区乌鲁木齐市天山区解放路1号", order.get("accept_address").getAsString());
        assertEquals("118.00", order.get("payable_amount").getAsString());
        assertEquals("请用纸箱", order.get("message").getAsString());
        // Submitting removes the ordered items from the cart, leaving it empty.
        assertEquals(0, count("carts"));
    }

    @Test public void aRefusedOrderShowsTheReasonAndStays() throws Exception {
        addToCart(1, 102, 1021, 21);                                 // 20 in stock
        OrderPreviewActivity a = preview();
        click(a, R.id.tv_buy);
        // The refusal arrives asynchronously as a toast carrying the backend's reason.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("休闲长裤 卡其 L 库存不足", ShadowToast.getTextOfLatestToast());
        // A refused order stores nothing.
        assertEquals(0, count("orders"));
    }
}
