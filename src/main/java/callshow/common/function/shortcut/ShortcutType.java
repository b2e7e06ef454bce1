package callshow.common.function.shortcut;

/**
 * 从哪里的快捷入口进入应用
 */
public enum ShortcutType {
    DIALOG_CALL,
    NOTIFY_END_OF_CALL,
    NOTIFY_HOT_WORD,
    NOTIFY_IMAGE,
    NOTIFY_PUSH_IMAGE
}
