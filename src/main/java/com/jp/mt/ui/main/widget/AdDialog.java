/*
 * A modal, non-cancelable popup that shows an advertisement image loaded from a base URL plus an
 * image path. The constructor inflates the layout, sizes the image to the screen and wires three
 * click targets. Tapping the image or the open label parses the stored id as an integer, opens the
 * template screen for it and closes the popup; the close icon only closes it. When the ad is
 * marked new, opening it also records a shown flag in shared preferences.
 */
package com.jp.mt.ui.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.R;

public class AdDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    /**
     * root and imagePath are joined as-is to form the image address; id must be a decimal integer
     * string because openTemplet parses it.
     */
    private String root, imagePath, id;
    private boolean isNew;

    public AdDialog(Context context, String root, String imagePath, String id, boolean isNew) {
        super(context, R.style.CustomProgressDialog);
        mContext = context;
        this.root = root;
        this.imagePath = imagePath;
        this.id = id;
        this.isNew = isNew;
        // The dialog cannot be dismissed by back or outside touch, so the close icon or opening
        // the ad are the only ways out.
        setCancelable(false);
        setContentView(LayoutInflater.from(context).inflate(R.layout.layout_ad, null));
        // Must run after setContentView, because it looks up the ad image view by id to resize it.
        initWindowParams();
        initView();
    }

    private void initView() {
        ImageView iv_ad = (ImageView) findViewById(R.id.iv_ad);
        ImageView iv_close = (ImageView) findViewById(R.id.iv_close);
        TextView tv_open = (TextView) findViewById(R.id.tv_open);
        ImageLoaderUtils.display(mContext, iv_ad, root + imagePath);
        iv_ad.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        tv_open.setOnClickListener(this);
        // New ads replace the open label text; the same flag later decides whether the shown flag
        // is saved.
        if (isNew) {
            tv_open.setText("我要试推");
        }
    }

    private void initWindowParams() {
        Window dialogWindow = getWindow();
        final WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay(); //获取屏幕宽高

        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The attributes are read and written back unchanged except for centering the window.
        dialogWindow.setGravity(Gravity.CENTER);// 设置Dialog位置
        dialogWindow.setAttributes(lp);
        ImageView iv_ad = (ImageView) findViewById(R.id.iv_ad);
        LinearLayout ll_ctr = (LinearLayout) findViewById(R.id.ll_ctr);
        LinearLayout.LayoutParams mLayoutParams = (LinearLayout.LayoutParams) iv_ad.getLayoutParams();
        // Sizes the image to 80% of the display width with a 4:5 aspect; for a 1080-pixel-wide
        // display the width becomes 864 and the height 1080.
        mLayoutParams.width = (int) (display.getWidth() * 0.8); //宽度为屏幕0.8
        mLayoutParams.height = (int) (mLayoutParams.width * 1.25);
        iv_ad.setLayoutParams(mLayoutParams);
    }

    private void openTemplet() {
        if (isNew) {
            // Saves newAdShowed as true in the private motui preferences before navigation, using
            // a synchronous commit.
            SharedPreferences sp = mContext.getSharedPreferences("motui", mContext.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean("newAdShowed", true);
            editor.commit();
        }
        // A non-numeric id throws NumberFormatException here, before the template screen is
        // started or the dialog dismissed.
        int tid = Integer.parseInt(id);
        TempletActivity.startAction(mContext, tid, 0);
        dismiss();
    }

    @Override
    public void onClick(View view) {
        // The image and the open label share the same action; ids not listed fall through and do
        // nothing.
        switch (view.getId()) {
            case R.id.iv_ad:
                openTemplet();
                break;
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_open:
                openTemplet();
                break;
        }
    }
}
