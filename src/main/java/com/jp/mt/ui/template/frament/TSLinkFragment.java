/*
 * Shows a product as a link card, with the product's doc text as the title and its cover image,
 * and a toggle between a read-only title and an editable one. initView reads the ProductCard from
 * the fragment arguments under "product", fills both title views and loads the cover through
 * Glide. Typing into et_title mirrors each change into tv_title. Tapping the image opens the
 * picker through choosePhoto, and returnImage shows the first picked file. getLinkBitmap and
 * getLinkText give callers the current image and the edited title.
 */
package com.jp.mt.ui.template.frament;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.laojiang.imagepickers.data.MediaDataBean;
import com.jp.mt.R;

import java.util.ArrayList;
import java.util.List;

public class TSLinkFragment extends TSBaseFragment {

    @Bind(R.id.iv_image)
    ImageView iv_image;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_edit)
    TextView tv_edit;
    @Bind(R.id.et_title)
    TextView et_title;


    private ProductCard item;  // 接受传过来的商品信息
    private TempletActivity activity;

    /**
     * Starts false, matching the layout state in which tv_title is shown; changeEdit flips it
     * after swapping the views.
     */
    private boolean editMode = false;  // 修改标题 true 编辑； false 查看
    private List<MediaDataBean> datas = new ArrayList<>();

    // 修改状态
    private void changeEdit() {
        // The label always names the mode the next tap switches to: leaving edit mode sets it to
        // 编辑, and entering edit mode sets it to 查看.
        if (editMode) { // 编辑 --> 查看
            tv_edit.setText("编辑");
            et_title.setVisibility(View.GONE);
            tv_title.setVisibility(View.VISIBLE);
        } else {
            tv_edit.setText("查看");
            et_title.setVisibility(View.VISIBLE);
            tv_title.setVisibility(View.GONE);
        }
        editMode = !editMode;
    }

    // 获取商品的图片 和 文字
    @Override
    public Bitmap getLinkBitmap() {
        // The cast relies on the drawable being a BitmapDrawable, which is what the asBitmap loads
        // in this class put into iv_image.
        BitmapDrawable bd = (BitmapDrawable) iv_image.getDrawable();
        return bd.getBitmap();
    }

    @Override
    public String getLinkText() {
        // Reads et_title, the field the user edits; until it is edited it holds the product's doc
        // text set in initView.
        return et_title.getText().toString();
    }

    @OnClick({R.id.tv_edit, R.id.iv_image})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_edit: {
                changeEdit();
            }
            break;
            case R.id.iv_image: {
                // datas starts empty in this class, so the picker opens with nothing preselected.
                choosePhoto(datas);
            }
            break;
        }
    }

    @Override
    protected void initView() {
        initParams();
        // The fragment must be created with arguments that hold a Serializable ProductCard under
        // "product"; if there are no arguments at all, this line throws.
        item = (ProductCard) this.getArguments().getSerializable("product");
        activity = (TempletActivity) getActivity();

        // Any failure while filling the views is swallowed and the views keep their layout state;
        // the text listener is still attached afterwards.
        try {
            tv_title.setText(item.getMt_doc());
            et_title.setText(item.getMt_doc());
            RequestManager requestManager = Glide.with(getContext());
            RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
            requestBuilder.load(item.getCover_img());
            requestBuilder.into(iv_image);
        } catch (Exception e) {

        }
        // The listener is attached after the initial setText, so the starting value is not
        // mirrored a second time.
        et_title.addTextChangedListener(new EditChangedListener());
    }

    private class EditChangedListener implements TextWatcher {

        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private final int charMaxNum = 10;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Copies every change in et_title into tv_title, so switching back to view mode shows
            // the edited text.
            tv_title.setText(s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    @Override
    public void returnImage(List<MediaDataBean> list) {
        // A null or empty picker result leaves the current image unchanged; otherwise only the
        // first picked item is shown.
        if (list == null || list.size() <= 0) return;
        String path = list.get(0).getMediaPath();
        // 直接显示
        RequestManager requestManager = Glide.with(getContext());
        RequestBuilder<Bitmap> requestBuilder = requestManager.asBitmap();
        requestBuilder.load(path);
        requestBuilder.into(iv_image);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ts_link;
    }

    @Override
    public void initPresenter() {

    }

}
