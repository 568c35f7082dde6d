/*
 * Shows the user's shopping cart as a list and lets the user save or share it, either as one image
 * per cart item or as a link to a server-side copy of the cart. Cart items arrive through the
 * presenter's returnShoppingCartList callback and fill datas. For images, createImages starts a
 * worker thread that asks viewHandler on the main thread, item by item, to append the row and then
 * snapshot it into a JPEG, and finally to finish with a message or a share. For links,
 * getCatCloneId asks the presenter for a cart copy, and returnShoppingCartClone passes its id to
 * shareCarURL. currOperateType, currentShareType and currentShareMode are set by the buttons and
 * popups, and they pick which ending runs.
 */
package com.jp.mt.ui.main.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.codingending.popuplayout.PopupLayout;
import com.github.lzyzsd.circleprogress.DonutProgress;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.LoadingTip;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.storage.PreferenceStore;
import com.jp.mt.util.ShareUtil;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.ui.main.adapter.ShoppingCartShareListAdapter;
import com.jp.mt.ui.main.bean.CarClone;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.ui.main.contract.ShoppingCartContract;
import com.jp.mt.ui.main.model.ShoppingCartModel;
import com.jp.mt.ui.main.presenter.ShoppingCartPresenter;
import com.jp.mt.ui.template.adapter.ShareModeListAdapter;
import com.yuyh.library.imgsel.utils.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

