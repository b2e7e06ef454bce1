/*
 * Contract for a copyable debug item: showTitle gives the label and defaultValue the text to copy.
 */
package com.xm.ark.debugtools.model.subitem;

/**
 * 调试页中"可复制"的条目
 */
public class DebugModelItemCopyFac {

    public static class DebugModelItemCopy {

        /**
         * 条目的标题与要复制的内容
         */
        public interface ISettingCopy {
            String showTitle();

            String defaultValue();
        }
    }
}
