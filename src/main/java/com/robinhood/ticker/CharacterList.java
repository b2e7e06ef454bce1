package com.robinhood.ticker;

/**
 * 一组可滚动的字符（如 "0123456789"）。滚动列表为：空字符 + 字符 + 字符（重复一遍以便首尾相接地滚动）
 */
class CharacterList {

    static final char EMPTY_CHAR = (char) 0;

    private final int numOriginal;
    private final char[] characterList;

    CharacterList(String characters) {
        char[] chars = characters.toCharArray();
        numOriginal = chars.length;
        characterList = new char[numOriginal * 2 + 1];
        characterList[0] = EMPTY_CHAR;
        for (int i = 0; i < numOriginal; i++) {
            characterList[1 + i] = chars[i];
            characterList[1 + numOriginal + i] = chars[i];
        }
    }

    /** 本列表支持的字符（不含空字符） */
    java.util.Set<Character> getSupportedCharacters() {
        java.util.Set<Character> set = new java.util.HashSet<>();
        for (int i = 1; i <= numOriginal; i++) {
            set.add(characterList[i]);
        }
        return set;
    }

    char[] getCharacterList() {
        return characterList;
    }

    /** 从 start 滚到 end 在滚动列表中的起止下标；任一字符不在本列表中返回 null */
    CharacterIndices getCharacterIndices(char start, char end, TickerView.ScrollingDirection direction) {
        int startIndex = indexOf(start);
        int endIndex = indexOf(end);
        if (startIndex < 0 || endIndex < 0) {
            return null;
        }
        boolean wrapable = startIndex != 0 && endIndex != 0;
        if (wrapable) {
            switch (direction) {
                case UP:
                    if (endIndex < startIndex) {
                        endIndex += numOriginal;
                    }
                    break;
                case DOWN:
                    if (endIndex > startIndex) {
                        startIndex += numOriginal;
                    }
                    break;
                case ANY:
                default:
                    if (endIndex < startIndex && startIndex - endIndex > numOriginal / 2) {
                        endIndex += numOriginal;
                    } else if (endIndex > startIndex && endIndex - startIndex > numOriginal / 2) {
                        startIndex += numOriginal;
                    }
                    break;
            }
        }
        return new CharacterIndices(startIndex, endIndex);
    }

    private int indexOf(char c) {
        if (c == EMPTY_CHAR) {
            return 0;
        }
        for (int i = 1; i <= numOriginal; i++) {
            if (characterList[i] == c) {
                return i;
            }
        }
        return -1;
    }

    static class CharacterIndices {
        final int startIndex;
        final int endIndex;

        CharacterIndices(int startIndex, int endIndex) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
        }
    }
}
