/*
 * Contracts for editable debug items. ISettingEdit supplies the labels, a starting value and a
 * change handler that reports whether the new value took effect. ISettingEditAdapter shows no
 * right button and reuses the item title as the dialog title. JumpTestISettingEdit takes all texts
 * from its constructor and leaves only onChangeValue to subclasses.
 */
package com.xm.ark.debugtools.model.subitem;

import android.content.Context;

/**
 * 调试页中"可编辑"的条目
 */
public class DebugModelItemEditFac {

    public static class DebugModelItemEdit {

        public interface ISettingEdit {
            String showTitle();

            String rightButtonShow();

            String editDialogTitleShow();

            String defaultValue();

            /**
             * @return 修改是否生效
             */
            boolean onChangeValue(Context context, String value);
        }

        /**
         * 只需给出标题、默认值与修改动作；弹窗标题沿用条目标题，不显示右侧按钮
         */
        public abstract static class ISettingEditAdapter implements ISettingEdit {

            @Override
            public String rightButtonShow() {
                return null;
            }

            @Override
            public String editDialogTitleShow() {
                return showTitle();
            }
        }

        /**
         * 带跳转的编辑条目：标题、默认值、按钮文字与跳转地址由构造时给出
         */
        public abstract static class JumpTestISettingEdit implements ISettingEdit {
            private final String code;
            private final String desc;
            private final String button;
            private final String jumpUrl;

            /**
             * Constructor order maps code to the item title, desc to the dialog title, button to
             * the right button text and jumpUrl to the default value. Swapping arguments silently
             * swaps what the page shows.
             */
            public JumpTestISettingEdit(String code, String desc, String button, String jumpUrl) {
                this.code = code;
                this.desc = desc;
                this.button = button;
                this.jumpUrl = jumpUrl;
            }

            @Override
            public String showTitle() {
                return code;
            }

            @Override
            public String rightButtonShow() {
                return button;
            }

            @Override
            public String editDialogTitleShow() {
                return desc;
            }

            @Override
            public String defaultValue() {
                return jumpUrl;
            }
        }
    }
}
