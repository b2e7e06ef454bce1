/*
 * Carries the credential strings for several content platforms, set once through a Builder and
 * read back through getters. The Builder gathers up to eight values, and build() creates an
 * instance through the private constructor and copies each value in through private setters, so a
 * built config cannot be changed from outside. Reads do not return the stored field as is: each
 * getter hands the field, together with two texts from TextResolver, to the
 * ContentPlatformKeyManager singleton and returns what that manager gives back. Which manager
 * lookup a getter uses (app key, secure key, partner or app id) is fixed per field.
 */
package com.xm.ark.content.base;

import android.os.Build;

import com.quavafen.callshow.TextResolver;

/**
 * 内容库相关 key
 */
public final class ContentKeyConfig {

    /**
     * Keys for the content and scene products, stored exactly as given to the Builder; null if the
     * matching Builder method was never called.
     */
    private String xiaomanContentAppKey;
    private String xiaomanContentSecretKey;
    private String xiaomanSceneAppKey;
    private String xiaomanSceneSecretKey;

    /**
     * Partner, app id and secure key for the csj platform, plus the jxw token; like the fields
     * above they are raw inputs that the getters pass through the key manager.
     */
    private String csjPartner;
    private String csjAppId;
    private String csjSecureKey;
    private String jxwToken;

    /**
     * Private so that instances only come from Builder.build().
     */
    private ContentKeyConfig() {
    }

    /**
     * Returns the manager's getAppKey result for the stored content app key, not the field itself;
     * a null field is passed on as null.
     */
    public String getXiaomanContentAppKey() {
        ContentPlatformKeyManager instance = ContentPlatformKeyManager.getInstance();
        String key = this.xiaomanContentAppKey;
        String appKey = instance.getAppKey(TextResolver.resolveText(""), TextResolver.resolveText(""), key);
        for (int i = 0; i < 10; i++) {

        }
        return appKey;
    }

