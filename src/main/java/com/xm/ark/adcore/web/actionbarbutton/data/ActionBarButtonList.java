/*
 * Data holder for the title-bar buttons a page requests, each with its label and either a launch
 * protocol or a script to run on click.
 */
package com.xm.ark.adcore.web.actionbarbutton.data;

import java.util.List;

/**
 * 网页设置的标题栏按钮列表
 */
public class ActionBarButtonList {

    private List<ActionBarButton> buttons;

    public List<ActionBarButton> getButtons() {
        return buttons;
    }

    public void setButtons(List<ActionBarButton> buttons) {
        this.buttons = buttons;
    }

    /**
     * 一个按钮: 文字, 以及点击后的跳转协议或要执行的 js
     */
    public static class ActionBarButton {
        private String text;
        /**
         * When non-empty, ActionBarButtonController opens this on click and ignores js.
         */
        private String launch;
        /**
         * Script run in the page's WebView when launch is empty.
         */
        private String js;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getLaunch() {
            return launch;
        }

        public void setLaunch(String launch) {
            this.launch = launch;
        }

        public String getJs() {
            return js;
        }

        public void setJs(String js) {
            this.js = js;
        }
    }
}
