/*
 * Displays the payout QR code from the application's cached UserInfo and replaces it through a
 * picker, an upload and a profile update. On start it shows the cached code, then asks the
 * presenter for fresh user data; returnUserInfo swaps the reply into both the Application and the
 * local field and redraws the image. An upload runs as picker result, file read and Base64
 * encoding, the ImageUpload request, the presenter's updateUserInfo, and then another user-info
 * fetch whose reply shows the new image. One progress dialog covers the upload and the update. It
 * is closed by the failure branches here or by returnUpdateUserInfo.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.GetImageMes;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.me.contract.InfoEditContract;
import com.jp.mt.ui.me.model.InfoEditModel;
import com.jp.mt.ui.me.presenter.InfoEditPresenter;
import com.yuyh.library.imgsel.ImageLoader;
import com.yuyh.library.imgsel.ImgSelActivity;
import com.yuyh.library.imgsel.ImgSelConfig;

import org.kobjects.base64.Base64;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.util.List;

/**
 * Shows the user's WeChat payout QR code and replaces it: the picked image is sent Base64 to
 * ImageUpload, and the returned URL is saved with UpdateUserinfo type 4.
 */
public class WxMoneyCodeActivity extends BaseActivity<InfoEditPresenter, InfoEditModel>
        implements InfoEditContract.View, View.OnClickListener {

    /**
     * Request code for the image picker; onActivityResult acts only on results that carry it.
     */
    private static final int REQUEST_CODE = 1;
    private ImageView iv_qrcode;
    private AppApplication application;
    /**
     * Cached signed-in user. Its userId keys each request here, and returnUserInfo replaces it
     * whenever the reply is non-null.
     */
    private UserInfo user;

    /**
     * Loader handed to the picker so its thumbnails are drawn by Glide from the local file path.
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
     * Takes no extras, because everything the screen shows comes from the Application's UserInfo.
     */
    public static void startAction(Context context) {
        Intent intent = new Intent(context, WxMoneyCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_wx_money_code;
    }

    @Override
    public void initPresenter() {
        // Binds this activity as the contract's view, and the model, to the presenter, so replies
        // come back through returnUserInfo and returnUpdateUserInfo.
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        user = application.getUserInfo();
        iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.tv_upload).setOnClickListener(this);
        // Shows the cached code at once so the screen is not blank while the fresh profile loads;
        // the request below may then replace it.
        ImageLoaderUtils.display(mContext, iv_qrcode, user.getWx_money_qrcode());
        mPresenter.getUserInfoRequest(mContext, user.getUserId());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_upload:
                openSelectWxMoneyCode();
                break;
        }
    }

    private void openSelectWxMoneyCode() {
        // Picker limited to one gallery image (multiSelect false, maxNum 1), with no camera and no
        // crop step, so the result carries the picked file's own path.
        ImgSelConfig config = new ImgSelConfig.Builder(loader)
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores cancelled picks, other request codes and intents without data; the picker
        // returns its paths under the "result" extra.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            List<String> pathList = data.getStringArrayListExtra("result");
            // Only the first path is uploaded; an empty or missing list does nothing.
            if (pathList != null && pathList.size() > 0) {
                upload(pathList.get(0));
            }
        }
    }

    /**
     * Reads the whole file into memory, Base64-encodes it and hands the text to upLoadImage. The
     * dialog opened here stays up while the request runs; any read error closes it and shows a
     * failure toast.
     */
    private void upload(String picPath) {
        startProgressDialog("正在图片上传");
        try {
            FileInputStream in = new FileInputStream(picPath);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            byte[] buffer = new byte[1024];
            int len;
            // read returns -1 at end of file, which ends the loop; a zero-length read just writes
            // nothing.
            while ((len = in.read(buffer)) >= 0) {
                bout.write(buffer, 0, len);
            }
            in.close();
            upLoadImage(new String(Base64.encode(bout.toByteArray())));
        } catch (Exception e) {
            stopProgressDialog();
            showShortToast("图片上传失败！");
            e.printStackTrace();
        }
    }

    /**
     * Posts the encoded image to ImageUpload with a fixed jpg extension, whatever the picked
     * file's format. On result code "1" the returned URL is saved as profile field type 4 through
     * the presenter; any other code shows the server's description. A network failure closes the
     * dialog and toasts, while a reply that fails to parse only closes the dialog.
     */
    private void upLoadImage(String bmPic) {
        HttpClient http = HttpClient.getInstance(mContext);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("bIamge", bmPic);
        params.put("fileExtName", "jpg");
        http.request(mContext, "ImageUpload", params, new HttpResponseHandler(0) {
            @Override
            public void onSuccess(int statusCode, String content, int resultMode) {
                try {
                    GetImageMes message = JsonUtils.fromJson(content, GetImageMes.class);
                    if (message.getResultCode().equals("1")) {
                        // The progress dialog stays up until returnUpdateUserInfo.
                        mPresenter.updateUserInfo(mContext, user.getUserId(), 4, message.getImgUrl());
                    } else {
                        stopProgressDialog();
                        showShortToast(message.getResultDesc());
                    }
                } catch (Exception e) {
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
                showShortToast("图片上传失败！");
            }
        });
    }

    @Override
    public void reloadUserInfo() {
        // Refetches the profile; the reply lands in returnUserInfo.
        mPresenter.getUserInfoRequest(mContext, user.getUserId());
    }

    @Override
    public void returnUserInfo(UserInfo userInfo) {
        // A null reply leaves the cached user and the shown image unchanged.
        if (null != userInfo) {
            // Writes the fresh profile back to the Application, so later getUserInfo calls read
            // the new QR code too.
            application.setUserInfo(userInfo);
            user = userInfo;
            ImageLoaderUtils.display(mContext, iv_qrcode, userInfo.getWx_money_qrcode());
        }
    }

    @Override
    public void returnUpdateUserInfo(String code, String message) {
        // Ends the flow started in upload(): the dialog closes and the server message is shown
        // whatever the code.
        stopProgressDialog();
        showShortToast(message);
        // Only code "1" triggers a refetch, and its returnUserInfo then draws the image from the
        // saved URL.
        if (code.equals("1")) {
            mPresenter.getUserInfoRequest(mContext, user.getUserId());
        }
    }

    @Override
    public void returnPayResult(String result) {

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
}
