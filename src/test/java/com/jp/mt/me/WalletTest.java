/*
 * Covers the wallet ledger, withdrawing to WeChat and to a bank card, and the withdrawal history.
 * Seeded user 1 shows 500.00 in the wallet, of which 200 can be withdrawn. Every test signs in
 * through signInLoaded so the app holds the user info that the withdrawal checks read. applies()
 * and ask() read the backend directly to prove what was or was not recorded. The bank tests share
 * bankForm(), which fills every field but the amount.
 */
package com.jp.mt.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jp.mt.R;
import com.jp.mt.ui.main.activity.BindPhoneActivity;
import com.jp.mt.ui.me.activity.MoneyApplyActivity;
import com.jp.mt.ui.me.activity.MoneyApplyListActivity;
import com.jp.mt.ui.me.activity.WalletActivity;
import com.jp.mt.ui.me.activity.WalletGetMoneyActivity;
import com.jp.mt.ui.me.activity.WxMoneyCodeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** J-45 the wallet ledger, J-46 withdrawing to WeChat, J-47 to a bank card, J-48 the withdrawal history. */
public class WalletTest extends MeCase {

    /**
     * Raw JSON of user 1's withdrawal list; tests look only at its rowCount.
     */
    private String applies() throws Exception { return ask("GetMoneyApplyList", "userId=1"); }

    @Test public void aWeChatWithdrawalIsRecordedInTheHistoryAndTheLedger() throws Exception {
        // The payout QR is set on the backend before loading the user, so the loaded info already
        // carries it and no "set it first" dialog comes up.
        ask("UpdateUserinfo", "userId=1&type=4&content=" + backend.getBaseUrl() + "upload/wx.jpg");
        signInLoaded(1, "o-seed-1");
        WalletActivity wallet = open(WalletActivity.class, null);
        waitFor(() -> "500.00".equals(((TextView) wallet.findViewById(R.id.tv_money)).getText().toString()));
        // The withdraw button sits in the ntb title bar and is found by its text.
        tap(wallet.findViewById(R.id.ntb), "提现");
        WalletGetMoneyActivity withdraw = follow(wallet, WalletGetMoneyActivity.class);
        // 60 lies between the minimum of 50 and the 200 that can be withdrawn, so it passes every
        // check.
        type(withdraw, R.id.et_money, "60");
        click(withdraw.findViewById(R.id.tv_get_money));
        waitFor(() -> dialog() != null && find(dialog(), "提现申请已提交") != null);
        tap(dialog(), "确定");
        MoneyApplyListActivity history = follow(withdraw, MoneyApplyListActivity.class);
        waitFor(() -> find(root(history), "60.00") != null);
        assertTrue(find(root(history), "待审核") != null);
        // 200 withdrawable minus the 60 withdrawn leaves 140.
        assertTrue(ask("GetUserInfo", "userId=1").contains("\"tx_amount\":140"));
        WalletActivity again = open(WalletActivity.class, null);
        // A fresh wallet screen must list the withdrawal as an outgoing "- 60.00" entry.
        waitFor(() -> find(root(again), "- 60.00") != null);
    }

    @Test public void theLedgerComesBackAtItsFirstPageAndPagesOnFromThere() throws Exception {
        signInLoaded(1, "o-seed-1");
        for (int i = 0; i < 12; i++) ask("SubmitMoneyApply", "userId=1&amounts=1");    // 12 entries: a second page of 2
        ActivityController<WalletActivity> wallet = Robolectric.buildActivity(WalletActivity.class).setup();
        RecyclerView irc = (RecyclerView) wallet.get().findViewById(R.id.irc);          // the header, the rows, the footer
        for (int round = 0; round < 2; round++) {
            // In the second round, pausing and resuming must drop the list back from 14 to its
            // first page of 12 before paging again.
            if (round == 1) wallet.pause().resume();                                     // back on the screen
            waitFor(() -> irc.getAdapter().getItemCount() == 2 + 10);
            // A long upward drag scrolls to the end, which loads the second page of 2.
            drag(irc, -3000);
            waitFor(() -> irc.getAdapter().getItemCount() == 2 + 12);
        }
    }

