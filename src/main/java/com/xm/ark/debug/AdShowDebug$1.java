/*
 * Provides an editable debug row that opens SplashTestActivity with the text the user types. The
 * default and the title come from TextResolver. Submitting a value puts it into the launch intent
 * as an extra. The method reports whether the screen could be started.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.content.Intent;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.debugtools.model.subitem.DebugModelItemEditFac;

class AdShowDebug$1 extends DebugModelItemEditFac.DebugModelItemEdit.ISettingEditAdapter {
    AdShowDebug owner;

    AdShowDebug$1(AdShowDebug adShowDebug) {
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
            int index = SplashTestActivity.NO_FLAG;
            // The launch uses the context passed to the callback rather than a stored activity.
            Intent intent = new Intent(context, SplashTestActivity.class);
            // The entered text is passed on unchanged; empty or malformed input is not checked
            // here.
            intent.putExtra(TextResolver.resolveText(""), value);
            context.startActivity(intent);
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return false;
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // The method reaches true only once startActivity has returned without throwing.
        return true;
    }

    @Override
    public String showTitle() {
        String str = TextResolver.resolveText("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return str;
    }
}
