/*
 * Opens product 101 and taps its all-comments link. The introduction tab should then show that
 * product's text and its size-chart link, built from the backend base URL, with no text from
 * another product. Back then returns to the product view inside the same activity and hides the
 * introduction.
 */
package com.jp.mt.goods;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.jp.mt.R;
import com.jp.mt.ui.goods.activity.GoodsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GoodsIntroductTest extends GoodsTestCase {

    @Test public void allCommentsOpensTheProductsIntroductionTabAndBackReturns() throws Exception {
        signIn(1, "o-seed-1");
        GoodsActivity goods = Robolectric.buildActivity(GoodsActivity.class,
                new Intent(app, GoodsActivity.class).putExtra("goodsId", 101)).setup().get();
        final View root = goods.getWindow().getDecorView();
        waitFor(() -> shows(root, "纯棉T恤"));
        root.findViewById(R.id.tv_comment_all).performClick();
        waitFor(() -> shows(root, "精梳棉面料，柔软亲肤"));
        assertTrue(shows(root, backend.getBaseUrl() + "size?goods_id=101"));
        assertFalse(shows(root, "明前头采"));
        // Back is handled inside the activity, so the same root shows the product again.
        goods.onBackPressed();
        waitFor(() -> shows(root, "纯棉T恤"));
        assertFalse(shows(root, "精梳棉面料，柔软亲肤"));
    }
}
