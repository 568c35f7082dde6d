/*
 * Callback fired to add the item at a position to the cart.
 */
package com.jp.mt.ui.common.listener;

import android.widget.ImageView;

/**
 * 商品加入购物车回调接口
 */
public interface GoodsBarListener {

    void onAddShoppingCart(int position,ImageView bg);

}
