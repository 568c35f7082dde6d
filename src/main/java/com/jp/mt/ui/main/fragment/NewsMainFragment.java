/*
 * Hosts the main screen: a toolbar with scan, search and message actions, a tabbed pager of goods
 * and template lists, and a floating share menu that child lists open through showMenu. initView
 * builds the pages from tab JSON in the arguments, sets up the shopping-cart animation and asks
 * the presenter for message counts, which return through returnMessageCount. showMenu stores the
 * chosen item's text, link, title and images. The copy, copy-link and download buttons read those
 * fields, and a download ends in the progress listener, which registers each file with the media
 * store and copies the text with a short link.
 */
package com.jp.mt.ui.main.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jp.mt.R;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.main.bean.IndexTab;
import com.jp.mt.ui.main.bean.MessageCount;
import com.jp.mt.util.ShoppingCartManager;
import com.jp.mt.service.DownloadQueue;
import com.jp.mt.ui.main.activity.MainActivity;
import com.jp.mt.ui.main.activity.MessageActivity;
import com.jp.mt.ui.main.activity.ScanActivity;
import com.jp.mt.ui.main.activity.ScanResultActivity;
import com.jp.mt.ui.main.activity.SearchActivity;
import com.jp.mt.ui.main.contract.NewsMainContract;
import com.jp.mt.ui.main.model.NewsMainModel;
import com.jp.mt.ui.main.presenter.NewsMainPresenter;
import com.jp.mt.ui.news.activity.NewsChannelActivity;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.frament.TemplateFavoriteListFrament;
import com.jp.mt.ui.template.frament.TemplateListFrament;
import com.jp.mt.ui.template.frament.TemplateShareListFrament;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.lemonsoft.lemonhello.LemonHelloInfo;
import net.lemonsoft.lemonhello.LemonHelloView;
import net.lemonsoft.lemonhello.interfaces.LemonHelloActionDelegate;

