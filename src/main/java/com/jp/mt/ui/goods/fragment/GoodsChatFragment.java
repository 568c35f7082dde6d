/*
 * Shows a product's introduction items in a vertical list, fetched once when the view is built.
 * newInstance stores the goods id in the fragment arguments. initView builds an empty adapter and
 * then calls getIntroductList with the signed-in user's id. That request posts the goods id and
 * user id and hands the returned list to the adapter. A result code below 1 or a network failure
 * shows a toast and leaves the list as it was.
 */
package com.jp.mt.ui.goods.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.ui.goods.bean.ProductIntroductItem;
import com.jp.mt.ui.main.adapter.ProductIntroductListAdapter;
import com.jp.mt.ui.main.viewholder.ProductIntroductListViewHolder;

import java.util.ArrayList;

/**
 * The product's introduction tab: its text, picture, video and link items from GetProductIntroductList.
 */
public class GoodsChatFragment extends BaseFragment implements ProductIntroductListViewHolder.OnItemClickListener {
    private ProductIntroductListAdapter adapter;

    /**
     * The goods id lives only in the arguments, and getIntroductList reads it back from there. A
     * fragment built another way has no arguments, so that read would fail.
     */
    public static GoodsChatFragment newInstance(int goodsId) {
        GoodsChatFragment fragment = new GoodsChatFragment();
        Bundle args = new Bundle();
        args.putInt("goodsId", goodsId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods_chat;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {
        // The application object holds the signed-in user, which is read here for the adapter's
        // super-user flag and again for the request's user id.
        AppApplication application = (AppApplication) getActivity().getApplication();
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts empty and is filled later by getIntroductList. It must exist before
        // the request goes out, because the success callback calls reset on it.
        adapter = new ProductIntroductListAdapter(getActivity(), new ArrayList<ProductIntroductItem>(), this, this,
                application.getUserInfo().getSuper_user());
        recyclerView.setAdapter(adapter);
        getIntroductList(application.getUserInfo().getUserId());
    }

    private void getIntroductList(int userId) {
        RequestParams params = new RequestParams();
        // Both ids go out as strings by appending the empty string, so goods id 12 is sent as
        // "12".
        params.put("goods_id", getArguments().getInt("goodsId") + "");
        params.put("userId", userId + "");
        HttpClient.getInstance(getActivity()).request(getActivity(), "GetProductIntroductList", params, new HttpResponseHandler(0) {
            @Override
            public void onSuccess(int requestId, String response, int id) {
                BaseResult<CommonList<ProductIntroductItem>> result = (BaseResult<CommonList<ProductIntroductItem>>) JsonUtils.fromJson(response,
                        new TypeToken<BaseResult<CommonList<ProductIntroductItem>>>() {
                        }.getType());
                // Any code below 1 counts as a failure. The server's description is shown and the
                // current list is kept.
                if (result.getResultCode() < 1) {
                    showShortToast(result.getResultDesc());
                    return;
                }
                // reset replaces the whole list with the returned items; nothing is appended.
                adapter.reset(result.getData().getList());
            }

            @Override
            public void onFailure(int requestId, String body, Throwable error) {
                showShortToast("数据加载错误！");
            }
        });
    }
}
