/*
 * Hosts one content screen. It reads a title, position id and session id from the launching
 * intent, asks the network controller for that position's content config, and swaps in a fragment
 * chosen by the config's type and platform. The loading and error views are toggled by the
 * activity's own request callbacks and also by the IPluginViewState methods, since the activity
 * hands itself to the fragment through setLoading. The error view's refresh button re-runs the
 * same request, and a new intent re-reads the extras and reloads. When an intent flag is set,
 * finishing also tries to bring another task of this app forward, or relaunches the app if none
 * can be moved.
 */
package com.xm.ark.content;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.view.CommonErrorView;
import com.xm.ark.adcore.base.views.base.BaseActivity;
import com.xm.ark.adcore.utils.common.ViewUtils;
import com.xm.ark.base.utils.device.AppUtils;
import com.xm.ark.content.base.ContentLog;
import com.xm.ark.content.base.IPluginViewState;
import com.xm.ark.content.base.IPluginWithViewState;
import com.xm.ark.content.base.info.InfoParams;
import com.xm.ark.content.base.info.baidu.ContentBaiduInfoFragment;
import com.xm.ark.content.base.model.ContentConfig;
import com.xm.ark.content.base.model.ContentConfigPlatform;
import com.xm.ark.content.base.model.ContentConfigType;
import com.xm.ark.content.base.module.IBaiduModule;
import com.xm.ark.content.base.module.Module;
import com.xm.ark.content.base.network.ContentNetworkController;
import com.xm.ark.widget.CommonActionBar;

import java.util.Iterator;

public class ContentActivity extends BaseActivity implements IPluginViewState {

