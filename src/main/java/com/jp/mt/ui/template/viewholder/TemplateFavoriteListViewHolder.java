/*
 * Builds and fills one row of a followed-products list, whose middle block is a video, link or
 * multi-image layout picked by the type passed at construction. create inflates the row, the
 * constructor looks up the shared views and inflates the matching ViewStub layout once, and
 * setData then binds a ProductCard to those views. Image paths without an http or https scheme are
 * prefixed with the pub_url passed to setData. Action buttons hand their work to the owning
 * fragment, except the template button, which starts TempletActivity. The same type field steers
 * both inflation and binding, so one holder only fits rows of the type it was created with.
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
import com.jp.mt.ui.template.frament.TemplateFavoriteListFrament;
import com.jp.mt.ui.zone.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class TemplateFavoriteListViewHolder extends RecyclerView.ViewHolder {
    public ImageView headIv;
    public TextView nameTv;
    public TextView urlTipTv;
    public TextView contentTv;
    public TextView snsBtn;
    public TextView deleteBtn;
    public TextView tv_sales;
    public TextView tvAddressOrDistance;
    public TextView tv_icon_dl;
    public TextView tv_icon_mt;
    public ImageView iv_image;
    public TextView tv_to_dl;
    public ImageView iv_play;//视频播放按钮
    public MultiImageView multiImageView;
    public ImageView iv_url_image;
    public TextView tv_url_title;
    public LinearLayout ll_url;
    public ImageView iv_favorite;
    public TextView tv_favorite;
    public TextView tv_mt;
    public TextView tv_sy;
    public TextView tv_favorite_mark;
    private ProductCard circleItem;
    private int position;
    private Context mContext;
    private AppApplication application;
    private View itemView;
    /**
     * 2 selects the include_circle_video layout, 3 include_circle_url and anything else
     * include_circle_multimg; only that branch's views are looked up, so the others stay null.
     */
    private int type;
    private String original_path = "";
    /**
     * Scratch value that setData overwrites for each image; after a call it holds the last
     * resolved thumbnail path.
     */
    private String thumb_path = "";
    private TemplateFavoriteListFrament frament;
    /**
     * Inflates with no parent, so the root's layout_ attributes are not applied at inflation time;
     * type should match the row's view type in the adapter.
     */
    public static TemplateFavoriteListViewHolder create(Context context, int type, TemplateFavoriteListFrament frament) {
        return new TemplateFavoriteListViewHolder(
                LayoutInflater.from(context).inflate(R.layout.item_templet_fav, null), context, type,frament);
    }


    public TemplateFavoriteListViewHolder(View itemView, Context context, int type, final TemplateFavoriteListFrament fragment) {
        super(itemView);
        this.itemView = itemView;
        this.type = type;
        mContext = context;
        frament = fragment;
        // The application object must be an AppApplication, or this cast throws
        // ClassCastException.
        application = (AppApplication) context.getApplicationContext();
        initView();
    }

    private void initView() {
        // 内容
        ViewStub stub = (ViewStub) itemView.findViewById(R.id.linkOrImgViewStub);
        headIv = (ImageView) itemView.findViewById(R.id.headIv);
        nameTv = (TextView) itemView.findViewById(R.id.nameTv);
        contentTv = (TextView) itemView.findViewById(R.id.contentTv);
        urlTipTv = (TextView) itemView.findViewById(R.id.urlTipTv);
        tv_sales = (TextView) itemView.findViewById(R.id.tv_sales);
        tvAddressOrDistance = (TextView) itemView.findViewById(R.id.tv_address_or_distance);
        deleteBtn = (TextView) itemView.findViewById(R.id.deleteBtn);
        tv_icon_dl = (TextView) itemView.findViewById(R.id.tv_icon_dl);
        tv_icon_mt = (TextView) itemView.findViewById(R.id.tv_icon_mt);
        snsBtn = (TextView) itemView.findViewById(R.id.snsBtn);
        tv_mt = (TextView) itemView.findViewById(R.id.tv_mt);
        iv_favorite = (ImageView) itemView.findViewById(R.id.iv_favorite);
        tv_favorite = (TextView) itemView.findViewById(R.id.tv_favorite);
        tv_favorite_mark = (TextView) itemView.findViewById(R.id.tv_favorite_mark);
        tv_to_dl = (TextView) itemView.findViewById(R.id.tv_to_dl);
        tv_sy = (TextView) itemView.findViewById(R.id.tv_sy);

        // 根据动态类型来加载不同的布局
        switch (type) {
            case 2:
                stub.setLayoutResource(R.layout.include_circle_video);
                // A ViewStub can be inflated only once, which holds because initView runs once per
                // holder; the views inside it exist only after this call.
                stub.inflate();
                iv_image = (ImageView) itemView.findViewById(R.id.iv_image);
                iv_play = (ImageView) itemView.findViewById(R.id.iv_play);
                break;
            case 3:
                stub.setLayoutResource(R.layout.include_circle_url);
                stub.inflate();
                iv_url_image = (ImageView) itemView.findViewById(R.id.iv_url_image);
                tv_url_title = (TextView) itemView.findViewById(R.id.tv_url_title);
                ll_url = (LinearLayout) itemView.findViewById(R.id.ll_url);
                break;
            default:// 多图动态
                stub.setLayoutResource(R.layout.include_circle_multimg);
                stub.inflate();
                MultiImageView multiImg = (MultiImageView) itemView.findViewById(R.id.multiImagView);
                // setData's default branch calls setList on this field, so the multi-image layout
                // is expected to contain multiImagView.
                if (null != multiImg) {
                    multiImageView = multiImg;
                }

                break;
        }

    }

    public void setData(final ProductCard item, final int position, final String pub_url) {
        // A null card returns at once and leaves whatever the row showed before.
        if (item == null) {
            return;
        }
        ImageLoaderUtils.displayRound(mContext, headIv, item.getBrand_icon());
        nameTv.setText(item.getTitle());
        // Turns the two-character sequence backslash-n stored in the text into real line breaks,
        // e.g. a\nb is shown as a and b on two lines.
        contentTv.setText(item.getMt_doc().replace("\\n", "\n"));
        // The empty-string prefix turns the number into text; setText with an int argument would
        // look it up as a string resource id instead.
        tv_sales.setText("" + item.getSales());
        tv_sy.setText("" + FormatUtil.formatFloat(item.getIncome()));
        // Every row of this list is followed, so the button offers to unfollow.
        tv_favorite.setText("取消关注");
        // The follow button below reads this mark: "1" makes it send 0, any other text makes it
        // send 1.
        tv_favorite_mark.setText("1");
        List<String> thumbs = new ArrayList<>();
        if (item.getImg_list() != null) {
            for (ShareImage image : item.getImg_list()) {
                thumb_path = image.getThumb_path();
                if (thumb_path.indexOf("http://") == -1 && thumb_path.indexOf("https://") == -1) {
                    thumb_path = pub_url + thumb_path;
                }
                thumbs.add(thumb_path);
            }
        }
        switch (type) {
            case 2:
                // Video and link rows use only the first thumbnail, and an empty list leaves the
                // image view as it was.
                if (thumbs.size() > 0) ImageLoaderUtils.display(mContext, iv_image, thumbs.get(0));
                break;
            case 3:
                if (thumbs.size() > 0) ImageLoaderUtils.display(mContext, iv_url_image, thumbs.get(0));
                tv_url_title.setText(item.getTitle());
                break;
            default:
                // Multi-image rows take the whole list, which may be empty.
                multiImageView.setList(thumbs);
                break;
        }
        tv_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TempletActivity.startAction(mContext, item.getGoods_id(), item.getBrand_id());
            }
        });
        tv_to_dl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frament.applayDL("" + item.getBrand_id());
            }
        });
        snsBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int[] location = new int[2];
                // The button's on-screen x and y are passed to showMenu together with the card's
                // own type and this holder's row type.
                view.getLocationOnScreen(location);
                frament.showMenu(item.getMt_doc(), item.getMt_link_title(), item.getSale_url(), location[0], location[1],
                        item.getType(), item.getImg_list(), type);
            }
        });
        tv_favorite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The mark is read at click time, not at bind time, so a change to
                // tv_favorite_mark after setData still changes the value sent; with "1" the second
                // argument is 0.
                frament.SubmitFavorite(position, tv_favorite_mark.getText().toString().equals("1") ? 0 : 1, 1, item.getGoods_id());
            }
        });
    }
}
