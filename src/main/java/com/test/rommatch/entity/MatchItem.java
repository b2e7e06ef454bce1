package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组机型匹配条件及其对应的权限项
 */
public class MatchItem {

    private List<FeatureItem> feature_items = new ArrayList<>();
    private List<Integer> permissions = new ArrayList<>();
    private List<Integer> allpermissions = new ArrayList<>();

    public List<FeatureItem> getFeature_items() {
        return feature_items;
    }

    public void setFeature_items(List<FeatureItem> feature_items) {
        this.feature_items = feature_items;
    }

    public List<Integer> getPermissions() {
        return permissions;
    }

    public void setPermissions(List<Integer> permissions) {
        this.permissions = permissions;
    }

    public List<Integer> getAllpermissions() {
        return allpermissions;
    }

    public void setAllpermissions(List<Integer> allpermissions) {
        this.allpermissions = allpermissions;
    }
}
