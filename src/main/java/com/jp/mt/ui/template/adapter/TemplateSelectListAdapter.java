/*
 * Shows a row of template covers with titles and keeps one of them highlighted as selected.
 * currentPostion holds the selected index, and binding gives that row the selected background and
 * every other row the gray one. Tapping a cover stores its position and rebinds all rows so the
 * highlight moves. It then reports the position to the listener given through
 * setOnItemClickListener.
 */
package com.jp.mt.ui.template.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;
import com.bumptech.glide.Glide;
import com.jp.mt.ui.template.bean.TemplateMode;
import com.jp.mt.R;

import java.util.List;

public class TemplateSelectListAdapter extends RecyclerView.Adapter<TemplateSelectListAdapter.ViewHolder> {
    /**
     * Must be non-null before the list is shown, since getItemCount calls size() on it.
     */
    private List<TemplateMode> data;
    /**
     * Starts at 0, so the first row is highlighted before any tap. setData does not reset it, so
     * after a shorter list it can point past the end, and then no row is highlighted.
     */
    private int currentPostion = 0;
    private RecyclerView parentRecycler;

    public TemplateSelectListAdapter(List<TemplateMode> data) {
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.parentRecycler = recyclerView;
    }

    public void setData(List<TemplateMode> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(TemplateSelectListAdapter.ViewHolder holder, int position) {
        TemplateMode mode = data.get(position);
        Glide
                .with(holder.itemView.getContext())
                .load(mode.getCover_img())
                .into(holder.imageView);
        if (position == currentPostion) {
            holder.fl_main.setBackgroundResource(R.drawable.item_template_selted);
        } else {
            holder.fl_main.setBackgroundResource(R.color.main_bg_gray);
        }
        holder.tv_source_title.setText(mode.getSource_title());
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the position captured at bind time. notifyDataSetChanged rebinds every row,
                // so each click handler is refreshed with its current position. For example,
                // tapping row 3 sets currentPostion to 3, and on rebind row 3 gets the selected
                // background while row 0 turns gray.
                currentPostion = position;
                notifyDataSetChanged();
                if (onItemClickListener != null) {
                    // The view and holder arguments passed here are null, so only the position
                    // carries information.
                    onItemClickListener.OnItemClick(null, null, position);
                }
            }
        });


    }

    @Override
    public TemplateSelectListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_template_select, parent, false);
        ViewHolder vh = new ViewHolder(view);
        return vh;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView imageView;
        private FrameLayout fl_main;
        private TextView tv_source_title;
        private RecyclerView.LayoutParams params;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            fl_main = (FrameLayout) itemView.findViewById(R.id.fl_main);
            tv_source_title = (TextView) itemView.findViewById(R.id.tv_source_title);
        }

        @Override
        public void onClick(View v) {

        }
    }

    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener {
        public void OnItemClick(View v, ViewHolderHelper holder, int pos);
    }

}
