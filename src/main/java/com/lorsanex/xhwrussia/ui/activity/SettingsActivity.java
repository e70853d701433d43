/*
 * Runs the settings screen. It shows the cache size and app version, lets the user toggle a stored
 * edition mode, and lets them subscribe or unsubscribe channels in a list. Row clicks lead to
 * cache clearing, font size, two web pages, the app detail page and notification settings. The
 * saved channel menu, filtered by getEditionList, seeds the list; getSubscribedList then asks the
 * server which channels are subscribed and refills the list with checked flags set. A single
 * lazily built AlertDialog is shared by every confirmation, so each use sets its own texts and
 * listener again.
 */
package com.lorsanex.xhwrussia.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import ch.ielse.view.SwitchView;

import com.foundao.library.base.BaseObserver;
import com.foundao.library.base.BaseSwipeBackActivity;
import com.foundao.library.data.DataStorage;
import com.foundao.library.download.DownloadHelper;
import com.foundao.library.download.DownloadListener;
import com.foundao.library.http.HttpManager;
import com.foundao.library.http.RxSchedulersHelper;
import com.foundao.library.utils.AppUtils;
import com.foundao.library.utils.NetworkUtils;
import com.foundao.library.utils.ToastUtils;
import com.foundao.library.utils.ViewUtils;
import com.lorsanex.xhwrussia.R;
import com.lorsanex.xhwrussia.model.api.ApiStore;
import com.lorsanex.xhwrussia.model.bean.ArticleBean;
import com.lorsanex.xhwrussia.model.bean.ButtonChannelMenuBean;
import com.lorsanex.xhwrussia.ui.adapter.MyEditionAdapter;
import com.lorsanex.xhwrussia.ui.dialog.AlertDialog;
import com.lorsanex.xhwrussia.ui.dialog.BaseDialog;
import com.lorsanex.xhwrussia.ui.dialog.ProgressDialog;
import com.lorsanex.xhwrussia.ui.dialog.TipDialog;
import com.lorsanex.xhwrussia.utils.CacheManager;
import com.lorsanex.xhwrussia.utils.CommonUtils;
import com.lorsanex.xhwrussia.utils.NotificationHelper;
import com.lorsanex.xhwrussia.utils.VersionHelper;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class SettingsActivity extends BaseSwipeBackActivity {

  private static final String PRIVACY_POLICY_URL = "http://cdn.app.example/russian_h5/privacy.html";
  private static final String TERMS_OF_SERVICE_URL = "http://cdn.app.example/russian_h5/useragreement.html";

  @BindView(R.id.switch_edition)
  SwitchView mEditionSwitch;

  @BindView(R.id.switch_new_alert)
  SwitchView mSwitchNewAlert;

  @BindView(R.id.ll_my_edition_tips)
  LinearLayout mLlMyEditionTips;

  @BindView(R.id.rv_my_edition)
  RecyclerView mRvMyEdition;

  @BindView(R.id.tv_cache_size)
  TextView mTvCacheSize;

  @BindView(R.id.tv_version)
  TextView mTvVersion;

  /**
   * Holds the "edition" flag and the cached "channel_menu" list that this screen reads and writes.
   */
  private DataStorage mDataStorage = DataStorage.defaultDataStorage();
  /**
   * Created in initChannel; the network callbacks below write into it, so it must exist before any
   * of them succeed.
   */
  private MyEditionAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_settings;
  }

  @Override
  public void init(Bundle savedInstanceState) {
    mTvCacheSize.setText(CacheManager.getTotalCacheSize(mContext));
    mTvVersion.setText(AppUtils.getVersionName(mContext));

    // The panel visibility and the switch are both set from the same stored flag, so the screen
    // opens matching the last choice; the listener in initEvent keeps them in step afterwards.
    setEditionState(mDataStorage.getBool("edition"));
    mEditionSwitch.setOpened(mDataStorage.getBool("edition"));

    // initChannel must run first, because getSubscribedList's success callback clears and refills
    // adapter, which initChannel creates.
    initChannel();
    getSubscribedList();
  }

  @Override
  public void initEvent() {

    mEditionSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
      @Override
      public void toggleToOn(SwitchView view) {
        view.setOpened(true);
        // The flag is stored before the panels change, so the choice is kept after leaving the
        // screen.
        mDataStorage.putBoolean("edition", true);
        setEditionState(true);
      }

      @Override
      public void toggleToOff(SwitchView view) {
        view.setOpened(false);
        mDataStorage.putBoolean("edition", false);
        setEditionState(false);
      }
    });

  }

  /**
   * Shows exactly one of the tips panel or the channel list: true shows the list, false shows the
   * tips.
   */
  private void setEditionState(boolean isEdition) {
    if (isEdition) {
      mLlMyEditionTips.setVisibility(View.GONE);
      mRvMyEdition.setVisibility(View.VISIBLE);
    } else {
      mLlMyEditionTips.setVisibility(View.VISIBLE);
      mRvMyEdition.setVisibility(View.GONE);
    }
  }


  @Override
  protected void onResume() {
    super.onResume();
    // Reads the system notification setting on every resume, so the switch matches it after the
    // user returns from the settings screen opened by showNoticeAlert.
    boolean isNotification = NotificationHelper.isNotificationEnabled(this);
    mSwitchNewAlert.setOpened(isNotification);
  }

  private void initChannel() {
    List<ButtonChannelMenuBean> list = getEditionList();
    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);

    adapter = new MyEditionAdapter(list);

    mRvMyEdition.setLayoutManager(layoutManager);
    mRvMyEdition.setAdapter(adapter);

    // Taps are ignored offline, with a toast. Only taps on the iv_uncheck child act, and the row's
    // current checked flag in the adapter decides between unsubscribing and subscribing.
    adapter.setOnItemChildClickListener((adapter1, view, position) -> {

      if (!NetworkUtils.isConnected(mContext)) {
        ToastUtils.showToast(getString(R.string.no_network_tip));
        return;
      }

      if (view.getId() == R.id.iv_uncheck) {
        ButtonChannelMenuBean buttonBean = ((MyEditionAdapter) adapter1).getData().get(position);
        if (buttonBean.isChecked()) {
          // The id is turned into a String by concatenation because doSubscribe and
          // cancelSubscribe take a String.
          cancelSubscribe(list.get(position).getId() + "", position);
        } else {
          doSubscribe(list.get(position).getId() + "", position);
        }
      }
    });
  }

  private List<ButtonChannelMenuBean> getEditionList() {
    // channels 201 and 206 are left out of the edition list
    Observable<ButtonChannelMenuBean> currentObservable = Observable.fromIterable(mDataStorage.getList("channel_menu", ButtonChannelMenuBean.class));
    // fromIterable emits synchronously, so blockingGet returns at once without waiting on another
    // thread; each call builds a new list.
    Observable<ButtonChannelMenuBean> observableData = currentObservable.filter(buttonChannelMenuBean -> buttonChannelMenuBean.getId() != 201 && buttonChannelMenuBean.getId() != 206);
    return observableData.toList().blockingGet();
  }

  /**
   * The row at position is marked checked and redrawn only on success, so a failed request leaves
   * the row as it was. BaseObserver's loading hooks show and hide the activity's loading indicator
   * around the request.
   */
  private void doSubscribe(String id, int position) {
    HttpManager.getInstance().createReq(ApiStore.class)
        .doSubscribe(id)
        .compose(RxSchedulersHelper.io_main())
        .subscribe(new BaseObserver<Object>() {
          @Override
          public void onSuccess(Object o) {
            adapter.getData().get(position).setChecked(true);
            adapter.notifyItemChanged(position);
          }

          @Override
          public void showLoadingProgress() {
            showLoading();
          }

          @Override
          public void hideLoadingProgress() {
            dismissLoading();
          }
        });

  }

  /**
   * Mirrors doSubscribe: the row's checked flag is cleared only after the server confirms.
   */
  private void cancelSubscribe(String id, int position) {

    HttpManager.getInstance().createReq(ApiStore.class)
        .cancleSubscribe(id)
        .compose(RxSchedulersHelper.io_main())
        .subscribe(new BaseObserver<Object>() {
          @Override
          public void onSuccess(Object o) {
            adapter.getData().get(position).setChecked(false);
            adapter.notifyItemChanged(position);
          }

          @Override
          public void showLoadingProgress() {
            showLoading();
          }

          @Override
          public void hideLoadingProgress() {
            dismissLoading();
          }
        });

  }

  /**
   * Requests the collection list with fixed arguments and marks every edition whose id equals some
   * returned item's channelId. An empty or null result returns early, leaving the list built in
   * initChannel unchanged.
   */
  private void getSubscribedList() {
    HttpManager.getInstance().createReq(ApiStore.class)
        .getCollectionList(2, 1, 10)
        .compose(RxSchedulersHelper.io_main())
        .subscribe(new BaseObserver<List<ArticleBean>>() {
          @Override
          public void onSubscribe(Disposable d) {
            super.onSubscribe(d);
          }

          @Override
          public void onSuccess(List<ArticleBean> articleBeans) {
            if (CommonUtils.isEmpty(articleBeans)) {
              return;
            }
            List<ButtonChannelMenuBean> currentList = getEditionList();

            // For each returned item, the inner loop stops at the first matching edition. Example:
            // channel ids 3, 3, 9 against editions 3, 5, 9 check 3 and 9 and leave 5 alone; the
            // repeated 3 just sets the same flag again.
            for (int i = 0; i < articleBeans.size(); i++) {
              for (int j = 0; j < currentList.size(); j++) {
                if (articleBeans.get(i).getChannelId() == currentList.get(j).getId()) {
                  currentList.get(j).setChecked(true);
                  break;
                }
              }
            }

            // Replaces the adapter's rows with the freshly built list so the checked flags are
            // displayed.
            adapter.getData().clear();
            adapter.addData(currentList);

          }

          @Override
          public void hideLoadingProgress() {
            super.hideLoadingProgress();
            dismissLoading();
          }
        });
  }

  /**
   * Each dialog is created on first use by the getters below and then reused, so an instance keeps
   * the texts and listener from its last use unless they are set again.
   */
  private ProgressDialog mProgressDialog;
  private AlertDialog mAlertDialog;
  private TipDialog mTipDialog;

  private TipDialog getTipDialog() {
    if (mTipDialog == null) {
      mTipDialog = new TipDialog(mContext);
    }
    return mTipDialog;
  }

  private ProgressDialog getProgressDialog() {
    if (mProgressDialog == null) {
      mProgressDialog = new ProgressDialog(mContext);
    }
    return mProgressDialog;
  }

  private AlertDialog getCommonDialog() {
    if (mAlertDialog == null) {
      mAlertDialog = new AlertDialog(mContext);
    }
    return mAlertDialog;
  }

  /**
   * Bound by SettingsActivity_ViewBinding. The font size, privacy and terms rows also drop clicks
   * that ViewUtils.isFastClick reports as too quick, so a double tap does not open two screens.
   */
  @OnClick({R.id.iv_left, R.id.rl_clear_cache, R.id.rl_version, R.id.rl_font_size, R.id.rl_terms_of_service,
      R.id.rl_private_policy, R.id.switch_new_alert})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.iv_left:
        finish();
        break;
      case R.id.rl_clear_cache:
        showClearCache();
        break;
      case R.id.rl_font_size:
        if (ViewUtils.isFastClick()) {
          return;
        }
        readyGo(FontSizeActivity.class);
        break;
      case R.id.rl_private_policy:
        //隐私协议
        if (ViewUtils.isFastClick()) {
          return;
        }

        Bundle privacyBundle = new Bundle();
        if (TextUtils.isEmpty(PRIVACY_POLICY_URL)) {
          return;
        }
        // The page address goes under key_url and its heading under key_title in the bundle handed
        // to WebShowActivity.
        privacyBundle.putString("key_url", PRIVACY_POLICY_URL);
        privacyBundle.putString("key_title", "Политика конфиденциальности");
        readyGo(WebShowActivity.class, privacyBundle);
        break;
      case R.id.rl_terms_of_service:
        //协议条约
        if (ViewUtils.isFastClick()) {
          return;
        }
        Bundle termsBundle = new Bundle();
        if (TextUtils.isEmpty(TERMS_OF_SERVICE_URL)) {
          return;
        }
        termsBundle.putString("key_url", TERMS_OF_SERVICE_URL);
        termsBundle.putString("key_title", "Пользовательское соглашение");
        readyGo(WebShowActivity.class, termsBundle);
        break;
      case R.id.rl_version:
        // Only when online does it pass this app's package name to VersionHelper.launchAppDetail;
        // offline it shows the same no-network toast as the channel list.
        if (NetworkUtils.isConnected(mContext)) {
          VersionHelper.launchAppDetail(mContext, mContext.getPackageName());
        } else {
          ToastUtils.showToast(getString(R.string.no_network_tip));
        }
        break;
      case R.id.switch_new_alert:
        // Tapping the switch opens a confirmation instead of changing the system setting directly.
        showNoticeAlert();
        break;
    }
  }

  // 通知提醒对话框
  private void showNoticeAlert() {
    // Cancel inverts the switch's current state; Allow opens the system settings, and onResume
    // later sets the switch from the real value.
    getCommonDialog().setTitle(mContext.getString(R.string.open_the_notifications_title));
    getCommonDialog().setMessage(mContext.getString(R.string.open_the_notifications_message));
    getCommonDialog().setLeftBtn(mContext.getString(R.string.cancel));
    getCommonDialog().setRightBtn(mContext.getString(R.string.allow));
    getCommonDialog().show();
    // The listener is replaced on every call, after show(); this works because button clicks can
    // only arrive later on the main thread.
    getCommonDialog().setOnDialogListener(new BaseDialog.OnDialogListener() {
      @Override
      public void onLeftLClick() {
        mSwitchNewAlert.setOpened(!mSwitchNewAlert.isOpened());
        getCommonDialog().dismiss();
      }

      @Override
      public void onRightClick() {
        getCommonDialog().dismiss();
        NotificationHelper.openSettings(mContext);
      }
    });

  }

  private void showClearCache() {
    // The shared dialog's title view is hidden for this message-only confirmation.
    getCommonDialog().getTitle().setVisibility(View.GONE);
    getCommonDialog().setMessage(mContext.getString(R.string.dialog_msg));
    getCommonDialog().setRightBtn(mContext.getString(R.string.clear_cache_right_btn));
    getCommonDialog().getLeftBtn().setText(mContext.getString(R.string.cancel));
    getCommonDialog().show();
    getCommonDialog().setOnDialogListener(new BaseDialog.OnDialogListener() {
      @Override
      public void onLeftLClick() {
        getCommonDialog().dismiss();
      }

      @Override
      public void onRightClick() {
        getCommonDialog().dismiss();
        CacheManager.clearAllCache(mContext);
        // The size is recomputed right after clearing, so the row shows the new total.
        mTvCacheSize.setText(CacheManager.getTotalCacheSize(mContext));
        ToastUtils.toastMessage(getString(R.string.clear_success));
      }
    });
  }

  private void checkUpdate() {
    // Shows a progress tip while VersionHelper checks and a plain tip when already current. When a
    // newer version exists, it shows a confirmation whose OK button passes the download URL to
    // downloadApk.
    VersionHelper.checkVersionUpdate(this, new VersionHelper.OnVersionListener() {
      @Override
      public void onStart() {
        getTipDialog().setMessage("Проверка наличия обновления").setProgressVisible(true).show();
      }

      @Override
      public void onHasLatestVersion() {
        getTipDialog().setMessage("Последняя версия уже установлена").setProgressVisible(false).show();
      }

      @Override
      public void onUpdateVersion(final String url, String currentVersion, boolean isForceUpdate) {
        getCommonDialog().setTitle(getString(R.string.new_version_available))
            .setMessage(getString(R.string.new_version_msg))
            .setLeftBtn(getString(R.string.later))
            .setRightBtn(getString(R.string.ok))
            .setOnDialogListener(new BaseDialog.OnDialogListener() {
              @Override
              public void onLeftLClick() {
                getCommonDialog().dismiss();
              }

              @Override
              public void onRightClick() {
                getCommonDialog().dismiss();
                downloadApk(url);
              }
            }).show();
      }

      @Override
      public void onComplete() {

      }
    });
  }

  private void downloadApk(String url) {
    getProgressDialog().setMessage(getString(R.string.update_now))
        .setLeftBtn(getString(R.string.cancel))
        .setRightBtn(getString(R.string.stop))
        .show();

    // The left button only dismisses the dialog and the download keeps running; the right button
    // dismisses it and also stops the download.
    getProgressDialog().setOnDialogListener(new BaseDialog.OnDialogListener() {
      @Override
      public void onLeftLClick() {
        getProgressDialog().dismiss();
      }

      @Override
      public void onRightClick() {
        getProgressDialog().dismiss();
        DownloadHelper.stopDownload();
      }
    });

    DownloadHelper.download(VersionHelper.getApkDownloadPath(url), url, new DownloadListener() {
      @Override
      public void onProgress(long current, long total) {
        // Progress and max are whole mebibytes by integer division. For example, 3,500,000 bytes /
        // 1024 = 3417, then 3417 / 1024 = 3. A file under 1 MiB therefore shows a max of 0.
        getProgressDialog().setProgress((int) (current / 1024 / 1024));
        getProgressDialog().setMax((int) (total / 1024 / 1024));
      }

      @Override
      public void onCompleted(String path) {
        // The finished file's path goes to AppUtils.installApk.
        AppUtils.installApk(mContext, path);
      }

      @Override
      public void onError() {
        ToastUtils.showToast("下载失败，请稍后重试");
      }
    });

  }

}
