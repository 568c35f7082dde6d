/*
 * Shows a template web page in an X5WebView next to a product panel, with buying and sharing.
 * initView reads url and shareTempletId from the Intent built by startAction, sets up the web
 * view, binds MainService and asks the presenter for template data. returnTemplateData fills the
 * panel, then requests a short URL, which turns sharing on, and the product's SKUs. SKU replies
 * and spec picks update sku_count and sku_id, and the buy buttons read both before starting
 * TempletBuyActivity. Sharing downloads the image list through the bound service and shares when
 * the last image arrives.
 */
package com.jp.mt.ui.template.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.service.DownloadQueue.ProgressListener;
import com.jp.mt.service.MainService;
import com.jp.mt.ui.goods.bean.ProductSku;
import com.jp.mt.ui.me.activity.InfoEditActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.contract.TemplateContract;
import com.jp.mt.ui.template.model.TemplateModel;
import com.jp.mt.ui.template.presenter.TemplatePresenter;
import com.jp.mt.util.ShareUtil;
import com.jp.mt.widget.X5WebView;
import com.jp.mt.widget.specselect.ShoppingSelectView;
import com.jp.mt.widget.specselect.SpecSelectListener;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;

/**
 * Acts both as the presenter's view, which receives returnTemplateData, and as the click handler
 * for the bound views.
 */
