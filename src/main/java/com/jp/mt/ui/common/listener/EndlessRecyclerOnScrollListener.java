package com.jp.mt.ui.common.listener;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * 描述：加载更多的滚动监听
 */
public abstract class EndlessRecyclerOnScrollListener extends RecyclerView.OnScrollListener {
    public static String TAG = "EndlessRecyclerOnScrollListener";
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 5; // The minimum amount of items to have below your current scroll position before loading more.
    private int firstVisibleItem, visibleItemCount, totalItemCount;

    private int current_page = 1;
    private int lastDx = 0;
    private int lastDy = 0;

    private LinearLayoutManager mLinearLayoutManager;

    public EndlessRecyclerOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Horizontal-only scrolls are ignored, so a load can only be triggered by vertical
        // movement.
        if (dy == 0) {// 如果上下滑动的距离为 0,直接返回
            return;
        }
        lastDx = dx;
        lastDy = dy;
        visibleItemCount = recyclerView.getChildCount(); //获取recyclerView可视区域的子View数量
        totalItemCount = mLinearLayoutManager.getItemCount(); //获取recyclerView列表所有的item数量
        firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();  //当前recyclerView可视区域第一个子view的下标

        if (loading) {//如果处于加载状态
            // The loading flag clears only once the item count grows past previousTotal. If a load
            // adds no items, it stays true and no further load fires until reset is called.
            if (totalItemCount > previousTotal) {
                loading = false;//切换加载状态
                previousTotal = totalItemCount;//更新totalItemCount
            }
        }

        //recyclerView列表所有的item数量-可视区域的子View数量 《= 当前recyclerView可视区域第一个子view的下标+阈值      并且当前处于可用状态的话，才加载更多数据
        if (!loading && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // current_page starts at 1, so the first load asks for page 2. Example: total 20,
            // visible 8, first 7 gives 12 <= 12, which triggers.
            current_page++;
            onLoadMore(current_page);
            loading = true;
        }

    }

    /**
     * Call this after replacing the list so previousTotal matches the new count. current_page is
     * not reset here.
     */
    public void reset(int totalItemCount, boolean isLoading){
        previousTotal=totalItemCount;
        loading=isLoading;
    }


    //定义一个抽象方法供接口调用
    public abstract void onLoadMore(int current_page);

}
