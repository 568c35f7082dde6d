/*
 * Lists the signed-in user's addresses through AddressPresenter and AddressListAdapter; the
 * adapter calls edit, del, setDefault and selectAddress for a row. Each change goes through the
 * presenter, and once its result code is 1 or more, getData fetches the whole list again instead
 * of editing rows locally. Each request opens the progress dialog, which stopLoading closes. The
 * empty label shows whenever the adapter ends up with no rows, including when the list reply has a
 * result code below 1.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.adapter.AddressListAdapter;
import com.jp.mt.ui.me.bean.AddressListResult;
import com.jp.mt.ui.me.bean.UserAddress;
import com.jp.mt.ui.me.contract.AddressContract;
import com.jp.mt.ui.me.model.AddressModel;
import com.jp.mt.ui.me.presenter.AddressPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's address book. With canSelect 1 a tapped address is posted as JSON on
 * selectAddressAction and the screen closes; with 0 it only manages the addresses. The list
 * reloads when AddressEidtActivity saves (reloadAddressListAction, handled by the presenter).
 */
public class AddressListActivity extends BaseActivity<AddressPresenter, AddressModel>
        implements AddressContract.View, View.OnClickListener {

    private RecyclerView irc;
    private TextView tv_empty;
    private AddressListAdapter mAdapter;
    /**
     * Handed to the adapter once; the rows are changed afterwards only through the adapter's
     * replaceAll.
     */
    private List<UserAddress> datas = new ArrayList<>();
    private AppApplication application;
    /**
     * Read from the start intent with a default of 0; only 1 makes a tapped address get selected.
     */
    private int canSelect = 0;

    public static void startAction(Context context, int canSelect) {
        Intent intent = new Intent(context, AddressListActivity.class);
        intent.putExtra("canSelect", canSelect);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_address_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        canSelect = getIntent().getIntExtra("canSelect", 0);
        irc = (RecyclerView) findViewById(R.id.irc);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_add).setOnClickListener(this);
        mAdapter = new AddressListAdapter(this, datas, canSelect);
        irc.setLayoutManager(new LinearLayoutManager(this));
        irc.setAdapter(mAdapter);
        getData();
    }

    private void getData() {
        UserInfo user = application.getUserInfo();
        startProgressDialog();
        // Used for the first load, reload and every successful change, so after a change the list
        // is fetched again as a whole.
        mPresenter.getAddressList(mContext, user.getUserId(), 1, "");
    }

    public void edit(UserAddress address) {
        // The address travels to the edit screen as JSON; the add button opens the same screen
        // with an empty string instead.
        AddressEidtActivity.startAction(mContext, JsonUtils.toJson(address));
    }

    public void del(UserAddress address) {
        startProgressDialog();
        mPresenter.deleteAddress(mContext, address.getId(), application.getUserInfo().getUserId());
    }

    public void setDefault(UserAddress address) {
        startProgressDialog();
        mPresenter.setDefaultAddress(mContext, address.getId(), application.getUserInfo().getUserId());
    }

    public void selectAddress(UserAddress address) {
        if (canSelect == 1) {
            // Posts the address JSON on the RxManager bus under selectAddressAction for whatever
            // screen subscribes to it; with canSelect 0 a tap does nothing here.
            mRxManager.post(AppConstants.selectAddressAction, JsonUtils.toJson(address));
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_add:
                AddressEidtActivity.startAction(mContext, "");
                break;
        }
    }

    @Override
    public void reload() {
        getData();
    }

    @Override
    public void returnAddressList(String json) {
        AddressListResult result = JsonUtils.fromJson(json, AddressListResult.class);
        // A code of 1 or more with a list replaces the rows; anything else clears them, so old
        // addresses do not stay on screen.
        if (result.getResultCode() >= 1 && result.getList() != null) {
            mAdapter.replaceAll(result.getList());
        } else {
            mAdapter.replaceAll(new ArrayList<UserAddress>());
        }
        // Checked after the rows are replaced, so the label matches what is now shown.
        tv_empty.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void returnUserInfo(UserInfo userInfo) {

    }

    @Override
    public void returnDeleteAddress(BaseResult baseResult) {
        afterChange(baseResult);
    }

    @Override
    public void returnSetDefaultAddress(BaseResult baseResult) {
        afterChange(baseResult);
    }

    @Override
    public void returnUpdateAddress(BaseResult baseResult) {

    }

    @Override
    public void returnAddAddress(BaseResult baseResult) {

    }

    /**
     * Used by both delete and set-default: success fetches the list again, while failure shows the
     * server's description and leaves the list as it was.
     */
    private void afterChange(BaseResult baseResult) {
        if (baseResult.getResultCode() >= 1) {
            getData();
        } else {
            showShortToast(baseResult.getResultDesc());
        }
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {
        // Closes the progress dialog opened by getData, del and setDefault.
        stopProgressDialog();
    }

    @Override
    public void showErrorTip(String msg) {
        showShortToast(msg);
    }
}
