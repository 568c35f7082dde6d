/*
 * Exercises the multi-recipient order screen reached from a product page's 立即购买, where each
 * recipient is one row of the recyclerView, filled by pasting text or by picking from the address
 * book. fromProductPage signs in, opens product 101, accepts the SKU panel and follows into
 * OrderMultiActivity, and entry reads one recipient's row. The tests check address recognition,
 * that the typed message survives applying the SKU panel, and that a recipient without an address
 * blocks the order. They also check that two recipients become orders numbered with the suffixes
 * -1 and -2.
 */
package com.jp.mt.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.jp.mt.R;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.goods.activity.OrderMultiActivity;
import com.jp.mt.ui.goods.activity.OrderPreviewActivity;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.activity.PayActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen keeps both recipient rows laid out, since entry returns null for rows without a
 * view holder.
 */
@Config(qualifiers = "h2000dp")
public class OrderMultiTest extends OrderTestCase {

    /** "立即购买" on the T-shirt page, with the panel's first SKU at 1. */
    private OrderMultiActivity fromProductPage() throws Exception {
        signIn(1, "o-seed-1");
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class,
                new Intent(app, GoodsActivity.class).putExtra("goodsId", 101)).setup().visible().get();
        // The bottom bar appears once the product has loaded, and only then can the buy button be
        // used.
        waitFor(() -> goods.findViewById(R.id.ll_bottom).isShown());
        click(goods, R.id.tv_buy);
        // Accepts the SKU panel as it opens, with its first SKU at quantity 1.
        click(goods, R.id.tv_sku_ok);
        return follow(goods, OrderMultiActivity.class);
    }

    private static View entry(OrderMultiActivity a, int position) {
        return row((RecyclerView) a.findViewById(R.id.recyclerView), position);
    }

    @Test public void twoRecipientsOnePastedOneFromTheBookBecomeTwoOrders() throws Exception {
        addAddress(1, "张三", "新疆维吾尔自治区", "乌鲁木齐市", "天山区", "解放路1号");
        OrderMultiActivity a = fromProductPage();

        // paste a recipient's text and have it recognised
        click(entry(a, 0).findViewById(R.id.tv_uncheck));
        ((EditText) entry(a, 0).findViewById(R.id.et_paste)).setText("李四 13800001111 浙江省杭州市西湖区文三路5号");
        // tv_check sends the pasted text for recognition; the name arrives asynchronously, hence
        // the wait.
        click(entry(a, 0).findViewById(R.id.tv_check));
        waitFor(() -> text(entry(a, 0), R.id.et_name).equals("李四"));
        // The area field shows province, city and county separated by spaces.
        assertEquals("浙江省 杭州市 西湖区", text(entry(a, 0), R.id.tv_area));

        // a second recipient, chosen from the address book
        click(entry(a, 0).findViewById(R.id.tv_add_new));
        // tv_add_new added a second row at position 1, which now picks from the book.
        click(entry(a, 1).findViewById(R.id.tv_select_address));
        AddressListActivity list = follow(a, AddressListActivity.class);
        waitFor(() -> ((RecyclerView) list.findViewById(R.id.irc)).getChildCount() == 1);
        // Taps the only address; settle lets the returned choice reach row 1.
        click(((RecyclerView) list.findViewById(R.id.irc)).getChildAt(0).findViewById(R.id.item_content));
        settle();
        assertEquals("张三", text(entry(a, 1), R.id.et_name));
        assertEquals("158.00", text(a, R.id.tv_amount));               // 2 × 79

        click(a, R.id.tv_order);
        OrderPreviewActivity preview = follow(a, OrderPreviewActivity.class);
        settle();
        click(preview, R.id.tv_buy);
        PayActivity pay = follow(preview, PayActivity.class);
        // The pay screen receives the shared number; each recipient's order is stored under it
        // with -1 or -2, in row order.
        String no = pay.getIntent().getStringExtra("order_no");
        // Order -1 is the pasted recipient and order -2 the one from the book.
        assertEquals("浙江省杭州市西湖区文三路5号", order(no + "-1").get("accept_address").getAsString());
        assertEquals("13800001111", order(no + "-1").get("accept_phone").getAsString());
        assertEquals("张三", order(no + "-2").get("accept_name").getAsString());
        assertEquals("新疆维吾尔自治区乌鲁木齐市天山区解放路1号", order(no + "-2").get("accept_address").getAsString());
    }

    @Test public void applyingTheSkuPanelKeepsTheTypedMessage() throws Exception {
        OrderMultiActivity a = fromProductPage();
        ((EditText) entry(a, 0).findViewById(R.id.et_message)).setText("请用纸箱");
        // Opens the SKU panel for this row; applying it must leave the message field as typed.
        click(entry(a, 0).findViewById(R.id.tv_guige));
        click(a, R.id.tv_guige_apply);
        settle();
        assertEquals("请用纸箱", text(entry(a, 0), R.id.et_message));
    }

    @Test public void aRecipientWithoutAnAddressStopsTheOrder() throws Exception {
        OrderMultiActivity a = fromProductPage();
        click(a, R.id.tv_order);
        // A row with no recipient data is refused with a toast, and no screen is started.
        assertEquals("收件人不能为空！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
