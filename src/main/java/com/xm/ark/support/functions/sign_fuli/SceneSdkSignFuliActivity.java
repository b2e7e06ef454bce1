/*
 * Hosts SceneSdkSignFragment in a screen with a white status bar and a titled action bar whose
 * back button closes the activity. onCreate reads an optional SceneAdPath from the intent extras
 * and falls back to a new one when none is found. It tags the path with an activity source, then
 * passes it and a start-from string to the fragment before adding the fragment to the container.
 */
package com.xm.ark.support.functions.sign_fuli;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.FragmentTransaction;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.common.ad.SceneAdPath;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.sign_fuli.fragment.SceneSdkSignFragment;
import com.xm.ark.utils.StatusBarUtil;
import com.xm.ark.widget.CommonActionBar;

public class SceneSdkSignFuliActivity extends BaseActivity {

    private static final String TITLE = TextResolver.resolveText("");
    private SceneAdPath adPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setStatusBar(this, true, Color.WHITE, Color.parseColor(TextResolver.resolveText("")));

        setContentView(R.layout.activity_scene_sdk_sign_fuli);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing value, or anything under the key that is not a SceneAdPath, leaves adPath
            // null and takes the fallback below.
            Parcelable parcelable = extras.getParcelable(TextResolver.resolveText(""));
            if (parcelable instanceof SceneAdPath) {
                adPath = (SceneAdPath) parcelable;
            }
        }

        if (adPath == null) {
            adPath = new SceneAdPath();
        }
        // Runs for both a path passed in through the intent and the freshly made fallback.
        adPath.setActivitySource(TextResolver.resolveText(""));

        StatusBarUtil.setFadeStatusBarHeight(getApplicationContext(), findViewById(R.id.sign_fuli_fade_status));

        CommonActionBar actionBar = findViewById(R.id.sign_fuli_actionbar);
        actionBar.setTitle(TITLE);
        actionBar.setBackButtonOnClickListener(new FinishOnClickListener(this));

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        SceneSdkSignFragment fragment = SceneSdkSignFragment.newInstance();
        fragment.setIsHideStatusBar(false);
        // With no intent the start-from value is empty text; an intent that lacks the extra gives
        // null.
        fragment.setStartFrom(getIntent() == null ? "" : getIntent().getStringExtra(TextResolver.resolveText("")));
        fragment.setAdPath(adPath);
        transaction.add(R.id.sign_fuli_container, fragment);
        // commitAllowingStateLoss lets the commit proceed even after the activity's state was
        // saved, at the risk of the transaction not being restored.
        transaction.commitAllowingStateLoss();
        for (int i = 0; i < 10; i++) {
        }
    }
}
