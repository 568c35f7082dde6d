/*
 * Drives the main screen's orders tab through Robolectric and checks the promoter and merchant
 * order lists against orders created directly on the backend. Each test creates, and sometimes
 * pays for, orders with call, then opens the tab with ordersTab and reaches the nested list
 * fragments through child and rows. Shipping, confirming placement, confirming receipt and
 * completing a payment are driven by following the started activities and dialogs. Each of these
 * tests then checks the backend's order record, the reloaded list, or both. The paging test
 * depends on a first page of 10 rows, and the pull-down test on the paid list being page 2 of each
 * pager.
 */
package com.jp.mt.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jp.mt.R;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.me.activity.PayCompleteActivity;
import com.jp.mt.ui.order.activity.OrderExpressActivity;
import com.jp.mt.ui.order.activity.OrderInfoActivity;
import com.jp.mt.ui.order.frament.MyMtOrderFragment;
import com.jp.mt.ui.order.frament.MyMtOrderListFrament;
import com.jp.mt.ui.order.frament.MyOrderFragment;
import com.jp.mt.ui.order.frament.MyOrderListFrament;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A 2000dp-tall screen lets each list lay out more rows at once, and row returns null for any
 * position that has no view holder.
 */
@Config(qualifiers = "h2000dp")
public class OrderListsTest extends OrderTestCase {

    /** An order of one SKU bought by the user through the seller; returns its number. */
    private String order(int buyer, int seller, int mainGoodsId, int skuId) throws Exception {
        // One order_info entry with a fixed buyer (李四, a Hangzhou address) and quantity 1 of
        // skuId; data.order_no in the reply is the new order's number, and a reply without it
        // throws here.
        return call("CreateOrder", "userId", "" + buyer, "salerId", "" + seller, "order_info",
                "{\"order_info\":[{\"main_goods_id\":" + mainGoodsId + ",\"buyer\":{\"user_name\":\"李四\",\"mobile\":\"13900000000\","
                        + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"county\":\"西湖区\",\"address\":\"文三路1号\"},"
                        + "\"goods\":[{\"goods_id\":" + skuId + ",\"quantity\":1}]}]}")
                .getAsJsonObject("data").get("order_no").getAsString();
    }

    /** The main screen on its orders tab. */
    private MainActivity ordersTab() throws Exception {
        // The sign-in must come before the activity is built, so MainActivity loads user 1's
        // orders.
        signIn(1, "o-seed-1");
        // setup() runs create, start and resume; visible() attaches the window so views are
        // measured and clicks reach them.
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        settle();
        // Child 3 of tableLayout is the orders tab, whose fragment the tests later look up under
        // tag menu_3, so the two must move together.
        click(((ViewGroup) m.findViewById(R.id.tableLayout)).getChildAt(3));
        settle();
        return m;
    }

