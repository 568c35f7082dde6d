/*
 * Shows a product's illustrated detail page in a web view below a tips bar sized to the status bar
 * height plus 40dp. It reads a JSON product-info string from its arguments, parses it into a
 * BaseResult of ProductInfo and loads the detail URL held there. The host must be a GoodsActivity
 * for the bar sizing, and it must implement OnFragmentInteractionListener, which is checked on
 * attach.
 */
package com.jp.mt.ui.goods.fragment;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.goods.bean.ProductInfo;
import com.lzy.widget.vertical.VerticalWebView;
import android.webkit.WebView;
import com.jp.mt.R;

/* 产品图文详情*/
public class GoodsWebFragment extends BaseFragment {

    @Bind(R.id.wv_web_view)
    VerticalWebView wvWebView;
    private OnFragmentInteractionListener mListener;
    @Bind(R.id.tv_tips)
    TextView tv_tips;
    private ViewGroup.LayoutParams layoutParams;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods_web;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initView() {

        layoutParams = tv_tips.getLayoutParams();
        // Both helpers come from the host, so this cast throws ClassCastException unless the
        // fragment sits in GoodsActivity.
        layoutParams.height = ((GoodsActivity) getActivity()).getStatusBarHeight() + ((GoodsActivity) getActivity()).dp2px(40);
        tv_tips.setLayoutParams(layoutParams);

        wvWebView.requestFocus();
        wvWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Every link the page follows loads in this same view, and returning true tells WebView
        // the navigation was handled here; the null check covers the field being cleared on
        // unbind.
        wvWebView.setWebViewClient(new WebViewClient() {
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (wvWebView != null) {
                    wvWebView.loadUrl(url);
                }

                return true;
            }
        });
        // WebView turns off JavaScript and DOM storage by default, so both are switched on before
        // the detail page loads.
        wvWebView.getSettings().setJavaScriptEnabled(true);
        wvWebView.getSettings().setDomStorageEnabled(true);


        setView();



    }


    private void setView() {
        try {
            // Without arguments nothing is loaded and the web view stays blank.
            if (getArguments() == null) {
                return;
            }
            String productInfo = getArguments().getString("productInfo");

            // Unparsable JSON or a missing data object ends in an exception caught below, which
            // leaves the page empty instead of crashing the fragment.
            BaseResult<ProductInfo> baseResult = JsonUtils.fromJson(productInfo,
                    new TypeToken<BaseResult<ProductInfo>>() {
                    }.getType());


            wvWebView.loadUrl(baseResult.getData().getDetail_url());


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the interface fails at once with a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropped on detach so the fragment stops referring to its former host.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