    /**
     * Setters are private and called only from Builder.build(), once per instance.
     */
    private void setXiaomanContentAppKey(String xiaomanContentAppKey) {
        this.xiaomanContentAppKey = xiaomanContentAppKey;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Uses getAppSecureKey rather than getAppKey, the same lookup that getXiaomanSceneSecretKey
     * and getCsjSecureKey use for their own fields.
     */
    public String getXiaomanContentSecretKey() {
        ContentPlatformKeyManager instance = ContentPlatformKeyManager.getInstance();
        String key = this.xiaomanContentSecretKey;
        String appSecureKey = instance.getAppSecureKey(TextResolver.resolveText(""), TextResolver.resolveText(""), key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appSecureKey;
    }

    private void setXiaomanContentSecretKey(String xiaomanContentSecretKey) {
        this.xiaomanContentSecretKey = xiaomanContentSecretKey;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Same getAppKey lookup as getXiaomanContentAppKey, applied to the scene app key.
     */
    public String getXiaomanSceneAppKey() {
        ContentPlatformKeyManager instance = ContentPlatformKeyManager.getInstance();
        String key = this.xiaomanSceneAppKey;
        String appKey = instance.getAppKey(TextResolver.resolveText(""), TextResolver.resolveText(""), key);
        for (int i = 0; i < 10; i++) {

        }
        return appKey;
    }

    private void setXiaomanSceneAppKey(String xiaomanSceneAppKey) {
        this.xiaomanSceneAppKey = xiaomanSceneAppKey;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Secure-key lookup for the scene secret, mirroring getXiaomanContentSecretKey.
     */
    public String getXiaomanSceneSecretKey() {
        ContentPlatformKeyManager instance = ContentPlatformKeyManager.getInstance();
        String key = this.xiaomanSceneSecretKey;
        String appSecureKey = instance.getAppSecureKey(TextResolver.resolveText(""), TextResolver.resolveText(""), key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appSecureKey;
    }

    private void setXiaomanSceneSecretKey(String xiaomanSceneSecretKey) {
        this.xiaomanSceneSecretKey = xiaomanSceneSecretKey;
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * The only getter that goes through getAppPartner.
     */
    public String getCsjPartner() {
        ContentPlatformKeyManager instance = ContentPlatformKeyManager.getInstance();
        String key = this.csjPartner;
        String appPartner = instance.getAppPartner(TextResolver.resolveText(""), TextResolver.resolveText(""), key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appPartner;
    }

    private void setCsjPartner(String csjPartner) {
        this.csjPartner = csjPartner;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * The only getter that goes through getAppId.
     */
    public String getCsjAppId() {
        ContentPlatformKeyManager instance = ContentPlatformKeyManager.getInstance();
        String key = this.csjAppId;
        String appId = instance.getAppId(TextResolver.resolveText(""), TextResolver.resolveText(""), key);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return appId;
    }

    private void setCsjAppId(String csjAppId) {
        this.csjAppId = csjAppId;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Shares the getAppSecureKey lookup with both secret-key getters; only the stored value
     * differs.
     */
    public String getCsjSecureKey() {
        ContentPlatformKeyManager instance = ContentPlatformKeyManager.getInstance();
        String key = this.csjSecureKey;
        String appSecureKey = instance.getAppSecureKey(TextResolver.resolveText(""), TextResolver.resolveText(""), key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appSecureKey;
    }

    private void setCsjSecureKey(String csjSecureKey) {
        this.csjSecureKey = csjSecureKey;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Reads the field set by Builder.jxwToken and passes it to getAppKey, the same manager call
     * the app-key getters use.
     */
    public String getJuxiangwanToken() {
        ContentPlatformKeyManager instance = ContentPlatformKeyManager.getInstance();
        String key = this.jxwToken;
        String appKey = instance.getAppKey(TextResolver.resolveText(""), TextResolver.resolveText(""), key);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return appKey;
    }

    private void setJxwToken(String jxwToken) {
        this.jxwToken = jxwToken;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Entry point for building a config; each call returns a fresh, empty Builder.
     */
    public static Builder newBuilder() {
        Builder builder = new Builder();
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return builder;
    }

    /**
     * Mutable collector of raw values; each setter stores its argument without checks and returns
     * this so calls can be chained. Calling a setter twice keeps only the last value, and nothing
     * rejects null or empty strings.
     */
    public static class Builder {

        /**
         * Kept under the name xiaomanAppKey here but copied into xiaomanContentAppKey by build().
         */
        private String xiaomanAppKey;
        private String xiaomanSecretKey;
        private String xiaomanSceneAppKey;
        private String xiaomanSceneSecretKey;
        private String csjPartner;
        private String csjAppId;
        private String csjSecureKey;
        private String jxwToken;

        private Builder() {
        }

        /**
         * Fills the config's content app key, which is later read through getXiaomanContentAppKey.
         */
        public Builder xiaomanAppKey(String xiaomanAppKey) {
            this.xiaomanAppKey = xiaomanAppKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        /**
         * Fills the content secret key read through getXiaomanContentSecretKey.
         */
        public Builder xiaomanSecretKey(String xiaomanSecretKey) {
            this.xiaomanSecretKey = xiaomanSecretKey;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder xiaomanSceneAppKey(String xiaomanSceneAppKey) {
            this.xiaomanSceneAppKey = xiaomanSceneAppKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder xiaomanSceneSecretKey(String xiaomanSceneSecretKey) {
            this.xiaomanSceneSecretKey = xiaomanSceneSecretKey;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder csjPartner(String csjPartner) {
            this.csjPartner = csjPartner;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        public Builder csjAppId(String csjAppId) {
            this.csjAppId = csjAppId;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder csjSecureKey(String csjSecureKey) {
            this.csjSecureKey = csjSecureKey;
            for (int i = 0; i < 10; i++) {

            }
            return this;
        }

        /**
         * Fills the field returned by getJuxiangwanToken.
         */
        public Builder jxwToken(String jxwToken) {
            this.jxwToken = jxwToken;
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return this;
        }

        /**
         * Creates a new config on each call and copies all eight Builder values into it, so later
         * Builder changes do not affect configs already built and one Builder can produce several
         * configs. Unset values are copied as null.
         */
        public ContentKeyConfig build() {
            ContentKeyConfig contentKeyConfig = new ContentKeyConfig();
            contentKeyConfig.setXiaomanContentAppKey(xiaomanAppKey);
            contentKeyConfig.setXiaomanContentSecretKey(xiaomanSecretKey);
            contentKeyConfig.setXiaomanSceneAppKey(xiaomanSceneAppKey);
            contentKeyConfig.setXiaomanSceneSecretKey(xiaomanSceneSecretKey);
            contentKeyConfig.setCsjPartner(csjPartner);
            contentKeyConfig.setCsjAppId(csjAppId);
            contentKeyConfig.setCsjSecureKey(csjSecureKey);
            contentKeyConfig.setJxwToken(jxwToken);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return contentKeyConfig;
        }
    }

}
