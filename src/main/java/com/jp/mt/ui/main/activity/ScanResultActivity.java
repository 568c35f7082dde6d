/*
 * Shows the text passed in as "result", then tries to read it as a member code. It decrypts the
 * text as GBK, checks for the MORETEAMUSER prefix and takes the digits after the member's openid
 * as the member id. A positive id shows the join button; a tap sends the join request through
 * UserPresenter, whose answer arrives in returnJoinTeamResult. Any decryption or parse failure
 * leaves memberId at 0 and keeps the button hidden.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.contract.UserContract;
import com.jp.mt.ui.me.model.UsemrModel;
import com.jp.mt.ui.me.presenter.UserPresenter;
import com.jp.mt.util.CryptoUtils;
import com.jp.mt.util.StatusBarUtils;

/**
 * Shows a scanned text. A member's code (the "my QR code" of QrcodeActivity) offers to add that
 * member to the user's team.
 */
public class ScanResultActivity extends BaseActivity<UserPresenter, UsemrModel> implements UserContract.View {

    /** Start of a member code; the member's openid and user id follow. */
    private static final String MEMBER_PREFIX = "MORETEAMUSER";

    /**
     * Member id read from the scanned code; 0 means it is not a member code, and the join button
     * shows only above 0.
     */
    private int memberId = 0;

    public static void startAction(Context context, String result) {
        Intent intent = new Intent(context, ScanResultActivity.class);
        intent.putExtra("result", result);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan_result;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        StatusBarUtils.setStatusBar(this, findViewById(R.id.ll_title), true);
        String result = getIntent().getStringExtra("result");
        ((TextView) findViewById(R.id.tv_result)).setText(result);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        try {
            // A throwing decrypt, a null text or a non-numeric tail all land in the catch below,
            // which keeps the join button hidden.
            String text = CryptoUtils.decrypt(result, "GBK", "YOUR_KEY");
            if (text.startsWith(MEMBER_PREFIX)) {
                // The openids of one WeChat app share one length, so the user's own tells where the member's ends.
                int openidLength = ((AppApplication) getApplication()).getUserInfo().getOpenid().length();
                // Example: the prefix is 12 characters; with a 28-character openid, the text
                // MORETEAMUSER + openid + "1052" is cut at index 40. That leaves "1052", so
                // memberId becomes 1052.
                memberId = Integer.parseInt(text.substring(MEMBER_PREFIX.length() + openidLength));
            }
        } catch (Exception e) {
            memberId = 0;
        }
        View join = findViewById(R.id.tv_join);
        join.setVisibility(memberId > 0 ? View.VISIBLE : View.GONE);
        join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startProgressDialog();
                // Sends the signed-in user's id together with the scanned member id; the progress
                // dialog stays up until returnJoinTeamResult stops it.
                mPresenter.joinTeam(mContext, 1, ((AppApplication) getApplication()).getUserInfo().getUserId(), memberId);
            }
        });
    }

    @Override
    public void returnUserInfo(UserInfo userInfo) {

    }

    @Override
    public void returnJoinTeamResult(String code, String message) {
        stopProgressDialog();
        showShortToast(message);
        // Only code "1" closes the screen; any other code keeps it open, showing the server's
        // message.
        if (code.equals("1")) {
            finish();
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }
}
