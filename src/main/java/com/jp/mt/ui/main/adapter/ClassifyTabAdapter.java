/*
 * Renders ProductSort tabs with one layout, showing each name both as a title and in a selection
 * indicator, and tracks a single selected position. Tapping a title or calling selectPosition
 * moves the selection. It stores the new index, refreshes the row that was selected before, then
 * refreshes the newly selected row so both redraw their indicator. A tap first goes to the
 * optional OnItemClickListener, and the selection changes after that.
 */
package com.jp.mt.ui.main.adapter;

import android.content.Context;
import android.view.View;

import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemRecycleViewAdapter;
import com.aspsine.irecyclerview.universaladapter.recyclerview.MultiItemTypeSupport;
import com.jp.mt.ui.main.bean.ProductSort;
import com.jp.mt.R;

import java.util.List;

public class ClassifyTabAdapter extends MultiItemRecycleViewAdapter<ProductSort> {
    /**
     * Index whose indicator is shown, compared against each row's position in setItemValues. It
     * starts at 0, so the first tab looks selected before any tap.
     */
    private int selectedPosition = 0;

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_PHOTO_ITEM = 1;

    public ClassifyTabAdapter(Context context, List<ProductSort> datas) {
        super(context, datas, new MultiItemTypeSupport<ProductSort>() {
            // Every row reports the same type, and getLayoutId returns one layout for every
            // position.
            public int getItemViewType(int position, ProductSort item) {
                return TYPE_PHOTO_ITEM;
            }

            public int getLayoutId(int position) {
                return R.layout.item_classify_tab;
            }
        });
    }

    private void setItemValues(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, ProductSort article, final int position) {
        holder.setText(R.id.tv_title, article.getName());
        holder.setText(R.id.tv_selected, article.getName());
        // only the selected tab shows its indicator
        if (selectedPosition == position) {
            holder.setVisible(R.id.tv_selected, true);
        } else {
            holder.setVisible(R.id.tv_selected, false);
        }
        // The handler keeps the bind-time position for the selection, but reports
        // holder.getAdapterPosition() to the listener, which gives the row's position at click
        // time.
        holder.setOnClickListener(R.id.tv_title, new View.OnClickListener() {
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnItemClick(v, holder, holder.getAdapterPosition());
                }
                selectedPosition = position;
                // The old row is notified before lastSelectedPosition is overwritten, so it
                // redraws with its indicator hidden. For example, moving from 0 to 3 notifies row
                // 0, then row 3.
                notifyItemChanged(lastSelectedPosition);
                lastSelectedPosition = position;
                notifyItemChanged(selectedPosition);
            }
        });
    }

    /**
     * Row selected before the current one, kept so the next change can refresh it; starts at 0 to
     * match selectedPosition.
     */
    private int lastSelectedPosition = 0;

    /**
     * Moves the selection from code with the same two-row refresh as a tap, but does not call the
     * click listener.
     */
    public void selectPosition(int position) {
        selectedPosition = position;
        notifyItemChanged(lastSelectedPosition);
        lastSelectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    private ClassifyTabAdapter.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(ClassifyTabAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener {
		void OnItemClick(View v, com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, int position);
    }


	@Override
	public void convert(final com.aspsine.irecyclerview.universaladapter.ViewHolderHelper holder, final ProductSort model) {
		// getPosition(holder) supplies the row index that setItemValues compares with
		// selectedPosition.
		setItemValues(holder, model, getPosition(holder));
	}
}
