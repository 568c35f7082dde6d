/*
 * Builds a shareable single-product card with a title, price, description, the cover image shown
 * in two image views, the user's avatar and nickname, and a QR code generated locally from the
 * product's sale URL with a logo. initView fills everything from the ProductCard in the arguments,
 * and fl_main is the view returned for sharing. switchImageFont shows either the text block or the
 * image block, never both, and getShowFont reports whether the text block is visible.
 */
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

public class TSSingleFragment extends TSBaseFragment {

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
    @Bind(R.id.iv_image_single)
    ImageView iv_image_single;

    @Bind(R.id.ll_image_font)
    LinearLayout ll_image_font;
    @Bind(R.id.ll_image)
    LinearLayout ll_image;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.iv_head)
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
        // The field is null before binding and after unbinding, and false is reported then.
        if (ll_image_font == null) return false;
        else {
            return ll_image_font.getVisibility() == View.VISIBLE;
        }
    }

    @Override
    protected void initView() {
        initParams();
        // The fragment needs arguments holding a ProductCard under "product"; without arguments
        // this line throws before the try block.
        item = (ProductCard) this.getArguments().getSerializable("product");
        activity = (TempletActivity) getActivity();

        // Any failure in the block, such as a null item or a failed code generation, is printed
        // and the remaining steps are skipped; the QR code is set last, so it appears only when
        // every earlier step succeeded.
        try {
            tv_intro.setText(item.getQrcode_desc());
            tv_title.setText(item.getTitle());
            tv_price.setText("￥" + item.getPrice());
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(item.getCover_img());
            requestBuilder.into(iv_image);
            // The same cover URL is also loaded into iv_image_single through a separate request.
            RequestBuilder<Drawable> requestBuilder1 = Glide.with(getContext()).load(item.getCover_img());
            requestBuilder1.into(iv_image_single);
            // The avatar path is built the same way as in the mini card: accountDir + "head" +
            // userId + ".mt".
            RequestBuilder<Drawable> requestBuilder2 = Glide.with(getContext()).load(AppConstants.accountDir + "head" + application.getUserInfo().getUserId() + ".mt");
            requestBuilder2.into(iv_head);
            tv_nick_name.setText(application.getUserInfo().getNick_name());
            // 生成二维码 : 使用商品的销售链接
            Bitmap logoBm = BitmapFactory.decodeResource(getContext().getResources(), R.mipmap.ic_qr_logo);
            // createCode receives the sale URL, the decoded logo and the QR format, and its result
            // is set straight into iv_qrcode without any network request.
            Bitmap qrCodeBm = createCode(item.getSale_url(), logoBm, BarcodeFormat.QR_CODE);
            iv_qrcode.setImageBitmap(qrCodeBm);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void switchImageFont(boolean showFont) {
        super.switchImageFont(showFont);
        // Both blocks must be bound; if either one is null, nothing changes.
        if (ll_image == null || ll_image_font == null) return;
        // The two blocks exclude each other: true shows ll_image_font and hides ll_image, and
        // false does the reverse, so getShowFont reads back the last choice.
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
        return R.layout.fragment_ts_single;
    }

    @Override
    public void initPresenter() {

    }

}
