/*
 * Provides an editable debug row that opens FeedTestDialogActivity for the typed ad position,
 * launching from the activity captured when the row was built. The default and the title come from
 * TextResolver. The method returns whether the launch went through.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$3 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug owner;

    /**
     * The launching activity, used in place of the callback's context, so starting the screen
     * needs no new-task flag.
     */
    final Activity val$activity;

    AdShowDebug$3(AdShowDebug adShowDebug, Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public String defaultValue() {
        String str = TextResolver.resolveText("");
        for (int i = 0; i < 10; i++) {
        }
        return str;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        try {
            Context activityContext = this.val$activity;
            int index = FeedTestDialogActivity.DEFAULT_INDEX;
            // The intent targets the feed dialog screen, which reads this extra in onCreate as its
            // ad position.
            Intent intent = new Intent(this.val$activity, FeedTestDialogActivity.class);
            // The key here must match the one FeedTestDialogActivity reads back with
            // getStringExtra; otherwise that screen gets null for the position.
            intent.putExtra(TextResolver.resolveText(""), value);
            activityContext.startActivity(intent);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // True is returned only when startActivity returned normally.
        return true;
    }

    @Override
    public String showTitle() {
        String str = TextResolver.resolveText("");
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }
}
