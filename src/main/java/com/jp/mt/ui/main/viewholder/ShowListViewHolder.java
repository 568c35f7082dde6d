/*
 * Binds one entry of a show feed: cover image, round avatar, text and a browse count. It makes the
 * cover clickable based on whether the entry is a video or an image set. create chooses one of two
 * row layouts by type, and both variants share initView's view ids. A click on the cover opens
 * either the player screen or an image pager, each given the entry's goods id, id and status.
 */
package com.jp.mt.ui.main.viewholder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.R;
import com.jp.mt.ui.main.activity.ShowImagePagerActivity;
import com.jp.mt.ui.main.activity.ShowPlayerActivity;
import com.jp.mt.ui.main.bean.MtShow;
import com.jp.mt.ui.main.fragment.ShowListFrament;
import com.jp.mt.ui.template.bean.ShareImage;

import java.util.ArrayList;
import java.util.List;

public class ShowListViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private Context mContext;
    public ImageView iv_image;
    public ImageView iv_head;
    public ImageView iv_video;
    public ImageView iv_mutli_image;
    public TextView tv_content;
    public TextView tv_browse;
    private int type;
    private int position;
    private ShowListFrament frament;

    public ShowListViewHolder(View rootView, Context mContext, int type, ShowListFrament frament) {
        super(rootView);
        this.itemView = rootView;
        this.type = type;
        this.mContext = mContext;
        this.frament = frament;
        initView();
    }

    /**
     * 创建ViewHolder
     * @param context
     * @param type
     * @return
     */
    public static ShowListViewHolder create(Context context,  int type, ShowListFrament frament) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View root = null;
        // A type of 0 selects the first layout. Every other value, including negatives, selects
        // the second.
        if(type == 0) {
            root = inflater.inflate(R.layout.item_show_llist, null);
            return new ShowListViewHolder(root, context, type, frament);
        } else {
            root = inflater.inflate(R.layout.item_show_llist2, null);
            return new ShowListViewHolder(root, context, type, frament);
        }
    }

    private void initView() {
        iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
        iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        tv_content = (TextView) itemView.findViewById(R.id.tv_content);
        tv_browse = (TextView) itemView.findViewById(R.id.tv_browse);
        iv_video = (ImageView) itemView.findViewById(R.id.iv_video);
        iv_mutli_image = (ImageView) itemView.findViewById(R.id.iv_mutli_image);
    }

    public void setData(final MtShow item, final int position, String objectId) {
        // A null item leaves the recycled row's previous content and click listener in place.
        if(item == null) return;

        ImageLoaderUtils.display(mContext, iv_image, item.getCover_img());
        ImageLoaderUtils.displayRound(mContext, iv_head, item.getHeadimgurl());
        tv_content.setText(item.getContent());
        tv_browse.setText(item.getBrowse_amount() + "次浏览");
        // Only the exact string "V" marks a video. Any other view type is treated as an image set.
        if(item.getView_type().equals("V")) {
            iv_mutli_image.setVisibility(View.GONE);
            iv_video.setVisibility(View.VISIBLE);
            // The listener is replaced on every bind, so a recycled row never opens the previous
            // item.
            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShowPlayerActivity.startAction(mContext, item.getMedia_url(), item.getGoods_id(), item.getId(), item.getStatus());
                }
            });
        } else {
            iv_mutli_image.setVisibility(View.VISIBLE);
            iv_video.setVisibility(View.GONE);
            // Each img_list element is cast to ShareImage. The pager receives the original-size
            // paths, and an empty or missing list yields an empty list.
            final List<String> big_photos = new ArrayList<>();
            if(item.getImg_list() != null && item.getImg_list().size() > 0) {
                for(int i = 0;i < item.getImg_list().size(); i++) {
                    big_photos.add(((ShareImage) item.getImg_list().get(i)).getOriginal_path());
                }
            }

            iv_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The pager always starts at index 0. The cast needs the holder's Context to
                    // be an Activity, or the click throws ClassCastException.
                    ShowImagePagerActivity.startImagePagerActivity((Activity)mContext, big_photos, 0, item.getGoods_id(), item.getId(), item.getStatus());
                }
            });
        }
    }
}