    @Test public void aWithdrawalNeedsAPhoneAPayoutQrAndAnAmountWithinTheRules() throws Exception {
        signInLoaded(1, "o-seed-1");                          // phone bound, no payout QR yet
        WalletGetMoneyActivity withdraw = open(WalletGetMoneyActivity.class, null);
        type(withdraw, R.id.et_money, "300");                 // withdrawable is 200
        // The limit is checked as the amount is typed, before any submit.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.ll_money_err).getVisibility());
        assertEquals("提现金额不能大于可提现余额", ((TextView) withdraw.findViewById(R.id.tv_err)).getText().toString());
        type(withdraw, R.id.et_money, "30");
        // 30 is below the minimum, yet the missing-QR dialog comes first, so the QR check runs
        // before the amount rules.
        click(withdraw.findViewById(R.id.tv_get_money));
        tap(dialog(), "去设置");
        assertEquals(WxMoneyCodeActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        // Sets the QR only in the app's memory; the next press then reaches the minimum rule.
        app.getUserInfo().setWx_money_qrcode(backend.getBaseUrl() + "upload/wx.jpg");
        click(withdraw.findViewById(R.id.tv_get_money));
        assertEquals("提现金额不能少于50元", ((TextView) withdraw.findViewById(R.id.tv_err)).getText().toString());
        // With 30 still typed, a blank phone brings up the bind dialog instead of the minimum
        // error, so the phone check comes before the amount rules too.
        app.getUserInfo().setMobile("");
        click(withdraw.findViewById(R.id.tv_get_money));
        tap(dialog(), "去绑定");
        assertEquals(BindPhoneActivity.class.getName(), shadowOf(withdraw).getNextStartedActivity().getComponent().getClassName());
        settle();
        // None of the refused attempts may leave a withdrawal on the backend.
        assertTrue(applies().contains("\"rowCount\":0"));
    }

    /** Signs in and fills the bank withdrawal form, all but the amount, with a balance of 1000. */
    private MoneyApplyActivity bankForm() throws Exception {
        signInLoaded(1, "o-seed-1");
        // The form is told the balance is 1000, yet 300 is refused after a round trip while 100
        // passes, matching the 200 the backend allows.
        MoneyApplyActivity form = open(MoneyApplyActivity.class, new Intent().putExtra("money", "1000"));
        type(form, R.id.et_username, "王五");
        type(form, R.id.et_bank_account, "6222020000000001");
        type(form, R.id.et_bank_name, "工商银行");
        type(form, R.id.et_phone, "13800000001");
        return form;
    }

    @Test public void aBankWithdrawalOverTheBalanceIsRefusedAndOneWithinItListed() throws Exception {
        MoneyApplyActivity form = bankForm();
        type(form, R.id.et_apply_amounts, "300");
        click(form.findViewById(R.id.tv_submit));
        waitFor(() -> dialog() != null && find(dialog(), "可提现金额不足") != null);
        tap(dialog(), "关闭");
        type(form, R.id.et_apply_amounts, "100");
        click(form.findViewById(R.id.tv_submit));
        waitFor(() -> dialog() != null && find(dialog(), "我知道啦") != null);
        tap(dialog(), "我知道啦");
        MoneyApplyListActivity history = follow(form, MoneyApplyListActivity.class);
        // The history row shows the card number and bank name from the form.
        waitFor(() -> find(root(history), "6222020000000001") != null);
        assertTrue(find(root(history), "工商银行") != null);
        assertTrue(applies().contains("\"rowCount\":1"));
    }

    @Test public void aBankWithdrawalOfALonePointAsksForAnAmount() throws Exception {
        MoneyApplyActivity form = bankForm();
        // A lone point has no digits, so it must count as no amount at all, not as zero sent to
        // the backend.
        type(form, R.id.et_apply_amounts, ".");
        click(form.findViewById(R.id.tv_submit));
        // String.valueOf turns a missing error into "null", so the assertion fails plainly rather
        // than with a NullPointerException.
        assertEquals("请输入提现金额", String.valueOf(((TextInputLayout) form.findViewById(R.id.til_apply_amounts)).getError()));
        settle();
        assertTrue(applies().contains("\"rowCount\":0"));
    }

    @Test public void aDigitTypedBeforeThePointOfATwoDecimalAmountIsKept() throws Exception {
        signInLoaded(1, "o-seed-1");
        WalletGetMoneyActivity withdraw = open(WalletGetMoneyActivity.class, null);
        type(withdraw, R.id.et_money, "62.34");
        ((EditText) withdraw.findViewById(R.id.et_money)).getText().insert(0, "1");
        assertEquals("162.34", text(withdraw, R.id.et_money));
    }
}
