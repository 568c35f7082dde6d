/*
 * A LinearLayoutManager that, after the normal layout pass, scraps every attached child and then
 * attaches, measures and places each adapter item in turn, stacked top to bottom from x = 0. Every
 * item is therefore attached at once rather than only the visible ones, and totalHeight holds the
 * summed height after each pass.
 */
package com.jp.mt.ui.main.widget;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public class SyLinearLayoutManager extends LinearLayoutManager
{

	/**
	 * Running sum of decorated item heights; reset at the start of every layout pass and used as
	 * the top of the next item.
	 */
	int totalHeight = 0;

	private void calculateChildrenSite(final RecyclerView.Recycler mRecycle)      //核心方法，用于存储childrenViews的位置信息
	{
		totalHeight = 0;
		View view;
		for (int i = 0; i < getItemCount(); i++)
		{
			view = mRecycle.getViewForPosition(i);

			addView(view);
			measureChildWithMargins(view, 0, 0);

			int width = getDecoratedMeasuredWidth(view);
			int height = getDecoratedMeasuredHeight(view);

			//这里调用此函数是为了把每个childView的decoration大小及大小信息加在Rect里面，其中Rect 里面的 left, top, right, bottom分别表示 左，上，右，下四个方向需要增加的大小
			final Rect decorInsets = new Rect();
			calculateItemDecorationsForChild(view, decorInsets);

			//按顺序纵向排列每个childView
			layoutDecorated(view, 0, totalHeight, width,
				totalHeight + height);
			// For items 100 and 150 pixels tall the first is placed at 0 to 100, the second at 100
			// to 250, leaving totalHeight at 250.
			totalHeight += height;
		}

	}

	public SyLinearLayoutManager(final Context context)
	{
		super(context);
	}

	public SyLinearLayoutManager(final Context context, final int orientation, final boolean reverseLayout)
	{
		super(context, orientation, reverseLayout);
	}

	public SyLinearLayoutManager(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);
	}

	@Override
	public void onLayoutChildren(final RecyclerView.Recycler recycler, final RecyclerView.State state)
	{
		super.onLayoutChildren(recycler, state);

		// Removing the views placed by the parent class first keeps the manual pass from adding a
		// second copy of each item.
		detachAndScrapAttachedViews(recycler); //先回收已附加的childView，再重新布局
		calculateChildrenSite(recycler);
	}

}
