package com.lorsanex.xhwrussia.helper;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.data.DataStorage;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.HomeInfoBean;
import com.lorsanex.xhwrussia.model.event.ChannelMenuEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Fetches the home info, keeps the channel menu ("channel_menu") and the top banner ("top_banner")
 * in DataStorage, then tells the home screen with a {@link ChannelMenuEvent}.
 */
public class ChannelMenuHelper {

    public static void getHomeInfo() {
        HttpManager.getInstance().createReq(ApiStore.class)
                .getHomeInfo()
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new BaseObserver<HomeInfoBean>() {
                    @Override
                    public void onSuccess(HomeInfoBean info) {
                        DataStorage storage = DataStorage.defaultDataStorage();
                        storage.putList("channel_menu", info.getChannelMenu());
                        storage.putParcelable("top_banner", info.getTopBanner());
                        EventBus.getDefault().post(new ChannelMenuEvent());
                    }
                });
    }
}
