/*
 * Base fragment with shared helpers for the share-template pages. initParams has to run first: it
 * caches the screen density and the AppApplication instance, and createCode uses the density to
 * size a QR code with a scaled logo painted over its centre. choosePhoto and choosePhotoByDatas
 * open the image picker under request code 1001, and onActivityResult forwards a successful result
 * for that code to returnImage. The remaining hooks, from returnImage to getLinkText, are empty
 * defaults for subclasses to override.
 */
package com.jp.mt.ui.template.frament;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.jaydenxiao.common.base.BaseFragment;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.laojiang.imagepickers.ImagePicker;
import com.laojiang.imagepickers.data.ImagePickType;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.laojiang.imagepickers.utils.GlideImagePickerDisplayer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

public class TSBaseFragment extends BaseFragment {
    /**
     * Stays zero until initParams runs, so createCode depends on initParams having been called
     * first.
     */
    protected float density = 0f;
    protected AppApplication application;
    private Fragment that;

    public TSBaseFragment() {
    }

    /**
     * A single pick of up to 9 items, with no camera, videos allowed and datas as the starting
     * selection. The result comes back to onActivityResult under request code 1001.
     */
    protected void choosePhoto(List<MediaDataBean> datas) {
        new ImagePicker.Builder()
        .pickType(ImagePickType.SINGLE)
        .maxNum(9)
        .needCamera(false)
        .cachePath(AppConstants.mediaTempDir)
        .displayer(new GlideImagePickerDisplayer())
        .needVideo(true)
        .initData(datas)
        .build()
        .start(this, 1001,-1);
    }

    /**
     * Uses the same settings and request code as choosePhoto, with the DEFAULT_DATA pick type, so
     * its result goes down the same returnImage path.
     */
    protected void choosePhotoByDatas(List<MediaDataBean> datas) {
        new ImagePicker.Builder()
        .pickType(ImagePickType.DEFAULT_DATA)
        .maxNum(9)
        .needCamera(false)
        .cachePath(AppConstants.mediaTempDir)
        .displayer(new GlideImagePickerDisplayer())
        .needVideo(true)
        .initData(datas) // 已经选好了的图片
        .build()
        .start(this, 1001,-1);
    }

    /**
     * Both sizes are overwritten at the start of every createCode call; the starting values of 16
     * and 240 match a density of 3.
     */
    private int IMAGE_HALFWIDTH = 16;
    private int QR_WIDTH = 240;// 二维码图片大小
    public Bitmap createCode(String str, Bitmap bm, com.google.zxing.BarcodeFormat format) throws WriterException
    {
        // Multiplies the base sizes 16 and 240 by density / 3. At density 2.0 a width of 240
        // becomes 160, and 16 becomes 10.
        IMAGE_HALFWIDTH = (int)(16 * density / 3.0f);
        QR_WIDTH = (int)(240 * density / 3.0f);
        Matrix m = new Matrix();
        // These factors scale the logo to exactly 2 * IMAGE_HALFWIDTH pixels square. For example,
        // a 96x96 logo with a half width of 16 gets a factor of 32/96, about 0.33.
        float sx = (float) IMAGE_HALFWIDTH * 2 / bm.getWidth();
        float sy = (float) IMAGE_HALFWIDTH * 2 / bm.getHeight();
        m.setScale(sx, sy);// 设置缩放信息
        // 将logo图片按martix设置的信息缩放
        bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), m,
                false);

        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable hst = new Hashtable();
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");// 设置字符编码
        // Requests QR version 7 through zxing's encode hints.
        hst.put(EncodeHintType.QR_VERSION, "7");

        com.google.zxing.common.BitMatrix matrix = writer.encode(str, format, QR_WIDTH, QR_WIDTH, hst);
        // The width and height are read back from the matrix rather than taken from QR_WIDTH, so
        // the pixel loop follows whatever size the encoder produced.
        int rec_width = matrix.getWidth();
        int rec_height = matrix.getHeight();
        // x0 and y0 mark the centre. The logo square runs from the centre minus IMAGE_HALFWIDTH to
        // the centre plus IMAGE_HALFWIDTH, with both ends excluded.
        int x0 = rec_width / 2;
        int y0 = rec_height / 2;
        int[] pixel = new int[rec_height * rec_width];

        for (int y = 0; y < rec_height; y++)
        {
            for (int x = 0; x < rec_width; x++)
            {
                // Worked case: a 240-wide matrix with a half width of 16 gives x0 = 120, so logo
                // columns 105 to 135 read logo x values 1 to 31, all inside the 32-pixel logo.
                if (x > x0 - IMAGE_HALFWIDTH && x < x0 + IMAGE_HALFWIDTH
                        && y > y0 - IMAGE_HALFWIDTH && y < y0 + IMAGE_HALFWIDTH)
                {
                    pixel[y * rec_width + x] = bm.getPixel(x - x0
                            + IMAGE_HALFWIDTH, y - y0 + IMAGE_HALFWIDTH);
                }
                else
                {
                    // Dark modules become opaque black; unset entries stay 0, which in ARGB_8888
                    // is fully transparent.
                    if (matrix.get(x, y))
                    {
                        pixel[y * rec_width + x] = 0xff000000;
                    }
                }
            }
        }

        Bitmap bitmap = Bitmap.createBitmap(rec_width, rec_height,
                Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixel, 0, rec_width, 0, 0, rec_width, rec_height);
        return bitmap;
    }

    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Measuring with UNSPECIFIED specs stores the view's own desired size, not bounded by any
     * parent. getViewHeight and getViewWidth return that size until the next call.
     */
    public void getSize(View view){
        view.measure(View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
        viewHeight = view.getMeasuredHeight();
        viewWidth = view.getMeasuredWidth();
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getViewWidth() {
        return viewWidth;
    }

    public void initParams() {
        // Needs an attached activity, because getActivity() must be non-null here.
        density = getResources().getDisplayMetrics().density;
        application = (AppApplication) getActivity().getApplication();
    }

    @Override
    protected void initView() {
        that = this;
    }

    @Override
    public void initPresenter() {

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        FragmentActivity activity = getActivity();
        // This check runs before data is read, so a cancelled picker never reaches returnImage.
        if (resultCode != activity.RESULT_OK) return;
        if (requestCode == 1001) {
            // The picked items are read from the ImageBeans extra and passed on unchanged.
            ArrayList<MediaDataBean> mImgaes = data.getParcelableArrayListExtra("ImageBeans");
            returnImage(mImgaes);
        }
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_base_share;
    }

    /**
     * The default does nothing; subclasses that open the picker override it.
     */
    public void returnImage(List<MediaDataBean> images){

    }

    public View getImageView() {
        return null;
    }
    public boolean getShowFont() {
        return false;
    }
    public void setRefreshIconVisibility(boolean show) {
    }

    public void switchImageFont(boolean show) {
    }

    /**
     * By default the link bitmap is null and the link text is empty, so callers must handle both.
     */
    public Bitmap getLinkBitmap() {
        return null;
    }
    public String getLinkText() {
        return "";
    }
}
