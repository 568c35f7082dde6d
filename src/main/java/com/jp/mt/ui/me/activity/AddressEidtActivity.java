/*
 * A screen that creates or edits one postal address. It receives the address as a JSON string: a
 * non-empty string with an id fills the form and switches to update mode, otherwise the form
 * starts empty in add mode. The region is chosen in an overlay picker whose space-separated result
 * fills province, city and county. Saving validates the fields in order, copies them into the
 * address object and asks the presenter to update or add it; the matching callback either shows
 * the server message or broadcasts a reload event and closes the screen. The back key closes the
 * picker overlay before it leaves the screen.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.v7.widget.LinearLayoutManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.bean.UserAddress;
import com.jp.mt.ui.me.contract.AddressContract;
import com.jp.mt.ui.me.model.AddressModel;
import com.jp.mt.ui.me.presenter.AddressPresenter;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.R;
import com.ywp.addresspickerlib.AddressPickerView;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

public class AddressEidtActivity extends BaseActivity<AddressPresenter, AddressModel>
		implements AddressContract.View, View.OnClickListener {
	@Bind(R.id.ntb)
	NormalTitleBar ntb;
	@Bind(R.id.apvAddress)
	AddressPickerView apvAddress;
	@Bind(R.id.et_area)
	TextView et_area;
    @Bind(R.id.et_username)
    TextView et_username;
    @Bind(R.id.et_phone)
    TextView et_phone;
    @Bind(R.id.et_address)
    TextView et_address;
    @Bind(R.id.et_code)
    TextView et_code;
	@Bind(R.id.tv_address_blank)
	TextView tv_address_blank;
	@Bind(R.id.ll_address_view)
	LinearLayout ll_address_view;
	/**
	 * Region parts start empty so save rejects the form until they come from the stored address or
	 * the picker.
	 */
	private String province = "", city = "", county = "";

	private LinearLayoutManager linearLayoutManager;
	private AppApplication application;
	/**
	 * Starts as an empty address so add mode has an object to fill; replaced when the caller
	 * passes JSON.
	 */
	private UserAddress address = new UserAddress();

	public static void startAction(Context context, String strAddress) {

		Intent intent = new Intent(context, AddressEidtActivity.class);
		// The caller passes the address as JSON, or an empty string for a new address; initView
		// reads this extra.
		intent.putExtra("strAddress", strAddress);

		context.startActivity(intent);
	}

	/**
	 * 获取状态栏高度
	 * Get the displayHeight of the statusBar.
	 *
	 * @return 高度值
	 */
	public int getStatusBarHeight() {
		// Returns 0 when the platform has no status bar height resource.
		return getInternalDimensionSize("status_bar_height");
	}

	private int getInternalDimensionSize(String key) {
		int result = 0;
		try {
			int resourceId = getResources().getIdentifier(key, "dimen", "android");
			if (resourceId > 0) {
				result = getResources().getDimensionPixelSize(resourceId);
				// Rescales from the app's density to the system density; with system density 3.0
				// and app density 2.0, a 72-pixel size becomes 108. Equal densities leave it
				// unchanged.
				result = Math.round(result * Resources.getSystem().getDisplayMetrics().density / getResources().getDisplayMetrics().density);
			}
		} catch (Resources.NotFoundException e) {
			// Ignore, result is 0
		}
		return result;
	}

	@Override
	public void initPresenter() {
		mPresenter.setVM(this, mModel);
	}

	@Override
	public int getLayoutId() {
		return R.layout.layout_activity_addresseditor;
	}

	@Override
	public void initView() {
		application = (AppApplication) getApplication();
		String strAddress = getIntent().getStringExtra("strAddress");
		// An empty string keeps the blank address; the extra is expected to be present.
		if (!strAddress.equals("")) {
			address = (UserAddress) JsonUtils.fromJson(strAddress, UserAddress.class);
		}
		// An address counts as existing only when its id is non-null and non-empty; save uses the
		// same test to choose update over add.
		if (address.getId()!=null&&!address.getId().equals("")) {
			ntb.setTitleText(getString(R.string.update_address));
            et_username.setText(address.getStore_name());
            et_phone.setText(address.getMobile());
            et_address.setText(address.getAddress());
            et_code.setText(address.getPostal_code());
			province = address.getProvince();
			city = address.getCity();
			county = address.getCounty();
			// Shows the region as province, city and county joined by single spaces, the same form
			// the picker returns.
			et_area.setText(province + " " + city + " " + county);
		} else {
			ntb.setTitleText(getString(R.string.add_address));
		}
		ntb.setRightTitle(getString(R.string.save));
		// The title bar's right text is a second save trigger besides the save label.
		ntb.setOnRightTextListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				save();
			}
		});
		apvAddress.setOnAddressPickerSure(new AddressPickerView.OnAddressPickerSureListener() {
			@Override
			public void onSureClick(String address, String province, String city, String county) {
				et_area.setText(address);
				// Expects the picker string to hold at least three space-separated parts, taken as
				// province, city and county.
				String[] temp = address.split(" ");
				AddressEidtActivity.this.province = temp[0];
				AddressEidtActivity.this.city = temp[1];
				AddressEidtActivity.this.county = temp[2];
				ll_address_view.setVisibility(View.GONE);
			}
		});

		StatusBarUtils.setStatusBar(this, ntb, false);

		// Sets the blank view's height to the status bar height so the content below starts under
		// the status bar.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) tv_address_blank.getLayoutParams();
		lp.height = getStatusBarHeight();
		tv_address_blank.setLayoutParams(lp);
	}

	/**
	 * Checks recipient, phone, region and detail address in that order and stops at the first
	 * failure with a message. Postal code is optional. The progress dialog stays up until a
	 * presenter callback or an error tip closes it.
	 */
	private void save() {
		if (et_username.getText().toString().trim().length() == 0) {
			showMsg("请输入收件人！");
			return;
		}
        if (!FormatUtil.isMobileNO(et_phone.getText().toString().trim())) {
            showMsg(getString(R.string.input_tel_right_message));
            return;
        }
		if (province.length() == 0 || city.length() == 0 || county.length() == 0) {
			showMsg("请选择区域信息！");
			return;
		}
        if (et_address.getText().toString().trim().length() == 0) {
            showMsg("请输入详细地址！");
            return;
        }

        address.setAddress(et_address.getText().toString().trim());
        address.setProvince(province);
        address.setCity(city);
        address.setCounty(county);
        address.setMobile(et_phone.getText().toString().trim());
		address.setName(et_username.getText().toString().trim());
		// The recipient text fills both the name and the store name; edit mode reads the form back
		// from store name.
		address.setStore_name(et_username.getText().toString().trim());
        address.setPostal_code(et_code.getText().toString().trim());
        // The user id is stored as a string on the address and also passed as the number the
        // presenter takes.
        address.setUserId("" + application.getUserInfo().getUserId());

        String strUser = JsonUtils.toJson(address);
		startProgressDialog();
		if (address.getId()!=null&&!address.getId().equals("")) {
			mPresenter.updateAddress(mContext, JsonUtils.toJson(address), application.getUserInfo().getUserId());
		} else {
			mPresenter.addAddress(mContext, JsonUtils.toJson(address), application.getUserInfo().getUserId());
		}

	}

	@Override
	@OnClick({R.id.tv_back, R.id.et_area, R.id.tv_save})
	public void onClick(View view) {
		// Reached through the binder's listeners; tapping the area field hides the soft keyboard
		// before showing the picker overlay.
		switch (view.getId()) {
			case R.id.tv_back:
				finish();
				break;
			case R.id.et_area:
				InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
				ll_address_view.setVisibility(View.VISIBLE);
				break;
			case R.id.tv_save:
				save();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// While the picker overlay is visible, back only hides it and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK && ll_address_view != null && ll_address_view.getVisibility()==View.VISIBLE){
			ll_address_view.setVisibility(View.GONE);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
        super.onResume();
		showLoading(getString(R.string.loading));
	}

	@Override
	public void reload() {

	}

	@Override
	public void showLoading(String title) {

	}

	@Override
	public void stopLoading() {

	}

	@Override
	public void showErrorTip(String msg) {
		// Errors also end the progress dialog started by save, then show the message as a short
		// toast.
		stopProgressDialog();
		showShortToast(msg);
	}

	@Override
	public void returnUserInfo(UserInfo result) {

	}

	@Override
	public void returnAddressList(String data) {

	}

	@Override
	public void returnDeleteAddress(BaseResult result) {

	}

	@Override
	public void returnSetDefaultAddress(BaseResult result) {

	}

	@Override
	public void returnAddAddress(BaseResult result) {
		stopProgressDialog();
		// A result code below 1, such as 0 or -1, is treated as failure and its description is
		// shown; 1 or more counts as success.
		if (result.getResultCode() < 1) {
			showMsg(result.getResultDesc());
		} else {
			// Posts the reload action so listeners of that event can refresh the address list
			// before this screen closes.
			mRxManager.post(AppConstants.reloadAddressListAction,"");
			finish();
		}
	}

	@Override
	public void returnUpdateAddress(BaseResult result) {
		stopProgressDialog();
		if (result.getResultCode() < 1) {
			showMsg(result.getResultDesc());
		} else {
			mRxManager.post(AppConstants.reloadAddressListAction,"");
			finish();
		}
	}


	/**
	 * Shows the text in an error-style dialog with a 14-point body and a single confirm button
	 * that hides it.
	 */
	public void showMsg(String msg) {
		LemonHelloInfo dialog = LemonHello.getErrorHello(msg, null);
		dialog.setContentFontSize(14);
		dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("确定", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
			@Override
			public void onClick(LemonHelloView dialogController, LemonHelloInfo dialog2, LemonHelloAction dialogButton) {
				dialogController.hide();
			}
		})});
		dialog.show(this);
	}

}
