package com.robinhood.ticker;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class TextDiffer {

    public static int[] diff(char[] oldText, char[] newText, Set<Character> skipChars) {
        List<Integer> result = new ArrayList<>();
        int oldIdx = 0, newIdx = 0;
        int ADD = 1, DELETE = 2, KEEP = 0;

        while (true) {
            boolean oldDone = oldIdx == oldText.length;
            boolean newDone = newIdx == newText.length;
            if (oldDone && newDone) {
                break;
            }
            if (oldDone) {
                addActions(result, newText.length - newIdx, ADD);
                break;
            }
            if (newDone) {
                addActions(result, oldText.length - oldIdx, DELETE);
                break;
            }

            boolean oldIsSkip = skipChars.contains(oldText[oldIdx]);
            boolean newIsSkip = skipChars.contains(newText[newIdx]);

            if (oldIsSkip && newIsSkip) {
                int oldEnd = skipMatching(oldText, oldIdx + 1, skipChars);
                int newEnd = skipMatching(newText, newIdx + 1, skipChars);
                int oldCount = oldEnd - oldIdx;
                int newCount = newEnd - newIdx;
                int maxCount = Math.max(oldCount, newCount);

                if (oldCount != newCount) {
                    // Levenshtein DP applied to skip-character spans
                    int rows = oldCount + 1;
                    int cols = newCount + 1;
                    int[][] dp = new int[rows][cols];

                    for (int i = 0; i < rows; i++) {
                        dp[i][0] = i;
                    }
                    for (int j = 0; j < cols; j++) {
                        dp[0][j] = j;
                    }
                    for (int i = 1; i < rows; i++) {
                        for (int j = 1; j < cols; j++) {
                            int subCost = (oldText[i - 1 + oldIdx] == newText[j - 1 + newIdx]) ? 0 : 1;
                            int insertCost = dp[i - 1][j] + 1;
                            int deleteCost = dp[i][j - 1] + 1;
                            int replaceCost = dp[i - 1][j - 1] + subCost;
                            dp[i][j] = Math.min(insertCost, Math.min(deleteCost, replaceCost));
                        }
                    }

                    // Backtrack to build action sequence
                    List<Integer> subActions = new ArrayList<>(maxCount * 2);
                    int ii = oldCount, jj = newCount;

                    while (ii > 0 || jj > 0) {
                        if (ii == 0) {
                            subActions.add(ADD);
                            jj--;
                        } else if (jj == 0) {
                            subActions.add(DELETE);
                            ii--;
                        } else {
                            int matchVal = dp[ii - 1][jj - 1];
                            int insertVal = dp[ii - 1][jj];
                            int deleteVal = dp[ii][jj - 1];

                            if (deleteVal < insertVal && deleteVal < matchVal) {
                                subActions.add(ADD);
                                jj--;
                            } else if (insertVal >= matchVal) {
                                subActions.add(KEEP);
                                ii--;
                                jj--;
                            } else {
                                subActions.add(DELETE);
                                ii--;
                            }
                        }
                    }

                    for (int k = subActions.size() - 1; k >= 0; k--) {
                        result.add(subActions.get(k));
                    }
                } else {
                    addActions(result, maxCount, KEEP);
                }

                oldIdx = oldEnd;
                newIdx = newEnd;
            } else if (oldIsSkip) {
                result.add(ADD);
                newIdx++;
            } else if (newIsSkip) {
                result.add(DELETE);
                oldIdx++;
            } else {
                result.add(KEEP);
                oldIdx++;
                newIdx++;
            }
        }

        int[] diffOutput = new int[result.size()];
        for (int k = 0; k < result.size(); k++) {
            diffOutput[k] = result.get(k);
        }
        return diffOutput;
    }

    private static int skipMatching(char[] text, int start, Set<Character> skipChars) {
        int idx = start;
        while (idx < text.length && skipChars.contains(text[idx])) {
            idx++;
        }
        return idx;
    }

    private static void addActions(List<Integer> result, int count, int actionCode) {
        for (int k = 0; k < count; k++) {
            result.add(actionCode);
        }
    }
}
