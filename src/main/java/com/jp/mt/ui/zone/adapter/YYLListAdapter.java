/*
 * Renders each activity record as one row. Each row shows the name, participant count, time and
 * status text, and a tap opens the record's detail screen. Every position reports the same view
 * type and layout. For each bound row, convert passes the holder, the record and its position to
 * setItemValues. The status color depends on the record's status code, and the row's original
 * color is kept so recycled rows can return to it.
 */
package com.jp.mt.ui.zone.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jp.mt.ui.goods.bean.YYLInfo;
import com.jp.mt.ui.zone.activity.ViewYYLActivity;
import com.jp.mt.R;

import java.util.List;

public class YYLListAdapter extends MultiItemRecycleViewAdapter<YYLInfo> {

    private Context context;
    // 普通项
    public final static int TYPE_ITEM = 0;
    // 图片项
    public final static int TYPE_PHOTO_ITEM = 1;
    
    public YYLListAdapter(Context context, List<YYLInfo> datas) {
        // Every position maps to the same view type, and that type maps to a single row layout.
        super(context, datas, new MultiItemTypeSupport<YYLInfo>() {
            @Override
            public int getItemViewType(int position, YYLInfo data) {
                return TYPE_PHOTO_ITEM;
            }

            @Override
            public int getLayoutId(int viewType) {
                return R.layout.item_yyl_list;
            }
        });
        this.context = context;
    }


    private String imgUrlRoot = "";
    // 设置列表项显示数据
    private void setItemValues(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final YYLInfo data, int position) {
        holder.setText(R.id.tv_title, "活动名称：" + data.getActName());
        holder.setText(R.id.tv_yypnum, "参与人数：" + data.getActNum());
        // The 'T' between date and time becomes a space; for example, a value shaped like
        // yyyy-MM-ddTHH:mm displays as yyyy-MM-dd HH:mm.
        holder.setText(R.id.tv_timeText, "活动时间：" + data.getAddTime().replace("T", " "));
        holder.setText(R.id.tv_statusDesc, data.getStatusDesc());
        // Statuses 1 and 2 set a color; any other status restores the view's original color.
        TextView tvStatusDesc = (TextView) holder.getView(R.id.tv_statusDesc);
        // Rows are recycled, so the first color list this view ever had is saved in its tag once.
        // Later binds can then restore that color rather than keep a color left over from a
        // previous record.
        if (tvStatusDesc.getTag(R.id.tv_statusDesc) == null) {
            tvStatusDesc.setTag(R.id.tv_statusDesc, tvStatusDesc.getTextColors());
        }
        switch (data.getStatus()) {
            case 1:
                holder.setTextColor(R.id.tv_statusDesc, this.context.getResources().getColor(R.color.green_deep));
                break;
            case 2:
                holder.setTextColor(R.id.tv_statusDesc, this.context.getResources().getColor(R.color.yyl_status2_text));
                break;
            default:
                tvStatusDesc.setTextColor((ColorStateList) tvStatusDesc.getTag(R.id.tv_statusDesc));
                break;
        }

        // Each bind replaces the listener with one that captures this row's record. A recycled row
        // therefore opens the record it currently shows.
        holder.setOnClickListener(R.id.fl_item, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewYYLActivity.startAction(mContext, data.getActivity_no());
            }
        });

    }

    @Override
    public void convert(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final YYLInfo data) {
        // The holder's current adapter position is passed along with the record so the binding
        // code has it available.
        setItemValues(holder, data, getPosition(holder));
    }

    public String getImgUrlRoot() {
        return imgUrlRoot;
    }

    public void setImgUrlRoot(String imgUrlRoot) {
        this.imgUrlRoot = imgUrlRoot;
    }
}
