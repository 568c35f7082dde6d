/*
 * Builds the user's personal QR code on a worker thread and shows it. initView reads the screen
 * density; then a background thread loads the user's head image through Glide as a 150x150 bitmap
 * and encrypts an identifier string built from user fields. It encodes that string as a QR code
 * with the head image in its center, draws the code onto a drawable background and writes the
 * result to a JPEG file. The thread then posts message 0 to viewHandler, which shows the bitmap
 * and closes the progress dialog on the main thread. The share button passes the saved file's path
 * to ShareUtil.
 */
package com.jp.mt.ui.me.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.RequestBuilder;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.jaydenxiao.common.base.BaseActivity;
import com.jaydenxiao.common.commonwidget.NormalTitleBar;
import com.jp.mt.app.AppApplication;
import com.jp.mt.app.AppConstants;
import com.jp.mt.util.CryptoUtils;
import com.jp.mt.util.FileUtils;
import com.jp.mt.util.ShareUtil;
import com.jp.mt.util.StatusBarUtils;
import com.jp.mt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Hashtable;

public class QrcodeActivity extends BaseActivity implements View.OnClickListener{
    @Bind(R.id.ntb)
    NormalTitleBar ntb;

    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;

    /**
     * The final composed image: the worker thread writes it, and viewHandler reads it after
     * message 0 arrives.
     */
    private Bitmap bitmap;

    /**
     * Stays 0 until initView sets it, and createCode and CodeImage scale their pixel sizes by it,
     * so both must run after initView.
     */
    private float density = 0.0F;
    /**
     * Half the side of the logo square in pixels. createCode replaces it with the density-scaled
     * value in place, so each call scales whatever value it currently holds.
     */
    private int IMAGE_HALFWIDTH = 45;// 二维码中心的logo大小
    private int QR_WIDTH = 600;// 二维码的大小
    /**
     * saveImage sets this to the image directory, and onClick builds the shared file path from it.
     * It stays empty if storage was not mounted when saving.
     */
    private String filePath = "";

    private AppApplication application;

