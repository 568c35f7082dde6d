package com.jp.mt.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.jp.mt.ShopTestCase;


import org.robolectric.Robolectric;

/** What the order tests share: a request to the backend stand-in, and reading the screen. */
public abstract class OrderTestCase extends ShopTestCase {

    /** Puts quantity of the SKU into the user's cart, as the product screen does. */
    protected void addToCart(int userId, int mainGoodsId, int skuId, int quantity) throws Exception {
        call("AddShoppingCart", "userId", "" + userId, "cartInfo",
                "{\"main_goods_id\":" + mainGoodsId + ",\"goods\":[{\"goods_id\":" + skuId + ",\"quantity\":" + quantity + "}]}");
    }

    protected static void click(Activity a, int id) {
        click(a.findViewById(id));
    }

    /** Adds an address to the user's book (the first one becomes the default). */
    protected void addAddress(int userId, String name, String province, String city, String county, String address) throws Exception {
        call("AddUserAddress", "userId", "" + userId, "userAddressInfo", "{\"name\":\"" + name + "\",\"mobile\":\"13900000000\",\"province\":\""
                + province + "\",\"city\":\"" + city + "\",\"county\":\"" + county + "\",\"address\":\"" + address + "\"}");
    }

    /** Opens the screen the activity asks for next (waiting for the backend's answer), checked to be of the expected class. */
    protected static <T extends Activity> T follow(Activity from, Class<T> c) throws Exception {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(c.getName())) {
            throw new AssertionError("expected " + c.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(c, next).setup().visible().get();
    }

    /** The button with this text in the dialog shown last (LemonHello's are plain dialogs). */
    protected static View dialogButton(String text) {
        return find(dialog(), text);
    }

    /** How many entries the backend holds in that collection. */
    protected int count(String name) {
        return backend.data().has(name) ? backend.data().getAsJsonArray(name).size() : 0;
    }

    /** The order the backend holds under that number. */
    protected JsonObject order(String no) {
        for (JsonElement e : backend.data().getAsJsonArray("orders")) {
            if (e.getAsJsonObject().get("orderNo").getAsString().equals(no)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The row of a list at that place, as laid out on screen. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
