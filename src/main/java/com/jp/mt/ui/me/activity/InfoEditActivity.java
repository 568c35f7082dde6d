/*
 * Edits one entry of the signed-in user's profile, chosen by the integer type passed in the start
 * intent. initView reads the cached user from the application and the type and starting text from
 * the intent, fills the matching input and attaches focus-loss checks. submit checks the chosen
 * value again, passes it to the presenter and opens a progress dialog. The presenter answers
 * through returnUpdateUserInfo, which on result code "1" updates the cached user, posts the
 * user-info change event and closes the screen.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.contract.InfoEditContract;
import com.jp.mt.ui.me.model.InfoEditModel;
import com.jp.mt.ui.me.presenter.InfoEditPresenter;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.R;

public class InfoEditActivity extends BaseActivity<InfoEditPresenter, InfoEditModel> implements InfoEditContract.View, View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.til_username)
    TextInputLayout til_username;
    @Bind(R.id.til_phone)
    TextInputLayout til_phone;
    @Bind(R.id.til_address)
    TextInputLayout til_address;
    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_address)
    EditText et_address;
    @Bind(R.id.tv_submit)
    TextView tv_submit;

    /**
     * The type decides which input is shown, checked and sent. Any value outside 1 to 3 shows no
     * input here and submits an empty string.
     */
    private int type = 0;//1,姓名,2,手机号,3,地址
    /**
     * content is the starting text from the caller, copied into whichever input the type selects.
     */
    private String content;
    private AppApplication application;
    private UserInfo user;
    private String brandId;

    /**
     * Callers pick the field with type and pass its current value as content; MeActivity passes 1
     * with the nickname and 3 with the address.
     */
    public static void startAction(Context context, int type, String content) {
        Intent intent = new Intent(context, InfoEditActivity.class);
        intent.putExtra("content", content);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_edit;
    }

    @Override
    public void initView() {
        // The user must already be set on the application, because initView reads its nickname
        // right away.
        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        StatusBarUtils.setTitleBar(this, ntb, false);
        Intent intent = getIntent();
        // A missing type extra gives 0, which matches no case of the switch below, so no input is
        // made visible from here.
        type = intent.getIntExtra("type", 0);
        content = intent.getStringExtra("content");
        ntb.setTitleText(getString(R.string.text_user_info));
        brandId = getIntent().getStringExtra("brandId");
        // The nickname input is filled from the cached user first; for type 1 the switch below
        // overwrites it with the passed content.
        et_username.setText(user.getNick_name());
        // The focus-loss checks only show or clear the error under each input and never block
        // anything. submit repeats the checks for the chosen field.
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_username.getText().toString().trim().length() == 0) {
                        til_username.setError(getString(R.string.error_user_name));
                    } else {
                        til_username.setError(null);
                    }
                }
            }
        });

        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // The emptiness check runs before the format check, so a blank field gets the
                    // empty-number message rather than the format one.
                    if (et_phone.getText().toString().trim().length() == 0) {
                        til_phone.setError(getString(R.string.error_mobile_null));
                    } else if (!FormatUtil.isMobileNO(et_phone.getText().toString().trim())) {
                        til_phone.setError(getString(R.string.error_mobile));
                    } else {
                        til_phone.setError(null);
                    }
                }
            }
        });

        // submit rejects addresses longer than 100, so at most 100 characters get through.
        til_address.setCounterMaxLength(100);
        et_address.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    // Trimming before the length test means text made only of spaces counts as
                    // empty.
                    if (et_address.getText().toString().trim().length() == 0) {
                        et_address.setError(getString(R.string.error_address_null));
                    } else {
                        et_address.setError(null);
                    }
                }
            }
        });

        // Only the input chosen by type is made visible; the others keep the visibility the layout
        // gives them.
        switch (type) {
            case 1:
                til_username.setVisibility(View.VISIBLE);
                et_username.setText(content);
                break;
            case 2:
                til_phone.setVisibility(View.VISIBLE);
                et_phone.setText(content);
                break;
            case 3:
                til_address.setVisibility(View.VISIBLE);
                et_address.setText(content);
                break;
        }
    }

    @OnClick({R.id.tv_submit, R.id.tv_back})
    @Override
    public void onClick(View view) {
        // Both ids arrive here through the debounced listeners set up by the view binder.
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
            case R.id.tv_back:
                finish();
                break;
        }
    }

    private void submit() {
        // The name and phone are trimmed but the address is taken as typed, so its 100-character
        // limit also counts leading and trailing spaces.
        String newCont = et_username.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        String address = et_address.getText().toString();
        switch (type) {
            case 1:
                if (newCont.length() == 0) {
                    til_username.setError(getString(R.string.error_user_name));
                    return;
                }
                break;
            case 2:
                if (phone.length() == 0) {
                    til_phone.setError(getString(R.string.error_mobile_null));
                    return;
                } else if (!FormatUtil.isMobileNO(phone)) {
                    til_phone.setError(getString(R.string.error_mobile));
                    return;
                } else {
                    // newCont carries the value to send; for type 1 it already holds the trimmed
                    // nickname.
                    newCont = phone;
                }
                break;
            case 3:
                // The length is checked before emptiness. For example, 101 characters gives the
                // limit error.
                if (address.length() > 100) {
                    til_address.setError(getString(R.string.address_limit));
                    return;
                } else if (address.length() == 0) {
                    til_address.setError(getString(R.string.error_address_null));
                    return;
                } else {
                    newCont = address;
                }
                break;
            default:
                newCont = "";
                break;
        }
        // The request goes out with the user's id and the type; the dialog opened next is stopped
        // by returnUpdateUserInfo when the answer comes back.
        mPresenter.updateUserInfo(mContext, user.getUserId(), type, newCont);
        startProgressDialog();//loading
    }


    /**
     * These contract callbacks take no action on this screen.
     */
    @Override
    public void returnUserInfo(UserInfo user) {

    }

    @Override
    public void returnUpdateUserInfo(String resultCode, String message) {
        stopProgressDialog();
        // On any other result code the dialog is closed but the screen stays open with the typed
        // text intact.
        if (resultCode.equals("1")) {
            // Only the nickname and the mobile number are written into the cached user here; for
            // type 3 the cached user is left as it is.
            switch (type) {
                case 1:
                    application.getUserInfo().setNick_name(et_username.getText().toString().trim());
                    break;
                case 2:
                    application.getUserInfo().setMobile(et_phone.getText().toString().trim());
                    break;
            }
            // The event carries an empty payload, so subscribers to userInfoChangeAction receive
            // only the signal that something changed.
            mRxManager.post(AppConstants.userInfoChangeAction, "");
            finish();
        }
    }

    @Override
    public void reloadUserInfo() {

    }

    @Override
    public void returnPayResult(String message) {

    }

    @Override
    public void showErrorTip(String msg) {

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
    public void stopLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
}
