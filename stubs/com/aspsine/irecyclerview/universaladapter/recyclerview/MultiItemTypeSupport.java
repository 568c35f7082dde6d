// Stand-in for the unserved AndroidFire irecyclerview adapters: maps a row to its view type and a view type to its layout.
package com.aspsine.irecyclerview.universaladapter.recyclerview;

public interface MultiItemTypeSupport<T> {
    int getLayoutId(int itemType);

    int getItemViewType(int position, T t);
}
