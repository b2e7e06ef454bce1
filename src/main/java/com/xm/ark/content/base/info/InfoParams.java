/*
 * Immutable load parameters holding only a content position id. newBuilder captures the id, and
 * build copies it into a new instance; the private constructors force every instance through the
 * builder.
 */
package com.xm.ark.content.base.info;

/**
 * 资讯内容的加载参数
 */
public class InfoParams {
    private final String contentPosId;

    private InfoParams(Builder builder) {
        this.contentPosId = builder.contentPosId;
    }

    public String getContentPosId() {
        return contentPosId;
    }

    public static Builder newBuilder(String contentPosId) {
        return new Builder(contentPosId);
    }

    public static class Builder {
        private final String contentPosId;

        private Builder(String contentPosId) {
            this.contentPosId = contentPosId;
        }

        public InfoParams build() {
            return new InfoParams(this);
        }
    }
}
