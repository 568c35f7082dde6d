/*
 * Creates an order for one SKU shared through a template and hands it to payment. The address
 * arrives as JSON from the address list screen through the selectAddressAction event registered in
 * initView, and is stored in address. submit checks the address and the quantity, then sends
 * CreateSkuOrder with the address as JSON. On success it starts PayActivity with the returned
 * order number and amount, and closes this screen.
 */
package com.jp.mt.ui.template.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.goods.bean.OrderResult;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.activity.PayActivity;
import com.jp.mt.ui.me.bean.UserAddress;

import rx.functions.Action1;

/**
 * Buys one SKU from a shared template page: the user picks a saved address and a quantity,
 * "CreateSkuOrder" creates the order, and payment opens as after CreateOrder.
 */
public class TempletBuyActivity extends BaseActivity implements View.OnClickListener {

    private TextView tv_address;
    private EditText et_quantity;
    private AppApplication application;
    /**
     * Null until an address is chosen; submit won't go on while it is null.
     */
    private UserAddress address;
    /**
     * skuId and shareTempletId default to 0 when the intent lacks them.
     */
    private int skuId;
    private int shareTempletId;

    public static void startAction(Context context, int skuId, int shareTempletId) {
        Intent intent = new Intent(context, TempletBuyActivity.class);
        intent.putExtra("skuId", skuId);
        intent.putExtra("shareTempletId", shareTempletId);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_templet_buy;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        skuId = getIntent().getIntExtra("skuId", 0);
        shareTempletId = getIntent().getIntExtra("shareTempletId", 0);
        tv_address = (TextView) findViewById(R.id.tv_address);
        et_quantity = (EditText) findViewById(R.id.et_quantity);
        findViewById(R.id.tv_back).setOnClickListener(this);
        tv_address.setOnClickListener(this);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        // Registered on mRxManager, so the subscription lives with this activity. Each event
        // replaces the chosen address and redraws the label as name and mobile, then province,
        // city, county and street joined together.
        mRxManager.on(AppConstants.selectAddressAction, new Action1<String>() {
            @Override
            public void call(String json) {
                address = JsonUtils.fromJson(json, UserAddress.class);
                tv_address.setText(address.getName() + " " + address.getMobile() + "\n"
                        + address.getProvince() + address.getCity() + address.getCounty() + address.getAddress());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_address:
                // Opens the address list; the choice comes back through the event above, not as an
                // activity result.
                AddressListActivity.startAction(mContext, 1);
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    private void submit() {
        if (address == null) {
            showShortToast("请选择收货地址");
            return;
        }
        int quantity;
        // Empty or non-numeric input, or a number beyond int range such as "99999999999", throws
        // and becomes 0, which the check below rejects, just as it rejects "-3".
        try {
            quantity = Integer.parseInt(et_quantity.getText().toString().trim());
        } catch (NumberFormatException e) {
            quantity = 0;
        }
        if (quantity <= 0) {
            showShortToast("请输入购买数量");
            return;
        }
        startProgressDialog();
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + application.getUserInfo().getUserId());
        params.put("sku_id", "" + skuId);
        params.put("templateId", "" + shareTempletId);
        params.put("quantity", "" + quantity);
        // The whole chosen address object goes as JSON, with the fields as the address list
        // delivered them.
        params.put("address", JsonUtils.toJson(address));
        HttpClient.getInstance(mContext).request(mContext, "CreateSkuOrder", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                // The dialog is closed before parsing, so every outcome clears it, including a
                // parse error.
                stopProgressDialog();
                try {
                    BaseResult<OrderResult> result = JsonUtils.fromJson(content, new TypeToken<BaseResult<OrderResult>>() {
                    }.getType());
                    if (result.getResultCode() == 1) {
                        // Order number and amount come from the OrderResult data; the amount is
                        // turned into a string by concatenation.
                        PayActivity.startAction(mContext, "1", result.getData().getOrder_no(), result.getData().getAmount() + "", result.getData().getOrder_no());
                        // Closes this screen, so it is not left behind the payment screen once the
                        // order exists.
                        finish();
                    } else {
                        // The server's description is shown and the form stays open for another
                        // try.
                        showShortToast(result.getResultDesc());
                    }
                } catch (Exception e) {
                    showShortToast("数据加载错误！");
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                stopProgressDialog();
                showShortToast("数据加载错误！");
            }
        });
    }
}
