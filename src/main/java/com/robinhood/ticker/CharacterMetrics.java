package com.robinhood.ticker;

import android.graphics.Paint;

import java.util.HashMap;
import java.util.Map;

class CharacterMetrics {

    private final Paint paint;
    private final Map<Character, Float> widthCache = new HashMap<>(256);
    private float ascent;
    private float height;
    private TickerView.ScrollingDirection scrollingDirection = TickerView.ScrollingDirection.ANY;

    CharacterMetrics(Paint paint) {
        this.paint = paint;
        refreshMetrics();
    }

    void setScrollingDirection(TickerView.ScrollingDirection dir) {
        this.scrollingDirection = dir;
    }

    float getAscent() {
        return ascent;
    }

    float getCharWidth(char c) {
        if (c == '\0') {
            return 0;
        }
        Float cached = widthCache.get(c);
        if (cached != null) {
            return cached;
        }
        float w = paint.measureText(Character.toString(c));
        widthCache.put(c, w);
        return w;
    }

    TickerView.ScrollingDirection getScrollingDirection() {
        return scrollingDirection;
    }

    void refreshMetrics() {
        widthCache.clear();
        Paint.FontMetrics fm = paint.getFontMetrics();
        height = fm.bottom - fm.top;
        ascent = -fm.top;
    }

    float getHeight() {
        return height;
    }
}
