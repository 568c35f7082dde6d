/*
 * Hosts a two-tab show screen: a segmented tab bar kept in step with a ViewPager of two list
 * fragments that differ only in their dataType argument, plus a centred popup for uploading media.
 * initView must run first, because it builds the fragments, the adapter, the listeners and the
 * popup that the click and result handlers use. Tapping the photo icon opens the popup. Either
 * popup button dismisses it and starts the image picker with request code 1001, and a successful
 * result passes the selected media paths to PostImagesActivity.
 */
package com.jp.mt.ui.main.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.codingending.popuplayout.PopupLayout;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.github.clans.fab.FloatingActionMenu;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.DisplayUtil;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.storage.DatabaseHelper;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.ui.template.activity.PostImagesActivity;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;

import java.util.ArrayList;

public class ShowFrament extends BaseFragment implements View.OnClickListener {
    /**
     * Tab titles, in the same order as the fragments added in initView; getPageTitle indexes this
     * array, so it must have at least as many entries as mFragments.
     */
    private final String[] mTitles = {"秀场" , "我的"};
    private AppApplication application;

    @Bind(R.id.tabLayout)
    SegmentTabLayout tabLayout;

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.rl_main)
    RelativeLayout rl_main;
    @Bind(R.id.fam_menu)
    FloatingActionMenu fam_menu;

    /**
     * Pages for the ViewPager, filled once in initView: index 0 gets dataType 0 and index 1 gets
     * dataType 1.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    private PopupLayout popupPhotoLayout;

    private DatabaseHelper mSQLHelper;

    private UserInfo user;


    /**
     * 创建弹出上传菜单
     *
     */
    private void createMenu() {
        // The popup content is inflated without a parent; both upload buttons are looked up inside
        // this view further down.
        View view = View.inflate(getContext(), R.layout.layout_upload_media, null);
        popupPhotoLayout = PopupLayout.init(getContext(), view);
        // The popup is as wide as the screen less DisplayUtil.dip2px(48).
        popupPhotoLayout.setWidth(AppConstants.screenWidth - DisplayUtil.dip2px(48), false);

        // One listener serves both buttons and tells them apart by view id; each branch dismisses
        // the popup before it launches the picker.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int vId = v.getId();
                switch (vId) {
                    case R.id.btn_upload_image:
                        popupPhotoLayout.dismiss();
                        chooseImage();
                        break;
                    case R.id.btn_upload_video:
                        popupPhotoLayout.dismiss();
                        choosePhoto();
                        break;
                }

            }
        };
        view.findViewById(R.id.btn_upload_video).setOnClickListener(onClickListener);
        view.findViewById(R.id.btn_upload_image).setOnClickListener(onClickListener);
    }

    /**
     * The list fragment reads dataType from its arguments in its own initView, so the value has to
     * be in the Bundle before the fragment is shown.
     */
    private ShowListFrament createShowFrament(int dataType){
        ShowListFrament fragment = new ShowListFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("dataType",dataType);
        fragment.setArguments(bundle);
        return fragment;
    }
    /**
     * Keeps the tab bar and the pager in step in both directions: a swipe selects the matching
     * tab, and a tab tap moves the pager.
     */
    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                tabLayout.setCurrentTab(i);
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int i) {
                viewPager.setCurrentItem(i);
            }

            @Override
            public void onTabReselect(int i) {
            }
        });
    }

    /**
     * The adapter reads mFragments directly, so the list must be filled before setAdapter is
     * called, as initView does.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int index) {
            return mFragments.get(index);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }

    /**
     * Opens the picker for multiple selection of up to nine items with video allowed, caching into
     * the media temp directory; the result comes back to onActivityResult under request code 1001.
     */
    protected void chooseImage() {
        ImagePicker.Builder builder = new ImagePicker.Builder()
                .pickType(ImagePickType.MUTIL)
                .maxNum(9)
                .needCamera(false)
                .cachePath(AppConstants.mediaTempDir)
                .displayer(new GlideImagePickerDisplayer())//自定义图片加载器
                .needVideo(true);
        ImagePicker imagePicker = builder.build();
        imagePicker.start(this, 1001, -1);


    }

    /**
     * Uses the same settings and request code as chooseImage except for the ONLY_CAMERA pick type,
     * so one onActivityResult branch handles both.
     */
    protected void choosePhoto() {
        ImagePicker.Builder builder = new ImagePicker.Builder()
                .pickType(ImagePickType.ONLY_CAMERA)
                .maxNum(9)
                .needCamera(false)
                .cachePath(AppConstants.mediaTempDir)
                .displayer(new GlideImagePickerDisplayer())//自定义图片加载器
                .needVideo(true);
        ImagePicker imagePicker = builder.build();
        imagePicker.start(this, 1001, -1);
    }




    @Override
    public void initPresenter() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.frag_show;
    }

    @Override
    protected void initView() {
        // The application object supplies the current user, which is read once here.
        application = (AppApplication) getActivity().getApplication();
        mSQLHelper = new DatabaseHelper(getContext());
        user = application.getUserInfo();
        // The tab titles are set before the pages exist; both lists use the same order.
        tabLayout.setTabData(mTitles);
        mFragments.add(createShowFrament(0));
        mFragments.add(createShowFrament(1));
        StatusBarUtils.setStatusBarPadding(getContext(),rl_main);
        // Opens the floating action menu without animation as soon as the view is built.
        fam_menu.open(false);
        // The child fragment manager is used because the pages are nested inside this fragment.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        setPageChangeListener();
        // onClick shows popupPhotoLayout, so the popup must be created here before any click on
        // the photo icon.
        createMenu();
    }

    @OnClick(R.id.iv_photo)
    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if(vId == R.id.iv_photo){
            popupPhotoLayout.show(PopupLayout.POSITION_CENTER);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Activity activity = getActivity();
        // A cancelled or failed pick returns here before data is read, so data is only touched on
        // RESULT_OK.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1001://媒体选择器
                // The picker returns its selection under the key "ImageBeans"; a null or empty
                // list starts nothing.
                ArrayList<MediaDataBean> medias = data.getParcelableArrayListExtra("ImageBeans");/*返回已选择的图片数据*/
                ArrayList<String> localMedias = new ArrayList<>();
                if (medias != null && medias.size() > 0) {
                    for (int i = 0; i < medias.size(); i++) {
                        localMedias.add(medias.get(i).getMediaPath());
                    }
                    // Only the media paths are passed on: for example, three picked items give a
                    // list of three path strings.
                    PostImagesActivity.startPostActivity(getContext(), localMedias, 0, "");
                }
                break;
        }
    }

    private void toEnd() {
    }
}
