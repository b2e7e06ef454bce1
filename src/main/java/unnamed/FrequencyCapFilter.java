/*
 * Blocks repeat ad shows at random within one day of the month. configure must run first: it sets
 * the block percentage and the scene IDs the cap covers, and turns filtering on only for a
 * non-empty list. reportProgress adds a scene ID to an in-memory shown set, or removes it,
 * depending on the reported code and message. reportEvent then checks its tag against that set and
 * returns 5 to block or 0 to allow. The set is cleared when the day of the month changes.
 */
package unnamed;

import android.os.Build;
import android.text.TextUtils;

import com.quavafen.callshow.TextResolver;

import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

/**
 * 频次控制拦截器
 * 同一天内同样的广告展示多次的时候按概率进行拦截
 *
 */
public class FrequencyCapFilter implements Reporter {
    /**
     * Matched against errorMessage in reportProgress; together with code 20001 it marks an entry
     * as shown.
     */
    private final String expectedTag = TextResolver.resolveText("");
    /**
     * 当前的日期(一个月中的第几天)
     */
    private int lastDay = -1;
    /**
     * 拦截的概率
     */
    private int percent;
    /**
     * 生效的广告位ID列表
     */
    private List<String> allowedIds;
    /**
     * 当前展示的位置ID列表
     */
    private Set<String> shownIds = new HashSet<>();
    /**
     * 记录当前频次过滤是否需要
     */
    private boolean isEnabled = false;

    /**
     * 跨天的时候重置缓存数据
     */
    private void resetIfNeed() {
        Calendar calendar = Calendar.getInstance();
        // Only the day of the month is compared, so a gap of exactly one month between calls
        // leaves old entries in place.
        int currentDay = calendar.get(Calendar.DATE);
        // The first call only records the day and clears nothing.
        if (this.lastDay == -1) {
            this.lastDay = currentDay;
        } else if (this.lastDay != currentDay) {
            shownIds.clear();
            this.lastDay = currentDay;
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 原样返回传入的ID
     */
    private String passThrough(String id) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return id;
    }

    /**
     * 配置规则:
     * 配置广告频次控制，控制策略概率
     *
     * @param percent 拦截概率
     * @param ids     生效的广告位ID列表
     */
    public void configure(int percent, List<String> ids) {
        this.percent = percent;
        this.allowedIds = ids;
        // A null or empty list keeps both report methods inert, whatever the percent.
        this.isEnabled = ids != null && ids.size() > 0;
        String sids = ids != null ? ids.toString() : TextResolver.resolveText("");
        // Hands the shared dispatcher a summary of the percent, the IDs and the enabled state.
        EventDispatcher.getInstance()
                .notifyLoad(TextResolver.resolveText(""),
                        TextResolver.resolveText("")
                                + percent + TextResolver.resolveText("") + sids + TextResolver.resolveText("")
                                + TextResolver.resolveText(isEnabled ? "" : "")
                                + TextResolver.resolveText(""));
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public void reportProgress(String tag, String scenceId, String act, int errorCode, String errorMessage) {
        if (!this.isEnabled) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Only one action kind, given by a resolved value, is tracked.
        if (!TextResolver.resolveText("").equals(act)) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // Runs before the set is touched, so entries from an earlier day are dropped first.
        resetIfNeed();
        // Any other code or message removes the ID, which undoes an earlier mark.
        if (errorCode == 20001
                && expectedTag.equals(errorMessage)) {
            passThrough(scenceId);
            // The dispatcher hears only about real changes, so adding an ID that is already
            // present, or removing one that is absent, makes no notification.
            if (shownIds.add(scenceId)) {
                EventDispatcher.getInstance()
                        .notifyLoad(TextResolver.resolveText(""),
                                TextResolver.resolveText("") + scenceId + "   " + tag);
            }
        } else {
            passThrough(scenceId);
            if (shownIds.remove(scenceId)) {
                EventDispatcher.getInstance()
                        .notifyLoad(TextResolver.resolveText(""),
                                TextResolver.resolveText("") + scenceId + "   "
                                        + tag + errorCode + "  " + errorMessage);
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public int reportEvent(String tag, String act, String scenceId, boolean isComplete, boolean isUser) {
        if (!this.isEnabled) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }
        if (!TextResolver.resolveText("").equals(act)) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return 0;
        }
        // Completed or user-initiated events are never blocked.
        if (isComplete || isUser) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return 0;
        }
        // Scenes outside the configured list, including an empty scene, are never capped.
        if (TextUtils.isEmpty(scenceId) || allowedIds == null || !allowedIds.contains(scenceId)) {
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return 0;
        }

        resetIfNeed();
        passThrough(tag);
        // A tag not yet in the shown set always gets 0, so only repeats can be blocked.
        if (shownIds.contains(tag)) {
            // nextInt(100) gives 0 to 99, so with percent 30 the show is blocked when ret is 0 to
            // 29, a 30% chance. A percent of 0 or less never blocks, and 100 or more always
            // blocks.
            int ret = new Random().nextInt(100);
            if (ret < this.percent) {
                EventDispatcher.getInstance()
                        .notifyLoad(TextResolver.resolveText(""),
                                TextResolver.resolveText("") + tag);
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                // This is the only non-zero result; every other path returns 0.
                return 5;
            }
            EventDispatcher.getInstance()
                    .notifyLoad(TextResolver.resolveText(""),
                            TextResolver.resolveText("") + tag);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return 0;
    }

    /**
     * Errors leave the shown set and the day unchanged.
     */
    @Override
    public void reportError(String tag, String scenceId, String act) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