public class TempletWebActivity extends BaseActivity<TemplatePresenter, TemplateModel> implements TemplateContract.View, View.OnClickListener {

    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.wv_webView)
    X5WebView wvWebView;
    @Bind(R.id.pb_webView)
    ProgressBar pbWebView;
    @Bind(R.id.tv_buy)
    TextView tv_buy;
    @Bind(R.id.tv_price_old)
    TextView tv_price_old;
    @Bind(R.id.tv_product_title)
    TextView tv_product_title;
    @Bind(R.id.tv_spce)
    TextView tv_spce;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_buy_spec)
    TextView tv_buy_spec;
    @Bind(R.id.ssv_spec)
    ShoppingSelectView ssv_spec;
    @Bind(R.id.ll_menu_spec)
    LinearLayout ll_menu_spec;
    @Bind(R.id.tv_spce_close)
    ImageView tv_spce_close;
    @Bind(R.id.iv_product_image)
    ImageView iv_product_image;
    /**
     * Holds the latest title the page reported, updated in onReceivedTitle.
     */
    private String webTitle = "";
    private String title;
    private String desc;
    private String url = "";
    /**
     * Is -1 when the Intent carries no shareTempletId extra.
     */
    private int shareTempletId;
    /**
     * Static, so all instances share it. It is told when any page load reaches 100 percent.
     */
    private static WebviewLoadingListener webviewLoadingListener;
    private HttpClient mAbSoapUtil = null;
    private AppApplication application;
    private ProgressListener mDownLoadListener;
    /**
     * Stays false until the short-URL request succeeds, and until then the share button does
     * nothing.
     */
    private boolean canShare = false;
    private String shortUrl = "";
    private String share_image_url = "";
    private String share_image_url_thumbnail = "";
    private MainService mainService;
    /**
     * Images from the ProductCard that are downloaded before sharing.
     */
    private List<ShareImage> list;
    private String root;
    private String product_id;//产品编号

    /**
     * Number of SKUs in the last SKU reply, or 0 before any reply.
     */
    private int sku_count = 0;

    /**
     * An empty spec means no choice has been made for it. sku_id "0" means no single SKU has been
     * resolved yet.
     */
    private String default_spec1 = "", default_spec2 = "", sku_id = "0";
    private UserInfo user;

    private String saleUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web_access;
    }

    public static void startAction(Context context, String url, int shareTempletId) {
        Intent in = new Intent(context, TempletWebActivity.class);
        in.putExtra("shareTempletId", shareTempletId);
        in.putExtra("url", url);
        context.startActivity(in);
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        mAbSoapUtil = HttpClient.create(this);
        url = getIntent().getStringExtra("url");
        shareTempletId = getIntent().getIntExtra("shareTempletId", -1);
        wvWebView.requestFocus();
        wvWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Drives the progress bar from the page load and updates the title bar from the page
        // title.
        wvWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                super.onProgressChanged(view, progress);
                // The views may already be unbound when a late callback arrives, hence the null
                // checks.
                if (pbWebView != null) pbWebView.setProgress(progress);
                if (progress >= 100) {
                    if (null != webviewLoadingListener) {
                        webviewLoadingListener.onLoadingComplete();
                    }
                }
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                TempletWebActivity.this.webTitle = title;
                if (ntb != null) ntb.setTitleText(title);
            }

            // These overloads and onShowFileChooser all open the same image picker and keep the
            // callback they receive for onActivityResult to answer.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                uploadMessage = uploadMsg;
                choosePicture();
            }

            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                uploadMessages = filePathCallback;
                choosePicture();
                // Returning true tells the web view the app will answer filePathCallback, which
                // onActivityResult does.
                return true;
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback,
                                        String acceptType) {
                uploadMessage = valueCallback;
                choosePicture();
            }

            public void openFileChooser(ValueCallback<Uri> valueCallback) {
                uploadMessage = valueCallback;
                choosePicture();
            }
        });
        wvWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The bar is shown when each page starts and hidden when it finishes, so every
                // navigation shows it again.
                pbWebView.setVisibility(View.GONE);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pbWebView.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Every link loads in this same web view. Returning true stops the default
                // handling, which could open another app.
                wvWebView.loadUrl(url);
                return true;
            }

        });
        // Page scripts need JavaScript and DOM storage. JavaScript must also be on for the bridge
        // added on the next line.
        wvWebView.getSettings().setJavaScriptEnabled(true);
        wvWebView.getSettings().setDomStorageEnabled(true);
        // Page script reaches JavaScriptInterface as window.Android, for example
        // Android.APP_WebViewBack(0).
        wvWebView.addJavascriptInterface(new JavaScriptInterface(), "Android");// 添加js交互接口类，别名 Android
        wvWebView.loadUrl(url);
        tv_price_old.getPaint().setAntiAlias(true);//抗锯齿
        // Draws the original price struck through.
        tv_price_old.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        ssv_spec.setOnSelectedListener(mOnSelectedListener);
        // Binds the service before data loads, because sharing later needs mainService.
        initService();
        initLoadListener();
        getData();
    }

    private void getData() {
        // The dialog opened here is closed in getShortURL's success handler, because stopLoading
        // does nothing.
        showLoading("数据加载中...");
        mPresenter.getTemplateRequest(mContext, shareTempletId, application.getUserInfo().getUserId());
    }

    private void getShortURL(final String longurl) {
        RequestParams params = new RequestParams();
        params.put("longUrl", longurl);
        // On success the reply body becomes shortUrl and sharing is enabled. On failure nothing
        // changes, so the share button stays inert.
        mAbSoapUtil.post(this, "AddShortURL", params, new HttpResponseHandler(0) {

            @Override
            public void onSuccess(int statusCode, String content, int flag) {
                shortUrl = content;
                canShare = true;
                stopProgressDialog();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }
        });
    }

    /**
     * 编辑商品属性
     */
    private SpecSelectListener mOnSelectedListener = new SpecSelectListener() {

        // A pick of type "选择规格一" sets spec1, and any other type sets spec2. tv_spce shows both
        // joined, so picking "A" then "B" shows "AB". Each pick asks again for matching SKUs,
        // resets sku_id to "0" and disables tv_buy_spec. The SKU reply is handled later and can
        // enable tv_buy_spec again when exactly one SKU matches.
        @Override
        public void onSelected(String type, String value,
                               int position) {
            if (type.equals("选择规格一")) {
                default_spec1 = value;
            } else {
                default_spec2 = value;
            }
            tv_spce.setText(default_spec1 + default_spec2);
            getSkuProductInfoRequest(mContext, product_id, application.getUserInfo().getUserId(), default_spec1, default_spec2, "getSkuProductInfo");
            sku_id = "0";
            tv_buy_spec.setEnabled(false);
        }
    };

    /**
     * Opens a chooser for any openable image. The answer comes back to onActivityResult under
     * FILECHOOSER_RESULTCODE.
     */
    private void choosePicture() {
        Intent i = new Intent(Intent.ACTION_GET_CONTENT);
        i.addCategory(Intent.CATEGORY_OPENABLE);
        i.setType("image/*");
        startActivityForResult(Intent.createChooser(i, "选择照片"), FILECHOOSER_RESULTCODE);
    }

    public static final int FILECHOOSER_RESULTCODE = 1;
    private ValueCallback<Uri> uploadMessage;
    private ValueCallback<Uri[]> uploadMessages;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are left to the base class, which has already received them.
        if (requestCode != FILECHOOSER_RESULTCODE) return;
        // A cancelled pick answers null, so the page can ask again.
        Uri result = data == null || resultCode != RESULT_OK ? null : data.getData();
        // Only one of the two callbacks is normally set. The array form gets a one-element array
        // or null.
        if (uploadMessage != null) uploadMessage.onReceiveValue(result);
        if (uploadMessages != null) uploadMessages.onReceiveValue(result == null ? null : new Uri[]{result});
        // Clearing both means a later, unrelated pick cannot answer an old page request a second
        // time.
        uploadMessage = null;
        uploadMessages = null;
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity goes away. unbindService pairs with the
        // bindService in initService.
        if (wvWebView != null) {
            wvWebView.setVisibility(View.GONE);
            wvWebView.destroy();
        }
        unbindService(mConnection);
        super.onDestroy();
    }

    public interface WebviewLoadingListener {
        public void onLoadingComplete();
    }

    @OnClick({R.id.tv_back, R.id.tv_share, R.id.tv_buy, R.id.ll_menu_spec,
            R.id.tv_spce_close, R.id.tv_buy_spec})
    public void onClick(View view) {
        // The switch matches view ids. Clicks on views without a case, such as the spec panel
        // itself, do nothing.
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_share:
                // The images are downloaded through the service, and mDownLoadListener shares once
                // the last one is done.
                if (canShare) {
                    startProgressDialog(getString(R.string.please_wait));
                    mainService.downloadImages(root, list, mDownLoadListener);
                }
                break;
            case R.id.tv_buy:
                // Several SKUs require a spec choice first. Otherwise sku_id is "0" until the SKU
                // reply names the only SKU, and buying waits for it.
                if (sku_count > 1) {
                    ll_menu_spec.setVisibility(View.VISIBLE);
                } else if (sku_id.equals("0")) {
                    showMsg("商品信息获取错误，请重新选择规格！", 0);
                } else {
                    // sku_id was built from an int goods_id in the SKU reply, so parseInt gets
                    // back that number.
                    TempletBuyActivity.startAction(mContext, Integer.parseInt(sku_id), shareTempletId);
                }
                break;
            case R.id.tv_buy_spec:
                // Buying from the spec panel needs the specs chosen there to have narrowed the
                // SKUs to exactly one.
                if (sku_id.equals("0")) {
                    showMsg("商品信息获取错误，请重新选择规格！", 0);
                } else {
                    TempletBuyActivity.startAction(mContext, Integer.parseInt(sku_id), shareTempletId);
                }
                break;
            /**
             * 规格隐藏
             */
            case R.id.tv_spce_close:
                ll_menu_spec.setVisibility(View.GONE);
                break;
        }
    }

    private void initLoadListener() {
        // onDownLoad runs per image. Only when current equals sum, for example 3 of 3, is the
        // progress dialog closed and the share made, using the path it was given. A user id of -1
        // skips the share.
        mDownLoadListener = new ProgressListener() {

            @Override
            public void onDownLoad(int current, int sum, String path) {
                if (current == sum) {
                    user = application.getUserInfo();
                    stopProgressDialog();
                    if (user.getUserId() != -1) {
                        // 分享
                        ShareUtil.share(1, title, desc, shortUrl, path);
                    }
                }
            }
        };
    }

    private void initService() {
        Intent bindIntent = new Intent().setClass(this,
                MainService.class);
        // BIND_AUTO_CREATE starts MainService if needed. mainService stays null until
        // onServiceConnected runs.
        bindService(bindIntent, mConnection, BIND_AUTO_CREATE);
    }

    private ServiceConnection mConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            mainService = ((MainService.LocalBinder) service).getService();
        }

        @Override
        public void onServiceDisconnected(ComponentName arg0) {

        }
    };

    final class JavaScriptInterface {

        @JavascriptInterface
        public void APP_WebViewBack(int typeId) {
            finish();
        }
    }

    @Override
    public void scrolltoTop() {
    }

    @Override
    public void showLoading(String msg) {
        startProgressDialog(msg);
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorTip(String msg) {
    }

    @Override
    public void returnTemplateData(ProductCard productCard) {
        // A null card leaves the panel empty, and no short-URL or SKU request is made.
        if (productCard == null) {
            return;
        }
        title = productCard.getTitle();
        desc = productCard.getMt_doc();
        list = productCard.getImg_list();
        // The goods id is turned into a string here and later sent as goods_id in SKU requests.
        product_id = "" + productCard.getGoods_id();
        saleUrl = productCard.getSale_url();
        tv_product_title.setText(title);
        tv_price.setText("" + FormatUtil.formatFloat(productCard.getUser_price()));
        tv_price_old.setText("" + FormatUtil.formatFloat(productCard.getPrice()));
        ImageLoaderUtils.display(mContext, iv_product_image, productCard.getCover_img());
        getShortURL(saleUrl);
        // Both specs are still empty at this point, so this request returns every SKU and fills
        // the spec picker.
        getSkuProductInfoRequest(mContext, product_id, application.getUserInfo().getUserId(), default_spec1, default_spec2, "getSkuProductInfo");
    }

    /**
     * Asks for the SKUs of the product that match the chosen specs (all of them when none is
     * chosen, and those become the picker's choices). A single match is the SKU to buy.
     */
    public void getSkuProductInfoRequest(Context context, String product_id,
                                         int user_id, String default_spec1, String default_spec2, String flag) {
        // The handler below reads the parameters default_spec1 and default_spec2, which hide the
        // fields of the same name. They hold the values sent with this request, not the current
        // picks.
        RequestParams params = new RequestParams();
        params.put("goods_id", product_id);
        params.put("userId", "" + user_id);
        params.put("spec1", default_spec1);
        params.put("spec2", default_spec2);
        mAbSoapUtil.post(context, flag, params, new HttpResponseHandler(0) {

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                BaseResult<List<ProductSku>> result = JsonUtils.fromJson(content, new TypeToken<BaseResult<List<ProductSku>>>() {
                }.getType());
                // With 3 SKUs and no spec chosen, sku_count becomes 3, and tv_buy opens the spec
                // panel instead of buying.
                sku_count = result.getData().size();
                // Only the unfiltered reply fills the picker, so narrowing by spec does not shrink
                // the choices.
                if (default_spec1.equals("") && default_spec2.equals("")) {
                    ssv_spec.setData(result.getData());
                }
                // Exactly one match names the SKU to buy. Zero or several matches leave sku_id at
                // "0", as the spec pick reset it.
                if (sku_count == 1) {
                    sku_id = "" + result.getData().get(0).getGoods_id();
                    tv_buy_spec.setEnabled(true);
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
            }
        });
    }

    @Override
    public void returnTemplateList(String templateData) {

    }

    @Override
    public void reloadUserInfo(Object data) {
    }

    @Override
    public void returnSubmitShareLogsResult(String result) {

    }

    @Override
    public void returnSubmitOrderSingleResult(String result, String id) {

    }


    /**
     * flag 0 gives a second button labelled "确定" that only closes the dialog, and any other flag
     * labels it "去设置". When pressed, that button also opens InfoEditActivity with 2 for flag 1 and
     * 3 for flag 2.
     */
    public void showMsg(String msg, final int flag) {
        String text = "取消";
        if (flag == 0) {
            text = "确定";
        } else {
            text = "去设置";
        }
        LemonHelloInfo dialog = net.lemonsoft.lemonhello.LemonHello.getInformationHello("温馨提醒", msg);
        // The first button always reads "取消" and only hides the dialog.
        dialog.addAction(new LemonHelloAction[]{new LemonHelloAction("取消", new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView dialog, LemonHelloInfo view, LemonHelloAction button) {
                dialog.hide();
            }
        })});
        dialog.addAction(new LemonHelloAction[]{new LemonHelloAction(text, R.color.font_orange, new net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView dialog, LemonHelloInfo view, LemonHelloAction button) {
                dialog.hide();
                if (flag == 1) {
                    InfoEditActivity.startAction(mContext, 2, "");
                }
                if (flag == 2) {
                    InfoEditActivity.startAction(mContext, 3, "");
                }
            }
        })});
        dialog.show(this);
    }
}
