/*
 * Shows one product introduction item in the item_product_introduct row. The viewType fixed at
 * creation decides whether the picture view or the text view is visible. setData always redraws
 * the upload bar and, unless partialRefresh is set, the content as well, so an adapter can update
 * progress during an upload without reloading the picture each time.
 */
package com.jp.mt.ui.main.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.R;
import com.jp.mt.ui.goods.bean.ProductIntroductItem;
import com.jp.mt.ui.goods.fragment.GoodsChatFragment;

/**
 * One product introduction item: text (1), picture (2), video (3, its cover picture) or link (4),
 * with the upload progress while it is being uploaded.
 */
public class ProductIntroductListViewHolder extends RecyclerView.ViewHolder {

    public interface OnItemClickListener {
    }

    private Context mContext;
    /**
     * Set once in the constructor, so a holder binds every item as the type it was created for.
     */
    private int viewType;
    private TextView tv_content;
    private ImageView iv_image;
    private ProgressBar pb_upload;

    public ProductIntroductListViewHolder(View itemView, Context context, int viewType) {
        super(itemView);
        this.mContext = context;
        this.viewType = viewType;
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        pb_upload = (ProgressBar) itemView.findViewById(R.id.pb_upload);
    }

    public static ProductIntroductListViewHolder create(Context context, int viewType, GoodsChatFragment fragment, int itemCount,
                                                        OnItemClickListener onItemClickListener, int superUser) {
        // The null parent drops the layout's root params; the next line gives the row full width
        // and wrapped height.
        View root = LayoutInflater.from(context).inflate(R.layout.item_product_introduct, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ProductIntroductListViewHolder(root, context, viewType);
    }

    /**
     * With partialRefresh only the upload progress is redrawn.
     */
    public void setData(ProductIntroductItem item, int position, boolean partialRefresh) {
        // The bar shows only while the item reports an upload; the progress value is truncated to
        // an int, so 42.7 becomes 42.
        pb_upload.setVisibility(item.isUploading() ? View.VISIBLE : View.GONE);
        pb_upload.setProgress((int) item.getProgress());
        // Returning here leaves the picture and text views as they were last bound.
        if (partialRefresh) {
            return;
        }
        // Types 2 and 3 show the picture from img_url. Every other type shows text: media_url for
        // type 4 and content otherwise, which also covers type 1 and any unknown type.
        if (viewType == 2 || viewType == 3) {
            tv_content.setVisibility(View.GONE);
            iv_image.setVisibility(View.VISIBLE);
            ImageLoaderUtils.display(mContext, iv_image, item.getImg_url());
        } else {
            iv_image.setVisibility(View.GONE);
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(viewType == 4 ? item.getMedia_url() : item.getContent());
        }
    }
}
