package com.test.rommatch.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 机型权限配置文件
 */
public class PermissionConfig {

    private List<MatchItem> match_items = new ArrayList<>();

    public List<MatchItem> getMatch_items() {
        return match_items;
    }

    public void setMatch_items(List<MatchItem> match_items) {
        this.match_items = match_items;
    }
}
