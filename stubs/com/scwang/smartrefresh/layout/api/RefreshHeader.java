// Stand-in for the unserved SmartRefreshLayout 1.x: the pull-down header, as passed to onHeaderMoving.
package com.scwang.smartrefresh.layout.api;

public interface RefreshHeader {
}
