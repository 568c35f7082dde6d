/*
 * Lets the user ask to withdraw part of the wallet balance. The limit is the user's withdrawable
 * amount, read once in initView; the amount box accepts at most two decimals, and a text watcher
 * swaps the remaining-balance row for an error row whenever the typed value exceeds that limit.
 * Pressing submit runs getMoney, which checks that a phone number and a payment QR code are on
 * file and that the amount is present, within the limit and at least 50. It then disables the
 * button and posts the request. Both response paths re-enable the button through viewHandler, and
 * a success dialog moves on to the application list and closes this screen.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.ui.main.activity.BindPhoneActivity;
import com.jp.mt.R;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public class WalletGetMoneyActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.et_money)
    EditText et_money;
    @Bind(R.id.ll_money_remain)
    LinearLayout ll_money_remain;
    @Bind(R.id.ll_money_err)
    LinearLayout ll_money_err;
    @Bind(R.id.tv_remain_money)
    TextView tv_remain_money;
    @Bind(R.id.tv_all_get)
    TextView tv_all_get;
    @Bind(R.id.tv_err)
    TextView tv_err;
    @Bind(R.id.tv_get_money)
    TextView tv_get_money;
    private AppApplication application;
    private UserInfo user;
    /**
     * Withdrawable limit taken from the user's tx amount; it stays 0 if that read fails, which
     * puts any positive amount over the limit.
     */
    private float money = 0f;
    /**
     * Tracks whether the typed amount is non-empty and within money; getMoney re-parses the text
     * and checks those conditions itself.
     */
    private boolean canGetMoney = false;
    /**
     * When the insert falls after the point, trims it by the decimal digits left in dest plus the
     * inserted length, minus two. Typing one character after "12.34"
     * gives 2+1-2=1, so one character is cut from the end of the insert. "12.3" gives 0, and the
     * insert passes. Returning null keeps the input unchanged.
     */
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // 限制最多输入两位小数
            if (source != null && source.length() > 0) {
                String destText = dest.toString();
                // Removes the range being replaced so the check sees the text as it would stand
                // without the insert; for dest "1.5" with the cursor at the end, destText stays
                // "1.5".
                destText = destText.substring(0, dstart) + destText.substring(dend);
                // Splitting "12." yields a single part, so nothing is trimmed until a digit
                // follows the point.
                String[] parts = destText.split("\\.");
                // The position test lets digits typed before the point through even when two
                // decimals already exist, e.g. inserting at index 0 of "1.25".
                if (parts.length > 1 && destText.indexOf('.') < dstart) {
                    int overflow = parts[1].length() + (end - start) - 2;
                    if (overflow > 0) {
                        // For a paste of "456" after "1.2", overflow is 1+3-2=2, and newend keeps
                        // only "4", giving "1.24".
                        int newend = end - overflow;

                        try {
                            return source.subSequence(start, newend);
                        } catch (Exception e) {
                            return null;
                        }
                    }
                }
            }
            return null;
        }
    };

    public static void startAction(Context context) {
        Intent intent = new Intent(context, WalletGetMoneyActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet_get_money;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this, null, false);
        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        // Any exception while reading the user leaves money at 0 and the remaining-balance label
        // unset.
        try {
            money = user.getTx_amount();
            this.tv_remain_money.setText(FormatUtil.formatFloat(user.getTx_amount()) + "元，");
        } catch (Exception e) {

        }
        this.ntb.setTitleText(getString(R.string.title_get_money));
        this.ntb.setRightTitle(getString(R.string.apply_list));
        ntb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoneyApplyListActivity.startAction(mContext);
            }
        });
        ntb.setRightTitleVisibility(true);

        // The filter runs on every edit, before the watcher below sees the resulting text.
        et_money.setFilters(new InputFilter[]{inputFilter});
        et_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // With money 120.5, typing 130 shows the over-balance error, and deleting back
                    // to 13 restores the remaining row. Text that Float.parseFloat rejects, such
                    // as a lone point, throws and leaves the rows and the flag as they were.
                    if (!et_money.getText().toString().equals("")) {
                        if (Float.parseFloat(et_money.getText().toString()) > money) {
                            ll_money_err.setVisibility(View.VISIBLE);
                            ll_money_remain.setVisibility(View.GONE);
                            tv_err.setText(getString(R.string.get_money_over_balance));
                            canGetMoney = false;
                        } else {
                            ll_money_err.setVisibility(View.GONE);
                            ll_money_remain.setVisibility(View.VISIBLE);
                            canGetMoney = true;
                        }
                    } else {
                        canGetMoney = false;
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick({R.id.tv_back,R.id.tv_all_get, R.id.tv_get_money})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_all_get:
                // Fills the box with the whole limit as formatted by FormatUtil; the watcher then
                // runs on that text and re-evaluates the rows.
                et_money.setText(FormatUtil.formatFloat(money));
                break;
            case R.id.tv_get_money:
                getMoney();
                break;
        }
    }

    private void getMoney() {
        // User info is re-read from the application on every press instead of reusing the copy
        // taken in initView.
        user = application.getUserInfo();
        String mobile = user.getMobile();
        // A missing phone number is checked first; type 2 makes the dialog offer phone binding.
        if (mobile == null || mobile.equals("")){
            showNotWxCodeMsg("为了您的账号安全，\n请绑定您的手机号。", 2,mobile);
            return;
        }
        String url = user.getWx_money_qrcode();
        // With a phone on file, an empty wx money QR code URL triggers the type 1 dialog, which
        // can open WxMoneyCodeActivity.
        if (url == null || url.equals("")) {
            showNotWxCodeMsg("请上传您的微信收款二维码图片！", 1,"");
            return;
        }
        if (et_money.getText().toString().equals("")) {
            ll_money_err.setVisibility(View.VISIBLE);
            ll_money_remain.setVisibility(View.GONE);
            tv_err.setText(getString(R.string.get_money_empty));
            return;
        }

        try {
            float getMoney = Float.parseFloat(et_money.getText().toString());
            // Over-limit amounts return silently here because the text watcher has already put up
            // the over-balance error.
            if (getMoney > money) {
                return;
            }
            // Amounts below 50 show the minimum-amount error; e.g. 30 passes the watcher against a
            // limit of 120.5 but stops here.
            if (getMoney < 50){
                ll_money_err.setVisibility(View.VISIBLE);
                ll_money_remain.setVisibility(View.GONE);
                tv_err.setText(getString(R.string.get_money_min));
                return;
            }
            // The button stays disabled until viewHandler gets command 1 from either response
            // path.
            this.tv_get_money.setEnabled(false);

            startProgressDialog();
            // The raw text is sent, so "80.50" goes out exactly as typed rather than re-formatted
            // from the parsed float.
            getDataRequest(mContext, et_money.getText().toString(), user.getUserId(), user.getNick_name());
        } catch (Exception e) {

        }

    }

    public void getDataRequest(Context context, String money, int userId, String nickName) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        params.put("amounts", "" + money);

        // Posts to the SubmitMoneyApply action. Both onFailure and onSuccess end by re-enabling
        // submit and closing the progress dialog; onSuccess also decides which dialog appears.
        client.post(context, "SubmitMoneyApply", params,
                new HttpResponseHandler(0) {

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        sendViewCommand(1);
                        WalletGetMoneyActivity.this.stopProgressDialog();
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content,
                                          int responseTime) {
                        try {
                            // A resultCode of 1 means the request was accepted, and any other code
                            // shows the server's description. A null parse result shows the
                            // generic failure text, while an exception during parsing shows no
                            // dialog.
                            BaseResult resp = JsonUtils.fromJson(content,
                                    BaseResult.class);
                            if (resp != null) {
                                if (resp.getResultCode() == 1) {
                                    showMsg(getString(R.string.get_money_success), true, 1);
                                } else {
                                    showMsg(resp.getResultDesc(), false, 0);
                                }
                            } else {
                                showMsg(getString(R.string.get_money_fail), false, 0);
                            }
                        } catch (Exception e) {

                        }
                        // Runs after the try block, so the button is re-enabled even when parsing
                        // throws.
                        sendViewCommand(1);
                        WalletGetMoneyActivity.this.stopProgressDialog();
                    }

                });
    }

    /**
     * Routes a command to viewHandler, whose handleMessage runs on the looper the handler was
     * created with, so the button change happens there rather than in the HTTP callback.
     */
    public void sendViewCommand(int command) {
        Message msg = viewHandler.obtainMessage();
        msg.what = command;
        viewHandler.sendMessage(msg);
    }

    Handler viewHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Command 0 re-enables submit, rewrites the remaining label from money and shows a
                // success toast.
                case 0:
                    WalletGetMoneyActivity.this.tv_get_money.setEnabled(true);
                    WalletGetMoneyActivity.this.tv_remain_money.setText(FormatUtil.formatFloat(money) + "元，");

                    showToastWithImg(getString(R.string.get_money_done), R.drawable.ic_success);
                    break;
                case 1:
                    WalletGetMoneyActivity.this.tv_get_money.setEnabled(true);
                    break;
                default:
                    break;
            }
        }

    };

    public void showMsg(String msg, boolean isSuccess, int type) {
        // type 1 builds the success dialog, whose button opens the application list and finishes
        // this screen; any other type shows an error dialog that only closes itself.
        if (type == 1) {
            LemonHelloInfo dialog = net.lemonsoft.lemonhello.LemonHello
                    .getSuccessHello("申请成功", msg);
            dialog.setContentFontSize(14);
            dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("确定", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                @Override
                public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                    controller.hide();
                    MoneyApplyListActivity.startAction(mContext);
                    finish();
                }
            })});
            dialog.show(this);
        } else {
            LemonHelloInfo dialog = net.lemonsoft.lemonhello.LemonHello
                    .getErrorHello("申请失败", msg);
            dialog.setContentFontSize(14);
            dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("关闭", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                @Override
                public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                    controller.hide();
                }
            })});
            dialog.show(this);
        }
    }

    public void showNotWxCodeMsg(String msg, final int type , final String mobile) {
        String buttonText = "";
        // type 2 labels the action button for phone binding; every other type labels it for
        // setting the QR code.
        if(type == 2){
            buttonText = "去绑定";
        }else{
            buttonText = "去设置";
        }
        LemonHelloInfo dialog = net.lemonsoft.lemonhello.LemonHello
                .getInformationHello("温馨提醒", msg);
        dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", getResources().getColor(R.color.font_orange), new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
            }
        })});
        dialog.addAction(new LemonHelloAction[]{new LemonHelloAction(buttonText, new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
                // The action button opens WxMoneyCodeActivity for type 1 and BindPhoneActivity for
                // type 2; other types only close the dialog.
                if(type == 1){
                    WxMoneyCodeActivity.startAction(mContext);
                }else if(type == 2){
                    BindPhoneActivity.startAction(WalletGetMoneyActivity.this);
                }
            }
        })});
        dialog.show(this);
    }
}
