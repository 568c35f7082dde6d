/*
 * Drives the lucky-draw (摇摇乐) screens under Robolectric against the test backend, checking both
 * what each screen shows and what the backend holds afterwards through backend.data(). Creating an
 * activity is covered once through the product page and form; the other tests seed one directly
 * with created(), which skips the UI and leaves it unpaid. Each test signs a user in before
 * opening a screen, because the screens load that user's data as soon as they start. Screens are
 * reached either by following the intent the previous screen started or by opening them directly
 * with an activity number.
 */
package com.jp.mt.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.gson.JsonObject;
import com.jp.mt.R;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.me.activity.PayActivity;
import com.jp.mt.ui.zone.activity.AddYYLActivity;
import com.jp.mt.ui.zone.activity.ViewYYLActivity;
import com.jp.mt.ui.zone.activity.YYLListActivity;
import com.jp.mt.util.ShareUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** J-65 start a lucky-draw activity, J-66 view and share one, J-67 the list of mine. */
public class YYLTest extends ZoneCase {

    /** An activity of user 1 on one 250g tea, as AddYYLActivity sends it; returns its number. */
    private String created() throws Exception {
        // Sends the same JSON shape the form builds: one order entry for SKU 1031 of goods 103 and
        // shopcart_id 0, so no cart group is touched. The giftCondition is 点数最小 here, unlike the
        // form's default, so the view test can tell seeded values from defaults.
        JsonObject r = call("CreateActivity", "userId", "1", "salerId", "1", "jsonInfo",
                "{\"order_info\":[{\"main_goods_id\":103,\"goods\":[{\"goods_id\":1031,\"quantity\":1}],\"shopcart_id\":0}],"
                        + "\"activity_info\":{\"actName\":\"摇摇乐-西湖龙井\",\"actNum\":5,\"message\":\"拼手气赢好茶\","
                        + "\"giftCondition\":\"点数最小\",\"allowForward\":1,\"forwardMoreTime\":1}}");
        // The number is read under the reply key acitvity_no, spelled as the reply carries it.
        return r.getAsJsonObject("data").get("acitvity_no").getAsString();
    }

    private AddYYLActivity addFromProduct() throws Exception {
        // Sets activity_goods on the third seeded product before the page loads. The wait below
        // for tv_yyl only ends if that product is goods 103, the one opened here.
        backend.data().getAsJsonArray("products").get(2).getAsJsonObject().addProperty("activity_goods", 1);
        signIn(1, "o-seed-1");
        GoodsActivity goods = open(GoodsActivity.class, new Intent(app, GoodsActivity.class).putExtra("goodsId", 103));
        waitFor(() -> goods.findViewById(R.id.tv_yyl).getVisibility() == View.VISIBLE);
        click(goods.findViewById(R.id.tv_yyl));
        // Opens the form with the exact intent the product page started, so its extras are the
        // ones a user's tap would pass.
        AddYYLActivity add = follow(goods, AddYYLActivity.class);
        // tv_desc fills only after the form's own loading finishes; typing earlier could be
        // overwritten.
        waitFor(() -> text(add, R.id.tv_desc).startsWith("发起人设置奖品"));
        return add;
    }

    @Test public void anActivityStartedFromAProductIsCreatedAndGoesToPayment() throws Exception {
        AddYYLActivity add = addFromProduct();
        assertEquals("摇摇乐-西湖龙井", text(add, R.id.txt_actName));
        assertEquals(1, ((RecyclerView) add.findViewById(R.id.rv_fl_list)).getAdapter().getItemCount());  // the SKU picked
        // The switch starts checked, and later the stored allowForward is 0, so checked means
        // forwarding is off.
        assertTrue(((CompoundButton) add.findViewById(R.id.sb_no_share)).isChecked());   // 禁止转发, as it is sent
        type(add, R.id.txt_actNum, "5");
        type(add, R.id.txt_message, "拼手气赢好茶");
        click(add.findViewById(R.id.tv_buy));
        // The form closes itself once the backend accepts the activity, so finishing marks the end
        // of the request.
        waitFor(add::isFinishing);
        Intent pay = next(add, PayActivity.class);
        // get(0) is this test's activity and order only because nothing was created before it in
        // this test.
        JsonObject act = backend.data().getAsJsonArray("activities").get(0).getAsJsonObject();
        assertEquals(act.get("activity_no").getAsString(), pay.getStringExtra("activity_no"));
        JsonObject order = backend.data().getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(order.get("orderNo").getAsString(), pay.getStringExtra("order_no"));
        assertEquals(act.get("activity_no").getAsString(), order.get("activity_no").getAsString());
        // The amount travels as a string in the intent, so it is parsed and compared within 0.001
        // of the stored two-decimal payable amount.
        assertEquals(order.get("payable_amount").getAsDouble(), Double.parseDouble(pay.getStringExtra("amount")), 0.001);
        assertEquals(5, act.get("actNum").getAsInt());
        // The form sent no gift condition of its own choosing, so 点数最大 is the form's default.
        assertEquals("点数最大", act.get("giftCondition").getAsString());
        assertEquals(0, act.get("allowForward").getAsInt());
        // No payment has run yet, so the activity is still 待支付.
        assertEquals("待支付", act.get("statusDesc").getAsString());
    }

