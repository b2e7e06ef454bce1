/*
 * Immutable carrier of a single int status code, posted through EventBus.
 */
package unnamed;

/**
 * EventBus 消息：事件上报流程的状态码。
 */
public class EventMessage {
    private final int code;

    public EventMessage(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
