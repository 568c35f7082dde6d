/*
 * Builds and fills one row of a share list. The constructor looks up the row's fixed views and,
 * based on the type passed in, inflates one of three content layouts into a stub, so only the
 * matching fields (link card, video cover or image grid) are set. setData writes a ProductCard's
 * brand icon, title, text, sales and income into those views, builds a list of thumbnail
 * addresses, and shows them in the content view that the type chose. It then wires three buttons:
 * one opens TempletActivity, and two call the owning fragment's applayDL and showMenu.
 */
package com.jp.mt.ui.template.viewholder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.FormatUtil;
import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.R;
import com.jp.mt.app.AppApplication;
import com.jp.mt.ui.template.activity.TempletActivity;
import com.jp.mt.ui.template.bean.ProductCard;
import com.jp.mt.ui.template.bean.ShareImage;
import com.jp.mt.ui.template.frament.TemplateShareListFrament;
import com.jp.mt.ui.zone.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class TemplateShareListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Content layout selector fixed at construction: 3 is the link card, 2 the video, and anything
     * else the image grid. setData switches on the same value, so it always uses the fields
     * initView filled.
     */
    private int type;
    private View itemView;
    private Context mContext;
    private ProductCard circleItem;
    private TemplateShareListFrament frament;
    private AppApplication application;
    public ImageView headIv;
    public TextView nameTv;
    public TextView tv_icon_dl;
    public TextView tv_icon_mt;
    public TextView tv_mt;
    public TextView tv_sy;
    public TextView tv_last_time;
    public TextView tv_to_dl;
    public TextView snsBtn;
    public TextView contentTv;
    public TextView urlTipTv;
    public TextView tv_url_title;
    public ImageView iv_url_image;
    public TextView deleteBtn;
    public TextView tv_sales;
    public TextView tvAddressOrDistance;
    public MultiImageView multiImageView;
    public ImageView iv_image;
    public ImageView iv_play;
    public LinearLayout ll_url;

    private int position;
    private String original_path = "";
    /**
     * Scratch value shared across loop passes and setData calls; after a bind it holds the last
     * thumbnail address processed.
     */
    private String thumb_path = "";

    public TemplateShareListViewHolder(View itemView, Context mContext, int type, TemplateShareListFrament frament) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        this.mContext = mContext;
        this.frament = frament;
        // The cast assumes the application object is an AppApplication; any other Application
        // class throws ClassCastException here.
        application = (AppApplication) mContext.getApplicationContext();
        initView();
    }

    /**
     * Inflates the row without a parent and passes the view type through, so the content stub is
     * resolved once per holder rather than on every bind.
     */
    public static TemplateShareListViewHolder create(Context context, int type, TemplateShareListFrament frament) {
        View itemView = LayoutInflater.from(context)
                .inflate(R.layout.item_template_share, null);
        TemplateShareListViewHolder holder = new TemplateShareListViewHolder(itemView, context, type, frament);
        return holder;
    }

    private void initView() {
        // Looked up before the switch because a ViewStub can be inflated only once; inflate()
        // replaces it in the hierarchy with the chosen layout.
        ViewStub contentVs = (ViewStub) itemView.findViewById(R.id.linkOrImgViewStub);
        headIv = (ImageView) itemView.findViewById(R.id.headIv);
        nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        contentTv = (TextView) itemView.findViewById(R.id.contentTv);
        urlTipTv = (TextView) itemView.findViewById(R.id.urlTipTv);
        tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
        tvAddressOrDistance = (TextView) itemView.findViewById(R.id.tv_address_or_distance);
        deleteBtn = (TextView) itemView.findViewById(R.id.deleteBtn);
        tv_icon_dl = (TextView) itemView.findViewById(R.id.tv_icon_dl);
        tv_icon_mt = (TextView) itemView.findViewById(R.id.tv_icon_mt);
        tv_sy = (TextView) itemView.findViewById(R.id.tv_sy);
        snsBtn = (TextView) itemView.findViewById(R.id.snsBtn);
        tv_mt = (TextView) itemView.findViewById(R.id.tv_mt);
        tv_last_time = (TextView) itemView.findViewById(R.id.tv_last_time);
        tv_to_dl = (TextView) itemView.findViewById(R.id.tv_to_dl);
        // The content stub is inflated with a layout matching the item type
        switch (type) {
            case 3:
                contentVs.setLayoutResource(R.layout.include_share_url);
                contentVs.inflate();
                // Fields belonging to the other two branches stay null in this holder, so code
                // using them must check the same type first.
                iv_url_image = (ImageView) itemView.findViewById(R.id.iv_url_image);
                tv_url_title = (TextView) itemView.findViewById(R.id.tv_url_title);
                ll_url = (LinearLayout) itemView.findViewById(R.id.ll_url);
                break;
            case 2:
                contentVs.setLayoutResource(R.layout.include_circle_video);
                contentVs.inflate();
                iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
                iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
                break;
            default:
                contentVs.setLayoutResource(R.layout.include_share_multimg);
                contentVs.inflate();
                MultiImageView multiImageView1 = (MultiImageView) itemView.findViewById(R.id.multiImagView);
                // Assigned only when the grid layout actually holds the view; otherwise the field
                // keeps its prior value, which is null for a new holder.
                if (multiImageView1 != null) {
                    multiImageView = multiImageView1;
                }
                break;
        }
    }

    public void setData(final ProductCard circles_item, int position, String userid) {
        // A null card returns early without clearing anything, so the row keeps whatever it showed
        // last.
        if (circles_item == null) {
            return;
        }
        ImageLoaderUtils.displayRound(mContext, headIv, circles_item.getBrand_icon());
        nameTv.setText(circles_item.getTitle());
        // The server text carries the two characters backslash and n for line breaks; replacing
        // them with real newlines lets the TextView break lines. getMt_doc must not be null here.
        contentTv.setText(circles_item.getMt_doc().replace("\\n", "\n"));
        tv_sales.setText("" + circles_item.getSales());
        tv_sy.setText("" + FormatUtil.formatFloat(circles_item.getIncome()));
        List<String> thumbs = new ArrayList<>();
        if (circles_item.getImg_list() != null) {
            for (ShareImage image : circles_item.getImg_list()) {
                thumb_path = image.getThumb_path();
                if (thumb_path.indexOf("http://") == -1 && thumb_path.indexOf("https://") == -1) {
                    thumb_path = userid + thumb_path;
                }
                thumbs.add(thumb_path);
            }
        }
        // Link and video rows show only the first thumbnail, and an empty list leaves their
        // previous image in place; the grid row receives the whole list.
        switch (type) {
            case 3:
                if (thumbs.size() > 0) ImageLoaderUtils.display(mContext, iv_url_image, thumbs.get(0));
                tv_url_title.setText(circles_item.getTitle());
                break;
            case 2:
                if (thumbs.size() > 0) ImageLoaderUtils.display(mContext, iv_image, thumbs.get(0));
                break;
            default:
                multiImageView.setList(thumbs);
                break;
        }
        // Listeners are set again on every bind, so each click reads the card captured by this
        // call and not one from an earlier row the holder displayed.
        tv_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TempletActivity.startAction(mContext, circles_item.getGoods_id(), circles_item.getBrand_id());
            }
        });
        tv_to_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frament.applayDL("" + circles_item.getBrand_id());
            }
        });
        snsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped button's screen position is passed on, with index 0 as x and 1 as y,
                // together with the card's text, link title, sale URL, card type, images and this
                // row's type.
                int[] location = new int[2];
                view.getLocationOnScreen(location);
                frament.showMenu(circles_item.getMt_doc(), circles_item.getMt_link_title(), circles_item.getSale_url(), location[0], location[1],
                        circles_item.getType(), circles_item.getImg_list(), type);
            }
        });
    }

}
