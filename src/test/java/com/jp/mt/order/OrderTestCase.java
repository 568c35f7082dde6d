package com.jp.mt.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jp.mt.ShopTestCase;


import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/** What the order tests share: a request to the backend stand-in, and reading the screen. */
public abstract class OrderTestCase extends ShopTestCase {

    /** Posts an action to the backend as the app would (pairs of field name and value). */
    protected JsonObject call(String action, String... kv) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < kv.length; i += 2) {
            form.append(i == 0 ? "" : "&").append(kv[i]).append('=').append(URLEncoder.encode(kv[i + 1], "UTF-8"));
        }
        HttpURLConnection c = (HttpURLConnection) new URL(backend.getBaseUrl() + action).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.toString().getBytes("UTF-8"));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                body.write(buf, 0, n);
            }
        }
        return new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
    }

    /** Puts quantity of the SKU into the user's cart, as the product screen does. */
    protected void addToCart(int userId, int mainGoodsId, int skuId, int quantity) throws Exception {
        call("AddShoppingCart", "userId", "" + userId, "cartInfo",
                "{\"main_goods_id\":" + mainGoodsId + ",\"goods\":[{\"goods_id\":" + skuId + ",\"quantity\":" + quantity + "}]}");
    }

    /**
     * Clicks as the user does, then lets the main looper run, so ButterKnife's click debouncing
     * (a static flag reset by a posted task) does not swallow the next test's first click.
     */
    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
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

    /** The view showing exactly this text, in the activity or in the dialog on top. */
    protected static View find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The button with this text in the dialog shown last (LemonHello's are plain dialogs). */
    protected static View dialogButton(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : find(d.getWindow().getDecorView(), text);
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

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The row of a list at that place, as laid out on screen. */
    protected static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder h = list.findViewHolderForAdapterPosition(position);
        return h == null ? null : h.itemView;
    }
}
