/*
 * Shows the signed-in user's profile and sends taps on to editing and QR-code screens. initView
 * asks the presenter for the user's data, and returnUserInfo stores the answer on the application
 * and fills the nickname, phone, address and head image. A picture returned by the image picker in
 * onActivityResult is read, Base64-encoded and posted to the "ImageUpload" service. A returned
 * image URL is sent to the presenter as update type 4, and a successful update reloads the
 * profile. The upload's progress dialog is closed on its failure paths or by returnUpdateUserInfo.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.GetImageMes;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.me.contract.InfoEditContract;
import com.jp.mt.ui.me.model.InfoEditModel;
import com.jp.mt.ui.me.presenter.InfoEditPresenter;
import com.jp.mt.util.StatusBarUtils;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;
import com.jp.mt.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.List;

import org.kobjects.base64.Base64;

public class MeActivity extends BaseActivity<InfoEditPresenter, InfoEditModel> implements InfoEditContract.View, View.OnClickListener {
	@Bind(R.id.ntb)
	NormalTitleBar ntb;
	@Bind(R.id.tv_nick_name)
	TextView tv_nick_name;
	@Bind(R.id.tv_phone)
	TextView tv_phone;
	@Bind(R.id.tv_address)
	TextView tv_address;
	@Bind(R.id.img_logo)
	ImageView img_logo;
	@Bind(R.id.tv_wx_money_qrcode)
	ImageView tv_wx_money_qrcode;
	private AppApplication application;
	private UserInfo user;
	/**
	 * nickname, phone and address keep the last values from returnUserInfo so onClick can hand the
	 * current value to the editor; they stay null until the first answer arrives.
	 */
	private String nickname;
	private String phone;
	private String address;
	/**
	 * The same code is given to the picker and checked in onActivityResult to recognise its
	 * result.
	 */
	private static final int REQUEST_CODE = 1;

	/**
	 * The picker uses this loader to draw its images through Glide.
	 */
	private ImageLoader loader = new ImageLoader() {
		@Override
		public void displayImage(Context context, String path, ImageView imageView) {
			Glide.with(context)
					.load(path)
					.into(imageView);
		}
	};
	/**
	 * Reads the whole file into memory, Base64-encodes it and sends it. On an exception the
	 * dialog is stopped and an error is shown; otherwise the upload or update callbacks stop it.
	 */
	private void Upload(String picPath) {
		startProgressDialog("正在图片上传");
		try {
			FileInputStream in = new FileInputStream(picPath);
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int len = 0;
			// read returns -1 at the end of the file, so the loop copies the whole file into bout.
			while ((len = in.read(buffer)) >= 0) {
				bout.write(buffer, 0, len);
			}
			byte[] bytes = bout.toByteArray();
			// Base64 turns every 3 bytes into 4 characters, so a 3000-byte image becomes a
			// 4000-character string held in memory next to the byte array.
			String imagString = new String(Base64.encode(bytes));
			UpLoadImage(mContext,imagString);
			in.close();// 关闭文件流
		} catch (Exception e) {
			stopProgressDialog();
			showShortToast("图片上传失败！");
			e.printStackTrace();
		}
	}

	public void UpLoadImage(Context context,String bmPic){
		final HttpClient http = HttpClient.getInstance(context);
		RequestParams params = new RequestParams();
		params.put("key", "YOUR_API_KEY");
		params.put("bIamge", bmPic);
		params.put("fileExtName","jpg");
		http.request(context, "ImageUpload",params,
				new HttpResponseHandler(0) {
					@Override
					public void onSuccess(int statusCode, String content, int resultMode) {
						try{
							// A null parse result, a result code other than "1" or any exception
							// each stop the dialog; only the success path leaves it open.
							GetImageMes message = (GetImageMes) JsonUtils.fromJson(content,GetImageMes.class);
							if (message != null) {
								if(message.getResultCode().equals("1")){
									String url = message.getImgUrl();
									// The upload's URL is saved as update type 4, and the dialog
									// stays open until returnUpdateUserInfo answers.
									mPresenter.updateUserInfo(mContext, user.getUserId(), 4,url);
									// This toast reports the upload alone and appears before the
									// profile update has been answered.
									showShortToast("图片上传成功！");
								}else{
									stopProgressDialog();
									showShortToast(message.getResultDesc());
								}
							} else {
								stopProgressDialog();
								showShortToast("图片上传失败！");
							}
						}catch(Exception e){
							stopProgressDialog();
							e.printStackTrace();
						}
					}
					@Override
					public void onStart() {
					}
					@Override
					public void onFinish() {

					}
					@Override
					public void onFailure(int statusCode, String content, Throwable error) {
						stopProgressDialog();
					}
				});
	}

	private void openSelectWxMoneyCode(){
		// A single-image selection with no cropping and no camera; the chosen path comes back to
		// onActivityResult under REQUEST_CODE.
		ImgSelConfig config = new ImgSelConfig.Builder(loader)
				// 是否多选
				.multiSelect(false)
				.btnBgColor(getResources().getColor(R.color.main_color))
				.btnTextColor(getResources().getColor(R.color.main_color))
				.statusBarColor(getResources().getColor(R.color.main_color))
				.backResId(R.drawable.back1)
				.title("选择二维码图片")
				.titleColor(Color.WHITE)
				.titleBgColor(getResources().getColor(R.color.main_color))
				.cropSize(1, 1, 200, 200)
				.needCrop(false)
				.needCamera(false)
				.maxNum(1)
				.build();

		ImgSelActivity.startActivity(this, config, REQUEST_CODE);
	}

	public static void startAction(Context context) {
		Intent intent = new Intent(context, MeActivity.class);
		context.startActivity(intent);
	}

	@Override
	public void initPresenter() {
		mPresenter.setVM(this, mModel);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_me;
	}

	@Override
	public void initView() {
		ntb.setTitleText(getString(R.string.me_text));
		application = (AppApplication) getApplication();
		user = application.getUserInfo();
		// The first profile load happens here and needs the application to already hold a user
		// with an id.
		mPresenter.getUserInfoRequest(mContext, user.getUserId());
		StatusBarUtils.setTitleBar(this, ntb, false);
	}

	@OnClick({R.id.tv_back, R.id.rl_qr_code, R.id.rl_nickname, R.id.rl_my_phone, R.id.ll_address, R.id.rl_money_qrcode, R.id.tv_wx_money_qrcode})
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.tv_back:
				this.finish();
				break;
			case R.id.rl_nickname:
				// If the profile has not arrived yet, nickname is null and the editor starts with
				// that as its content.
				InfoEditActivity.startAction(mContext, 1, nickname);
				break;
			case R.id.rl_my_phone:
				break;
			case R.id.ll_address:
				InfoEditActivity.startAction(mContext, 3, address);
				break;
			case R.id.rl_qr_code:
				QrcodeActivity.startAction(mContext);
				break;
			case R.id.rl_money_qrcode:
				WxMoneyCodeActivity.startAction(mContext);
				break;
			case R.id.tv_wx_money_qrcode:
				WxMoneyCodeActivity.startAction(mContext);
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker or a result without data is ignored, so nothing is uploaded.
		if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
			List<String> pathList = data.getStringArrayListExtra("result");
			StringBuffer sb = new StringBuffer();
			// The picker is limited to one image, so the joined string is that single path.
			for (String path : pathList) {
				sb.append(path);
			}

			Upload(sb.toString());
		}
	}

	@Override
	public void reloadUserInfo() {
		// reloadUserInfo fetches the profile again through the same presenter call as initView.
		mPresenter.getUserInfoRequest(mContext, user.getUserId());
	}

	@Override
	public void returnUserInfo(UserInfo userInfo) {
		// A null answer leaves both the screen and the cached user unchanged.
		if (null != userInfo) {
			// Replacing the application's user lets other screens, such as InfoEditActivity, read
			// the fresh values.
			application.setUserInfo(userInfo);
			nickname = userInfo.getNick_name();
			tv_nick_name.setText(nickname);
			phone = userInfo.getMobile();
			tv_phone.setText(phone);
			address = userInfo.getUa_address();
			tv_address.setText(address);
			ImageLoaderUtils.displayRound(mContext, img_logo, userInfo.getHeadimgurl());
		}
	}

	@Override
	public void returnUpdateUserInfo(String resultCode, String message) {
		stopProgressDialog();
		// On "1" the profile is fetched again so the changed value or image shows; any other code
		// only shows the message.
		if (resultCode.equals("1")) {
			showShortToast(message);
			mPresenter.getUserInfoRequest(mContext, user.getUserId());
		} else {
			showShortToast(message);
		}
	}

	@Override
	public void returnPayResult(String message) {

	}

	@Override
	public void showErrorTip(String msg) {

	}

	@Override
	public void stopLoading() {

	}

	@Override
	public void showLoading(String title) {

	}
}
