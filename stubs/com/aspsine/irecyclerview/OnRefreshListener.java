// Stand-in for the unserved IRecyclerView: called when the list is pulled down far enough to refresh.
package com.aspsine.irecyclerview;

public interface OnRefreshListener {
    void onRefresh();
}
