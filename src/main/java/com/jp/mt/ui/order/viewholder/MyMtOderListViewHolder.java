package com.jp.mt.ui.order.viewholder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jaydenxiao.common.commonutils.ImageLoaderUtils;
import com.jp.mt.R;
import com.jp.mt.ui.order.activity.OrderInfoActivity;
import com.jp.mt.ui.order.adapter.MyMtOrderDetailAdapter;
import com.jp.mt.ui.order.bean.MyOrder;

/**
 * Row for one promoter order: brand header, status, goods lines and the logistics, re-share and
 * confirm-receipt buttons. A tap on the row or a goods line opens the order detail.
 */
public class MyMtOderListViewHolder extends RecyclerView.ViewHolder {

    private View itemView;
    private Context mContext;
    public ImageView iv_brand_icon;
    public TextView tv_brand_name;
    public TextView tv_status;
    public RecyclerView recyclerView;
    public TextView tv_goods_count;
    public TextView tv_amount;
    public TextView tv_express;
    public TextView tv_mt;
    public TextView tv_receiving;
    private OnViewClickListener onViewClickListener;

    public MyMtOderListViewHolder(View rootView, Context context, int type, OnViewClickListener onViewClickListener) {
        super(rootView);
        this.itemView = rootView;
        this.mContext = context;
        this.onViewClickListener = onViewClickListener;
        initView();
    }

    public static MyMtOderListViewHolder create(Context context, int type, OnViewClickListener onViewClickListener) {
        View root = LayoutInflater.from(context).inflate(R.layout.item_my_order_list, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MyMtOderListViewHolder(root, context, type, onViewClickListener);
    }

    private void initView() {
        iv_brand_icon = (ImageView) itemView.findViewById(R.id.iv_brand_icon);
        tv_brand_name = (TextView) itemView.findViewById(R.id.tv_brand_name);
        tv_status = (TextView) itemView.findViewById(R.id.tv_status);
        recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
        tv_goods_count = (TextView) itemView.findViewById(R.id.tv_goods_count);
        tv_amount = (TextView) itemView.findViewById(R.id.tv_amount);
        tv_express = (TextView) itemView.findViewById(R.id.tv_express);
        tv_mt = (TextView) itemView.findViewById(R.id.tv_mt);
        tv_receiving = (TextView) itemView.findViewById(R.id.tv_receiving);
        itemView.findViewById(R.id.tv_send).setVisibility(View.GONE);
        itemView.findViewById(R.id.tv_ordered).setVisibility(View.GONE);
    }

    /**
     * A partial refresh only updates the status line and the buttons.
     */
    public void setData(final MyOrder item, final int position, boolean partialRefresh) {
        if (item == null) return;
        tv_status.setText(item.getStatusTitle());
        if (item.getExpress_url() != null && !item.getExpress_url().equals("")) {
            tv_express.setVisibility(View.VISIBLE);
        } else {
            tv_express.setVisibility(View.GONE);
        }
        // Shipped and not yet received (status 2, express_status 2), as the 待收货 tab filters.
        if (item.getStatus() == 2 && "2".equals(item.getExpress_status())) {
            tv_receiving.setVisibility(View.VISIBLE);
        } else {
            tv_receiving.setVisibility(View.GONE);
        }
        tv_express.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onExpress(position, item.getExpress_url());
                }
            }
        });
        tv_mt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onMt(position, item.getMain_goods_id());
                }
            }
        });
        tv_receiving.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onViewClickListener != null) {
                    onViewClickListener.onReceiving(position, item.getOrderNo());
                }
            }
        });
        if (partialRefresh) return;
        tv_brand_name.setText(item.getBrand_name());
        ImageLoaderUtils.display(mContext, iv_brand_icon, item.getBrand_icon());
        tv_goods_count.setText("共" + item.getGoods_count() + "件");
        tv_amount.setText(item.getReal_amount());
        MyMtOrderDetailAdapter adapter = new MyMtOrderDetailAdapter(mContext, item.getDetail(), position);
        adapter.setOnViewClickListener(new MyMtOrderDetailAdapter.OnViewClickListener() {
            @Override
            public void onMainViewClick() {
                OrderInfoActivity.startAction(mContext, item.getOrderNo());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(adapter);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OrderInfoActivity.startAction(mContext, item.getOrderNo());
            }
        });
    }

    public interface OnViewClickListener {
        void onExpress(int position, String link);

        void onMt(int position, int actId);

        void onReceiving(int position, String outTradeNo);
    }
}
