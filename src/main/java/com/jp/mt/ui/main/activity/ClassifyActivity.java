/*
 * Product category screen that fetches the category list once, then shows one product-list
 * fragment per category in a ViewPager next to a vertical tab list. Tapping a tab moves the pager,
 * and swiping the pager highlights the tab. Both record the current category id and name, which
 * the title bar's share action puts into the share link and texts. An id passed in the start
 * intent preselects the matching category once the list arrives. A floating cart button shows the
 * application's cart count, refreshes it on message-count events and opens the cart.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.base.TabFragmentAdapter;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.http.HttpClient;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.util.ShareManager;
import com.jp.mt.util.ShoppingCartManager;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.ui.main.adapter.ClassifyTabAdapter;
import com.jp.mt.ui.main.bean.ProductSort;
import com.jp.mt.ui.main.fragment.ClassifyProductListFrament;
import com.jp.mt.R;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class ClassifyActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = "ScanActivity";
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.toolbar)
    NormalTitleBar toolbar;
    @Bind(R.id.rv_fl_list)
    RecyclerView rv_fl_list;
    private final List<String> menus = new ArrayList<>();
    private TabFragmentAdapter fragmentAdapter;
    private ClassifyTabAdapter.OnItemClickListener mOnItemClickListener;
    private AppApplication application;
    private BGABadgeFloatingActionButton fmm;        //购物车气泡按钮
    private ShoppingCartManager mShoppingCartManager;

    /**
     * Starts as the id from the start intent, or 0 when there is none. It is later replaced by
     * whichever category is showing, and the share action reads it.
     */
    private int current_sort_id = 0;
    private String current_title = "";
    private ShareManager shareManager;
    /**
     * Set when the intent's id is found in the fetched list. If no category matches, the tab list
     * is only refreshed and selectPosition is never called.
     */
    private boolean sort_match = false;

    /**
     * Each page fragment receives only its category id, stored under the key sort_id in its
     * arguments.
     */
    private ClassifyProductListFrament createListFragments(int sort_id)
    {
        Bundle bundle = new Bundle();
        bundle.putInt("sort_id",sort_id);
        ClassifyProductListFrament view = new ClassifyProductListFrament();
        view.setArguments(bundle);
        return view;
    }
    /**
     * 显示购物车动画
     */
    public void addShoppingCartView(ImageView img, int color) {
        // Hands the add-to-cart animation to the cart manager with fmm as its target, so initView
        // must already have created both.
        mShoppingCartManager.addToCart(img, fmm, color);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_classify;
    }

    @Override
    public void initPresenter() {
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ClassifyActivity.class);
    }

    private void getSorts()
    {
        HttpClient client = HttpClient.getInstance(this);

        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        // Reads the user id from the application, so this must run after initView has stored the
        // application reference.
        params.put("userId",application.getUserInfo().getUserId()+"");
        params.put("sort_id","0");

        client.post(this, "GetProductSortList", params, new HttpResponseHandler(2) {
            @Override
            public void onSuccess(int statusCode, String response, int StatusCode) {
                // The response body goes straight to returnData. A failed request leaves the pager
                // and the tab list without adapters.
                returnData(response);
            }

            @Override
            public void onFailure(int statusCode, String response, Throwable e) {
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });
    }

    public static void startAction(Context context,int id) {
        Intent mIntent = new Intent(context, ClassifyActivity.class);
        mIntent.putExtra("id", id);
        context.startActivity(mIntent);
    }

    @Override
    public void initView() {
        // Defaults to 0 when no id extra was put. Intents from createIntent carry no id, so they
        // also yield 0.
        current_sort_id = getIntent().getIntExtra("id",0);
        application = (AppApplication) getApplication();
        toolbar.setTitleText("商品分类");
        toolbar.setRightImagSrc(R.drawable.service_icon);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv_fl_list.setLayoutManager(linearLayoutManager);

        getSorts();

        StatusBarUtils.applyTitleBar(this, toolbar, true);
        shareManager = new ShareManager(this);

        //分享注册
        toolbar.setOnRightImagListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The share link template from the app version result gets {classifyid} and {uid}
                // filled in; for category 12 and user 5, those two slots become 12 and 5.
                String shareUrl = application.getAppVersionResult().getGoods_classify().getUrl()
                        .replace("{classifyid}",current_sort_id+"")
                        .replace("{uid}",application.getUserInfo().getUserId()+"");
                String iconUrl = application.getAppVersionResult().getGoods_classify().getCover_image();
                String share_title = application.getAppVersionResult().getGoods_classify().getShare_title();
                String desc = application.getAppVersionResult().getGoods_classify().getDesc();
                String share_title_circle = application.getAppVersionResult().getGoods_classify().getShare_title_circle();
                // The title, the description and the circle title each get the current category
                // name in place of {classify_name}.
                share_title = share_title.replace("{classify_name}",current_title);
                desc = desc.replace("{classify_name}",current_title);
                share_title_circle = share_title_circle.replace("{classify_name}",current_title);
                // An empty cover image falls back to the launcher icon resource; otherwise the
                // image URL is shared.
                if (iconUrl.equals("")) {
                    shareManager.share(share_title, desc, shareUrl, R.mipmap.ic_launcher,share_title_circle);
                } else {
                    shareManager.share(share_title, desc, shareUrl, iconUrl,share_title_circle);
                }
            }
        });

        fmm = (BGABadgeFloatingActionButton) findViewById(R.id.fmm);
        fmm.showTextBadge(application.getMessageCount().getShopping_cart() + "");
        mShoppingCartManager = new ShoppingCartManager(this, application, mRxManager);
        // Re-reads the cart count whenever a message-count change is posted, so changes made
        // elsewhere update the badge.
        mRxManager.on(AppConstants.messageCountChangeAction, new Action1<String>() {
            @Override
            public void call(String s) {
                fmm.showTextBadge(application.getMessageCount().getShopping_cart() + "");
            }
        });
        fmm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopingCartActivity.startAction(ClassifyActivity.this);
            }
        });

    }

    @Override
    @OnClick({R.id.tv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_back:
                finish();

                break;
        }
    }

    public void returnData(String msg) {
        // The TypeToken keeps the nested generic type, so Gson parses the JSON list into
        // ProductSort items rather than plain maps.
        Type type = new TypeToken<BaseResult<CommonList<ProductSort>>>(){}.getType();
        BaseResult result = (BaseResult) JsonUtils.fromJson(msg,type);

        try {
            List<Fragment> fragments = new ArrayList<>();
            final List<ProductSort> list = ((CommonList)result.getData()).getList();
            // List index, pager page and tab position stay aligned because menus and fragments are
            // filled in the same order as list.
            for (int i = 0; i < list.size(); i++) {
                ProductSort productSort = list.get(i);
                menus.add(productSort.getName());
                fragments.add(createListFragments(productSort.getId()));
                // The first category's name is the share title until another page or tab is
                // chosen.
                if (i==0) current_title = list.get(0).getName();
            }
            fragmentAdapter = new TabFragmentAdapter(getSupportFragmentManager(), fragments, menus);
            viewPager.setAdapter(fragmentAdapter);

            final ClassifyTabAdapter mRotationAdapter = new ClassifyTabAdapter(this,list);
            // The id and name are also set here, not only in the page-change listener, so they are
            // right even when the tapped page is already showing.
            mOnItemClickListener = new ClassifyTabAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, ViewHolderHelper viewHolder, int position) {
                    viewPager.setCurrentItem(position);
                    current_sort_id = list.get(position).getId();
                    current_title   = list.get(position).getName();
                }
            };
            mRotationAdapter.setOnItemClickListener(mOnItemClickListener);
            rv_fl_list.setAdapter(mRotationAdapter);
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    current_sort_id = list.get(position).getId();
                    current_title   = list.get(position).getName();
                    mRotationAdapter.selectPosition(position);
                }
            });
            // With a preselected id, the loop finds its index. For ids [3, 7, 9] and id 9, it
            // selects index 2 in both the tab list and the pager.
            if (current_sort_id > 0) {
                for ( int i = 0 ; i < list.size(); i++) {
                    if (list.get(i).getId()!=current_sort_id) continue;
                    mRotationAdapter.selectPosition(i);
                    viewPager.setCurrentItem(i);
                    current_title = list.get(i).getName();
                    sort_match = true;
                    // Scrolls so the tab before the match sits at the top. With a match at index
                    // 2, index 1 comes first, leaving one tab of context above the selection.
                    if (i>0) {
                        LinearLayoutManager mLayoutManager = (LinearLayoutManager) rv_fl_list.getLayoutManager();
                        mLayoutManager.scrollToPositionWithOffset(i - 1, 0);
                        mLayoutManager.setStackFromEnd(false);
                    }
                    break;
                }
                // When no category matched, the tab list is refreshed with no selection made.
                if (!sort_match) mRotationAdapter.notifyDataSetChanged();
            } else {
                mRotationAdapter.notifyDataSetChanged();
            }


        } catch (Exception e) {
            // Any failure while building the pages, such as missing data in the result, is only
            // printed; the user sees no message.
            e.printStackTrace();
        }
    }

}
