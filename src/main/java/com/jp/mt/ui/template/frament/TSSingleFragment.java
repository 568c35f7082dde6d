package com.jp.mt.ui.template.frament;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.google.zxing.BarcodeFormat;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.R;

/**
 * Single-image share card; switchImageFont swaps between a text block and one large image.
 */
public class TSSingleFragment extends TSBaseFragment {

    @Bind(2131296575)
    FrameLayout fl_main;
    @Bind(2131296708)
    ImageView iv_qrcode;
    @Bind(2131296689)
    ImageView iv_image;
    @Bind(2131297221)
    EditText tv_intro;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(2131297262)
    TextView tv_price;
    @Bind(2131296690)
    ImageView iv_image_single;

    @Bind(2131296781)
    LinearLayout ll_image_font;
    @Bind(2131296779)
    LinearLayout ll_image;
    @Bind(2131297239)
    TextView tv_nick_name;
    @Bind(2131296687)
    ImageView iv_head;

    private ProductCard item;  // 接受传过来的商品信息
    private TempletActivity activity;

    // 获取要分享的FrameLayout
    @Override
    public View getImageView() {
        return this.fl_main;
    }

    // 是否显示本地的介绍
    @Override
    public boolean getShowFont() {
        if (ll_image_font == null) return false;
        else {
            return ll_image_font.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    protected void initView() {
        initParams();
        item = (ProductCard) this.getArguments().getSerializable("product");
        activity = (TempletActivity) getActivity();

        // Any exception stops the later steps; a failure before the QR step leaves iv_qrcode
        // empty.
        try {
            tv_intro.setText(item.getQrcode_desc());
            tv_title.setText(item.getTitle());
            tv_price.setText("￥" + item.getPrice());
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.getCover_img());
            requestBuilder.into(iv_image);
            // The same cover goes into iv_image and iv_image_single, so both sections show it.
            RequestBuilder<Drawable> requestBuilder1 = Glide.with(getContext()).load(item.getCover_img());
            requestBuilder1.into(iv_image_single);
            RequestBuilder<Drawable> requestBuilder2 = Glide.with(getContext()).load(AppConstants.accountDir + "head" + application.getUserInfo().getUserId() + ".mt");
            requestBuilder2.into(iv_head);
            tv_nick_name.setText(application.getUserInfo().getNick_name());
            // 生成二维码 : 使用商品的销售链接
            Bitmap logoBm = BitmapFactory.decodeResource(getContext().getResources(), 2131558422);
            Bitmap qrCodeBm = createCode(item.getSale_url(), logoBm, BarcodeFormat.QR_CODE);
            iv_qrcode.setImageBitmap(qrCodeBm);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void switchImageFont(boolean showFont) {
        super.switchImageFont(showFont);
        // Both sections must be bound, otherwise nothing changes.
        if (ll_image == null || ll_image_font == null) return;
        // Exactly one of the two sections is visible after this call.
        if (showFont) {
            // 展示文字 隐藏图片
            ll_image_font.setVisibility(View.VISIBLE);
            ll_image.setVisibility(View.GONE);
        } else {
            ll_image.setVisibility(View.VISIBLE);
            ll_image_font.setVisibility(View.GONE);
        }
    }

    @Override
    protected int getLayoutResource() {
        return 2131427690;
    }

    @Override
    public void initPresenter() {

    }

}
