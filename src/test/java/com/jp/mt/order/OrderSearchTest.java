/*
 * Covers order search and the two full-screen order list activities. sell creates a sale by user 1
 * of his own brand under a chosen receiver name. search types a keyword into the search view's
 * inner EditText, fires the keyboard's search action and follows to the results. The tests check
 * matching by receiver name, the empty tip, that MyMtOrderActivity opens on the tab named by its
 * index extra, and that a pull-down reloads each full-screen list.
 */
package com.jp.mt.order;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.jp.mt.R;
import com.jp.mt.ui.order.activity.MyMtOrderActivity;
import com.jp.mt.ui.order.activity.MyOrderActivity;
import com.jp.mt.ui.order.activity.OrderSearchActivity;
import com.jp.mt.ui.order.activity.OrderSearchResultActivity;
import com.jp.mt.ui.order.frament.MyMtOrderListFrament;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

public class OrderSearchTest extends OrderTestCase {

    /**
     * Same payload as in the other order tests, but buyer and seller are both user 1 and only the
     * receiver's name varies.
     */
    private String sell(int mainGoodsId, int skuId, String receiver) throws Exception {
        return call("CreateOrder", "userId", "1", "salerId", "1", "order_info",
                "{\"order_info\":[{\"main_goods_id\":" + mainGoodsId + ",\"buyer\":{\"user_name\":\"" + receiver + "\",\"mobile\":\"13900000000\","
                        + "\"province\":\"浙江省\",\"city\":\"杭州市\",\"county\":\"西湖区\",\"address\":\"文三路1号\"},"
                        + "\"goods\":[{\"goods_id\":" + skuId + ",\"quantity\":1}]}]}")
                .getAsJsonObject("data").get("order_no").getAsString();
    }

    /**
     * Depth-first search for the first EditText in the view tree, since search_view wraps its text
     * box; returns null when there is none.
     */
    private static EditText box(View v) {
        if (v instanceof EditText) return (EditText) v;
        // For a view that is not a ViewGroup the loop ends at once.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            EditText e = box(((ViewGroup) v).getChildAt(i));
            if (e != null) return e;
        }
        return null;
    }

    private OrderSearchResultActivity search(String keyword) throws Exception {
        OrderSearchActivity a = Robolectric.buildActivity(OrderSearchActivity.class).setup().visible().get();
        EditText e = box(a.findViewById(R.id.search_view));
        e.setText(keyword);
        // Fires the editor action as the keyboard's search key would, which starts the results
        // screen.
        e.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        OrderSearchResultActivity r = follow(a, OrderSearchResultActivity.class);
        settle();
        return r;
    }

    @Test public void searchingByReceiverFindsTheirOrdersOnly() throws Exception {
        signIn(1, "o-seed-1");
        sell(103, 1031, "王五");
        String mine = sell(101, 1011, "赵六");
        // Two sales exist, and only 赵六's matches the keyword.
        OrderSearchResultActivity r = search("赵六");
        RecyclerView list = (RecyclerView) r.findViewById(R.id.irc);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.GONE, r.findViewById(R.id.tv_empty).getVisibility());
        click(row(list, 0));
        // The result row opens the detail of that exact order, checked through its order_no extra.
        assertEquals(mine, follow(r, com.jp.mt.ui.order.activity.OrderInfoActivity.class).getIntent().getStringExtra("order_no"));
    }

    @Test public void aKeywordWithNoOrderShowsTheEmptyTip() throws Exception {
        signIn(1, "o-seed-1");
        sell(103, 1031, "王五");
        OrderSearchResultActivity r = search("不存在");
        assertEquals(0, ((RecyclerView) r.findViewById(R.id.irc)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_empty).getVisibility());
    }

    @Test public void theFullScreenListsOpenOnTheAskedTab() throws Exception {
        signIn(1, "o-seed-1");
        sell(103, 1031, "王五");
        String paid = sell(101, 1011, "赵六");
        call("PayByWallet", "userId", "1", "orderNo", paid);
        // index 1 asks for the tab of unpaid orders, which holds the 王五 sale.
        android.content.Intent i = new android.content.Intent(app, MyMtOrderActivity.class).putExtra("index", 1);
        MyMtOrderActivity a = Robolectric.buildActivity(MyMtOrderActivity.class, i).setup().visible().get();
        settle();
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Pages are recognised by their status argument rather than their position; status 1
            // is the unpaid page.
            if (f instanceof MyMtOrderListFrament && "1".equals(f.getArguments().getString("status"))) {
                RecyclerView list = (RecyclerView) f.getView().findViewById(R.id.irc);
                waitFor(() -> list.getAdapter().getItemCount() == 1);
                assertEquals("待付款", text(row(list, 0), R.id.tv_status));
                return;
            }
        }
        throw new AssertionError("no 未支付 page");
    }

    @Test public void aPullDownRefreshesEitherFullScreenList() throws Exception {
        signIn(1, "o-seed-1");
        // Orders accumulate across both activities, so count("orders") gives the expected row
        // count: 1 then 2 for the first screen, 3 then 4 for the second.
        for (Class<? extends FragmentActivity> c : Arrays.asList(MyMtOrderActivity.class, MyOrderActivity.class)) {
            sell(103, 1031, "王五");                                  // user 1 sells his own brand's tea: in both lists
            // The first fragment is taken to be the all-orders page.
            Fragment all = Robolectric.buildActivity(c).setup().visible().get().getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = (RecyclerView) all.getView().findViewById(R.id.irc);
            waitFor(() -> list.getAdapter().getItemCount() == count("orders"));
            sell(103, 1031, "赵六");
            // The extra sale shows up only after this pull-down refresh.
            drag(all.getView().findViewById(R.id.refreshLayout), 600);
            waitFor(() -> list.getAdapter().getItemCount() == count("orders"));
        }
    }
}
