package com.robinhood.ticker;

/**
 * 滚动数字控件的设置项
 */
public final class TickerView {

    private TickerView() {
    }

    /** 字符滚动方向：任意（取最短路径）、只向上、只向下 */
    public enum ScrollingDirection {
        ANY,
        UP,
        DOWN
    }
}
