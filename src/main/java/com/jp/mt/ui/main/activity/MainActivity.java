package com.jp.mt.ui.main.activity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayer;

import com.flyco.tablayout.CommonLinkTabLayout;
import com.flyco.tablayout.listener.CustomLinkTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonutils.LogUtils;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.api.ChannelUtils;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.CosParams;
import com.jp.mt.bean.ImParams;
import com.jp.mt.bean.LinkTabEntity;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.storage.PreferenceStore;
import com.jp.mt.util.FileUtils2;
import com.jp.mt.util.NotificationUtil;
import com.jp.mt.util.ShareUtil;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.util.StringUtils;
import com.jp.mt.service.MainService;
import com.jp.mt.ui.brand.frament.BrandListFrament;
import com.jp.mt.ui.common.fragment.WebFragment;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.main.bean.AdResult;
import com.jp.mt.ui.main.bean.AppVersionResult;
import com.jp.mt.ui.main.bean.AreaVersion;
import com.jp.mt.ui.main.bean.ImUser;
import com.jp.mt.ui.main.bean.IndexMenu;
import com.jp.mt.ui.main.contract.MeContract;
import com.jp.mt.ui.main.fragment.ClassifyFrament;
import com.jp.mt.ui.main.fragment.NewsMainFragment;
import com.jp.mt.ui.main.fragment.MeFragment;
import com.jp.mt.ui.main.fragment.ShowFrament;
import com.jp.mt.ui.main.model.MeModel;
import com.jp.mt.ui.main.presenter.MePresenter;
import com.jp.mt.ui.main.widget.AdDialog;
import com.jp.mt.ui.order.frament.MyMtOrderFragment;
import com.jp.mt.ui.order.frament.MyOrderFragment;
import com.jp.mt.ui.order.frament.OrderFragment;
import com.jp.mt.ui.template.bean.ProductCommand;
import com.jp.mt.ui.template.frament.FilterFragment;
import com.jp.mt.ui.template.frament.TemplateListFrament;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadSampleListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;
import com.jp.mt.R;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHello;
import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

import rx.functions.Action1;

public class MainActivity extends BaseActivity<MePresenter, MeModel> implements MeContract.View {

    private static int INSTALL_PACKAGES_REQUEST_CODE = 1;
    public static final String SETTINGS_ACTION = "android.settings.APPLICATION_DETAILS_SETTINGS";

    private static int tabLayoutHeight;

    private AppApplication application;
    private NewsMainFragment newsMainFragment;
    private MeFragment careMainFragment;
    private BrandListFrament photosMainFragment;


    private FragmentTransaction transaction;
    private MainActivity that;

    private UserInfo user;

    private int versionCode;
    private String versionName;

    private HttpClient mAbSoapUtil = null;

    public MainService getMainService(){
        return this.mainService;
    }

