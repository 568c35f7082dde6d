/*
 * Hosts the order screen: a two-segment tab bar above a ViewPager whose pages are two child order
 * fragments. initView sets the tab labels, fills mFragments, attaches the adapter and then links
 * tabs and pages both ways, so swiping moves the tab highlight and tapping a tab changes the page.
 * A click on the right-hand control opens the order search screen.
 */
package com.jp.mt.ui.order.frament;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jaydenxiao.common.base.BaseFragment;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.UserInfo;
import com.jp.mt.storage.DatabaseHelper;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.ui.order.activity.OrderSearchActivity;

import java.util.ArrayList;

/**
 * 我的订单
 */
public class OrderFragment extends BaseFragment {


    private AppApplication application;
    private UserInfo user;
    private DatabaseHelper mSQLHelper;
    /**
     * Titles are read by position in both the tab bar and getPageTitle, so index 0 labels
     * mFragments[0] and this array must stay as long as mFragments.
     */
    private String[] mTitles = {"推手", "商家"};

    // 适配器
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {

            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }




    private ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    /**
     * Needs the bound tabLayout and viewPager. Each listener only sets the other widget's
     * position, e.g. swiping to page 1 selects tab 1 and tapping tab 0 shows page 0.
     */
    private void setPageChangeListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Bind(R.id.tabLayout)
    SegmentTabLayout tabLayout;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.rl_main)
    RelativeLayout rl_main;

    @Override
    public void initPresenter() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView() {
        application = (AppApplication) getActivity().getApplication();
        mSQLHelper = new DatabaseHelper(getContext());
        user = application.getUserInfo();
        tabLayout.setTabData(mTitles);

        // This order fixes which page each title names: MyMtOrderFragment is page 0 under the
        // first title, MyOrderFragment is page 1 under the second.
        mFragments.add(new MyMtOrderFragment());
        mFragments.add(new MyOrderFragment());
        // The child fragment manager ties the page fragments to this fragment rather than to its
        // activity.
        viewPager.setAdapter(new MyPagerAdapter(getChildFragmentManager()));
        setPageChangeListener();

        StatusBarUtils.setFitStatusBar(getContext(), rl_main);
    }


    public void hideMenu(){
    }
    /**
     * Wired through the view binder's debouncing click listener; the switch acts only when the
     * clicked view's id is R.id.rl_right.
     */
    @OnClick({R.id.rl_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_right:  // 进入搜索页面
                OrderSearchActivity.startAction(getContext());
                break;
            default:
        }
    }


}
