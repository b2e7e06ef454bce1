package com.test.rommatch.entity;

/**
 * 机型匹配条件：特征名、比较方式、值
 */
public class FeatureItem {

    private String key;
    private String condition;
    private String value;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
