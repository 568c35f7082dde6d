/*
 * Shows a product's images in a grid for a multi-image share and lets the user change which images
 * are used. initView wraps every image of the ProductCard in a MediaDataBean for the picker, marks
 * the first nine as selected and puts those nine into list, which feeds the grid adapter. Before
 * opening the picker, the choose button syncs each bean's selected flag with list. returnImage
 * replaces list with the picked images, refreshes the grid and passes the list to TempletActivity.
 */
package com.jp.mt.ui.template.frament;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Bind;

import com.jp.mt.R;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.adapter.TSMultiImageAdapter;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.laojiang.imagepickers.data.MediaDataBean;

import java.util.ArrayList;
import java.util.List;

public class TSMultiFragment extends TSBaseFragment {

    @Bind(R.id.fl_main)
    FrameLayout fl_main;
    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.tv_choose_image)
    ImageView tv_choose_image;


    private ProductCard item;  // 接受传过来的商品信息
    private TempletActivity activity;
    private TSMultiImageAdapter adapter;
    private List<MediaDataBean> datas = new ArrayList<>();  // 包含选中 和 未选中的

    // 获取要分享的FrameLayout
    @Override
    public View getImageView() {
        return this.fl_main;
    }

    /**
     * Holds the ShareImage entries the grid displays; initView fills it with up to nine product
     * images, and returnImage rebuilds it from each pick.
     */
    private ArrayList<ShareImage> list = new ArrayList<ShareImage>();


    @Override
    protected void initView() {
        initParams();
        // Requires a ProductCard with a non-null image list; this line and the loop below are
        // outside any try, so a missing card or list throws.
        item = (ProductCard) this.getArguments().getSerializable("product");
        // 封装成数据包
        for (int i = 0; i < item.getImg_list().size(); i++) {
            MediaDataBean bean = new MediaDataBean();
            bean.setThumbnailPath(item.getImg_list().get(i).getThumb_path());
            bean.setMediaPath(item.getImg_list().get(i).getOriginal_path());
            // The ids temp0, temp1 and so on give each bean a distinct id from its position in the
            // product list.
            bean.setImageId("temp" + i);
            // 前 9 张默认选中
            if (i < 9) {
                // With 12 product images, indices 0 to 8 are added to list and marked selected;
                // indices 9 to 11 exist only in datas and stay unselected.
                list.add(item.getImg_list().get(i));
                bean.setSelected(1);
            }
            datas.add(bean);
        }

        activity = (TempletActivity) getActivity();
        adapter = new TSMultiImageAdapter(getContext(), list, "");
        gridView.setAdapter(adapter);

        tv_choose_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开图片选择
                if (list.size() > 0) {
                    // 检查是否选中
                    for (int i = 0; i < datas.size(); i++) {
                        // 先全部不选中
                        datas.get(i).setSelected(0);
                        // 再遍历选出已经选中的图片
                        for (int j = 0; j < list.size(); j++) {
                            // Matching is by original path: a bean ends up selected only if some
                            // entry in list has the same path, so after a pick exactly the
                            // returned images are marked.
                            if (datas.get(i).getMediaPath().equals(list.get(j).getOriginal_path())) {
                                // 保持原来选中
                                datas.get(i).setSelected(1);
                            }
                        }
                    }
                }
                // datas holds every product image, selected or not, so the picker can show all of
                // them with the current selection.
                choosePhotoByDatas(datas);
            }
        });
    }

    @Override
    public void returnImage(List<MediaDataBean> list) {
        if (list == null || list.size() <= 0) return;
        String path = list.get(0).getMediaPath();
        // The previous selection is dropped; the grid then shows exactly the picked images, in the
        // order the picker returned them.
        this.list.clear();
        for (int i = 0; i < list.size(); i++) {
            ShareImage si = new ShareImage();
            si.setOriginal_path(list.get(i).getMediaPath());
            si.setThumb_path(list.get(i).getThumbnailPath());
            this.list.add(si);
        }
        // Setting the list and then calling notifyDataSetChanged redraws the grid with the new
        // entries.
        adapter.setList(this.list);
        adapter.notifyDataSetChanged();
        TempletActivity ta = (TempletActivity) getActivity();
        // Passes the rebuilt list to the activity after each pick, keeping the activity in step
        // with the grid.
        ta.setListDownloadImage(this.list);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_ts_multi;
    }

    @Override
    public void initPresenter() {

    }

}
