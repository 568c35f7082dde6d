/*
 * Shows the product category screen: a side list of categories and a ViewPager with one
 * product-list page per category, kept in step with each other. initView sets up the side list,
 * the share and cart helpers and two event subscriptions, then asks the server for the categories.
 * returnData builds the pages and the side list from the reply. current_sort_id and current_title
 * hold the selected category; side-list taps, page swipes and the classify_product event update
 * them, and the share link is built from them.
 */
package com.jp.mt.ui.main.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.bingoogolapple.badgeview.BGABadgeFloatingActionButton;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.base.BaseFragmentAdapter;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.util.ShareManager;
import com.jp.mt.util.ShoppingCartManager;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.ui.main.activity.SearchActivity;
import com.jp.mt.ui.main.activity.ShopingCartActivity;
import com.jp.mt.ui.main.adapter.ClassifyTabAdapter;
import com.jp.mt.ui.main.bean.ProductSort;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 分类Frament
 */


public class ClassifyFrament extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Categories from the last reply, in the same order as the pages and side-list rows; null
     * until returnData has run.
     */
    private List<ProductSort> list;
    private BaseFragmentAdapter fragmentAdapter;
    private ClassifyTabAdapter adapter;
    /**
     * Page titles, one per entry in list; cleared and refilled by each reply.
     */
    private final List<String> menus = new ArrayList<>();
    @Bind(R.id.rv_fl_list)
    RecyclerView rv_fl_list;
    @Bind(R.id.ll_main)
    LinearLayout ll_main;
    private ShareManager shareManager;
    private BGABadgeFloatingActionButton cartButton;
    private AppApplication application;
    /**
     * Id of the selected category; it starts from the activity's "id" extra, or 0 when that extra
     * is absent.
     */
    private int current_sort_id = 0;
    /**
     * Name of the selected category, placed into the share title and text.
     */
    private String current_title = "";
    private ShoppingCartManager mShoppingCartManager;
    private ClassifyTabAdapter.OnItemClickListener mOnItemClickListener;
    /**
     * Set when a classify_product event finds its id among the loaded categories.
     */
    private boolean sort_match = false;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_classify;
    }

    /**
     * Builds one page. The category id goes in as the "sort_id" argument, which
     * ClassifyProductListFrament reads in its initView.
     */
    private ClassifyProductListFrament createListFragments(int sort_id) {

        ClassifyProductListFrament fragment = new ClassifyProductListFrament();
        Bundle bundle = new Bundle();
        bundle.putInt("sort_id", sort_id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initPresenter() {

    }


    /**
     * Requests the whole category list (sort_id "0") for the current user. Only a success is
     * handled, by passing the body to returnData; start, finish and failure do nothing.
     */
    private void getSorts() {

        HttpClient client_buy = HttpClient.getInstance(getActivity());
        final RequestParams params_buy = new RequestParams();
        params_buy.put("key", "YOUR_API_KEY");
        params_buy.put("userId", "" + application.getUserInfo().getUserId());
        params_buy.put("sort_id", "0");

        client_buy.request(getActivity(), "GetProductSortList", params_buy, new HttpResponseHandler(2) {

            @Override
            public void onFinish() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content, int updateNums) {
                returnData(content);
            }

            @Override
            public void onFailure(int error_code, String error_msg, Throwable error) {

            }


        });


    }

    /**
     * Called by the product pages to play the add-to-cart animation from the tapped image toward
     * the floating cart button.
     */
    public void addShoppingCartView(ImageView start, int drawableId) {
        mShoppingCartManager.startAddAnimation(start, cartButton, drawableId);

    }

    @Override
    protected void initView() {

        // Read before getSorts runs, so that returnData can open on the category the activity was
        // started with.
        current_sort_id = getActivity().getIntent().getIntExtra("id", 0);


        // application must be set before getSorts, which reads the user id from it.
        application = ((AppApplication) getActivity().getApplication());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rv_fl_list.setLayoutManager(layoutManager);
        // The reply arrives later through returnData, so list and adapter stay null until then.
        getSorts();

        StatusBarUtils.adjustStatusBar(getContext(), ll_main);

        shareManager = new ShareManager(getActivity());

        cartButton = (BGABadgeFloatingActionButton) rootView.findViewById(R.id.float_cart);

        mShoppingCartManager = new ShoppingCartManager(getActivity(), application, mRxManager);


        // Each change of the message count redraws the cart badge with the shopping-cart count.
        mRxManager.on(AppConstants.messageCountChangeAction, new Action1<String>() {
            @Override
            public void call(String s) {
                cartButton.showTextBadge("" + application.getMessageCount().getShopping_cart());
            }
        });

        // Selects a category by id when the classify_product event is posted. The matching row and
        // page are selected, and the side list scrolls so that row sits one below the top. With no
        // match, or with an id of 0 or less, the list is only redrawn.
        mRxManager.on("classify_product", new Action1<Object>() {
            @Override
            public void call(Object o) {
                try {

                    // The cast throws if the payload is not an Integer, and list is still null
                    // before the first reply. The empty catch below drops the event in both cases.
                    current_sort_id = (int) o;
                    sort_match = false;
                    if (current_sort_id > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).getId() == current_sort_id) {
                                adapter.selectPosition(i);
                                viewPager.setCurrentItem(i);
                                current_title = list.get(i).getName();
                                sort_match = true;
                                // 滚动到选中项的前一项
                                int start_position = (i - 1) < 0 ? 0 : (i - 1);
                                // Example: a match at i = 5 gives start_position 4, so row 4 is
                                // placed at the top with zero offset; a match at 0 stays at 0.
                                LinearLayoutManager ms = (LinearLayoutManager) rv_fl_list.getLayoutManager();
                                ms.scrollToPositionWithOffset(start_position, 0);
                                ms.setStackFromEnd(false);
                                break;
                            }

                        }
                        //如果未成功匹配，就全部加载条目
                        if (!sort_match) {
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        //如果参数不大于0，就全部加载条目
                        adapter.notifyDataSetChanged();
                    }
                } catch (Exception ex) {
                }
            }
        });

        cartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShopingCartActivity.startAction(getActivity());
            }
        });

    }

    @Override
    @OnClick({R.id.iv_search, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_search:
                SearchActivity.startAction(getActivity());
                break;
            case R.id.tv_share:
                // The link template comes from the app version result. {classifyid} and {uid} are
                // filled with the selected category and the user; for example, {classifyid}
                // becomes 12 when category 12 is selected.
                String url = application.getAppVersionResult().getGoods_classify().getUrl().replace("{classifyid}", "" + current_sort_id).replace("{uid}", "" + application.getUserInfo().getUserId());
                String cover_image = application.getAppVersionResult().getGoods_classify().getCover_image();
                String share_title = application.getAppVersionResult().getGoods_classify().getShare_title();
                String share_desc = application.getAppVersionResult().getGoods_classify().getDesc();
                String share_title_circle = application.getAppVersionResult().getGoods_classify().getShare_title_circle();

                // {classify_name} is replaced with current_title in the title, the description and
                // the circle title.
                share_title = share_title.replace("{classify_name}", current_title);
                share_desc = share_desc.replace("{classify_name}", current_title);
                share_title_circle = share_title_circle.replace("{classify_name}", current_title);


                // An empty cover image falls back to the launcher icon; any other value is shared
                // as an image URL.
                if (cover_image.equals("")) {
                    shareManager.shareWithImageRes(share_title, share_desc, url, R.mipmap.ic_launcher, share_title_circle);
                } else {
                    shareManager.shareWithImageUrl(share_title, share_desc, url, cover_image, share_title_circle);
                }
                break;
            default:
                break;
        }
    }


    /**
     * Parses the category reply and builds both views from it: one page and one title per
     * category, then the ViewPager adapter, then the side-list adapter. Any exception, such as a
     * reply with no data, is printed and ends the setup at that point.
     */
    public void returnData(String data) {
        BaseResult response = (BaseResult) JsonUtils.fromJson(data, new TypeToken<BaseResult<CommonList<ProductSort>>>() {
        }.getType());
        try {
            // Index of the category to open on; it stays 0 when current_sort_id matches no
            // category.
            int title_position = 0;
            List<Fragment> fragments = new ArrayList<>();
            list = ((CommonList<ProductSort>) response.getData()).getList();
            menus.clear();

            for (int i = 0; i < this.list.size(); i++) {
                ProductSort product = list.get(i);
                menus.add(product.getName());
                fragments.add(createListFragments(product.getId()));
                if (product.getId() == current_sort_id) {
                    title_position = i;
                }
                // title_position moves to the sort matching current_sort_id, so that sort's name
                // becomes the initial share title; otherwise the first sort's name is used.
                if (i == title_position) {
                    current_title = list.get(title_position).getName();
                }
            }

            // The pages use the child fragment manager, so each ClassifyProductListFrament can
            // reach this fragment through getParentFragment.
            fragmentAdapter = new BaseFragmentAdapter(getChildFragmentManager(), fragments, menus);
            viewPager.setAdapter(fragmentAdapter);
            viewPager.setCurrentItem(title_position);

            adapter = new ClassifyTabAdapter(getActivity(), list);
            // A tap on a side-list row switches the page and records the chosen category for
            // sharing.
            mOnItemClickListener = new ClassifyTabAdapter.OnItemClickListener() {
                @Override
                public void OnItemClick(View view, com.aspsine.irecyclerview.universaladapter.ViewHolderHelper viewHolder, int position) {
                    viewPager.setCurrentItem(position);
                    current_sort_id = list.get(position).getId();
                    current_title = list.get(position).getName();
                }
            };
            adapter.setOnItemClickListener(mOnItemClickListener);
            rv_fl_list.setAdapter(adapter);
            // Highlights the opening row so it matches the page set above.
            adapter.selectPosition(title_position);
            // Swipes keep the side-list highlight, the selected id and the title in step with the
            // page.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    current_sort_id = list.get(position).getId();
                    current_title = list.get(position).getName();
                    adapter.selectPosition(position);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
