/*
 * Shows a seller's order tabs and sales totals. initView stores the application and calls getTabs,
 * which posts the user id to GetSellerOrderCountAndTabs and passes the JSON reply to initTabs. On
 * the first reply with tabs, initTabs builds one list fragment per tab in the pager. On every
 * reply it refreshes each tab's count badge and the four totals. Child list fragments call getTabs
 * again on pull-down.
 */
package com.jp.mt.ui.order.frament;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.bean.IndexTab;
import com.jp.mt.ui.main.bean.OrderTabs;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class MyMtOrderFragment
        extends com.jaydenxiao.common.base.BaseFragment {

    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Created once, by the first initTabs reply that has tabs; later replies leave it in place.
     */
    private BaseFragmentAdapter fragmentAdapter;
    @Bind(R.id.tv_today_me)
    TextView tv_today_me;
    @Bind(R.id.tv_today_member)
    TextView tv_today_member;
    @Bind(R.id.tv_history_me)
    TextView tv_history_me;
    @Bind(R.id.tv_history_member)
    TextView tv_history_member;
    @Bind(R.id.tv_get_team)
    TextView tv_get_team;
    /**
     * Set in initView; getTabs reads the user id from it, so getTabs must not run before initView.
     */
    private AppApplication application;
    /**
     * Packs the three filters into the arguments that the list fragment reads in its initView. For
     * example, a tab with index 3 gives status "3", payStatus "0" and expressStatus "0".
     */
    private MyMtOrderListFrament createListFragments(String status, String payStatus, String expressStatus) {
        MyMtOrderListFrament myMtOrderFragment = new MyMtOrderListFrament();
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        bundle.putString("payStatus", payStatus);
        bundle.putString("expressStatus", expressStatus);
        myMtOrderFragment.setArguments(bundle);
        return myMtOrderFragment;
    }

    /**
     * Parses the reply as BaseResult<OrderTabs>. Any exception, such as malformed JSON or a reply
     * with no data object, is printed and leaves tabs and totals as they were.
     */
    private void initTabs(String data) {
        try {
            BaseResult<OrderTabs> taboserResult = (BaseResult<OrderTabs>) JsonUtils.fromJson(data, new TypeToken<BaseResult<OrderTabs>>() {
            }.getType());
            OrderTabs orderTabs = taboserResult.getData();

            List<IndexTab> tabs = orderTabs.getTabs();
            List<String> titles = new ArrayList<>();
            List<Fragment> fragments = new ArrayList<>();
            // With no tabs the pager keeps the adapter it already had, but the totals below are
            // still updated. The tabs and the pager are built on the first reply only, so a child
            // list's pull-down keeps its tab; later replies update the badges and totals.
            if (tabs != null && tabs.size() > 0) {
                if (viewPager.getAdapter() == null) {
                    for (int i = 0; i < tabs.size(); i++) {
                        titles.add(tabs.get(i).getName());
                        // The numeric tab index becomes the status filter string passed to the
                        // list fragment.
                        String status = tabs.get(i).getIndex() + "";
                        fragments.add(createListFragments(status, "0", "0"));
                    }

                    fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, titles);
                    viewPager.setAdapter(fragmentAdapter);
                    this.tabs.setViewPager(viewPager);

                    this.tabs.setCurrentTab(0);
                    viewPager.setCurrentItem(0);
                }
                // Badge offset of 2 dp converted to pixels: at density 3.0 the side margin is 6 px
                // and the bottom margin stays 0.
                DisplayMetrics dm = getResources().getDisplayMetrics();
                float msgMargin = 2 * dm.density;
                float msgBottomMargin = 0 * dm.density;

                // A tab whose order count has dropped to zero has its badge hidden, so counts from
                // an earlier reply are cleared.
                for (int i = 0; i < tabs.size(); i++) {
                    if (tabs.get(i).getOrders() > 0) {
                        this.tabs.showMsg(i, tabs.get(i).getOrders());
                        this.tabs.setMsgMargin(i, msgMargin, msgBottomMargin);
                    } else {
                        this.tabs.hideMsg(i);
                    }
                }


            }

            // The totals are set even when the reply has no tabs; each number is turned into text
            // by string concatenation.
            tv_today_me.setText(orderTabs.getToday_my_sales() + "");
            tv_today_member.setText(orderTabs.getToday_member_sales() + "");
            tv_history_me.setText(orderTabs.getHistory_me_sales() + "");
            tv_history_member.setText(orderTabs.getHistory_member_sales() + "");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Public so that a child list can refresh badges and totals. The reply is handled on success
     * only; a failed request leaves the current tabs and totals unchanged.
     */
    public void getTabs() {
        final Context context = getContext();

        HttpClient client = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "API_KEY_PLACEHOLDER");
        params.put("userId", application.getUserInfo().getUserId() + "");
        client.post(context, "GetSellerOrderCountAndTabs", params, new HttpResponseHandler(1) {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int returnCode, String message, int lastid) {

                try {
                    // initTabs already catches its own exceptions; this catch also drops anything
                    // it lets through.
                    initTabs(message);
                } catch (Exception e) {
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg, Throwable exception) {

            }

            @Override
            public void onFinish() {
            }
        });
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_mt_order;
    }

    /**
     * No presenter is used; the fragment makes its one request directly through HttpClient.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // Must come before getTabs, which reads the user id from the application.
        application = (AppApplication) getActivity().getApplication();
        getTabs();
        tv_get_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The link, the page title and the share payload all come from the same dev-team
                // object in the app version result; the whole object is serialized as the share
                // JSON.
                String url = application.getAppVersionResult().getDev_team().getUrl();
                String shareJson = JsonUtils.toJson(application.getAppVersionResult().getDev_team());
                WebActivity.startAction(getActivity(), url, application.getAppVersionResult().getDev_team().getTitle(), false, shareJson);
            }
        });
    }


    @OnClick({})
    public void onClick(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

}
