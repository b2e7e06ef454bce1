/*
 * Holds the list of IntentItem entries; getItems returns null until items is filled.
 */
package unnamed;

import java.util.List;

/**
 * 各权限对应的跳转 Intent 配置。
 */
public class IntentConfig {
    private List<IntentItem> items;

    public List<IntentItem> getItems() {
        return items;
    }
}
