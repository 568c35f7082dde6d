/*
 * Fetches the current user's order tabs and sales totals from the server, then shows them as a tab
 * strip over a pager of order list fragments. getTabs posts the request and passes a successful
 * reply body to initTabs. initTabs builds one child list per tab, using the tab's index as that
 * list's status filter with payStatus and expressStatus fixed to "0". It then refreshes the
 * per-tab count badges and four total labels. getTabs is public because child lists call it again
 * on pull-down, and it needs the application reference that initView sets first.
 */
package com.jp.mt.ui.order.frament;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.flyco.tablayout.SlidingTabLayout;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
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

/**
 * describe:我的订单fragment description 订单管理fragment
 */

@SuppressLint("ValidFragment")
public class MyOrderFragment extends BaseFragment {

    @Bind(R.id.tabs)
    SlidingTabLayout tabs;
    @Bind(R.id.viewPager)
    ViewPager viewPager;


    /**
     * These four labels show today's and historical sales figures for the user and their members;
     * each is rewritten from the reply on every successful initTabs.
     */
    @Bind(R.id.tv_today_me)
    TextView tv_today_me;

    @Bind(R.id.tv_today_member)
    TextView tv_today_member;

    @Bind(R.id.tv_history_me)
    TextView tv_history_me;

    @Bind(R.id.tv_history_member)
    TextView tv_history_member;

    /**
     * Tapping this label opens a web page built from the dev_team entry of the application's
     * version result.
     */
    @Bind(R.id.tv_get_team)
    TextView tv_get_team;
    /**
     * Created once, the first time initTabs sees a non-empty tab list and the pager has no adapter
     * yet.
     */
    private BaseFragmentAdapter fragmentAdapter;
    /**
     * Set in initView; getTabs reads the user id through it, so getTabs must not run before
     * initView.
     */
    private AppApplication application;

    /**
     * 创建frament
     */
    private MyOrderListFrament createListFragments(String status, String payStatus, String expressStatus) {
        // The three argument keys must match the ones MyOrderListFrament.initView reads back; a
        // key missing from the bundle leaves that list's filter at its empty-string default.
        MyOrderListFrament frag = new MyOrderListFrament();
        Bundle b = new Bundle();
        b.putString("status", status);
        b.putString("payStatus", payStatus);
        b.putString("expressStatus", expressStatus);
        frag.setArguments(b);
        return frag;
    }

    /**
     * Any exception while parsing or applying the reply is caught and printed, which leaves the
     * tabs and totals as they were. A null data object or malformed JSON therefore changes nothing
     * on screen.
     */
    private void initTabs(String json) {
        try {
            // The anonymous TypeToken subclass keeps the full generic type BaseResult<OrderTabs>,
            // which a plain class literal would lose to erasure.
            BaseResult<OrderTabs> returnData = (BaseResult<OrderTabs>) JsonUtils.fromJson(json, new TypeToken<BaseResult<OrderTabs>>() {
            }.getType());
            OrderTabs bean = returnData.getData();
            List<IndexTab> indexTabs = bean.getTabs();
            List<String> listTitles = new ArrayList<>();
            List listFragments = new ArrayList<>();
            // A null or empty tab list skips both the pager build and the badges, but the totals
            // below are still written.
            if (indexTabs != null && indexTabs.size() > 0) {
                //创建tab
                // The tabs and the pager are built on the first reply only, so a child list's
                // pull-down keeps its tab; later replies update the badges and totals.
                if (viewPager.getAdapter() == null) {
                    for (int i = 0; i < indexTabs.size(); i++) {
                        listTitles.add(indexTabs.get(i).getName());
                        // String concatenation turns each tab's index into the child's status
                        // filter; for example, index 2 gives a list filtered by status "2".
                        listFragments.add(createListFragments("" + indexTabs.get(i).getIndex(), "" + "0", "" + "0"));
                    }

                    // The adapter uses the child fragment manager, so each list's
                    // getParentFragment returns this fragment; the pull-down handler in
                    // MyOrderListFrament relies on that to call getTabs.
                    fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), listFragments, listTitles);
                    viewPager.setAdapter(fragmentAdapter);
                    // setViewPager reads titles from the pager's adapter, so the adapter has to be
                    // set on the line above first.
                    tabs.setViewPager(viewPager);
                    tabs.setCurrentTab(0);
                    viewPager.setCurrentItem(0);
                }

                //是否显示小标签
                DisplayMetrics dm = getResources().getDisplayMetrics();
                // The badge side margin is 2 density-independent pixels converted to pixels; at a
                // density of 3.0 that gives 6 px, and the top margin is zero.
                float msgMargin = dm.density * 2;
                float msgTopMargin = dm.density * 0;

                // Badge positions are matched to tabs by list order. This assumes each later reply
                // lists its tabs in the same order as the first reply that built the pager.
                for (int i = 0; i < indexTabs.size(); i++) {
                    // A positive count shows a numbered badge; zero or less hides it, so a count
                    // that drops to zero clears a badge shown earlier.
                    if (indexTabs.get(i).getOrders() > 0) {
                        tabs.showMsg(i, indexTabs.get(i).getOrders());
                        tabs.setMsgMargin(i, msgMargin, msgTopMargin);
                    } else {
                        tabs.hideMsg(i);
                    }
                }

            }

            // Concatenation with "" turns each total into text whatever its numeric type.
            tv_today_me.setText("" + bean.getToday_my_sales());
            tv_today_member.setText("" + bean.getToday_member_sales());
            tv_history_me.setText("" + bean.getHistory_me_sales());
            tv_history_member.setText("" + bean.getHistory_member_sales());

        } catch (Exception e) {
            e.printStackTrace();

        }

    }


    /**
     * Posts the user id to GetBrandOrderCountAndTabs. Only onSuccess does anything; start, finish
     * and failure are left empty, so a failed request keeps the last shown tabs and totals. It is
     * safe to repeat: after the first successful build, later replies only update badges and
     * totals.
     */
    public void getTabs() {

        final Context context = getContext();
        HttpClient htClient = HttpClient.getInstance(context);
        RequestParams ptata = new RequestParams();
        ptata.put("key", "YOUR_API_KEY");

        ptata.put("userId", "" + application.getUserInfo().getUserId());
        htClient.post(context, "GetBrandOrderCountAndTabs", ptata, new HttpResponseHandler(1) {


            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable throwable) {

            }

            @Override
            public void onSuccess(int statusCode, String content, int result) {
                try {
                    initTabs(content);

                } catch (Exception e) {
                }

            }
        });

    }

    @Override
    protected void initView() {
        // Must be assigned before getTabs below, which reads the user id through it.
        application = (AppApplication) getActivity().getApplication();

        // The request is asynchronous; the tabs and pager appear only when its reply reaches
        // initTabs.
        getTabs();
        tv_get_team.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The page URL comes from dev_team, while the whole dev_team object is serialised
                // to JSON and passed along as the share payload.
                String url = application.getAppVersionResult().getDev_team().getUrl();
                String shareUrl = JsonUtils.toJson(application.getAppVersionResult().getDev_team());
                WebActivity.startAction(getActivity(), url, application.getAppVersionResult().getDev_team().getTitle(), false, shareUrl);
            }
        });

    }


    @Override
    protected int getLayoutResource() {
        // The layout must contain every view bound above, or binding fails.
        return R.layout.fragment_order2;
    }


    @Override
    public void initPresenter() {


    }


    @OnClick({})
    public void onClick(View v) {
        switch (v.getId()) {

            default:

        }
    }


}
