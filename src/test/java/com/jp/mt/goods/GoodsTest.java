/*
 * Exercises the product screen against the backend: its contents, the add-to-cart dialog with
 * per-SKU quantity pickers, the cart that dialog fills, and the refusals it reports. open() builds
 * GoodsActivity for one goodsId, and each test signs in first. In each quantity picker, child 0 is
 * minus and child 2 is plus. A row is reached by climbing two parents from its SKU text.
 */
package com.jp.mt.goods;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import com.jp.mt.R;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.ShopingCartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;

public class GoodsTest extends GoodsTestCase {

    private GoodsActivity open(int goodsId) {
        // goodsId is the only extra the screen is given here.
        android.content.Intent intent = new android.content.Intent(app, GoodsActivity.class).putExtra("goodsId", goodsId);
        return Robolectric.buildActivity(GoodsActivity.class, intent).setup().get();
    }

    @Test public void theProductPageShowsTheProductAndWhatOthersLike() throws Exception {
        signIn(1, "o-seed-1");
        final View root = open(101).getWindow().getDecorView();
        // '西湖龙井' is a second product shown on the same page.
        waitFor(() -> shows(root, "纯棉T恤") && shows(root, "西湖龙井"));
        assertTrue(shows(root, "99.0"));
        assertTrue(shows(root, "2件商品在售"));                // both products of its brand
    }

    @Test public void theChosenSkusLandInTheCartAndOnTheCartBadge() throws Exception {
        signIn(1, "o-seed-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View mroot = main.getWindow().getDecorView();
        waitFor(() -> shows(mroot, "分类"));
        tap(mroot, "分类");
        // The badge on the main screen is held before the product screen opens, and its text is
        // checked after the add.
        final BGABadgeFloatingActionButton badge = (BGABadgeFloatingActionButton) main.findViewById(R.id.float_cart);

        GoodsActivity goods = open(101);
        final View root = goods.getWindow().getDecorView();
        waitFor(() -> shows(root, "加入购物车"));
        tap(root, "加入购物车");
        waitFor(() -> shows(root, "黑色 L"));
        // "+" of the second row, twice; the first row starts at 1.
        ViewGroup picker = (ViewGroup) ((View) texts(root, "黑色 L").get(0).getParent().getParent()).findViewById(R.id.npv_num);
        // Two taps on plus raise the second row, while the first row keeps its 1, so both SKUs go
        // to the cart.
        picker.getChildAt(2).performClick();
        picker.getChildAt(2).performClick();
        tap(root, "确定");
        waitFor(() -> "1".equals(badge.getBadgeViewHelper().getBadgeText()));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        tap(root, "购物车");
        // The cart screen is built from the intent the product screen recorded when '购物车' was
        // tapped.
        ShopingCartActivity cart = Robolectric.buildActivity(ShopingCartActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        final View croot = cart.getWindow().getDecorView();
        waitFor(() -> shows(croot, "纯棉T恤 黑色 L"));
        // Both rows with a count, '黑色 L' and '白色 M', appear in the cart.
        assertTrue(shows(croot, "纯棉T恤 白色 M"));
    }

    @Test public void okWithNothingChosenSaysSoAndSendsNothing() throws Exception {
        signIn(1, "o-seed-1");
        final View root = open(101).getWindow().getDecorView();
        waitFor(() -> shows(root, "加入购物车"));
        tap(root, "加入购物车");
        waitFor(() -> shows(root, "白色 M"));
        // "-" of the first row, which starts at 1.
        ((ViewGroup) ((View) texts(root, "白色 M").get(0).getParent().getParent()).findViewById(R.id.npv_num)).getChildAt(0).performClick();
        tap(root, "确定");
        // Minus took the only nonzero row to 0, so OK has nothing to send.
        settle();
        assertEquals("请选择要够买的商品", ShadowToast.getTextOfLatestToast());
        // The message count on app stays null, so no cart update landed.
        assertEquals(null, app.getMessageCount());
        // The carts key may be absent entirely, so it is checked before its size is read.
        assertFalse(backend.data().has("carts") && backend.data().getAsJsonArray("carts").size() > 0);
    }

    @Test public void refusalsAreShownAndChangeNothing() throws Exception {
        signIn(1, "o-seed-1");
        // Goods id 999 is not in the seeded data: the screen toasts and keeps its bottom bar
        // hidden.
        final View gone = open(999).getWindow().getDecorView();
        waitFor(() -> "商品不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(gone.findViewById(R.id.ll_bottom).isShown());

        // User 77 is unknown to the backend, so the add itself is refused.
        signIn(77, "o-unknown");
        final View root = open(102).getWindow().getDecorView();
        waitFor(() -> shows(root, "加入购物车"));
        tap(root, "加入购物车");
        // The first row starts at 1, so this OK sends a request without any count being changed.
        tap(root, "确定");
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, app.getMessageCount());
    }
}
