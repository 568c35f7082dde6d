/*
 * Shows MtShow entries for ShowListFrament, creating ShowListViewHolder rows that also receive the
 * fragment. Each row is bound with its show, its position and the image URL root.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.baseadapter.BaseReclyerViewAdapter;
import com.jp.mt.ui.main.bean.MtShow;
import com.jp.mt.ui.main.fragment.ShowListFrament;
import com.jp.mt.ui.main.viewholder.ShowListViewHolder;

import java.util.List;

public class ShowListAdapter extends  BaseReclyerViewAdapter<MtShow> {

    // 默认类型
    public static final int ITEM_VIEW_TYPE_DEFAULT = 0;
    // 图片类型
    public static final int ITEM_VIEW_TYPE_IMAGE = 1;
    // 视频类型
    public static final int ITEM_VIEW_TYPE_VIDEO = 2;
    // 网页类型
    public static final int ITEM_VIEW_TYPE_URL = 3;

    private String imgUrlRoot;

    private Context mContext;

    /**
     * Passed to every holder at creation.
     */
    private ShowListFrament frament;

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }

    public ShowListAdapter(Context context, List<MtShow> data, ShowListFrament frament) {
        super(context);
        this.mContext = context;
        this.frament = frament;
        setData(data);
    }

    @Override
    public int getItemViewType(int position) {
        // Row type alternates with position: positions 0, 2 and 4 give type 0, while 1, 3 and 5
        // give type 1. create therefore builds holders for two row kinds, and RecyclerView reuses
        // each holder only for rows of the same kind.
        return position%2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs before the show data is set on matching holders.
        super.onBindViewHolder(holder, position);
        if (holder instanceof ShowListViewHolder) {
            ((ShowListViewHolder) holder).setData(get(position), position, imgUrlRoot);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return ShowListViewHolder.create(mContext, viewType,frament);
    }
}
