/*
 * Contract for a toggle debug item: a title, an initial state, whether it can be tapped, and a
 * handler that gets a context and the new boolean.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 调试页中"开关"的条目
 */
public class DebugModelItemSwitchFac {

    public static class DebugModelItemSwitch {

        public interface ISettingSwitch {
            String showTitle();

            boolean defaultValue();

            boolean canClick();

            void onChangeValue(Context context, boolean value);
        }
    }
}
