/*
 * Exercises ShopingCartActivity against the backend's cart: changing a quantity, unticking a
 * group, deleting one, checking out, paging and emptying. The h2000dp qualifier gives a tall
 * screen, so the rows of a few groups lay out together and row() finds them without scrolling. The
 * backend lists the newest group first, so groups added as 101, 103 and 104 appear as 104, 103,
 * 101. cart() reads the backend list to show each tap was sent, not just drawn. A fresh
 * MessageCount is set where the badge count is checked.
 */
package com.jp.mt.order;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jp.mt.R;
import com.jp.mt.ui.goods.activity.OrderPreviewActivity;
import com.jp.mt.ui.main.activity.ShopingCartActivity;
import com.jp.mt.ui.main.bean.MessageCount;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "h2000dp")
public class CartTest extends OrderTestCase {

    private ShopingCartActivity openCart(final int groups) throws Exception {
        final ShopingCartActivity a = Robolectric.buildActivity(ShopingCartActivity.class).setup().visible().get();
        // Waits for the last group's row as well as the item count, since rows appear only after
        // layout.
        waitFor(() -> list(a).getAdapter().getItemCount() == groups && row(list(a), groups - 1) != null);
        return a;
    }

    private static RecyclerView list(ShopingCartActivity a) {
        return (RecyclerView) a.findViewById(R.id.recyclerView);
    }

    private JsonArray cart() throws Exception {
        return call("GetShoppingCartList", "userId", "1").getAsJsonObject("data").getAsJsonArray("list");
    }

    @Test public void changeQuantityUntickAGroupDeleteAnotherAndCheckOut() throws Exception {
        signIn(1, "o-seed-1");
        app.setMessageCount(new MessageCount());
        addToCart(1, 101, 1011, 2);
        addToCart(1, 103, 1031, 1);
        addToCart(1, 104, 1041, 1);
        ShopingCartActivity a = openCart(3);
        // Quantities 2 + 1 + 1 give 4.
        assertEquals("共4件", text(a, R.id.tv_total_quantity));

        // "+" on the tea line (newest group first): 2 × 98 now
        View tea = row(list(a), 1);
        ViewGroup picker = (ViewGroup) row((RecyclerView) tea.findViewById(R.id.recyclerView), 0).findViewById(R.id.tv_num_picker);
        // Child 2 of the number picker is the "+" button.
        click(picker.getChildAt(2));
        settle();
        assertEquals("共5件", text(a, R.id.tv_total_quantity));
        // The backend lists groups in the order shown, so index 1 is the same line as on screen.
        assertEquals(2, cart().get(1).getAsJsonObject().getAsJsonArray("detial").get(0).getAsJsonObject().get("quantity").getAsInt());

        // untick the T-shirts: the totals leave them out and the backend holds the choice
        click(row(list(a), 2).findViewById(R.id.cb_select));
        settle();
        // 5 minus the two unticked T-shirts leaves 3.
        assertEquals("共3件", text(a, R.id.tv_total_quantity));
        assertEquals(0, cart().get(2).getAsJsonObject().get("selectBuy").getAsInt());

        // delete the nut box group: the list reloads with the other two
        click(row(list(a), 0).findViewById(R.id.iv_detele));
        waitFor(() -> list(a).getAdapter().getItemCount() == 2);
        assertEquals(2, cart().size());
        // The badge falls to 2, the number of groups left.
        assertEquals(2, app.getMessageCount().getShopping_cart());

        // check out: only the ticked tea goes to the order preview, and the cart closes
        click(a, R.id.btn_ok);
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OrderPreviewActivity.class.getName(), next.getComponent().getClassName());
        // Checking out closes the cart screen.
        assertEquals(true, a.isFinishing());
    }

    @Test public void aSecondPageCountsInTheTotalsTheTicksAndTheCheckOut() throws Exception {
        signIn(1, "o-seed-1");
        addToCart(1, 101, 1011, 1);
        addToCart(1, 103, 1031, 1);
        // Mutates the backend's in-memory data directly, adding ten copies of group 0 with new ids
        // from 900.
        JsonArray groups = backend.data().getAsJsonArray("carts");
        for (int i = 0; i < 10; i++) {                               // 12 groups: a second page of 2
            JsonObject g = groups.get(0).getAsJsonObject().deepCopy();
            g.addProperty("id", 900 + i);
            groups.add(g);
        }
        ShopingCartActivity a = Robolectric.buildActivity(ShopingCartActivity.class).setup().visible().get();
        waitFor(() -> list(a).getAdapter().getItemCount() == 10);
        // The first drag reaches the end of the list; the second is the pull-up that loads the
        // next page.
        drag(a.findViewById(R.id.refreshLayout), -3000);                // to the end of the list, then a pull up
        drag(a.findViewById(R.id.refreshLayout), -600);
        waitFor(() -> list(a).getAdapter().getItemCount() == 12);
        // Every group holds one item, so 12 groups give 12.
        assertEquals("共12件", text(a, R.id.tv_total_quantity));
        list(a).scrollToPosition(11);
        waitFor(() -> row(list(a), 11) != null);
        click(row(list(a), 11).findViewById(R.id.cb_select));       // the first T-shirt group, on page 2
        settle();
        assertEquals("共11件", text(a, R.id.tv_total_quantity));
        // groups still refers to the backend's live data, so the untick shows up here with no
        // request made.
        assertEquals(0, groups.get(0).getAsJsonObject().get("selectBuy").getAsInt());
        click(a, R.id.btn_ok);
        // Two pages hold 12 groups; with one unticked, 11 reach the order preview.
        assertEquals(11, ((java.util.List<?>) shadowOf(a).getNextStartedActivity().getSerializableExtra("list")).size());
    }

    @Test public void emptyingTheCartLeavesNothingToCheckOut() throws Exception {
        signIn(1, "o-seed-1");
        app.setMessageCount(new MessageCount());
        addToCart(1, 101, 1011, 1);
        ShopingCartActivity a = openCart(1);
        // The title bar's right-hand text empties the cart.
        click(a, R.id.common_ntb_right_text);
        // Waits on both the backend and the badge, since both change after the request.
        waitFor(() -> cart().size() == 0 && app.getMessageCount().getShopping_cart() == 0);
        waitFor(() -> list(a).getAdapter().getItemCount() == 0);
        click(a, R.id.btn_ok);
        assertEquals("请选择要够买的商品", ShadowToast.getTextOfLatestToast());
        // With nothing to buy, only the toast appears and no screen is started.
        assertEquals(null, shadowOf(a).getNextStartedActivity());
    }
}
