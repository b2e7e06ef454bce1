/*
 * Concrete content module that identifies itself to the base module framework through two
 * overrides: a code name obtained from TextResolver and a fixed numeric code.
 */
package com.xm.ark.content.base;

import android.os.Build;

import com.quavafen.callshow.TextResolver;
import com.xm.ark.content.base.module.BaseContentModule;
import com.xm.ark.content.base.module.IContentBaseModule;

public final class ContentBaseModule extends BaseContentModule implements IContentBaseModule {
    @Override
    public String codeName() {
        String text = TextResolver.resolveText("");
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return text;
    }

    @Override
    public int getCode() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // The code is a constant, so every instance reports 222 no matter what state or input it
        // has.
        return 222;
    }

}
