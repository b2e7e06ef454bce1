/*
 * Holds one page of theme results: the items, the page they came from and whether another page
 * follows. The list starts as an empty ArrayList, so getList is non-null unless setList is given
 * null.
 */
package com.quavafen.callmodule.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页主题列表
 */
public class ThemeList {

    private List<ThemeData> list = new ArrayList<>();
    private int currPage;
    private boolean hasNext;

    public List<ThemeData> getList() {
        return list;
    }

    public void setList(List<ThemeData> list) {
        this.list = list;
    }

    public int getCurrPage() {
        return currPage;
    }

    public void setCurrPage(int currPage) {
        this.currPage = currPage;
    }

    public boolean getHasNext() {
        return hasNext;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }
}