    /**
     * The checks run in a fixed order: count missing, then message missing, then count over the
     * limit. Each click fills one gap to reach the next message.
     */
    @Test public void theFormRefusesMissingTextAndTooManyPeople() throws Exception {
        AddYYLActivity add = addFromProduct();
        click(add.findViewById(R.id.tv_buy));
        assertEquals("请输入参与人数", toast());
        // 51 is one over the 50-person limit named by the last toast.
        type(add, R.id.txt_actNum, "51");
        click(add.findViewById(R.id.tv_buy));
        assertEquals("请输入活动说明", toast());
        type(add, R.id.txt_message, "拼手气");
        click(add.findViewById(R.id.tv_buy));
        assertEquals("活动参与人数最多50人", toast());
        // Lets any request a refused click might have started finish before checking that nothing
        // was stored.
        settle();
        // The backend may never have created an activities list at all, so a missing key counts as
        // empty.
        assertTrue(!backend.data().has("activities") || backend.data().getAsJsonArray("activities").size() == 0);
    }

    @Test public void theFormRefusesZeroPeople() throws Exception {
        AddYYLActivity add = addFromProduct();
        type(add, R.id.txt_actNum, "0");
        type(add, R.id.txt_message, "拼手气");
        click(add.findViewById(R.id.tv_buy));
        // Zero gets its own message, distinct from the empty-field one, so the form rejects a
        // present but non-positive count separately.
        assertEquals("请输入正确的参与人数", toast());
        settle();
        assertTrue(!backend.data().has("activities") || backend.data().getAsJsonArray("activities").size() == 0);
    }

    @Test public void myActivitiesAreListedFromTheMeTabAndARowOpensIt() throws Exception {
        // The activity is created by user 1 and stays unpaid, so the list row below shows 待支付.
        String no = created();
        signIn(1, "o-seed-1");
        MainActivity main = open(MainActivity.class, null);
        settle();
        ((ViewGroup) main.findViewById(R.id.tableLayout)).getChildAt(4).performClick();
        // The Me tab loads its entries after the click; the wait ends once the 摇摇乐 entry is on
        // screen.
        waitFor(() -> text(root(main), "摇摇乐") != null);
        tap(root(main), "摇摇乐");
        YYLListActivity list = follow(main, YYLListActivity.class);
        waitFor(() -> text(root(list), "活动名称：摇摇乐-西湖龙井") != null);
        // 参与人数 shows the seeded actNum of 5.
        assertTrue(text(root(list), "参与人数：5") != null);
        assertTrue(text(root(list), "待支付") != null);
        tap(root(list), "活动名称：摇摇乐-西湖龙井");
        // The row must pass on the same number created() returned, or the view would load another
        // activity.
        assertEquals(no, next(list, ViewYYLActivity.class).getStringExtra("activity_no"));
    }

    @Test public void anActivityShowsItsSettingsAndItsPosterIsSharedToAFriend() throws Exception {
        String no = created();
        List<BaseReq> sent = new ArrayList<>();
        // Routes the app's WeChat requests into sent, so the share can be checked without WeChat.
        ShareUtil.wxApi = weChatInto(sent);
        signIn(1, "o-seed-1");
        ViewYYLActivity view = open(ViewYYLActivity.class, new Intent(app, ViewYYLActivity.class).putExtra("activity_no", no));
        waitFor(() -> text(view, R.id.txt_actName).equals("摇摇乐-西湖龙井"));
        assertEquals("5", text(view, R.id.txt_actNum));
        // Shows the seeded 点数最小, proving the view reads stored settings rather than the form's
        // defaults.
        assertEquals("点数最小", text(view, R.id.txt_kjtj));
        assertEquals("奖品：西湖龙井 250g", text(view, R.id.tv_goods_title));
        // Checked because the seed sends forwardMoreTime 1.
        assertTrue(((CompoundButton) view.findViewById(R.id.sb_share_more)).isChecked());
        // One click does two things: it copies the activity message to the clipboard and opens the
        // share dialog tapped next.
        click(view.findViewById(R.id.tv_end));
        assertEquals("拼手气赢好茶", ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());
        tap(dialog(), "微信好友");
        SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
        // WXSceneSession is the one-to-one chat scene, the one 微信好友 stands for.
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene);
        // The poster is a saved image file named after the activity number, shared as an image
        // object.
        assertTrue(((WXImageObject) req.message.mediaObject).imagePath.endsWith("qrcode_" + no + ".jpg"));
    }

    @Test public void anEmptyListShowsTheEmptyTipAndAnUnknownActivityIsRefused() throws Exception {
        // User 2 has created no activities, so the list should end in its empty tip.
        signIn(2, "o-seed-2");
        YYLListActivity list = open(YYLListActivity.class, null);
        waitFor(() -> text(list.findViewById(R.id.loadedTip), list.getString(R.string.common_tip_empty)) != null);
        open(ViewYYLActivity.class, new Intent(app, ViewYYLActivity.class).putExtra("activity_no", "A0"));
        // Both toasts must appear, because the view asks for the activity and for its mini-program
        // code separately, and each request fails on the unknown A0.
        waitFor(() -> ShadowToast.showedToast("活动不存在") && ShadowToast.showedToast("获取小程序码失败"));
    }
}
