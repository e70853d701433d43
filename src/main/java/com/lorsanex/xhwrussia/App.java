/*
 * Application subclass that, once per process in onCreate, stores the application context for
 * static access. It then initializes the base library's storage, toast, resource and HTTP
 * singletons before any screen runs. Finally it installs the app's own header and footer as the
 * defaults for every SmartRefreshLayout.
 */
package com.lorsanex.xhwrussia;

import android.app.Application;
import android.content.Context;

import com.foundao.library.data.DataStorage;
import com.foundao.library.http.HttpManager;
import com.foundao.library.utils.ResourceUtils;
import com.foundao.library.utils.ToastUtils;
import com.lorsanex.xhwrussia.widget.refresh.SimpleRefreshFooter;
import com.lorsanex.xhwrussia.widget.refresh.SimpleRefreshHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Application: sets up the base library and the app-wide pull-to-refresh header and footer.
 */
public class App extends Application {

    /**
     * Set in onCreate, so getAppContext returns null before that runs.
     */
    private static Context sAppContext;

    public static Context getAppContext() {
        return sAppContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sAppContext = getApplicationContext();
        DataStorage.init(sAppContext);
        ToastUtils.init(sAppContext);
        ResourceUtils.init(sAppContext);
        HttpManager.init(getString(R.string.api_base_url));
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> new SimpleRefreshHeader(context));
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> new SimpleRefreshFooter(context));
    }
}