public class NewsMainFragment extends BaseFragment<NewsMainPresenter, NewsMainModel> implements NewsMainContract.View {
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.add_channel_iv)
    ImageView addChannelIv;
    @Bind(R.id.viewpager)
    ViewPager viewPager;
    @Bind(R.id.fab)
    FloatingActionButton fab;
    @Bind(R.id.abl_bar)
    AppBarLayout abl_bar;
    @Bind(R.id.ll_menu)
    LinearLayout ll_menu;

    @Bind(R.id.tv_copy)
    TextView tv_copy;
    @Bind(R.id.tv_copy_link)
    TextView tv_copy_link;

    @Bind(R.id.tv_download)
    TextView tv_download;
    @Bind(R.id.tv_line1)
    TextView tv_line1;
    @Bind(R.id.tv_line2)
    TextView tv_line2;
    private BaseFragmentAdapter fragmentAdapter;

    private AppApplication application;
    /**
     * Share state written by showMenu only when the menu opens, then read by the menu buttons and
     * by the download listener after the last file.
     */
    private String text = "";
    private String url = "";
    private String mt_link_title = "";
    public static final String RESULT_QRCODE_STRING = "RESULT_QRCODE_STRING";

    private int statusBarHeight = 0;
    /**
     * Images handed to the download service; null until the first showMenu.
     */
    private List<ShareImage> listImage = null;
    /**
     * Picks media-store handling and messages: modeOne is treated as images and modeTwo as video;
     * any other value registers nothing.
     */
    private int view_type = 0;
    /**
     * Assigned in initView; getShortURL calls through it, so no short link can be requested before
     * initView has run.
     */
    private HttpClient mAbSoapUtil = null;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
    }

    /**
     * Returns the system status bar height in pixels, read from the platform dimen resource, or -1
     * when no such resource exists; showMenu subtracts it from the tap's Y.
     */
    public int getToolbarHeight() {
        int result= 0;

        int resourceId=getResources().getIdentifier("status_bar_height","dimen","android");

        if(resourceId > 0)
            result= getResources().getDimensionPixelSize(resourceId);
        else
            result = -1;

        return result;
    }



    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_main;
    }

    @Override
    public void initView() {
        toolbar.setLogo(R.mipmap.logo3);
        mAbSoapUtil = HttpClient.getInstance(getActivity());
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        setHasOptionsMenu(true);
        application = (AppApplication) getActivity().getApplication();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Posts an event with an empty payload on the RxManager bus under the
                // newsListToTopAction key; whatever subscribes to that key reacts.
                mRxManager.post(AppConstants.newsListToTopAction, "");
            }
        });
        tv_copy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) NewsMainFragment.this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies only the stored text, not the link; before any showMenu the field is
                // still empty.
                cm.setText(text);
                showMsg("标题已复制，\n是否前往微信分享给好友！");
                hideMenu();
            }
        });

        tv_copy_link.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passing an empty text makes getShortURL copy the short link alone and show its
                // own dialog.
                getShortURL(url,"","");
                hideMenu();
            }
        });
        tv_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startProgressDialog(getString(R.string.load_wait),false);
                //后台下载并复制链接
                ((MainActivity)(NewsMainFragment.this.getActivity())).getMainService().start("",listImage,mDownLoadListener);

                hideMenu();
            }
        });

        // The listener must exist before any download starts, because tv_download passes the field
        // itself to the service.
        initLoadListener();

        // The feed, one template list per tab of the server's home menu, then the followed and shared lists.
        String[] pages = getResources().getStringArray(R.array.own_a_index_tabs);
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        fragments.add(new GoodsFragment());
        titles.add(pages[0]);
        // With two server tabs the pager gets five pages in this order: goods, tab one, tab two,
        // favorites, shared.
        List<IndexTab> indexTabs = JsonUtils.fromJson(getArguments().getString("tabs"), new TypeToken<List<IndexTab>>() {
        }.getType());
        for (IndexTab tab : indexTabs) {
            fragments.add(createListFragments(tab.getIndex(), "1"));
            titles.add(tab.getName());
        }
        fragments.add(createFavoriteFragments(0));
        titles.add(pages[1]);
        fragments.add(createTempFragments());
        titles.add(pages[2]);
        fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, titles);
        viewPager.setAdapter(fragmentAdapter);
        // A limit equal to the page count keeps all pages alive when switching tabs instead of
        // recreating far ones.
        viewPager.setOffscreenPageLimit(fragments.size());
        tabs.setupWithViewPager(viewPager);
        mShoppingCartManager = new ShoppingCartManager(getActivity(), application, mRxManager);
        // Needs a user object in the application; the reply arrives in returnMessageCount.
        mPresenter.getMessageCount(getContext(), application.getUserInfo().getUserId());
    }

    private ShoppingCartManager mShoppingCartManager;

    /**
     * Called by the child lists through getParentFragment: the product image flies to the button.
     */
    public void addShoppingCartView(ImageView start, int position) {
        mShoppingCartManager.startAddAnimation(start, fab, position);
    }
    private void initLoadListener(){
        // The download queue calls this once per file; position equal to max marks the final call.
        mDownLoadListener = new DownloadQueue.ProgressListener(){

            @Override
            public void onDownLoad(int position, int max, String filePath) {
                /**
                 * 刷新图片或视频资源
                 */
                if (filePath != null && view_type == AppConstants.modeOne){
                    refreshImage(filePath);
                }else if (filePath != null && view_type == AppConstants.modeTwo){
                    refreshVideo(filePath);
                }

                // Only the final call, for example position 3 of max 3, closes the dialog, copies
                // the combined text and shows the finished message.
                if (position == max){//最后一次
                    stopProgressDialog();

                    // Unlike the copy-link button this passes the text, so getShortURL builds the
                    // full message and leaves the dialog to the lines below.
                    getShortURL(url,text,mt_link_title);
                    if (view_type == AppConstants.modeOne) {
                        showMsg("文字已复制，图片下载完成，\n是否前往微信分享给好友！");
                    }else if (view_type == AppConstants.modeTwo) {
                        showMsg("文字已复制，视频下载完成，\n是否前往微信分享给好友！");
                    }
                }
            }
        };
    }
    private DownloadQueue.ProgressListener mDownLoadListener;

    private void refreshImage(String path) {
        File file = new File(path);
        ContentResolver resolver = getActivity().getContentResolver();
        ContentValues values = getImageContentValues(getActivity(), file, System.currentTimeMillis());

        // Inserts a row for the file, then updates rows whose DATA column equals the path with the
        // same values, so the gallery lists the file with its current size and timestamps.
        resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        resolver.update(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
    }
    /**
     * Builds a JPEG image row; time comes from System.currentTimeMillis and is written to all
     * three date columns.
     */
    public static ContentValues getImageContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, file.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        values.put(MediaStore.Images.Media.DATE_TAKEN, Long.valueOf(time));
        values.put(MediaStore.Images.Media.DATE_MODIFIED, Long.valueOf(time));
        values.put(MediaStore.Images.Media.DATE_ADDED, Long.valueOf(time));
        values.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Images.Media.SIZE, Long.valueOf(file.length()));
        return values;
    }

    private void refreshVideo(String path) {
        File file = new File(path);
        ContentResolver resolver = getActivity().getContentResolver();
        ContentValues values = getVideoContentValues(getActivity(), file, System.currentTimeMillis());

        resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        resolver.update(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values, MediaStore.MediaColumns.DATA + "=?", new String[]{path});
    }
    /**
     * Same row as getImageContentValues, typed as MP4 video.
     */
    public static ContentValues getVideoContentValues(Context context, File file, long time) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, file.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, file.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.DATE_TAKEN, Long.valueOf(time));
        values.put(MediaStore.Video.Media.DATE_MODIFIED, Long.valueOf(time));
        values.put(MediaStore.Video.Media.DATE_ADDED, Long.valueOf(time));
        values.put(MediaStore.Video.Media.DATA, file.getAbsolutePath());
        values.put(MediaStore.Video.Media.SIZE, Long.valueOf(file.length()));
        return values;
    }

    @OnClick(R.id.add_channel_iv)
    public void clickAdd(){
        NewsChannelActivity.startAction(getContext());
    }
    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    /**
     * Each list receives its server tab index; type is stored under showNewGoods, and initView
     * passes "1".
     */
    private TemplateListFrament createListFragments(int index, String type) {
        TemplateListFrament fragment = new TemplateListFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        bundle.putString("showNewGoods", type);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * initView calls this with index 0.
     */
    private TemplateFavoriteListFrament createFavoriteFragments(int index) {
        TemplateFavoriteListFrament fragment = new TemplateFavoriteListFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("index", index);
        fragment.setArguments(bundle);
        return fragment;
    }
    private TemplateShareListFrament createTempFragments() {
        TemplateShareListFrament fragment = new TemplateShareListFrament();
        return fragment;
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

    /**
     * Keeps the counts in the application and tells the badges and the new-goods bar.
     */
    @Override
    public void returnMessageCount(String count) {
        // A null result or missing data leaves the stored counts and badges unchanged.
        BaseResult<MessageCount> result = (BaseResult<MessageCount>) JsonUtils.fromJson(count, new TypeToken<BaseResult<MessageCount>>() {
        }.getType());
        if (result != null && result.getData() != null) {
            application.setMessageCount(result.getData());
            mRxManager.post(AppConstants.messageCountChangeAction, "");
            mRxManager.post(AppConstants.newProductCountChangeAction, "");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps items from earlier inflations or the activity from piling up when
        // the menu is rebuilt.
        menu.clear();
        inflater.inflate(R.menu.home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.action_menu_scan:
                // checkPermissions is true while the camera permission is still needed; that
                // branch asks for it and does not open the scanner on this tap.
                boolean isNeedCheck = checkPermissions();
                if (isNeedCheck) {
                    requestPermissions();
                    return false;
                } else {
                    Intent intent = new Intent(getContext(),  ScanActivity.class);
                    // Request code 0 is the one matched in onActivityResult.
                    startActivityForResult(intent, 0);
                }
                return true;
            case R.id.action_menu_search:
                SearchActivity.startAction(getContext());
                return true;
            case R.id.action_menu_message:
                MessageActivity.startAction(getContext());
                return true;


        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 0 && resultCode == Activity.RESULT_OK ) {
            // The scanner returns its text under result_string; a scan that ends without RESULT_OK
            // opens nothing.
            String result  = data.getStringExtra("result_string");
            ScanResultActivity.startAction(getActivity(),result);
        }
    }
    private boolean checkPermissions() {
        // Below API 23 permissions are granted at install, so only newer systems are checked.
        return Build.VERSION.SDK_INT > 22 && ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 请求权限。
     */
    private void requestPermissions() {
        // Request code 1; because ActivityCompat is given the activity, the result is delivered to
        // the activity rather than this fragment.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CAMERA}, 1);
    }
    /**
     * 显示menu
     */
    public void showMenu(String t,String title,String u,int posX,int posY,String type ,List<ShareImage> l,int view_type){

        // Acts as a toggle: a call while the menu is visible only hides it and keeps the share
        // data stored earlier.
        this.view_type = view_type;
        // Only typeCode items show the copy-link and download rows; modeThree keeps download with
        // its earlier label but drops copy link, and any other type leaves just the copy row.
        if (type.equals(AppConstants.typeCode)){
            tv_copy_link.setVisibility(View.VISIBLE);
            tv_download.setVisibility(View.VISIBLE);
            tv_line1.setVisibility(View.VISIBLE);
            tv_line2.setVisibility(View.VISIBLE);

            if (view_type == AppConstants.modeOne ){
                tv_download.setText("下载图片");
            }else if(view_type == AppConstants.modeTwo ){
                tv_download.setText("下载视频");
            }else if(view_type == AppConstants.modeThree ){
                tv_copy_link.setVisibility(View.GONE);
                tv_line2.setVisibility(View.GONE);
            }
        }else{
            tv_copy_link.setVisibility(View.GONE);
            tv_download.setVisibility(View.GONE);
            tv_line1.setVisibility(View.GONE);
            tv_line2.setVisibility(View.GONE);
        }
        if(ll_menu.getVisibility() == View.GONE) {
            // 设置标题 、 链接
            text = t;
            url = u;
            mt_link_title = title;
            listImage = l;
            //动态设置当前Menu的位置
            int[] leftTop = {0,0};
            // Measured here: the menu starts gone, so before its first show it has no laid-out width.
            ll_menu.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            // Right-aligns the menu: a 1080-pixel screen and 300-pixel menu give x 780. Y is the
            // tap Y minus the status bar plus 48, so posY 600 with a 63-pixel bar gives 585.
            leftTop[0] = AppConstants.screenWidth - ll_menu.getMeasuredWidth();
            leftTop[1] = posY - getToolbarHeight() + 48;
            ll_menu.setX(leftTop[0]);
            ll_menu.setY(leftTop[1]);
            ll_menu.setVisibility(View.VISIBLE);
        }else{
            hideMenu();
        }
    }
    /**
     * Called after every menu action and by a second showMenu call.
     */
    public void hideMenu(){
        ll_menu.setVisibility(View.GONE);
    }

    /**
     * Shows a two-button dialog: cancel only closes it, and the second button closes it and
     * launches an app by package name.
     */
    public void showMsg(String msg){
        LemonHelloInfo dialog = new LemonHelloInfo();

        dialog.setTitle("温馨提示");
        dialog.setContent(msg);
        dialog.setContentFontSize(14);

        // Both buttons call dialogController.hide() before anything else.
        dialog.addAction(new net.lemonsoft.lemonhello.LemonHelloAction[] {
                new net.lemonsoft.lemonhello.LemonHelloAction("取消", R.color.white, new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialogController, LemonHelloInfo rootDialogView, net.lemonsoft.lemonhello.LemonHelloAction clickedButton) {
                        dialogController.hide();
                    }
                })
        });
        dialog.addAction(new net.lemonsoft.lemonhello.LemonHelloAction[] {
                new net.lemonsoft.lemonhello.LemonHelloAction("前往微信", new LemonHelloActionDelegate() {
                    @Override
                    public void onClick(LemonHelloView dialogController, LemonHelloInfo rootDialogView, net.lemonsoft.lemonhello.LemonHelloAction clickedButton) {
                        dialogController.hide();
                        // Goes through launchApp with a fixed package name.
                        launchApp("com.tencent.mm");
                    }
                })
        });

        dialog.show(NewsMainFragment.this.getContext());
    }

    public void launchApp(String packageName) {
        // A null or empty package name does nothing.
        if (packageName != null && !packageName.equals("")) {
            Intent intent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
            // 未安装该应用时没有启动 Intent
            if (intent != null) {
                startActivity(intent);
            }
        }
    }
    /**
     * l is the long URL, t the text and u the title that precedes the short link; an empty t
     * copies the short link alone and shows the link dialog, otherwise the caller shows its own
     * message.
     */
    private void getShortURL(final String l, final String t, final String u){
        RequestParams params = new RequestParams();
        params.put("longUrl", l);
        // Sends the long URL to the service; the raw response body is taken as the short link.
        mAbSoapUtil.call(getActivity(), "AddShortURL ", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(int statusCode, String result, int action) {

                // With t "Sale", u "Shoes" and response "abc", the clipboard gets "Sale", a blank
                // line, then "Shoes  abc".
                String shortUrl = result;
                String data = shortUrl;
                if (!t.equals("")){
                    // 获取短域名 + 内容
                    data = t + "\r\n\r\n" + u + "  " + shortUrl;
                }
                ClipboardManager cm = (ClipboardManager) NewsMainFragment.this.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                cm.setText(data);
                if (t.equals("")) {
                    showMsg("链接已复制，\n是否前往微信分享给好友！");
                }
            }
            // On failure the long URL takes the place of the short URL in the copied text.
            @Override
            public void onFailure(int statusCode, String error, Throwable e) {
                onSuccess(statusCode, l, 0);
            }
            @Override
            public void onFinish() {}
        });
    }
}
