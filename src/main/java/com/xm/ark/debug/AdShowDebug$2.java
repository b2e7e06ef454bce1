/*
 * Provides an editable debug row that builds an AdWorker for the typed ad position, using the
 * application context from Utils.getApp() and no worker params. The listener reports failures as
 * toasts on the captured activity. The default and the title come from TextResolver.
 */
package com.xm.ark.debug;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.Toast;

import com.blankj.utilcode.util.Utils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.adcore.ad.listener.AdActionListener;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$2 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug owner;

    /**
     * Used as the toast context, so messages appear over the page that created this row.
     */
    final Activity val$activity;

    AdShowDebug$2(AdShowDebug adShowDebug, Activity activity) {
        this.val$activity = activity;
    }

    @Override
    public String defaultValue() {
        String str = TextResolver.resolveText("");
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return str;
    }

    @Override
    public boolean onChangeValue(Context context, String value) {
        try {
            // The entered text becomes the SceneAdRequest position as is. Passing null params
            // means no banner container is supplied to the worker.
            new AdWorker(Utils.getApp(), new SceneAdRequest(value), null, new AdActionListener() {
                @Override
                public void onAdFailed(String error) {
                    super.onAdFailed(error);
                    // A failure toast shows a resolved prefix followed by the error string the ad
                    // layer supplies.
                    Toast.makeText(AdShowDebug$2.this.val$activity, TextResolver.resolveText("") + error, Toast.LENGTH_SHORT).show();
                    AdShowDebug adShowDebug = AdShowDebug$2.this.owner;
                    throw null;
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    AdShowDebug adShowDebug = AdShowDebug$2.this.owner;
                    throw null;
                }

                @Override
                public void onAdShowFailed() {
                    super.onAdShowFailed();
                    // A show failure only produces a fixed resolved message; no details are passed
                    // to this callback.
                    Toast.makeText(AdShowDebug$2.this.val$activity, TextResolver.resolveText(""), Toast.LENGTH_SHORT).show();
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
            throw null;
        } catch (Exception e) {
            e.printStackTrace();
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return false;
        }
    }

    @Override
    public String showTitle() {
        String str = TextResolver.resolveText("");
        for (int i = 0; i < 10; i++) {
        }
        return str;
    }
}
