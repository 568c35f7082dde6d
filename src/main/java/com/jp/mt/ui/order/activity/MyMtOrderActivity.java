/*
 * Shows the user's orders in five tabs (all, unpaid, awaiting shipment, awaiting receipt,
 * completed). Each tab is a MyMtOrderListFrament given its own status, payStatus and expressStatus
 * codes. startAction opens the screen with the tab index to show first; initView reads that index,
 * builds the fragments, attaches them to the pager and links the tab strip. Clicking the back view
 * closes the screen.
 */
package com.jp.mt.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.OnClick;

import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.order.frament.MyMtOrderListFrament;
import com.jp.mt.util.LayoutUtils;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class MyMtOrderActivity extends BaseActivity implements View.OnClickListener{


    @Bind(R.id.ntb)
    NormalTitleBar ntb;
    @Bind(R.id.tabs)
    TabLayout tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private AppApplication application;
    private BaseFragmentAdapter fragmentAdapter;

    /**
     * index is a 0-based tab position, from 0 for all orders to 4 for completed, matching the
     * order of typeList in initView.
     */
    public static void startAction(Context context, int index) {
        Intent intent = new Intent(context, MyMtOrderActivity.class);
        intent.putExtra("index",index);
        context.startActivity(intent);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void initPresenter() {

    }

    /**
     * The three codes travel as String arguments under the keys status, payStatus and
     * expressStatus, which the fragment must read by the same names. Arguments set this way are
     * kept by Android when it recreates the fragment.
     */
    private MyMtOrderListFrament createListFragments(String status, String payStatus,String expressStatus) {
        MyMtOrderListFrament listFragment = new MyMtOrderListFrament();
        Bundle args = new Bundle();
        args.putString("status", status);
        args.putString("payStatus", payStatus);
        args.putString("expressStatus", expressStatus);
        listFragment.setArguments(args);
        return listFragment;
    }

    @Override
    @OnClick({                  R.id.tv_back})
    public void onClick(View v) {
        // Only tv_back is bound to this handler; the id check stops any other view passed in from
        // closing the screen.
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        // The default of 0 opens the all-orders tab when the intent carries no index.
        int currentItem=intent.getIntExtra("index",0);
        application=(AppApplication) getApplication();
        ntb.setTitleText(getString(R.string.title_my_mt_order));
        List<String> typeList = new ArrayList<>();
        typeList.add("全部订单");
        typeList.add("未支付");
        typeList.add("待发货");
        typeList.add("待收货");
        typeList.add("已完成");
        List<Fragment> fragmentList = new ArrayList<>();
        // Each case adds the fragment for title j, keeping fragmentList and typeList aligned by
        // position. For example, j = 2 (awaiting shipment) gets status "2", payStatus "2",
        // expressStatus "1". A new title needs a matching case, or later fragments shift against
        // their titles.
        for (int j = 0; j < typeList.size(); j++) {
            switch (j){
                case 0:
                    fragmentList.add(createListFragments("0", "0","0" ));
                    break;
                case 1:
                    fragmentList.add(createListFragments("1", "1","1"));
                    break;
                case 2:
                    fragmentList.add(createListFragments("2", "2","1"));
                    break;
                case 3:
                    fragmentList.add(createListFragments("2", "2","2"));
                    break;
                case 4:
                    fragmentList.add(createListFragments("3", "2","2"));
                    break;
            }

        }
        // The adapter pairs fragment i with title i, so both lists must be the same length.
        fragmentAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragmentList, typeList);
        viewPager.setAdapter(fragmentAdapter);
        // This is set before setupWithViewPager, so the tab strip selects the same page. ViewPager
        // clamps an out-of-range index to the first or last page.
        viewPager.setCurrentItem(currentItem);
        tabs.setupWithViewPager(viewPager);
        // This runs last, after the tab strip has built its five tabs from the adapter titles.
        LayoutUtils.adjustTabMode(tabs);

    }
}
