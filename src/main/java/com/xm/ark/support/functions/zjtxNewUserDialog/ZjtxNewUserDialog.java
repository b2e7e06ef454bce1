/*
 * Shows a new-user red packet dialog from a config passed in the launching Intent, either as a
 * JSON string or as a serialized bean. If no config arrives, it shows a toast and closes at once.
 * Otherwise it fills the title and exchange texts from the bean. Tapping close or open reports the
 * click, with the bean's reward fields, to StatisticsManager and then closes without an exit
 * animation. The back key is swallowed, so only those two buttons dismiss the dialog.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.BaseActivity;
import com.xm.ark.base.utils.toast.ToastUtils;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.zjtxNewUserDialog.data.ZjtxNewUserDialogBean;

import java.util.HashMap;
import java.util.Map;

public class ZjtxNewUserDialog extends BaseActivity implements View.OnClickListener{

    public static final String CONFIG = TextResolver.resolveText("");

    /**
     * Intent extra key for a ZjtxNewUserDialogBean passed as a Serializable; it is read only when
     * the string extra is absent.
     */
    public static final String CONFIG_JSON_OBJECT = TextResolver.resolveText("");

    /**
     * Intent extra key for the bean as a JSON string; this extra takes precedence over the
     * serializable one.
     */
    public static final String CONFIG_STRING = TextResolver.resolveText("");

    private ImageView closeButton;
    private ImageView openButton;

    /**
     * Set once in initView and read by reportClick. If no usable config was passed, it stays null
     * and initView finishes the activity.
     */
    private ZjtxNewUserDialogBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_zjtx_new_user_dialog);
        initView();
        initListener();
    }

    private void initView(){
        closeButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_close);
        TextView exchangeText = findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange);
        openButton = findViewById(R.id.sceneAdSdk_zjtx_new_user_open);

        Intent intent = getIntent();
        // The JSON string is checked first, so when both extras are present the serialized bean is
        // ignored.
        if (intent.getStringExtra(CONFIG_STRING) != null) {
            bean = JSON.parseObject(intent.getStringExtra(CONFIG_STRING), ZjtxNewUserDialogBean.class);
        } else if (intent.getSerializableExtra(CONFIG_JSON_OBJECT) != null) {
            bean = (ZjtxNewUserDialogBean) intent.getSerializableExtra(CONFIG_JSON_OBJECT);
        } else {
            ToastUtils.makeText(this, TextResolver.resolveText(""), 1).show();
        }
        // This check also covers a JSON string that parses to null. Returning here skips the text
        // setup below, which would otherwise dereference the bean.
        if (bean == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.sceneadAdSdk_redpack_title)).setText(bean.getRedpackTitle());
        ((TextView) findViewById(R.id.sceneAdSdk_zjtx_new_user_exchange)).setText(bean.getExchange());
    }

    private void initListener(){
        closeButton.setOnClickListener(this);
        openButton.setOnClickListener(this);
    }

    /**
     * Passing 0 for both animations removes the exit transition whenever the dialog closes,
     * whichever path calls finish.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Each button logs its own type before closing; any other view routed here closes without
        // a report.
        if(view.getId() == R.id.sceneAdSdk_zjtx_new_user_close) {
            reportClick(TextResolver.resolveText(""));
        }else if(view.getId() == R.id.sceneAdSdk_zjtx_new_user_open) {
            reportClick(TextResolver.resolveText(""));
        }
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true, so the dialog can only be left through its close or
        // open button.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds the report from the bean and turns the int reward into text; for example, 50 becomes
     * "50". coinFrom is sent as "" when the config never set it.
     */
    private void reportClick(String type){
        Map<String,String> extras = new HashMap<>();
        extras.put(TextResolver.resolveText(""),type);
        extras.put(TextResolver.resolveText(""),String.valueOf(bean.getReward()));
        extras.put(TextResolver.resolveText(""),bean.getCoinFrom());
        extras.put(TextResolver.resolveText(""),bean.getFromTitle());
        StatisticsManager.getInstance(this).reportMap(TextResolver.resolveText(""),extras);
    }
}