    /**
     * Runs on the thread that created the activity, so the image view is touched only from the
     * main thread. The worker posts message 0 on both the success path and the exception path, so
     * the dialog is closed either way.
     */
    Handler viewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // The binder's unbind may clear this field before the worker finishes.
                    if(iv_qrcode != null){
                        iv_qrcode.setImageBitmap(bitmap);
                    }
                    stopProgressDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * @des 将二维码绘制到背景图上并保存到本地
     */
    public Bitmap CodeImage(Bitmap mBitmap) {
        // The background drawable is decoded and copied into a mutable ARGB_8888 bitmap so it can
        // be drawn on.
        Bitmap bitmap = BitmapFactory.decodeResource(this.getResources(),
                R.drawable.qr_codeimg).copy(Bitmap.Config.ARGB_8888, true);
        Bitmap mmmm = Bitmap.createBitmap(bitmap);
        Canvas canvas = new Canvas(mmmm);
        Paint paint = new Paint();

        int imgwidth = bitmap.getWidth();
        int imgheight = bitmap.getHeight();
        int qrwidth = mBitmap.getWidth();
        int qrheight = mBitmap.getHeight();

        paint.setColor(Color.TRANSPARENT);
        paint.setAlpha(0x00);
        canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), paint);

        Paint paint2 = new Paint();
        // The QR code's top-left corner goes at (305, 480) scaled by density/3. For density 3.0
        // that is (305, 480); for 2.0 it is (203, 320) after truncation.
        canvas.drawBitmap(mBitmap, (int) (density * 305 / 3), (int) (density * 480 / 3),
                paint2);
        canvas.save(Canvas.ALL_SAVE_FLAG);
        // 存储新合成的图片
        canvas.restore();
        // The composed image is written to disk before it is returned, so when storage is mounted
        // the share path exists by the time the dialog closes.
        saveImage(mmmm);
        return mmmm;
    }



    /**
     * @des 生成中心带logo的二维码，背景透明
     */
    public Bitmap createCode(String content, Bitmap logoBitmap, BarcodeFormat format)
            throws WriterException {
        // At density 3.0 the logo half-width stays 45 and the QR side stays 600. At density 2.0
        // they become 30 and 400.
        IMAGE_HALFWIDTH = (int) (IMAGE_HALFWIDTH * density / 3);// 二维码中心的logo大小
        QR_WIDTH = (int) (QR_WIDTH * density / 3); // 二维码的大小
        Matrix m = new Matrix();
        // The scale factors map the logo onto a square with side 2*IMAGE_HALFWIDTH. A 150x150 logo
        // at density 3.0 gives sx = sy = 90/150 = 0.6.
        float sx = (float) 2 * IMAGE_HALFWIDTH / logoBitmap.getWidth();
        float sy = (float) 2 * IMAGE_HALFWIDTH / logoBitmap.getHeight();
        m.setScale(sx, sy);// 设置缩放信息
        // 将logo图片按martix设置的信息缩放
        logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(),
                logoBitmap.getHeight(), m, false);
        MultiFormatWriter writer = new MultiFormatWriter();
        Hashtable<EncodeHintType, Object> hst = new Hashtable<EncodeHintType, Object>();
        // UTF-8 sets how the content is turned into bytes, and the QR version is fixed at 7.
        hst.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hst.put(EncodeHintType.QR_VERSION, "7");

        BitMatrix matrix = writer.encode(content, format, QR_WIDTH, QR_WIDTH, hst);
        // The loops use the matrix's own width and height rather than QR_WIDTH.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int halfW = width / 2;
        int halfH = height / 2;
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels strictly inside the central square take the logo's pixel, shifted so the
                // square's edge maps to logo row or column 0. With halfW 300 and half-width 45, x
                // runs from 256 to 344 and reads logo columns 1 to 89.
                if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH
                        && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH) {
                    pixels[y * width + x] = logoBitmap.getPixel(x - halfW
                            + IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
                } else {
                    // Dark modules become opaque black. Light modules stay 0, which is fully
                    // transparent in ARGB_8888 and gives the code its transparent background.
                    if (matrix.get(x, y)) {
                        pixels[y * width + x] = 0xff000000;
                    }
                }

            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }


    /**
     * 保存图片到本地
     */
    private void saveImage(Bitmap bmp) {
        // Writes only when external storage is mounted. Otherwise nothing is saved and filePath
        // keeps its previous value.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            // The root directory is created first, then the image directory, each with mkdir,
            // which makes only a single level.
            filePath = AppConstants.rootDir;
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
            filePath = AppConstants.imageDir;
            file = new File(filePath);
            if (!file.exists()) {
                file.mkdir();
            }
            // The file name is fixed, so each new code overwrites the previous file.
            file = new File(filePath, "mt_my_qrcode.jpg");
            file.exists();
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(file);
                // JPEG at quality 100; JPEG stores no alpha channel.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The stream is closed whether or not writing failed.
                FileUtils.closeQuietly(out);
            }
        }
    }

    public static void startAction(Context context) {
        Intent intent = new Intent(context, QrcodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_qrcode;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        application = (AppApplication) getApplication();
        StatusBarUtils.setStatusBar(this,ntb, false);
        ntb.setTitleText(getString(R.string.title_my_qrcode));
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;

        // viewHandler closes this dialog once the worker posts message 0.
        startProgressDialog("正在加载二维码...");
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap logoBitmap = null;
                try {
                    RequestBuilder builder = com.bumptech.glide.Glide.with(mContext).asBitmap();
                    String url = application.getUserInfo().getHeadimgurl();
                    builder.load(url);
                    // get() blocks this worker thread until Glide delivers the center-cropped
                    // 150x150 bitmap, which is why this work runs off the main thread.
                    logoBitmap = (Bitmap) ((RequestBuilder) builder.centerCrop()).submit(150, 150).get();
                    // The content is a fixed prefix followed by the openid and the user id, joined
                    // with no separator.
                    String context = "MORETEAMUSER"+application.getUserInfo().getOpenid() +application.getUserInfo().getUserId();
                    // If encryption throws, the unencrypted string is encoded instead.
                    try {
                        context = CryptoUtils.encrypt(context,"GBK","YOUR_KEY");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    bitmap = createCode(context,logoBitmap,BarcodeFormat.QR_CODE);

                    // The bare code is replaced by the composed background image, which is also
                    // saved to disk.
                    bitmap = CodeImage(bitmap);

                    // 加载完成后，返回结果发送到viewHandle
                    sendViewCommand(0);
                } catch (Exception e) {
                    // Any failure in loading, encoding or saving still posts message 0 so the
                    // dialog closes; bitmap keeps whatever it last held.
                    sendViewCommand(0);
                    e.printStackTrace();
                }
            }
        }).start();
    }

    @OnClick({R.id.tv_back,R.id.iv_share})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_back:
                finish();
                break;
            case R.id.iv_share:
                // saveImage fills in filePath, so this path is complete only after the worker has
                // saved the image.
                ShareUtil.share(1,"我的二维码","我的二维码",filePath+"/mt_my_qrcode.jpg",filePath+"/mt_my_qrcode.jpg");
                break;
        }
    }

    /**
     * Lets the worker thread hand UI work to viewHandler, which runs it on the main thread.
     */
    public void sendViewCommand(int flag) {
        Message msg = viewHandler.obtainMessage();
        msg.what = flag;
        viewHandler.sendMessage(msg);
    }
}
