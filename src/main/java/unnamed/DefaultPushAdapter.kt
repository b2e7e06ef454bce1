package unnamed

/**
 * [AdCallbacks.AdShowListener] 的默认空实现
 */
class DefaultPushAdapter internal constructor() : AdLoader2.AdShowListener()