    /**
     * 将本应用中不以指定 Activity 为根的任务切到前台，返回该任务的根 Activity，找不到时返回 null
     */
    public static ComponentName moveTaskToFront(Context context, String excludedClassName) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(TextResolver.resolveText(""));
        // Scans at most 200 running tasks in the order the system returns them; the first matching
        // task wins.
        Iterator<ActivityManager.RunningTaskInfo> iterator = activityManager.getRunningTasks(200).iterator();
        while (iterator.hasNext()) {
            ActivityManager.RunningTaskInfo info = iterator.next();
            ComponentName baseActivity = info.baseActivity;
            // A task qualifies when its root activity is in this package and is not the excluded
            // class; finish passes ContentActivity's name, so a task rooted in this screen is
            // never chosen.
            if (baseActivity.getPackageName().equals(context.getPackageName())
                    && !baseActivity.getClassName().equals(excludedClassName)) {
                try {
                    activityManager.moveTaskToFront(info.id, 0);
                    activityManager.moveTaskToFront(info.id, 0);
                    activityManager.moveTaskToFront(info.id, 0);
                    activityManager.moveTaskToFront(info.id, 0);
                } catch (SecurityException e) {
                    break;
                }
                return baseActivity;
            }
        }
        return null;
    }

    /**
     * Title, position id and session id come from the intent extras and are overwritten on each
     * new intent.
     */
    private String title;
    private String posId;
    private String sessionId;
    /**
     * Read from the intent only in onCreate, and cleared the first time finish acts on it, so the
     * relaunch runs at most once.
     */
    private boolean relaunchOnFinish = false;

    /**
     * Bound in onCreate. Every method that shows the loading or error view hides the other first,
     * so the two are never visible together through these paths.
     */
    private CommonActionBar actionBar;
    private View loadingView;
    private CommonErrorView errorView;


    /**
     * 刷新信息流流
     */
    private void loadConfig() {
        // Each attempt starts from the loading state, so a retry from the error view clears the
        // previous error.
        ViewUtils.hide(errorView);
        ViewUtils.show(loadingView);

        // A fresh controller is made per request and tagged with the current session id.
        final ContentNetworkController networkController = new ContentNetworkController(this); networkController.setSessionId(sessionId);
        networkController.getContentConfig(posId)
                .success(new Response.Listener<ContentConfig>() {
                    @Override
                    public void onResponse(ContentConfig result) {
                        // A successful response with no config is shown as an error, the same as a
                        // network failure.
                        if (result == null) {
                            ViewUtils.hide(loadingView);
                            ViewUtils.show(errorView);
                        } else {
                            // The session id is copied onto the config, so the fragment that
                            // receives the config carries it too.
                            result.setSessionId(sessionId);
                            showConfigContent(result);
                        }
                    }
                })
                .fail(new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        ViewUtils.hide(loadingView);
                        ViewUtils.show(errorView);
                        ContentLog.e(error);
                    }
                })
                .requestAfterLogin();
    }

    /**
     * Picks the fragment from type and platform. INFO and HOT_SEARCH are accepted only with the
     * BAIDU platform. Any other combination is logged and returns without replacing content,
     * leaving the loading view as it was.
     */
    private void showConfigContent(ContentConfig config) {
        if (config == null) {
            ViewUtils.hide(loadingView);
            ViewUtils.show(errorView);
        } else {
            String type = config.type;
            String platform = config.platform;
            String contentPosId = config.contentPosId;

            Fragment contentFragment;
            if (ContentConfigType.INFO.getType().equals(type)) {
                if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                    ContentBaiduInfoFragment fragment = new ContentBaiduInfoFragment();
                    Bundle args = new Bundle();
                    // The whole config travels in the fragment's arguments as a Serializable.
                    args.putSerializable(TextResolver.resolveText(""), config);
                    fragment.setArguments(args);
                    // The fragment gets this activity as its IPluginViewState, so the loading view
                    // stays visible here until changeLoading or changeError changes it.
                    fragment.setLoading(this);
                    contentFragment = fragment;
                } else {
                    ContentLog.e(TextResolver.resolveText("") + type);
                    return;
                }
            } else if (ContentConfigType.HOT_SEARCH.getType().equals(type)) {
                if (ContentConfigPlatform.BAIDU.getPlatform().equals(platform)) {
                    // For hot search, a loader built from the content position id is obtained from
                    // the Baidu module, and its fragment is requested with the fixed argument
                    // 1090.
                    InfoParams infoParams = InfoParams.newBuilder(contentPosId).build();
                    contentFragment = Module.get(IBaiduModule.class)
                            .createLoader(this, infoParams, config)
                            .loadFragment(String.valueOf(1090));
                    // Only fragments that accept a view state get this activity; for any other,
                    // loading is hidden at once.
                    if (contentFragment instanceof IPluginWithViewState) {
                        ((IPluginWithViewState) contentFragment).setLoading(this);
                    } else {
                        ViewUtils.hide(loadingView);
                    }
                } else {
                    ContentLog.e(TextResolver.resolveText("") + type);
                    return;
                }
            } else {
                ContentLog.e(TextResolver.resolveText("") + type);
                return;
            }

            // Replaces whatever fragment sits in the content container, so a reload or a new
            // intent swaps the old content out. commitAllowingStateLoss lets the commit run even
            // when the network callback arrives after state was saved, at the cost of that change
            // not being restored.
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.replace(R.id.content_sdk_content_layout_content, contentFragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * 标题栏初始化
     */
    private void initContent() {
        // An empty or missing title keeps the action bar's current title.
        if (!TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
        }

        // Without a position id no config is requested, so the loading and error views keep their
        // layout defaults.
        if (!TextUtils.isEmpty(posId)) {
            loadConfig();
        }
    }

    private void readIntentExtras(Intent intent) {
        // A null intent leaves the previous values untouched.
        if (intent == null) {
            return;
        }

        // Each extra is replaced even when absent, which sets the field to null.
        title = intent.getStringExtra(TextResolver.resolveText(""));
        posId = intent.getStringExtra(TextResolver.resolveText(""));
        sessionId = intent.getStringExtra(TextResolver.resolveText(""));
    }

    @Override
    public void changeError(int visibility) {
        // Any error change ends loading. View.VISIBLE shows the error view and any other value
        // hides it.
        ViewUtils.hide(loadingView);
        if (visibility == View.VISIBLE) {
            ViewUtils.show(errorView);
        } else {
            ViewUtils.hide(errorView);
        }
    }

    @Override
    public void changeLoading(int visibility) {
        // Any loading change hides the error. Only View.VISIBLE shows loading, so GONE and
        // INVISIBLE both hide it.
        ViewUtils.hide(errorView);
        if (visibility == View.VISIBLE) {
            ViewUtils.show(loadingView);
        } else {
            ViewUtils.hide(loadingView);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The flag is cleared before acting, so a repeated finish call does not repeat the task
        // switch or relaunch.
        if (relaunchOnFinish) {
            relaunchOnFinish = false;
            ContentLog.developD(TextResolver.resolveText(""));

            // 无法切回应用已有的任务时，重新启动应用
            ComponentName name = moveTaskToFront(this, ContentActivity.class.getName());
            // null means no other task of this app was found or it could not be moved, so the app
            // is started again by package name.
            if (name == null) {
                AppUtils.launchApp(this, getPackageName());
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        readIntentExtras(intent);
        // The relaunch flag is read only here; onNewIntent does not change it.
        if (intent != null) {
            relaunchOnFinish = intent.getBooleanExtra(TextResolver.resolveText(""), false);
        }

        setContentView(R.layout.content_sdk_activity_content);
        // The views must be bound before initContent, because loadConfig and its callbacks use
        // them.
        actionBar = findViewById(R.id.content_sdk_content_layout_actionbar);
        loadingView = findViewById(R.id.content_sdk_content_layout_loading);
        errorView = findViewById(R.id.content_sdk_content_layout_error);

        actionBar.setBackButtonOnClickListener(new BackButtonListener(this));
        errorView.setRefrshBtClickListner(new RefreshButtonListener(this));

        initContent();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Unlike onCreate, this does not re-read the relaunch flag. A new intent with a position
        // id triggers a fresh config request.
        super.onNewIntent(intent);
        readIntentExtras(intent);
        initContent();
    }

    /**
     * A static bridge that lets RefreshButtonListener reach the private loadConfig.
     */
    private static void reloadConfig(ContentActivity activity) {
        activity.loadConfig();
    }

    private static final class BackButtonListener implements View.OnClickListener {

        private final ContentActivity activity;

        BackButtonListener(ContentActivity activity) {
            this.activity = activity;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Going through finish means the relaunch check also runs for the back button.
            activity.finish();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }

    private static final class RefreshButtonListener implements View.OnClickListener {

        private final ContentActivity activity;

        RefreshButtonListener(ContentActivity activity) {
            this.activity = activity;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // Each tap starts a new request with a new controller; earlier requests are not
            // cancelled here.
            ContentActivity.reloadConfig(activity);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
}
