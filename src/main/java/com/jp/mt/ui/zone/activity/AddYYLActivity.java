/*
 * Lets the user set up a 摇摇乐 activity for one product and submit it as an order. On start it reads
 * the product from the intent, collects its in-stock SKUs into one order entry, converts that into
 * cart records and then into the order payload held in mOrderAdd, and fills a three-column grid
 * from the same SKUs. In parallel it asks the server for the activity description and the
 * participant limit maxUser. Tapping buy validates the form against maxUser, attaches the activity
 * settings to mOrderAdd, serializes it and sends CreateActivity, and a successful reply opens the
 * pay screen.
 */
package com.jp.mt.ui.zone.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Spinner;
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
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.goods.bean.DataAddCartDetail;
import com.jp.mt.ui.goods.bean.MutliOrderInfo;
import com.jp.mt.ui.goods.bean.OrderAddInfo;
import com.jp.mt.ui.goods.bean.OrderResult;
import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.bean.ProductSku;
import com.jp.mt.ui.goods.bean.ProductSkuMain;
import com.jp.mt.ui.goods.bean.YYLAdd;
import com.jp.mt.ui.goods.bean.YYLInfo;
import com.jp.mt.ui.main.adapter.RecoomendListAdapter;
import com.jp.mt.ui.main.bean.RecommendProduct;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.bean.ShoppingCartDetail;
import com.jp.mt.ui.me.activity.PayActivity;
import com.jp.mt.ui.zone.bean.YYLDesc;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.util.StringUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class AddYYLActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.toolbar)
    NormalTitleBar   toolbar;
    @Bind(R.id.spinner)
    Spinner          spinner;
    @Bind(R.id.txt_actName)
    EditText         txt_actName;
    @Bind(R.id.txt_actNum)
    EditText         txt_actNum;
    @Bind(R.id.txt_message)
    EditText         txt_message;
    @Bind(R.id.sb_share_more)
    SwitchButton     sb_share_more;
    @Bind(R.id.sb_no_share)
    SwitchButton     sb_no_share;
    @Bind(R.id.rv_fl_list)
    RecyclerView     rv_fl_list;
    @Bind(R.id.tv_desc)
    TextView         tv_desc;

    private ArrayAdapter<String>          arr_adapter;
    private UserInfo                      user;
    private ProductInfo                   mProductInfo;
    private AppApplication                application;
    private RecoomendListAdapter          mRecoomendListAdapter;
    /**
     * Holds the label text of the chosen spinner item, sent as is; the initial value equals the
     * first item initData adds, so an untouched spinner still sends that label.
     */
    private String                        giftCondition      = "点数最大";
    /**
     * Flag sent as forwardMoreTime: 1 while sb_share_more is checked and 0 otherwise, changing
     * only when the switch fires.
     */
    private int                           forwardMoreTime    = 0;
    /**
     * Inverse of sb_no_share: 0 while checked and 1 while unchecked; it keeps its initial 0 until
     * the switch first changes.
     */
    private int                           allowForward       = 0;
    /**
     * Participant limit taken from GetActivityDesc. It stays 0 until that reply succeeds, and
     * setYYLinfo rejects any count above it.
     */
    private int                           maxUser            = 0;
    /**
     * Order entries built from the product; initData adds exactly one, and toOrder turns each into
     * a cart record.
     */
    private List<MutliOrderInfo>          datas              = new ArrayList<>();
    /**
     * Cart records produced by toOrder; setOderInfo reads them to build the payload's order info.
     */
    private List<ShoppingCart>            order_datas        = new ArrayList<>();
    /**
     * Payload sent to the server: order_info is set during startup, and activity_info is added
     * when buy passes validation.
     */
    private YYLAdd                        mOrderAdd          = new YYLAdd();
    /**
     * Backs the recommend grid. toOrder fills it before setView creates the adapter, so the items
     * are present on first layout.
     */
    private List<RecommendProduct>        tj_datas           = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_yyl;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        toolbar.setTitleText("发起摇摇乐");
        StatusBarUtils.setStatusBar(this, null, false);

        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Stores the item's text rather than its position, so the server receives the
                // label itself.
                giftCondition = arr_adapter.getItem(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Order matters here: initData reads mProductInfo and fills tj_datas, and setView then
        // needs both for the title and the grid adapter.
        setSwitchListener();
        initData();
        setView();
        GetActivityDesc(mContext, user.getUserId());
    }

    private void initData() {
        List<String> list = new ArrayList<>();
        list.add("点数最大");
        list.add("点数最小");
        arr_adapter = new ArrayAdapter<>(this, R.layout.spinner_select, list);
        arr_adapter.setDropDownViewResource(R.layout.spinner_dropdown);
        spinner.setAdapter(arr_adapter);
        // The extra is put there by startAction; without it the following lines throw
        // NullPointerException.
        mProductInfo = (ProductInfo) getIntent().getSerializableExtra("mProductInfo");
        MutliOrderInfo mutliOrderInfo = new MutliOrderInfo();
        //店铺设置
        mutliOrderInfo.setBrand_id(mProductInfo.getBrand_id());
        mutliOrderInfo.setBrand_name(mProductInfo.getBrand_name());
        mutliOrderInfo.setBrand_icon(mProductInfo.getBrand_icon());
        mutliOrderInfo.setAddress_status("check");
        //获取sku
        List<ProductSkuMain> mUseSku = mProductInfo.getSku();
        List<ProductSku> childM = new ArrayList<>();
        for (int j = 0; j < mUseSku.size(); j++) {
            if (mUseSku.get(j).getQuantity() > 0) {
                List<ProductSku> child = mUseSku.get(j).getDetail();
                for (int k = 0; k < child.size(); k++) {
                    ProductSku item = new ProductSku(child.get(k));
                    if (item.getQuantity() > 0) {
                        childM.add(item);
                    }
                }
            }
        }
        mutliOrderInfo.setDetail(childM);
        datas.add(mutliOrderInfo);
        // toOrder builds the cart records and ends with setOderInfo, so mOrderAdd's order info is
        // ready before buy can be tapped.
        toOrder();
    }

    private void getData() {

    }

    /**
     * Flattens each cart record into an OrderAddInfo holding the main goods id, (goods id,
     * quantity) pairs, the cart id and the message, then replaces mOrderAdd's order_info with the
     * new list.
     */
    private void setOderInfo() {
        List<OrderAddInfo> order_info = new ArrayList<>();
        for (int i = 0; i < order_datas.size(); i++) {
            OrderAddInfo oai = new OrderAddInfo();
            oai.setMain_goods_id(order_datas.get(i).getMain_goods_id());
            List<ShoppingCartDetail> curr_order_datas = order_datas.get(i).getDetial();
            List<DataAddCartDetail> curr_order_goods = new ArrayList<>();
            for (int k = 0; k < curr_order_datas.size(); k++) {
                DataAddCartDetail dd = new DataAddCartDetail();
                dd.setGoods_id(curr_order_datas.get(k).getGoods_id());
                dd.setQuantity(curr_order_datas.get(k).getQuantity());
                curr_order_goods.add(dd);
            }
            oai.setGoods(curr_order_goods);
            oai.setShopcart_id(order_datas.get(i).getId());
            oai.setMessage(order_datas.get(i).getMessage());
            order_info.add(oai);
        }
        mOrderAdd.setOrder_info(order_info);
    }

    /**
     * Result code 1 opens the pay screen with the order number, the amount as text and the
     * activity number, then closes this screen. Any other code shows the server's description. If
     * parsing throws, a failure message is shown and the screen stays open.
     */
    private void setOrderResult(String response) {
        try {
            BaseResult orderResult = JsonUtils.fromJson(response, new TypeToken<BaseResult<OrderResult>>() {
            }.getType());

            if (orderResult.getResultCode() == 1) {		//提交成功
                PayActivity.startAction(mContext, "1", ((OrderResult) orderResult.getData()).getOrder_no(), "" + ((OrderResult) orderResult.getData()).getAmount(), ((OrderResult) orderResult.getData()).getAcitvity_no());
                finish();
            } else {
                showTopMsg(orderResult.getResultDesc());
            }
        } catch (Exception e) {
            showTopMsg("下单失败");
        }

    }

    /**
     * Three-column vertical grid with nested scrolling off, so it moves with the surrounding page
     * instead of scrolling by itself.
     */
    private void setView() {
        mRecoomendListAdapter = new RecoomendListAdapter(this, tj_datas);
        rv_fl_list.setHasFixedSize(true);
        rv_fl_list.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rv_fl_list.setAdapter(mRecoomendListAdapter);
        rv_fl_list.setNestedScrollingEnabled(false);
        // Prefills the name as "摇摇乐-" plus the product title; the user can still edit it.
        txt_actName.setText("摇摇乐-" + mProductInfo.getTitle());
    }

    /**
     * The checks run in order: name, count, message, number format, then range. The first failure
     * shows its message and returns, so nothing is sent.
     */
    private void setYYLinfo() {
        String p_actName = txt_actName.getText().toString();
        String p_actNum = txt_actNum.getText().toString();
        String p_message = txt_message.getText().toString();
        if (!StringUtils.isNotEmpty(p_actName, true)) {
            showTopMsg("请输入活动名称");
            return;
        }
        if (!StringUtils.isNotEmpty(p_actNum, true)) {
            showTopMsg("请输入参与人数");
            return;
        }
        if (!StringUtils.isNotEmpty(p_message, true)) {
            showTopMsg("请输入活动说明");
            return;
        }
        int actNum;
        try {
            actNum = Integer.parseInt(p_actNum);
        } catch (NumberFormatException e) {
            showTopMsg("请输入正确的参与人数");
            return;
        }
        // With maxUser 50, 51 is rejected and 50 accepted. Zero and negative counts are rejected
        // first.
        if (actNum <= 0) {
            showTopMsg("请输入正确的参与人数");
            return;
        }
        // While maxUser is still 0, before GetActivityDesc succeeds, every positive count lands
        // here and is rejected.
        if (actNum > maxUser) { //超过限制
            showTopMsg("活动参与人数最多" + maxUser + "人");
            return;
        }
        YYLInfo info = new YYLInfo();
        info.setActName(p_actName);
        info.setActNum(actNum);
        info.setMessage(p_message);
        info.setGiftCondition(giftCondition);
        info.setAllowForward(allowForward);
        info.setForwardMoreTime(forwardMoreTime);
        // mOrderAdd already holds order_info from startup; this adds the activity settings just
        // before the payload is serialized.
        mOrderAdd.setActivity_info(info);
        toYYLOrder();
    }

    private void returnData(String ss) {
    }

    private void resetLoading() {

    }

    private void toEnd() {

    }

    /**
     * Builds one ShoppingCart per entry in datas. Brand and address fields come from the entry,
     * the main goods id from the product, and each SKU becomes a detail line, with the cart marked
     * selected by setSelectBuy(1). The same loop adds one RecommendProduct per SKU to tj_datas,
     * all sharing the product's goods id and title.
     */
    private void toOrder() {
        List<ShoppingCart> orders_API = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            ShoppingCart sc = new ShoppingCart();
            MutliOrderInfo saler = datas.get(i);
            sc = new ShoppingCart();
            //主商品
            sc.setMain_goods_id(mProductInfo.getGoods_id());
            //收货信息
            sc.setSender(saler.getSender());
            sc.setUser_name(saler.getUser_name());
            sc.setProvince(saler.getProvince());
            sc.setCity(saler.getCity());
            sc.setCounty(saler.getCounty());
            sc.setMobile(saler.getMobile());
            sc.setAddress(saler.getAddress());
            sc.setSubAmount(saler.getAmount());
            sc.setSubQuantity(saler.getQuantity());
            //店铺信息
            sc.setBrand_id(saler.getBrand_id());
            sc.setBrand_name(saler.getBrand_name());
            sc.setBrand_icon(saler.getBrand_icon());
            sc.setMessage(saler.getMessage());

            //商品Sku
            sc.setSelectBuy(1);
            List<ShoppingCartDetail> order_detail = new ArrayList<ShoppingCartDetail>();
            for (int j = 0; j < saler.getDetail().size(); j++) {
                ProductSku mProductSku = saler.getDetail().get(j);
                ShoppingCartDetail sc_detail = new ShoppingCartDetail();
                sc_detail.setQuantity(mProductSku.getQuantity());
                sc_detail.setGoods_id(mProductSku.getGoods_id());
                sc_detail.setCover_img(mProductSku.getCover_img());
                // The SKU's full title goes into spec1, and spec2 is left empty.
                sc_detail.setGoods_spec1(mProductSku.getFull_title());
                sc_detail.setGoods_spec2("");
                sc_detail.setPrice(mProductSku.getPrice());
                sc_detail.setUser_price(mProductSku.getUser_price());
                sc_detail.setTitle(mProductInfo.getTitle());
                order_detail.add(sc_detail);
                //用于组装推荐列表
                RecommendProduct rr = new RecommendProduct();
                rr.setCover_img(mProductSku.getCover_img());
                rr.setGoods_id(mProductInfo.getGoods_id());
                // The price becomes text by concatenation with an empty string.
                rr.setPrice(mProductSku.getPrice() + "");
                rr.setIncome(mProductSku.getIncome());
                rr.setTitle(mProductInfo.getTitle());
                tj_datas.add(rr);
            }
            sc.setDetial(order_detail);
            order_datas.add(sc);
        }
        setOderInfo();
    }

    private void toYYLOrder() {
        // The dialog started here is stopped in CreateOrder's success or failure callback, or by
        // onDestroy.
        startProgressDialog("正在下单...");
        String json = JsonUtils.toJson(mOrderAdd);
        // The same user id is sent as both userId and salerId.
        int userId = application.getUserInfo().getUserId();
        CreateOrder(this, userId, userId, json);
    }

    private void setSwitchListener() {
        sb_share_more.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    forwardMoreTime = 1;
                } else {
                    forwardMoreTime = 0;
                }
            }
        });
        sb_no_share.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    allowForward = 0;
                } else {
                    allowForward = 1;
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_buy})
    public void onClick(View v) {
        // Reached through the binder's debounced listeners. Back closes the screen without sending
        // anything, and buy runs validation and then submission.
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_buy:
                setYYLinfo();
                break;
        }
    }

    /**
     * Posts CreateActivity with the serialized payload. On success the dialog is stopped before
     * setOrderResult parses the reply, and any exception thrown from there is dropped.
     */
    public void CreateOrder(Context context, int userId, int salerId, String jsonInfo) {
        HttpClient httpClient = HttpClient.getInstance(context);

        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        params.put("salerId", "" + salerId);
        params.put("jsonInfo", "" + jsonInfo);

        httpClient.request(context, "CreateActivity", params, new HttpResponseHandler(0) {

            @Override
            public void onSuccess(int statusCode, String response, int requestType) {
                stopProgressDialog();
                try {
                    setOrderResult(response);
                } catch (Exception e) {
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable throwable) {
                stopProgressDialog();
            }
        });
    }

    /**
     * Fetches the description text and the participant limit. A result code other than 1 shows the
     * server's description, and parse errors are ignored, which leaves maxUser at its prior value.
     */
    public void GetActivityDesc(Context context, int userId) {
        HttpClient httpClient = HttpClient.getInstance(context);

        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        params.put("source", "ANDROID");

        httpClient.request(context, "GetActivityDesc", params, new HttpResponseHandler(0) {

            @Override
            public void onSuccess(int statusCode, String response, int requestType) {
                try {
                    BaseResult mYYLDesc = JsonUtils.fromJson(response, new TypeToken<BaseResult<YYLDesc>>() {
                    }.getType());
                    if (mYYLDesc.getResultCode() == 1) {    //请求成功
                        tv_desc.setText(((YYLDesc) mYYLDesc.getData()).getActDesc());
                        maxUser = ((YYLDesc) mYYLDesc.getData()).getMaxUser();
                    } else {
                        showTopMsg(mYYLDesc.getResultDesc());
                    }
                } catch (Exception e) {
                }

            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, String error_msg, Throwable throwable) {
                stopProgressDialog();
            }
        });
    }

    public void showLoading(String msg) {
    }

    public void stopLoading() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog still open from a pending order request, so it is not left attached
        // to the destroyed window.
        stopProgressDialog();
    }

    /**
     * Puts the product in as a Serializable extra under the key initData reads; opening this
     * screen without that extra fails in initData.
     */
    public static void startAction(Activity mActivity, ProductInfo mProductInfo) {
        Intent intent = new Intent(mActivity, AddYYLActivity.class);
        intent.putExtra("mProductInfo", mProductInfo);
        mActivity.startActivity(intent);
    }
}
