/*
 * Shows one product's detail page inside GoodsActivity. initView pads the header below the status
 * bar and installs a scroll listener, then calls setView. setView parses the product JSON passed
 * in the arguments, fills the texts, images and badges through setProductInfo, and requests
 * recommended products, whose reply lands in a three-column grid. While the page scrolls, the
 * banner shifts by a fraction of the offset, and the offset and banner height go to the host as
 * query parameters of a Uri. Clicks on the brand, comment, newcomer and VIP views open a brand
 * page, post an event, open web pages or open the activity's price panel.
 */
package com.jp.mt.ui.goods.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jzvd.JZVideoPlayerStandard;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.base.BaseFragment;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.R;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.bean.CommonList;
import com.jp.mt.ui.brand.activity.BrandActivity;
import com.jp.mt.ui.brand.bean.Brand;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.goods.activity.GoodsActivity;
import com.jp.mt.ui.goods.bean.ProductComment;
import com.jp.mt.ui.goods.bean.ProductInfo;
import com.jp.mt.ui.goods.widgets.GlideImageLoader;
import com.jp.mt.ui.main.adapter.RecoomendListAdapter;
import com.jp.mt.ui.main.bean.RecommendProduct;
import com.jp.mt.ui.template.bean.ShareImage;
import com.lzy.widget.vertical.VerticalScrollView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * Needs a host that both implements OnFragmentInteractionListener, checked in onAttach, and is a
 * GoodsActivity, cast in initView, setTopPaddingHeight and onClick.
 */
