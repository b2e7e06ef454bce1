/*
 * Bundles the settings handed to the content layer: a debug flag, a ContentKeyConfig and a
 * CsjNovelConfig. As with ContentKeyConfig, a Builder collects the values and build() copies them
 * into a fresh instance through private setters, leaving only getters public, so a built
 * ContentParams cannot be changed from outside.
 */
package com.xm.ark.content.base;

import android.os.Build;

public final class ContentParams {

    /**
     * False unless Builder.debug(true) was called; this flag is separate from ContentLog's flag
     * and nothing here sets one from the other.
     */
    private boolean debug;
    private ContentKeyConfig keyConfig;
    private CsjNovelConfig csjNovelConfig;

    /**
     * Private so that instances only come from Builder.build().
     */
    private ContentParams() {
    }

    /**
     * May return null when the Builder's keyConfig was never set; the returned config is the same
     * object the Builder received.
     */
    public ContentKeyConfig getContentKeyConfig() {
        ContentKeyConfig contentKeyConfig = keyConfig;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return contentKeyConfig;
    }

    private void setKeyConfig(ContentKeyConfig keyConfig) {
        this.keyConfig = keyConfig;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public CsjNovelConfig getCsjNovelConfig() {
        CsjNovelConfig csjNovelConfig = this.csjNovelConfig;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return csjNovelConfig;
    }

    private void setCsjNovelConfig(CsjNovelConfig csjNovelConfig) {
        this.csjNovelConfig = csjNovelConfig;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public boolean isDebug() {
        boolean b = debug;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return b;
    }

    private void setDebug(boolean debug) {
        this.debug = debug;
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Each call returns a new Builder with null configs and debug false.
     */
    public static Builder newBuilder() {
        Builder builder = new Builder();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return builder;
    }

    /**
     * Setters store the argument without checks and return this for chaining; a repeated call
     * keeps the last value.
     */
    public static class Builder {

        private ContentKeyConfig keyConfig;
        private CsjNovelConfig csjNovelConfig;
        private boolean debug;

        private Builder() {
        }

        public Builder keyConfig(ContentKeyConfig keyConfig) {
            this.keyConfig = keyConfig;
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return this;
        }

        public Builder csjNovelConfig(CsjNovelConfig csjNovelConfig) {
            this.csjNovelConfig = csjNovelConfig;
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return this;
        }

        /**
         * Builds a new instance on each call, copying the references held by the Builder, so two
         * builds from one Builder share the same key and novel config objects.
         */
        public ContentParams build() {
            ContentParams contentParams = new ContentParams();
            contentParams.setKeyConfig(keyConfig);
            contentParams.setCsjNovelConfig(csjNovelConfig);
            contentParams.setDebug(debug);
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return contentParams;
        }
    }

}
