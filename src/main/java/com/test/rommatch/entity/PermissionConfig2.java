/*
 * Holds the settings for one permission request: whether to skip permissions that are already
 * open, whether to show the retain dialog, display texts, a request code, and a map of
 * AutoPermission entries keyed by Integer. The nested builder collects these values through
 * chained setters, and build() passes them to the constructor. After construction the config
 * exposes getters only.
 */
package com.test.rommatch.entity;

import java.util.Map;

public class PermissionConfig2 {

    // 是否跳过开启状态的权限
    private boolean skipIfOpen;
    // 是否显示挽留弹窗
    private boolean showRetain;
    // 展示的消息
    private String message;
    // 展示的标题
    private String title;
    // 按钮内容
    private String buttonText;

    /**
     * Returned unchanged by getRequestCode. It is 0 when the builder never sets it.
     */
    private int requestCode;
    // 需要展示的权限
    private Map<Integer, AutoPermission> permissions;

    /**
     * Keeps the given map by reference, not a copy, so later changes to the caller's map show
     * through getPermissions.
     */
    public PermissionConfig2(boolean skipIfOpen, boolean showRetain, String message, String title, String buttonText, int requestCode, Map<Integer, AutoPermission> permissions) {
        this.skipIfOpen = skipIfOpen;
        this.showRetain = showRetain;
        this.message = message;
        this.title = title;
        this.buttonText = buttonText;
        this.requestCode = requestCode;
        this.permissions = permissions;
    }

    public boolean getSkipIfOpen() {
        return skipIfOpen;
    }

    public boolean getShowRetain() {
        return showRetain;
    }

    public String getTitle() {
        return title;
    }

    public Map<Integer, AutoPermission> getPermissions() {
        return permissions;
    }

    public String getMessage() {
        return message;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getButtonText() {
        return buttonText;
    }

    /**
     * Builder fields start at Java defaults: flags false, strings and the map null, and
     * requestCode 0. Each setter returns the builder for chaining, and the last call to a given
     * setter wins.
     */
    public static class PermissionConfigBuilder {
        private boolean skipIfOpen;
        private boolean showRetain;
        private String message;
        private String title;
        private String buttonText;
        private int requestCode;
        private Map<Integer, AutoPermission> permissions;

        public PermissionConfig2.PermissionConfigBuilder permissions(Map<Integer, AutoPermission> permissions) {
            this.permissions = permissions;
            return this;
        }

        public PermissionConfig2.PermissionConfigBuilder message(String message) {
            this.message = message;
            return this;
        }

        /**
         * build() can be called at any point and uses whatever has been set so far. Configs built
         * from the same builder share one map reference.
         */
        public PermissionConfig2 build() {
            return new PermissionConfig2(skipIfOpen, showRetain, message, title, buttonText, requestCode, permissions);
        }

        public PermissionConfig2.PermissionConfigBuilder skipIfOpen(boolean skipIfOpen) {
            this.skipIfOpen = skipIfOpen;
            return this;
        }

        public PermissionConfig2.PermissionConfigBuilder showRetain(boolean showRetain) {
            this.showRetain = showRetain;
            return this;
        }

        public PermissionConfig2.PermissionConfigBuilder buttonText(String buttonText) {
            this.buttonText = buttonText;
            return this;
        }

        public PermissionConfig2.PermissionConfigBuilder title(String title) {
            this.title = title;
            return this;
        }

        public PermissionConfig2.PermissionConfigBuilder requestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }
    }
}
