/*
 * Carries out the shopping cart screen's server calls: listing, quantity update, cloning,
 * deleting, emptying and selecting cart items. Every method posts RequestParams with the key and
 * userId through HttpClient, and most success handlers pass the raw reply string straight to a
 * matching view callback inside a try that drops view exceptions. Every onFailure clears loading
 * and shows the same fixed error text. onStart also listens on updateShoppingCartQuantityAction so
 * that quantity-update events reach the view.
 */
package com.jp.mt.ui.main.presenter;

import android.content.Context;

import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.main.contract.ShoppingCartContract;

import rx.functions.Action1;

public class ShoppingCartPresenter extends ShoppingCartContract.Presenter {


    @Override
    public void GetShoppingCartList(Context context, int pageIndex, final int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");

        params.put("pageIndex", pageIndex + "");
        client.post(context, "GetShoppingCartList", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int resultcode, String content, int is_login) {
                // Among the success handlers only this one calls stopLoading; the clone, delete,
                // empty and select handlers do not.
                mView.stopLoading();
                try {
                    mView.returnShoppingCartList(content);
                } catch (Exception e) {
                }


            }

            @Override
            public void onFailure(int resultcode, String content, Throwable error) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");
            }
        });
    }

    @Override
    public void UpdateShoppingCartQuantity(Context context, int userId, int cartId, int quantity) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");
        // The cartId argument goes to the server as detail_id, with the new quantity beside it.
        params.put("detail_id", cartId + "");
        params.put("quantity", quantity + "");


        client.post(context, "UpdateShoppingCartQuantity", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int resultcode, String content, int is_login) {

            }

            @Override
            public void onFailure(int resultcode, String content, Throwable error) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");
            }
        });
    }

    @Override
    public void createShoppingCartClone(Context context, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");

        client.post(context, "CreateShoppingCartClone", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int resultcode, String content, int is_login) {
                try {
                    // The clone reply reaches returnShoppingCartClone as the raw string, and
                    // loading is not cleared on this path.
                    mView.returnShoppingCartClone(content);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int resultcode, String content, Throwable error) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");
            }
        });
    }

    @Override
    public void delShoppingCart(Context context, String cartIds, final int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");
        // cartIds goes out unchanged as the single ids field, so the caller must format it the way
        // the DelShoppingCartByParentId endpoint accepts.
        params.put("ids", cartIds);

        client.post(context, "DelShoppingCartByParentId", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int resultcode, String content, int is_login) {
                try {
                    mView.returnDelShoppingCart(content);
                } catch (Exception e) {


                }
            }

            @Override
            public void onFailure(int resultcode, String content, Throwable error) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");
            }
        });
    }

    @Override
    public void emptyShoppingCart(Context context, final int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");


        client.post(context, "EmptyShoppingCart", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int resultcode, String content, int is_login) {
                try {
                    // Emptying the cart reports through returnDelShoppingCart, the same view
                    // callback that deleting chosen items uses, so that handler has to handle both
                    // replies.
                    mView.returnDelShoppingCart(content);
                } catch (Exception e) {


                }
            }

            @Override
            public void onFailure(int resultcode, String content, Throwable error) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();

        // The listener is typed Action1<String>, so the payload posted for
        // updateShoppingCartQuantityAction must be a String; it is forwarded unchanged to the
        // view.
        mRxManage.on(AppConstants.updateShoppingCartQuantityAction, new Action1<String>() {
            @Override
            public void call(String data) {
                mView.updateShoppingCartQuantity(data);
            }
        });
    }

    @Override
    public void selectShoppingCart(Context context, String cartIds, final int userId, final int selected) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");
        params.put("ids", cartIds );
        // selected goes as a decimal string, so 1 is sent as "1", beside the same ids field format
        // that deletion uses.
        params.put("selected", selected + "");

        client.post(context, "SelectShoppingCart", params, new HttpResponseHandler(0) {



            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int resultcode, String content, int is_login) {
                try {
                    // The raw reply is passed to the view, and any exception from that callback is
                    // dropped.
                    mView.returnSelectShoppingCart(content);
                } catch (Exception e) {


                }
            }

            @Override
            public void onFailure(int resultcode, String content, Throwable error) {
                mView.stopLoading();
                mView.showErrorTip("数据加载错误！");
            }
        });
    }
}
