/*
 * Screen that links a phone number to the signed-in user with an SMS-style code. Tapping the
 * get-code label checks the number, makes a five-digit code on the device, starts a 60-step
 * countdown on that label and posts the code and number to the server. Tapping bind checks the
 * entered code against that same value before posting the binding. The countdown lives in the
 * static AppConstants.defaultFlag, which blocks new requests while it is above zero; onDestroy
 * resets it to zero.
 */
package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.R;

import java.security.SecureRandom;
import java.util.Timer;
import java.util.TimerTask;

public class BindPhoneActivity extends BaseActivity {
    @Bind(R.id.et_account)
    EditText et_account;
    @Bind(R.id.et_pwd)
    EditText et_pwd;

    @Bind(R.id.btn_login)
    Button btn_login;
    @Bind(R.id.ll_login)
    LinearLayout ll_login;
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.tv_get_code)
    TextView tv_get_code;

    private AppApplication application;
    private HttpClient mAbSoapUtil = null;
    /**
     * Set only by getcode and null until then, so bind rejects any entry made before a code was
     * requested.
     */
    private String checkCode = null;

    //手机绑定
    private void bind() {
        if (!FormatUtil.isMobileNO(et_account.getText().toString().trim())) {
            showShortToast("请输入手机号码！");
            return;
        }
        if (et_pwd.getText().toString().trim().length() == 0) {
            showShortToast("请输入验证码！");
            return;
        }
        // The empty check trims the text, but this comparison uses the raw text, so spaces around
        // a correct code still make it mismatch.
        if (!et_pwd.getText().toString().equals(checkCode)) {
            showShortToast("验证码输入错误！");
            return;
        }
        startProgressDialog("正在绑定...");

        bindPhone(application.getUserInfo().getUserId(),
                et_account.getText().toString().trim());
    }

    private void bindPhone(final int userId, final String phone) {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");
        params.put("phone", phone + "");
        params.put("code", checkCode + "");
        mAbSoapUtil.post(this, "BindPhone", params, new HttpResponseHandler(0) {
            @Override
            public void onSuccess(int statusCode, String response, int StatusCode) {
                stopProgressDialog();
                try {
                    BaseResult baseResult = (BaseResult) JsonUtils.fromJson(response, BaseResult.class);
                    // A result code below 1 counts as a refusal, and the server's own description
                    // is shown instead of a generic message.
                    if (baseResult.getResultCode() < 1) {
                        showShortToast(baseResult.getResultDesc());
                        return;
                    }
                    // Stores the new number on the cached user info, so later reads of it return
                    // this phone, then closes the screen.
                    application.getUserInfo().setMobile(phone);
                    showShortToast("绑定成功");
                    finish();
                } catch (Exception e) {
                    showShortToast("绑定失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String response, Throwable e) {
                stopProgressDialog();
                showShortToast("绑定失败");
            }
        });
    }

    private void getCheckCode(final int userId, final String key, final String phone) {
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");
        // Sends the code made on the device under the name code, so the server gets the same value
        // that bind later compares against.
        params.put("code", key + "");
        params.put("phone", phone + "");
        mAbSoapUtil.post(this, "GetCheckCode", params, new HttpResponseHandler(0) {
            @Override
            public void onSuccess(int statusCode, String response, int StatusCode) {
                try {
                    BaseResult baseResult = (BaseResult) JsonUtils.fromJson(response, BaseResult.class);
                    // Success is silent. The countdown that getcode already started keeps running
                    // even when this request fails.
                    if (baseResult.getResultCode() < 1) {
                        showShortToast(baseResult.getResultDesc());
                        return;
                    }
                } catch (Exception e) {
                    showShortToast("获取失败");
                }
            }

            @Override
            public void onFailure(int statusCode, String response, Throwable e) {
                showShortToast("获取失败");
            }

        });
    }

    //获取短信验证码
    private void getcode() {
        if (!FormatUtil.isMobileNO(et_account.getText().toString().trim())) {
            showShortToast("请输入手机号码！");
            return;
        }
        // While a countdown is above zero, a second tap does nothing, so the code just sent is not
        // replaced.
        if (AppConstants.defaultFlag > 0) return;
        AppConstants.defaultFlag = 60;
        tv_get_code.setText(AppConstants.defaultFlag + "s");
        // nextInt(90000) yields 0 to 89999, so adding 10000 gives a five-digit code from 10000 to
        // 99999; for example, 4321 becomes 14321.
        checkCode = (new SecureRandom().nextInt(90000) + 10000) + "";
        startTimer();

        getCheckCode(application.getUserInfo().getUserId(), checkCode, et_account.getText().toString().trim());
    }

    private TimerTask task;
    private Timer timer;

    public static void startAction(Activity context) {
        Intent intent = new Intent(context, BindPhoneActivity.class);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    private void startTimer() {
        timer = new Timer();
        task = new TimerTask() {
            @Override
            public void run() {
                // Timer ticks run on a background thread, so the counter and label are changed on
                // the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        AppConstants.defaultFlag -= 1;
                        tv_get_code.setText(AppConstants.defaultFlag + "s");
                        // After 60 one-second ticks the counter reaches 0. The timer is then
                        // cancelled and the label shows the send-code text again, which also lets
                        // getcode run once more.
                        if (AppConstants.defaultFlag <= 0) {
                            stopTimer();
                            tv_get_code.setText("发送验证码");
                        }
                    }
                });
            }
        };
        timer.schedule(task, 1000, 1000);

    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (task != null) {
            task.cancel();
            task = null;
        }
    }

    @Override
    public void initView() {
        toolbar.setTitleText("手机绑定");
        application = (AppApplication) getApplication();
        StatusBarUtils.applyTitleBar(this,toolbar, true);
        // Creates the client and the application reference that bind and getcode both rely on,
        // then applies a timeout of 10 * 1000 to the client.
        mAbSoapUtil = HttpClient.getInstance(this);
        mAbSoapUtil.setTimeout(10 * 1000);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @OnClick({R.id.btn_login, R.id.tv_get_code, R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login://绑定
                bind();
                break;
            case R.id.tv_back://返回
                BindPhoneActivity.this.finish();
                break;
            case R.id.tv_get_code://获取验证码
                getcode();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from touching a destroyed screen. Resetting the static
        // counter lets a later instance request a code at once.
        stopTimer();
        AppConstants.defaultFlag = 0;
    }

}
