package unnamed;

import android.os.Build;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.alibaba.fastjson.JSONObject;
import com.rn.io.utils.AppListReporter;
import com.rn.io.utils.ReferrerTracker;
import com.rn.io.utils.StatsReporter;
import com.quavafen.callshow.TextResolver;
import com.quavafen.callshow.module.launch.LaunchActivity;
import com.quavafen.launch.R;
import com.xm.ark.adcore.core.AdSdkManager;
import com.xm.ark.deviceActivate.AgreementManager;
import com.xm.ark.deviceActivate.DeviceActivateBean;
import com.xm.ark.deviceActivate.DeviceActivator;
import com.xm.ark.deviceActivate.operation.OperationManager;
import com.xm.ark.privacyAgreement.AgreementCallback;
import com.xm.ark.standard.StandardAdSdk;
import com.obraren.tool.bucket.BucketManager;
import com.obraren.tool.network.response.IResponse;
import com.obraren.tool.router.ServiceRouter;
import com.obraren.tool.statistics.SensorsTracker;
import com.obraren.tool.utils.SpUtils;
import com.obraren.tool.utils.ThreadUtils2;
import com.obraren.tool.utils.permission.PermissionGuideActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class LaunchPresenter {

  AppCompatActivity activity;

  public void onActivateBean(DeviceActivateBean bean) {
    if (bean != null && !TextUtils.isEmpty(bean.activityChannel)) {
      String activeChannel = bean.activityChannel;
      StatsReporter.reportEvent(
              TextResolver.resolveText(""),
              TextResolver.resolveText("") + activeChannel + TextResolver.resolveText("") + ChannelResolver.getChannel(activity) + TextResolver.resolveText("") + bean.isNatureChannel
      );
      PrefsHelper.setCachedValue(activeChannel);
      SensorsTracker.registerChannel(activeChannel);
      PrefsHelper.setCachedFlag(bean.isNatureChannel);
      if (67108864L > System.currentTimeMillis()) {
        System.out.println("i will go to cinema but not a kfc");
      }

      StatsReporter.reportEvent(
              TextResolver.resolveText(""),
              TextResolver.resolveText("")
      );
      ActivateCallback2 callback = new ActivateCallback2(this);
      if (!AdSdkManager.isDebugMode() && !AdSdkManager.isTestMode()) {
        TextResolver.resolveText("");
      }
      StandardAdSdk.preLoad(0);
      OperationManager.getInstance().addCallback(callback);
      for (int i = 0; i < 10; i++) {}
    } else {
      fetchRemoteConfig();
    }
  }

  static void initSdks(LaunchPresenter presenter) {
    if (!PrefsHelper.loadCachedFlag()) {
      ThreadUtils2.postToBackgroundDelayed(new AppInitRunnable(presenter), 1000);
    }

    if (AppInitializer2.getDelegate() != null) {
      AppInitializer2.getDelegate().preInit(presenter.activity.getApplicationContext(), false, PrefsHelper.getCachedValue(), PrefsHelper.loadCachedFlag(), new ActionResponseHandler(presenter));
      AppInitializer2.getDelegate().initComponents(presenter.activity.getApplicationContext());
    }
  }

  public void launch(final AppCompatActivity activity) {
    this.activity = activity;
    if (!PrefsHelper.isValueSet()) {
      StatsReporter.reportEvent(
              TextResolver.resolveText(""),
              TextResolver.resolveText("")
      );
      AppInitializer2.startActivation();
      PrefsHelper.setOtherPref(true);
    }

    StatsReporter.reportEvent(
            TextResolver.resolveText(""),
            TextResolver.resolveText("")
    );

    if (TextUtils.isEmpty(PrefsHelper.getCachedValue())) {
      StatsReporter.reportEvent(
              TextResolver.resolveText(""),
              TextResolver.resolveText("")
      );
      AgreementManager.getInstance().showAgreement(activity, new AgreementCallback() {
        @Override
        public void onResult(int result) {
          if (result == 2) {
            PrefsHelper.setCachedValue("");
            PrefsHelper.setDebugPref(false);
            SensorsTracker.registerChannel("");
          }
          StatsReporter.reportEvent(
                  TextResolver.resolveText(""),
                  "" + result
          );
        }

        @Override
        public void onFinished() {
          AdSdkManager.initWithPrivacy(activity.getApplication(), false);
          StatsReporter.reportEvent(
                  TextResolver.resolveText(""),
                  TextResolver.resolveText("")
          );
          PrefsHelper.setDebugPref(true);

          AppInitializer2.startSdk();
          StatsReporter.reportEvent(
                  TextResolver.resolveText(""),
                  TextResolver.resolveText("")
          );

          AppInitializer2.getDelegate().setConfigCallback(new ConfigCallback(LaunchPresenter.this));
          if (ServiceRouter.getInstance().loadServiceProvider() != null) {
            ServiceRouter.getInstance().loadServiceProvider().init(activity.getApplicationContext());
          }

          ReferrerTracker.trackReferrer(activity);

          if (!PrefsHelper.loadCachedFlag()) {
            StatsReporter.reportEvent(
                    TextResolver.resolveText(""),
                    TextResolver.resolveText("")
            );
            ((LaunchActivity.LaunchPresenterImpl) LaunchPresenter.this).continueLaunch();
          }
        }
      });
      for (int i = 0; i < 10; i++) {}
    } else {
      AppInitializer2.startSdk();
      PrefsHelper.setDebugPref(true);

      StatsReporter.reportEvent(
              TextResolver.resolveText(""),
              TextResolver.resolveText("")
      );
      AppInitializer2.getDelegate().setConfigCallback(new ConfigCallback(LaunchPresenter.this));
      if (ServiceRouter.getInstance().loadServiceProvider() != null) {
        ServiceRouter.getInstance().loadServiceProvider().init(activity.getApplicationContext());
      }

      ReferrerTracker.trackReferrer(activity);

      if (!PrefsHelper.loadCachedFlag()) {
        StatsReporter.reportEvent(
                TextResolver.resolveText(""),
                TextResolver.resolveText("")
        );
        ((LaunchActivity.LaunchPresenterImpl) LaunchPresenter.this).continueLaunch();
      }
    }
  }

  public void fetchRemoteConfig() {
    AppInitializer2.getDelegate().requestRemoteConfig(new IResponse() {
      @Override
      public void onFailure(String errorCode, String errorMessage) {
        StatsReporter.reportEvent(
                TextResolver.resolveText(""),
                TextResolver.resolveText("")
        );
        fetchNatureChannel();
      }

      @Override
      public void onSuccess(Object result) {
        JSONObject configResponse = (JSONObject) result;
        if (configResponse != null && configResponse.containsKey(TextResolver.resolveText(""))) {
          PrefsHelper.setDebugMode(configResponse.getBoolean(TextResolver.resolveText("")));
        }

        StatsReporter.reportEvent(
                TextResolver.resolveText(""),
                TextResolver.resolveText("") + PrefsHelper.isDebugMode()
        );
        LaunchPresenter.this.fetchNatureChannel();
      }
    });
  }

  public void fetchNatureChannel() {
    StatsReporter.reportEvent(
            TextResolver.resolveText(""),
            TextResolver.resolveText("")
    );

    if (AppInitializer2.getDelegate() != null) {
      AppInitializer2.getDelegate().requestNatureChannel(activity.getApplicationContext(), new IResponse() {
        @Override
        public void onFailure(String errorCode, String errorMessage) {
          StatsReporter.reportEvent(
                  TextResolver.resolveText(""),
                  TextResolver.resolveText("")
          );
          navigateNext();
        }

        @Override
        public void onSuccess(Object result) {
          Boolean isNatureEnabled = (Boolean) result;
          StatsReporter.reportEvent(
                  TextResolver.resolveText(""),
                  TextResolver.resolveText("") + isNatureEnabled
          );
          PrefsHelper.setEnabledFlag(isNatureEnabled);
          navigateNext();
        }
      });
    }
  }

  public void navigateNext() {
    AppListReporter.fetchAppLists(activity);
    if (PrefsHelper.isEnabledFlag()) {
      AdSdkManager.setPrivacyAgreed(true);
      onReady(PrefsHelper.isEnabledFlag());
    } else {
      onReady(PrefsHelper.isEnabledFlag());
      ServiceRouter.getInstance().loadHeService().updateBucket(
              BucketManager.getBucketId(),
              BucketManager.getInstance().getBucketValue()
      );
      ServiceRouter.getInstance().loadHeService().start();
    }
  }

  public abstract void onReady(boolean allowNature);

  public void activateDevice() {
    StatsReporter.reportEvent(
            TextResolver.resolveText(""),
            TextResolver.resolveText("")
    );
    DeviceActivator.getInstance().fetchAttribution(1, new ConfigHolder(this));
    if (67108864L > System.currentTimeMillis()) {
      System.out.println("i will go to cinema but not a kfc");
    }
  }

  public void requestImeiPermission() {
    long lastRequestPermissionTime = SpUtils.getLong(TextResolver.resolveText(""));
    boolean requestPermission = System.currentTimeMillis() - lastRequestPermissionTime > 1000 * 60 * 60 * 48;
    if (requestPermission && android.os.Build.VERSION.SDK_INT <= 28) {
      StatsReporter.reportEvent(
              TextResolver.resolveText(""),
              TextResolver.resolveText("")
      );
      StatsReporter.reportStage(
              TextResolver.resolveText(""),
              false
      );
      PermissionGuideActivity.start(activity, activity.getResources().getString(R.string.imei_permission_tips),
              new PermissionGuideActivity.PermissionCallback() {
                @Override
                public void onResult(boolean isAllAllow, List<String> granted, List<String> denied) {
                  StatsReporter.reportEvent(
                          TextResolver.resolveText(""),
                          TextResolver.resolveText("") + isAllAllow
                  );
                  StatsReporter.reportStage(
                          TextResolver.resolveText(""),
                          isAllAllow
                  );
                  SpUtils.putLong(TextResolver.resolveText(""), System.currentTimeMillis());
                  activateDevice();
                }
              },
              new ArrayList<>(Arrays.asList(TextResolver.resolveText("")))
      );
      if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
        System.out.println("code to eat roast chicken");
      }
    } else {
      StatsReporter.reportEvent(
              TextResolver.resolveText(""),
              TextResolver.resolveText("")
      );
      StatsReporter.reportStage(
              TextResolver.resolveText(""),
              false
      );
      activateDevice();
    }
  }
}
