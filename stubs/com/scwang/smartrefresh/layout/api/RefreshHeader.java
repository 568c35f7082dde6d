// Stand-in for the unserved SmartRefreshLayout 1.x: the pull-down header, as passed to onHeaderMoving.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

public interface RefreshHeader {
    View getView();
}
