/*
 * Shows one brand's details and lets the user send a franchiser application for it. startAction
 * passes the brand id as an intent extra. initView reads that id and the signed-in user, wires
 * field validation and asks the presenter for brand info, which comes back through
 * returnBrandInfo. Tapping submit runs submit, which checks the name, phone and description before
 * calling the presenter. The outcome arrives in returnSubmitFranchiserApplyResult, and showMsg
 * presents it as a success or failure dialog.
 */
package com.jp.mt.ui.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.brand.bean.BrandInfoResult;
import com.jp.mt.ui.brand.contract.BrandApplyContract;
import com.jp.mt.ui.brand.model.BrandApplyModel;
import com.jp.mt.ui.brand.presenter.BrandApplyPresenter;
import com.jp.mt.R;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

/**
 * 品牌申请
 */
public class BrandApplyActivity extends BaseActivity<BrandApplyPresenter, BrandApplyModel>
        implements BrandApplyContract.View, View.OnClickListener {


    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.til_username)
    TextInputLayout til_username;
    @Bind(R.id.til_phone)
    TextInputLayout til_phone;
    @Bind(R.id.til_desc)
    TextInputLayout til_desc;
    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_desc)
    EditText et_desc;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    @Bind(R.id.iv_icon)
    ImageView iv_icon;
    @Bind(R.id.tv_brand_name)
    TextView tv_brand_name;
    @Bind(R.id.tv_company_desc)
    TextView tv_company_desc;
    @Bind(R.id.tv_need_orders)
    TextView tv_need_orders;
    @Bind(R.id.tv_need_members)
    TextView tv_need_members;

    /**
     * These three are set in initView, and submit reads user and brandId again when it sends the
     * application.
     */
    private AppApplication application;
    private UserInfo user;
    private String brandId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_apply;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * initView reads the id back under the same "brandId" key, so the two keys must stay
     * identical.
     */
    public static void startAction(Context context, String brandId) {
        Intent intent = new Intent(context, BrandApplyActivity.class);
        intent.putExtra("brandId", brandId);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        // user supplies the prefilled name and the user id sent with both presenter requests.
        user = application.getUserInfo();

        ntb.setTitleText(getString(R.string.brand_apply));

        brandId = getIntent().getStringExtra("brandId");

        et_username.setText(user.getNick_name());

        // Validation runs only when focus leaves the field, so no error appears while typing, and
        // a non-blank value clears an earlier error.
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_username.getText().toString().trim().length() == 0) {
                        til_username.setError(getString(R.string.check_member_name));
                    } else {
                        til_username.setError(null);
                    }
                }
            }
        });

        // Checks run in order: a blank value gives check_member_phone1, while a non-blank value
        // rejected by FormatUtil.isMobileNO gives check_phone_wrong.
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_phone.getText().toString().trim().length() == 0) {
                        til_phone.setError(getString(R.string.check_member_phone1));
                    } else if (!FormatUtil.isMobileNO(et_phone.getText().toString().trim())) {
                        til_phone.setError(getString(R.string.check_phone_wrong));
                    } else {
                        til_phone.setError(null);
                    }
                }
            }
        });

        // The counter only displays the limit; the 100 checks in afterTextChanged and submit
        // enforce it, so all three must change together.
        til_desc.setCounterMaxLength(100);
        et_desc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // This runs after every edit: typing a 101st character shows the error at once,
                // and deleting one character clears it.
                if (et_desc.getText().length() > 100) {
                    til_desc.setError(getString(R.string.check_apply_reason));
                } else {
                    til_desc.setError(null);
                }
            }
        });

        // This runs last because returnBrandInfo writes into views that must already be bound, and
        // it needs brandId from the intent.
        mPresenter.GetBrandInfo(mContext, user.getUserId(), brandId);
    }

    /**
     * Both listeners from the binder call this, and any other view id falls through without
     * effect.
     */
    @OnClick({R.id.tv_submit, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Stops at the first failing check, sets only that field's error and sends nothing; for
     * example, an empty name with a bad phone shows just the name error. desc is not trimmed, so
     * trailing spaces count toward 100.
     */
    private void submit() {
        String username = et_username.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String desc = et_desc.getText().toString();

        if (username.length() == 0) {
            til_username.setError(getString(R.string.check_member_name));
            return;
        }
        if (phone.length() == 0) {
            til_phone.setError(getString(R.string.check_member_phone1));
            return;
        }
        if (!FormatUtil.isMobileNO(phone)) {
            til_phone.setError(getString(R.string.check_phone_wrong));
            return;
        }
        if (desc.length() > 100) {
            til_desc.setError(getString(R.string.check_apply_reason));
            return;
        }

        // The dialog opened here is closed in returnSubmitFranchiserApplyResult before the result
        // is shown.
        startProgressDialog();
        mPresenter.SubmitFranchiserApply(mContext, user.getUserId(), brandId, username, phone, desc);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(getString(R.string.loading));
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

    /**
     * A response of "-1" leaves the views as laid out. Any exception while parsing or filling them
     * is caught here, so the screen keeps its layout defaults.
     */
    @Override
    public void returnBrandInfo(String json) {

        try {
            if (json.equals("-1")) {

            } else {
                BrandInfoResult result = (BrandInfoResult) JsonUtils.fromJson(json, BrandInfoResult.class);
                if (result != null) {
                    // The full image address is the root from the result followed by its relative
                    // img_url.
                    ImageLoaderUtils.displayRound(mContext, iv_icon, result.getImgUrlRoot() + result.getImg_url());
                    tv_brand_name.setText(result.getBrand_name());
                    tv_company_desc.setText(result.getCompany_desc());
                    // Html.fromHtml renders the count in red inside the sentence; for example,
                    // need_orders 5 puts "5单" in red.
                    tv_need_orders.setText(Html.fromHtml("1、当您累计销售当前品牌下任意商品达到 <font color='red' size='24'>" + result.getNeed_orders() + "单 </font>，您将自动成为该品牌代理。"));
                    tv_need_members.setText(Html.fromHtml("2、当您的团队成员达到 <font color='red' size='24'>" + result.getNeed_members() + "人 </font>，您可申请成为该品牌代理。"));
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Only a result of "1" counts as success; any other value shows the message returned with it.
     */
    @Override
    public void returnSubmitFranchiserApplyResult(String result, String msg) {
        stopProgressDialog();
        if (result.equals("1")) {
            showMsg(getString(R.string.apply_success), true, 1);
        } else {
            showMsg(msg, false, 0);
        }
    }

    /**
     * Only isSuccess selects the dialog: 1 shows the success dialog, and any other value shows the
     * error dialog.
     */
    public void showMsg(String info, boolean ok, int isSuccess) {
        if (isSuccess == 1) {
            LemonHelloInfo dialog = LemonHello.getSuccessHello("申请成功", info);
            dialog.setContentFontSize(14);
            dialog.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("我知道啦", new LemonHelloActionDelegate() {
                        public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                            controller.hide();
                            // Finishing after the success dialog is acknowledged returns the user
                            // to the previous screen, while the error dialog's button only hides
                            // it so the form can be corrected and resent.
                            finish();
                        }
                    })
            });
            dialog.show(this);
        } else {
            LemonHelloInfo dialog = LemonHello.getErrorHello("申请失败", info);
            dialog.setContentFontSize(14);
            dialog.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("关闭", new LemonHelloActionDelegate() {
                        public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                            controller.hide();
                        }
                    })
            });
            dialog.show(this);
        }
    }

    /**
     * submit sends only the franchiser request, so nothing here reacts to this callback.
     */
    @Override
    public void returnSubmitSupplierApplyResult(String result, String msg) {

    }

}
