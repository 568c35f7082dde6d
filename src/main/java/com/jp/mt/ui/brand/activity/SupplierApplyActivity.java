/*
 * Collects a supplier application (contact name, phone, brand and description), checks it on the
 * client and sends it through the presenter. The presenter's answer comes back through
 * returnSubmitSupplierApplyResult, which closes the progress dialog and shows a success or failure
 * dialog. initView reads the current user from AppApplication to prefill the name field and keeps
 * it for the user id sent with the request. Field checks run when a field loses focus or as the
 * description changes, and submit repeats them before sending.
 */
package com.jp.mt.ui.brand.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.brand.contract.BrandApplyContract;
import com.jp.mt.ui.brand.model.BrandApplyModel;
import com.jp.mt.ui.brand.presenter.BrandApplyPresenter;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

/**
 * Clicks on tv_back and tv_submit arrive in onClick; presenter results arrive through the
 * contract's view callbacks.
 */
public class SupplierApplyActivity extends BaseActivity<BrandApplyPresenter, BrandApplyModel> implements BrandApplyContract.View, View.OnClickListener {
    private AppApplication application;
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
    @Bind(R.id.et_brand)
    EditText et_brand;
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    /**
     * Set in initView from the application; its id goes out with the submitted application.
     */
    private UserInfo user;

    /**
     * Opens this screen with no extras; the data it needs comes from the user stored in the
     * application.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, SupplierApplyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplier_apply;
    }

    @Override
    public void initPresenter() {
        // Links the presenter to this view and the model so that results can be delivered back to
        // the callbacks below.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        user = application.getUserInfo();

        ntb.setTitleText(getString(R.string.title_supplier_apply));

        et_username.setText(user.getNick_name());
        // The name is checked only when focus leaves the field; the text is trimmed, so a name of
        // only spaces counts as empty.
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_username.getText().toString().trim().length() == 0) {
                        til_username.setError(getString(R.string.check_supplier_name));
                    } else {
                        til_username.setError(null);
                    }
                }
            }
        });

        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // On losing focus: empty text gets the "missing" error, text that
                // FormatUtil.isMobileNO rejects gets the "wrong" error, and anything else clears
                // the error.
                if (!hasFocus) {
                    if (et_phone.getText().toString().trim().length() == 0) {
                        til_phone.setError(getString(R.string.check_supplier_phone));
                    } else {
                        if (!FormatUtil.isMobileNO(et_phone.getText().toString().trim())) {
                            til_phone.setError(getString(R.string.check_supplier_phone_wrong));
                        } else {
                            til_phone.setError(null);
                        }
                    }
                }
            }
        });

        // The counter limit of 100 matches the checks below and in submit: 100 characters pass,
        // 101 show the error. The counter only displays the count and does not stop longer input.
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
                if (et_desc.getText().length() > 100) {
                    til_desc.setError(getString(R.string.check_supplier_desc));
                } else {
                    til_desc.setError(null);
                }
            }
        });
    }

    @OnClick({R.id.tv_back, R.id.tv_submit})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks run in order (name, phone present, phone format, description length), and only the
     * first failure sets an error. The request is sent only when all of them pass. Name and phone
     * are trimmed, while description and brand are sent as typed, and brand is not checked at all.
     */
    private void submit() {
        String username = et_username.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String desc = et_desc.getText().toString();
        String brand = et_brand.getText().toString();
        if (username.length() == 0) {
            til_username.setError(getString(R.string.check_supplier_name));
        } else if (phone.length() == 0) {
            til_phone.setError(getString(R.string.check_supplier_phone));
        } else if (!FormatUtil.isMobileNO(phone)) {
            til_phone.setError(getString(R.string.check_supplier_phone_wrong));
        } else if (desc.length() > 100) {
            til_desc.setError(getString(R.string.check_supplier_desc));
        } else {
            // The progress dialog opened here is closed in returnSubmitSupplierApplyResult.
            startProgressDialog();
            //申请
            mPresenter.SubmitSupplierApply(mContext, user.getUserId(), username, brand, desc, phone);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(getString(R.string.loading));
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
    public void returnSubmitSupplierApplyResult(String code, String msg) {
        // The progress dialog closes before either outcome. A code of "1" shows the success
        // dialog; any other code shows the msg from the result in the failure dialog.
        stopProgressDialog();
        if (code.equals("1")){
            showMsg(getString(R.string.supplier_apply_success), true, 1);
        } else {
            showMsg(msg, false,0);
        }
    }

    /**
     * Type 1 builds a success dialog whose button hides it and finishes the activity. Any other
     * type builds an error dialog whose button only hides it, which leaves the form open for
     * another attempt.
     */
    public void showMsg(String msg, boolean show, int type) {
        LemonHelloInfo dialog;
        if (type==1){
            dialog = LemonHello.getSuccessHello("申请成功", msg);
            dialog.setContentFontSize(14);
            dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("我知道啦", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                @Override
                public void onClick(LemonHelloView dialogController, LemonHelloInfo dialog, LemonHelloAction button) {
                    dialogController.hide();
                    finish();
                }
            })});
            dialog.show(this);
        } else {
            dialog = LemonHello.getErrorHello("申请失败", msg);
            dialog.setContentFontSize(14);
            dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("关闭", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                @Override
                public void onClick(LemonHelloView dialogController, LemonHelloInfo dialog, LemonHelloAction button) {
                    dialogController.hide();
                }
            })});
            dialog.show(this);
        }
    }

    @Override
    public void returnSubmitFranchiserApplyResult(String code, String msg) {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void returnBrandInfo(String result) {

    }
}
