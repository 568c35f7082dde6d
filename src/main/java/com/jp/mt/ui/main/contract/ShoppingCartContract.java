/*
 * Contract for the shopping cart screen. The abstract Presenter declares requests to list, change
 * quantity, select, delete, clone and empty carts, and every View callback takes a raw String. The
 * Model interface declares nothing, so concrete Presenters get no typed Model calls from this
 * contract.
 */
package com.jp.mt.ui.main.contract;

import android.content.Context;

import com.jaydenxiao.common.base.BaseModel;
import com.jaydenxiao.common.base.BasePresenter;
import com.jaydenxiao.common.base.BaseView;

public interface ShoppingCartContract {
    interface Model extends BaseModel {

    }

    interface View extends BaseView {
        void returnShoppingCartList(String strResult);
        void updateShoppingCartQuantity(String strResult);
        void updateShoppingCartSelect(String strResult);
        void returnSelectShoppingCart(String strResult);
        void returnDelShoppingCart(String strResult);
        void returnShoppingCartClone(String strResult);
    }

    /**
     * cartIds is passed as one String rather than a list; selectType, isSelect and clearType are
     * plain ints, and this contract fixes no allowed values for them.
     */
    abstract static class Presenter extends BasePresenter<View,Model>{
        //获取购物车
        public abstract void GetShoppingCartList(Context context, int page, int pageSize);
        //修改数量
        public abstract void UpdateShoppingCartQuantity(Context context, int goodsGroupId, int goodsId, int quantity);
        //选中购物车
        public abstract void selectShoppingCart(Context context, String cartIds, int selectType, int isSelect);
        //删除购物车
        public abstract void delShoppingCart(Context context, String cartIds, int cartDetailId);
        //生成购物车副本
        public abstract void createShoppingCartClone(Context context, int cartId);
        //清空购物车
        public abstract void emptyShoppingCart(Context context, int clearType);
    }

}
