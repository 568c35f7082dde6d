/*
 * Builds a shareable mini-program card for a product: cover image, title, price, description, the
 * user's avatar and nickname, and a code image fetched from the server. initView fills the views
 * from the ProductCard in the arguments and then calls showMiniQrcode. showMiniQrcode reuses
 * mini_qrcode when it already holds a URL; otherwise getMiniCode requests GetMiniCodeImage and
 * loads the returned image into iv_qrcode. fl_main is the view handed out for sharing, and
 * switchImageFont toggles the description block whose visibility getShowFont reports.
 */
package com.jp.mt.ui.template.frament;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.google.gson.reflect.TypeToken;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.http.HttpClient;
import com.jp.mt.http.HttpResponseHandler;
import com.jp.mt.http.RequestParams;
import com.jp.mt.app.AppConstants;
import com.jp.mt.bean.BaseResult;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.MiniQrcode;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.util.StringUtils;
import com.jp.mt.R;

public class TSMiniFragment extends TSBaseFragment {

    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_intro)
    EditText tv_intro;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.ll_image_font)
    LinearLayout ll_image_font;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.iv_head)
    ImageView iv_head;


    private ProductCard item;  // 接受传过来的商品信息
    private TempletActivity activity;
    /**
     * Empty until a GetMiniCodeImage response succeeds; once it is set, showMiniQrcode loads it
     * without sending another request.
     */
    private String mini_qrcode = "";


    // 获取小程序码
    private void getMiniCode() {
        HttpClient mClient = HttpClient.getInstance(getContext());
        RequestParams params = new RequestParams();
        // Prefixing "" converts the id to its string form before it goes into the params.
        params.put("goods_id", "" + item.getGoods_id());
        params.put("key", "YOUR_API_KEY");
        params.put("userId", "" + application.getUserInfo().getUserId());
        // 调接口获取小程序二维码
        mClient.sendRequest(getContext(), "GetMiniCodeImage", params, new HttpResponseHandler(0) {
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                showShortToast(R.string.request_failed);
            }

            @Override
            public void onSuccess(int statusCode, String content, int extra) {
                try {
                    // A parse error, or a null result or data, lands in the catch, which prints it
                    // and tells the user.
                    BaseResult<MiniQrcode> result = (BaseResult<MiniQrcode>) JsonUtils.fromJson(content, new TypeToken<BaseResult<MiniQrcode>>() {
                    }.getType());
                    // A result code below 1, such as 0 or -1, counts as failure; only codes of 1
                    // or more go on to read the data.
                    if (result.getResultCode() < 1) {
                        // 获取失败
                        showShortToast("获取小程序名码失败");
                        return;
                    }
                    // The URL is stored before it is loaded, so later calls to showMiniQrcode
                    // reuse it instead of requesting it again.
                    mini_qrcode = result.getData().getQrcode();
                    RequestManager requestManager = Glide.with(getContext());
                    RequestBuilder<Drawable> requestBuilder = requestManager.load(mini_qrcode);
                    requestBuilder.into(iv_qrcode);
                } catch (Exception e) {
                    e.printStackTrace();
                    showShortToast("获取小程序名码失败");
                }
            }
        });
    }


    /**
     * Loads the cached code URL when one is known; otherwise it starts the request, and the
     * request's success handler both stores the URL and loads it.
     */
    private void showMiniQrcode() {
        if (StringUtils.isNotEmpty(mini_qrcode, false)) {
            // 已经获取到了
            RequestManager requestManager = Glide.with(getContext());
            RequestBuilder<Drawable> requestBuilder = requestManager.load(mini_qrcode);
            requestBuilder.into(iv_qrcode);
        } else {
            // 调接口获取
            getMiniCode();
        }

    }

    // 获取要分享的FrameLayout
    @Override
    public View getImageView() {
        return this.fl_main;
    }

    // 是否显示本地的介绍
    @Override
    public boolean getShowFont() {
        // The field is null before binding and after unbinding, and the card then reports that no
        // description is shown.
        if (ll_image_font == null) return false;
        else {
            return ll_image_font.getVisibility() == View.VISIBLE;
        }
    }


    @Override
    protected void initView() {
        initParams();
        // Like the other template fragments, this needs arguments holding a ProductCard under
        // "product"; without arguments this line throws before the try block.
        item = (ProductCard) this.getArguments().getSerializable("product");
        activity = (TempletActivity) getActivity();
        // Any failure in this block is printed and the remaining steps are skipped, so
        // showMiniQrcode runs only if every earlier view was filled.
        try {
            tv_intro.setText(item.getQrcode_desc());
            tv_title.setText(item.getTitle());
            // The price is prefixed with the yuan sign, so a price of 9.9 shows as ￥9.9.
            tv_price.setText("￥" + item.getPrice());
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.getCover_img());
            requestBuilder.into(iv_image);
            // The avatar path is accountDir + "head" + userId + ".mt"; for user id 42 that is
            // accountDir followed by head42.mt.
            RequestBuilder<Drawable> requestBuilder2 = Glide.with(getContext()).load(AppConstants.accountDir + "head" + application.getUserInfo().getUserId() + ".mt");
            requestBuilder2.into(iv_head);
            tv_nick_name.setText(application.getUserInfo().getNick_name());

            showMiniQrcode();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void switchImageFont(boolean showFont) {
        // The base class gets the flag first; the null check then skips the local toggle when the
        // views are not bound.
        super.switchImageFont(showFont);
        if (ll_image_font == null) return;
        if (showFont) {
            // 展示文字
            ll_image_font.setVisibility(View.VISIBLE);
        } else {
            ll_image_font.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ts_mini;
    }

    @Override
    public void initPresenter() {

    }

}
