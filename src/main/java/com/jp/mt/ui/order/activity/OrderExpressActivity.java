/*
 * Screen for shipping one order: it loads the courier list into a spinner, takes a tracking
 * number, asks for confirmation and sends both to the presenter. startAction passes the order
 * number as an intent extra, and initView reads it and requests the list. returnDeliveryList fills
 * the adapter and expressList at matching positions, and spinner selections copy the chosen name
 * and id into fields. The submit button validates the number and opens the dialog, and only its
 * confirm button calls the presenter. returnUpdateOrderDeliveryResult closes the screen on result
 * code 1.
 */
package com.jp.mt.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.order.bean.Express;
import com.jp.mt.ui.order.contract.OrderExpressContract;
import com.jp.mt.ui.order.model.OrderExpressModel;
import com.jp.mt.ui.order.presenter.OrderExpressPresenter;
import com.jp.mt.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

/**  订单发货-填写快递单号 */
public class OrderExpressActivity extends BaseActivity<OrderExpressPresenter, OrderExpressModel> implements OrderExpressContract.View, View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.til_username)
    TextInputLayout til_username;
    @Bind(R.id.et_express_no)
    EditText et_express_no;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.spinner)
    Spinner spinner;

    private UserInfo user;
    private AppApplication application;

    /**
     * Replaced in initView by the "orderNo" extra set in startAction; it becomes null if the extra
     * is absent.
     */
    private String orderNo="";
    private String express_name="";
    /**
     * express_name and express_id keep these defaults until the spinner reports a selection.
     */
    private int express_id=0;
    /**
     * Holds the couriers in the same order as the adapter's names, so one spinner position indexes
     * both.
     */
    private List<Express> expressList;

    private ArrayAdapter<String> arr_adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_express;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * The extra key here must match the one read in initView.
     */
    public static void startAction(Context context, String orderNo) {
        Intent intent = new Intent(context, OrderExpressActivity.class);
        intent.putExtra("orderNo", orderNo);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        user = application.getUserInfo();

        orderNo = getIntent().getStringExtra("orderNo");

        ntb.setTitleText(getString(R.string.title_activity_order_express));
        StatusBarUtils.initTitleBar(this, ntb, false);

        // Validation runs only when the field loses focus. An empty or all-space entry shows the
        // error, and any other text clears it.
        et_express_no.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    //失去焦点的时候
                    String name = et_express_no.getText().toString().trim();
                    if (name.length() == 0) {
                        til_username.setError(getString(R.string.error_empty_express));
                    } else {
                        til_username.setError(null);
                    }
                }
            }
        });

        //下拉列表方式选择快递
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // The position picks both the name and the id. For example, position 2 takes the
                // third adapter name and the id of the third Express in expressList.
                express_name = arr_adapter.getItem(position);
                express_id = expressList.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The request is sent before the dialog opens; returnDeliveryList closes it again.
        mPresenter.GetDeliveryList(mContext);
        startProgressDialog("数据加载中...");
    }

    @Override
    @OnClick({R.id.tv_back, R.id.tv_submit})
    public void onClick(View view) {
        // Both ids are bound in the view binder, so no other view reaches this switch.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                this.submit();
                break;
        }
    }

    /**
     * An empty trimmed number sets the error and returns. Otherwise this only asks for
     * confirmation; nothing is sent until the 确定 button is pressed.
     */
    private void submit() {
        String express_no = et_express_no.getText().toString().trim();

        if (express_no.length() == 0) {
            til_username.setError(getString(R.string.error_empty_express));
            return;
        }

        showMsg("请核对您输入的快递单号，\n确认发货吗？",true);
    }

    /**
     * Reads the field again at confirm time, so the text present when 确定 is pressed is what gets
     * sent. It is sent with the selected courier id and name and the user id from the application.
     */
    private void UpdateOrderDelivery(){
        startProgressDialog("数据提交中...");

        String express_no = et_express_no.getText().toString().trim();
        //调用API提交
        mPresenter.UpdateOrderDelivery(mContext, orderNo, express_id, express_name, express_no, user.getUserId());
    }

    @Override
    public void showLoading(String title) {
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(getString(R.string.loading));
    }

    //获取快递公司列表
    @Override
    public void returnDeliveryList(String result) {
        // The dialog is closed first, so it goes away whether the parse below succeeds or fails.
        stopProgressDialog();

        try {
            // Expects the names nested under data.list. A null result or data throws, the catch
            // below shows an error toast, and the spinner is left without an adapter.
            BaseResult<CommonList<Express>> rt = JsonUtils.fromJson(result, new TypeToken<BaseResult<CommonList<Express>>>() {}.getType());
            List<Express> list = rt.getData().getList();
            // An empty list leaves the spinner without an adapter and shows no message, so no
            // selection ever fires and the courier fields keep their defaults.
            if (list.size()>0) {
                List<String> data_list = new ArrayList<String>();
                for (int i=0;i<list.size();i++) {
                    Express s = list.get(i);
                    data_list.add(s.getName());
                }

                expressList = list;
                //适配器
                arr_adapter = new ArrayAdapter<String>(OrderExpressActivity.this, R.layout.spinner_select, data_list);

                //设置样式
                arr_adapter.setDropDownViewResource(R.layout.spinner_dropdown);

                //加载适配器
                spinner.setAdapter(arr_adapter);
            }
        }catch (Exception e){
            showToastWithImg("获取快递公司失败。", R.drawable.toast_error);
        }
    }

    //发货结果
    @Override
    public void returnUpdateOrderDeliveryResult(String result) {
        stopProgressDialog();

        try {
            // A null result shows the failure toast. A parsed result with a code other than 1
            // leaves the screen open without any message.
            BaseResult rt = JsonUtils.fromJson(result, BaseResult.class);
            if (rt!=null) {
                if (rt.getResultCode() == 1) {
                    // Posts an "order_list" event through mRxManager before closing, for whatever
                    // subscribes under that name.
                    mRxManager.post("order_list", "");
                    finish();
                }
            }else {
                showToastWithImg("确认发货失败。", R.drawable.toast_error);
            }
        }catch (Exception e){
            showToastWithImg("确认发货失败。", R.drawable.toast_error);
        }
    }

    //显示对话框
    public void showMsg(final String msg, final boolean success) {
        // Builds a two-button dialog: 取消 only hides it, and 确定 hides it and then starts the
        // delivery update.
        LemonHelloInfo box = net.lemonsoft.lemonhello.LemonHello.getInformationHello("温馨提示", msg);
        box.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            public void onClick(LemonHelloView dialog, LemonHelloInfo box, LemonHelloAction btn) {
                dialog.hide();
            }
        })});

        // The confirm action is added second and shown in the font_orange color.
        box.addAction(new LemonHelloAction[]{new LemonHelloAction("确定", getResources().getColor(R.color.font_orange), new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            public void onClick(LemonHelloView dialog, LemonHelloInfo box, LemonHelloAction btn) {
                dialog.hide();
                UpdateOrderDelivery();
            }
        })});
        box.show(this);
    }

}
