/*
 * Shows one product as a vertical slider whose two pages hold child fragments built from the same
 * product string, and reports page changes to the hosting activity. newInstance stores the string
 * in the arguments, and initView reads it back and commits GoodsInfoFragment and GoodsWebFragment
 * into their containers. onAttach requires the host to implement OnFragmentInteractionListener.
 * The host then gets a Uri carrying which_page as 0 or 1 whenever the slider changes page.
 */
package com.jp.mt.ui.goods.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import butterknife.Bind;

import com.jaydenxiao.common.base.BaseFragment;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.lzy.widget.VerticalSlide;

public class GoodsDetailFragment extends BaseFragment {
    /**
     * Set in onAttach and cleared in onDetach, so the slider callbacks check it for null before
     * use.
     */
    private OnFragmentInteractionListener mListener;
    @Bind(R.id.vertical_slide)
    VerticalSlide verticalSlide;
    protected AppApplication application;
    private FragmentManager fm;
    /**
     * 0 while the first page shows and 1 after sliding to the next page; sent to the host as a
     * query parameter.
     */
    private int which_page = 0;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     * 宿主通过此方法，可拿到实例。
     *
     * @return A new instance of fragment GoodsDetailFragment.
     */
    public static GoodsDetailFragment newInstance(String productInfo) {
        GoodsDetailFragment fragment = new GoodsDetailFragment();
        Bundle args = new Bundle();
        args.putString("productInfo", productInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods_detail;
    }


    /**
     * Each child gets its own Bundle holding the same string. replace removes any fragment already
     * in a container, so repeated calls do not stack children.
     */
    private void setFragment(String productInfo) {
        fm = getChildFragmentManager();

        Fragment goods_info = new GoodsInfoFragment();
        Bundle bundleInfo = new Bundle();
        bundleInfo.putString("productInfo", productInfo);
        goods_info.setArguments(bundleInfo);

        Fragment goods_web = new GoodsWebFragment();
        Bundle bundleWeb = new Bundle();
        bundleWeb.putString("productInfo", productInfo);
        goods_web.setArguments(bundleWeb);
        //不添加动画，也不加入返回栈
        FragmentManager fm = getChildFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        transaction.replace(R.id.fl_fg_goods_info, goods_info);
        transaction.replace(R.id.fl_fg_goods_web, goods_web);

        // commit is asynchronous, so the children are attached on a later pass of the main thread,
        // not before this method returns.
        transaction.commit();
    }


    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        verticalSlide.setOnShowNextPageListener(new VerticalSlide.OnShowNextPageListener() {
            @Override
            public void onShowNextPage() {
                which_page = 1;
                if (mListener != null) {
                    Uri uri = new Uri.Builder().scheme("scheme")
                            .fragment("DetailTotalFragment")
                            .authority("authority").appendQueryParameter("which_page", which_page + "").build();
                    mListener.onFragmentInteraction(uri);
                }
            }

            @Override
            public void onShowFirstPage() {
                which_page = 0;
                if (mListener != null) {
                    Uri uri = new Uri.Builder().scheme("scheme")
                            .fragment("DetailTotalFragment")
                            .authority("authority").appendQueryParameter("which_page", which_page + "").build();
                    mListener.onFragmentInteraction(uri);
                }
            }
        });

        // The cast throws ClassCastException if the application object is not an AppApplication.
        application = (AppApplication) getActivity().getApplication();
        // Requires creation through newInstance; otherwise getArguments returns null here.
        String mProductInfo = getArguments().getString("productInfo");


        setFragment(mProductInfo);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Failing early here means the callbacks can rely on a listener for as long as the
        // fragment stays attached.
        if (context instanceof GoodsDetailFragment.OnFragmentInteractionListener) {
            mListener = (GoodsDetailFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops the fragment from holding the activity after detach, and
        // any later slider callbacks then send nothing.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
