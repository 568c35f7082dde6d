/*
 * Renders one group's menu options as icon-and-title tiles from the order_menu_option layout and
 * decides where a tap leads. For each bound option it loads the icon with Glide, sets the title,
 * and builds a ShareURL from the option's share fields. When the option's url is a web link, that
 * ShareURL goes as JSON to WebActivity. Otherwise the url is handed to the MeFragment supplied at
 * construction. ServerWebGroupAdapter creates one instance per group.
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jaydenxiao.common.commonutils.JsonUtils;
import com.jp.mt.ui.common.activity.WebActivity;
import com.jp.mt.ui.main.bean.MeMenuOption;
import com.jp.mt.ui.main.bean.ShareURL;
import com.jp.mt.ui.main.fragment.MeFragment;
import com.jp.mt.R;

import java.util.List;

public class ServerWebListAdapter extends RecyclerView.Adapter<ServerWebListAdapter.ViewHolder> {
     private Context mContext;
     private RecyclerView parentRecycler;
     private List<MeMenuOption> data;
     private MeFragment mMeFragment;

    public ServerWebListAdapter(Context context, List<MeMenuOption> data,MeFragment mf) {
        this.mContext = context;
        this.data = data;
        this.mMeFragment=mf;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    public void setData(List<MeMenuOption> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MeMenuOption item = data.get(position);
        // Built on each bind and captured by the click listener, so the share data sent always
        // matches the option the tile currently shows.
        ShareURL shareURL=new ShareURL();
        shareURL.setCover_image(item.getCover_image());
        shareURL.setDesc(item.getShare_desc());
        shareURL.setIcon(item.getIcon());
        shareURL.setShare_title(item.getShare_title());
        shareURL.setShare_title_circle(item.getShare_title_circle());
        shareURL.setUrl(item.getUrl());
        // Glide loads the icon into the ImageView, replacing whatever image a recycled tile showed
        // before.
        Glide.with(holder.itemView.getContext()).load(item.getIcon()).into(holder.imageView);
        holder.tv_title.setText(item.getTitle());
        holder.ll_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // web links open in the browser activity, anything else is an in-app page
                if(item.getUrl().indexOf("http")!=-1){
                    // The test is a substring match, so any url containing http anywhere goes
                    // here; WebActivity receives the url, the title as page title, false, and the
                    // ShareURL serialized by JsonUtils.
                    WebActivity.startAction(mContext,item.getUrl(),item.getTitle(),false,JsonUtils.toJson(shareURL));
                }else{
                    // Non-web values reach openAppPage unchanged, so that method alone decides
                    // what each value opens.
                    mMeFragment.openAppPage(item.getUrl());
                }
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.order_menu_option, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView imageView;
        private TextView tv_title;
        private LinearLayout ll_root;

        public ViewHolder(View iteView) {
            super(iteView);
            // ll_root, found through R.id.ll_itemRoot, is the tile's click target; all three
            // lookups happen once per holder.
            imageView=(ImageView) iteView.findViewById(R.id.icon);
            tv_title=(TextView) iteView.findViewById(R.id.tv_title);
            ll_root = (LinearLayout) iteView.findViewById(R.id.ll_itemRoot);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
