// Stand-in for the unserved AndroidFire irecyclerview adapters: list-backed RecyclerView adapter with paging state and an appear animation.
package com.aspsine.irecyclerview.baseadapter;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.aspsine.irecyclerview.animation.BaseAnimation;
import com.aspsine.irecyclerview.bean.PageBean;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseReclyerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    protected Context mContext;
    protected List<T> data = new ArrayList<>();
    protected PageBean pageBean = new PageBean();
    private BaseAnimation mAnimation;
    private int mLastPosition = -1;

    public BaseReclyerViewAdapter(Context context) {
        this.mContext = context;
    }

    /** Uses the given list as the adapter's rows; the caller notifies the change. */
    public void setData(List<T> data) {
        this.data = data;
    }

    public List<T> getData() {
        return data;
    }

    public T get(int position) {
        return data.get(position);
    }


    /** Shows a copy of list in place of the rows. */
    public void reset(List<T> list) {
        this.data = new ArrayList<>(list);
        mLastPosition = -1;
        notifyDataSetChanged();
    }

    public void addAll(List<T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public void openLoadAnimation(BaseAnimation animation) {
        this.mAnimation = animation;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /** Plays the load animation on a row the first time its position is shown. */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (mAnimation != null && position > mLastPosition) {
            for (Animator anim : mAnimation.getAnimators(holder.itemView)) {
                anim.setDuration(300).start();
            }
            mLastPosition = position;
        }
    }
}
