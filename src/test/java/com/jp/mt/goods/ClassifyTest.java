package com.jp.mt.goods;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import android.support.v4.view.ViewPager;

import com.jp.mt.R;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.activity.ClassifyActivity;
import com.jp.mt.ui.main.activity.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;

public class ClassifyTest extends GoodsTestCase {

    @Test public void theCategoryTabListsTheProductsOfTheChosenSort() throws Exception {
        signIn(1, "o-seed-1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = main.getWindow().getDecorView();
        waitFor(() -> shows(root, "分类"));
        tap(root, "分类");
        waitFor(() -> shows(root, "纯棉T恤"));
        tap(root, "食品");
        waitFor(() -> shows(root, "西湖龙井"));
        tap(root, "西湖龙井");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(103, next.getIntExtra("goodsId", 0));
    }

    @Test public void theCategoryScreenOpensOnTheSortItIsGivenWithTheCartCount() throws Exception {
        signIn(1, "o-seed-1");
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> app.getMessageCount() != null);
        ClassifyActivity screen = Robolectric.buildActivity(ClassifyActivity.class,
                new Intent(app, ClassifyActivity.class).putExtra("id", 2)).setup().get();
        final View root = screen.getWindow().getDecorView();
        waitFor(() -> shows(root, "西湖龙井"));
        assertEquals(1, ((ViewPager) screen.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals("0", ((BGABadgeFloatingActionButton) screen.findViewById(R.id.fmm)).getBadgeViewHelper().getBadgeText());
    }
}
