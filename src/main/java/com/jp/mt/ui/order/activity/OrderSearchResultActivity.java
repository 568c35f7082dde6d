/*
 * A search results screen that fetches one page per request and appends it to a single adapter,
 * which is never cleared here. getData is the only path to the network and guards itself with
 * isloading and isEnd, so both the first call and bottom-scroll events can call it freely.
 * returnData unwraps the BaseResult envelope and advances mStartPage only when a page brings rows.
 * It sets isEnd on an empty page or once the adapter holds rowCount items. Row button taps come
 * back through the view holder listener and open the logistics page or the template screen.
 */
package com.jp.mt.ui.order.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.order.adapter.MyMtOrderListAdapter;
import com.jp.mt.ui.order.bean.MyOrder;
import com.jp.mt.ui.order.viewholder.MyMtOderListViewHolder;
import com.jp.mt.ui.template.activity.TempletActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Orders matching the keyword from OrderSearchActivity, paged with "SearchOrder". The next page is
 * requested when the list is scrolled to its end, until rowCount rows are shown.
 */
public class OrderSearchResultActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView irc;
    private TextView tv_title;
    private TextView tv_empty;
    private AppApplication application;
    private MyMtOrderListAdapter mAdapter;
    private List<MyOrder> datas = new ArrayList<>();
    private String keyword = "";
    /**
     * Next page to request, starting at 1. It advances only after a non-empty page arrives, so a
     * failed request asks for the same page again on the next bottom scroll.
     */
    private int mStartPage = 1;
    /**
     * Blocks overlapping requests while one is in flight; each response callback clears it.
     */
    private boolean isloading = false;
    /**
     * Once set, it blocks every later request for the life of this screen.
     */
    private boolean isEnd = false;

    public static void startAction(Context context, String keyword) {
        Intent intent = new Intent(context, OrderSearchResultActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_search_result;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        // The keyword is sent as given and also shown as the title.
        keyword = getIntent().getStringExtra("keyword");
        irc = (RecyclerView) findViewById(R.id.irc);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_empty = (TextView) findViewById(R.id.tv_empty);
        findViewById(R.id.tv_back).setOnClickListener(this);
        tv_title.setText(keyword);
        MyMtOderListViewHolder.OnViewClickListener onViewClickListener = new MyMtOderListViewHolder.OnViewClickListener() {
            @Override
            public void onExpress(int position, String link) {
                // Builds the share payload that WebActivity receives as JSON, with the description
                // and cover image left empty.
                ShareURL shareURL = new ShareURL();
                shareURL.setUrl(link);
                shareURL.setTitle("查看物流");
                shareURL.setShare_title("物流查看");
                shareURL.setShare_title_circle("查看物流");
                shareURL.setDesc("");
                shareURL.setCover_image("");
                WebActivity.startAction(mContext, link, "查看物流", false, JsonUtils.toJson(shareURL));
            }

            @Override
            public void onMt(int position, int actId) {
                // actId carries the order's main goods id, as MyMtOderListViewHolder passes it; 0
                // is sent as the second argument.
                TempletActivity.startAction(mContext, actId, 0);
            }

            @Override
            public void onReceiving(int position, String outTradeNo) {
                showShortToast("收货");
            }
        };
        mAdapter = new MyMtOrderListAdapter(mContext, datas, onViewClickListener);
        irc.setLayoutManager(new LinearLayoutManager(mContext));
        irc.setAdapter(mAdapter);
        irc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 limits this to downward scrolls, and canScrollVertically(1) turns false
                // once the last row is reached. This fires on every such scroll event, so the
                // guards in getData keep it to one request at a time.
                if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                    getData();
                }
            }
        });
        // Loads page 1 when the screen opens; if that page is empty, tv_empty becomes visible.
        getData();
    }

    private void getData() {
        if (isloading || isEnd) return;
        isloading = true;
        startProgressDialog();
        HttpClient client = HttpClient.getInstance(mContext);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_SERVICE_KEY");
        // The user id is read from the Application's cached UserInfo each time a page is
        // requested.
        params.put("userId", "" + application.getUserInfo().getUserId());
        params.put("pageIndex", "" + mStartPage);
        params.put("keyword", keyword);
        client.request(mContext, "SearchOrder", params, new HttpResponseHandler(0) {
            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int type) {
                // isloading is cleared before parsing, so a parse error does not block later
                // attempts.
                isloading = false;
                stopProgressDialog();
                try {
                    returnData(content);
                } catch (Exception e) {
                    showShortToast("数据加载错误！");
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                isloading = false;
                stopProgressDialog();
                showShortToast("数据加载错误！");
            }
        });
    }

    /**
     * Example with rowCount 25 and pages of 10: after page 1 the count is 10 and mStartPage is 2;
     * after page 2 the count is 20 and mStartPage is 3; after page 3 the count is 25, which is at
     * least 25, so isEnd is set and page 4 is never requested.
     */
    private void returnData(String content) {
        BaseResult result = JsonUtils.fromJson(content, new TypeToken<BaseResult<CommonList<MyOrder>>>() {
        }.getType());
        // A result code below 1 shows the server's description and returns with paging state and
        // tv_empty untouched, so the next bottom scroll asks again.
        if (result.getResultCode() < 1) {
            showShortToast(result.getResultDesc());
            return;
        }
        CommonList<MyOrder> page = (CommonList<MyOrder>) result.getData();
        List<MyOrder> list = page.getList();
        if (list == null || list.size() == 0) {
            isEnd = true;
        } else {
            mStartPage++;
            mAdapter.addAll(list);
            // The check uses the adapter's total, so it counts every row appended by this screen's
            // searches.
            if (mAdapter.getItemCount() >= page.getRowCount()) {
                isEnd = true;
            }
        }
        // Visible only while the adapter holds no rows at all, not merely when the latest page is
        // empty.
        tv_empty.setVisibility(mAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            finish();
        }
    }
}