public class ShopingShareActivity extends BaseActivity<ShoppingCartPresenter, ShoppingCartModel> implements ShoppingCartContract.View, View.OnClickListener {
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.rv_mode)
    RecyclerView rv_mode;
    @Bind(R.id.ll_mode)
    LinearLayout ll_mode;
    @Bind(R.id.tv_fold)
    TextView tv_fold;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.loadedTip)
    LoadingTip loadedTip;
    private LinearLayoutManager mLinearLayoutManager;
    private AppApplication application;
    private ShoppingCartShareListAdapter mAdapter;
    private ShareModeListAdapter modeAdapter;
    /**
     * Holds the full cart as last loaded and is replaced wholesale by returnShoppingCartList. Its
     * size sets both the progress maximum and the loop bound in createImages.
     */
    List<ShoppingCart> datas = new ArrayList<>();
    /**
     * Holds the rows shown while images are being built. It starts empty and gains one item per -1
     * message, so the visible list grows as each item is captured.
     */
    List<ShoppingCart> currDatas = new ArrayList<>();
    private PopupLayout popupProgressLayout;//进度弹出框
    private TextView tv_progress_title;
    private TextView tv_progress;
    private DonutProgress mDonutProgress;
    private PopupLayout popupShareLayout;//分享弹出框
    private PopupLayout popupPyqLayout;//朋友圈提示弹出框

    private int mStartPage = 1;
    /**
     * Keeps the last chosen share mode. handleShareMode treats 2 as the image route and any other
     * value as the link route.
     */
    private ShareModeListAdapter.OnItemClickListener modeOnItemClickListener = new ShareModeListAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(View view, com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, int position, int mode) {
            currentShareMode = mode;
        }
    };
    private View codeView;
    private List<String> listDownloadedImage = new ArrayList<>();
    /**
     * Set to 0 by iv_pyq and to 1 by iv_wx in the share popup. Besides choosing the image ending,
     * it is passed straight to ShareUtil.shareWebPage on the link route.
     */
    private int currentShareType = 0;
    /**
     * Starts at 2, so sharing builds images until a mode item with a different mode is clicked.
     */
    private int currentShareMode = 2;
    /**
     * 0 means download only and 1 means share. The final handler message reads it to choose
     * between a confirmation and a share step.
     */
    private int currOperateType = 0;

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, ShopingShareActivity.class));
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_car;
    }

    @Override
    public void initView() {
        toolbar.setTitleText("分享推车");
        application = (AppApplication) getApplication();
        StatusBarUtils.setTitleBar(this, toolbar, false);
        initMode();
        LinearLayoutManager manager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(manager);
        // The adapter starts on the still-empty datas list. Because returnShoppingCartList
        // reassigns datas rather than filling it, it resets the adapter with the new list.
        mAdapter = new ShoppingCartShareListAdapter(this, datas);
        recyclerView.setAdapter(mAdapter);
        getData();
        initProgressView();
    }

    private void initMode() {
        modeAdapter = new ShareModeListAdapter(this);
        modeAdapter.setOnItemClickListener(modeOnItemClickListener);
        rv_mode.setHasFixedSize(true);
        rv_mode.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rv_mode.setAdapter(modeAdapter);
        modeAdapter.setMode(4);
        modeAdapter.activeClick();
    }

    private void initProgressView() {
        View progressView = View.inflate(this, R.layout.view_progress, null);
        popupProgressLayout = PopupLayout.init(this, progressView);
        // The progress popup cannot be cancelled by the user; only the handler's final branch
        // dismisses it.
        popupProgressLayout.setCancelable(false);
        tv_progress_title = (TextView) progressView.findViewById(R.id.tv_title);
        tv_progress = (TextView) progressView.findViewById(R.id.tv_progress);
        mDonutProgress = (DonutProgress) progressView.findViewById(R.id.donut_progress);
        popupProgressLayout.setDismissListener(new PopupLayout.DismissListener() {
            @Override
            public void onDismiss() {
            }
        });

        View shareView = View.inflate(this, R.layout.view_share_dialog, null);
        popupShareLayout = PopupLayout.init(this, shareView);
        popupShareLayout.setUseRadius(false);
        // Every button, tv_cancel included, reaches popupShareLayout.hide() after the switch.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    // Both share icons go through handleShareMode. The type they store is read
                    // later, once the images or the cart copy are ready.
                    case R.id.iv_pyq:
                        currentShareType = 0;
                        ShopingShareActivity.this.handleShareMode();
                        break;
                    case R.id.iv_wx:
                        currentShareType = 1;
                        ShopingShareActivity.this.handleShareMode();
                        break;
                }
                popupShareLayout.hide();
            }
        };
        shareView.findViewById(R.id.iv_wx).setOnClickListener(clickListener);
        shareView.findViewById(R.id.iv_pyq).setOnClickListener(clickListener);
        shareView.findViewById(R.id.tv_cancel).setOnClickListener(clickListener);

        View pyqView = View.inflate(this, R.layout.view_pyq_dialog, null);
        final CheckBox cb_notice = (CheckBox) pyqView.findViewById(R.id.cb_notice);
        View.OnClickListener clickListener2 = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (view.getId()) {
                    case R.id.iv_open_wx:
                        openWx();
                        popupPyqLayout.hide();
                        break;
                    // Clicking the checkbox stores 1 when checked and 0 otherwise. showPyqNotice
                    // reads this value and skips this popup when it is 1.
                    case R.id.cb_notice:
                        if (cb_notice.isChecked()) {
                            PreferenceStore.savePyqNotice(mContext, 1);
                        } else {
                            PreferenceStore.savePyqNotice(mContext, 0);
                        }
                        break;
                    case R.id.tv_cancel:
                        popupPyqLayout.hide();
                        break;
                }
            }
        };
        // clickListener2 reads the popupPyqLayout field only when clicked, so the listener can be
        // built before the popup is assigned here.
        popupPyqLayout = PopupLayout.init(this, pyqView);
        popupPyqLayout.setUseRadius(false);
        pyqView.findViewById(R.id.iv_open_wx).setOnClickListener(clickListener2);
        cb_notice.setOnClickListener(clickListener2);
        pyqView.findViewById(R.id.tv_cancel).setOnClickListener(clickListener2);
    }

    @OnClick({R.id.tv_back, R.id.tv_download, R.id.tv_share, R.id.ll_fold})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.tv_download:
                // Both download and share refuse an empty cart and show a top message instead, so
                // createImages only ever runs with at least one item.
                if (datas.size() <= 0) {
                    showTopMsg("推车中没有商品");
                } else {
                    // Set before createImages so the final handler branch shows a confirmation
                    // instead of sharing.
                    currOperateType = 0;
                    createImages();
                }
                break;
            case R.id.tv_share:
                if (datas.size() <= 0) {
                    showTopMsg("推车中没有商品");
                } else {
                    // showShareMenu sets currOperateType to 1 before the popup appears.
                    showShareMenu();
                }
                break;
            case R.id.ll_fold:
                foldMode();
                break;
        }
    }

    /**
     * Toggles the mode strip: a hidden strip becomes visible, any other visibility hides it, and
     * the label switches to match.
     */
    private void foldMode() {
        if (ll_mode.getVisibility() == View.GONE) {
            ll_mode.setVisibility(View.VISIBLE);
            tv_fold.setText("收起");
        } else {
            ll_mode.setVisibility(View.GONE);
            tv_fold.setText("展开");
        }
    }

    private void getData() {
        // mStartPage is never changed in this class, so this always asks for page 1 for the
        // current user id. The reply arrives in returnShoppingCartList.
        mPresenter.GetShoppingCartList(this, mStartPage, application.getUserInfo().getUserId());
    }

    public void sendViewCommand(int index) {
        // obtainMessage reuses a pooled Message targeted at viewHandler. arg1 snapshots
        // codeViewIndex at send time, so the handler works on the index that was current when the
        // command was sent, not when it runs.
        Message msg = viewHandler.obtainMessage();
        msg.what = index;
        msg.arg1 = codeViewIndex;
        viewHandler.sendMessage(msg);
    }

    /**
     * Written by the worker thread in createImages and copied into each message by sendViewCommand.
     */
    private int codeViewIndex = 0;
    /**
     * Created as a field while the activity is constructed on the main thread, so it handles
     * messages there. A what of -1 appends a row, 1 captures it, and any other value finishes the
     * run.
     */
    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    int index = msg.arg1;
                    try {
                        // Shows progress as a one-based count over the total. For index 0 of 3
                        // items, the text is 1/3 and the progress is 1 of max 3.
                        mDonutProgress.setText((index + 1) + "/" + datas.size());
                        mDonutProgress.setProgress(index + 1);
                        if (recyclerView == null) {
                            return;
                        }
                        mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                        // The -1 message sent one second earlier appended this row and scrolled to
                        // it, which gives the row time to be laid out before findViewByPosition
                        // looks it up.
                        View view = mLinearLayoutManager.findViewByPosition(index);
                        codeView = view.findViewById(R.id.tl_content);
                        // Any failure for this item, including a Throwable from captureView, is
                        // only printed. The loop then moves on, and this item's path is not added.
                        Bitmap viewBmp = captureView(codeView);
                        String fileName = saveImage(viewBmp, datas.get(index).getMain_goods_id());
                        // Paths collect in the order items are captured, and the final branch
                        // shares this list.
                        listDownloadedImage.add(fileName);
                        // 最后通知图库更新
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(fileName))));
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                    break;
                case -1:
                    // currDatas grows by one per item, so the newest row sits at currDatas.size()
                    // - 1, which equals the item index carried in the message.
                    currDatas.add(datas.get(msg.arg1));
                    mAdapter.setData(currDatas);
                    mAdapter.notifyDataSetChanged();
                    if (recyclerView == null) {
                        return;
                    }
                    mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Scrolls so the newest row sits at the top with zero offset, keeping it
                    // within the laid-out range for the capture that follows.
                    mLinearLayoutManager.scrollToPositionWithOffset(currDatas.size() - 1, 0);
                    mLinearLayoutManager.setStackFromEnd(false);
                    break;
                default:
                    // Reached through the message 0 that the worker sends once codeViewIndex
                    // equals datas.size().
                    popupProgressLayout.dismiss();
                    if (currOperateType == 0) {
                        showTopMsg("图片已下载到相册");
                    } else {
                        // currentShareType 0 leads to showPyqNotice, while 1 hands all collected
                        // image paths to ShareUtil.shareImages.
                        if (currentShareType == 0) {
                            showPyqNotice();
                        } else {
                            ShareUtil.shareImages(mContext, listDownloadedImage, "", false, 1);
                        }
                    }
                    break;
            }
        }
    };

    private void createImages() {
        listDownloadedImage.clear();
        codeViewIndex = 0;
        // The donut's maximum is the item count, so progress n shows n items done. The text starts
        // at 0/size.
        mDonutProgress.setMax(datas.size());
        mDonutProgress.setText(codeViewIndex + "/" + datas.size());
        mDonutProgress.setProgress(codeViewIndex);
        popupProgressLayout.show(PopupLayout.POSITION_CENTER);
        mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The index was reset above, and the visible list restarts empty, so rows are added in
        // cart order.
        currDatas.clear();
        mAdapter.reset(currDatas);
        // The worker only sleeps and sends messages; all view and file work happens in viewHandler
        // on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    // Each item takes about two seconds: a -1 message, a one-second pause, a 1
                    // message, then another pause. With 3 items the messages are -1, 1, -1, 1, -1,
                    // 1 and then 0, roughly six seconds in all.
                    while (codeViewIndex < datas.size()) {
                        sendViewCommand(-1);
                        Thread.sleep(1000);
                        sendViewCommand(1);
                        Thread.sleep(1000);
                        // The index advances only after the capture message is sent, so both
                        // messages for an item carry the same arg1.
                        codeViewIndex++;
                        if (codeViewIndex == datas.size()) {
                            // The finish command is sent inside the loop on the last pass, right
                            // after the final increment.
                            sendViewCommand(0);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void returnShoppingCartList(String response) {
        try {
            Type listType = new TypeToken<BaseResult<CommonList<ShoppingCart>>>() {
            }.getType();
            BaseResult<CommonList<ShoppingCart>> info = JsonUtils.fromJson(response, listType);
            // datas is replaced by the parsed list rather than filled, and the adapter is reset to
            // that same list.
            datas = info.getData().getList();
            mAdapter.reset(datas);
            if (datas.size() <= 0) {
                showErrorTip("");
            }
        } catch (Exception e) {
            e.printStackTrace();
            // On a parse failure, datas falls back to the list the adapter already shows, which
            // keeps the button checks and the adapter in step.
            datas = mAdapter.getData();
        }
    }


    @Override
    public void showLoading(String title) {

        // The loading tip shows only while the adapter has no rows and getPageBean().isRefresh() is true,
        // so a filled list is not covered.
        if (mAdapter.getPageBean().isRefresh() && mAdapter.getData().size() <= 0) {
            if (loadedTip != null) {
                loadedTip.setLoadingTip(LoadingTip.LoadStatus.loading);
            }
        }
    }

    @Override
    public void stopLoading() {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.finish);
        }
    }

    @Override
    public void showErrorTip(String msg) {
        if (loadedTip != null) {
            loadedTip.setLoadingTip(LoadingTip.LoadStatus.empty);
        }
    }

    @Override
    public void updateShoppingCartQuantity(String response) {

    }

    @Override
    public void updateShoppingCartSelect(String response) {

    }

    @Override
    public void returnShoppingCartClone(String response) {
        // The progress dialog opened in getCatCloneId is closed in shareCarURL when parsing
        // succeeds, and in the catch below otherwise.
        try {
            Type listType = new TypeToken<BaseResult<CarClone>>() {
            }.getType();
            BaseResult<CarClone> info = JsonUtils.fromJson(response, listType);
            CarClone carClone = info.getData();
            shareCarURL(carClone.getCar_id());
        } catch (Exception e) {
            e.printStackTrace();
            stopProgressDialog();
        }
    }

    @Override
    public void returnSelectShoppingCart(String response) {
    }

    @Override
    public void returnDelShoppingCart(String response) {

    }

    /**
     * The progress dialog opened here stays up until returnShoppingCartClone handles the
     * presenter's reply.
     */
    private void getCatCloneId() {
        startProgressDialog("正在生成购物车快照...");
        mPresenter.createShoppingCartClone(mContext, application.getUserInfo().getUserId());
    }

    private void shareCarURL(int clone_car_id) {
        stopProgressDialog();
        // Fills the configured share URL template. For a template containing {uid} and {car_id},
        // user 42 and clone 7 put 42 and 7 in their places.
        String shareUrl = application.getAppVersionResult().getShare_cart().getUrl().replace("{uid}", application.getUserInfo().getUserId() + "").replace("{car_id}", clone_car_id + "");
        String cover_img_path = application.getAppVersionResult().getShare_cart().getCover_image();
        Bitmap bmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_car);
        // currentShareType, set by the share popup, is passed through unchanged as the share
        // target.
        ShareUtil.shareWebPage(currentShareType, application.getAppVersionResult().getShare_cart().getShare_title(), application.getAppVersionResult().getShare_cart().getDesc(), shareUrl, bmp, application.getAppVersionResult().getShare_cart().getShare_title_circle());
    }

    private String qrcode_image_path = "";

    private String saveImage(Bitmap bitmap, int goodsid) {
        try {
            // Saves one file per goods id: goods 15 gives imageDir + qrcode_goods_15.jpg. Any
            // earlier file at that path is deleted first, so a new run replaces it.
            qrcode_image_path = AppConstants.imageDir + "qrcode_goods_" + goodsid + ".jpg";
            FileUtils.deleteFile(new File(qrcode_image_path));
            // Writes the file only when external storage is mounted.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File dir = new File(AppConstants.rootDir);
                if (!dir.exists()) {
                    // mkdir creates a single directory level and fails if the parent is missing,
                    // which is why rootDir is handled before imageDir.
                    dir.mkdir();
                }
                dir = new File(AppConstants.imageDir);
                if (!dir.exists()) {
                    dir.mkdir();
                }

                File f = new File(qrcode_image_path);
                FileOutputStream fOut = null;
                try {
                    fOut = new FileOutputStream(f);

                    // Compresses to JPEG at quality 90. The bitmap is recycled right after
                    // writing, so it must not be drawn again.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fOut);
                    fOut.flush();
                    bitmap.recycle();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The stream is closed in finally even when compression fails, and an
                    // IOException from close is caught by the outer handler.
                    if (fOut != null) {
                        fOut.close();
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return qrcode_image_path;
    }

    private void showShareMenu() {
        currOperateType = 1;
        popupShareLayout.show(PopupLayout.POSITION_BOTTOM);
    }

    private void handleShareMode() {
        // Mode 2 builds per-item images; any other mode shares a link to a copy of the cart.
        if (currentShareMode == 2) {
            createImages();
        } else {
            getCatCloneId();
        }
    }

    private void showPyqNotice() {
        // A stored 1 means the user chose to skip the notice, so the app is opened directly. Any
        // other value shows popupPyqLayout.
        int isToWx = PreferenceStore.getPyqNotice(mContext);
        if (isToWx == 1) {
            openWx();
        } else {
            popupPyqLayout.show();
        }
    }

    private void openWx() {
        launchApp("com.tencent.mm");
    }

    public void launchApp(String packageName) {
        // A null or empty package name does nothing. When the package has no launch intent,
        // nothing starts either.
        if (packageName == null || packageName.equals("")) {
            return;
        }
        Intent it = getPackageManager().getLaunchIntentForPackage(packageName);
        // 应用未安装时没有启动 Intent
        if (it != null) {
            startActivity(it);
        }
    }


    public static Bitmap captureView(View view) throws Throwable {
        // The snapshot uses the view's current laid-out size. A view with zero width or height
        // makes createBitmap throw, and the handler catches that.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }

    private void openWxWinImages(String text) {
        // An empty text falls back to the built-in notice. The dialog offers a cancel action and a
        // second action that hides the dialog and launches the same package as openWx.
        if (text.equals("")) {
            text = "图片已下载，文字已复制，\n请前往微信打开朋友圈，\n选择相册中当前产品图片，\n并粘贴当前文本分享！";
        }
        LemonHelloInfo dialog2 = new LemonHelloInfo();
        dialog2.setTitle("温馨提示");
        dialog2.setContent(text);
        dialog2.setContentFontSize(14);
        dialog2.addAction(new net.lemonsoft.lemonhello.LemonHelloAction[]{
                new net.lemonsoft.lemonhello.LemonHelloAction("取消", new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialogController, LemonHelloInfo dialog2, net.lemonsoft.lemonhello.LemonHelloAction dialogButton) {
                        dialogController.hide();
                    }
                })
        });

        dialog2.addAction(new net.lemonsoft.lemonhello.LemonHelloAction[]{
                new net.lemonsoft.lemonhello.LemonHelloAction("前往微信", Color.RED, new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialogController, LemonHelloInfo dialog2, net.lemonsoft.lemonhello.LemonHelloAction dialogButton) {
                        dialogController.hide();
                        launchApp("com.tencent.mm");
                    }
                })
        });
        dialog2.show(ShopingShareActivity.this);
    }
}
