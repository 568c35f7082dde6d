/*
 * Collects a request carrying a real name, a phone number, a bank account, a bank name and an
 * amount, and sends it through the presenter. The highest allowed amount comes in through
 * startAction. initView reads that limit and the logged-in user, then installs per-field checks
 * that set an error on a field when it loses focus or, for the amount, as it is typed. A submit
 * click repeats the checks in a fixed order and calls submitMoneyApply only when all of them pass.
 * The presenter answers through returnSubmitMoneyApply, which opens a success or failure dialog;
 * success leads on to the list of earlier requests, which the title bar's right text also opens.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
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
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.contract.MoneyApplyContract;
import com.jp.mt.ui.me.model.MoneyApplyModel;
import com.jp.mt.ui.me.presenter.MoneyApplyPresenter;
import com.jp.mt.R;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public class MoneyApplyActivity extends BaseActivity<MoneyApplyPresenter, MoneyApplyModel> implements MoneyApplyContract.View, View.OnClickListener {


    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.til_username)
    TextInputLayout til_username;
    @Bind(R.id.til_phone)
    TextInputLayout til_phone;
    @Bind(R.id.til_bank_account)
    TextInputLayout til_bank_account;
    @Bind(R.id.til_bank_name)
    TextInputLayout til_bank_name;
    @Bind(R.id.til_apply_amounts)
    TextInputLayout til_apply_amounts;
    @Bind(R.id.et_username)
    EditText et_username;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_bank_account)
    EditText et_bank_account;
    @Bind(R.id.et_bank_name)
    EditText et_bank_name;
    @Bind(R.id.et_apply_amounts)
    EditText et_apply_amounts;
    @Bind(R.id.tv_submit)
    TextView tv_submit;
    private AppApplication application;
    private UserInfo user;
    /**
     * This is the upper bound for the amount. It stays 0.00f when the extra is missing or is not a
     * number, and then every positive amount is rejected.
     */
    private float money=0.00f;
    /**
     * Passes the limit as text, which initView parses, so a caller string such as "100.50" becomes
     * 100.5f.
     */
    public static void startAction(Context context,String money) {
        Intent intent = new Intent(context, MoneyApplyActivity.class);
        intent.putExtra("money",money);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter, which submit later calls through
        // mPresenter.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_money_apply;
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        // The user is read once here, and its id is sent with the request in submit.
        user = application.getUserInfo();
        ntb.setRightTitle(getString(R.string.myapply));
        ntb.setOnRightTextListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MoneyApplyListActivity.startAction(mContext);
            }
        });
        ntb.setRightTitleVisibility(true);
        // Without the extra, getStringExtra gives null and Float.parseFloat throws. That case and
        // a badly formed number are both swallowed, leaving money at 0.00f.
        try {
            money=Float.parseFloat(getIntent().getStringExtra("money"));
        }catch (Exception e){

        }

        ntb.setTitleText(getString(R.string.applycash));
        // Each focus listener checks its field only when focus leaves it: empty trimmed text sets
        // the field's error and anything else clears it. A field the user never enters shows no
        // error until submit.
        et_username.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_username.getText().toString().trim().length() == 0) {
                        til_username.setError(getString(R.string.input_realname2));
                    } else {
                        til_username.setError(null);
                    }
                }
            }
        });
        et_bank_account.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_bank_account.getText().toString().trim().length() == 0) {
                        til_bank_account.setError(getString(R.string.input_account2));
                    } else {
                        til_bank_account.setError(null);
                    }
                }
            }
        });
        et_bank_name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_bank_name.getText().toString().trim().length() == 0) {
                        til_bank_name.setError(getString(R.string.input_bankname2));
                    } else {
                        til_bank_name.setError(null);
                    }
                }
            }
        });
        // setFilters replaces whatever filters the field had with this one alone.
        et_apply_amounts.setFilters(new InputFilter[]{inputFilter});
        et_apply_amounts.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (et_apply_amounts.getText().toString().trim().length() == 0) {
                        til_apply_amounts.setError(getString(R.string.input_money));
                    } else {
                        til_apply_amounts.setError(null);
                    }
                }
            }
        });
        et_phone.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The phone check has two steps. Empty text gives input_phone; otherwise
                // FormatUtil.isMobileNO must accept the trimmed number, or true_phone is shown.
                if (!hasFocus) {
                    if (et_phone.getText().toString().trim().length() == 0) {
                        til_phone.setError(getString(R.string.input_phone));
                    } else {
                        if (!FormatUtil.isMobileNO(et_phone.getText().toString().trim())) {
                            til_phone.setError(getString(R.string.true_phone));
                        } else {
                            til_phone.setError(null);
                        }
                    }
                }
            }
        });
       // Compares the amount with the limit on every change. With money 50, typing "6" then "60"
       // sets apply_alert at "60". This watcher only sets the error; it is cleared when focus
       // leaves the field with text in it.
       et_apply_amounts.addTextChangedListener(new TextWatcher() {
           @Override
           public void beforeTextChanged(CharSequence s, int start, int count, int after) {

           }

           @Override
           public void onTextChanged(CharSequence s, int start, int before, int count) {
               // Text that does not parse, such as a lone ".", throws and is ignored here. submit
               // reports it as input_money instead.
               try {
                   if(!et_apply_amounts.getText().toString().equals("")){
                       if(Float.parseFloat(et_apply_amounts.getText().toString())>money){
                           til_apply_amounts.setError(getString(R.string.apply_alert));
                       }
                   }
               }catch (Exception e){

               }

           }

           @Override
           public void afterTextChanged(Editable s) {

           }
       });
    }


    /**
     * Reached through the debounced click handlers that the view binder puts on both views.
     */
    @OnClick({R.id.tv_submit, R.id.tv_back})
    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_back) {
            finish();

        } else if (i == R.id.tv_submit) {
            submit();
        }
    }

    /**
     * The checks run in the order name, bank account, bank name, amount, phone. The first failure
     * sets one error and returns, so each tap adds at most one new error.
     */
    private void submit() {
        String name = et_username.getText().toString().trim();
        String phone = et_phone.getText().toString().trim();
        // account holds the amount text. It is compared with money below and sent to the presenter
        // as the same trimmed string.
        String account = et_apply_amounts.getText().toString().trim();
        String bankaccount = et_bank_account.getText().toString().trim();
        String bankname = et_bank_name.getText().toString().trim();
        if (name.length() == 0) {
            til_username.setError(getString(R.string.input_realname2));
            return;
        }
        if (bankaccount.length() == 0) {
            til_bank_account.setError(getString(R.string.input_account2));
            return;
        }
        if (bankname.length() == 0) {
            til_bank_name.setError(getString(R.string.input_bankname2));
            return;
        }

        if (account.length() == 0) {
            til_apply_amounts.setError(getString(R.string.input_money));
            return;
        }else{
            try {
                // With money 100.5, "120" fails here with apply_alert while "100.5" passes, since
                // only a strictly larger value is rejected.
                if(Float.parseFloat(account)>money){
                    til_apply_amounts.setError(getString(R.string.apply_alert));
                    return;
                }
            } catch (NumberFormatException e) {
                til_apply_amounts.setError(getString(R.string.input_money));
                return;
            }
        }



        if (phone.length() == 0) {
            til_phone.setError(getString(R.string.input_phone));
            return;
        } else {
            if (!FormatUtil.isMobileNO(phone)) {
                til_phone.setError(getString(R.string.true_phone));
                return;
            }
        }

        // The progress dialog opened here is closed in returnSubmitMoneyApply when the presenter
        // answers.
        startProgressDialog();

        mPresenter.submitMoneyApply(mContext, user.getUserId(), name, bankaccount, bankname, account, phone);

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

    // Limits the amount input to two decimal places
    private InputFilter inputFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source != null && source.length() > 0) {
                // dest is the field's text before the edit. The dot is escaped because split takes
                // a regular expression.
                String[] arr = dest.toString().split("\\.");
                if (arr.length > 1) {
                    // n is the count of decimals already present minus one. Returning null keeps
                    // the typed text, and a shorter subsequence cuts it. With "3.45" in the field,
                    // n is 1 and a typed "6" becomes empty text; with "3.4", n is 0 and the digit
                    // is kept.
                    int n = arr[1].length() + 1 - 2;
                    if (n > 0) {
                        return source.subSequence(start, end - n);
                    }
                }
            }
            return null;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        showLoading(getString(R.string.loading));
    }

    @Override
    public void returnSubmitMoneyApply(String resultCode, String msg) {
        // Closes the dialog that submit opened before either outcome is shown.
        stopProgressDialog();
        // "1" is the only success code; any other code shows the presenter's msg in the failure
        // dialog.
        if(resultCode.equals("1")){
            showMsg(getString(R.string.apply_success),true,1);
        }else {
            showMsg(msg,false,0);
        }
    }

    @Override
    public void returnListData(String ret) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    public void showMsg(String msg, boolean promptSound,int state) {
        // state 1 selects the success dialog and any other value selects the failure dialog.
        if(state==1){
           LemonHelloInfo dialog =  LemonHello.getSuccessHello("\u7533\u8bf7\u6210\u529f", msg);
            dialog.setContentFontSize(14);
            dialog.addAction(
                    new LemonHelloAction("\u6211\u77e5\u9053\u5566", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView dialogView, LemonHelloInfo info, LemonHelloAction button) {
                            // Hides the dialog, opens the request list and finishes this screen,
                            // so going back from the list does not return to the filled form.
                            dialogView.hide();
                            MoneyApplyListActivity.startAction(mContext);
                            finish();
                        }
                    })
            );
            dialog.show(this);
        } else {
            LemonHelloInfo dialog =  LemonHello.getErrorHello("\u7533\u8bf7\u5931\u8d25", msg);
            dialog.setContentFontSize(14);
            dialog.addAction(
                    new LemonHelloAction("\u5173\u95ed", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView dialogView, LemonHelloInfo info, LemonHelloAction button) {
                            // The failure dialog only closes, leaving the form as it was so the
                            // user can correct it and submit again.
                            dialogView.hide();
                        }
                    })
            );
            dialog.show(this);
        }

    }

}
