/*
 * Shows the signed-in user's profile screen: avatar, name, VIP level, balances, experience bar and
 * invite code, plus a menu list filled from a server response. initView takes the user from
 * AppApplication, wires the pull-to-refresh and scroll listeners, fills the views and requests the
 * menu items. Each onResume re-fetches the user from GetUserInfo, stores it in the application and
 * the local database, and posts to viewHandler so setUserInfo redraws. Taps in onClick open web
 * pages or activities. openAppPage maps a page name to an activity or to the cache-clearing or
 * logout dialog.
 */
package com.jp.mt.ui.main.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.ButtonBarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.storage.DatabaseHelper;
import com.jp.mt.util.CacheUtils;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.ui.brand.activity.BrandListActivity;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.SplashActivity;
import com.jp.mt.ui.main.bean.MeMenuGroup;
import com.jp.mt.ui.main.contract.MeContract;
import com.jp.mt.ui.main.model.MeModel;
import com.jp.mt.ui.main.presenter.MePresenter;
import com.jp.mt.ui.main.widget.SyLinearLayoutManager;
import com.jp.mt.ui.me.activity.AddressListActivity;
import com.jp.mt.ui.me.activity.MeActivity;
import com.jp.mt.ui.me.activity.TeamActivity;
import com.jp.mt.ui.me.activity.WxMoneyCodeActivity;
import com.jp.mt.ui.me.adapter.ServerWebGroupAdapter;
import com.jp.mt.ui.zone.activity.YYLListActivity;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloAction;
import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

/**
 * Presenter and model types come through BaseFragment; initPresenter links both to this view.
 */
