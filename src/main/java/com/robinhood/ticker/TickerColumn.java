package com.robinhood.ticker;

import android.graphics.Canvas;
import android.graphics.Paint;

class TickerColumn {

    private final CharacterMetrics metrics;
    private final CharacterList[] charLists;

    private int startIndex;
    private int targetIndex;
    private int currentIndex;
    private int direction;
    private float currentY;
    private float stepHeight;
    private float currentWidth;
    private float targetWidth;
    private float previousWidth;
    private float displayWidth;
    private float lastDrawY;
    private float previousOffset;
    private char currentChar = 0;
    private char targetChar = 0;
    private char[] characters;

    private boolean drawChar(Canvas canvas, Paint paint, char[] text, int charPos, float yPos) {
        if (charPos < 0 || charPos >= text.length) {
            return false;
        }
        canvas.drawText(text, charPos, 1, 0, yPos, paint);
        return true;
    }

    TickerColumn(CharacterList[] charLists, CharacterMetrics metrics) {
        this.charLists = charLists;
        this.metrics = metrics;
    }

    private void syncWidth() {
        float natural = metrics.getCharWidth(targetChar);
        if (currentWidth == targetWidth && targetWidth != natural) {
            targetWidth = natural;
            currentWidth = natural;
            displayWidth = natural;
        }
    }

    float getDisplayWidth() {
        syncWidth();
        return displayWidth;
    }

    void snapWidth() {
        syncWidth();
        displayWidth = currentWidth;
    }

    void setCharacter(char target) {
        targetChar = target;
        previousWidth = currentWidth;
        targetWidth = metrics.getCharWidth(target);
        displayWidth = Math.max(previousWidth, targetWidth);
        characters = null;

        for (int i = 0; i < charLists.length; i++) {
            CharacterList.CharacterIndices anim = charLists[i].getCharacterIndices(
                    currentChar, targetChar, metrics.getScrollingDirection());
            if (anim != null) {
                characters = charLists[i].getCharacterList();
                startIndex = anim.startIndex;
                targetIndex = anim.endIndex;
            }
        }

        if (characters == null) {
            if (currentChar == targetChar) {
                characters = new char[]{currentChar};
                startIndex = 0;
                targetIndex = 0;
            } else {
                characters = new char[]{currentChar, targetChar};
                startIndex = 0;
                targetIndex = 1;
            }
        }

        direction = (targetIndex >= startIndex) ? 1 : -1;
        previousOffset = lastDrawY;
        lastDrawY = 0;
    }

    char getCurrentChar() {
        return currentChar;
    }

    float getCurrentWidth() {
        syncWidth();
        return currentWidth;
    }

    void draw(Canvas canvas, Paint paint) {
        if (drawChar(canvas, paint, characters, currentIndex, currentY)) {
            if (currentIndex >= 0) {
                currentChar = characters[currentIndex];
            }
            lastDrawY = currentY;
        }
        drawChar(canvas, paint, characters, currentIndex + 1, currentY - stepHeight);
        drawChar(canvas, paint, characters, currentIndex - 1, currentY + stepHeight);
    }

    void animate(float factor) {
        if (factor == 1) {
            currentChar = targetChar;
            lastDrawY = 0;
            previousOffset = 0;
        }
        float h = metrics.getHeight();
        float progress = Math.abs(targetIndex - startIndex) * h * factor / h;
        int steps = (int) progress;
        currentY = direction * h * (progress - steps) + previousOffset * (1 - factor);
        currentIndex = startIndex + direction * steps;
        stepHeight = h;
        currentWidth = previousWidth + (targetWidth - previousWidth) * factor;
    }
}
