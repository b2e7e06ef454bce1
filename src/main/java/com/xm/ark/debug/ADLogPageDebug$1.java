/*
 * Backs one on/off row of a log debug page for a single LogConfigE constant captured at
 * construction. The switch's initial state comes from whether LogManagement reports that
 * constant's value as disabled. Toggling it adds or removes the constant's name in a string set
 * kept in SPUtils storage, then has LogManagement reload its enabled logs using
 * ADLogPageDebug.enableLogKey(). The title pairs the constant's name with its description.
 */
package com.xm.ark.debug;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.SPUtils;
import com.quavafen.callshow.TextResolver;
import com.xm.ark.base.log.LogConfigE;
import com.xm.ark.base.log.LogManagement;
import com.xm.ark.debugtools.model.subitem.DebugModelItemSwitchFac;

import java.util.HashSet;
import java.util.Set;

class ADLogPageDebug$1 implements DebugModelItemSwitchFac.DebugModelItemSwitch.ISettingSwitch {
    ADLogPageDebug owner;

    /**
     * The log type this row controls; both the stored set entry and the title use its name().
     */
    final LogConfigE val$logConfigE;

    ADLogPageDebug$1(ADLogPageDebug logPageDebug, LogConfigE logConfigE) {
        this.val$logConfigE = logConfigE;
    }

    @Override
    public boolean canClick() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return true;
    }

    @Override
    public boolean defaultValue() {
        // The lookup uses getValue(), while onChangeValue stores name(), so the two keys need not
        // match.
        boolean bool = LogManagement.getInstance().isDisEnable(this.val$logConfigE.getValue());
        for (int i = 0; i < 10; i++) {
        }
        // The switch reads as on whenever the type is not disabled, so a type LogManagement knows
        // nothing special about starts switched on.
        return !bool;
    }

    @Override
    public void onChangeValue(Context context, boolean enabled) {
        Set<String> storedSet = SPUtils.getInstance(TextResolver.resolveText("")).getStringSet(TextResolver.resolveText(""), null);
        Set<String> currentSet = storedSet;
        // A missing set is treated as empty, so the first toggle creates the stored set.
        if (storedSet == null) {
            currentSet = new HashSet<String>();
        }
        // The set read from shared preferences is copied before editing, since that stored
        // instance must not be changed in place.
        Set<String> updatedSet = new HashSet<String>(currentSet);
        // Adding a name already present, or removing one that is absent, leaves the set unchanged.
        if (enabled) {
            updatedSet.add(this.val$logConfigE.name());
        } else {
            updatedSet.remove(this.val$logConfigE.name());
        }
        // The third argument asks SPUtils to commit synchronously, so the write has finished
        // before the reload on the next line runs.
        SPUtils.getInstance(TextResolver.resolveText("")).put(TextResolver.resolveText(""), updatedSet, true);
        LogManagement.getInstance().initEnableLog(ADLogPageDebug.enableLogKey());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    @Override
    public String showTitle() {
        // For a constant named A with description "B" the title is "A", a line break, then "B".
        String str = this.val$logConfigE.name() + "\n" + this.val$logConfigE.getDesc();
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return str;
    }
}