public class MeFragment extends com.jaydenxiao.common.base.BaseFragment<MePresenter, MeModel> implements MeContract.View {
    @Bind(R.id.img_logo)
    ImageView imgLogo;
    @Bind(R.id.tv_username)
    TextView tv_username;
    @Bind(R.id.tv_vip_level)
    TextView tv_vip_level;
    @Bind(R.id.tv_amount)
    TextView tv_amount;
    @Bind(R.id.tv_pre_amount)
    TextView tv_pre_amount;
    @Bind(R.id.tv_tx_amount)
    TextView tv_tx_amount;
    @Bind(R.id.tv_point)
    TextView tv_point;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.refreshLayout)
    RefreshLayout refreshLayout;
    @Bind(R.id.button_bar_layout)
    ButtonBarLayout buttonBar;
    @Bind(R.id.scrollView)
    NestedScrollView scrollView;
    @Bind(R.id.toolbar_avatar)
    ImageView toolbar_avatar;

    @Bind(R.id.pb_exp)
    ProgressBar pb_exp;

    /**
     * mOffset holds half of the refresh header's drag offset. mScrollY holds the last scroll
     * position, clamped to the fade height, and sets how opaque the toolbar is.
     */
    private int mOffset = 0;
    private int mScrollY = 0;

    @Bind(R.id.rv_server)
    RecyclerView rv_server;
    private ServerWebGroupAdapter mServerWebGroupAdapter;
    /**
     * Starts empty and is handed to the adapter in initView; the menu groups arrive later through
     * setServerItem.
     */
    private List<MeMenuGroup> datas = new ArrayList<MeMenuGroup>();
    private AppApplication application;
    private UserInfo user;
    @Bind(R.id.tv_user_code)
    TextView tv_user_code;
    private DatabaseHelper mSQLHelper;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_me;
    }


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void initView() {
        // application and user must be set first, because setUserInfo and the getAppWebItem call
        // below both read them, and the user's id keys that request.
        application = ((AppApplication) getActivity().getApplication());
        mSQLHelper = new DatabaseHelper(getContext());
        user = application.getUserInfo();

        StatusBarUtils.setStatusBarPadding(getContext(), toolbar);
        setView();
        setUserInfo();


        mServerWebGroupAdapter = new ServerWebGroupAdapter(getContext(), datas, this);
        LinearLayoutManager layoutManager = new SyLinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_server.setLayoutManager(layoutManager);
        rv_server.setAdapter(mServerWebGroupAdapter);

        // The adapter is attached before the request, so the asynchronous response has a list to
        // fill.
        getAppWebItem(this.getContext(), user.getUserId());

    }

    /**
     * Shows a progress dialog, then clears the app's cache directory and Glide's disk cache on a
     * new thread, because Glide's disk-cache clearing has to run off the main thread.
     */
    private void cleanCache() {
        startProgressDialog(getContext().getString(R.string.cleaning_cache), false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                CacheUtils.clearCache(AppConstants.rootDir);
                com.bumptech.glide.Glide.get(getContext()).clearDiskCache();
                try {
                    // Keeps the dialog visible for at least one second even when clearing finishes
                    // at once; an interrupt only cuts the wait short.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                stopProgressDialog();
            }
        }).start();
    }

    /**
     * Sends the user id to GetAppOption and hands the raw response to setServerItem. Failure,
     * start and finish are ignored, so the menu keeps whatever it showed before when the request
     * fails.
     */
    public void getAppWebItem(Context context, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");
        client.request(context, "GetAppOption", params, new HttpResponseHandler(0) {

            @Override
            public void onSuccess(int what, String content, int sessionId) {
                setServerItem(content);
            }

            @Override
            public void onFailure(int what, String content, Throwable error) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * Fetches fresh user data. On a result code of 1 or more, the new UserInfo replaces the
     * application's copy and is saved as JSON under its openid. A view command is then posted, so
     * the screen is redrawn through viewHandler rather than from this callback.
     */
    public void getUserInfoRequest(Context context, int userId) {
        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("userId", userId + "");
        client.request(context, "GetUserInfo", params, new HttpResponseHandler(0) {

            @Override
            public void onSuccess(int what, String content, int sessionId) {
                try {
                    // Any exception here is printed and swallowed; the view command is sent only
                    // if every step before it succeeds.
                    BaseResult<UserInfo> resp = (BaseResult<UserInfo>) JsonUtils.fromJson(content, new TypeToken<BaseResult<UserInfo>>() {
                    }.getType());
                    if (resp.getResultCode() >= 1) {
                        application.setUserInfo(resp.getData());
                        mSQLHelper.saveUser(resp.getData().getOpenid(), "", JsonUtils.toJson(resp.getData()));
                        sendViewCommand(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(int what, String content, Throwable error) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * Replaces the adapter's groups with the response's list. A null list leaves the adapter
     * untouched; a null data object or malformed JSON throws into the catch and is only printed.
     */
    private void setServerItem(String dataStr) {
        try {
            BaseResult<CommonList<MeMenuGroup>> resp = (BaseResult<CommonList<MeMenuGroup>>) JsonUtils.fromJson(dataStr, new TypeToken<BaseResult<CommonList<MeMenuGroup>>>() {
            }.getType());

            if (resp.getData().getList() != null) {
                mServerWebGroupAdapter.setData(resp.getData().getList());
                int size = resp.getData().getList().size();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Re-reads the user from the application on each call, so the screen shows whatever
     * getUserInfoRequest stored last. Any exception, such as a null user, stops the update part
     * way and is printed.
     */
    private void setUserInfo() {
        try {
            user = application.getUserInfo();
            ImageLoaderUtils.displayRound(getContext(), imgLogo, user.getHeadimgurl());
            ImageLoaderUtils.displayRound(getContext(), toolbar_avatar, user.getHeadimgurl());
            tv_username.setText(user.getNick_name());
            // The shown level is group_id minus one, so group_id 3 displays VIP2. A group_id of 0
            // or less leaves the text as it was.
            if (user.getGroup_id() > 0) {
                tv_vip_level.setText("VIP" + (user.getGroup_id() - 1));
            }
            tv_amount.setText(user.getAmount() + "");
            tv_pre_amount.setText(user.getPer_income() + "");
            tv_tx_amount.setText(user.getTx_amount() + "");
            // Experience is shown as "exp/next" and drawn on pb_exp with next as the maximum; for
            // example, 40/100 fills the bar to 40%.
            tv_point.setText(user.getExp() + "/" + user.getNext_level_exp());
            pb_exp.setMax(user.getNext_level_exp());
            pb_exp.setProgress(user.getExp());
            tv_user_code.setText(user.getUser_code());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Wires the two listeners that drive the toolbar's look. The screen then starts with the
     * button bar invisible and the toolbar fully transparent.
     */
    private void setView() {
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // No data is reloaded here; the header and the footer simply close after fixed
                // delays of 3 s and 2 s.
                refreshlayout.finishRefresh(3000);
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadMore(2000);
            }

            @Override
            public void onHeaderMoving(com.scwang.smartrefresh.layout.api.RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
                // The toolbar fades out while the header is pulled: percent 0.4 gives alpha 0.6,
                // and a pull of 100% or more makes it fully transparent. mOffset takes half the
                // offset, e.g. 120 becomes 60.
                mOffset = offset / 2;
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }
        });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {

            int lastScrollY = 0;
            // h is the fade distance (170dp) and h2 the visibility threshold (30dp), both
            // converted to pixels. color keeps the primary color's RGB with its alpha byte
            // cleared, so the scroll position can supply the alpha.
            int h = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(170.0F);
            int h2 = com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(30.0F);
            int color = ContextCompat.getColor(getContext(), R.color.colorPrimary) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fading runs only while the previously stored position is below h. The scroll is
                // clamped to h, so a position of half h gives the button bar alpha 0.5 and the
                // toolbar an alpha byte of 127 (255*(h/2)/h with integer division).
                if (lastScrollY < h) {
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBar.setAlpha(1f * mScrollY / h);
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                }
                // Visibility uses the position stored by the previous event, so it lags one event
                // behind. The toolbar shows once that position passes h2 and is removed from
                // layout at or below h2.
                if (lastScrollY > h2) {
                    toolbar.setVisibility(View.VISIBLE);
                } else {
                    toolbar.setVisibility(View.GONE);
                }
                // The clamped value is stored when fading ran. Once it reaches h, the fade branch
                // is skipped and the next raw position is stored instead.
                lastScrollY = scrollY;
            }
        });
        buttonBar.setAlpha(0);
        toolbar.setBackgroundColor(0);
    }

    /**
     * Refreshes only the name from the application's user; the other fields wait for setUserInfo.
     */
    @Override
    public void reloadUserInfo() {
        user = application.getUserInfo();
        tv_username.setText(user.getNick_name());
    }

    @OnClick({R.id.img_logo, R.id.tv_username, R.id.tv_vip_level, R.id.btn_setting, R.id.btn_wallet, R.id.btn_vipRight, R.id.ll_head, R.id.tv_copy_code})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_logo:
            case R.id.ll_head:
            case R.id.tv_username:
                MeActivity.startAction(getContext());
                break;
            case R.id.tv_vip_level: {
                String url = application.getAppVersionResult().getVip_me().getUrl();
                WebActivity.startAction(getActivity(), url, application.getAppVersionResult().getVip_me().getTitle(), false, "");
            }
            break;
            case R.id.btn_wallet: {
                String url = application.getAppVersionResult().getWallet().getUrl();
                // The wallet URL is a template: {uid} becomes the user id, so for id 42
                // ".../{uid}" turns into ".../42".
                url = url.replace("{uid}", "" + user.getUserId());
                WebActivity.startAction(getActivity(), url, application.getAppVersionResult().getWallet().getTitle(), false, "");
            }

            break;
            case R.id.btn_vipRight: {
                String url = application.getAppVersionResult().getVip().getUrl();
                // The VIP and newcomer pages also pass their whole entry as JSON in WebActivity's
                // last argument, where the other pages pass an empty string.
                String share = JsonUtils.toJson(application.getAppVersionResult().getVip());
                WebActivity.startAction(getActivity(), url, application.getAppVersionResult().getVip().getTitle(), false, share);
            }
            break;
            case R.id.btn_setting: {
                String url = application.getAppVersionResult().getNewcomer().getUrl();
                String share = JsonUtils.toJson(application.getAppVersionResult().getNewcomer());
                WebActivity.startAction(getActivity(), url, application.getAppVersionResult().getNewcomer().getTitle(), false, share);
            }
            break;
            case R.id.rl_money_qrcode:
                WxMoneyCodeActivity.startAction(getContext());
                break;
            case R.id.tv_copy_code: {
                // Copies the invite code as displayed rather than the user object's value, then
                // confirms through the host activity, which must be a MainActivity.
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(tv_user_code.getText());
                ((MainActivity) getActivity()).showTopMsg("邀请码已复制。");
            }
            break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // user is null only before initView has set it; otherwise every resume reloads the profile
        // from the server.
        if (user != null) {
            getUserInfoRequest(getContext(), user.getUserId());
        }
    }

    /**
     * Built without a Looper, so it runs on the thread that creates the fragment.
     * getUserInfoRequest posts here instead of touching views itself. The message's what is never
     * read, so every message redraws the whole profile.
     */
    Handler viewHandler = new Handler() {
        public void handleMessage(Message msg) {
            setUserInfo();
        }
    };

    public void sendViewCommand(int command) {
        Message msg = viewHandler.obtainMessage();
        msg.what = command;
        viewHandler.sendMessage(msg);
    }

    /**
     * Maps a page name to a code, then the code to an action. For example, MRBandListVC gives 2
     * and opens BrandListActivity, and ImageCache gives 3 and asks about clearing the cache. An
     * unknown name keeps -1 and does nothing.
     */
    public void openAppPage(String pageName) {
        int page = -1;
        switch (pageName) {
            case "MRMyTeamVC":
                page = 1;
                break;
            case "MRAddressListVC":
                page = 0;
                break;
            case "MRActListVC":
                page = 5;
                break;
            case "MRBandListVC":
                page = 2;
                break;
            case "Logout":
                page = 4;
                break;
            case "ImageCache":
                page = 3;
                break;
        }
        switch (page) {
            case 0:
                AddressListActivity.startAction(getContext(), 0);
                break;
            case 1:
                TeamActivity.startAction(getContext());
                break;
            case 2:
                BrandListActivity.startAction(getContext());
                break;
            case 3:
                showCache();
                break;
            case 4:
                showLogout();
                break;
            case 5:
                YYLListActivity.startAction(getContext());
                break;
        }
    }

    /**
     * Asks for confirmation first; only the confirm button calls cleanCache, after hiding the
     * dialog.
     */
    public void showCache() {
        LemonHelloInfo lemonHello = new LemonHelloInfo();

        lemonHello.setTitle("");
        lemonHello.setContent("确定要清理图片缓存吗？");
        lemonHello.setContentFontSize(16);
        lemonHello.setContentColor(getResources().getColor(R.color.gray_font));
        lemonHello.setWidth(AppConstants.requestCodeCrop);
        lemonHello.addAction(new LemonHelloAction[]{
                new LemonHelloAction("取消", getResources().getColor(R.color.black), new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView controller, LemonHelloInfo dialogWindow, LemonHelloAction button) {
                        controller.hide();
                    }
                })});
        lemonHello.addAction(new LemonHelloAction[]{
                new LemonHelloAction("清理", getResources().getColor(R.color.dialog_confirm_text), new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView controller, LemonHelloInfo dialogWindow, LemonHelloAction button) {
                        controller.hide();
                        cleanCache();
                    }
                })
        });
        lemonHello.show(getContext());
    }

    /**
     * Confirmation dialog for logging out; cancel only hides it.
     */
    public void showLogout() {
        LemonHelloInfo lemonHello = new LemonHelloInfo();
        lemonHello.setTitle("");
        lemonHello.setContent("V" + AppConstants.defaultTitle + "\n确定要退出登录吗？");
        lemonHello.setContentFontSize(16);
        lemonHello.setContentColor(getResources().getColor(R.color.gray_font));
        lemonHello.setWidth(AppConstants.requestCodeCrop);
        lemonHello.setIcon((Bitmap) null);

        lemonHello.addAction(new LemonHelloAction[]{
                new LemonHelloAction("取消", getResources().getColor(R.color.black), new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView controller, LemonHelloInfo dialogWindow, LemonHelloAction button) {
                        controller.hide();
                    }
                })});
        lemonHello.addAction(new LemonHelloAction[]{
                new LemonHelloAction("退出", getResources().getColor(R.color.dialog_confirm_text), new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView controller, LemonHelloInfo dialogWindow, LemonHelloAction button) {
                        controller.hide();
                        // On confirm, the stored user record is overwritten with empty strings and
                        // the in-memory user is emptied. SplashActivity then starts and the host
                        // activity finishes.
                        mSQLHelper.saveUser("", "", "");
                        application.getUserInfo().emptyUser();
                        SplashActivity.startAction(getActivity());
                        getActivity().finish();
                    }
                })
        });
        lemonHello.show(getContext());
    }


    /**
     * The remaining MeContract.View callbacks are left empty; this screen updates itself from its
     * own requests.
     */
    @Override
    public void returnRegisterResult(BaseResult result) {

    }

    @Override
    public void returnLoginResult(BaseResult result) {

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
