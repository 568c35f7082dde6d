/*
 * Fills a share page for one ProductCard: up to four of its images in two grids, its title, price
 * and description, a QR code for its sale URL, and the user's avatar and nickname. Both grids
 * share one image list and one click listener. Tapping a cell records its position and opens the
 * picker, and the picked image then replaces that cell in both adapters. switchImageFont flips
 * between the image layout and the text layout, and getShowFont reports which one is visible.
 */
package com.jp.mt.ui.template.frament;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.jp.mt.R;
import com.jp.mt.app.AppConstants;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.adapter.TSFourImageAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.laojiang.imagepickers.data.MediaDataBean;

import java.util.ArrayList;
import java.util.List;

public class TSFourFragment extends TSBaseFragment {
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.gridView_big)
    GridView gridView_big;
    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.tv_intro)
    EditText tv_intro;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_price)
    TextView tv_price;
    @Bind(R.id.iv_head)
    ImageView iv_head;
    @Bind(R.id.iv_qrcode)
    ImageView iv_qrcode;
    @Bind(R.id.tv_nick_name)
    TextView tv_nick_name;
    @Bind(R.id.ll_image_font)
    LinearLayout ll_image_font;
    @Bind(R.id.ll_image)
    LinearLayout ll_image;

    private TempletActivity activity;
    private TSFourImageAdapter adapter;
    private TSFourImageAdapter adapter_big;
    private ProductCard item;
    /**
     * Shared by adapter and adapter_big, so both grids show the same first four images.
     */
    private List<ShareImage> list = new ArrayList<ShareImage>();
    /**
     * Holds every product image, not just the first four, and is given to the picker as its
     * starting data.
     */
    private List<MediaDataBean> datas = new ArrayList<>();
    /**
     * Set by the click listener before the picker opens and read back in returnImage, so the
     * picked image lands in the cell that was tapped.
     */
    private int currPosition = 0;

    private TSFourImageAdapter.OnItemClickListener onItemClickListener = new TSFourImageAdapter.OnItemClickListener() {
        @Override
        public void OnItemClick(int position) {
            currPosition = position;
            choosePhoto(datas);
        }
    };

    @Override
    public void initPresenter() {
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.activity_bg_four;
    }

    @Override
    public View getImageView() {
        return fl_main;
    }

    @Override
    public boolean getShowFont() {
        // The view is null before binding and after unbind; that case reports the text layout as
        // hidden.
        if (ll_image_font == null) return false;
        return ll_image_font.getVisibility() == View.VISIBLE;
    }

    @Override
    protected void initView() {
        // Must come first, because it sets the density that createCode needs and the application
        // used for the avatar and nickname.
        initParams();
        // The fragment needs a serialized ProductCard under the product argument; without one, the
        // loop below fails at getImg_list.
        item = (ProductCard) getArguments().getSerializable("product");
        activity = (TempletActivity) getActivity();

        // For example, six images give list four entries and datas six, with the ids temp0 to
        // temp5.
        for (int iLoop = 0; iLoop < item.getImg_list().size(); iLoop++) {
            if (iLoop < 4) {
                list.add(item.getImg_list().get(iLoop));
            }
            MediaDataBean media = new MediaDataBean();
            media.setThumbnailPath(item.getImg_list().get(iLoop).getThumb_path());
            media.setMediaPath(item.getImg_list().get(iLoop).getOriginal_path());
            media.setImageId("temp" + iLoop);
            datas.add(media);
        }

        adapter = new TSFourImageAdapter(getContext(), list, "", false);
        gridView.setAdapter(adapter);
        adapter.setOnItemClickListener(onItemClickListener);

        // The big grid gets the same list object, with the last flag set to true.
        adapter_big = new TSFourImageAdapter(getContext(), list, "", true);
        adapter_big.setOnItemClickListener(onItemClickListener);
        gridView_big.setAdapter(adapter_big);

        // Any exception in this block is printed and the remaining steps are skipped, so a QR
        // failure also leaves the avatar and nickname unset.
        try {
            tv_intro.setText(item.getQrcode_desc());
            tv_title.setText(item.getTitle());
            tv_price.setText("￥" + item.getPrice());

            Bitmap heartBitmap = BitmapFactory.decodeResource(getContext().getResources(),
                    R.mipmap.ic_qr_logo);
            Bitmap qrBitmap = createCode(item.getSale_url(), heartBitmap, com.google.zxing.BarcodeFormat.QR_CODE);
            iv_qrcode.setImageBitmap(qrBitmap);

            // Loads the avatar from a local file under accountDir, named head followed by the user
            // id and .mt.
            Glide.with(getContext()).load(AppConstants.accountDir + "head" + application.getUserInfo().getUserId() + ".mt").into(iv_head);
            tv_nick_name.setText(application.getUserInfo().getNick_name());

        }catch (Exception e) {e.printStackTrace();}
    }

    @Override
    public void returnImage(List<MediaDataBean> images) {
        // Only the first picked item is used; an empty or null result changes nothing.
        if (images != null && images.size() > 0) {
            String path = images.get(0).getMediaPath();
            // Uses the thumbnail path when it is non-empty, and the media path otherwise.
            if (images.get(0).getThumbnailPath() != null && !images.get(0).getThumbnailPath().equals("")) {
                path = images.get(0).getThumbnailPath();
            }

            adapter.replaceImage(path, currPosition);
            adapter_big.replaceImage(path, currPosition);
        }
    }

    @Override
    public void setRefreshIconVisibility(boolean show) {
        // Forwarded to both adapters so the two grids stay in step.
        adapter_big.setRefreshIconVisibility(show);
        adapter.setRefreshIconVisibility(show);
    }

    @Override
    public void switchImageFont(boolean show) {
        super.switchImageFont(show);
        if (ll_image != null && ll_image_font != null) {
            // After this, exactly one of the two layouts is visible; if either view is null,
            // nothing changes.
            if (show) {
                ll_image_font.setVisibility(View.VISIBLE);
                ll_image.setVisibility(View.GONE);
            } else {
                ll_image.setVisibility(View.VISIBLE);
                ll_image_font.setVisibility(View.GONE);
            }
        }
    }
}
