package com.jp.mt.brand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jp.mt.R;
import com.jp.mt.ShopTestCase;
import com.jp.mt.ui.brand.activity.BrandActivity;
import com.jp.mt.ui.brand.activity.BrandListActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.bean.MessageCount;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

public class BrandListTest extends ShopTestCase {

    /** The text views under v that show exactly this text. */
    static List<TextView> texts(View v, String text) {
        List<TextView> found = new ArrayList<>();
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) found.add((TextView) v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) found.addAll(texts(((ViewGroup) v).getChildAt(i), text));
        }
        return found;
    }

    /** Taps the text, as the user does, on the nearest view that takes the tap. */
    static void tap(View v, String text) throws Exception {
        waitFor(() -> !texts(v, text).isEmpty());
        View t = texts(v, text).get(0);
        while (!t.hasOnClickListeners()) t = (View) t.getParent();
        t.performClick();
    }

    @Test public void theMeMenuOpensTheBrandListWhoseRowOpensTheBrandPage() throws Exception {
        signIn(1, "o-seed-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        tap(main.findViewById(R.id.tableLayout), "我的");
        tap(main.getWindow().getDecorView(), "品牌");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(BrandListActivity.class.getName(), next.getComponent().getClassName());

        BrandListActivity list = Robolectric.buildActivity(BrandListActivity.class, next).setup().get();
        View rows = list.findViewById(R.id.irc);
        waitFor(() -> !texts(rows, "山野茶社").isEmpty());
        tap(rows, "棉语");
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(BrandActivity.class.getName(), page.getComponent().getClassName());

        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class, page).setup().get();
        assertEquals("棉语服饰有限公司", text(brand, R.id.tv_company));
        assertEquals("2商品在售", text(brand, R.id.tv_goods_count));
        assertEquals("回购率28%", text(brand, R.id.tv_huigou));
        RecyclerView goods = brand.findViewById(R.id.irc);
        waitFor(() -> !texts(goods, "纯棉T恤").isEmpty());
        assertEquals(2, goods.getAdapter().getItemCount());
        assertTrue(texts(goods, "西湖龙井").isEmpty());
    }

    /** A product's brand row passes only id, name and logo: no count or buy-back, the products still load. */
    @Test public void aBrandPageOpenedFromAProductHidesWhatItWasNotGiven() throws Exception {
        signIn(1, "o-seed-1");
        app.setMessageCount(new MessageCount());
        Intent intent = new Intent(app, BrandActivity.class)
                .putExtra("data", "{\"brand_id\":\"1\",\"brand_name\":\"山野茶社\",\"logo\":\"\"}");
        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class, intent).setup().get();
        assertEquals(View.GONE, brand.findViewById(R.id.tv_goods_count).getVisibility());
        assertEquals(View.GONE, brand.findViewById(R.id.tv_huigou).getVisibility());
        View goods = brand.findViewById(R.id.irc);
        waitFor(() -> !texts(goods, "西湖龙井").isEmpty());
        assertTrue(texts(goods, "纯棉T恤").isEmpty());
    }

    @Test public void aBrandListThatCannotLoadSaysSo() throws Exception {
        signIn(1, "o-seed-1");
        backend.stop();
        BrandListActivity list = Robolectric.buildActivity(BrandListActivity.class).setup().get();
        View tip = list.findViewById(R.id.loadedTip);
        waitFor(() -> !texts(tip, "数据加载错误！").isEmpty());
        assertFalse(texts(list.findViewById(R.id.irc), "山野茶社").size() > 0);
    }
}
