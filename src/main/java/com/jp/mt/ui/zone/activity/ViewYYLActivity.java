/*
 * Shows the details of one activity, identified by the activity_no extra that startAction puts on
 * the launching Intent, next to the current user's avatar and nickname. initView reads the
 * logged-in user from the application and sends two independent requests: GetActivity fills the
 * text fields, switches and product grid and sets the shared title, and GetMiniImage loads a code
 * image into iv_code. Tapping tv_end draws ll_mini_code into a bitmap, saves it as a JPEG at
 * qrcode_image_path and opens a bottom share popup. The popup sends title and that path to
 * ShareUtil, so both must be set first.
 */
package com.jp.mt.ui.zone.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.codingending.popuplayout.PopupLayout;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.ui.goods.bean.YYLInfo;
import com.jp.mt.ui.goods.bean.YYLInfoGoods;
import com.jp.mt.ui.main.adapter.RecoomendListAdapter;
import com.jp.mt.ui.main.bean.RecommendProduct;
import com.jp.mt.ui.template.bean.MiniQrcode;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.util.AppUtils;
import com.jp.mt.util.ShareUtil;
import com.jp.mt.util.StatusBarUtils;
import com.kyleduo.switchbutton.SwitchButton;
import com.jp.mt.R;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ViewYYLActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Built once in initBottomView and only shown by showShareMenu, so initBottomView must run
     * before the first tv_end tap.
     */
    private PopupLayout popupShareLayout;
    @Bind(R.id.iv_code)
    ImageView iv_code;
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.txt_kjtj)
    TextView txt_kjtj;
    @Bind(R.id.txt_actName)
    TextView txt_actName;
    @Bind(R.id.txt_actNum)
    TextView txt_actNum;
    @Bind(R.id.txt_message)
    TextView txt_message;
    @Bind(R.id.sb_share_more)
    SwitchButton sb_share_more;
    @Bind(R.id.sb_no_share)
    SwitchButton sb_no_share;
    @Bind(R.id.rv_fl_list)
    RecyclerView rv_fl_list;
    @Bind(R.id.iv_goods)
    ImageView iv_goods;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.tv_num)
    TextView tv_num;

    @Bind(R.id.tv_goods_title)
    TextView tv_goods_title;
    @Bind(R.id.tv_message)
    TextView tv_message;
    @Bind(R.id.ll_mini_code)
    LinearLayout ll_mini_code;
    private RecoomendListAdapter mRecoomendListAdapter;
    private AppApplication application;
    private UserInfo user;
    /**
     * Read from the Intent extra in initView; sent with both requests and also part of the saved
     * image's file name.
     */
    private String activity_no = "";
    /**
     * Backs the grid adapter; setResult appends one entry per goods item returned by GetActivity.
     */
    private List<RecommendProduct> tj_datas = new ArrayList<>();
    /**
     * Empty until GetActivity succeeds, then holds the response message; copied to the clipboard
     * and used as both share title and share text.
     */
    private String title = "";
    /**
     * Set by saveImage when the view is captured; empty until the first tv_end tap, and passed to
     * ShareUtil as both image paths.
     */
    private String qrcode_image_path="";
    /**
     * Set just before sharing: 1 for the ll_wxfriend item, 0 for the ll_pyq item, and passed as
     * ShareUtil.share's first argument.
     */
    private int currentShareType = 0;       //当前分享类型
    private int currOperateType = 0;

    /**
     * The extra key "activity_no" must match the one read back in initView.
     */
    public static void startAction(Context context, String activity_no) {
        Intent intent = new Intent(context, ViewYYLActivity.class);
        intent.putExtra("activity_no", activity_no);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_yyl;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        toolbar.setTitleText("查看活动");
        StatusBarUtils.setStatusBar(this, null, false);
        // The user must be read before getData, because both requests put user.getUserId() in
        // their parameters.
        application = (AppApplication) this.getApplication();
        user = application.getUserInfo();
        activity_no = getIntent().getStringExtra("activity_no");
        // Both requests are asynchronous, so the views below are filled before the network data
        // arrives and the rest is set later in the callbacks.
        getData();
        ImageLoaderUtils.displayRound(ViewYYLActivity.this, iv_head, user.getHeadimgurl());
        tv_nick_name.setText(user.getNick_name());
        // Prepares the share popup now so the later tv_end tap only has to show it.
        initBottomView();
    }

    private void getData() {
        GetActivity(ViewYYLActivity.this, user.getUserId());
        GetMiniImage(ViewYYLActivity.this);
    }

    /**
     * Captures first and only then shows the menu; if anything during capture or saving throws,
     * the menu is not shown.
     */
    private void careteImage() {
        try {
            captureView(ll_mini_code);
            showShareMenu();
        } catch (Throwable e) {

        }
    }

    private void captureView(View view) throws Throwable {
        // Uses the view's current laid-out size; if ll_mini_code has not been laid out its width
        // or height is 0, createBitmap throws IllegalArgumentException and careteImage's catch
        // swallows it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Renders the whole view hierarchy, including the loaded code image, into the bitmap.
        view.draw(canvas);
        // saveImage sets qrcode_image_path, which the next line needs, so this call must come
        // first.
        saveImage(bitmap);
        // Asks the media scanner to index the saved file so it shows up in gallery apps.
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(qrcode_image_path))));
        List<ShareImage> shareImageList = new ArrayList<>();
        ShareImage shareImage = new ShareImage();
        shareImage.setOriginal_path(qrcode_image_path);
        shareImage.setThumb_path(qrcode_image_path);

    }

    /**
     * Handles the two views the binder attaches: tv_back closes the screen and tv_end starts
     * capture and sharing.
     */
    @OnClick({R.id.tv_back, R.id.tv_end})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_end:
                careteImage();
                break;
        }
    }

    /**
     * 初始化底部弹出分享菜单
     */
    private void initBottomView() {
        View bottomView = View.inflate(this, R.layout.layout_share_bar, null);
        popupShareLayout = PopupLayout.init(this, bottomView);
        popupShareLayout.setUseRadius(false);
        // One listener serves all three items; tv_cancel matches no case and only reaches the hide
        // call.
        View.OnClickListener shareItemListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.ll_wxfriend:
                        currentShareType = 1;
                        // Shares using the title text and the most recently saved capture as both
                        // original and thumbnail.
                        ShareUtil.share(currentShareType, title, title, qrcode_image_path, qrcode_image_path);
                        break;
                    case R.id.ll_pyq:
                        currentShareType = 0;
                        ShareUtil.share(currentShareType, title, title, qrcode_image_path, qrcode_image_path);
                        break;
                }
                // Runs after every item, so any tap closes the popup.
                popupShareLayout.hide();
            }
        };
        // Only the ll_pyq and ll_wxfriend share items stay visible; ll_wb and ll_qq are removed
        // from the layout.
        bottomView.findViewById(R.id.ll_wb).setVisibility(View.GONE);
        bottomView.findViewById(R.id.ll_qq).setVisibility(View.GONE);
        bottomView.findViewById(R.id.ll_pyq).setOnClickListener(shareItemListener);
        bottomView.findViewById(R.id.ll_wxfriend).setOnClickListener(shareItemListener);
        bottomView.findViewById(R.id.tv_cancel).setOnClickListener(shareItemListener);
    }



    /**
     * 保存bitmap图片
     *
     * @param bmp
     */
    private String saveImage(Bitmap bmp) {
        // The name depends only on activity_no, e.g. "A1" gives imageDir + "qrcode_A1.jpg", so a
        // new capture of the same activity overwrites the earlier file once it is deleted below.
        qrcode_image_path=AppConstants.imageDir+"qrcode_" + activity_no + ".jpg";
        try {
            FileUtils.deleteFile(new File(qrcode_image_path));
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The file is written only when external storage is mounted; otherwise the path is still
        // returned but no file is written.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            String path2 = AppConstants.rootDir;
            File destDir2 = new File(path2);
            // mkdir creates only a single level, so rootDir is created before imageDir.
            if (!destDir2.exists()) {
                destDir2.mkdir();
            }

            String path = AppConstants.imageDir;
            File destDir = new File(path);
            if (!destDir.exists()) {
                destDir.mkdir();
            }

            File file = new File(qrcode_image_path);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // Writes the image as JPEG at quality 90; the bitmap is recycled afterwards, so it
                // must not be drawn or saved again.
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, fos);
                fos.flush();
                fos.close();
                bmp.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return qrcode_image_path;
    }


    private void returnData(String s) {
    }

    public void showLoading(String title) {
    }

    public void stopLoading() {
    }

    private void toEnd() {
    }


    private void resetLoading() {
    }


    /**
     * Dismisses any progress dialog still showing so it does not outlive the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopProgressDialog();
    }

    /**
     * Parses the GetActivity response as BaseResult<YYLInfo>; resultCode 1 fills the screen, any
     * other code shows resultDesc, and a parse or view exception is swallowed and leaves the views
     * as they were.
     */
    private void setResult(String response) {
        try {
            BaseResult baseRespose = (BaseResult) JsonUtils.fromJson(response, new TypeToken<BaseResult<YYLInfo>>() {
            }.getType());

            if (baseRespose.getResultCode() == 1) {
                YYLInfo data = (YYLInfo) baseRespose.getData(); //获取data对象
                title = data.getMessage();
                List<YYLInfoGoods> goods = data.getGoods();
                // Maps each prize item to a grid entry; every entry gets the activity's
                // main_goods_id rather than its own id, the price as a string and income 0.
                for (int i = 0; i < goods.size(); i++) {
                    RecommendProduct rd = new RecommendProduct();
                    rd.setTitle(goods.get(i).getTitle());
                    rd.setPrice(goods.get(i).getPrice() + "");
                    rd.setCover_img(goods.get(i).getImg_url());
                    rd.setGoods_id(data.getMain_goods_id());
                    rd.setIncome(0f);
                    tj_datas.add(rd);
                }
                mRecoomendListAdapter = new RecoomendListAdapter(this, tj_datas);
                rv_fl_list.setHasFixedSize(true);
                // Three-column vertical grid; nested scrolling is turned off so that scrolling is
                // left to the enclosing scrolling container.
                rv_fl_list.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
                rv_fl_list.setAdapter(mRecoomendListAdapter);
                rv_fl_list.setNestedScrollingEnabled(false);

                txt_actName.setText(data.getActName());
                txt_actNum.setText(data.getActNum() + "");
                txt_message.setText(data.getMessage());
                tv_message.setText(data.getMessage());
                txt_kjtj.setText(data.getGiftCondition());

                // The switch is inverted: allowForward 1 leaves sb_no_share unchecked, any other
                // value such as 0 checks it.
                if (data.getAllowForward() == 1) {
                    sb_no_share.setChecked(false);
                } else {
                    sb_no_share.setChecked(true);
                }
                // Checked only when forwardMoreTime is exactly 1.
                sb_share_more.setChecked(data.getForwardMoreTime() == 1);

                tv_num.setText(data.getActNum() + "");

                // The first goods item is shown as the prize on the card; with an empty list the
                // card image and title stay unset.
                if (goods.size() > 0) {
                    ImageLoaderUtils.displayRound(mContext, iv_goods, goods.get(0).getImg_url());
                    tv_goods_title.setText("奖品：" + goods.get(0).getTitle());
                }
            } else {
                showTopMsg(baseRespose.getResultDesc());
            }
        } catch (Exception e) {
        }
    }

    /**
     * Puts the title on the clipboard before the popup opens, so it can be pasted along with the
     * shared image.
     */
    private void showShareMenu() {
        AppUtils.copyToClipboard(ViewYYLActivity.this, title);
        currOperateType = 1;
        popupShareLayout.show(PopupLayout.POSITION_BOTTOM);
    }


    /**
     * Posts userId and activity_no to GetActivity; a success stops the progress dialog and passes
     * the body to setResult, and a failure only stops the dialog.
     */
    public void GetActivity(final Context _context, int _userid) {
        HttpClient client = HttpClient.getInstance(_context);

        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + _userid);
        params.put("activity_no", "" + activity_no);
        client.request(_context, "GetActivity", params, new HttpResponseHandler(0) {

            @Override
            public void onFailure(int FromFlag, String resultCode,
                                  Throwable error) {
                stopProgressDialog();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int typeFlag, String response, int checkCode) {
                stopProgressDialog();
                try {
                    setResult(response);
                } catch (Exception e) {
                }
            }

        });
    }


    //获取二维码
    public void GetMiniImage(final Context _context) {
        HttpClient client = HttpClient.getInstance(_context);

        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + user.getUserId());
        params.put("salesId", "" + user.getUserId());
        params.put("activityNo", "" + activity_no);
        client.request(_context, "GetMiniCodeImageActivity", params, new HttpResponseHandler(0) {

            @Override
            public void onFailure(int FromFlag, String resultCode,
                                  Throwable error) {
                stopProgressDialog();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int typeFlag, String response, int checkCode) {
                stopProgressDialog();
                try {
                    BaseResult baseRespose = (BaseResult) JsonUtils.fromJson(response, new TypeToken<BaseResult<MiniQrcode>>() {
                    }.getType());

                    // A resultCode below 1 shows a toast; otherwise Glide loads the returned
                    // qrcode value into iv_code, which is then drawn when ll_mini_code is
                    // captured.
                    if (baseRespose.getResultCode() < 1) {
                        showShortToast("获取小程序码失败");
                    } else {
                        Glide.with(mContext).load(((MiniQrcode) baseRespose.getData()).getQrcode()).into(iv_code);
                    }
                } catch (Exception e) {
                }
            }

        });
    }
}
