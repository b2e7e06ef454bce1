/*
 * Hosts a Xiaoman page under an action bar, choosing the page from the launching intent and
 * passing back presses, titles and close requests between the page and the activity. onCreate
 * builds a XiaomanFragment and registers this activity as its XiaomanExtra. It then places the
 * fragment's native Fragment in the content container. The fragment gets the first chance at each
 * back press, and the activity closes only when the fragment declines. onDestroy releases the
 * fragment before the activity's own teardown.
 */
package com.xm.ark.content.base.scene.xiaoman;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.content.DefaultAdListener;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.base.views.base.BaseActivity;
import com.xm.ark.content.R;
import com.xm.ark.widget.CommonActionBar;

import java.io.Serializable;

/**
 * 小满的聚合页面，实现了小满的额外功能
 */
public final class SceneXiaomanActivity extends BaseActivity implements XiaomanExtra {

    /**
     * Its back button calls onBackPressed, and onReceivedTitle sets its title.
     */
    private CommonActionBar actionBar;
    /**
     * Stays null when the intent carried neither extra, so every use checks for null first.
     */
    private XiaomanFragment fragment;

    @Override
    public void onBackPressed() {
        // The fragment can use back itself, for example to step back inside its own content.
        // Returning true means it handled the press, so the activity stays open.
        if (fragment != null && fragment.backPressed()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        super.onBackPressed();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.content_sdk_activity_xiaoman);
        actionBar = findViewById(R.id.content_sdk_xiaoman_layout_actionbar);
        // Routing the bar's back button through onBackPressed gives it the same fragment-first
        // handling as the system back key.
        actionBar.setBackButtonOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                SceneXiaomanActivity.this.onBackPressed();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
        Intent intent = getIntent();
        // A string id extra is checked first: DefaultAdListener builds the fragment from that id.
        if (intent != null && intent.hasExtra(TextResolver.resolveText(""))) {
            String id = intent.getStringExtra(TextResolver.resolveText(""));
            DefaultAdListener defaultAdListener = new DefaultAdListener(id);
            XiaomanFragment xiaomanFragment = defaultAdListener.getFragment();
            fragment = xiaomanFragment;
        } else if (intent != null && intent.hasExtra(TextResolver.resolveText(""))) {
            // Otherwise a serialized config is forwarded in the arguments of a new
            // SceneXiaomanFragment, for its initData to read back.
            Serializable config = intent.getSerializableExtra(TextResolver.resolveText(""));
            SceneXiaomanFragment xiaomanFragment = new SceneXiaomanFragment();
            Bundle b = new Bundle();
            b.putSerializable(TextResolver.resolveText(""), config);
            xiaomanFragment.setArguments(b);
            fragment = xiaomanFragment;
        }

        // The extra callback is set before the fragment is placed, so title and close callbacks
        // reach this activity from the start. commitAllowingStateLoss lets the replace go through
        // even after state has been saved, but then it is not restored.
        if (fragment != null) {
            fragment.setExtraFunction(this);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_sdk_scene_xiaoman_layout_content, fragment.getNativeFragment())
                    .commitAllowingStateLoss();
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onDestroy() {
        // Releases the fragment before the activity's own teardown. The fragment's destroy clears
        // its inner fragment, so its later onDestroy does no second release.
        if (fragment != null) {
            fragment.destroy();
        }
        super.onDestroy();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onFinishActivity() {
        // Called by the fragment through XiaomanExtra to close the page.
        finish();
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void onReceivedTitle(String title) {
        // Null or empty titles are ignored, so the bar keeps its previous title. Nothing is set
        // before onCreate has assigned actionBar.
        if (actionBar != null && !TextUtils.isEmpty(title)) {
            actionBar.setTitle(title);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
}
