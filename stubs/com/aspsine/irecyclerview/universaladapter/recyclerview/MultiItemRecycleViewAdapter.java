// Stand-in for the unserved AndroidFire irecyclerview adapters: RecyclerView adapter whose rows are inflated by type and filled in convert().
package com.aspsine.irecyclerview.universaladapter.recyclerview;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.aspsine.irecyclerview.IRecyclerView;
import com.aspsine.irecyclerview.animation.BaseAnimation;
import com.aspsine.irecyclerview.bean.PageBean;
import com.aspsine.irecyclerview.universaladapter.ViewHolderHelper;

import java.util.ArrayList;
import java.util.List;

public abstract class MultiItemRecycleViewAdapter<T> extends RecyclerView.Adapter<ViewHolderHelper> {
    protected Context mContext;
    protected List<T> mDatas;
    protected MultiItemTypeSupport<T> mMultiItemTypeSupport;
    private PageBean pageBean = new PageBean();
    private BaseAnimation mAnimation;
    private int mLastPosition = -1;
    private RecyclerView mRecyclerView;

    public MultiItemRecycleViewAdapter(Context context, List<T> datas, MultiItemTypeSupport<T> multiItemTypeSupport) {
        this.mContext = context;
        this.mDatas = datas;
        this.mMultiItemTypeSupport = multiItemTypeSupport;
    }

    public abstract void convert(ViewHolderHelper helper, T t);

    @Override
    public int getItemViewType(int position) {
        return mMultiItemTypeSupport.getItemViewType(position, mDatas.get(position));
    }

    @Override
    public ViewHolderHelper onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(mMultiItemTypeSupport.getLayoutId(viewType), parent, false);
        return new ViewHolderHelper(mContext, itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolderHelper holder, int position) {
        if (mAnimation != null && position > mLastPosition) {
            for (Animator anim : mAnimation.getAnimators(holder.itemView)) {
                anim.setDuration(300).start();
            }
            mLastPosition = position;
        }
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mRecyclerView = recyclerView;
    }

    /** The row's index in the data, also inside an IRecyclerView that shows header rows first. */
    protected int getPosition(RecyclerView.ViewHolder viewHolder) {
        int position = viewHolder.getAdapterPosition();
        if (mRecyclerView instanceof IRecyclerView) {
            position -= ((IRecyclerView) mRecyclerView).getHeaderCount();
        }
        return position;
    }

    public PageBean getPageBean() {
        return pageBean;
    }

    public void openLoadAnimation(BaseAnimation animation) {
        this.mAnimation = animation;
    }

    public int getSize() {
        return mDatas.size();
    }


    public void addAll(List<T> elements) {
        int start = mDatas.size();
        mDatas.addAll(elements);
        notifyItemRangeInserted(start, elements.size());
    }

    public void replaceAll(List<T> elements) {
        List<T> items = new ArrayList<>(elements);
        mDatas.clear();
        mDatas.addAll(items);
        mLastPosition = -1;
        notifyDataSetChanged();
    }
}
