/*
 * Event type that carries a String payload through the BaseEvent machinery.
 */
package unnamed;

import com.xm.ark.base.common.BaseEvent;

public class StringEvent extends BaseEvent<String> {
}
