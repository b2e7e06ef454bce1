/*
 * The static start stores the caller's callback in a shared field and opens this page with the
 * tips and the permission list as extras. The page shows the tips, asks the system for the
 * permissions and sorts the answers into granted and denied lists. deliver then hands the lists
 * over once and closes the page. Because the callback lives in one static field, only one request
 * can be pending; a second start before the first finishes replaces the earlier callback.
 */
package com.obraren.tool.utils.permission;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限说明页：显示说明文字并申请权限，结果（是否全部允许、允许的、拒绝的）回传后关闭
 */
public class PermissionGuideActivity extends Activity {

    private static final String EXTRA_TIPS = "tips";
    private static final String EXTRA_PERMISSIONS = "permissions";
    private static final int REQUEST_CODE = 1001;

    private static PermissionCallback pendingCallback;

    public interface PermissionCallback {
        void onResult(boolean isAllAllow, List<String> granted, List<String> denied);
    }

    public static void start(Context context, String tips, PermissionCallback callback, ArrayList<String> permissions) {
        pendingCallback = callback;
        Intent intent = new Intent(context, PermissionGuideActivity.class);
        intent.putExtra(EXTRA_TIPS, tips);
        intent.putStringArrayListExtra(EXTRA_PERMISSIONS, permissions);
        // A non-Activity context has no task to start into, so NEW_TASK is required.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView tipsView = new TextView(this);
        tipsView.setGravity(Gravity.CENTER);
        tipsView.setText(getIntent().getStringExtra(EXTRA_TIPS));
        setContentView(tipsView);

        ArrayList<String> permissions = getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        // When no permissions are asked for, nothing is denied, so the callback gets isAllAllow
        // true with two empty lists.
        if (permissions == null || permissions.isEmpty()) {
            deliver(new ArrayList<>(), new ArrayList<>());
            return;
        }
        // After recreation, the earlier request is still pending and its result comes to this new
        // instance, so asking again would show the system dialog twice.
        if (savedInstanceState == null) {
            requestPermissions(permissions.toArray(new String[0]), REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CODE) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            // A missing result counts as denied; e.g. permissions [A, B] with results [GRANTED]
            // gives granted [A] and denied [B], so isAllAllow is false.
            if (i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        deliver(granted, denied);
    }

    private void deliver(List<String> granted, List<String> denied) {
        // The static field is cleared before the callback runs, so the callback fires at most
        // once. A new request started from inside the callback also keeps its own callback.
        PermissionCallback callback = pendingCallback;
        pendingCallback = null;
        if (callback != null) {
            callback.onResult(denied.isEmpty(), granted, denied);
        }
        finish();
    }
}
