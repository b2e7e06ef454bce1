package com.quavafen.callshow.module.launch;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.quavafen.callshow.TextResolver;
import com.quavafen.callshow.main.MainActivity;

import unnamed.LaunchPresenter;

/**
 * des : 启动页，隐私协议、归因与渠道判断走完后进入主页，开屏广告页盖在主页之上
 */
public class LaunchActivity extends AppCompatActivity {

    private final LaunchPresenterImpl presenter = new LaunchPresenterImpl();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.launch(this);
    }

    public class LaunchPresenterImpl extends LaunchPresenter {

        public void continueLaunch() {
            requestImeiPermission();
        }

        @Override
        public void onReady(boolean allowNature) {
            startActivity(new Intent(LaunchActivity.this, MainActivity.class));
            Intent splash = new Intent(LaunchActivity.this, LaunchAdActivity.class);
            splash.putExtra(TextResolver.resolveText(""), !allowNature);
            startActivity(splash);
            finish();
        }
    }
}
