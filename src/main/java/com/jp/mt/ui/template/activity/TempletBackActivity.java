/*
 * Shows one share template fetched by id and lets the user copy or share its text, download its
 * images or video, and build and share a poster with a QR code. initView binds a download service
 * and asks the presenter for the template. returnTemplateData then fills the fields that the share
 * text, the poster and the buy link read later. Share buttons first need a short URL, and
 * getShortURL sets canShare once it arrives. After that a download through mainService reports
 * each file to mDownLoadListener. getQRcodeImage decides whether the last file feeds the poster,
 * which is built on a worker thread and shown through viewHandler, or is handed to ShareUtil and
 * logged.
 */
package com.jp.mt.ui.template.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.github.clans.fab.FloatingActionButton;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.imagePager.BigImagePagerActivity;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.service.DownloadQueue;
import com.jp.mt.service.MainService;
import com.jp.mt.storage.DatabaseHelper;
import com.jp.mt.ui.brand.activity.BrandApplyActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.contract.TemplateContract;
import com.jp.mt.ui.template.model.TemplateModel;
import com.jp.mt.ui.template.presenter.TemplatePresenter;
import com.jp.mt.ui.zone.widget.MultiImageView2;
import com.jp.mt.util.BitmapUtils;
import com.jp.mt.util.CacheUtils;
import com.jp.mt.util.CryptoUtils;
import com.jp.mt.util.FileUtils;
import com.jp.mt.util.ShareUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

/**
 * Implements View.OnClickListener so the binder can send every bound click to onClick. Implements
 * TemplateContract.View so presenter results such as returnTemplateData and
 * returnSubmitShareLogsResult arrive here.
 */
