/*
 * Shows an order preview for a list of shopping carts passed in through the Intent, computes
 * totals and per-cart express fees, and submits the order. initView reads the carts and order type
 * and fills the delivery address. It then builds one OrderAddInfo per cart in the same order as
 * datas, sums the amounts and asks the server for each cart's express fee. Choosing another
 * address through the RxManager event updates the shared address object and fetches the fees
 * again. Tapping buy serializes mOrderAdd to JSON, posts CreateOrder and, on success, opens
 * PayActivity.
 */
package com.jp.mt.ui.goods.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.goods.adapter.OrderPreviewListAdapter;
import com.jp.mt.ui.goods.bean.DataAddCartDetail;
import com.jp.mt.ui.goods.bean.ExpreeFee;
import com.jp.mt.ui.goods.bean.OrderAdd;
import com.jp.mt.ui.goods.bean.OrderAddInfo;
import com.jp.mt.ui.goods.bean.OrderAddress;
import com.jp.mt.ui.goods.bean.OrderResult;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.bean.ShoppingCartDetail;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.activity.PayActivity;
import com.jp.mt.ui.me.bean.UserAddress;
import com.jp.mt.util.PriceFormatter;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OrderPreviewActivity extends BaseActivity implements View.OnClickListener {

    @Bind(com.jp.mt.R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(com.jp.mt.R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(com.jp.mt.R.id.tv_total_amount_sale)
    TextView tv_total_amount_sale;
    @Bind(com.jp.mt.R.id.tv_total_amount)
    TextView tv_total_amount;
    @Bind(com.jp.mt.R.id.tv_name)
    TextView tv_name;
    @Bind(com.jp.mt.R.id.tv_phone)
    TextView tv_phone;
    @Bind(com.jp.mt.R.id.tv_address)
    TextView tv_address;
    @Bind(com.jp.mt.R.id.ll_address)
    LinearLayout ll_address;

    private AppApplication application;
    private OrderPreviewListAdapter mAdapter;

    /**
     * In order type 1 every OrderAddInfo in mOrderAdd holds this same instance as its buyer, so
     * editing it in setSelectAddress changes the buyer of all entries at once.
     */
    private OrderAddress mOrderAddress = new OrderAddress();
    /**
     * Request body for CreateOrder. Its order_info list is filled by setOderInfo and kept in step
     * with datas, so index i in one refers to the cart at index i in the other.
     */
    private OrderAdd mOrderAdd = new OrderAdd();

    List<ShoppingCart> datas = new ArrayList<>();
    /**
     * Any value other than 1 hides the address row and makes each cart carry its own recipient and
     * sender instead of the user's address.
     */
    private int order_type = 1; //下单方式：1直接购买
    @Override
    public int getLayoutId() {
        return com.jp.mt.R.layout.activity_confirm_order;
    }
    private UserInfo user;

    private int totalQuantity = 0;                              //总数量
    private float totalAmount = 0.0f;                           //采购原价
    private float totalAmountSale = 0.0f;                           //分销价
    /**
     * Generation counter for express fee requests: each countExpressFee round increments it, and a
     * response is used only if it still matches the value captured when its request was sent.
     */
    private int expressFeeSeq = 0;

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        toolbar.setTitleText("订单预览");

        application = (AppApplication) getApplication();
        // The keys "list" and "order_type" match those written by startAction; order_type falls
        // back to 1 when the extra is absent.
        datas = (List<ShoppingCart>) getIntent().getSerializableExtra("list");
        order_type = getIntent().getIntExtra("order_type",1);
        StatusBarUtils.setStatusBar(this, toolbar, false);
        // 创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // 设置布局管理器
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new OrderPreviewListAdapter(this, datas, order_type);
        recyclerView.setAdapter(mAdapter);

        // setAddress must run before setOderInfo, because type 1 entries take mOrderAddress as
        // their buyer. setOderInfo must run before countExpressFee, which loops over order_info.
        setAddress();
        setOderInfo();

        recountAmount();

        // An address posted as JSON under selectAddressAction is parsed into a UserAddress and
        // applied to the order.
        mRxManager.on(AppConstants.selectAddressAction, new Action1<String>() {
            @Override
            public void call(String address) {
                UserAddress mUserAddress = (UserAddress) JsonUtils.fromJson(address.toString(), UserAddress.class);
                setSelectAddress(mUserAddress);
            }
        });

        countExpressFee();

    }

    /**
     * 计算物流
     */

    private void countExpressFee(){
        // Bumping the counter first marks all earlier, still pending responses as stale.
        expressFeeSeq++;
        for(int i=0;i<mOrderAdd.getOrder_info().size();i++){
            getExpressFee(i);
        }

    }


    /**
     * Posts GetExpressFee for the cart at index, sending the buyer's province and that cart's
     * goods ids and quantities as JSON.
     */
    private void getExpressFee(final int index){
        final int seq = expressFeeSeq;
        int userId=application.getUserInfo().getUserId();
        String goodsInfo= JsonUtils.toJson(mOrderAdd.getOrder_info().get(index).getGoods());

        HttpClient mClient = HttpClient.getInstance(mContext);
        RequestParams mParams = new RequestParams();
        mParams.put("key", "YOUR_API_KEY");
        mParams.put("userId", userId+"");
        mParams.put("province", mOrderAdd.getOrder_info().get(index).getBuyer().getProvince()+"");
        mParams.put("goodsInfo", goodsInfo+"");
        mClient.post(mContext, "GetExpressFee", mParams, new HttpResponseHandler(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int resultCode, String response, int requestType) {
                try {
                    // A response from an earlier round, for example one sent before the user
                    // switched to an address in another province, is dropped so it cannot
                    // overwrite the newer fee.
                    if (seq != expressFeeSeq) {
                        return;
                    }
                    BaseResult<ExpreeFee> mBaseResult = (BaseResult<ExpreeFee>) JsonUtils.fromJson(response, new TypeToken<BaseResult<ExpreeFee>>() {}.getType());
                    // The fee is stored both in the request entry and in the cart at the same
                    // index, because recountAmount and the adapter read it from datas.
                    mOrderAdd.getOrder_info().get(index).setExpress_fee(mBaseResult.getData().getExpress_fee());
                    datas.get(index).setExpress_fee(mBaseResult.getData().getExpress_fee());
                    mAdapter.notifyDataSetChanged();
                    // Totals are recomputed after each single response, so the shown sum grows as
                    // the fee for each cart arrives.
                    recountAmount();

                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(int resultCode, String response, Throwable e) {
                stopProgressDialog();
            }

            @Override
            public void onFinish() {

            }

        });
    }


    /**
     * Recomputes each cart's subtotals from its detail lines, then adds them to the totals only
     * for carts whose selectBuy is 1, while express fees are added for every cart. Example: lines
     * of 2 at user_price 10 / price 12 and 1 at 5 / 6 give subAmount 25, subAmountSale 30 and
     * subQuantity 3. With a fee of 8, tv_total_amount shows 33 and tv_total_amount_sale shows 38.
     */
    private void recountAmount(){
        totalQuantity = 0;                              //总数量
        totalAmount = 0.0f;                           //采购原价
        totalAmountSale = 0.0f;                           //分销价
        float totalExpressFee=0.0f;
        for (int i = 0; i < datas.size(); i++) {
            float subAmount = 0.0f;                   //采购原价
            float subAmountSale = 0.0f;               //分销价
            int subQuantity = 0;
            for (int j = 0; j < datas.get(i).getDetial().size(); j++) {
                int quantity = datas.get(i).getDetial().get(j).getQuantity();
                float price = datas.get(i).getDetial().get(j).getUser_price();
                float priceOld = datas.get(i).getDetial().get(j).getPrice();

                subQuantity += quantity;
                //采购原价
                subAmount += quantity * price;
                //分销价
                subAmountSale += quantity * priceOld;
            }
            // Subtotals are written back into each cart so the adapter can display them per cart.
            datas.get(i).setSubAmount(subAmount);
            datas.get(i).setSubAmountSale(subAmountSale);
            datas.get(i).setSubQuantity(subQuantity);             //该购物车，商品总数
            totalExpressFee=totalExpressFee+datas.get(i).getExpress_fee();
                //选中的店铺是物品才要计算
            if (datas.get(i).getSelectBuy() == 1) {
                totalQuantity += datas.get(i).getSubQuantity();
                totalAmount += datas.get(i).getSubAmount();
                totalAmountSale += datas.get(i).getSubAmountSale();
            }
        }

        // If no cart is selected, both labels show only the summed express fees.
        tv_total_amount.setText(""+ PriceFormatter.format(totalAmount+totalExpressFee));
        tv_total_amount_sale.setText(""+PriceFormatter.format(totalAmountSale+totalExpressFee));

    }


    @Override
    @OnClick({R.id.tv_back, com.jp.mt.R.id.tv_buy,com.jp.mt.R.id.ll_address})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case com.jp.mt.R.id.ll_address:
                // Opens the address list with 1; any address posted back under selectAddressAction
                // is applied by the subscription set up in initView.
                AddressListActivity.startAction(mContext,1);
                break;
            case com.jp.mt.R.id.tv_buy:
                toOrder();
                break;

        }
    }

    /**
     * Copies the user's stored address into mOrderAddress for every order type, but only shows it
     * for type 1. Otherwise the row is hidden, because each cart has its own recipient.
     */
    private void setAddress() {
        UserInfo mUserInfo = application.getUserInfo();
        mOrderAddress.setUser_name(mUserInfo.getUa_name());
        mOrderAddress.setMobile(mUserInfo.getUa_mobile());
        mOrderAddress.setProvince(mUserInfo.getUa_province());
        mOrderAddress.setCity(mUserInfo.getUa_city());
        mOrderAddress.setCounty(mUserInfo.getUa_county());
        mOrderAddress.setAddress(mUserInfo.getUa_address());

        if (order_type == 1) {
            tv_name.setText(mUserInfo.getUa_name());
            tv_phone.setText(mUserInfo.getUa_mobile());
            tv_address.setText(mUserInfo.getUa_province() + mUserInfo.getUa_city() + mUserInfo.getUa_county() + mUserInfo.getUa_address());
            ll_address.setVisibility(View.VISIBLE);
        } else {
            ll_address.setVisibility(View.GONE);
        }

    }

    private void setSelectAddress(UserAddress mUserAddress) {


        // Only type 1 orders use one shared buyer, so a selected address is ignored for other
        // types.
        if (order_type == 1) {
            mOrderAddress.setUser_name(mUserAddress.getName());
            mOrderAddress.setMobile(mUserAddress.getMobile());
            mOrderAddress.setProvince(mUserAddress.getProvince());
            mOrderAddress.setCity(mUserAddress.getCity());
            mOrderAddress.setCounty(mUserAddress.getCounty());
            mOrderAddress.setAddress(mUserAddress.getAddress());


            String text_address = mUserAddress.getProvince() + mUserAddress.getCity() + mUserAddress.getCounty() + mUserAddress.getAddress();
            tv_name.setText(mUserAddress.getName());
            tv_phone.setText(mUserAddress.getMobile());
            tv_address.setText(text_address);

            // For type 1 the entries already reference mOrderAddress, so this loop assigns the
            // same object again. Every entry's buyer is then the shared address before fees are
            // fetched again for the new province.
            for(int i=0;i<mOrderAdd.getOrder_info().size();i++){
                mOrderAdd.getOrder_info().get(i).setBuyer(mOrderAddress);
            }
            countExpressFee();
        }


    }

    /**
     * Builds one OrderAddInfo per cart, in datas order, holding the cart's main goods id, buyer,
     * sender, goods ids with quantities, cart id and message. The new list replaces mOrderAdd's
     * order_info.
     */
    private void setOderInfo() {

        List<OrderAddInfo> order_info = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            OrderAddInfo mOrderAddInfo = new OrderAddInfo();
            mOrderAddInfo.setMain_goods_id(datas.get(i).getMain_goods_id());
            if (order_type == 1) {
                mOrderAddInfo.setBuyer(mOrderAddress);
                // Type 1 orders send an empty sender string.
                mOrderAddInfo.setSender("");

            } else {
                // Other types get a new OrderAddress per cart, built from the recipient stored on
                // that cart.
                OrderAddress mmOrderAddress = new OrderAddress();
                mmOrderAddress.setUser_name(datas.get(i).getUser_name());
                mmOrderAddress.setMobile(datas.get(i).getMobile());
                mmOrderAddress.setProvince(datas.get(i).getProvince());
                mmOrderAddress.setCity(datas.get(i).getCity());
                mmOrderAddress.setCounty(datas.get(i).getCounty());
                mmOrderAddress.setAddress(datas.get(i).getAddress());

                mOrderAddInfo.setBuyer(mmOrderAddress);
                mOrderAddInfo.setSender(datas.get(i).getSender());
            }
            List<ShoppingCartDetail> detail = datas.get(i).getDetial();
            List<DataAddCartDetail> mGoods = new ArrayList<>();
            for (int j = 0; j < detail.size(); j++) {
                DataAddCartDetail mDataAddCartDetail = new DataAddCartDetail();
                mDataAddCartDetail.setGoods_id(detail.get(j).getGoods_id());
                mDataAddCartDetail.setQuantity(detail.get(j).getQuantity());
                mGoods.add(mDataAddCartDetail);
            }
            mOrderAddInfo.setGoods(mGoods);
            mOrderAddInfo.setShopcart_id(datas.get(i).getId());
            mOrderAddInfo.setMessage(datas.get(i).getMessage());

            order_info.add(mOrderAddInfo);
        }
        mOrderAdd.setOrder_info(order_info);
    }

    private void toOrder() {

        // The progress dialog is closed by CreateOrder's success or failure handler.
        startProgressDialog("正在下单...");
        // The messages typed in the list are written into the carts after setOderInfo ran.
        for (int i = 0; i < datas.size(); i++) {
            mOrderAdd.getOrder_info().get(i).setMessage(datas.get(i).getMessage());
        }
        String orderInfo= JsonUtils.toJson(mOrderAdd);
        int userId=application.getUserInfo().getUserId();
        // The same user id is sent as both userId and salerId.
        CreateOrder(OrderPreviewActivity.this,userId,userId,orderInfo);


    }

    /**
     * Posts the order JSON to CreateOrder. A successful HTTP response is handed to setOrderResult,
     * which chooses between payment and an error message.
     */
    public void CreateOrder(Context mContext,int userId,int salerId,String orderInfo) {

        HttpClient mClient = HttpClient.getInstance(mContext);
        RequestParams mParams = new RequestParams();
        mParams.put("key", "YOUR_API_KEY");
        mParams.put("userId", userId+"");
        mParams.put("salerId", salerId+"");
        mParams.put("order_info", orderInfo+"");
        mClient.post(mContext, "CreateOrder", mParams, new HttpResponseHandler(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int resultCode, String response, int requestType) {
                stopProgressDialog();
                try {

                      setOrderResult(response);
                }catch (Exception e){

                }
            }

            @Override
            public void onFailure(int resultCode, String response, Throwable e) {
                stopProgressDialog();
            }

            @Override
            public void onFinish() {

            }

        });
    }

    private void setOrderResult(String response){
        try {
            BaseResult<OrderResult> mBaseResult = (BaseResult<OrderResult>) JsonUtils.fromJson(response, new TypeToken<BaseResult<OrderResult>>() {}.getType());
            // A resultCode of 1 opens PayActivity with "1", the order number, the amount as a
            // string and the order number again. Any other code shows the server's resultDesc. A
            // response that fails to parse or has no data falls into the catch and shows a generic
            // failure message.
            if(mBaseResult.getResultCode()==1){
                //付款
                PayActivity.startAction(mContext,"1",mBaseResult.getData().getOrder_no(),mBaseResult.getData().getAmount()+"",mBaseResult.getData().getOrder_no());
            }else {
                showTopMsg(mBaseResult.getResultDesc());
            }

        }catch (Exception e){
            showTopMsg("下单失败");
        }
    }


    /**
     * @param activity
     * @param mShoppingCart_list
     *            购物车列表
     */
    public static void startAction(Activity activity, ArrayList<ShoppingCart> mShoppingCart_list,int order_type) {
        // The carts travel as a Serializable under "list" and the order type as an int extra, the
        // keys initView reads back; the screen opens with a fade transition.
        Intent intent = new Intent(activity, OrderPreviewActivity.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("list",mShoppingCart_list);
        intent.putExtras(bundle);
        intent.putExtra("order_type",order_type);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

    }

}