    private MainService mainService;
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName name, IBinder service) {
            mainService = ((MainService.LocalBinder)service).getService();
        }

        public void onServiceDisconnected(ComponentName name) {}
    };
    private String[] mTitles;
    private String[] mIconUnselectIds;
    private String[] mIconSelectIds;
    private String[] links;
    private ArrayList<CustomLinkTabEntity> mTabEntities = new ArrayList<>();

    private void initService() {
        Intent intent = new Intent().setClass(this, MainService.class);
        bindService(intent, mConnection, BIND_AUTO_CREATE);
    }

    @Bind(com.jp.mt.R.id.tableLayout)
    CommonLinkTabLayout tabLayout;

    @Bind(com.jp.mt.R.id.ll_cover)
    LinearLayout ll_cover;

    @Bind(com.jp.mt.R.id.tv_srcxx)
    TextView tv_srceen;

    private void getScreen(){

        int screenWidth, screenHeight;
        int screenWidthDp, screenHeightDp;

        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        float density = dm.density;
        int densityDpi = dm.densityDpi;
        screenWidthDp = (int) (screenWidth / density);
        screenHeightDp = (int) (screenHeight / density);

        AppConstants.screenWidth = screenWidth;
        AppConstants.SCREEN_WIDTH = screenWidth;
        AppConstants.screenHeight = screenHeight;
        AppConstants.screenWidthDp = screenWidthDp;
        AppConstants.screenHeightDp = screenHeightDp;

        AppConstants.contentWidth = screenWidthDp*80/100;

    }

    private List<Fragment> listFrame = new ArrayList<>();

    private void initFragment(List<IndexMenu> menus) {

        transaction = getSupportFragmentManager()
                .beginTransaction();

        for(int i=0;i<menus.size();i++){
            IndexMenu menu = menus.get(i);
            switch(i){
                case 0:

                    if(menu.getLink().equals("")) {
                        newsMainFragment = new NewsMainFragment();
                        Bundle args = new Bundle();
                        args.putString("tabs", JsonUtils.toJson(menu.getTabs()));
                        newsMainFragment.setArguments(args);
                        listFrame.add(newsMainFragment);
                    }else{
                        listFrame.add(newWebFragment(menu.getLink()));
                    }
                    break;
                case 1:

                    if(menu.getLink().equals("")) {
                        listFrame.add(new ClassifyFrament());
                    }else{
                        listFrame.add(newWebFragment(menu.getLink()));
                    }
                    break;
                case 2:

                    if(menu.getLink().equals("")) {
                        listFrame.add(new ShowFrament());
                    }else{
                        listFrame.add(newWebFragment(menu.getLink()));
                    }
                    break;
                case 3:
                        if(menu.getLink().equals("")) {
                            listFrame.add(new OrderFragment());
                        }else{
                            listFrame.add(newWebFragment(menu.getLink()));
                        }
                    break;
                case 4:

                    if(menu.getLink().equals("")) {
                        listFrame.add(new MeFragment());
                    }else{
                        listFrame.add(newWebFragment(menu.getLink()));
                    }
                    break;
            }

            transaction.add(com.jp.mt.R.id.contaner, listFrame.get(i), "menu_" + i);
        }
        // The category tree in the drawer that slides in from the start edge.
        FilterFragment filter = new FilterFragment();
        filter.setArguments(new Bundle());
        transaction.add(com.jp.mt.R.id.fl_filter, filter);

        transaction.commit();

        SwitchTo(0);
        tabLayout.setCurrentTab(0);

    }

    private void SwitchTo(int position) {
        LogUtils.logd("主页菜单position" + position);
        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction();

        for(int i=0;i<listFrame.size();i++){
            transaction.hide(listFrame.get(i));
        }

        transaction.show(listFrame.get(position));
        transaction.commitAllowingStateLoss();
        switch (position) {
            case 0:
                StatusBarUtils.setStatusBarMode(this,true);
                break;
            case 1:
                StatusBarUtils.setStatusBarMode(this,true);
                break;
            case 2:
                StatusBarUtils.setStatusBarMode(this,true);
                break;
            case 3:
                StatusBarUtils.setStatusBarMode(this,false);
                break;
            case 4:
                StatusBarUtils.setStatusBarMode(this,false);
                break;
            default:
                break;

        }

    }





    @Override
    public int getLayoutId() {
        return com.jp.mt.R.layout.activity_main;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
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

    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    // 登录后主页
    @Override
    public void initView() {

        that = this;
        application = (AppApplication)getApplication();
        user = application.getUserInfo();
        if(user==null||user.getUserId()<=0){
            this.toLogin();
        }else {
            mAbSoapUtil = HttpClient.getInstance(this);
            getVersion();

            getMenu();

            initPush();

            Handler handler = new Handler();

            Runnable runnable = new Runnable() {
                public void run() {
                    getAd();
                }
            };

            handler.postDelayed(runnable, 2500);

            StatusBarUtils.initStatusBar(this);
            downImage();

        }
    }

    private void toLogin(){
        Intent mIntent = new Intent(this, SplashActivity.class);

        startActivity(mIntent);
        finish();
    }

    private void downImage(){
        String downUrl = application.getUserInfo().getHeadimgurl();
        String savePath = AppConstants.accountDir+"head"+user.getUserId()+".mt";

        BaseDownloadTask task = FileDownloader.getImpl().create(downUrl);
        task.setPath(savePath, false);
        task.setCallbackProgressTimes(300);
        task.setMinIntervalUpdateSpeed(400);
        task.setListener(new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);

            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
            }
        });
        task.start();
    }
    private String downloadUrl="";

    Handler viewHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {

            switch(msg.what) {
                case 0:
                    if(ll_cover!=null) {
                        ll_cover.setVisibility(View.GONE);
                    }
                    break;
            }

        }
    };

    public void sendViewCommand(int commandInt){


        Message msg = viewHandler.obtainMessage();
        msg.what = commandInt;
        viewHandler.sendMessage(msg);

    }

    private int needUpdate;

    private void openUpdateWin(String msg) {
        LemonHelloInfo dialog = LemonHello.getInformationHello("版本更新",msg);

        dialog.addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
                if(needUpdate==1){
                    finish();
                }
            }
        }));
        dialog.addAction(new LemonHelloAction("更新", Color.RED, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {

                controller.hide();
                downApk(downloadUrl);

            }
        }));
        dialog.show(this);
    }


    public void updateUserInfo(Context mContext, int userId, int type,String content) {

        mAbSoapUtil = HttpClient.getInstance(mContext);

        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + userId);
        params.put("type", "" + type);
        params.put("content", "" + content);

        mAbSoapUtil.post(mContext, "UpdateUserinfo", params,new HttpResponseHandler(0) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {

            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {

            }

        });

    }

    private void getAd(){

        mAbSoapUtil = HttpClient.getInstance(mContext);


        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");

        mAbSoapUtil.post(mContext, "GetAd", params,new HttpResponseHandler(1) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {

                try {
                    BaseResult result = (BaseResult) JsonUtils.fromJson(content, new TypeToken<BaseResult<AdResult>>() {
                    }.getType());
                    AdResult adResult = (AdResult) result.getData();
                    SharedPreferences sp =getSharedPreferences("motui", Context.MODE_PRIVATE);
                    Boolean newAdShowed = sp.getBoolean("newAdShowed",false);
                    if(adResult!=null){
                        if(!adResult.getNewAd().equals("-1")&&newAdShowed==false){
                            AdDialog adDialog = new AdDialog(mContext,adResult.getImgUrlRoot(),adResult.getNewAdImage(),adResult.getNewAd(),true);
                            adDialog.show();
                        }else{
                            if(!adResult.getNormalAd().equals("-1")) {
                                AdDialog adDialog = new AdDialog(mContext,adResult.getImgUrlRoot(),adResult.getNormalAdImage(),adResult.getNormalAd(),false);
                                adDialog.show();
                            }
                        }
                    }
                }catch(Exception ex){

                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {

            }

        });

    }

    protected void onSaveInstanceState(Bundle outState) {

        super.onSaveInstanceState(outState);

    }




    private boolean isNotificationEnabled() {
        if (Build.VERSION.SDK_INT >= 19) {
            //获取系统管理器
            NotificationManagerCompat support = NotificationManagerCompat.from(this);
            //判断通知是否开启
            boolean isOpened = support.areNotificationsEnabled();
            return isOpened;
        } else {
            return true;
        }
    }



    private long firstTime = 0;

    /**
     * 双击退出函数
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (JZVideoPlayer.backPress()) {
                return true;
            }

            long secondTime = System.currentTimeMillis();
            if (secondTime - firstTime > 2000) {
                showShortToast("再按一次退出");
                firstTime = secondTime;
            } else {
                moveTaskToBack(true);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void reloadUserInfo() {

    }
    @Override
    protected void onResume(){
        super.onResume();
        try{
            if(application!=null){
                if(application.getUserInfo()!=null){
                    if(application.getUserInfo().getUserId()<=0){
                        toLogin();
                    }
                }else{
                    toLogin();
                }
            }else{
                toLogin();
            }

            Handler handler = new Handler();

            Runnable runnable = new Runnable() {
                public void run() {
                    getPasteString();
                }
            };

            handler.postDelayed(runnable, 1500);
        }catch (Exception ex){

        }

    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onBackPressed() {
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        com.jaydenxiao.common.daynightmodeutils.ChangeModeController.onDestory();
        if(mConnection!=null){
            unbindService(mConnection);
        }

    }

    public static void startAction(Activity activity) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);
    }

    public void showSetting() {
        LemonHelloInfo dialog = LemonHello.getInformationHello("","您未打开陌推客户端的系统通知设置，将无法收到最新产品信息，订单销售成功提示等信息哦");

        dialog.addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
            }
        }));
        dialog.addAction(new LemonHelloAction("去设置", Color.RED, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {

                controller.hide();

                goToSet();

            }
        }));
        dialog.show(mContext);
    }

    public void showMsg(String msg) {
        LemonHelloInfo dialog = LemonHello.getInformationHello("",msg);

        dialog.addAction(new LemonHelloAction("取消", new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {
                controller.hide();
            }
        }));
        dialog.addAction(new LemonHelloAction("确定", Color.RED, new LemonHelloActionDelegate() {
            @Override
            public void onClick(LemonHelloView controller, LemonHelloInfo dialog, LemonHelloAction button) {

                controller.hide();


            }
        }));
        dialog.show(mContext);
    }

    private boolean isNotificationEnabled(Context context) {

        String CHECK_OP_NO_THROW = "checkOpNoThrow";
        String OP_POST_NOTIFICATION = "OP_POST_NOTIFICATION";

        Class appOpsClass = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            AppOpsManager mAppOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String pkg = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            try {
                appOpsClass = Class.forName(AppOpsManager.class.getName());
                Method checkOpNoThrowMethod = appOpsClass.getMethod(CHECK_OP_NO_THROW, Integer.TYPE, Integer.TYPE, String.class);
                Field opPostNotificationValue = appOpsClass.getDeclaredField(OP_POST_NOTIFICATION);

                int value = (int)opPostNotificationValue.get(Integer.class);
                return ((int)checkOpNoThrowMethod.invoke(mAppOps,value, uid, pkg) == AppOpsManager.MODE_ALLOWED);

            } catch (ClassNotFoundException e) {
                e.printStackTrace();
                return true;
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
                return true;
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
                return true;
            } catch (InvocationTargetException e) {
                e.printStackTrace();
                return true;
            } catch (IllegalAccessException e) {
                e.printStackTrace();
                return true;
            }
        } else {
            return true;
        }
    }

    private void goToSet() {
        if (Build.VERSION.SDK_INT >= 1) {
            startActivity(new Intent().setAction(SETTINGS_ACTION)
                    .setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null)));
        } else if (Build.VERSION.SDK_INT >= 21) {
            startActivity(new Intent().setAction(SETTINGS_ACTION)
                    .setData(Uri.fromParts("package", getApplicationContext().getPackageName(), null)));
        }
    }

    private String permissionInfo;
    private final int SDK_PERMISSION_REQUEST = 127;

    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        boolean isPer = false;
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {// 如果应用没有获得对应权限,则添加到列表中,准备批量申请
            if (shouldShowRequestPermissionRationale(permission)){
                isPer = true;
            }else{
                permissionsList.add(permission);
                isPer = false;
            }

        }else{
            isPer = true;
        }
        return isPer;
    }

    private NotificationUtil mNotificationUtil;

    @TargetApi(23)
    private void getPersimmions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<String>();
            boolean isPer = this.addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE);//存SD卡
            if ( isPer) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
            }

            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }

        }

    }

    private TemplateListFrament frament = null;
    private int orderIndex = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tabLayout.measure(0,0);

        tabLayoutHeight = tabLayout.getMeasuredHeight();
        ShareUtil.wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        ShareUtil.wxApi.registerApp("YOUR_WECHAT_APP_ID");

        getScreen();
        initService();

        getPersimmions();

        mRxManager.on(AppConstants.changeOrderTypeAction, new Action1<Object>() {
            @Override
            public void call(Object o) {
                changeOrderFrame();
            }
        });

        mRxManager.on("order_list", new Action1<Object>() {
            @Override
            public void call(Object o) {

                application.finishAllActivities();
                tabLayout.setCurrentTab(3);
                SwitchTo(3);

            }
        });

        mRxManager.on("classify_product", new Action1<Object>() {
            @Override
            public void call(Object o) {
                tabLayout.setCurrentTab(1);
                SwitchTo(1);
            }
        });

        mRxManager.on("new_product", new Action1<Object>() {
            @Override
            public void call(Object o) {
                try{

                    int integerStrVal=Integer.parseInt(o.toString());
                    GoodsActivity.startAction(mContext,integerStrVal);
                }catch(Exception ex){

                }
            }
        });

        mRxManager.on(AppConstants.deleteTempFoldAction, new Action1<Object>() {
            @Override
            public void call(Object o) {

                Thread thread = new Thread(){
                    @Override
                    public void run() {
                        super.run();

                        try {
                            FileUtils2.deleteFile(AppConstants.mediaTempDir);
                        } catch (Throwable e) {
                            e.printStackTrace();

                        }

                    }
                };


                thread.start();
            }
        });

    }

    private void loginIM() {
        String identifier="200000-MT"+user.getUserId();
        String userSigStr= MD5Utils.getMD5String ("123456");
        mPresenter.imLoginRequest(identifier,userSigStr,"200000");
    }

    private void registerIM(){
        String userSigStr= MD5Utils.getMD5String ("123456");
        String userName = user.getNick_name();
        String account="MT"+user.getUserId();
        mPresenter.imRegisterRequest(userName,account,userSigStr,"200000");
    }

    @Override
    public void returnLoginResult(BaseResult<ImUser> result){
        System.out.println("返回IM登录信息:"+ JsonUtils.toJson(result));
        if(result.getResultCode() == 1){
            loginTXIM(result.getData().getImUserKey());
        }
    }

    private void loginTXIM(String sign) {
        String identifier="200000-MT"+user.getUserId();
        // identifier 为用户帐号，sign 为用户登录凭证
        TIMManager.getInstance().login(
                identifier,
                sign,
                new TIMCallBack() {
                    @Override
                    public void onError(int code, String desc) {
                        System.out.println("注册腾讯IM失败。。。。("+ code + ")" + desc);
                    }

                    @Override
                    public void onSuccess() {
                        System.out.println("注册腾讯IM成功。。。。");
                    }
                }
        );

    }

    @Override
    public void returnRegisterResult(BaseResult data){
        System.out.println("返回IM注册结果:"+ JsonUtils.toJson(data));
        try {
            if(data.getResultCode() == 1 || data.getResultCode() == 11 ){
                loginIM();
            }
        }catch(Exception ex){

        }
    }

    private void initPush(){

        boolean notification = XGPushManager.isNotificationOpened(this);
        if(!notification){
            showSetting();
        }

        XGPushManager.registerPush(this, new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.d("TPush", "注册成功，设备token为：" + data);
                updateUserInfo(mContext,application.getUserInfo().getUserId(), 5,data.toString());
            }
            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.d("TPush", "注册失败，错误码：" + errCode +",错误信息：" + msg);
            }
        });
    }

    private void getMenu(){

        mAbSoapUtil = HttpClient.getInstance(mContext);


        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + application.getUserInfo().getUserId());

        mAbSoapUtil.post(mContext, "GetIndexMenuV2", params,new HttpResponseHandler(1) {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {

                try {
                    initMenu(content);
                }catch(Exception ex){

                }

            }

            @Override
            public void onFailure(int statusCode, String errorMsg, Throwable error) {

            }

        });

    }

    private void initMenu(String content){

        try {

            BaseResult data = (BaseResult) JsonUtils.fromJson(
                    content, new TypeToken<BaseResult<CommonList<IndexMenu>>>() {
                    }.getType());

            CommonList<IndexMenu> list = (CommonList<IndexMenu>)data.getData();

            List<IndexMenu> list2 = list.getList();

            if(list2!=null&&list2.size()>0){

                mTitles = new String[list2.size()];
                mIconUnselectIds = new String[list2.size()];
                mIconSelectIds = new String[list2.size()];
                links = new String[list2.size()];

                for(int i=0;i<list2.size();i++){
                    IndexMenu menu = list2.get(i);
                    mTitles[i]=menu.getName();

                    mIconUnselectIds[i]=menu.getIcon_n();
                    mIconSelectIds[i]=menu.getIcon_p();

                    links[i] = menu.getLink();
                }

                initTab();
                initFragment(list2);

                getAppVersionUpdate();


            }
        }catch (Exception e){
            e.printStackTrace();
        }


    }
    private String apkSavePath = "";

    private void checkOnlineAreaVersion(final AreaVersion area){
        try{
            String fileName = AppConstants.accountDir+"address_android.json";
            int localAreaVersion = PreferenceStore.getInt2("AREA_VERSION",mContext);
            System.out.println("======="+"localAreaVersion"+"====="+localAreaVersion);

            if(area!=null&&area.getVersion()>localAreaVersion) {

                if(area.getUrl()!=null&&area.getUrl().length()>0){
                    File file = new File(fileName);
                    if(file.exists()){
                        file.delete();
                    }

                    BaseDownloadTask task = FileDownloader.getImpl().create(area.getUrl());
                    task.setPath(fileName, false);
                    task.setCallbackProgressTimes(300);
                    task.setMinIntervalUpdateSpeed(400);
                    task.setTag(Integer.valueOf(1));
                    task.setListener(new FileDownloadSampleListener() {
                        @Override
                        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            super.pending(task, soFarBytes, totalBytes);
                        }

                        @Override
                        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            super.progress(task, soFarBytes, totalBytes);
                        }

                        @Override
                        protected void completed(BaseDownloadTask task) {
                            super.completed(task);
                            PreferenceStore.putInt("AREA_VERSION", area.getVersion(),mContext);

                        }

                        @Override
                        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                            super.paused(task, soFarBytes, totalBytes);
                        }

                        @Override
                        protected void error(BaseDownloadTask task, Throwable e) {
                            super.error(task, e);
                        }

                        @Override
                        protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                            super.connected(task, etag, isContinue, soFarBytes, totalBytes);
                        }

                        @Override
                        protected void warn(BaseDownloadTask task) {
                            super.warn(task);
                        }
                    });
                    task.start();
                }

            }

        }catch(Exception ex){

        }
    }

    private void getPasteString(){
        try{
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);

                    ClipData clip = clipboard.getPrimaryClip();
                    if (clip != null&&clip.getItemCount()>0) {
                        String command = StringUtils.clean(clip.getItemAt(0).getText().toString());
                        if(!command.equals("")){
                            checkCommand(command);
                        }

                    }
                }
            });


        }catch(Exception ex){
            ex.printStackTrace();
        }
    }

    private void checkCommand(String command){
        RequestParams params = new RequestParams();
        params.put("command", command);
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + application.getUserInfo().getUserId());

        mAbSoapUtil.post(this, "GetCommand", params, new HttpResponseHandler(0) {
            @Override
            public void onSuccess(int statusCode, String content, int requestCode) {
                try {
                    BaseResult result = (BaseResult) JsonUtils.fromJson(content, new TypeToken<BaseResult<ProductCommand>>() {
                    }.getType());
                    if (result.getResultCode()>=1) {
                        if(StringUtils.isValid(((ProductCommand) result.getData()).getCommand(), true) && ((ProductCommand) result.getData()).getGoods_id()!=application.startedActivityCount) {
                            GoodsActivity.startAction(mContext,((ProductCommand) result.getData()).getGoods_id());

                            ClipboardManager myClipboard;
                            myClipboard = (ClipboardManager)mContext.getSystemService(CLIPBOARD_SERVICE);

                            myClipboard.setText("");

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                showShortToast(com.jp.mt.R.string.server_error);

            }
        });

    }

    private void getAppVersionUpdate(){



        mAbSoapUtil = HttpClient.getInstance(mContext);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + user.getUserId());




        mAbSoapUtil.post(mContext,"GetAppVersion", params,  new HttpResponseHandler(2) {
            @Override
            public void onSuccess(int statusCode, String content, int requestCode){
                try {
                    BaseResult data = (BaseResult) JsonUtils.fromJson(
                            content, new TypeToken<BaseResult<AppVersionResult>>() {
                            }.getType());


                    AppVersionResult appResult = (AppVersionResult)data.getData();
                    if(appResult!=null){
                        application.setAppVersionResult(appResult);

                        downloadUrl = appResult.getFile_url();
                        needUpdate = appResult.getNeed_update();
                        if(appResult.getVersion_code()>versionCode) {
                            if(appResult.getNeed_update()==1) {
                                openUpdateWin("检测到新的版本，\n需要更新后才能继续使用，\n是否现在更新？");
                            }else{
                                openUpdateWin("检测到新的版本，\n是否现在更新？");
                            }

                        }

                        final CosParams cos_params = appResult.getCos_params();
                        final ImParams im_params = appResult.getIm_params();

                        ChannelUtils.cosId = cos_params.getForevery_id();
                        ChannelUtils.cosKey = cos_params.getForevery_key();
                        ChannelUtils.cosBucket = cos_params.getBucket();
                        ChannelUtils.cosSaveDir = cos_params.getCos_save_dir();
                        ChannelUtils.goodsCosSaveDir = cos_params.getGoods_cos_save_dir();
                        ChannelUtils.imHost = im_params.getHost();
                        ChannelUtils.imAppId = im_params.getAppid();

                        if(im_params.getIm_open()==1){
                            application.initTUIKit();
                            registerIM();
                        }

                        checkOnlineAreaVersion(appResult.getArea());

                    }
                }catch (Exception e){
                }
                sendViewCommand(0);

            }


            @Override
            public void onFailure(int statusCode, final String content, Throwable error) {

            }

        });
    }
    private void downApk(final String url){

        mNotificationUtil = new NotificationUtil(this);

        apkSavePath = AppConstants.tempDir+"mt.apk";
        FileUtils2.deleteFile(apkSavePath);


        mNotificationUtil.showNotification(mContext, 1);

        BaseDownloadTask task = FileDownloader.getImpl().create(url);
        task.setPath(apkSavePath, false);
        task.setCallbackProgressTimes(300);
        task.setMinIntervalUpdateSpeed(400);
        task.setListener(new FileDownloadSampleListener() {
            @Override
            protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.pending(task, soFarBytes, totalBytes);
            }

            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);
                mNotificationUtil.updateProgress(1, (int) ((float) soFarBytes / totalBytes * 100));
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                if (matchesInstalledPackage(task.getPath())) {
                    installApkFromLocalPath(task.getPath());
                }
                mNotificationUtil.cancelNotification(1);
            }

            @Override
            protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.paused(task, soFarBytes, totalBytes);
            }

            @Override
            protected void error(BaseDownloadTask task, Throwable e) {
                super.error(task, e);
            }

            @Override
            protected void connected(BaseDownloadTask task, String etag, boolean isContinue, int soFarBytes, int totalBytes) {
                super.connected(task, etag, isContinue, soFarBytes, totalBytes);
            }

            @Override
            protected void warn(BaseDownloadTask task) {
                super.warn(task);
            }
        });
        task.start();
    }

    /**
     * 获取App版本号
     */
    private void getVersion() {

        PackageManager manager = this.getPackageManager();
        PackageInfo info = null;
        try {
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionCode = info.versionCode;
            versionName = info.versionName;

            AppConstants.pageSize = versionCode;
            AppConstants.defaultTitle = versionName;

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void initTab(){
        if(tabLayout==null){
            return;
        }
        for (int i = 0; i < mTitles.length; i++) {
            mTabEntities.add(new LinkTabEntity(mTitles[i], mIconSelectIds[i], mIconUnselectIds[i],links[i]));
        }

        tabLayout.setTabData(mTabEntities);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                SwitchTo(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }



    public static WebFragment newWebFragment(String url) {
        WebFragment fragment = new WebFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        fragment.setArguments(args);
        return fragment;
    }

    public void changeOrderFrame(){
        transaction = getSupportFragmentManager()
                .beginTransaction();

        transaction.remove(getSupportFragmentManager().findFragmentByTag("orderFrame"));

        if(orderFrameType==0) {
            orderFrame = new MyMtOrderFragment();

            transaction.add(com.jp.mt.R.id.contaner, orderFrame, "orderFrame");
            orderFrameType=1;
        }else{
            orderFrame = new MyOrderFragment();

            transaction.add(com.jp.mt.R.id.contaner, orderFrame, "orderFrame");
            orderFrameType=0;
        }

        transaction.commit();

    }

    private BaseFragment orderFrame;
    private int orderFrameType=1;

    private boolean matchesInstalledPackage(String apkPath) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)
                    || archive.signatures == null || archive.signatures.length == 0) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    private void installApkFromLocalPath(String localapkpath) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { //Android 7.0 兼容问题解决
            Uri contentUri = FileProvider.getUriForFile(mContext, "com.jp.mt.fileprovider",new File(localapkpath));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        }else {
            intent.setDataAndType(Uri.fromFile(new File(localapkpath)), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }


}