public class GoodsInfoFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Despite the name, holds the page's VerticalScrollView; its scroll offsets drive the banner
     * margin and the host callback.
     */
    @Bind(R.id.rv_scroll)
    VerticalScrollView mRecyclerView;
    @Bind(R.id.banner)
    Banner banner;
    @Bind(R.id.ll_banner)
    LinearLayout ll_banner;
    @Bind(R.id.ll_video)
    LinearLayout ll_video;
    @Bind(R.id.ll_top)
    LinearLayout ll_top;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.tv_income_dl)
    TextView tv_income_dl;//收益
    @Bind(R.id.iv_lock)
    ImageView iv_lock;
    @Bind(R.id.tv_income_txt)
    TextView tv_income_txt;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_introduce)
    TextView tv_introduce;
    @Bind(R.id.tv_remind)
    TextView tv_remind; // 提醒
    @Bind(R.id.tv_spce)
    TextView tv_spce; //规格
    @Bind(R.id.tv_deliver_time)
    TextView tv_deliver_time;
    @Bind(R.id.tv_forward)
    TextView tv_forward;
    @Bind(R.id.tv_sales)
    TextView tv_sales;
    @Bind(R.id.tv_comment_count)
    TextView tv_comment_count;
    @Bind(R.id.rv_tuijian)  //为您推荐列表
    RecyclerView rv_tuijian;
    //人气评价部分
    @Bind(R.id.ll_comment)
    LinearLayout ll_comment;
    @Bind(R.id.iv_head)  //人气评价头像
    ImageView iv_head;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.tv_comment_content)
    TextView tv_comment_content;
    //品牌推荐部分
    @Bind(R.id.iv_brand_image)
    ImageView iv_brand_image;    //品牌的logo
    @Bind(R.id.tv_brand_name)
    TextView tv_brand_name;
    @Bind(R.id.tv_brand_goods)
    TextView tv_brand_goods;
    @Bind(R.id.videoplayer)
    JZVideoPlayerStandard videoplayer;
    @Bind(R.id.ll_remind)
    LinearLayout ll_remind;

    @Bind(R.id.iv_brand_self)
    ImageView iv_brand_self;

    @Bind(R.id.tv_tips)
    TextView tv_tips;

    @Bind(R.id.tv_vip)
    TextView tv_vip;

    private OnFragmentInteractionListener mListener;
    private RecoomendListAdapter mRecoomendListAdapter;
    /**
     * Starts empty and is handed to the adapter in setView; the network reply reaches the adapter
     * through setData rather than through this list.
     */
    private List<RecommendProduct> tj_datas = new ArrayList<>();
    /**
     * scrollY and banner_height hold the values from the latest scroll event, and the same pair is
     * sent to the host.
     */
    private int real_height, scrollY, banner_height;
    /**
     * Set by setProductInfo; onClick reads it for the brand and VIP price actions, so it stays
     * null if the product JSON failed to parse.
     */
    private ProductInfo productInfo;
    private List<String> images;
    private FrameLayout.LayoutParams mFrameLayoutParams;
    /**
     * Assigned at the start of initView; setView and onClick read the user's group and the app
     * config from it.
     */
    private AppApplication application;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_goods_info;
    }

    @Override
    public void initPresenter() {
    }


    /**
     * Builds a fresh URL list from each image entry's thumb path, cast to ShareImage, and starts
     * the banner with auto-play off. Example: three entries give three pages in list order, and an
     * empty img_list gives an empty banner.
     */
    private void setBanner(ProductInfo productInfo) {
        images = new ArrayList<>();
        for (int i = 0; i < productInfo.getImg_list().size(); i++) {
            images.add(((ShareImage) productInfo.getImg_list().get(i)).getThumb_path());
        }
        banner.setImages(images)
                .setImageLoader(new GlideImageLoader()).isAutoPlay(false).setBannerStyle(2).start();
    }

    /**
     * Expects the nested objects to be present, since getComment and getShare_type are
     * dereferenced without null checks; an exception thrown here is caught by setView's try, and
     * the views after the failing line stay unfilled.
     */
    private void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
        tv_price.setText(productInfo.getPrice() + "");
        // Income above zero shows the amount and hides the lock icon; zero or less hides the
        // amount and its label and leaves the lock visible. Example: income 5 shows 5, income 0
        // shows only the lock.
        if (productInfo.getIncome() > 0) {
            iv_lock.setVisibility(View.GONE);
        } else {
            tv_income_dl.setVisibility(View.GONE);
            tv_income_txt.setVisibility(View.GONE);
        }
        tv_income_dl.setText("" + productInfo.getIncome());
        tv_title.setText(productInfo.getTitle());
        tv_introduce.setText(productInfo.getIntroduce());
        // A null or empty remind hides the whole remind row instead of showing a blank line.
        if (productInfo.getRemind() != null && !productInfo.getRemind().equals("")) {
            tv_remind.setText(productInfo.getRemind());
        } else {
            ll_remind.setVisibility(View.GONE);
        }
        tv_spce.setText(productInfo.getGoods_spce1() + productInfo.getGoods_spce2());
        tv_deliver_time.setText(productInfo.getDeliver_time());
        tv_forward.setText(productInfo.getForward() + "");
        tv_sales.setText(productInfo.getSales() + "");
        ProductComment productComment = productInfo.getComment();
        // Comment details are shown only when the count is positive; otherwise the comment block
        // is hidden, but the count label further down is still set and shows (0).
        if (productComment.getComment_count() > 0) {
            tv_comment_content.setText(productComment.getContent());
            tv_nick_name.setText(productComment.getNick_name());
            ImageLoaderUtils.display(getContext(), iv_head, productComment.getHeadimgurl());
        } else {
            ll_comment.setVisibility(View.GONE);
        }

        ImageLoaderUtils.display(getContext(), iv_brand_image, productInfo.getBrand_icon());
        tv_brand_name.setText(productInfo.getBrand_name());
        tv_brand_goods.setText(productInfo.getBrand_goods() + "件商品在售");

        // brand_self equal to 1 shows the iv_brand_self badge; any other value hides it.
        if (productInfo.getBrand_self() == 1) {
            iv_brand_self.setVisibility(View.VISIBLE);
        } else {
            iv_brand_self.setVisibility(View.GONE);
        }
        tv_comment_count.setText("（" + productComment.getComment_count() + "）");

        // Share type V selects the video layout: the banner is hidden, the cover image is loaded
        // into the player's thumbnail and the media URL is set up. Any other type shows the image
        // banner, and the share type must not be null because equals is called on it.
        if (productInfo.getShare_type().equals("V")) {
            ll_banner.setVisibility(View.GONE);
            ll_video.setVisibility(View.VISIBLE);
            RequestBuilder<Drawable> thumbnail = Glide.with(getContext()).load(productInfo.getCover_img());
            // Both callbacks return false, so Glide still handles failure and success itself and
            // sets the image into the target as usual.
            thumbnail.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }
            });
            thumbnail.into(videoplayer.thumbImageView);
            videoplayer.setUp(productInfo.getMedia_url(), 0, "");
        } else {
            ll_banner.setVisibility(View.VISIBLE);
            ll_video.setVisibility(View.GONE);
            setBanner(productInfo);
        }
    }

    /**
     * Fixes tv_tips at 40 dp, converted to pixels by the host activity, so the tips row keeps that
     * height whatever the layout declares.
     */
    private void setTopPaddingHeight() {
        ViewGroup.LayoutParams layoutParams = tv_tips.getLayoutParams();
        layoutParams.height = ((GoodsActivity) getActivity()).dp2px(40);
        tv_tips.setLayoutParams(layoutParams);
    }

    /**
     * Parses the reply as a wrapped page of RecommendProduct and passes its list to the adapter; a
     * parse error or missing data is only printed, and the grid keeps what it had.
     */
    private void setTuijianList(String response) {
        try {
            BaseResult<CommonList<RecommendProduct>> data = JsonUtils.fromJson(response, new TypeToken<BaseResult<CommonList<RecommendProduct>>>() {
            }.getType());
            mRecoomendListAdapter.setData(data.getData().getList());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the product JSON stored under productInfo in the arguments, so getArguments must be
     * non-null. Parse errors are caught, so the recommendation grid is still set up and requested
     * afterwards.
     */
    private void setView() {
        Bundle bundle = getArguments();
        String response = bundle.getString("productInfo");
        try {
            BaseResult<ProductInfo> data = JsonUtils.fromJson(response, new TypeToken<BaseResult<ProductInfo>>() {
            }.getType());
            setProductInfo(data.getData());
        } catch (Exception e) {
            e.printStackTrace();
        }
        mRecoomendListAdapter = new RecoomendListAdapter(getContext(), tj_datas);
        rv_tuijian.setHasFixedSize(true);
        // Three columns, vertical; with nested scrolling off, the grid moves with the outer page
        // instead of scrolling on its own.
        rv_tuijian.setLayoutManager(new GridLayoutManager(getContext(), 3, GridLayoutManager.VERTICAL, false));
        rv_tuijian.setAdapter(mRecoomendListAdapter);
        rv_tuijian.setNestedScrollingEnabled(false);
        // Needs the user's id, so getUserInfo must be non-null by this point.
        getTuijianGoods(getContext(), application.getUserInfo().getUserId());

        // Group ids above 1 change the VIP label to the price prompt; onClick uses the same test,
        // so the label and the action stay in step.
        if (application.getUserInfo().getGroup_id()> 1) {
            tv_vip.setText("查看VIP价格");
        }
    }


    // 获取推荐商品列表
    public void getTuijianGoods(Context context, int userId) {
        // Asks the GetLikeProductList service for page 1 with goods_id 0 and the given user, every
        // parameter sent as a string. Only success is handled, by setTuijianList, so a failure
        // leaves the grid empty.
        HttpClient httpClient = HttpClient.getInstance(context);
        RequestParams params = new RequestParams();
        params.put("key", "YOUR_API_KEY");
        params.put("goods_id", "0");
        params.put("userId", userId+"");
        params.put("pageIndex", "1");
        httpClient.request(context, "GetLikeProductList", params, new HttpResponseHandler(0) {
            @Override
            public void onSuccess(int requestId, String response, int id) {
                setTuijianList(response);
            }

            @Override
            public void onFailure(int requestId, String body, Throwable error) {
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void initView() {
        // application must be set before setView reads the user from it further down.
        application = (AppApplication) getActivity().getApplication();
        int statusBarHeight = ((GoodsActivity) getActivity()).getStatusBarHeight();
        ((GoodsActivity) getActivity()).dp2px(16);
        // The status bar height becomes the header's top padding, so the header content starts
        // below the status bar.
        ll_top.setPadding(0, statusBarHeight, 0, 0);
        mRecyclerView.setScrollViewListener(new VerticalScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(VerticalScrollView scrollView, int x, int y, int oldx, int oldy) {
                scrollY = y;
                banner_height = banner.getHeight();
                // The banner moves only while the scroll is above its bottom edge, and its top
                // margin is two thirds of the scroll, so it drifts slower than the content.
                // Example: scrollY 300 with banner height 600 gives topMargin 200; at 600 or more
                // the margin stays at its last value.
                if (scrollY < banner_height) {
                    View view = banner;
                    if (view != null) {
                        // The cast assumes the banner's parent is a LinearLayout.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
                        params.topMargin = (int) (scrollY / 1.5);
                        Log.e("tag", "topMargin=" + (scrollY / 2) + "---banner_height:" + banner_height);
                        view.setLayoutParams(params);
                    }
                }

                // The offset and banner height travel as the query parameters rv_scrollY and
                // banner_height of a Uri whose fragment is DetailFragment. Nothing is sent once
                // onDetach has cleared the listener.
                if (mListener != null) {
                    Uri uri = new Uri.Builder()
                            .scheme("scheme")
                            .fragment("DetailFragment")
                            .authority("authority")
                            .appendQueryParameter("rv_scrollY", "" + scrollY)
                            .appendQueryParameter("banner_height", "" + banner_height)
                            .build();
                    mListener.onFragmentInteraction(uri);
                }
            }
        });
        setView();
        setTopPaddingHeight();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the interface fails at attach time rather than on the
        // first scroll.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Called through the binder's debounced listeners and routed by view id.
     */
    @OnClick({R.id.ll_brand, R.id.tv_comment_all, R.id.ll_newcomer, R.id.tv_vip})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_brand://品牌点击
                Brand brand = new Brand();
                // Builds a Brand from productInfo's brand id, name and icon and hands it to
                // BrandActivity as JSON.
                brand.setBrand_id(productInfo.getBrand_id() + "");
                brand.setBrand_name(productInfo.getBrand_name());
                brand.setLogo(productInfo.getBrand_icon());
                String brandJson = JsonUtils.toJson(brand);
                BrandActivity.startAction(getContext(), brandJson);
                break;
            case R.id.tv_comment_all://人气评价全部点击
                // Posts the open-comments event with argument 2 through the inherited mRxManager
                // instead of opening a page directly.
                mRxManager.post(AppConstants.openProductCommentAction, "2");
                break;
            case R.id.ll_newcomer://新手活动点击
                // Opens the newcomer page with its URL and title and passes the whole newcomer
                // config as JSON share info.
                String newcomerUrl = application.getAppVersionResult().getNewcomer().getUrl();
                String appShareInfo=JsonUtils.toJson(application.getAppVersionResult().getNewcomer());
                WebActivity.startAction(getActivity(), newcomerUrl, application.getAppVersionResult().getNewcomer().getTitle(), false,appShareInfo);
                break;
            case R.id.tv_vip://VIP点击
                // Same group test as setView: above 1 opens the activity's price panel with this
                // product's price URL; otherwise it opens the VIP web page from the app config.
                if(application.getUserInfo().getGroup_id()> 1){
                    ((GoodsActivity)getActivity()).showPricePanel(true,productInfo.getPrice_url());
                }else{
                    String vipUrl = application.getAppVersionResult().getVip().getUrl();
                    String appShareInfo1=JsonUtils.toJson(application.getAppVersionResult().getVip());
                    WebActivity.startAction(getActivity(), vipUrl, application.getAppVersionResult().getVip().getTitle(), false,appShareInfo1);
                }

                break;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the scroll listener stops reporting to a host the fragment has left.
        mListener = null;
    }


    /**
     * Implemented by the host activity, which receives the scroll state packed into a Uri.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