    /** The first child fragment of that class, in the order the pager added them (its first page first). */
    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T child(Fragment parent, Class<T> c) {
        // Returns null while no matching child exists yet, which callers treat as "not created"
        // inside waitFor.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (c.isInstance(f)) return (T) f;
        }
        return null;
    }

    private static RecyclerView rows(Fragment list) {
        // getView() is null until the fragment's view exists, so callers wait for the fragment
        // before calling this.
        return (RecyclerView) list.getView().findViewById(R.id.irc);
    }

    private MyMtOrderFragment promoter(MainActivity m) throws Exception {
        Fragment orders = m.getSupportFragmentManager().findFragmentByTag("menu_3");
        MyMtOrderFragment mt = child(orders, MyMtOrderFragment.class);
        // Waits until the promoter's first list page exists and has laid out at least one row, so
        // callers can read rows straight away.
        waitFor(() -> child(mt, MyMtOrderListFrament.class) != null && rows(child(mt, MyMtOrderListFrament.class)).getChildCount() > 0);
        return mt;
    }

    @Test public void thePromoterSeesHisSalesAndTheirStates() throws Exception {
        // Order sold by user 1 and then paid; the second order, of product 101, stays unpaid.
        String tea = order(1, 1, 103, 1031);
        call("PayByWallet", "userId", "1", "orderNo", tea);
        order(1, 1, 101, 1011);
        MyMtOrderFragment mt = promoter(ordersTab());
        // With one paid and one unpaid sale, tv_history_me reads 1.
        assertEquals("1", ((android.widget.TextView) mt.getView().findViewById(R.id.tv_history_me)).getText().toString());
        RecyclerView list = rows(child(mt, MyMtOrderListFrament.class));
        assertEquals(2, list.getAdapter().getItemCount());
        // Row 0 is the later, unpaid order and row 1 is the paid tea, so the list shows the newest
        // order first.
        assertEquals("待付款", text(row(list, 0), R.id.tv_status));
        assertEquals("待发货", text(row(list, 1), R.id.tv_status));
        // 106.00 is the tea's 98 plus the 8 express fee.
        assertEquals("106.00", text(row(list, 1), R.id.tv_amount));
    }

    @Test public void anOrderRowOpensItsDetail() throws Exception {
        String tea = order(1, 1, 103, 1031);
        call("PayByWallet", "userId", "1", "orderNo", tea);
        MainActivity m = ordersTab();
        click(row(rows(child(promoter(m), MyMtOrderListFrament.class)), 0));
        // follow waits for the started intent and builds OrderInfoActivity from it.
        OrderInfoActivity info = follow(m, OrderInfoActivity.class);
        // The detail loads asynchronously; once the order number shows, the other fields have been
        // filled.
        waitFor(() -> text(info, R.id.tv_order_no).equals(tea));
        assertEquals("待发货", text(info, R.id.tv_order_status));
        // No courier has been set yet, so the express line shows its placeholder.
        assertEquals("暂无快递信息", text(info, R.id.tv_express_name_top));
        assertEquals("浙江省杭州市西湖区文三路1号", text(info, R.id.tv_address));
        // 零钱 reflects the wallet payment made above.
        assertEquals("零钱", text(info, R.id.tv_pay_type));
    }

    @Test public void theMerchantShipsAPaidOrder() throws Exception {
        String tea = order(1, 2, 103, 1031);                         // sold by user 2; brand 1 is user 1's
        call("PayByWallet", "userId", "1", "orderNo", tea);
        MainActivity m = ordersTab();
        Fragment orders = m.getSupportFragmentManager().findFragmentByTag("menu_3");
        // MyOrderFragment is the brand side, where user 1 sees the order that user 2 sold.
        MyOrderFragment brand = child(orders, MyOrderFragment.class);
        waitFor(() -> child(brand, MyOrderListFrament.class) != null && rows(child(brand, MyOrderListFrament.class)).getChildCount() > 0);
        View row = row(rows(child(brand, MyOrderListFrament.class)), 0);
        // A paid order that has not been shipped shows the 发货 button (tv_send).
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_send).getVisibility());
        click(row.findViewById(R.id.tv_send));

        OrderExpressActivity ship = follow(m, OrderExpressActivity.class);
        // The courier list loads asynchronously with 4 entries; selection 1 is the one later
        // stored as 中通快递 with express_id 2.
        waitFor(() -> ((Spinner) ship.findViewById(R.id.spinner)).getCount() == 4);
        ((Spinner) ship.findViewById(R.id.spinner)).setSelection(1);
        settle();
        click(ship, R.id.tv_submit);                                 // nothing typed: refused on the spot
        // No 确定 dialog exists, because the empty tracking number stopped the submit before any
        // request was sent.
        assertEquals(null, dialogButton("确定"));
        ((EditText) ship.findViewById(R.id.et_express_no)).setText("ZT123456");
        click(ship, R.id.tv_submit);
        // The shipment is sent only after the confirm dialog is accepted, and the screen finishes
        // on success.
        click(dialogButton("确定"));
        waitFor(ship::isFinishing);
        // Reads the backend's stored record, not the screen, to check what was saved.
        JsonObject o = order(tea);
        assertEquals("中通快递", o.get("express_name").getAsString());
        assertEquals("2", o.get("express_id").getAsString());
        assertEquals("ZT123456", o.get("express_no").getAsString());
        assertEquals("待收货", o.get("statusTitle").getAsString());
        RecyclerView list = rows(child(brand, MyOrderListFrament.class));
        waitFor(() -> find(list, "待收货") != null);                   // the list reloads: no second 发货
        // Once the order is 待收货, its row hides the ship button.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_send).getVisibility());
        // tv_receiving asks to confirm receipt; accepting it moves the order to 已完成.
        click(row(list, 0).findViewById(R.id.tv_receiving));
        click(dialogButton("确认收货"));
        waitFor(() -> find(list, "已完成") != null);
    }

    @Test public void theMerchantConfirmsHavingPlacedAPaidOrder() throws Exception {
        String tea = order(1, 2, 103, 1031);
        call("PayByWallet", "userId", "1", "orderNo", tea);
        MainActivity m = ordersTab();
        MyOrderFragment brand = child(m.getSupportFragmentManager().findFragmentByTag("menu_3"), MyOrderFragment.class);
        waitFor(() -> child(brand, MyOrderListFrament.class) != null && rows(child(brand, MyOrderListFrament.class)).getChildCount() > 0);
        // tv_ordered marks the order as placed with the supplier, after a 确认下单 dialog.
        click(row(rows(child(brand, MyOrderListFrament.class)), 0).findViewById(R.id.tv_ordered));
        click(dialogButton("确认下单"));
        // The backend's is_ordered flag turns 1, and the row then hides the button.
        waitFor(() -> order(tea).get("is_ordered").getAsInt() == 1);
        waitFor(() -> row(rows(child(brand, MyOrderListFrament.class)), 0).findViewById(R.id.tv_ordered).getVisibility() == View.GONE);
        // Confirming also copies the recipient to the clipboard as name, mobile and the joined
        // address, separated by single spaces.
        assertEquals("李四 13900000000 浙江省杭州市西湖区文三路1号", ((android.content.ClipboardManager) m.getSystemService(
                android.content.Context.CLIPBOARD_SERVICE)).getText().toString());
    }

    @Test public void afterPayingThePromoterListStartsAgainAtItsFirstPage() throws Exception {
        for (int i = 0; i < 12; i++) order(1, 1, 103, 1031);          // 12 sales: a second page of 2
        // all is the promoter's first list page, which holds every sale.
        MyMtOrderListFrament all = child(promoter(ordersTab()), MyMtOrderListFrament.class);
        // Round 0 checks plain paging; round 1 checks that 完成 on a payment result page makes the
        // list reload from its first page, dropping from 12 rows back to 10.
        for (int round = 0; round < 2; round++) {
            if (round == 1) {                                        // 完成 on a payment's result page
                rows(all).scrollToPosition(0);
                // A PayCompleteActivity built with an empty activity_no; its 完成 button posts the
                // order_list reload that PayTest checks.
                click(Robolectric.buildActivity(PayCompleteActivity.class, new Intent().putExtra("activity_no", ""))
                        .setup().get().findViewById(R.id.tv_complete));
            }
            // A first page holds 10 of the 12 sales.
            waitFor(() -> rows(all).getAdapter().getItemCount() == 10);
            drag(all.getView().findViewById(R.id.refreshLayout), -3000);      // to the end of the list, then a pull up
            drag(all.getView().findViewById(R.id.refreshLayout), -600);
            // Loading more appends the remaining 2 sales.
            waitFor(() -> rows(all).getAdapter().getItemCount() == 12);
        }
    }

    @Test public void aPullDownKeepsItsTabAndUpdatesTheBadges() throws Exception {
        call("PayByWallet", "userId", "1", "orderNo", order(1, 1, 103, 1031));   // user 1 sells his own brand's tea
        MainActivity m = ordersTab();
        // Both parent fragments, the promoter's and the merchant's, are taken before the second
        // payment, so their badges still show the old count.
        Fragment[] parents = {promoter(m), child(m.getSupportFragmentManager().findFragmentByTag("menu_3"), MyOrderFragment.class)};
        call("PayByWallet", "userId", "1", "orderNo", order(1, 1, 103, 1031));   // a second sale paid since
        for (Fragment parent : parents) {
            // Tabs are found by their label; the label's parent holds both the label and, at child
            // 1, the badge that is checked after the refresh.
            waitFor(() -> find(parent.getView().findViewById(R.id.tabs), "已付款") != null);
            ViewGroup tab = (ViewGroup) find(parent.getView().findViewById(R.id.tabs), "已付款").getParent();
            click(tab);
            ViewPager pager = (ViewPager) parent.getView().findViewById(R.id.view_pager);
            // Page 2 of each pager is the paid list.
            Fragment paid = ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
            // The list opens after both payments, so it already shows 2 rows.
            waitFor(() -> rows(paid).getAdapter().getItemCount() == 2);
            // A positive drag pulls down to refresh, which must update the badge to 2 and leave
            // the pager on page 2.
            drag(paid.getView().findViewById(R.id.refreshLayout), 600);
            waitFor(() -> "2".equals(((TextView) tab.getChildAt(1)).getText().toString()));
            assertEquals(2, pager.getCurrentItem());
        }
    }
}
