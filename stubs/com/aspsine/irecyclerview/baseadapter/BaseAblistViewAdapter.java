// Stand-in for the unserved AndroidFire irecyclerview adapters: list-backed adapter for ListView and GridView.
package com.aspsine.irecyclerview.baseadapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseAblistViewAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected List<T> data = new ArrayList<>();

    public BaseAblistViewAdapter(Context context) {
        this.mContext = context;
    }

    public List<T> getData() {
        return data;
    }

    /** Shows a copy of list in place of the rows. */
    public void reset(List<T> list) {
        this.data = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
