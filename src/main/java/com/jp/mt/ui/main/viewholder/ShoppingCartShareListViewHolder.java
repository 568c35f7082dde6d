/*
 * Builds a share card for a cart item: a cover image, title, price and a QR code of the item's
 * sale URL with a logo in its center. The constructor scales the QR and logo sizes by screen
 * density before initView caches the views. setData fills the texts and calls createCode, which
 * draws the code into a bitmap and pastes the scaled logo over its middle. If generation throws,
 * the QR view is left empty.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.ui.main.adapter.ShoppingCartDetailAdapter;
import com.jp.mt.ui.main.bean.ShoppingCart;
import com.jp.mt.R;

import java.util.Hashtable;

public class ShoppingCartShareListViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private Context mContext;
    public ImageView iv_image;
    public TextView tv_title;
    public TextView tv_price;
    public TextView tv_intro;
    public ImageView iv_qrcode;
    public LinearLayout ll_image_font;
    private ShoppingCartDetailAdapter adapter;
    private LinearLayoutManager mLinearLayoutManager;

    /**
     * These two sizes are in design units. The constructor converts them once to pixels, so they
     * must not be rescaled elsewhere.
     */
    private int IMAGE_HALFWIDTH = 16;
    private int QR_WIDTH = 240;

    protected float density = 0.0f;

    public ShoppingCartShareListViewHolder(View rootView, Context mContext, int type) {
        super(rootView);
        this.itemView = rootView;
        this.mContext = mContext;
        this.density = mContext.getResources().getDisplayMetrics().density;

        // Example: at density 3.0, 16 * 3.0 / 3 = 16 and 240 * 3.0 / 3 = 240. At density 1.5 they
        // become 8 and 120 pixels.
        IMAGE_HALFWIDTH = (int) ((IMAGE_HALFWIDTH * density) / 3);
        QR_WIDTH = (int) ((QR_WIDTH * density) / 3);
        initView();
    }

    /**
     * 创建ViewHolder
     * @param context
     * @param type
     * @return
     */
    public static ShoppingCartShareListViewHolder create(Context context,  int type) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = inflater.inflate(R.layout.item_shopping_cart_share, null);
        // 设置内容布局的宽为充满父控件
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ShoppingCartShareListViewHolder(root, context, type);
    }

    private void initView() {
        iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
        tv_intro = (TextView) itemView.findViewById(R.id.tv_intro);
        iv_qrcode = (ImageView) itemView.findViewById(R.id.iv_qrcode);
        ll_image_font = (LinearLayout) itemView.findViewById(R.id.ll_image_font);
    }

    /**
     * The logo is first scaled to a square of 2 * IMAGE_HALFWIDTH pixels per side. The encoded
     * matrix is then copied pixel by pixel: inside the center window the logo is used, and outside
     * it modules are drawn black.
     */
    public Bitmap createCode(String str, Bitmap bitmap, BarcodeFormat matrix)
            throws WriterException {
        Matrix m = new Matrix();
        // Example: a 64-pixel-wide logo with IMAGE_HALFWIDTH 16 gives sx = 32 / 64 = 0.5, so the
        // logo ends up 32 pixels wide.
        float sx = (float) 2 * IMAGE_HALFWIDTH / bitmap.getWidth();
        float sy = (float) 2 * IMAGE_HALFWIDTH / bitmap.getHeight();
        m.setScale(sx, sy);// 设置缩放信息
        // 将logo图片按martix设置的信息缩放
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), m, false);
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8"); // 设置字符编码
        hst.put(EncodeHintType.QR_VERSION, "7");
        BitMatrix matrix2 = writer.encode(str, matrix, QR_WIDTH, QR_WIDTH,
                hst);
        // The loop uses the matrix's reported size, not QR_WIDTH, so the pixel array always
        // matches what the writer returned.
        int width = matrix2.getWidth();
        int height = matrix2.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Example: width 240 and IMAGE_HALFWIDTH 16 give halfW 120, so x runs from 105 to
                // 135. The logo column is x - 120 + 16, which is 1 to 31 and stays inside the
                // 32-pixel logo.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH
                        && y < halfH + IMAGE_HALFWIDTH) {
                    pixels[y * width + x] = bitmap.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {
                    // Unset modules are never written, so they keep the array's default 0. In
                    // ARGB_8888 that is fully transparent, not white.
                    if (matrix2.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }
            }
        }
        Bitmap bitmap1 = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        bitmap1.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap1;
    }

    public void setData(final ShoppingCart item, final int position, String objectId) {
        if(item == null) return;
        ImageLoaderUtils.display(mContext, iv_image, item.getCover_img());
        tv_title.setText(item.getTitle());
        tv_price.setText("￥" + item.getPrice());
        tv_intro.setText(item.getTitle());
        try {
            // The logo is decoded again on every bind. Any exception from decoding, encoding or
            // pixel copying falls into the catch below.
            Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.mipmap.ic_qr_logo);
            Bitmap bitmap2 = createCode(item.getSale_url(), bitmap,
                    BarcodeFormat.QR_CODE);
            iv_qrcode.setImageBitmap(bitmap2);
        }catch (Exception ex) {
            // 二维码生成失败时不显示二维码
            iv_qrcode.setImageBitmap(null);
        }
    }
}
