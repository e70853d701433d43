// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this project.
package com.scwang.smartrefresh.layout.api;

/** The view above the content. */
public interface RefreshHeader extends RefreshInternal {
}
