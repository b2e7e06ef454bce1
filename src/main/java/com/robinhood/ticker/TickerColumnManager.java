package com.robinhood.ticker;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

class TickerColumnManager {

    private final CharacterMetrics metrics;
    final ArrayList<TickerColumn> columns = new ArrayList<>();
    private CharacterList[] charLists;
    private Set<Character> charSet;

    TickerColumnManager(CharacterMetrics metrics) {
        this.metrics = metrics;
    }

    void setText(char[] newText) {
        if (charLists == null) {
            throw new IllegalStateException("Need to call #setCharacterLists first.");
        }

        int c = 0;
        while (c < columns.size()) {
            if (columns.get(c).getCurrentWidth() > 0) {
                c++;
            } else {
                columns.remove(c);
            }
        }

        char[] existing = new char[columns.size()];
        for (int i = 0; i < existing.length; i++) {
            existing[i] = columns.get(i).getCurrentChar();
        }

        int[] diff = TextDiffer.diff(existing, newText, charSet);

        int textIndex = 0;
        int colIndex = 0;
        for (int i = 0; i < diff.length; i++) {
            switch (diff[i]) {
                case 0: // KEEP
                    columns.get(colIndex).setCharacter(newText[textIndex++]);
                    colIndex++;
                    break;
                case 1: // ADD
                    columns.add(colIndex, new TickerColumn(charLists, metrics));
                    columns.get(colIndex).setCharacter(newText[textIndex++]);
                    colIndex++;
                    break;
                case 2: // DELETE
                    columns.get(colIndex).setCharacter((char) 0);
                    colIndex++;
                    break;
                default:
                    throw new IllegalArgumentException("Unknown action: " + diff[i]);
            }
        }
    }

    CharacterList[] getCharacterLists() {
        return charLists;
    }

    void snapAllWidths() {
        int total = columns.size();
        for (int k = 0; k < total; k++) {
            columns.get(k).snapWidth();
        }
    }

    void animate(float factor) {
        int total = columns.size();
        for (int k = 0; k < total; k++) {
            columns.get(k).animate(factor);
        }
    }

    void setCharacterLists(String... lists) {
        charLists = new CharacterList[lists.length];
        for (int i = 0; i < lists.length; i++) {
            charLists[i] = new CharacterList(lists[i]);
        }
        charSet = new HashSet<>();
        for (int i = 0; i < lists.length; i++) {
            charSet.addAll(charLists[i].getSupportedCharacters());
        }
    }

    float getWidth() {
        float w = 0;
        int total = columns.size();
        for (int k = 0; k < total; k++) {
            w += columns.get(k).getCurrentWidth();
        }
        return w;
    }
}
