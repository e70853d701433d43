/*
 * Broadcast receiver that, on each broadcast it gets, asks NetworkUtils whether the device is
 * connected and shows a toast when it is not; regaining a connection shows nothing.
 */
package com.lorsanex.xhwrussia.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.foundao.library.utils.NetworkUtils;
import com.foundao.library.utils.ToastUtils;
import com.lorsanex.xhwrussia.R;

/**
 * Tells the user when the connection is lost.
 */
public class NetworkConnectChangedReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isConnected(context)) {
            ToastUtils.showToast(context.getString(R.string.no_network_tip));
        }
    }
}
