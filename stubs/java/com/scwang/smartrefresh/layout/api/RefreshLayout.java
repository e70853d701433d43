// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this project.
package com.scwang.smartrefresh.layout.api;

/** What the app drives on a refresh layout handed to its listeners. */
public interface RefreshLayout {
    RefreshLayout resetNoMoreData();
}