public class TempletBackActivity extends BaseActivity<TemplatePresenter, TemplateModel> implements TemplateContract.View, View.OnClickListener {
    /**
     * The binder fills these fields and unbind clears them. Code that runs after an async
     * callback, such as the short-URL success, checks for null before touching them.
     */
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.gv_images)
    MultiImageView2 gv_images;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_mt_sy)
    TextView tv_mt_sy;
    @Bind(R.id.tv_to_dl)
    TextView tv_to_dl;
    @Bind(R.id.tv_dl_sy)
    TextView tv_dl_sy;
    @Bind(R.id.ll_dl)
    LinearLayout ll_dl;
    @Bind(R.id.ll_mt)
    LinearLayout ll_mt;
    @Bind(R.id.llBottomTabTab3)
    LinearLayout llBottomTabTab3;
    //多图
    @Bind(R.id.ll_multi_image)
    LinearLayout ll_multi_image;
    //单图
    @Bind(R.id.ll_image)
    LinearLayout ll_image;
    //视频
    @Bind(R.id.ll_video)
    LinearLayout ll_video;
    //url
    @Bind(R.id.ll_url)
    LinearLayout ll_url;
    @Bind(R.id.tv_url_title)
    TextView tv_url_title;
    @Bind(R.id.tv_sy)
    TextView tv_sy;

    @Bind(R.id.iv_video_image)
    ImageView iv_video_image;
    @Bind(R.id.iv_play)
    ImageView iv_play;
    @Bind(R.id.iv_url_image)
    ImageView iv_url_image;

    /**
     * fab1 to fab3 are plain ImageViews because fab2 and fab3 swap their icons to show the title
     * and link state. fab4 to fab6 are FloatingActionButtons.
     */
    @Bind(R.id.fab1)
    ImageView fab1;
    @Bind(R.id.fab2)
    ImageView fab2;
    @Bind(R.id.fab3)
    ImageView fab3;

    @Bind(R.id.fab4)
    FloatingActionButton fab4;
    @Bind(R.id.fab5)
    FloatingActionButton fab5;
    @Bind(R.id.fab6)
    FloatingActionButton fab6;

    private UserInfo user;
    /**
     * The template's image records. They stay null until returnTemplateData runs, and every share
     * and poster path reads list.size(), so those actions need the template loaded first.
     */
    private List<ShareImage> list;
    /**
     * Local file paths that the download listener collects in callback order. A multi-image
     * download clears it first so that the final callback shares only this batch.
     */
    private List<String> listImage = new ArrayList<>();
    /**
     * A copy of listImage, refreshed only when several images are shared to moments with shareType
     * 0.
     */
    private List<String> listImageShare = new ArrayList<>();
    /**
     * A one-element list reused for single downloads: the first image for the poster or the URL
     * mode, or a record that wraps media_link for video.
     */
    private List<ShareImage> listSigle = new ArrayList<>();

    private int shareTempletId;
    private int brandId;
    /**
     * 0 is set by the llBottomTabTab2 flow and 1 by the llBottomTabTab1 flow. The value is passed
     * to ShareUtil and to the share log, and the poster buttons use the same 0 and 1 values.
     */
    private int shareType = 0;
    //分享用的短地址
    private String shortUrl = "";
    /**
     * Null until mConnection's onServiceConnected runs after bindService, so it must not be read
     * from initView.
     */
    private MainService mainService;
    private DownloadQueue.ProgressListener mDownLoadListener;
    private HttpClient mAbSoapUtil = null;

    /**
     * Stays false until the short-URL request succeeds. Until then each share button starts a
     * request and returns, so the user has to tap again.
     */
    private boolean canShare = false;
    /**
     * showTitle and showUrl are flipped by fab2 and fab3 and read only by getShareText.
     */
    private boolean showTitle = true;
    private boolean showUrl = true;
    /**
     * Decides what happens when a download finishes: true builds the poster from the downloaded
     * path, false shares the files. The share tabs set it to false and getGetQRcodeImage sets it
     * back to true.
     */
    private boolean getQRcodeImage = true;
    /**
     * Local path of the downloaded first product image, which CodeImage decodes as the poster's
     * picture.
     */
    private String qrcode_product_image = "";
    /**
     * Where the poster is read from and written to. qrcodeImageExits and qrcodeImageExits2
     * reassign it from the database or from newFilePath before each use.
     */
    private String qrcode_image_path = "";

    /**
     * Parallel lists: index i holds the thumbnail and the original of the same picture. setImages
     * appends the poster path to both, so a grid position always opens the matching pager page.
     */
    private List<String> small_photos = new ArrayList<>();
    private List<String> big_photos = new ArrayList<>();


    /**
     * Display density. Layout values are written for density 3 and scaled by density / 3, so 300
     * stays 300 at density 3 and becomes 200 at density 2.
     */
    private float density = 0;
    private String saleUrl, product_id, type = "", title;
    /**
     * Compared with AppConstants.modeOne, modeTwo and modeThree for visibility and downloads, but
     * with the literals 1, 2 and 3 in the share switches.
     */
    private int view_type = 0;
    private String media_link = "";
    private String mt_link_title = "";
    private String original_path = "";
    private String thumb_path = "";
    private String root;
    private AppApplication application;

    @Override
    public int getLayoutId() {
        return R.layout.activity_templet_back;
    }

    /**
     * Links the presenter to this view and to the model. This has to happen before initView calls
     * getTemplateRequest.
     */
    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Startup order matters here. The database helper and the user come first, the service is
     * bound before any download can be asked for, and the download listener exists before any
     * share button can start one.
     */
    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        mAbSoapUtil = HttpClient.getInstance(this);
        mSQLHelper = new DatabaseHelper(mContext);
        user = application.getUserInfo();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (Build.VERSION.SDK_INT >= 21) {
                    TempletBackActivity.this.finishAfterTransition();
                } else {
                    TempletBackActivity.this.finish();
                }
            }
        });

        initService();
        // The id defaults to -1 when the extra is missing, and the request below still goes out
        // with it.
        shareTempletId = getIntent().getIntExtra("shareTempletId", -1);
        brandId = getIntent().getIntExtra("brandId", -1);
        // The reply comes back through returnTemplateData. The loading dialog shown next is closed
        // by the presenter through stopLoading.
        mPresenter.getTemplateRequest(mContext, shareTempletId, application.getUserInfo().getUserId());
        showLoading("");
        initLoadListener();

        getPermissions();

        // The layout params are cast to LinearLayout.LayoutParams, so iv_image must stay a direct
        // child of a LinearLayout.
        LinearLayout.LayoutParams cp = (LinearLayout.LayoutParams) iv_image.getLayoutParams();
        // Makes the image view a square whose side is two-thirds of AppConstants.screenWidth.
        // For example, a value of 1080 gives 720.
        cp.width = AppConstants.screenWidth * 2 / 3;
        cp.height = cp.width;
        iv_image.setLayoutParams(cp);

        density = getResources().getDisplayMetrics().density;

        // The return value is ignored. The call is made for its side effect on WxVersionCode,
        // which stays 0 when the package is not installed.
        getAppVersion("com.tencent.mm", mContext);

        // Fixed once per screen. For template 12 it is imageDir + "qrcode_12_" + the current
        // millis + ".jpg", so a regenerated poster never overwrites the old file under the same
        // name.
        newFilePath = AppConstants.imageDir + "qrcode_" + shareTempletId + "_" + System.currentTimeMillis() + ".jpg";
    }

    private void getPermissions() {
        //Android 6.0 及以上需动态申请存储权限
        if (Build.VERSION.SDK_INT > 22) {
            // Only asks on API 23 and above, and only when read access is not already granted. The
            // share tabs check again before downloading.
            int checkCallPhonePermission = ContextCompat.checkSelfPermission(TempletBackActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (checkCallPhonePermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(TempletBackActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    @Override
    public void showLoading(String title) {
        startProgressDialog(title);

    }

    @Override
    public void stopLoading() {
        stopProgressDialog();
    }

    /**
     * Presenter errors leave the screen as it is, and the loading dialog is closed only by
     * stopLoading.
     */
    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void scrolltoTop() {

    }

    /**
     * Takes the service from the local binder when the connection is made. A disconnect does
     * nothing, so mainService keeps its last value.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mainService = ((MainService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    private void initService() {
        Intent intent = new Intent();
        intent.setClass(this, MainService.class);
        bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }


    @Override
    public void returnTemplateList(String json) {

    }

    /**
     * A null result returns before any field is set, so type stays "", list stays null and the
     * share and poster paths cannot run.
     */
    @Override
    public void returnTemplateData(ProductCard t) {
        if (t == null) {
            return;
        }
        saleUrl = t.getSale_url();
        product_id = "" + t.getGoods_id();
        type = t.getType();
        title = t.getMt_doc();
        view_type = t.getView_type();
        media_link = t.getMedia_url();
        mt_link_title = t.getMt_link_title();
        list = t.getImg_list();
        strProductTitle = t.getTitle();
        salePrice = t.getUser_price();
        // The price text is the currency sign followed by the formatted price, and CodeImage draws
        // exactly that string.
        strPrice = "¥" + FormatUtil.formatFloat(salePrice);
        strTuijian = t.getMt_desc();
        codeImageUrl = t.getCover_img();
        // Appends to small_photos and big_photos without clearing them, in list order, so the two
        // lists stay index-aligned.
        for (ShareImage image : list) {
            small_photos.add(image.getThumb_path());
            big_photos.add(image.getOriginal_path());
        }
        // At most one of the three containers is shown. A view_type that matches none of the modes
        // hides all three.
        ll_multi_image.setVisibility(view_type == AppConstants.modeOne ? View.VISIBLE : View.GONE);
        ll_video.setVisibility(view_type == AppConstants.modeTwo ? View.VISIBLE : View.GONE);
        ll_url.setVisibility(view_type == AppConstants.modeThree ? View.VISIBLE : View.GONE);
        // The first thumbnail is used as the cover for both the video and the link container, and
        // only one of them is visible.
        if (small_photos.size() > 0) {
            ImageLoaderUtils.display(mContext, iv_video_image, small_photos.get(0));
            ImageLoaderUtils.display(mContext, iv_url_image, small_photos.get(0));
        }
        tv_url_title.setText(strProductTitle);
        tv_mt_sy.setText(FormatUtil.formatFloat(t.getIncome()));
        // At this point shortUrl is still "", so for type "P" the text ends with the link title
        // and two spaces until getShortURL succeeds.
        tv_title.setText(getShareText());
        // Fills the grid, adding the poster when qrcodeImageExits2 finds a current one on disk.
        setImages();
    }

    private String newFilePath = "";

    /**
     * mConnection is assigned when the object is built, so the check always passes and the service
     * is unbound on every destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mConnection != null)
            unbindService(mConnection);
    }

    /**
     * Builds the text from the two toggles. With both on and type "P", title "A", link title "B"
     * and short URL "s", the result is "A\r\n\r\nB  s". Any other type ignores showUrl, so with
     * the title hidden it gives "". Hiding both also gives "".
     */
    private String getShareText() {
        String text = "";
        if (showTitle && showUrl) {
            if (type.equals("P")) {
                text = title + "\r\n" + "\r\n" + mt_link_title + "  " + shortUrl;
            } else {
                text = title;
            }
        } else if (showTitle) {
            text = title;
        } else if (showUrl) {
            if (type.equals("P")) {
                text = "\r\n" + "\r\n" + mt_link_title + "  " + shortUrl;
            } else {
                text = "";
            }
        }

        return text;
    }

    /**
     * Sends the long sale URL to the server and waits for the short form. A failure leaves
     * canShare false, so the next tap on a share button simply asks again.
     */
    private void getShortURL(String url) {

        RequestParams params = new RequestParams();
        params.put("longUrl", url);
        mAbSoapUtil.call(this, "AddShortURL ", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int requestCode, String errorMessage, Throwable error) {
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int requestCode, String content, int flag) {
                // The response body is stored as it arrives as the short URL, and sharing is
                // unlocked from here on.
                shortUrl = content;
                canShare = true;
                // tv_title is null once the views are unbound, so a reply that arrives after the
                // screen closes only updates the fields.
                if (tv_title != null) {
                    tv_title.setText(getShareText());
                    // Only type "P" templates in multi-image mode get a poster, and it is built as
                    // soon as the link exists because the QR code encodes saleUrl.
                    if (type.equals("P") && view_type == AppConstants.modeOne) {
                        getGetQRcodeImage();
                    }
                }
            }

        });
    }

    /**
     * Runs only when no current poster is on disk. It first records the product's present title,
     * price, user and cover so that a later isProductChanged compares against them.
     */
    private void getGetQRcodeImage() {
        if (!qrcodeImageExits()) {
            mSQLHelper.saveProduct(shareTempletId + "", strProductTitle, salePrice, user.getUserId(), qrcode_image_path, codeImageUrl);
            // Makes the coming download's last callback build the poster instead of sharing.
            getQRcodeImage = true;

            // Queues only the first image, whose local path becomes qrcode_product_image in the
            // listener.
            if (list.size() > 0) {
                startProgressDialog(getString(R.string.poster_loading));
                listSigle.clear();
                listSigle.add(list.get(0));
                mainService.downloadImages(root, listSigle, mDownLoadListener);
            }
        }
    }

    /**
     * Closes the download flow for video. After the text has been copied, the user can cancel or
     * launch the package passed to launchApp.
     */
    private void openWxWin() {
        LemonHelloInfo dialog = new LemonHelloInfo();
        dialog.setTitle("温馨提示");
        dialog.setContent("视频已下载，文字已复制，\n请前往微信打开朋友圈，\n选择相册中当前视频，\n并粘贴当前文本分享！");
        dialog.setContentFontSize(14);
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView ctl, LemonHelloInfo dialog, LemonHelloAction button) {
                        ctl.hide();
                    }
                })});
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("前往微信", Color.RED, new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView ctl, LemonHelloInfo dialog, LemonHelloAction button) {
                        ctl.hide();
                        launchApp("com.tencent.mm");
                    }
                })});
        dialog.show(this);
    }

    /**
     * The same dialog as openWxWin, worded for images. It is shown after a multi-image moments
     * share when WxVersionCode is above the threshold checked in the listener.
     */
    private void openWxWinImages() {
        LemonHelloInfo dialog = new LemonHelloInfo();
        dialog.setTitle("温馨提示");
        dialog.setContent("图片已下载，文字已复制，\n请前往微信打开朋友圈，\n选择相册中当前产品图片，\n并粘贴当前文本分享！");
        dialog.setContentFontSize(14);
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView ctl, LemonHelloInfo dialog, LemonHelloAction button) {
                        ctl.hide();
                    }
                })});
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("前往微信", Color.RED, new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView ctl, LemonHelloInfo dialog, LemonHelloAction button) {
                        ctl.hide();
                        launchApp("com.tencent.mm");
                    }
                })});
        dialog.show(this);
    }

    /**
     * Starting values only. createCode recomputes both from density on every call, and createCode
     * is the only place they are read.
     */
    private int IMAGE_HALFWIDTH = 25;
    private int QR_WIDTH = 300;

    /**
     * Six of these actions need canShare. The first tap starts the short-URL request and returns,
     * and the action runs on a later tap. checkPermissions returns true when read access is
     * missing, so those branches ask again instead of sharing.
     */
    @Override
    @OnClick({R.id.llBottomTabTab1, R.id.llBottomTabTab2, R.id.llBottomTabTab3,
            R.id.fab1, R.id.fab2, R.id.fab3, R.id.tv_to_dl, R.id.fab4, R.id.fab6, R.id.fab5
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fab1:
                if (!canShare) {
                    getShortURL(saleUrl);
                    showToastWithImg("正在加载分享资源，请稍后...", R.drawable.ic_toast_loading);
                    return;
                }
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(getShareText());
                showMsg("文字已复制，\n是否前往微信分享给好友！");
                break;
            case R.id.fab2:
                if (!canShare) {
                    getShortURL(saleUrl);
                    showToastWithImg("正在加载分享资源，请稍后...", R.drawable.ic_toast_loading);
                    return;
                }
                // The icon is set for the state after the toggle, so a visible title switches to
                // the hide icon as showTitle becomes false.
                if (showTitle) {
                    fab2.setImageResource(R.drawable.ic_title_hide);
                } else {
                    fab2.setImageResource(R.drawable.ic_title_show);
                }
                showTitle = !showTitle;
                tv_title.setText(getShareText());
                break;
            case R.id.fab3:
                if (!canShare) {
                    getShortURL(saleUrl);
                    showToastWithImg("正在加载分享资源，请稍后...", R.drawable.ic_toast_loading);
                    return;
                }
                if (showUrl) {
                    fab3.setImageResource(R.drawable.ic_url_hide);
                } else {
                    fab3.setImageResource(R.drawable.ic_url_show);
                }
                showUrl = !showUrl;
                tv_title.setText(getShareText());
                break;
            case R.id.llBottomTabTab1:
                if (!canShare) {
                    getShortURL(saleUrl);
                    showToastWithImg("正在加载分享资源，请稍后...", R.drawable.ic_toast_loading);
                    return;
                }

                if (checkPermissions()) {
                    requestPermissions();
                } else {
                    // Sets the download to share instead of building a poster, and shareType 1
                    // marks the friend share for ShareUtil and the log.
                    getQRcodeImage = false;
                    shareType = 1;
                    showMenu2();
                }
                break;

            case R.id.llBottomTabTab3:

                buy();

                break;
            case R.id.fab4:
                // Opens the sale page with the user id appended as the u parameter, keeping the
                // template id for the web screen.
                TempletWebActivity.startAction(this, saleUrl + "&u=" + application.getUserInfo().getUserId(),
                        shareTempletId);
                break;
            case R.id.fab5:
            case R.id.fab6:
                // fab5 shares the poster with type 0 and fab6 with type 1, the same values used
                // for shareType.
                shareQrCode((view.getId() == R.id.fab5) ? 0 : 1);
                break;
            case R.id.tv_to_dl:
                BrandApplyActivity.startAction(mContext, "" + brandId);

                break;
            case R.id.llBottomTabTab2:
                if (!canShare) {
                    getShortURL(saleUrl);
                    showToastWithImg("正在加载分享资源，请稍后...", R.drawable.ic_toast_loading);
                    return;
                }

                if (checkPermissions()) {
                    requestPermissions();
                } else {
                    getQRcodeImage = false;
                    shareType = 0;
                    showMenu();
                }
                break;
        }
    }


    /**
     * Encodes url as a QR code of QR_WIDTH square with the icon laid over its centre. Pixels that
     * are not dark modules stay transparent. It throws WriterException when the text does not fit
     * the fixed symbol version.
     */
    public Bitmap createCode(String url, Bitmap iconBitmap, BarcodeFormat barcodeFormat) throws WriterException {

        // Both sizes scale with density / 3. At density 3 they are 25 and 300. At density 2 they
        // are 16 and 200, because 25 × 2 / 3 = 16.67 and the cast truncates it.
        IMAGE_HALFWIDTH = (int) (25 * density / 3);
        QR_WIDTH = (int) (300 * density / 3);
        int qrWidth = QR_WIDTH;
        int qrHeight = QR_WIDTH;
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        //设置字符编码
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // Fixes the symbol version instead of letting the library choose one from the length of
        // the text.
        hst.put(EncodeHintType.QR_VERSION, "7");

        //压缩logo
        Matrix m = new Matrix();
        //缩放的比例
        float kx = IMAGE_HALFWIDTH * 2 / (float) iconBitmap.getWidth();
        float ky = IMAGE_HALFWIDTH * 2 / (float) iconBitmap.getHeight();
        // Scales the icon to a square of 2 × IMAGE_HALFWIDTH. A 100-pixel icon with a half width
        // of 25 gets a scale of 0.5 and ends up 50 pixels wide.
        m.setScale(kx, ky);
        iconBitmap = Bitmap.createBitmap(iconBitmap, 0, 0, iconBitmap.getWidth(), iconBitmap.getHeight(), m, false);

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix matrix = writer.encode(url, barcodeFormat, qrWidth, qrHeight, hst);

        //获取二维码的宽高
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        //二维码的宽的中心位置
        int halfW = width / 2;
        //二维码的高的中心位置
        int halfH = height / 2;
        //用于展示的一维数组,存放生成的二维码
        int[] pixels = new int[width * height];
        // The centre window is open on both ends, so x runs from halfW − IMAGE_HALFWIDTH + 1 to
        // halfW + IMAGE_HALFWIDTH − 1. The icon offsets therefore stay between 1 and 2 ×
        // IMAGE_HALFWIDTH − 1, inside the scaled icon.
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                //中心区域内填充logo
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH) {
                    // 获取图片每个像素点的RGB的值
                    int color = iconBitmap.getPixel(x - halfW + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                    pixels[y * width + x] = color;
                    continue;
                }
                //二维码的点采用黑色，其余保持透明
                if (matrix.get(x, y)) {
                    // New int arrays start at 0, which is transparent in ARGB_8888, so only dark
                    // modules need writing.
                    pixels[y * width + x] = 0xff000000;
                }
            }
        }
        //根据像素数组，生成图片
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        //释放iconBitmap的内存
        iconBitmap.recycle();
        // The icon passed in by the caller is not the one recycled here; only the scaled copy is.
        return bitmap;
    }

    private String strPrice = "";
    private String strProductTitle = "";
    private String strTuijian = "";
    private float salePrice = 0;
    private String codeImageUrl = "";

    /**
     * Composes the poster on the background drawable. It places the QR code, the downloaded
     * product image, the price, an optional framed recommendation and the wrapped product title,
     * then saves the result to qrcode_image_path. Every position is a density-3 pixel value scaled
     * by density / 3.
     */
    public void CodeImage(Bitmap bitmap_QR) {

        // At density 3 these are the raw numbers, for example the price baseline at (70, 1260) and
        // the QR code's top-left at (630, 1380).
        int space = (int) (8 * density / 3);
        int qr_width = (int) (810 * density / 3);
        int qr_height = (int) (960 * density / 3);

        int image_left = (int) (82 * density / 3);
        int image_top = (int) (202 * density / 3);

        int logo_top = (int) (1380 * density / 3);
        int logo_left = (int) (630 * density / 3);

        int price_top = (int) (1260 * density / 3);
        int price_left = (int) (70 * density / 3);

        int title_left = (int) (80 * density / 3);
        int title_top = (int) (1280 * density / 3);
        int title_width = (int) (800 * density / 3);


        // The decoded resource is copied as mutable ARGB_8888 so that a Canvas can draw on the
        // bitmap made from it.
        Bitmap bitmap_background = BitmapFactory.decodeResource(getResources(), R.drawable.bg_poster).copy(Bitmap.Config.ARGB_8888, true);
        // Decodes the downloaded product image sampled toward the size of its slot, so a large
        // photo is not loaded at full resolution.
        Bitmap bitmapQrCode = BitmapUtils.decodeSampledBitmap(qrcode_product_image, qr_width, qr_height);


        Bitmap dstBmp = Bitmap.createBitmap(bitmap_background);
        Canvas canvas = new Canvas(dstBmp);
        Paint textPaint = new Paint();

        int width = bitmap_background.getWidth(), height = bitmap_background.getHeight();
        int QR_width = bitmap_QR.getWidth(), QR_height = bitmap_QR.getHeight();
        textPaint.setColor(Color.TRANSPARENT);
        textPaint.setAlpha(0x00);

        canvas.drawRect(0, 0, bitmap_background.getWidth(), bitmap_background.getHeight(),
                textPaint);

        Paint paint2 = new Paint();

        // The QR code goes at the logo position near the bottom right, and the product image at
        // the top left of the picture area.
        canvas.drawBitmap(bitmap_QR, logo_left, logo_top, paint2);
        canvas.drawBitmap(bitmapQrCode, image_left, image_top, paint2);

        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(Math.round(75 * density / 3));
        int color2 = Color.argb(255, 217, 62, 94);
        textPaint.setColor(color2);

        canvas.drawText(strPrice, price_left, price_top, textPaint);
        //画限制框
        if (strTuijian != null) {
            // A recommendation is drawn only when it is longer than two characters. It is
            // right-aligned so that it ends at tuijian_width.
            if (strTuijian.length() > 2) {
                int tuijian_width = (int) (865 * density / 3);
                int tuijian_top = (int) (1240 * density / 3);
                textPaint.setTextSize(Math.round(35 * density / 3));
                textPaint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(strTuijian, tuijian_width, tuijian_top, textPaint);
                // getTextBounds gives the box around the baseline origin, and the four lines below
                // pad it by space on each side.
                Rect mBound = new Rect();
                textPaint.getTextBounds(strTuijian, 0, strTuijian.length(), mBound);

                // 画矩形边框
                paint2.setColor(Color.argb(255, 217, 62, 94));
                // 线宽
                paint2.setStrokeWidth(2);
                paint2.setStyle(Paint.Style.STROKE);

                mBound.left -= space;
                mBound.top -= space;
                mBound.right += space;
                mBound.bottom += space;

                // The padded width is w + 2 × space, so this shift equals tuijian_width − w, the
                // left edge of the right-aligned text. That puts the frame around the text with
                // space as margin.
                canvas.translate(tuijian_width - (mBound.right - mBound.left) + 2 * space, tuijian_top);
                canvas.drawRect(mBound, paint2);
                // Undoes the shift so the title below is placed from the canvas's original origin.
                canvas.translate(-(tuijian_width - (mBound.right - mBound.left) + 2 * space), -tuijian_top);
            }
        }

        TextPaint paint_title = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        paint_title.setTextSize(Math.round(40 * density / 3));
        paint_title.setTextAlign(Paint.Align.LEFT);
        paint_title.setColor(Color.argb(255, 51, 51, 51));

        // Wraps the title to title_width using the standard line spacing. The translate below puts
        // its first line at (title_left, title_top).
        StaticLayout layout = new StaticLayout(strProductTitle, paint_title, title_width,
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        canvas.translate(title_left, title_top);
        layout.draw(canvas);

        canvas.save(Canvas.ALL_SAVE_FLAG);
        canvas.restore();
        // Writes the poster before the bitmaps are recycled. The file path comes from whichever of
        // qrcodeImageExits or qrcodeImageExits2 ran last.
        saveImage(dstBmp);
        bitmap_background.recycle();
        dstBmp.recycle();
        bitmapQrCode.recycle();
        bitmap_QR.recycle();
    }

    /**
     * Opens the product's web page with the encrypted product and user pair, then finishes, so
     * Back from the web page does not return here.
     */
    private void buy() {
        int userId = application.getUserInfo().getUserId();
        // The plain form is the product id, a bar and the user id, for example "42|7".
        String strInfo = product_id + "|" + userId;
        try {
            strInfo = CryptoUtils.encrypt(strInfo, "GBK", "YOUR_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }

        String url = "http://wx.shop.example/app/productinfo.aspx?t=" + strInfo + "&u=" + userId;
        TempletWebActivity.startAction(mContext, url, shareTempletId);
        finish();
    }

    /**
     * Writes the poster as JPEG quality 90 to qrcode_image_path. When external storage is not
     * mounted, nothing is written and no error is reported.
     */
    private void saveImage(Bitmap bmp) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            String rootDirPath = AppConstants.rootDir;
            File rootDir = new File(rootDirPath);
            // mkdir creates one level only, so the root folder has to exist before the image
            // folder inside it.
            if (!rootDir.exists()) {
                rootDir.mkdir();
            }

            String imageDirPath = AppConstants.imageDir;
            File imageDir = new File(imageDirPath);
            if (!imageDir.exists()) {
                imageDir.mkdir();
            }
            File file = new File(qrcode_image_path);
            FileOutputStream out = null;
            try {
                // Write errors are only printed, and the stream is closed in finally either way.
                out = new FileOutputStream(file);
                bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
                out.flush();

                bmp.recycle();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                FileUtils.closeQuietly(out);
            }
        }
    }

    /**
     * Created in initView. It stores each template's poster path and product data so a poster can
     * be reused across visits.
     */
    private DatabaseHelper mSQLHelper;

    /**
     * Picks the poster path and reports whether a current file is there. When the stored product
     * data differs, it deletes the old file, switches to newFilePath and returns false so the
     * caller rebuilds it.
     */
    private boolean qrcodeImageExits() {
        // A missing or empty stored path falls back to newFilePath, which does not exist yet, so
        // the method returns false.
        qrcode_image_path = mSQLHelper.getProductFilePath(shareTempletId + "");
        if (qrcode_image_path == null || qrcode_image_path.equals("")) {
            qrcode_image_path = newFilePath;
        }
        File imgUrl = new File(qrcode_image_path);
        if (imgUrl.exists()) {

            if (mSQLHelper.isProductChanged(shareTempletId + "", strProductTitle, salePrice, user.getUserId(), codeImageUrl)) {
                CacheUtils.deleteFile(qrcode_image_path);
                qrcode_image_path = newFilePath;
            } else {
                return true;
            }

        }
        return false;
    }


    /**
     * A read-only version used for display. It deletes nothing, and when the data has changed it
     * reports true only if a poster at newFilePath was already built during this visit.
     */
    private boolean qrcodeImageExits2() {
        qrcode_image_path = mSQLHelper.getProductFilePath(shareTempletId + "");
        File imgUrl = new File(qrcode_image_path);
        if (imgUrl.exists()) {
            if (mSQLHelper.isProductChanged(shareTempletId + "", strProductTitle, salePrice, user.getUserId(), codeImageUrl)) {
                qrcode_image_path = newFilePath;
                File f = new File(qrcode_image_path);
                if (f.exists()) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return true;
            }

        }
        return false;
    }

    /**
     * The friend share, with shareType 1. In multi-image mode the user chooses between sending the
     * downloaded images and sending the poster. Otherwise the download starts at once, and the
     * listener shares the files because getQRcodeImage is false.
     */
    private void showMenu2() {
        if (view_type == AppConstants.modeOne) {
            LemonHelloInfo dialog = new LemonHelloInfo();
            dialog.setTitle("分享给好友");
            dialog.setContent((String) null);
            dialog.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("分享多图", new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView ctl, LemonHelloInfo dialog, LemonHelloAction button) {
                            ctl.hide();
                            // An empty image list shows the tip but downloads nothing, so no share
                            // follows.
                            if (list.size() > 0) {
                                startProgressDialog(getString(R.string.downloading_images), false);
                                listImage.clear();
                                mainService.downloadImages(root, list, mDownLoadListener);
                                if (list.size() == 1) {
                                    showShortToast(getString(R.string.share_download_tip));
                                }
                            }
                            showShortToast(getString(R.string.share_download_tip));
                        }
                    })});
            dialog.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("分享二维码图片", new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView ctl, LemonHelloInfo dialog, LemonHelloAction button) {
                            ctl.hide();
                            shareQrCode(1);
                        }
                    })});
            dialog.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView ctl, LemonHelloInfo dialog, LemonHelloAction button) {
                            ctl.hide();
                        }
                    })});
            dialog.show(this);
            return;
        }
        switch (view_type) {
            case 1:
                if (list.size() > 0) {
                    startProgressDialog(getString(R.string.downloading_images), false);
                    listImage.clear();
                    mainService.downloadImages(root, list, mDownLoadListener);
                    if (list.size() == 1) {
                        showShortToast(getString(R.string.share_download_tip));
                    }
                }
                showShortToast(getString(R.string.share_download_tip));
                break;
            case 2:
                if (!media_link.equals("")) {
                    startProgressDialog(getString(R.string.downloading_images), false);
                    listSigle.clear();
                    ShareImage image = new ShareImage();
                    image.setOriginal_path(media_link);
                    listSigle.add(image);
                    // Video is downloaded from media_link with an empty root, and the listener
                    // registers it in the video media store.
                    mainService.downloadImages("", listSigle, mDownLoadListener);
                }
                break;
            // The link mode needs only the first image, which the listener passes to shareWebPage
            // as the page thumbnail.
            case 3:
                if (list.size() > 0) {
                    startProgressDialog(getString(R.string.downloading_images), false);
                    listSigle.clear();
                    listSigle.add(list.get(0));
                    mainService.downloadImages(root, listSigle, mDownLoadListener);
                }
                showShortToast(getString(R.string.share_download_tip));
                break;

        }
    }


    /**
     * The moments share, with shareType 0, and the same menu as showMenu2 except that the poster
     * goes out with type 0. It returns silently until the service has connected.
     */
    public void showMenu() {
        if (mainService == null) {
            return;
        }
        if (view_type == AppConstants.modeOne) {
            LemonHelloInfo dialog = new LemonHelloInfo();
            dialog.setTitle("分享到朋友圈");
            dialog.setContent((String) null);
            dialog.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("分享多图", new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView ctl, LemonHelloInfo dialog, LemonHelloAction button) {
                            ctl.hide();
                            startDowloadImageForType();
                        }
                    })});
            dialog.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("分享二维码图片", new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView ctl, LemonHelloInfo dialog, LemonHelloAction button) {
                            ctl.hide();
                            shareQrCode(0);
                        }
                    })});
            dialog.addAction(new LemonHelloAction[]{
                    new LemonHelloAction("取消", new LemonHelloActionDelegate() {
                        @Override
                        public void onClick(LemonHelloView ctl, LemonHelloInfo dialog, LemonHelloAction button) {
                            ctl.hide();
                        }
                    })});

            dialog.show(this);
            return;
        }
        // Unlike showMenu2, case 1 here starts the download even when list is empty.
        switch (view_type) {
            case 1:
                startProgressDialog(getString(R.string.downloading_images), false);
                listImage.clear();
                mainService.downloadImages(root, list, mDownLoadListener);
                showShortToast(getString(R.string.share_download_tip));
                break;
            case 2:
                if (!media_link.equals("")) {
                    startProgressDialog(getString(R.string.downloading_images), false);
                    listSigle.clear();
                    ShareImage image = new ShareImage();
                    image.setOriginal_path(media_link);
                    listSigle.add(image);
                    mainService.downloadImages("", listSigle, mDownLoadListener);
                }
                break;
            case 3:
                if (list.size() > 0) {
                    startProgressDialog(getString(R.string.downloading_images), false);
                    listSigle.clear();
                    listSigle.add(list.get(0));
                    mainService.downloadImages(root, listSigle, mDownLoadListener);
                }
                showShortToast(getString(R.string.share_download_tip));
                break;

        }
    }

    /**
     * Shown after fab1 copies the text. It offers to launch the package passed to launchApp.
     */
    public void showMsg(String msg) {
        LemonHelloInfo dialog = new LemonHelloInfo();
        dialog.setTitle("温馨提示");
        dialog.setContent(msg);
        dialog.setContentFontSize(14);
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("取消", getResources().getColor(R.color.dialog_cancel_text), new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView ctl, LemonHelloInfo dialog, LemonHelloAction button) {
                        ctl.hide();
                    }
                })});
        dialog.addAction(new LemonHelloAction[]{
                new LemonHelloAction("前往微信", new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView ctl, LemonHelloInfo dialog, LemonHelloAction button) {
                        ctl.hide();
                        launchApp("com.tencent.mm");
                    }
                })});
        dialog.show(mContext);
    }

    /**
     * Downloads every template image for a moments share. listImage is cleared first so that the
     * final callback sees only this batch.
     */
    private void startDowloadImageForType() {
        startProgressDialog(getString(R.string.downloading_images), false);
        listImage.clear();
        mainService.downloadImages(root, list, mDownLoadListener);
        showShortToast(getString(R.string.share_download_tip));
    }

    /**
     * Called once for each downloaded file. Images in multi-image mode and video in video mode are
     * added to the media store right away, so the gallery lists them even if the activity is no
     * longer active.
     */
    private void initLoadListener() {
        mDownLoadListener = new DownloadQueue.ProgressListener() {
            @Override
            public void onDownLoad(int index, int count, String path) {

                if (path != null && view_type == AppConstants.modeOne) {
                    refreshImage(path);
                }
                if (path != null && view_type == AppConstants.modeTwo) {
                    refreshVideo(path);
                }
                // When isActive() is false, handling stops after the media-store step and nothing
                // is collected, shared or logged.
                if (!isActive()) {
                    return;
                }

                listImage.add(path);
                // The final step runs only on the callback whose index equals count, and by then
                // listImage holds every path of the batch.
                if (index == count) {
                    String text = title + "\r\n";
                    // In poster mode only the first image was queued, so this final path is the
                    // product picture. createProductQRcode then builds and saves the poster off
                    // the main thread.
                    if (getQRcodeImage) {
                        qrcode_product_image = path;
                        createProductQRcode();
                    } else {
                        stopProgressDialog();
                        // A user id of -1 skips both sharing and the share log.
                        if (user.getUserId() != -1) {
                            String shareText = getShareText();
                            switch (view_type) {
                                case 1:
                                    if (shareType == 0) {
                                        listImageShare.clear();
                                        for (int i = 0; i < listImage.size(); i++) {
                                            listImageShare.add(listImage.get(i));
                                        }
                                        ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        cm.setText(shareText);
                                        // Several images go either through a dialog that asks the
                                        // user to post them by hand, when WxVersionCode is above
                                        // 1340, or straight to shareImages. A single image is
                                        // shared directly in either case.
                                        if (count > 1) {

                                            if (WxVersionCode > 1340) {
                                                openWxWinImages();
                                            } else {
                                                ShareUtil.shareImages(mContext, listImage, shareText, true, 0);
                                            }

                                        } else {
                                            // The one local file is passed both as the image and
                                            // as its thumbnail.
                                            ShareUtil.shareImage(shareType, shareText, shareText, listImage.get(0), listImage.get(0));
                                        }

                                    } else {
                                        ClipboardManager clip = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                        clip.setText(shareText);
                                        if (count > 1) {
                                            ShareUtil.shareImages(mContext, listImage, shareText, true, 1);
                                        } else {
                                            ShareUtil.shareImage(1, shareText, shareText, listImage.get(0), listImage.get(0));
                                        }
                                    }

                                    break;
                                // Video cannot be handed over directly here. The text is copied
                                // and a dialog tells the user to pick the saved video.
                                case 2:
                                    ClipboardManager cm2 = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm2.setText(shareText);
                                    openWxWin();
                                    break;
                                case 3:
                                    ClipboardManager cm3 = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                                    cm3.setText(shareText);

                                    // Shares the link with the product title, the template text,
                                    // media_link and the downloaded first image as its thumbnail.
                                    ShareUtil.shareWebPage(shareType, tv_url_title.getText().toString(), title, media_link, listImage.get(0));
                                    break;
                            }
                            // Logs the share after it is dispatched. The reply triggers
                            // returnSubmitShareLogsResult.
                            uploadShareLogs(shareText);
                        }
                    }
                }
            }
        };
    }

    private void requestPermissions() {
        ActivityCompat.requestPermissions(
                this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
    }

    /**
     * Returns true when read access is missing on API 23 and above, meaning the caller should ask
     * instead of sharing.
     */
    private boolean checkPermissions() {
        return Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * product_id is the goods id as text. If it does not parse, the exception is swallowed and no
     * log is sent.
     */
    private void uploadShareLogs(String text) {
        try {
            int pid = Integer.parseInt(product_id);
            mPresenter.submitShareLogs(mContext, user.getUserId(), text, pid, shareTempletId, brandId, shareType, 0);
        } catch (Exception e) {

        }
    }

    @Override
    public void reloadUserInfo(Object t) {

    }

    @Override
    public void returnSubmitOrderSingleResult(String json, String info) {

    }

    /**
     * Posts a reload event on the RxManager bus so that screens which list shares refresh.
     */
    @Override
    public void returnSubmitShareLogsResult(String json) {
        mRxManager.post(AppConstants.shareListReloadAction, "");
    }

    private int WxVersionCode = 0;

    /**
     * Stores the installed versionCode of packName in WxVersionCode and returns its versionName. A
     * missing package returns "" and leaves the code at its previous value.
     */
    public String getAppVersion(String packName, Context c) {
        PackageManager pm = c.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packName, 0);
            String name = packageInfo.packageName;
            WxVersionCode = packageInfo.versionCode;
            String version = packageInfo.versionName;
            String nameString = packageInfo.applicationInfo.loadLabel(pm).toString();
            return packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Scans every installed package and keeps details for the one package name it matches, so the
     * list has at most one entry per install.
     */
    public ArrayList<HashMap<String, Object>> getItems(Context context) {
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> packageInfos = pm.getInstalledPackages(0);
        ArrayList<HashMap<String, Object>> items = new ArrayList<HashMap<String, Object>>();
        for (PackageInfo packageinfo : packageInfos) {
            if (packageinfo.packageName.equals("com.tencent.mm")) {
                HashMap<String, Object> item = new HashMap<String, Object>();
                item.put("appimage", packageinfo.applicationInfo.loadIcon(pm));
                item.put("packageName", packageinfo.packageName);
                item.put("versionCode", packageinfo.versionCode);
                item.put("versionName", packageinfo.versionName);
                item.put("appName", packageinfo.applicationInfo.loadLabel(pm).toString());
                items.add(item);
            }
        }
        return items;
    }

    /**
     * Does nothing for a null or empty name, or when the package has no launch intent, for example
     * because it is not installed.
     */
    public void launchApp(String packageName) {
        if (packageName == null || packageName.equals("")) return;
        Intent localIntent = getPackageManager().getLaunchIntentForPackage(packageName);
        // 应用未安装时没有启动入口
        if (localIntent != null) {
            startActivity(localIntent);
        }
    }

    /**
     * Registers a downloaded image with the media store. It inserts a row and then updates any row
     * whose _data equals this path, with the same values.
     */
    private void refreshImage(String path) {

        File file = new File(path);
        ContentResolver localContentResolver = getContentResolver();

        ContentValues localContentValues = getImageContentValues(this, file, System.currentTimeMillis());
        localContentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues);
        localContentResolver.update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, localContentValues, "_data=?", new String[]{path});

    }

    private void refreshVideo(String path) {

        File file = new File(path);
        ContentResolver localContentResolver = getContentResolver();

        ContentValues localContentValues = getVideoContentValues(this, file, System.currentTimeMillis());
        localContentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues);
        localContentResolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, localContentValues, "_data=?", new String[]{path});
    }

    /**
     * All three date columns get the same timestamp. _size is the file's length at call time,
     * which is 0 if the file does not exist.
     */
    public static ContentValues getImageContentValues(Context paramContext, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("title", paramFile.getName());
        localContentValues.put("_display_name", paramFile.getName());
        localContentValues.put("mime_type", "image/jpeg");
        localContentValues.put("datetaken", Long.valueOf(paramLong));
        localContentValues.put("date_modified", Long.valueOf(paramLong));
        localContentValues.put("date_added", Long.valueOf(paramLong));
        localContentValues.put("_data", paramFile.getAbsolutePath());
        localContentValues.put("_size", Long.valueOf(paramFile.length()));
        return localContentValues;
    }

    public static ContentValues getVideoContentValues(Context paramContext, File paramFile, long paramLong) {
        ContentValues localContentValues = new ContentValues();
        localContentValues.put("title", paramFile.getName());
        localContentValues.put("_display_name", paramFile.getName());
        localContentValues.put("mime_type", "video/mp4");
        localContentValues.put("datetaken", Long.valueOf(paramLong));
        localContentValues.put("date_modified", Long.valueOf(paramLong));
        localContentValues.put("date_added", Long.valueOf(paramLong));
        localContentValues.put("_data", paramFile.getAbsolutePath());
        localContentValues.put("_size", Long.valueOf(paramFile.length()));
        return localContentValues;
    }


    /**
     * JZVideoPlayer.backPress returns true when the player consumed the key, for example to leave
     * full screen, and then the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * The extra keys must match the ones initView reads. A missing id arrives there as -1.
     */
    public static void startAction(Context context, int id, int brandId) {
        Intent intent = new Intent(context, TempletBackActivity.class);
        intent.putExtra("shareTempletId", id);
        intent.putExtra("brandId", brandId);

        context.startActivity(intent);
    }

    /**
     * Copies the current share text and shares the poster file at qrcode_image_path. type 0 and 1
     * follow the shareType convention.
     */
    private void shareQrCode(int type) {
        String strShareText = getShareText();

        ClipboardManager cm2 = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        cm2.setText(strShareText);
        ShareUtil.shareImage(type, strShareText, strShareText, qrcode_image_path, qrcode_image_path);
    }

    /**
     * Created with the activity on the main thread. Messages posted from the poster thread
     * therefore run setImages on the UI thread, and what 0 is the only command.
     */
    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    setImages();
                    break;
            }
        }
    };


    /**
     * Runs on a new thread because QR encoding and poster drawing work on full-size bitmaps. The
     * QR code encodes saleUrl.
     */
    private void createProductQRcode() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_qr_logo_product);
                try {
                    // When encoding fails, no poster is saved and no refresh is posted, but the
                    // dialog below still closes.
                    Bitmap bitmap_QR = createCode(saleUrl, bitmap, BarcodeFormat.QR_CODE);
                    CodeImage(bitmap_QR);
                    sendViewCommand(0);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
                stopProgressDialog();
            }
        }).start();
    }

    /**
     * Safe to call from any thread: the message is delivered to viewHandler's looper.
     */
    public void sendViewCommand(int type) {
        Message msg = viewHandler.obtainMessage();
        msg.what = type;
        viewHandler.sendMessage(msg);
    }

    /**
     * Shows the thumbnails, plus the poster when one is current, and opens the full images at the
     * tapped position.
     */
    private void setImages() {
        if (qrcodeImageExits2()) {
            small_photos.add(qrcode_image_path);
            big_photos.add(qrcode_image_path);
        }

        if (gv_images != null) {
            gv_images.setList(small_photos);
            // Positions index big_photos directly, which relies on the lists being appended in
            // step.
            gv_images.setOnItemClickListener(new MultiImageView2.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    BigImagePagerActivity.startImagePagerActivity((Activity) mContext, big_photos, position);
                }
            });
        }
    }
}
