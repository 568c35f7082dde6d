/*
 * Opens the camera once the preview surface exists and feeds each preview frame to a zxing reader.
 * On the first frame that decodes, it releases the camera and hands the text back to the calling
 * screen or on to the result screen. The surface callbacks own the camera's life: surfaceCreated
 * opens it, surfaceDestroyed releases it, and onScanned releases it early. The done flag is the
 * only state shared between frames; once it is set, later frames are dropped, so a code seen in
 * several frames is delivered once.
 */
package com.jp.mt.ui.main.activity;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.jaydenxiao.common.base.BaseActivity;
import com.jp.mt.R;

/**
 * QR scanner: decodes camera preview frames with zxing. Started for a result it returns the text
 * as "result_string"; otherwise it opens ScanResultActivity with it.
 */
public class ScanActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Null until surfaceCreated opens it and again after releaseCamera; releaseCamera checks it,
     * so a second release does nothing.
     */
    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Set on the first decoded frame and never cleared, so onScanned runs at most once for this
     * activity.
     */
    private boolean done = false;

    public static Intent createIntent(Context context) {
        return new Intent(context, ScanActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void initView() {
        ((SurfaceView) findViewById(R.id.sv_preview)).getHolder().addCallback(this);
        findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open();
            // Only the on-screen preview is turned 90 degrees; the frame bytes given to
            // onPreviewFrame keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
            // A null callback asks for one focus pass as the preview starts, with no result
            // wanted.
            camera.autoFocus(null);
        } catch (Exception e) {
            // If open succeeded but a later step threw, the field still holds the camera, so
            // surfaceDestroyed releases it.
            showShortToast(getString(R.string.own_a_camera_error));
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (done) {
            return;
        }
        // Preview frames come in the camera's default NV21 format, whose first width*height bytes
        // are the luminance plane. PlanarYUVLuminanceSource reads that plane over the whole frame,
        // with no crop and no mirroring.
        Camera.Size size = cam.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            // A frame without a readable code makes decode throw, which the catch below swallows;
            // only a successful decode reaches the next two lines.
            Result result = reader.decode(new BinaryBitmap(new HybridBinarizer(source)));
            done = true;
            onScanned(result.getText());
        } catch (Exception e) {
            // no code in this frame
        } finally {
            // Clears the reader's per-decode state for the next frame, whether or not this one
            // decoded.
            reader.reset();
        }
    }

    /**
     * getCallingActivity is non-null only when this screen was started for a result. In that case
     * the text goes back as result_string with RESULT_OK; otherwise the result screen shows it.
     * The camera is freed before either path and before finish.
     */
    private void onScanned(String text) {
        releaseCamera();
        if (getCallingActivity() != null) {
            Intent data = new Intent();
            data.putExtra("result_string", text);
            setResult(RESULT_OK, data);
        } else {
            ScanResultActivity.startAction(this, text);
        }
        finish();
    }

    private void releaseCamera() {
        if (camera != null) {
            // Clearing the callback first keeps any further frame from reaching onPreviewFrame
            // while the camera is being released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }
}
