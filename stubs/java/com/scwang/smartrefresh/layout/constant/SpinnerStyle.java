// Stand-in for SmartRefreshLayout (com.scwang.smartrefresh.layout), written for this project.
package com.scwang.smartrefresh.layout.constant;

/** How a header or footer moves: Translate moves it together with the content. */
public enum SpinnerStyle {
    Translate
}
