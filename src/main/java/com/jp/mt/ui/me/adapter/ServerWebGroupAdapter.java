/*
 * Lists menu groups, each as a server_web_group_item row with the group name and a nested
 * four-column grid of that group's options. Every bind builds a new ServerWebListAdapter for the
 * group's items and passes it the MeFragment, through which in-app pages are opened. setData
 * replaces the whole group list and redraws it.
 */
package com.jp.mt.ui.me.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jp.mt.ui.main.bean.MeMenuGroup;
import com.jp.mt.ui.main.fragment.MeFragment;
import com.jp.mt.R;

import java.util.List;

public class ServerWebGroupAdapter extends RecyclerView.Adapter<ServerWebGroupAdapter.ViewHolder> {
     private Context mContext;
     private RecyclerView parentRecycler;
     private List<MeMenuGroup> data;
     private ServerWebListAdapter mServerWebListAdapter;
     private MeFragment mMeFragment;

    public ServerWebGroupAdapter(Context context, List<MeMenuGroup> data,MeFragment mf) {
        this.mContext = context;
        this.data = data;
        this.mMeFragment=mf;
    }

    @Override
    public int getItemCount() {
        // Calls size() on data, so the list given to the constructor or to setData must not be
        // null.
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        parentRecycler = recyclerView;
    }

    public void setData(List<MeMenuGroup> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final MeMenuGroup item = data.get(position);
        holder.tv_group_name.setText(item.getGroup_name());
        // mServerWebListAdapter only ever holds the adapter built by the most recent bind,
        // whichever group that was.
        mServerWebListAdapter=new ServerWebListAdapter(mContext,item.getItems(),mMeFragment);
        // A new GridLayoutManager with span 4 is set on each bind, so a recycled row never keeps a
        // manager or adapter from its previous group.
        holder.rv_server.setLayoutManager(new GridLayoutManager(mContext,4));
        holder.rv_server.setAdapter(mServerWebListAdapter);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.server_web_group_item, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView tv_group_name;
        private LinearLayout ll_root;
        private RecyclerView rv_server;

        public ViewHolder(View iteView) {
            super(iteView);
            // Both views are looked up once when the holder is created and reused on every bind.
            tv_group_name=(TextView) iteView.findViewById(R.id.tv_group_name);
            rv_server=(RecyclerView) iteView.findViewById(R.id.rv_server);
        }

        @Override
        public void onClick(View v) {

        }
    }
}
